/*
 * Opens a popup with the video menu for one hidden-video row, retitling the hide entry to
 * "Unhide", and routes the chosen item to a VideoMenuItemClickListener built from the same adapter
 * and holder.
 */
package app.adapter;

import android.view.View;
import android.widget.PopupMenu;

import com.tdtech.thoptvguide.thoptv.guide.R;

public final class FolderMenuClickListener implements View.OnClickListener {
    public final VideoListAdapter owner;
    public final VideoListAdapter.VideoViewHolder holder;

    public FolderMenuClickListener(VideoListAdapter owner, VideoListAdapter.VideoViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        VideoListAdapter owner = this.owner;
        VideoListAdapter.VideoViewHolder holder = this.holder;
        PopupMenu pm = new PopupMenu(owner.activity, view);
        pm.inflate(R.menu.video_menu);
        // Only the title changes; the item keeps the menu_v_hide id, so the menu listener handles
        // it by that id.
        pm.getMenu().findItem(R.id.menu_v_hide).setTitle("Unhide");
        pm.setOnMenuItemClickListener(new VideoMenuItemClickListener(owner, holder));
        pm.show();
    }
}
