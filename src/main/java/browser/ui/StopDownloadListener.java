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

    public StopDownloadListener(ProgressAdapter adapter, Integer taskId, int position) {
        this.adapter = adapter;
        this.taskId = taskId;
        this.position = position;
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
                // position or later entries misalign. The download's index now, not the row's when
                // drawn: a download that finished meanwhile has left the lists. An int, so
                // remove(int index) is used, not remove(Object).
                int index = Downloader_service.downloadIds.indexOf(StopDownloadListener.this.taskId);
                if (index < 0)
                    return;
                Downloader_service.downloadIds.remove(index);
                Downloader_service.fileNames.remove(index);
                Downloader_service.fileUrls.remove(index);
                Downloader_service.progressList.remove(index);
                Downloader_service.downloadedSizes.remove(index);
                Downloader_service.totalSizes.remove(index);
                Downloader_service.downloadPaths.remove(index);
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
