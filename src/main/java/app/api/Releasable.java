package app.api;

/**
 * Implemented by objects whose held state is freed through release().
 */
public interface Releasable {
    /**
     * Releases this object.
     */
    void release();
}
