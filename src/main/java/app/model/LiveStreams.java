/*
 * Holds one set of stream address strings read from JSON under fourteen keys. These are watch,
 * listen and wpstream entries in a first set, watch and listen entries in a second set suffixed 2,
 * and one ads entry. Every field has a realmGet$/realmSet$ pair, but only four have public getter
 * helpers, the plain watchLiveLebanon and listenLiveLebanon values of both sets. The rest must be
 * read through their realmGet$ methods. StreamingGroups carries a list of these objects under
 * LebanonStreaming, and with no setter helper the values change only through Gson or the realmSet$
 * methods.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.LiveStreamsRealmProxyInterface;
import com.google.gson.annotations.SerializedName;

public class LiveStreams extends RealmObject implements LiveStreamsRealmProxyInterface {

    /**
     * The JSON keys mix cases: the watch keys begin lowercase and the listen keys begin uppercase.
     * Gson matches SerializedName values case-sensitively, so these spellings must match the
     * payload exactly.
     */
    @SerializedName("watchLiveLebanon")
    private String watchLiveLebanon;

    /**
     * The Slow and Other variants have no getter helper; read them with
     * realmGet$watchLiveSlowLebanon() and the like.
     */
    @SerializedName("watchLiveSlowLebanon")
    private String watchLiveSlowLebanon;

    @SerializedName("watchLiveOtherLebanon")
    private String watchLiveOtherLebanon;


    /**
     * wpstreamLebanon exists only in the first set; there is no wpstreamLebanon2 field.
     */
    @SerializedName("wpstreamLebanon")
    private String wpstreamLebanon;

    @SerializedName("ListenLiveLebanon")
    private String listenLiveLebanon;

    @SerializedName("ListenLiveSlowLebanon")
    private String listenLiveSlowLebanon;

    @SerializedName("ListenLiveOtherLebanon")
    private String listenLiveOtherLebanon;

    /**
     * The second set repeats the first set's watch and listen fields with a 2 suffix in both the
     * JSON key and the field name. Nothing here falls back from one set to the other, so an absent
     * key leaves its field null.
     */
    @SerializedName("watchLiveLebanon2")
    private String watchLiveLebanon2;

    @SerializedName("watchLiveSlowLebanon2")
    private String watchLiveSlowLebanon2;

    @SerializedName("watchLiveOtherLebanon2")
    private String watchLiveOtherLebanon2;


    @SerializedName("ListenLiveLebanon2")
    private String listenLiveLebanon2;

    @SerializedName("ListenLiveSlowLebanon2")
    private String listenLiveSlowLebanon2;

    @SerializedName("ListenLiveOtherLebanon2")
    private String listenLiveOtherLebanon2;

    /**
     * adsStreamLebanon has no helper and is read only through realmGet$adsStreamLebanon().
     */
    @SerializedName("AdsStreamLebanon")
    private String adsStreamLebanon;

    // Public Life Cycle Methods
    public LiveStreams() {
        // Injects the Realm object context only for a generated proxy subclass; a plain instance
        // skips this and starts with every field null.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }



    // Public Common Methods
    @Override
    public String realmGet$wpstreamLebanon() {
        // This and each pair below only read or write their field on a plain instance. The pairs
        // appear in a different order from the fields, which has no effect.
        return wpstreamLebanon;
    }

    @Override
    public void realmSet$wpstreamLebanon(String wpstreamLebanon) {
        this.wpstreamLebanon = wpstreamLebanon;
    }

    @Override
    public String realmGet$watchLiveLebanon() {
        return watchLiveLebanon;
    }

    @Override
    public void realmSet$watchLiveLebanon(String watchLiveLebanon) {
        this.watchLiveLebanon = watchLiveLebanon;
    }

    @Override
    public String realmGet$listenLiveLebanon() {
        return listenLiveLebanon;
    }

    @Override
    public void realmSet$listenLiveLebanon(String listenLiveLebanon) {
        this.listenLiveLebanon = listenLiveLebanon;
    }

    @Override
    public String realmGet$watchLiveSlowLebanon() {
        return watchLiveSlowLebanon;
    }

    @Override
    public void realmSet$watchLiveSlowLebanon(String watchLiveSlowLebanon) {
        this.watchLiveSlowLebanon = watchLiveSlowLebanon;
    }

    @Override
    public String realmGet$listenLiveSlowLebanon() {
        return listenLiveSlowLebanon;
    }

    @Override
    public void realmSet$listenLiveSlowLebanon(String listenLiveSlowLebanon) {
        this.listenLiveSlowLebanon = listenLiveSlowLebanon;
    }

    @Override
    public String realmGet$watchLiveOtherLebanon() {
        return watchLiveOtherLebanon;
    }

    @Override
    public void realmSet$watchLiveOtherLebanon(String watchLiveOtherLebanon) {
        this.watchLiveOtherLebanon = watchLiveOtherLebanon;
    }

    @Override
    public String realmGet$listenLiveOtherLebanon() {
        return listenLiveOtherLebanon;
    }

    @Override
    public void realmSet$listenLiveOtherLebanon(String listenLiveOtherLebanon) {
        this.listenLiveOtherLebanon = listenLiveOtherLebanon;
    }

    @Override
    public String realmGet$watchLiveLebanon2() {
        return watchLiveLebanon2;
    }

    @Override
    public void realmSet$watchLiveLebanon2(String watchLiveLebanon2) {
        this.watchLiveLebanon2 = watchLiveLebanon2;
    }

    @Override
    public String realmGet$listenLiveLebanon2() {
        return listenLiveLebanon2;
    }

    @Override
    public void realmSet$listenLiveLebanon2(String listenLiveLebanon2) {
        this.listenLiveLebanon2 = listenLiveLebanon2;
    }

    @Override
    public String realmGet$watchLiveSlowLebanon2() {
        return watchLiveSlowLebanon2;
    }

    @Override
    public void realmSet$watchLiveSlowLebanon2(String watchLiveSlowLebanon2) {
        this.watchLiveSlowLebanon2 = watchLiveSlowLebanon2;
    }

    @Override
    public String realmGet$listenLiveSlowLebanon2() {
        return listenLiveSlowLebanon2;
    }

    @Override
    public void realmSet$listenLiveSlowLebanon2(String listenLiveSlowLebanon2) {
        this.listenLiveSlowLebanon2 = listenLiveSlowLebanon2;
    }

    @Override
    public String realmGet$watchLiveOtherLebanon2() {
        return watchLiveOtherLebanon2;
    }

    @Override
    public void realmSet$watchLiveOtherLebanon2(String watchLiveOtherLebanon2) {
        this.watchLiveOtherLebanon2 = watchLiveOtherLebanon2;
    }

    @Override
    public String realmGet$listenLiveOtherLebanon2() {
        return listenLiveOtherLebanon2;
    }

    @Override
    public void realmSet$listenLiveOtherLebanon2(String listenLiveOtherLebanon2) {
        this.listenLiveOtherLebanon2 = listenLiveOtherLebanon2;
    }

    @Override
    public String realmGet$adsStreamLebanon() {
        return adsStreamLebanon;
    }

    @Override
    public void realmSet$adsStreamLebanon(String adsStreamLebanon) {
        this.adsStreamLebanon = adsStreamLebanon;
    }


    // Public Helper Methods
    public String getWatchLiveLebanon() {
        // Reads through realmGet$watchLiveLebanon() instead of the field, so an override of it in a
        // subclass such as a Realm proxy is the one that answers. The helpers below follow the same rule.
        return realmGet$watchLiveLebanon();
    }

    /**
     * Like getWatchLiveLebanon, this and the next two helpers return null when the payload lacked
     * the key.
     */
    public String getListenLiveLebanon() {
        return realmGet$listenLiveLebanon();
    }

    public String getWatchLiveLebanon2() {
        return realmGet$watchLiveLebanon2();
    }

    public String getListenLiveLebanon2() {
        return realmGet$listenLiveLebanon2();
    }


}
