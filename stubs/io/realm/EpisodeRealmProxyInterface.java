/*
 * Pairs a realmGet$ reader with a realmSet$ writer of the same type for each field; chapters is a
 * raw RealmList and callback a VideoSource, the rest ints, longs or Strings.
 */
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
    void realmSet$chapters(RealmList chapters);
    RealmList realmGet$chapters();
    void realmSet$tag(String tag);
    String realmGet$tag();
    VideoSource realmGet$callback();
    int realmGet$isVideo();
    void realmSet$isVideo(int isVideo);
    void realmSet$youtubeKey(String youtubeKey);
    int realmGet$episodeId();
    String realmGet$recType();
    void realmSet$episodeId(int episodeId);
    String realmGet$episodeShortDesc();
    String realmGet$youtubeKey();
    void realmSet$episodeLongDesc(String episodeLongDesc);
    String realmGet$recId();
    String realmGet$episodeDate();
    String realmGet$vodLink();
    String realmGet$categoryTitle();
    void realmSet$categoryTitle(String categoryTitle);
    int realmGet$programId();
    void realmSet$episodeDate(String episodeDate);
    void realmSet$episodeBigThumbnail(String episodeBigThumbnail);
    void realmSet$programTitle(String programTitle);
    void realmSet$episodeSmallThumbnail(String episodeSmallThumbnail);
    void realmSet$programId(int programId);
    void realmSet$episodeShortDesc(String episodeShortDesc);
    String realmGet$vodKey();
    String realmGet$youtubeLink();
    void realmSet$categoryId(int categoryId);
    int realmGet$categoryId();
    void realmSet$youtubeLink(String youtubeLink);
    void realmSet$vodLink(String vodLink);
    void realmSet$recType(String recType);
    long realmGet$dateTimeMs();
    void realmSet$dateTimeMs(long dateTimeMs);
    void realmSet$episodeTitle(String episodeTitle);
    void realmSet$vodKey(String vodKey);
    String realmGet$sharingUrl();
    void realmSet$sharingUrl(String sharingUrl);
    void realmSet$recId(String recId);
    String realmGet$episodeLongDesc();
    void realmSet$episodeDateTime(String episodeDateTime);
}
