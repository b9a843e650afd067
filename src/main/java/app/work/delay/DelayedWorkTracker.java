/*
 * Holds a Scheduler, a RunnableScheduler and a map of Runnables keyed by String;
 * ScheduleWorkRunnable reaches the scheduler through this tracker.
 */
package app.work.delay;

import java.util.HashMap;
import java.util.Map;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;

public class DelayedWorkTracker {
  /**
   * Logger.tagWithPrefix gives this class's log lines a prefixed tag.
   */
  public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

  public final Scheduler scheduler;

  public final RunnableScheduler runnableScheduler;

  public final Map<String, Runnable> runnables = new HashMap<>();

  public DelayedWorkTracker(Scheduler scheduler,
      RunnableScheduler runnableScheduler) {
    this.scheduler = scheduler;
    this.runnableScheduler = runnableScheduler;
  }
}
