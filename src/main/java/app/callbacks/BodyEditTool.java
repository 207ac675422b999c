package app.callbacks;

/**
 * The tool open on the edit screen. Releasing it deletes its step files, frees its bitmaps and
 * hands undo, redo and compare back to the activity.
 */
public interface BodyEditTool {
    void release();
}
