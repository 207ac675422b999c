package gesture;

/**
 * Single-finger touches on the photo in bitmap coordinates. phase is 0 for down, 1 for move and 2
 * for up; an up with x = -1 ends the touch without acting on it.
 */
public interface TouchInterface {
    void onWarpTouch(float x, float y, int phase);
}
