package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.Chapter
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface ChapterRealmProxyInterface {
    void realmSet$recId(int recId);
    String realmGet$sharingUrl();
    void realmSet$sharingUrl(String sharingUrl);
    void realmSet$title(String title);
    String realmGet$title();
    int realmGet$chapterId();
    int realmGet$isVideo();
    void realmSet$isVideo(int isVideo);
    void realmSet$chapterId(int chapterId);
    void realmSet$youtubeKey(String youtubeKey);
    int realmGet$episodeId();
    String realmGet$recType();
    void realmSet$episodeId(int episodeId);
    String realmGet$youtubeKey();
    void realmSet$recType(String recType);
    void realmSet$vodKey(String vodKey);
    String realmGet$vodKey();
    int realmGet$recId();
}
