package app.work.delay;

import a2.p_2;

import r1.l_2;

public class ScheduleWorkRunnable implements Runnable {

  public final DelayedWorkTracker tracker;

  public final p_2 workToSchedule;

  public ScheduleWorkRunnable(DelayedWorkTracker tracker, p_2 workToSchedule) {
    this.tracker = tracker;
    this.workToSchedule = workToSchedule;
  }

  @Override
  public void run(){
    l_2.c().a(DelayedWorkTracker.TAG,
        String.format("Scheduling work %s", workToSchedule.a));
    tracker.scheduler.schedule(workToSchedule);
  }
}
