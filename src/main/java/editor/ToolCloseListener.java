package editor;

import app.callbacks.BodyEditTool;

/**
 * A tool that releases itself under the name onToolClose (the hips and waist tools).
 */
public interface ToolCloseListener extends BodyEditTool {
    void onToolClose();

    @Override
    default void release() {
        onToolClose();
    }
}
