/*
 * Handles the hidden list's row menu by turning each action into an AlertDialog whose positive
 * button carries it out. The Unhide and Delete buttons get listeners built from this object and
 * the row's holder, and every Cancel button shares CancelDialogListener.INSTANCE.
 */
package app.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.tdtech.thoptvguide.thoptv.guide.R;

/**
 * Row menu of the hidden list: Unhide and Delete each ask for confirmation first.
 */
public final class VideoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final VideoListAdapter adapter;
    public final VideoListAdapter.VideoViewHolder holder;

    public VideoMenuItemClickListener(VideoListAdapter adapter, VideoListAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        // In this menu the menu_v_hide item stands for unhiding.
        if (item.getItemId() == R.id.menu_v_hide) {
            builder.setTitle("Unhide").setMessage("Unhide this video?")
                    .setPositiveButton("Unhide", new HiddenFileUnhideListener(this, holder))
                    .setNegativeButton("Cancel", CancelDialogListener.INSTANCE);
        } else if (item.getItemId() == R.id.menu_v_delete) {
            builder.setTitle("Delete").setMessage("Delete this video permanently?")
                    .setPositiveButton("Delete", new DeleteFileListener(this, holder))
                    .setNegativeButton("Cancel", CancelDialogListener.INSTANCE);
        } else {
            // Returning false leaves other items unhandled, and no dialog is shown for them.
            return false;
        }
        builder.create().show();
        return true;
    }
}
