package work.internal;

/**
 * What WorkTimer holds per id; WorkTimerTask casts it to DelayMetHandler and calls stopWork when
 * the time limit passes.
 */
public interface TimeLimitListener {
}
