/*
 * Holds a full episode, with its descriptions, video keys and links, sharing data and chapters, as
 * a Gson parse target that Realm also stores. Public accessors go through realmGet$/realmSet$, so
 * a managed instance's Realm proxy serves values from the database and an unmanaged one uses the
 * fields. Besides the JSON-mapped data, it carries a VideoSource callback and a tag, neither of
 * which has @SerializedName. Many fields have no public getter here and are read only through
 * realmGet$ methods, among them categoryId, both descriptions, the small thumbnail, the YouTube
 * and VOD fields, and dateTimeMs.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import io.realm.EpisodeRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Episode extends RealmObject implements EpisodeRealmProxyInterface {

	@SerializedName("CategoryID")
	private int categoryId;
	@SerializedName("CategoryTitle")
	private String categoryTitle;
	@SerializedName("ProgramId")
	private int programId;
	@SerializedName("ProgramTitle")
	private String programTitle;
	@SerializedName("EpisodeID")
	private int episodeId;
	@SerializedName("EpisodeTitle")
	private String episodeTitle;
	@SerializedName("EpisodeShortDesc")
	private String episodeShortDesc;
	@SerializedName("EpisodeLongDesc")
	private String episodeLongDesc;
	@SerializedName("EpisodeDate")
	private String episodeDate;
	@SerializedName("EpisodeDateTime")
	private String episodeDateTime;
	@SerializedName("EpisodeSmallThumbnail")
	private String episodeSmallThumbnail;
	@SerializedName("EpisodeBigThumbnail")
	private String episodeBigThumbnail;
	/**
	 * An int flag read by getIsVideo; nothing here enforces a range of values.
	 */
	@SerializedName("IsVideo")
	private int isVideo;
	@SerializedName("YoutubeLink")
	private String youtubeLink;
	@SerializedName("YoutubeKey")
	private String youtubeKey;
	@SerializedName("VODLink")
	private String vodLink;
	@SerializedName("VODKey")
	private String vodKey;
	/**
	 * recId is a String here, unlike the int recId on Chapter, so the two cannot be compared
	 * without conversion.
	 */
	@SerializedName("recId")
	private String recId;
	@SerializedName("recType")
	private String recType;
	@SerializedName("SharingUrl")
	private String sharingUrl;
	/**
	 * Stored as a long so large values fit; no public getter exposes it.
	 */
	@SerializedName("DateTimeMS")
	private long dateTimeMs;

	/**
	 * Filled from the Chapters JSON array and read through getChapters.
	 */
	@SerializedName("Chapters")
	private RealmList<Chapter> chapters;

	private VideoSource callback;

	/**
	 * Gson matches it only under the field name tag; it is set and read through
	 * realmGet$/realmSet$tag.
	 */
	private String tag;

	/**
	 * Context injection comes first so that a proxy is bound to its Realm before the chapters
	 * setter runs.
	 */
	public Episode() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy)this).realm$injectObjectContext();
		}
		// Gson calls this no-arg constructor before filling fields, so this reset runs before
		// Chapters is parsed and does not erase parsed chapters.
		realmSet$chapters(null);
	}

	public int getProgramId() {
		return realmGet$programId();
	}

	public String getProgramTitle() {
		return realmGet$programTitle();
	}

	public int getEpisodeId() {
		return realmGet$episodeId();
	}

	public String getEpisodeTitle() {
		return realmGet$episodeTitle();
	}

	public String getEpisodeDate() {
		return realmGet$episodeDate();
	}

	public String getEpisodeDateTime() {
		return realmGet$episodeDateTime();
	}

	public String getEpisodeBigThumbnail() {
		return realmGet$episodeBigThumbnail();
	}

	/**
	 * Returns the int flag as stored, with no conversion to boolean.
	 */
	public int getIsVideo() {
		return realmGet$isVideo();
	}

	/**
	 * Routes through realmSet$callback, so a managed instance's proxy decides how the value is
	 * stored.
	 */
	public void setCallback(VideoSource callback) {
		realmSet$callback(callback);
	}

	/**
	 * Returns the String form of recId, which is null when the key was absent.
	 */
	public String getRecId() {
		return realmGet$recId();
	}

	public String getRecType() {
		return realmGet$recType();
	}

	/**
	 * Reads through the accessor so a managed instance returns the stored URL.
	 */
	public String getSharingUrl() {
		return realmGet$sharingUrl();
	}

	public String getCategoryTitle() {
		return realmGet$categoryTitle();
	}

	/**
	 * realmGet$chapters is declared with the raw RealmList type; this getter narrows it to Chapter
	 * without a runtime check, and it may return null.
	 */
	public RealmList<Chapter> getChapters() {
		return realmGet$chapters();
	}

	public VideoSource getCallback() {
		return realmGet$callback();
	}

	@Override
	public String realmGet$programTitle() {
		return programTitle;
	}

	@Override
	public String realmGet$episodeTitle() {
		return episodeTitle;
	}

	@Override
	public String realmGet$episodeDateTime() {
		return episodeDateTime;
	}

	@Override
	public void realmSet$callback(VideoSource callback) {
		this.callback = callback;
	}

	@Override
	public String realmGet$episodeSmallThumbnail() {
		return episodeSmallThumbnail;
	}

	@Override
	public String realmGet$episodeBigThumbnail() {
		return episodeBigThumbnail;
	}

	/**
	 * The parameter is a raw RealmList, so any list is accepted here with no check on its
	 * elements.
	 */
	@Override
	public void realmSet$chapters(RealmList v) {
		this.chapters = v;
	}

	@Override
	public RealmList realmGet$chapters() {
		return chapters;
	}

	@Override
	public void realmSet$tag(String tag) {
		this.tag = tag;
	}

	@Override
	public String realmGet$tag() {
		return tag;
	}

	@Override
	public VideoSource realmGet$callback() {
		return callback;
	}

	@Override
	public int realmGet$isVideo() {
		return isVideo;
	}

	@Override
	public void realmSet$isVideo(int realmGet$isVideo) {
		this.isVideo = realmGet$isVideo;
	}

	@Override
	public void realmSet$youtubeKey(String realmGet$youtubeKey) {
		this.youtubeKey = realmGet$youtubeKey;
	}

	@Override
	public int realmGet$episodeId() {
		return episodeId;
	}

	@Override
	public String realmGet$recType() {
		return recType;
	}

	@Override
	public void realmSet$episodeId(int realmGet$episodeId) {
		this.episodeId = realmGet$episodeId;
	}

	@Override
	public String realmGet$episodeShortDesc() {
		return episodeShortDesc;
	}

	@Override
	public String realmGet$youtubeKey() {
		return youtubeKey;
	}

	@Override
	public void realmSet$episodeLongDesc(String realmGet$episodeLongDesc) {
		this.episodeLongDesc = realmGet$episodeLongDesc;
	}

	@Override
	public String realmGet$recId() {
		return recId;
	}

	@Override
	public String realmGet$episodeDate() {
		return episodeDate;
	}

	@Override
	public String realmGet$vodLink() {
		return vodLink;
	}

	@Override
	public String realmGet$categoryTitle() {
		return categoryTitle;
	}

	@Override
	public void realmSet$categoryTitle(String realmGet$categoryTitle) {
		this.categoryTitle = realmGet$categoryTitle;
	}

	@Override
	public int realmGet$programId() {
		return programId;
	}

	@Override
	public void realmSet$episodeDate(String realmGet$episodeDate) {
		this.episodeDate = realmGet$episodeDate;
	}

	@Override
	public void realmSet$episodeBigThumbnail(String realmGet$episodeBigThumbnail) {
		this.episodeBigThumbnail = realmGet$episodeBigThumbnail;
	}

	@Override
	public void realmSet$programTitle(String realmGet$programTitle) {
		this.programTitle = realmGet$programTitle;
	}

	@Override
	public void realmSet$episodeSmallThumbnail(String realmGet$episodeSmallThumbnail) {
		this.episodeSmallThumbnail = realmGet$episodeSmallThumbnail;
	}

	@Override
	public void realmSet$programId(int realmGet$programId) {
		this.programId = realmGet$programId;
	}

	@Override
	public void realmSet$episodeShortDesc(String realmGet$episodeShortDesc) {
		this.episodeShortDesc = realmGet$episodeShortDesc;
	}

	@Override
	public String realmGet$vodKey() {
		return vodKey;
	}

	@Override
	public String realmGet$youtubeLink() {
		return youtubeLink;
	}

	@Override
	public void realmSet$categoryId(int realmGet$categoryId) {
		this.categoryId = realmGet$categoryId;
	}

	@Override
	public int realmGet$categoryId() {
		return categoryId;
	}

	@Override
	public void realmSet$youtubeLink(String realmGet$youtubeLink) {
		this.youtubeLink = realmGet$youtubeLink;
	}

	@Override
	public void realmSet$vodLink(String realmGet$vodLink) {
		this.vodLink = realmGet$vodLink;
	}

	@Override
	public void realmSet$recType(String realmGet$recType) {
		this.recType = realmGet$recType;
	}

	@Override
	public long realmGet$dateTimeMs() {
		return dateTimeMs;
	}

	@Override
	public void realmSet$dateTimeMs(long realmGet$dateTimeMs) {
		this.dateTimeMs = realmGet$dateTimeMs;
	}

	@Override
	public void realmSet$episodeTitle(String realmGet$episodeTitle) {
		this.episodeTitle = realmGet$episodeTitle;
	}

	@Override
	public void realmSet$vodKey(String realmGet$vodKey) {
		this.vodKey = realmGet$vodKey;
	}

	@Override
	public String realmGet$sharingUrl() {
		return sharingUrl;
	}

	@Override
	public void realmSet$sharingUrl(String realmGet$sharingUrl) {
		this.sharingUrl = realmGet$sharingUrl;
	}

	@Override
	public void realmSet$recId(String realmGet$recId) {
		this.recId = realmGet$recId;
	}

	@Override
	public String realmGet$episodeLongDesc() {
		return episodeLongDesc;
	}

	@Override
	public void realmSet$episodeDateTime(String realmGet$episodeDateTime) {
		this.episodeDateTime = realmGet$episodeDateTime;
	}
}
