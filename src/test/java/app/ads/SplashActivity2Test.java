package app.ads;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivity2Test {
    @Test
    public void launcherShowsItsScreen() {
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        assertNotNull(splash.findViewById(android.R.id.content));
    }
}
