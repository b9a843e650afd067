package browser.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.browser.InProgressFragment;

import com.tdtech.thoptvguide.thoptv.guide.browser.Service.Downloader_service;

import com.downloader.PRDownloader;

public class StopDownloadListener implements View.OnClickListener {
    public final ProgressAdapter adapter;
    public final Integer taskId;
    public final int position;

    public StopDownloadListener(ProgressAdapter carouselAdapter, Integer num, int i) {
        this.adapter = carouselAdapter;
        this.taskId = num;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Nothing is stopped until STOP is confirmed. "Resume" only closes the dialog.
        new AlertDialog.Builder(this.adapter.context, android.R.style.Theme_Material_Dialog_Alert).setTitle("Stop Downloading").setMessage("Are you sure ?").setPositiveButton("STOP", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Unboxing throws if taskId is null.
                int intValue = StopDownloadListener.this.taskId;
                PRDownloader.cancel(intValue);
                // The seven Downloader_service lists are indexed alike, so each must lose the same
                // position or later entries misalign. position is an int, so remove(int index) is
                // used, not remove(Object).
                Downloader_service.downloadIds.remove(StopDownloadListener.this.position);
                Downloader_service.fileNames.remove(StopDownloadListener.this.position);
                Downloader_service.fileUrls.remove(StopDownloadListener.this.position);
                Downloader_service.progressList.remove(StopDownloadListener.this.position);
                Downloader_service.downloadedSizes.remove(StopDownloadListener.this.position);
                Downloader_service.totalSizes.remove(StopDownloadListener.this.position);
                Downloader_service.downloadPaths.remove(StopDownloadListener.this.position);
                InProgressFragment.progressAdapter.notifyDataSetChanged();
            }
        }).setNegativeButton("Resume", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        }).create().show();
    }
}
