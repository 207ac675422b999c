// Stand-in for WorkManager's ForegroundUpdater interface (androidx.work.ForegroundUpdater).
package work;

public interface ForegroundStateUpdater {
}
