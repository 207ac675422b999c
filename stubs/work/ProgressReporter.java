// Stand-in for WorkManager's ProgressUpdater interface (androidx.work.ProgressUpdater).
package work;

public interface ProgressReporter {
}
