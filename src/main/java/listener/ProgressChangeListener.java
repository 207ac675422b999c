package listener;

/**
 * Listener of BodyShapeChangeBar: a touch starts tracking, every change of the whole-number
 * progress is reported, and lifting the finger stops tracking.
 */
public interface ProgressChangeListener {
    void onProgressChanged(long progress);

    void onStartTracking();

    void onStopTracking();
}
