package shapebar;

import listener.ProgressChangeListener;

/**
 * The slider listener of the hips and waist tool.
 */
public interface ShapeChangeListener extends ProgressChangeListener {
}
