package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tdtech.thoptvguide.thoptv.guide.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The chosen background: its position in backgrounds, saved as "isBackground". Null entries are
 * ad slots.
 */
public class BackgroundPrefs {
    /**
     * Index 3 is null; with 3 saved, background() throws NullPointerException when unboxing.
     */
    public static ArrayList<Integer> backgrounds = new ArrayList<>(Arrays.asList(R.drawable.background_1,
            R.drawable.background_2, R.drawable.background_3, null, R.drawable.background_4,
            R.drawable.background_5, R.drawable.background_6));

    public final SharedPreferences preferences;

    public BackgroundPrefs(Context context) {
        this.preferences = context.getSharedPreferences("background", Context.MODE_PRIVATE);
    }

    /** The drawable of the chosen background. */
    public int background() {
        // Index 0, background_1, when nothing is saved; a saved index above 6 throws
        // IndexOutOfBoundsException.
        return backgrounds.get(preferences.getInt("isBackground", 0));
    }
}
