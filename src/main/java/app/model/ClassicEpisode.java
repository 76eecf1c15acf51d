/*
 * Holds one episode summary that Gson parses and Realm stores. The public getters and the single
 * public setter, setCategoryId, go through the realmGet$/realmSet$ accessors. On a managed
 * instance, the overriding Realm proxy handles the read or write against the database; on an
 * unmanaged one, the plain field is used. Writing to a managed instance through setCategoryId
 * needs an open Realm write transaction, as Realm requires for any managed change. categoryId,
 * episodeShortDesc and tag have no public getter in this class.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import io.realm.ClassicEpisodeRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ClassicEpisode extends RealmObject implements ClassicEpisodeRealmProxyInterface {

	/**
	 * Key names are case-sensitive and must match the incoming JSON; Gson leaves a field null or 0
	 * when its key is absent.
	 */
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
	/**
	 * The three date fields are separate strings kept as received; nothing here parses them or
	 * checks them against each other.
	 */
	@SerializedName("EpisodeDate")
	private String episodeDate;
	@SerializedName("EpisodeDateTime")
	private String episodeDateTime;
	@SerializedName("EpisodeDateClassic")
	private String episodeDateClassic;
	@SerializedName("EpisodeSmallThumbnail")
	private String episodeSmallThumbnail;
	@SerializedName("EpisodeBigThumbnail")
	private String episodeBigThumbnail;

	/**
	 * Held as a long, so values past the int range fit without overflow.
	 */
	@SerializedName("DateTimeMS")
	private long dateTimeMs;

	private String tag;

	/**
	 * Proxy instances get their Realm context before any accessor is used; plain instances from
	 * Gson or new skip this step.
	 */
	public ClassicEpisode() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy)this).realm$injectObjectContext();
		}
	}

	/**
	 * Reads via the accessor instead of the field, because a managed proxy does not populate the
	 * field and would otherwise return a default.
	 */
	public long getDateTimeMs() {
		return realmGet$dateTimeMs();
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

	public String getEpisodeSmallThumbnail() {
		return realmGet$episodeSmallThumbnail();
	}

	public String getEpisodeBigThumbnail() {
		return realmGet$episodeBigThumbnail();
	}

	public String getCategoryTitle() {
		return realmGet$categoryTitle();
	}

	public String getEpisodeDateClassic() {
		return realmGet$episodeDateClassic();
	}

	/**
	 * The tag accessors take the value as is; outside Gson, they are the only way to set or read
	 * it.
	 */
	@Override
	public void realmSet$tag(String tag) {
		this.tag = tag;
	}

	@Override
	public String realmGet$tag() {
		return tag;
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
	public String realmGet$episodeSmallThumbnail() {
		return episodeSmallThumbnail;
	}

	@Override
	public String realmGet$episodeBigThumbnail() {
		return episodeBigThumbnail;
	}

	@Override
	public int realmGet$programId() {
		return programId;
	}

	@Override
	public String realmGet$episodeDate() {
		return episodeDate;
	}

	/**
	 * Goes through realmSet$categoryId so a managed instance writes to Realm; no public getter in
	 * this class reads the value back.
	 */
	public void setCategoryId(int categoryId) {
		realmSet$categoryId(categoryId);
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
	public String realmGet$categoryTitle() {
		return categoryTitle;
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
	public void realmSet$categoryTitle(String realmGet$categoryTitle) {
		this.categoryTitle = realmGet$categoryTitle;
	}

	@Override
	public int realmGet$categoryId() {
		return categoryId;
	}

	@Override
	public void realmSet$categoryId(int realmGet$categoryId) {
		this.categoryId = realmGet$categoryId;
	}

	@Override
	public void realmSet$episodeDateClassic(String realmGet$episodeDateClassic) {
		this.episodeDateClassic = realmGet$episodeDateClassic;
	}

	@Override
	public void realmSet$dateTimeMs(long realmGet$dateTimeMs) {
		this.dateTimeMs = realmGet$dateTimeMs;
	}

	@Override
	public String realmGet$episodeDateClassic() {
		return episodeDateClassic;
	}

	@Override
	public void realmSet$episodeTitle(String realmGet$episodeTitle) {
		this.episodeTitle = realmGet$episodeTitle;
	}

	@Override
	public long realmGet$dateTimeMs() {
		return dateTimeMs;
	}

	@Override
	public int realmGet$episodeId() {
		return episodeId;
	}

	@Override
	public void realmSet$episodeDateTime(String realmGet$episodeDateTime) {
		this.episodeDateTime = realmGet$episodeDateTime;
	}

	@Override
	public String realmGet$episodeShortDesc() {
		return episodeShortDesc;
	}

	@Override
	public void realmSet$episodeId(int realmGet$episodeId) {
		this.episodeId = realmGet$episodeId;
	}
}
