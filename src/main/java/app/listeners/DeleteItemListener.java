/*
 * Deletes the file at the activity's current position from disk. Only if that succeeds does it
 * remove the entry from the activity's list, refresh the pager and the shown page's name and icon,
 * and show a toast. The sheet is dismissed in either case.
 */
package app.listeners;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.tdtech.thoptvguide.thoptv.guide.Activity.FullViewDataActivity;
import com.tdtech.thoptvguide.thoptv.guide.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.adapter.FullImagePagerAdapter;

public class DeleteItemListener implements View.OnClickListener {
    public final FullViewDataActivity activity;
    public final BottomSheetDialog dialog;

    public DeleteItemListener(FullViewDataActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The list entry is removed only after the disk delete returns true, so a failed delete
        // leaves the list and the disk in step.
        if (activity.files.get(activity.position).delete()) {
            activity.files.remove(activity.position);
            FullImagePagerAdapter adapter = activity.pagerAdapter;
            // Notify the pager and all registered observers that the data changed.
            adapter.notifyDataSetChanged();
            // The page now shown gets its name and icon, also when its index has not changed.
            new GalleryPageChangeListener(activity).onPageSelected(((ViewPager) activity.findViewById(R.id.vpFullView)).getCurrentItem());
            Toast toast = Toast.makeText(activity, "File Deleted.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // With no files left, the activity is closed through its back handling.
            if (activity.files.isEmpty())
                activity.onBackPressed();
        }
        dialog.dismiss();
    }
}
