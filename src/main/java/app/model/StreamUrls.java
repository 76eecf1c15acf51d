/*
 * Holds seven stream URLs, split into watch and listen variants, that Gson parses and Realm
 * stores. Only the two slow URLs have public getters. These read through the realmGet$ accessors
 * so a managed proxy answers from the database. The other five URLs are reachable only through
 * realmGet$ methods.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.StreamUrlsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class StreamUrls extends RealmObject implements StreamUrlsRealmProxyInterface {

	/**
	 * Key case varies: wpstream and listenwpstream are all lowercase. Each annotation must match
	 * the JSON key exactly, or the field stays null.
	 */
	@SerializedName("watchLiveOther")
	private String watchLiveOtherUrl;
	@SerializedName("watchLiveSlow")
	private String watchLiveSlowUrl;
	@SerializedName("wpstream")
	private String watchWpstreamUrl;
	@SerializedName("listenLive")
	private String listenLiveUrl;
	@SerializedName("listenLiveOther")
	private String listenLiveOtherUrl;
	@SerializedName("listenLiveSlow")
	private String listenLiveSlowUrl;
	@SerializedName("listenwpstream")
	private String listenWpstreamUrl;

	/**
	 * Proxy instances receive their Realm context here before any accessor runs; Gson-built
	 * instances are not proxies.
	 */
	public StreamUrls() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy)this).realm$injectObjectContext();
		}
	}

	/**
	 * Returns null when watchLiveSlow was absent from the JSON or was never stored.
	 */
	public String getWatchLiveSlowUrl() {
		return realmGet$watchLiveSlowUrl();
	}

	/**
	 * Reads through the accessor so a managed instance returns the stored listenLiveSlow value,
	 * which is null if it was never set.
	 */
	public String getListenLiveSlowUrl() {
		return realmGet$listenLiveSlowUrl();
	}

	@Override
	public String realmGet$watchLiveSlowUrl() {
		return watchLiveSlowUrl;
	}

	@Override
	public void realmSet$watchLiveSlowUrl(String realmGet$watchLiveSlowUrl) {
		this.watchLiveSlowUrl = realmGet$watchLiveSlowUrl;
	}

	@Override
	public String realmGet$listenLiveSlowUrl() {
		return listenLiveSlowUrl;
	}

	@Override
	public void realmSet$listenLiveOtherUrl(String realmGet$listenLiveOtherUrl) {
		this.listenLiveOtherUrl = realmGet$listenLiveOtherUrl;
	}

	@Override
	public void realmSet$listenLiveUrl(String realmGet$listenLiveUrl) {
		this.listenLiveUrl = realmGet$listenLiveUrl;
	}

	@Override
	public void realmSet$listenWpstreamUrl(String realmGet$listenWpstreamUrl) {
		this.listenWpstreamUrl = realmGet$listenWpstreamUrl;
	}

	@Override
	public void realmSet$watchWpstreamUrl(String realmGet$watchWpstreamUrl) {
		this.watchWpstreamUrl = realmGet$watchWpstreamUrl;
	}

	@Override
	public String realmGet$watchLiveOtherUrl() {
		return watchLiveOtherUrl;
	}

	@Override
	public String realmGet$listenLiveUrl() {
		return listenLiveUrl;
	}

	@Override
	public void realmSet$listenLiveSlowUrl(String realmGet$listenLiveSlowUrl) {
		this.listenLiveSlowUrl = realmGet$listenLiveSlowUrl;
	}

	@Override
	public void realmSet$watchLiveOtherUrl(String realmGet$watchLiveOtherUrl) {
		this.watchLiveOtherUrl = realmGet$watchLiveOtherUrl;
	}

	@Override
	public String realmGet$watchWpstreamUrl() {
		return watchWpstreamUrl;
	}

	@Override
	public String realmGet$listenLiveOtherUrl() {
		return listenLiveOtherUrl;
	}

	@Override
	public String realmGet$listenWpstreamUrl() {
		return listenWpstreamUrl;
	}
}
