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

/**
 * Lists completed downloads. Selection state is kept in static fields of
 * CompletedDownloadsFragment, not in the adapter.
 */
public class DownloadsAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public CompletedDownloadsFragment host;
    public ArrayList<DownloadItem> items;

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
            this.fileNameView = (TextView) view.findViewById(R.id.list_item_completed_tv_download_file_name);
            this.sizeView = (TextView) view.findViewById(R.id.list_item_completed_tv_total_size);
            this.thumbnail = (ImageView) view.findViewById(R.id.list_item_completed_iv_thumbnail);
            this.lengthView = (TextView) view.findViewById(R.id.list_item_completed_tv_video_length);
            this.menuButton = (ImageView) view.findViewById(R.id.list_item_completed_item_menu);
            this.container = (LinearLayout) view.findViewById(R.id.complete_downloads_list_item_ll_comtainer);
            this.checkBox = (CheckBox) view.findViewById(R.id.list_item_completed_check_box);
        }
    }

    public DownloadsAdapter(Activity activity2, ArrayList<DownloadItem> arrayList, CompletedDownloadsFragment completedDownloadsFragment) {
        this.activity = activity2;
        this.items = arrayList;
        this.host = completedDownloadsFragment;
        completedDownloadsFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DownloadViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.browser_item_downloaded, viewGroup, false));
    }

    /**
     * Rebinds row i. In selection mode the checkbox replaces the menu button and mirrors
     * selectedItems.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final DownloadViewHolder downloadViewHolder = (DownloadViewHolder) viewHolder;
        final DownloadItem downloadItem = this.items.get(i);
        if (CompletedDownloadsFragment.selectionActive) {
            downloadViewHolder.checkBox.setVisibility(View.VISIBLE);
            downloadViewHolder.menuButton.setVisibility(View.GONE);
            if (CompletedDownloadsFragment.selectedItems.contains(downloadItem)) {
                downloadViewHolder.checkBox.setChecked(true);
            } else {
                downloadViewHolder.checkBox.setChecked(false);
            }
        } else {
            downloadViewHolder.checkBox.setVisibility(View.GONE);
            // Cleared here because a recycled row may still be checked from an earlier selection.
            downloadViewHolder.checkBox.setChecked(false);
            downloadViewHolder.menuButton.setVisibility(View.VISIBLE);
        }
        // Matching runs against a lower-cased, accent-free copy of the name, so filter must be
        // lower case to find anything.
        if (this.filter.length() > 0) {
            downloadViewHolder.fileNameView.setText(highLightText(this.filter, downloadItem.name));
        } else {
            downloadViewHolder.fileNameView.setText(downloadItem.name);
        }
        long longValue = downloadItem.duration.longValue();
        // Duration millis are shown as minutes:seconds, with hours not split out. For example,
        // 125000 gives "02:05" and 3725000 gives "62:05". duration must not be null.
        downloadViewHolder.lengthView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(longValue), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(longValue) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(longValue)))));
        Activity activity2 = this.activity;
        String path = downloadItem.file.getPath();
        ImageView imageView = downloadViewHolder.thumbnail;
        Glide.with(activity2).load(path).centerCrop().placeholder(-16776961).into(imageView);
        // Size is shown in units of 1048576 bytes with two decimals, so 5242880 bytes shows
        // "5.00MB". DecimalFormat follows the default locale, so the separator may be a comma.
        String format = new DecimalFormat("0.00").format(((double) downloadItem.size) / 1048576.0d);
        downloadViewHolder.sizeView.setText(format + "MB");
        downloadViewHolder.menuButton.setOnClickListener(new ItemMenuClickListener(this, downloadItem));
        downloadViewHolder.container.setOnClickListener(new ItemClickListener(this, downloadItem, downloadViewHolder));
        // Long presses are handled by the host fragment itself.
        downloadViewHolder.container.setOnLongClickListener(this.host);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
    /**
     * Empty means no highlighting. It must not be null, since bind calls length() on it.
     */
    public String filter = "";

    /** The lower-cased, accent-free copy of a name that the filter is matched against. */
    public static String normalize(String name) {
        return Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
    }

    // Colors every match of the filter within the accent-stripped, lower-cased name
    private CharSequence highLightText(String str, String str2) {
        if (str == null || str.equalsIgnoreCase("")) {
            return str2;
        }
        // Offsets found in the normalized copy are applied to the original text. When the original
        // holds separate combining marks, the copy is shorter and spans shift, so Math.min keeps
        // them within its length.
        String replaceAll = normalize(str2);
        int indexOf2 = replaceAll.indexOf(str);
        if (indexOf2 >= 0) {
            SpannableString spannableString = new SpannableString(str2);
            while (indexOf2 >= 0) {
                int min = Math.min(indexOf2, str2.length());
                int min2 = Math.min(str.length() + indexOf2, str2.length());
                spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), min, min2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching on from the end of the last match keeps matches apart. For example,
                // "aa" in "aaaa" marks 0-2 and 2-4.
                indexOf2 = replaceAll.indexOf(str, indexOf2 + str.length());
            }
            return spannableString;
        }
        return str2;
    }
}
