package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.Chapter
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface ChapterRealmProxyInterface {
    void realmSet$recId(int realmGet$recId);
    String realmGet$sharingUrl();
    void realmSet$sharingUrl(String realmGet$sharingUrl);
    void realmSet$title(String realmGet$title);
    String realmGet$title();
    int realmGet$chapterId();
    int realmGet$isVideo();
    void realmSet$isVideo(int realmGet$isVideo);
    void realmSet$chapterId(int realmGet$chapterId);
    void realmSet$youtubeKey(String realmGet$youtubeKey);
    int realmGet$episodeId();
    String realmGet$recType();
    void realmSet$episodeId(int realmGet$episodeId);
    String realmGet$youtubeKey();
    void realmSet$recType(String realmGet$recType);
    void realmSet$vodKey(String realmGet$vodKey);
    String realmGet$vodKey();
    int realmGet$recId();
}
