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
    void realmSet$episodeDate(String realmGet$episodeDate);
    void realmSet$episodeBigThumbnail(String realmGet$episodeBigThumbnail);
    void realmSet$programTitle(String realmGet$programTitle);
    String realmGet$categoryTitle();
    void realmSet$episodeSmallThumbnail(String realmGet$episodeSmallThumbnail);
    void realmSet$programId(int realmGet$programId);
    void realmSet$episodeShortDesc(String realmGet$episodeShortDesc);
    void realmSet$categoryTitle(String realmGet$categoryTitle);
    int realmGet$categoryId();
    void realmSet$categoryId(int realmGet$categoryId);
    void realmSet$episodeDateClassic(String realmGet$episodeDateClassic);
    void realmSet$dateTimeMs(long realmGet$dateTimeMs);
    String realmGet$episodeDateClassic();
    void realmSet$episodeTitle(String realmGet$episodeTitle);
    long realmGet$dateTimeMs();
    int realmGet$episodeId();
    void realmSet$episodeDateTime(String realmGet$episodeDateTime);
    String realmGet$episodeShortDesc();
    void realmSet$episodeId(int realmGet$episodeId);
}
