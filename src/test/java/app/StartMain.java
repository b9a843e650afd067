/*
 * Runs as a Robolectric test on a native graphics mode: it sets up SplashActivity2, then for up to
 * ten rounds advances the main looper and builds whichever activity the application recorded as
 * started next, with that intent. The last activity built is the one reported, and printTexts
 * walks its view tree depth first, the same way for the latest dialog.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.ads.SplashActivity2;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): plays the host's part. It launches the launcher activity, lets the main
 * thread run, launches each activity the app starts in turn, then prints the visible texts of the
 * last screen and of a dialog it shows, and writes its window to target/start.png. Not part of the
 * test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        // At most ten hops, so screens that keep starting others cannot loop forever.
        for (int i = 0; i < 10; i++) {
            // Five simulated seconds let delayed work posted by the current screen run before the
            // next started activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Stops when nothing new was started or the intent names no component, since only an
            // explicit class can be built here.
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("START: " + next.getComponent().getClassName());
            // Building with next gives the new activity that intent's extras, and setup takes it
            // through create, start and resume.
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("SCREEN: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The latest dialog may already be dismissed, hence the isShowing check.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("DIALOG:");
            printTexts(dialog.getWindow().getDecorView());
        }
        try {
            // A root that was never laid out is 0 by 0, and createBitmap rejects zero sizes, so
            // each side is at least 1.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("PNG: target/start.png");
        } catch (Throwable e) {
            System.out.println("PNG: not written (" + e + ")");
        }
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // TextViews with empty text, buttons included, print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("TEXT: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
