package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.LiveStreamsRealmProxyInterface;
import com.google.gson.annotations.SerializedName;

/**
 * Holds two parallel sets of watch and listen strings, each in plain, Slow and Other variants,
 * with the second set suffixed 2. It also holds single wpstream and ads entries. Only the four
 * plain entries have get helpers.
 */
public class LiveStreams extends RealmObject implements LiveStreamsRealmProxyInterface {

    @SerializedName("watchLiveLebanon")
    private String watchLiveLebanon;

    @SerializedName("watchLiveSlowLebanon")
    private String watchLiveSlowLebanon;

    @SerializedName("watchLiveOtherLebanon")
    private String watchLiveOtherLebanon;


    @SerializedName("wpstreamLebanon")
    private String wpstreamLebanon;

    @SerializedName("ListenLiveLebanon")
    private String listenLiveLebanon;

    @SerializedName("ListenLiveSlowLebanon")
    private String listenLiveSlowLebanon;

    @SerializedName("ListenLiveOtherLebanon")
    private String listenLiveOtherLebanon;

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

    @SerializedName("AdsStreamLebanon")
    private String adsStreamLebanon;

    // Public Life Cycle Methods
    public LiveStreams() {
        // The check is true only when this object is a subclass implementing RealmObjectProxy. A
        // plain new LiveStreams() skips the injection and starts with all fields null.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }



    // Public Common Methods
    @Override
    public String H2() {
        // wpstreamLebanon has no counterpart in the second set, so the second set holds six
        // strings against the first set's seven.
        return wpstreamLebanon;
    }

    @Override
    public void u2(String wpstreamLebanon) {
        this.wpstreamLebanon = wpstreamLebanon;
    }

    @Override
    public String e1() {
        return watchLiveLebanon;
    }

    @Override
    public void c1(String watchLiveLebanon) {
        this.watchLiveLebanon = watchLiveLebanon;
    }

    @Override
    public String l1() {
        return listenLiveLebanon;
    }

    @Override
    public void m1(String listenLiveLebanon) {
        this.listenLiveLebanon = listenLiveLebanon;
    }

    @Override
    public String N0() {
        return watchLiveSlowLebanon;
    }

    @Override
    public void W0(String watchLiveSlowLebanon) {
        this.watchLiveSlowLebanon = watchLiveSlowLebanon;
    }

    @Override
    public String y2() {
        return listenLiveSlowLebanon;
    }

    @Override
    public void x1(String listenLiveSlowLebanon) {
        this.listenLiveSlowLebanon = listenLiveSlowLebanon;
    }

    @Override
    public String y1() {
        return watchLiveOtherLebanon;
    }

    @Override
    public void v0(String watchLiveOtherLebanon) {
        this.watchLiveOtherLebanon = watchLiveOtherLebanon;
    }

    @Override
    public String B2() {
        return listenLiveOtherLebanon;
    }

    @Override
    public void D0(String listenLiveOtherLebanon) {
        this.listenLiveOtherLebanon = listenLiveOtherLebanon;
    }

    @Override
    public String A2() {
        return watchLiveLebanon2;
    }

    @Override
    public void M0(String watchLiveLebanon2) {
        this.watchLiveLebanon2 = watchLiveLebanon2;
    }

    @Override
    public String M1() {
        return listenLiveLebanon2;
    }

    @Override
    public void q2(String listenLiveLebanon2) {
        this.listenLiveLebanon2 = listenLiveLebanon2;
    }

    @Override
    public String q1() {
        return watchLiveSlowLebanon2;
    }

    @Override
    public void g2(String watchLiveSlowLebanon2) {
        this.watchLiveSlowLebanon2 = watchLiveSlowLebanon2;
    }

    @Override
    public String t2() {
        return listenLiveSlowLebanon2;
    }

    @Override
    public void n2(String listenLiveSlowLebanon2) {
        this.listenLiveSlowLebanon2 = listenLiveSlowLebanon2;
    }

    @Override
    public String b1() {
        return watchLiveOtherLebanon2;
    }

    @Override
    public void w2(String watchLiveOtherLebanon2) {
        this.watchLiveOtherLebanon2 = watchLiveOtherLebanon2;
    }

    @Override
    public String l2() {
        return listenLiveOtherLebanon2;
    }

    @Override
    public void o1(String listenLiveOtherLebanon2) {
        this.listenLiveOtherLebanon2 = listenLiveOtherLebanon2;
    }

    @Override
    public String U1() {
        return adsStreamLebanon;
    }

    @Override
    public void o2(String adsStreamLebanon) {
        this.adsStreamLebanon = adsStreamLebanon;
    }


    // Public Helper Methods
    public String getWatchLiveLebanon() {
        // Reads through e1() instead of the field, so an override of e1() in a subclass such as a
        // Realm proxy is the one that answers. The helpers below follow the same rule.
        return e1();
    }

    public String getListenLiveLebanon() {
        return l1();
    }

    public String getWatchLiveLebanon2() {
        return A2();
    }

    public String getListenLiveLebanon2() {
        return M1();
    }


}
