/*
 * Copies the selected page index into the activity's position and derives currentName from that
 * file's name. It then picks the icon from viewMode and from whether saveFolder already holds a
 * file with that derived name. DeleteItemListener also calls onPageSelected directly, to refresh
 * after a removal.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.tdtech.thoptvguide.thoptv.guide.Activity.FullViewDataActivity;
import com.tdtech.thoptvguide.thoptv.guide.R;

import java.io.File;

/**
 * Tracks the shown page and switches the action icon between saved, download and delete.
 */
public  class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    public final FullViewDataActivity activity;

    public GalleryPageChangeListener(FullViewDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
        try {
            // A name shorter than 12 characters makes substring throw. The empty catch then keeps
            // the old name and icon, although position has already been updated.
            activity.currentName = activity.files.get(position).getName().substring(12);

            if (new File(activity.saveFolder + activity.files.get(activity.position).getName().substring(12)).exists()) {
                if (activity.viewMode == 0)
                    activity.actionIcon.setImageResource(R.drawable.ic_saved);
                else
                    activity.actionIcon.setImageResource(R.drawable.ic_delete_black_24dp);

            } else {
                if (activity.viewMode == 0)
                    activity.actionIcon.setImageResource(R.drawable.ic_download);
                else
                    activity.actionIcon.setImageResource(R.drawable.ic_delete_black_24dp);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
