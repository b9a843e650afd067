/*
 * Confirmation-button handler that moves a hidden video back out and removes it from the hide
 * screen's list. It looks the video up in the Hide table by name: with a record, the file goes
 * back to the recorded folder and the record is deleted; without one, it goes to
 * FolderPaths.restoreDir. An existing file with that name at the target shows a toast and changes
 * nothing. After a successful rename the row is removed, the media scanner is told of the new
 * path, and a VideoTabEvent is posted on the default EventBus.
 */
package app.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HidevideoActivity;
import com.tdtech.thoptvguide.thoptv.guide.Model.VideoTabEvent;
import com.tdtech.thoptvguide.thoptv.guide.Model.HideData;
import config.FolderPaths;

import java.io.File;

public final class HiddenFileUnhideListener
        implements DialogInterface.OnClickListener {
    public final VideoMenuItemClickListener owner;
    public final VideoListAdapter.VideoViewHolder holder;

    public HiddenFileUnhideListener(VideoMenuItemClickListener owner, VideoListAdapter.VideoViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String hiddenName;
        VideoMenuItemClickListener owner = this.owner;
        RecyclerView.ViewHolder holder = this.holder;
        VideoListAdapter adapter = owner.adapter;
        SQLiteOpenHelper cache = adapter.cache;
        // The row's display name is the lookup key, and it is also the file name used at the
        // destination below.
        String name = adapter.videos.get(holder.getAdapterPosition()).getName();
        SQLiteDatabase db = cache.getReadableDatabase();
        // Looks up the Hide table by display name, "'" encoded as "@#" as stored. Only the first
        // matching row is used.
        Cursor cursor = db.rawQuery("select * from Hide where hide_name=?", new String[]{name.replace("'", "@#")});
        // record stays null when no row matches, and that selects the default-folder branch below.
        HideData record = null;
        if (cursor.moveToFirst()) {
            int nameColumn = cursor.getColumnIndex("hide_name");
            // Both columns are stored with "'" encoded as "@#" and are decoded back here; for
            // example "it@#s clip.mp4" becomes "it's clip.mp4".
            hiddenName = cursor.getString(nameColumn).replace("@#", "'");
            int pathColumn = cursor.getColumnIndex("hide_path");
            String originalPath = cursor.getString(pathColumn).replace("@#", "'");
            record = new HideData();
            record.setName(hiddenName);
            record.setPath(originalPath);
        }
        // The cursor and the read database are closed before any file work, so neither stays open
        // on the early returns below.
        cursor.close();
        db.close();
        // The source is rebuilt from the row's path: /a/b/clip.mp4 gives parent /a/b and name
        // clip.mp4, which is the same file.
        String parentDir = new File(adapter.videos.get(holder.getAdapterPosition()).getPath()).getParent();
        String ext = adapter.videos.get(holder.getAdapterPosition()).getPath().substring(adapter.videos.get(holder.getAdapterPosition()).getPath().lastIndexOf(".") + 1);
        String fileName = adapter.videos.get(holder.getAdapterPosition()).getPath().substring(adapter.videos.get(holder.getAdapterPosition()).getPath().lastIndexOf("/") + 1);
        File source = new File(parentDir, fileName);
        // Restore to the recorded original folder, or to the default folder when there is no record
        if (record != null) {
            // The destination takes the row's display name, which can differ from the on-disk name
            // taken from the path.
            File target = new File(record.getPath(), adapter.videos.get(holder.getAdapterPosition()).getName());
            // A video of the same name already there is kept; this one stays hidden.
            if (target.exists()) {
                Toast.makeText(adapter.activity, "A video has this name there already", Toast.LENGTH_SHORT).show();
                return;
            }
            // A failed rename leaves the file, the record and the list as they were, and shows no
            // message.
            if (source.renameTo(target)) {
                String recordName = record.getName();
                // The record is deleted only after the file has moved, so a failed move leaves it
                // in place.
                cache.getWritableDatabase().delete("Hide", "hide_name = ?", new String[]{recordName.replace("'", "@#")});
                // The entry leaves the list before notifyItemRemoved, so the count RecyclerView
                // reads already matches.
                adapter.videos.remove(holder.getAdapterPosition());
                adapter.notifyItemRemoved(holder.getAdapterPosition());
                if (adapter.videos.size() == 0) {
                    HidevideoActivity.emptyView.setVisibility(View.VISIBLE);
                    HidevideoActivity.recyclerView.setVisibility(View.GONE);
                }
                // Scanning the new path lets the media store list the restored video; the file has
                // already moved, so a failure here is only logged.
                try {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(target));
                    adapter.activity.sendBroadcast(intent);
                    VideoTabEvent event = new VideoTabEvent();
                    event.setType(1);
                    event.setValue(0);
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                return;
            }
            return;
        } else {
            // With no record, the video goes to restoreDir, which is created here when it is
            // absent.
            if (!new File(FolderPaths.restoreDir).exists()) {
                new File(FolderPaths.restoreDir).mkdirs();
            }
            File target = new File(FolderPaths.restoreDir, adapter.videos.get(holder.getAdapterPosition()).getName());
            if (target.exists()) {
                Toast.makeText(adapter.activity, "A video has this name there already", Toast.LENGTH_SHORT).show();
                return;
            }
            if (source.renameTo(target)) {
                // This branch has no Hide record to delete, so only the list and the views change.
                adapter.videos.remove(holder.getAdapterPosition());
                adapter.notifyItemRemoved(holder.getAdapterPosition());
                if (adapter.videos.size() == 0) {
                    HidevideoActivity.emptyView.setVisibility(View.VISIBLE);
                    HidevideoActivity.recyclerView.setVisibility(View.GONE);
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(target));
                    adapter.activity.sendBroadcast(intent);
                    adapter.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
                    VideoTabEvent event = new VideoTabEvent();
                    event.setType(1);
                    event.setValue(0);
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                return;
            }
            return;
        }
    }
}
