package browser.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.browser.InProgressFragment;

import com.tdtech.thoptvguide.thoptv.guide.browser.Service.Downloader_service;

import java.util.concurrent.Future;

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
                c4.b_2 queue = c4.b_2.a();
                e4.a_2 request = queue.b.get(intValue);
                if (request != null) {
                    request.p = 5;
                    Future future = request.f;
                    if (future != null) {
                        future.cancel(true);
                    }
                    ((y3.b_2) y3.a_2.a().b).d.execute(new e4.d_2(request));
                    String tempPath = c1.a_2.o(request.c, request.d);
                    int i2 = request.o;
                    ((y3.b_2) y3.a_2.a().b).c.execute(new f4.a_2(i2, tempPath));
                    queue.b.remove(Integer.valueOf(request.o));
                }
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
                InProgressFragment.progressAdapter.a.b();
            }
        }).setNegativeButton("Resume", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        }).create().show();
    }
}
