/*
 * Confirmation-button handler that deletes the video file at the holder's current row in the
 * owner's adapter list. On success it removes the file's Hide record, drops the row from the list,
 * notifies the RecyclerView, and switches the hide screen to its empty view once the list runs
 * out. Nothing changes when the file is missing or the delete fails.
 */
package app.adapter;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HidevideoActivity;

import java.io.File;

public final class DeleteFileListener
        implements DialogInterface.OnClickListener {
    public final VideoMenuItemClickListener owner;
    public final VideoListAdapter.VideoViewHolder holder;

    public DeleteFileListener(VideoMenuItemClickListener owner, VideoListAdapter.VideoViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        VideoMenuItemClickListener owner = this.owner;
        RecyclerView.ViewHolder holder = this.holder;
        // The row is resolved with getAdapterPosition() when the button is pressed, so it reflects
        // the list as it is then, not as it was at binding.
        File file = new File(owner.adapter.videos.get(holder.getAdapterPosition()).getPath());
        if (file.exists()) {
            boolean deleted = file.delete();
            if (!deleted)
                return;
            // Its Hide record goes too, so a later video of that name is not restored to its folder.
            owner.adapter.cache.getWritableDatabase().delete("Hide", "hide_name = ?", new String[]{file.getName().replace("'", "@#")});
            // The entry leaves the list before notifyItemRemoved, so the item count RecyclerView
            // reads already matches.
            owner.adapter.videos.remove(holder.getAdapterPosition());
            owner.adapter.notifyItemRemoved(holder.getAdapterPosition());
            // emptyView and recyclerView are static fields of HidevideoActivity, swapped here when
            // the last row is gone.
            if (owner.adapter.videos.size() == 0) {
                HidevideoActivity.emptyView.setVisibility(View.VISIBLE);
                HidevideoActivity.recyclerView.setVisibility(View.GONE);
                return;
            }
        }
    }
}
