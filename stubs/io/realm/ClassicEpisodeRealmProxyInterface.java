/*
 * Pairs a realmGet$ reader with a realmSet$ writer of the same type for each episode field,
 * declared in no set order.
 */
package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.ClassicEpisode
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface ClassicEpisodeRealmProxyInterface {
    void realmSet$tag(String tag);
    String realmGet$tag();
    String realmGet$programTitle();
    String realmGet$episodeTitle();
    String realmGet$episodeDateTime();
    String realmGet$episodeSmallThumbnail();
    String realmGet$episodeBigThumbnail();
    int realmGet$programId();
    String realmGet$episodeDate();
    void realmSet$episodeDate(String episodeDate);
    void realmSet$episodeBigThumbnail(String episodeBigThumbnail);
    void realmSet$programTitle(String programTitle);
    String realmGet$categoryTitle();
    void realmSet$episodeSmallThumbnail(String episodeSmallThumbnail);
    void realmSet$programId(int programId);
    void realmSet$episodeShortDesc(String episodeShortDesc);
    void realmSet$categoryTitle(String categoryTitle);
    int realmGet$categoryId();
    void realmSet$categoryId(int categoryId);
    void realmSet$episodeDateClassic(String episodeDateClassic);
    void realmSet$dateTimeMs(long dateTimeMs);
    String realmGet$episodeDateClassic();
    void realmSet$episodeTitle(String episodeTitle);
    long realmGet$dateTimeMs();
    int realmGet$episodeId();
    void realmSet$episodeDateTime(String episodeDateTime);
    String realmGet$episodeShortDesc();
    void realmSet$episodeId(int episodeId);
}
