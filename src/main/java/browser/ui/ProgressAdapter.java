/*
 * Lists running downloads from Downloader_service's static lists, read in parallel: index i of
 * fileNames, progressList, downloadedSizes, totalSizes and downloadIds all describe the same
 * download. The row count comes from downloadIds, so the other lists must be at least as long.
 * Each bind gives a StopDownloadListener the row's download id and position.
 */
package browser.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.FileSizeFormatter;
import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.browser.Service.Downloader_service;

/**
 * One row per active download, read from Downloader_service's lists at the row's index: name,
 * progress, sizes and a stop button.
 */
public class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.ProgressViewHolder> {
    public Activity context;

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public TextView fileNameView;
        public ProgressBar progressBar;
        public TextView sizeView;
        public ImageView stopButton;

        public ProgressViewHolder(View view) {
            super(view);
            fileNameView = view.findViewById(R.id.tv_progress_file_name);
            progressBar = view.findViewById(R.id.pb_progress);
            sizeView = view.findViewById(R.id.tv_progress_size);
            stopButton = view.findViewById(R.id.ib_progress_stop);
        }
    }

    public ProgressAdapter(Activity activity) {
        context = activity;
    }

    @Override
    public ProgressViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ProgressViewHolder(LayoutInflater.from(context).inflate(R.layout.browser_item_progress, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ProgressViewHolder holder, int position) {
        holder.fileNameView.setText(Downloader_service.fileNames.get(position));
        holder.progressBar.setProgress(Downloader_service.progressList.get(position));
        // For example, progress 45 with 1572864 of 3145728 bytes reads "45%  1.5 MB / 3 MB".
        holder.sizeView.setText(Downloader_service.progressList.get(position) + "%  " + FileSizeFormatter.format(Downloader_service.downloadedSizes.get(position)) + " / " + FileSizeFormatter.format(Downloader_service.totalSizes.get(position)));
        // The listener gets the id and the bind-time position; rebinding after the lists change
        // gives it fresh ones.
        holder.stopButton.setOnClickListener(new StopDownloadListener(this, Downloader_service.downloadIds.get(position), position));
    }

    @Override
    public int getItemCount() {
        // downloadIds alone sets the row count.
        return Downloader_service.downloadIds.size();
    }
}
