/*
 * A do-nothing registry: every add, remove and update call is ignored, and lookups return shared
 * sentinels built with Long.MIN_VALUE. Construction succeeds only when passed EMPTY_TAG, which is
 * package-private.
 */
package app.base;

public class Registry {

    static final Tag EMPTY_TAG = new Tag("", Long.MIN_VALUE);

    static final Checkpoint ROOT_CHECKPOINT = new Checkpoint(Long.MIN_VALUE);

    // Only the shared empty tag is accepted; anything else is a programming error.
    protected Registry(Tag marker) {
        if (marker != EMPTY_TAG) {
            throw new AssertionError("nope");
        }
    }

    /**
     * Both arguments are ignored, so every key and id yields the same EMPTY_TAG.
     */
    protected Tag obtainTag(String key, long blobId) {
        return EMPTY_TAG;
    }

    protected void addTag(String key, Tag tag) {

    }

    protected void addCheckpoint(Checkpoint checkpoint) {

    }

    protected Checkpoint getRootCheckpoint() {
        return ROOT_CHECKPOINT;
    }

    protected void removeTag(String key) {

    }

    protected void addTagLink(String key, Tag tag) {

    }

    protected void removeTagLink(String key) {

    }

    protected void updateTagLink(String key, Tag tag) {

    }
}
