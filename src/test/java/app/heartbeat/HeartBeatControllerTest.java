/*
 * Builds a HeartBeatController through a component runtime whose only provided dependency is the
 * application Context, then checks the codes getHeartBeatCode returns as the stamps in the shared
 * store age. The static store is cleared first, so stamps left by other tests cannot change the
 * first answer.
 */
package app.heartbeat;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatControllerTest {
    @Test
    @SuppressWarnings("unchecked")
    public void codesFollowTheTableThroughTheSharedStore() {
        HeartBeatStore.instance = null;
        Context app = RuntimeEnvironment.getApplication();
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(app, Context.class),
                Component.builder(HeartBeatController.class).add(Dependency.required(Context.class))
                        .factory(HeartBeatRegistrar.INSTANCE).build());
        HeartBeatController controller = runtime.get(HeartBeatController.class);

        // With a fresh store, the first call for a key answers 4, and asking again for the same
        // key straight away answers 1.
        assertEquals(4, controller.getHeartBeatCode("fire-iid"));
        assertEquals(1, controller.getHeartBeatCode("fire-iid"));
        // A second controller over a wrapped context sees the first one's stamps through the
        // shared store, and the test expects 2 for a key it has not seen.
        assertEquals(2, new HeartBeatController(new ContextWrapper(app)).getHeartBeatCode("fire-fcm"));
        long now = System.currentTimeMillis();
        // Moves the global stamp back to a day plus one second ago (86400000 ms is 24 hours) and
        // the fire-iid stamp to a minute short of a day. Since only the global stamp is older than
        // a day, the expected code is 3.
        HeartBeatStore.instance.prefs.edit().putLong("fire-global", now - 86400000L - 1000)
                .putLong("fire-iid", now - 86400000L + 60000).commit();
        assertEquals(3, controller.getHeartBeatCode("fire-iid"));
    }
}
