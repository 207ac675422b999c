package gesture;

/**
 * Told by SizeCustomImageView when a pinch-zoom or pan of the photo has ended.
 */
public interface ScaleAndMoveInterface {
    void onFinished();
}
