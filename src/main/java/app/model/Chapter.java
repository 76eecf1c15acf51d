/*
 * Holds one chapter as both a Gson parse target and a Realm object. Public getters read through
 * the realmGet$ accessors rather than the fields. On a managed instance, Realm's proxy subclass
 * overrides those accessors and serves values from the database; on an unmanaged instance built by
 * Gson, they return the fields directly. Only title, chapterId, recId, recType and sharingUrl have
 * public getters, so the other fields are reachable only through realmGet$ methods.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import io.realm.ChapterRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Chapter extends RealmObject implements ChapterRealmProxyInterface {

	/**
	 * Each key must match the JSON exactly, including case; a missing key leaves the field null or
	 * 0.
	 */
	@SerializedName("title")
	private String title;
	@SerializedName("Id")
	private int chapterId;
	@SerializedName("IsVideo")
	private int isVideo;
	@SerializedName("YoutubeKey")
	private String youtubeKey;
	@SerializedName("episodeID")
	private int episodeId;
	@SerializedName("VODKey")
	private String vodKey;

	@SerializedName("recId")
	private int recId;
	@SerializedName("recType")
	private String recType;
	@SerializedName("SharingUrl")
	private String sharingUrl;

	/**
	 * Realm's proxy subclass needs its object context injected before any accessor runs; instances
	 * created by Gson or new are not proxies and skip this.
	 */
	public Chapter() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy)this).realm$injectObjectContext();
		}
	}

	public String getTitle() {
		return realmGet$title();
	}

	public int getChapterId() {
		return realmGet$chapterId();
	}

	/**
	 * Parameters named realmGet$... carry the new value being stored.
	 */
	@Override
	public void realmSet$recId(int realmGet$recId) {
		this.recId = realmGet$recId;
	}

	public int getRecId() {
		return realmGet$recId();
	}

	public String getRecType() {
		return realmGet$recType();
	}

	@Override
	public String realmGet$sharingUrl() {
		return sharingUrl;
	}

	@Override
	public void realmSet$sharingUrl(String realmGet$sharingUrl) {
		this.sharingUrl = realmGet$sharingUrl;
	}

	public String getSharingUrl() {
		return realmGet$sharingUrl();
	}

	@Override
	public void realmSet$title(String realmGet$title) {
		this.title = realmGet$title;
	}

	@Override
	public String realmGet$title() {
		return this.title;
	}

	@Override
	public int realmGet$chapterId() {
		return chapterId;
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
	public void realmSet$chapterId(int realmGet$chapterId) {
		this.chapterId = realmGet$chapterId;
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
	public String realmGet$youtubeKey() {
		return youtubeKey;
	}

	@Override
	public void realmSet$recType(String realmGet$recType) {
		this.recType = realmGet$recType;
	}

	@Override
	public void realmSet$vodKey(String realmGet$vodKey) {
		this.vodKey = realmGet$vodKey;
	}

	@Override
	public String realmGet$vodKey() {
		return vodKey;
	}

	@Override
	public int realmGet$recId() {
		return recId;
	}
}
