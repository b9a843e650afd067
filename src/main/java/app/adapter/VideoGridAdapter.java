/*
 * Binds the all-videos list to row or grid cells, chosen by viewType, that show the thumbnail,
 * title, formatted size, duration and modified date. A cell tap goes through
 * VideoGridClickListener, which shows the interstitial and hands the holder to PlaybackCallback.
 * The option button opens a popup menu: its hide item moves the file into FolderPaths.hiddenDir
 * and records it in PageCache's Hide table, and any other item deletes the file. On success the
 * row is removed and a type 1 VideoTabEvent is posted on the EventBus.
 */
package app.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tdtech.thoptvguide.thoptv.guide.Model.VideoTabEvent;
import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.VideoPlayer.MediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import app.ads.AdManager;
import app.cache.PageCache;
import app.util.FileSizeFormatter;
import config.FolderPaths;

/**
 * The all-videos tab: rows (viewType 0) or grid cells with title, size, duration, date and
 * thumbnail. A tap plays the list from that video; the menu hides or deletes the video.
 */
public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.VideoGridViewHolder> {
    public Activity activity;
    public ArrayList<MediaData> videos;
    /**
     * 0 selects the row layout item_video, and any other value selects item_video_grid.
     */
    public int viewType;
    /**
     * One database helper per adapter; hide asks it for a writable database only when it records a
     * video.
     */
    public final PageCache cache;
    public LayoutInflater inflater;

    /**
     * Looks up each child view once per inflated cell, so binding only sets values.
     */
    public class VideoGridViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, dateView, sizeView, durationView;
        public ImageView thumbView, optionView;

        public VideoGridViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.video_title);
            this.dateView = view.findViewById(R.id.video_date);
            this.sizeView = view.findViewById(R.id.video_size);
            this.durationView = view.findViewById(R.id.duration);
            this.thumbView = view.findViewById(R.id.video_thumb);
            this.optionView = view.findViewById(R.id.video_option);
        }
    }

    /** Row tap: the player opens once the interstitial is done. */
    public static class VideoGridClickListener implements View.OnClickListener {
        public final VideoGridAdapter adapter;
        public final VideoGridViewHolder holder;

        public VideoGridClickListener(VideoGridAdapter adapter, VideoGridViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // The interstitial's completion callback receives the holder itself rather than a
            // fixed position.
            AdManager.getInstance(adapter.activity).showInterstitial(new PlaybackCallback(this, holder));
        }
    }

    public VideoGridAdapter(Activity activity, ArrayList<MediaData> videos, int viewType) {
        this.activity = activity;
        this.videos = videos;
        this.viewType = viewType;
        this.cache = new PageCache(activity);
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public VideoGridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoGridViewHolder(this.inflater.inflate(this.viewType == 0 ? R.layout.item_video : R.layout.item_video_grid, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(VideoGridViewHolder holder, int i) {
        MediaData data = this.videos.get(i);
        Glide.with(this.activity).load(data.getPath()).into(holder.thumbView);
        holder.titleView.setText(data.getName());
        // getLength must hold a whole number of bytes as text, or Long.parseLong throws
        // NumberFormatException.
        holder.sizeView.setText(FileSizeFormatter.format(Long.parseLong(data.getLength())));
        holder.durationView.setText(data.getDuration());
        // getModifieddate is read as milliseconds since the epoch and shown as day/month/year in
        // the device's time zone.
        holder.dateView.setText(DateFormat.format("dd/MM/yyyy", new Date(Long.parseLong(data.getModifieddate()))).toString());
        holder.itemView.setOnClickListener(new VideoGridClickListener(this, holder));
        holder.optionView.setOnClickListener(view -> {
            PopupMenu menu = new PopupMenu(this.activity, view);
            menu.inflate(R.menu.video_menu);
            menu.setOnMenuItemClickListener(item -> {
                // The position is taken when the menu item is picked, so rows removed before then
                // can't shift it onto another video.
                int position = holder.getAdapterPosition();
                File file = new File(this.videos.get(position).getPath());
                // Any item other than menu_v_hide deletes the file. Either way, the row is removed
                // only when the move or the delete returns true.
                if (item.getItemId() == R.id.menu_v_hide ? hide(file) : file.delete()) {
                    this.videos.remove(position);
                    // The entry is removed from videos before notifyItemRemoved, so getItemCount
                    // already matches the change being notified.
                    notifyItemRemoved(position);
                    // The other tabs read storage again.
                    VideoTabEvent event = new VideoTabEvent();
                    // Type 1 makes FirstTabFragment and its subclasses re-read
                    // HomeActivity.folders and rebuild their lists.
                    event.setType(1);
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                }
                return true;
            });
            menu.show();
        });
    }

    /**
     * Moves the file into the hidden folder and records its name and original folder in the Hide
     * table, "'" written as "@#".
     */
    public boolean hide(File file) {
        File dir = new File(FolderPaths.hiddenDir);
        // The result of mkdirs is not checked: it is false when the folder already exists, and a
        // folder that is still missing makes renameTo fail below.
        dir.mkdirs();
        File target = new File(dir, file.getName());
        // A hidden video of the same name is kept; this one stays where it is.
        if (target.exists()) {
            Toast.makeText(this.activity, "A hidden video has this name already", Toast.LENGTH_SHORT).show();
            return false;
        }
        // File.renameTo returns false instead of throwing, for example when the source and target
        // are on different file systems; the row then stays in the list.
        if (!file.renameTo(target)) {
            return false;
        }
        ContentValues values = new ContentValues();
        // Both columns get the same "'" to "@#" substitution, so code reading the table has to
        // reverse it in both.
        values.put("hide_name", file.getName().replace("'", "@#"));
        values.put("hide_path", file.getParent().replace("'", "@#"));
        // A Hide row is added only after the move has succeeded.
        this.cache.getWritableDatabase().insert("Hide", null, values);
        return true;
    }
}
