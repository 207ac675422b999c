// Stand-in for WorkManager's TaskExecutor interface (androidx.work.impl.utils.taskexecutor.TaskExecutor);
// base.AppTaskExecutor implements it.
package taskexecutor;

public interface WorkTaskRunner {
}
