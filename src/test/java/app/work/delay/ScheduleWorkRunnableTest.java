/*
 * Runs a ScheduleWorkRunnable through the DelayedWorkTracker's own runnable scheduler and checks
 * that, once the delay has passed, the WorkSpec reaches the tracker's Scheduler exactly once. The
 * Scheduler stub only records the specs it is given.
 */
package app.work.delay;

import static org.junit.Assert.assertEquals;

import androidx.work.impl.DefaultRunnableScheduler;
import androidx.work.impl.Scheduler;
import androidx.work.impl.model.WorkSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ScheduleWorkRunnableTest {
    @Test
    public void delayedRunSchedulesTheSpecOnTheTrackersScheduler() {
        List<WorkSpec> scheduled = new ArrayList<>();
        Scheduler scheduler = new Scheduler() {
            @Override public void schedule(WorkSpec... specs) { scheduled.addAll(Arrays.asList(specs)); }
            @Override public void cancel(String id) {}
            @Override public boolean hasLimitedSchedulingSlots() { return false; }
        };
        DelayedWorkTracker tracker = new DelayedWorkTracker(scheduler, new DefaultRunnableScheduler());
        WorkSpec spec = new WorkSpec("work-1", "app.Worker");
        // The idle below covers the full 5000 ms delay before the recorded list is read.
        tracker.runnableScheduler.scheduleWithDelay(5000, new ScheduleWorkRunnable(tracker, spec));
        TestSupport.idle(5000);
        assertEquals(Collections.singletonList(spec), scheduled);
    }
}
