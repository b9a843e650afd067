/*
 * Checks ThemeListActivity's theme grid. A tap on a row stores its position under "isBackground"
 * in BackgroundPrefs and finishes the activity, and the next launch marks that row with its
 * overlay. With Facebook ads enabled and AdServer set to fill, row 3 holds an ad holder that shows
 * a native ad once the delayed answer arrives.
 */
package com.tdtech.thoptvguide.thoptv.guide.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tdtech.thoptvguide.thoptv.guide.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adserver.AdServer;
import app.TestSupport;
import app.adapter.ThemeAdapter;
import app.ads.AdManager;
import app.util.BackgroundPrefs;

@RunWith(RobolectricTestRunner.class)
public class ThemeListActivityTest {
    @Before
    public void setUp() {
        TestSupport.resetAds();
    }

    /**
     * Returns the holder bound at a position, or null if it was not laid out.
     */
    RecyclerView.ViewHolder row(ThemeListActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rvThemes);
        // Scrolling alone creates no holders; the manual measure (spec 0 is UNSPECIFIED) and a 480
        // by 4000 layout make the RecyclerView bind rows before the lookup.
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void choosingAThemeSavesItAndMarksItNextTime() {
        ThemeListActivity activity = Robolectric.buildActivity(ThemeListActivity.class).setup().get();
        // With nothing saved, row 0 carries the selected overlay.
        assertEquals(View.VISIBLE, ((ThemeAdapter.ThemeViewHolder) row(activity, 0)).selectedOverlay.getVisibility());
        ((ThemeAdapter.ThemeViewHolder) row(activity, 4)).imageView.performClick();
        // Tapping row 4 stores 4, so here the adapter position and the saved value coincide.
        assertEquals(4, new BackgroundPrefs(activity).preferences.getInt("isBackground", 0));
        assertTrue(activity.isFinishing());

        // A fresh activity reads the saved value: row 0 loses the overlay and row 4 gets it.
        activity = Robolectric.buildActivity(ThemeListActivity.class).setup().get();
        assertEquals(View.GONE, ((ThemeAdapter.ThemeViewHolder) row(activity, 0)).selectedOverlay.getVisibility());
        assertEquals(View.VISIBLE, ((ThemeAdapter.ThemeViewHolder) row(activity, 4)).selectedOverlay.getVisibility());
    }

    @Test
    public void adSlotBindsTheAdRow() {
        // facebookShowStatus 1 picks the Facebook path, and fill makes AdServer answer with an ad.
        AdManager.facebookShowStatus = 1;
        AdServer.fill = true;
        ThemeListActivity activity = Robolectric.buildActivity(ThemeListActivity.class).setup().get();
        ThemeAdapter.AdViewHolder ad = (ThemeAdapter.AdViewHolder) row(activity, 3);
        // AdServer posts its answer 1000 ms later on the main looper, so idling 1500 ms delivers
        // it.
        TestSupport.idle(1500);
        assertEquals(View.VISIBLE, ad.adContainer.getVisibility());
        assertTrue(ad.adContainer.findViewById(R.id.native_ad_title) != null);
    }
}
