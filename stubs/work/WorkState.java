// Stand-in for WorkManager's WorkInfo.State (the states the callers name).
package work;

public enum WorkState {
    ENQUEUED,
    RUNNING
}
