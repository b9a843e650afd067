/*
 * A Runnable that, when run, logs the WorkSpec id and passes that WorkSpec to the tracker's
 * Scheduler.
 */
package app.work.delay;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

public class ScheduleWorkRunnable implements Runnable {

  public final DelayedWorkTracker tracker;

  public final WorkSpec workToSchedule;

  public ScheduleWorkRunnable(DelayedWorkTracker tracker, WorkSpec workToSchedule) {
    this.tracker = tracker;
    this.workToSchedule = workToSchedule;
  }

  @Override
  public void run(){
    Logger.get().debug(DelayedWorkTracker.TAG,
        String.format("Scheduling work %s", workToSchedule.id));
    // Scheduling happens only when run() is called, not when the runnable is built.
    tracker.scheduler.schedule(workToSchedule);
  }
}
