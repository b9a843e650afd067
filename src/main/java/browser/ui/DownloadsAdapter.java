/*
 * Shows completed downloads as RecyclerView rows backed by the items list, which the delete
 * listener edits in place. Each bind reads the fragment's static selection state to choose between
 * checkbox and menu button, highlights the current filter in the name, and fills duration, size
 * and a Glide thumbnail from the item's file. Taps and menu presses go to new listener objects and
 * long presses to the host fragment, so most behaviour lives outside this class.
 */
package browser.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.browser.CompletedDownloadsFragment;

import com.tdtech.thoptvguide.thoptv.guide.R;

import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import downloads.DownloadItem;

public class DownloadsAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public CompletedDownloadsFragment host;
    /**
     * Row positions index straight into this list; the delete listener removes from it and then
     * calls notifyDataSetChanged.
     */
    public ArrayList<DownloadItem> items;

    /**
     * Looks up each row's views once so that later binds reuse them.
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView fileNameView;
        public LinearLayout container;
        public TextView lengthView;
        public ImageView menuButton;
        public TextView sizeView;
        public ImageView thumbnail;

        public DownloadViewHolder(View view) {
            super(view);
            this.fileNameView = view.findViewById(R.id.list_item_completed_tv_download_file_name);
            this.sizeView = view.findViewById(R.id.list_item_completed_tv_total_size);
            this.thumbnail = view.findViewById(R.id.list_item_completed_iv_thumbnail);
            this.lengthView = view.findViewById(R.id.list_item_completed_tv_video_length);
            this.menuButton = view.findViewById(R.id.list_item_completed_item_menu);
            this.container = view.findViewById(R.id.complete_downloads_list_item_ll_comtainer);
            this.checkBox = view.findViewById(R.id.list_item_completed_check_box);
        }
    }

    public DownloadsAdapter(Activity activity, ArrayList<DownloadItem> items, CompletedDownloadsFragment host) {
        this.activity = activity;
        this.items = items;
        this.host = host;
        host.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DownloadViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.browser_item_downloaded, viewGroup, false));
    }

    /**
     * Rebinds a row. In selection mode the checkbox replaces the menu button and mirrors
     * selectedItems.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final DownloadViewHolder holder = (DownloadViewHolder) viewHolder;
        final DownloadItem downloadItem = this.items.get(position);
        if (CompletedDownloadsFragment.selectionActive) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.menuButton.setVisibility(View.GONE);
            if (CompletedDownloadsFragment.selectedItems.contains(downloadItem)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
            // Unchecked even while hidden, because a recycled holder may still carry the check
            // from another row.
            holder.checkBox.setChecked(false);
            holder.menuButton.setVisibility(View.VISIBLE);
        }
        if (this.filter.length() > 0) {
            holder.fileNameView.setText(highLightText(this.filter, downloadItem.name));
        } else {
            holder.fileNameView.setText(downloadItem.name);
        }
        long durationMs = downloadItem.duration.longValue();
        // Whole minutes, then the seconds left over: 125,000 ms gives 2 and 125 - 120 = 5, shown
        // as "02:05"; minutes are not capped, so 3,725,000 ms shows "62:05".
        holder.lengthView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(durationMs), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs)))));
        Activity activity2 = this.activity;
        String path = downloadItem.file.getPath();
        ImageView imageView = holder.thumbnail;
        Glide.with(activity2).load(path).centerCrop().placeholder(-16776961).into(imageView);
        // Bytes over 1,048,576: 5,242,880 bytes shows as "5.00MB".
        String sizeText = new DecimalFormat("0.00").format(((double) downloadItem.size) / 1048576.0d);
        holder.sizeView.setText(sizeText + "MB");
        // New listeners are made on every bind so that a recycled row acts on the item it now
        // shows.
        holder.menuButton.setOnClickListener(new ItemMenuClickListener(this, downloadItem));
        holder.container.setOnClickListener(new ItemClickListener(this, downloadItem, holder));
        // Long presses go to the host fragment itself, which serves as the long-click listener.
        holder.container.setOnLongClickListener(this.host);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
    /**
     * Must stay non-null, since binding calls length() on it; highLightText looks for it unchanged
     * inside the normalized name, so it matches only if it is already lower-case and accent-free.
     */
    public String filter = "";

    /** The lower-cased, accent-free copy of a name that the filter is matched against. */
    public static String normalize(String name) {
        // NFD splits an accented letter into its base and combining marks, which the pattern then
        // removes: "Café" becomes "cafe".
        return Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
    }

    // Colors every match of the filter within the accent-stripped, lower-cased name
    private CharSequence highLightText(String filter, String name) {
        if (filter == null || filter.equalsIgnoreCase("")) {
            return name;
        }
        String normalizedName = normalize(name);
        int matchStart = normalizedName.indexOf(filter);
        if (matchStart >= 0) {
            SpannableString spannableString = new SpannableString(name);
            while (matchStart >= 0) {
                // Offsets come from the normalized text but are applied to the original name, so
                // both ends are clamped to the name's length. Example: "Café Clip" with filter
                // "clip" matches at 5 and colors 5 to 9.
                int start = Math.min(matchStart, name.length());
                int end = Math.min(filter.length() + matchStart, name.length());
                spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching resumes after the whole match, so overlaps are skipped: "aa" in "aaa"
                // colors only 0 to 2.
                matchStart = normalizedName.indexOf(filter, matchStart + filter.length());
            }
            return spannableString;
        }
        return name;
    }
}
