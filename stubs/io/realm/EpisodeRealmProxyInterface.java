package io.realm;

import app.model.VideoSource;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.Episode
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface EpisodeRealmProxyInterface {
    String realmGet$programTitle();
    String realmGet$episodeTitle();
    String realmGet$episodeDateTime();
    void realmSet$callback(VideoSource callback);
    String realmGet$episodeSmallThumbnail();
    String realmGet$episodeBigThumbnail();
    void realmSet$chapters(RealmList v);
    RealmList realmGet$chapters();
    void realmSet$tag(String tag);
    String realmGet$tag();
    VideoSource realmGet$callback();
    int realmGet$isVideo();
    void realmSet$isVideo(int realmGet$isVideo);
    void realmSet$youtubeKey(String realmGet$youtubeKey);
    int realmGet$episodeId();
    String realmGet$recType();
    void realmSet$episodeId(int realmGet$episodeId);
    String realmGet$episodeShortDesc();
    String realmGet$youtubeKey();
    void realmSet$episodeLongDesc(String realmGet$episodeLongDesc);
    String realmGet$recId();
    String realmGet$episodeDate();
    String realmGet$vodLink();
    String realmGet$categoryTitle();
    void realmSet$categoryTitle(String realmGet$categoryTitle);
    int realmGet$programId();
    void realmSet$episodeDate(String realmGet$episodeDate);
    void realmSet$episodeBigThumbnail(String realmGet$episodeBigThumbnail);
    void realmSet$programTitle(String realmGet$programTitle);
    void realmSet$episodeSmallThumbnail(String realmGet$episodeSmallThumbnail);
    void realmSet$programId(int realmGet$programId);
    void realmSet$episodeShortDesc(String realmGet$episodeShortDesc);
    String realmGet$vodKey();
    String realmGet$youtubeLink();
    void realmSet$categoryId(int realmGet$categoryId);
    int realmGet$categoryId();
    void realmSet$youtubeLink(String realmGet$youtubeLink);
    void realmSet$vodLink(String realmGet$vodLink);
    void realmSet$recType(String realmGet$recType);
    long realmGet$dateTimeMs();
    void realmSet$dateTimeMs(long realmGet$dateTimeMs);
    void realmSet$episodeTitle(String realmGet$episodeTitle);
    void realmSet$vodKey(String realmGet$vodKey);
    String realmGet$sharingUrl();
    void realmSet$sharingUrl(String realmGet$sharingUrl);
    void realmSet$recId(String realmGet$recId);
    String realmGet$episodeLongDesc();
    void realmSet$episodeDateTime(String realmGet$episodeDateTime);
}
