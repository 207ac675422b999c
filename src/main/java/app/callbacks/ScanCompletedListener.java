package app.callbacks;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Required by scanFile. The scan completes later, when the activity may already be finished.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // nothing to do once the saved image has been scanned
    }
}
