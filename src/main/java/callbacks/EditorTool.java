package callbacks;

import app.callbacks.BodyEditTool;

/**
 * A tool that releases itself under the name release (the enhance and refine tools).
 */
public interface EditorTool extends BodyEditTool {
}
