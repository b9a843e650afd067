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
import com.tdtech.thoptvguide.thoptv.guide.Model.EventBus;
import com.tdtech.thoptvguide.thoptv.guide.Model.HideData;
import config.FolderPaths;

import java.io.File;

/**
 * Confirm handler that moves a hidden video back out of hiding and updates the hidden list.
 */
public final class HiddenFileUnhideListener
        implements DialogInterface.OnClickListener {
    public final VideoMenuItemClickListener owner;
    public final VideoListAdapter.VideoViewHolder holder;

    public HiddenFileUnhideListener(VideoMenuItemClickListener owner, VideoListAdapter.VideoViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int m_id) {
        String up_name;
        VideoMenuItemClickListener owner = this.owner;
        RecyclerView.ViewHolder holder = this.holder;
        VideoListAdapter adapter = owner.adapter;
        SQLiteOpenHelper cache = adapter.cache;
        String name = adapter.videos.get(holder.getAdapterPosition()).getName();
        SQLiteDatabase sQLiteDatabase = cache.getReadableDatabase();
        // Looks up the Hide table by display name, "'" encoded as "@#" as stored. Only the first
        // matching row is used.
        Cursor row = sQLiteDatabase.rawQuery("select * from Hide where hide_name=?", new String[]{name.replace("'", "@#")});
        // hd stays null when no row matches, and that selects the default-folder branch below.
        HideData hd = null;
        if (row.moveToFirst()) {
            int i = row.getColumnIndex("hide_name");
            // Stored names and paths have "'" encoded as "@#", so both are decoded before use.
            up_name = row.getString(i).replace("@#", "'");
            int h_path = row.getColumnIndex("hide_path");
            String up_path = row.getString(h_path).replace("@#", "'");
            hd = new HideData();
            hd.setName(up_name);
            hd.setPath(up_path);
        }
        row.close();
        // The read handle is closed before a writable database is opened for the delete.
        sQLiteDatabase.close();
        String parentF = new File(adapter.videos.get(holder.getAdapterPosition()).getPath()).getParent();
        String ext = adapter.videos.get(holder.getAdapterPosition()).getPath().substring(adapter.videos.get(holder.getAdapterPosition()).getPath().lastIndexOf(".") + 1);
        // The source file is rebuilt from the parent folder and the text after the last "/" of the
        // current path.
        String nn = adapter.videos.get(holder.getAdapterPosition()).getPath().substring(adapter.videos.get(holder.getAdapterPosition()).getPath().lastIndexOf("/") + 1);
        File fileName = new File(parentF, nn);
        // Restore to the recorded original folder, or to the default folder when there is no record
        if (hd != null) {
            File f2 = new File(hd.getPath(), adapter.videos.get(holder.getAdapterPosition()).getName());
            // A video of the same name already there is kept; this one stays hidden.
            if (f2.exists()) {
                Toast.makeText(adapter.activity, "A video has this name there already", Toast.LENGTH_SHORT).show();
                return;
            }
            if (fileName.renameTo(f2)) {
                String name2 = hd.getName();
                // The record is deleted only after the rename succeeds, so a failed move leaves it
                // in place.
                cache.getWritableDatabase().delete("Hide", "hide_name = ?", new String[]{name2.replace("'", "@#")});
                adapter.videos.remove(holder.getAdapterPosition());
                adapter.notifyItemRemoved(holder.getAdapterPosition());
                // Restoring the last entry switches the activity's static views to the empty
                // state.
                if (adapter.videos.size() == 0) {
                    HidevideoActivity.emptyView.setVisibility(View.VISIBLE);
                    HidevideoActivity.recyclerView.setVisibility(View.GONE);
                }
                try {
                    // Asks the media scanner to index the file at its new location. It then posts
                    // an EventBus event with type 1 and value 0.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(f2));
                    adapter.activity.sendBroadcast(intent);
                    EventBus eventBus = new EventBus();
                    eventBus.setType(1);
                    eventBus.setValue(0);
                    org.greenrobot.eventbus.EventBus.getDefault().post(eventBus);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                return;
            }
            // When renameTo fails, nothing changes: the file, the record and the list stay as they
            // were.
            return;
        } else {
            // The default restore folder is created on demand. If mkdirs fails, the rename below
            // fails too and nothing is removed.
            if (!new File(FolderPaths.restoreDir).exists()) {
                new File(FolderPaths.restoreDir).mkdirs();
            }
            // No Hide record exists on this path, so the table is left untouched.
            File f2 = new File(FolderPaths.restoreDir, adapter.videos.get(holder.getAdapterPosition()).getName());
            if (f2.exists()) {
                Toast.makeText(adapter.activity, "A video has this name there already", Toast.LENGTH_SHORT).show();
                return;
            }
            if (fileName.renameTo(f2)) {
                adapter.videos.remove(holder.getAdapterPosition());
                adapter.notifyItemRemoved(holder.getAdapterPosition());
                if (adapter.videos.size() == 0) {
                    HidevideoActivity.emptyView.setVisibility(View.VISIBLE);
                    HidevideoActivity.recyclerView.setVisibility(View.GONE);
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(f2));
                    adapter.activity.sendBroadcast(intent);
                    adapter.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f2)));
                    EventBus eventBus = new EventBus();
                    eventBus.setType(1);
                    eventBus.setValue(0);
                    org.greenrobot.eventbus.EventBus.getDefault().post(eventBus);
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
