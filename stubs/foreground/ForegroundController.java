// Stand-in for WorkManager's ForegroundProcessor (androidx.work.impl.foreground.ForegroundProcessor).
package foreground;

import work.ForegroundDetails;

public interface ForegroundController {
    void startForeground(String workSpecId, ForegroundDetails info);
}
