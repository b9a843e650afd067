package app.work.delay;

import java.util.HashMap;
import java.util.Map;

import r1.l_2;

public class DelayedWorkTracker {
  /**
   * ScheduleWorkRunnable logs under this same tag.
   */
  public static final String TAG = l_2.e("DelayedWorkTracker");

  public final Scheduler scheduler;

  public final s1.a_2 clock;

  /**
   * A HashMap holds one runnable per key; a second put replaces the first.
   */
  public final Map<String, Runnable> runnables = new HashMap<>();

  public DelayedWorkTracker(Scheduler scheduler,
      s1.a_2 clock) {
    this.scheduler = scheduler;
    this.clock = clock;
  }
}
