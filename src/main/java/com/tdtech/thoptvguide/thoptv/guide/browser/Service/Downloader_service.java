/*
 * onStartCommand adds the download to the parallel lists, starts it with PRDownloader and appends
 * its id last. Each download gets its own DownloadListener, which finds its row by looking up its
 * id in downloadIds. On completion, error or cancel, finish drops the URL and decrements the
 * counter, and once none remain the service stops. Other code, such as StopDownloadListener, reads
 * and edits the same static lists, so they must stay aligned by index.
 */
package com.tdtech.thoptvguide.thoptv.guide.browser.Service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.tdtech.thoptvguide.thoptv.guide.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Downloads the URL given as "key" into Downloads/<app_name>/, named "videoName" when given. The
 * static lists hold one entry per active download at the same index; every change is broadcast as
 * "downloadServcAdapter_" with CODE 1 (progress) or 2 (count changed).
 */
public class Downloader_service extends Service {
    /**
     * Holds the duplicate guard; finish removes from it by value, so the URL leaves even when its
     * indexed row is already gone.
     */
    public static ArrayList<String> downloadingUrls = new ArrayList<>();
    public static ArrayList<Integer> downloadIds = new ArrayList<>();
    public static ArrayList<String> fileNames = new ArrayList<>();
    public static ArrayList<String> fileUrls = new ArrayList<>();
    public static ArrayList<Integer> progressList = new ArrayList<>();
    public static ArrayList<Long> downloadedSizes = new ArrayList<>();
    public static ArrayList<Long> totalSizes = new ArrayList<>();
    public static ArrayList<String> downloadPaths = new ArrayList<>();
    /**
     * Counts started downloads not yet finished; finish stops the service when it falls to zero.
     */
    public static int activeDownloads = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("key");
        // A missing "key" extra also ends here and shows the same toast.
        if (url == null || downloadingUrls.contains(url)) {
            Toast.makeText(this, "this file is Already downlaoding", Toast.LENGTH_SHORT).show();
            return START_NOT_STICKY;
        }
        String name = intent.getStringExtra("videoName");
        String guessed = URLUtil.guessFileName(url, null, "video/mp4");
        // With a name, only the guessed extension is kept: name "Clip" and guessed "movie.mp4"
        // give "Clip" + ".mp4" = "Clip.mp4".
        String fileName = name == null ? guessed : name + guessed.substring(guessed.lastIndexOf("."));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name));
        // mkdirs also does nothing harmful when the folder already exists.
        dir.mkdirs();

        // The listener is made before the id exists; the id is stored on it once start returns.
        DownloadListener listener = new DownloadListener(url);
        // These seven lists get their entries before the download starts, so the row exists before
        // any listener can look for it.
        downloadingUrls.add(url);
        fileNames.add(fileName);
        fileUrls.add(url);
        progressList.add(0);
        downloadedSizes.add(0L);
        totalSizes.add(0L);
        // The full target path, the same folder and name PRDownloader is given.
        downloadPaths.add(new File(dir, fileName).getPath());
        activeDownloads++;
        // Listeners run on the main thread after this returns, so the id is in downloadIds by then.
        listener.id = PRDownloader.download(url, dir.getPath(), fileName)
                .setOnProgressListener(listener)
                .setOnCancelListener(listener)
                .start(listener);
        // Appended last, so its index equals the row the other lists just gained, which onProgress
        // and finish later find through indexOf(id).
        downloadIds.add(listener.id);
        // Code 2 tells receivers the number of rows changed.
        broadcast(2);
        return START_NOT_STICKY;
    }

    public void broadcast(int code) {
        sendBroadcast(new Intent("downloadServcAdapter_").putExtra("CODE", code));
    }

    public class DownloadListener implements OnProgressListener, OnDownloadListener, OnCancelListener {
        public final String url;
        public int id;

        public DownloadListener(String url) {
            this.url = url;
        }

        @Override
        public void onProgress(Progress progress) {
            // Looked up on every call because removing an earlier download shifts this row down.
            int index = downloadIds.indexOf(id);
            // The id is no longer listed once its row has been removed, so a late progress event
            // is dropped.
            if (index < 0) {
                return;
            }
            // 25,000,000 of 100,000,000 bytes gives 25 (multiplying by 100 first, in long, keeps
            // the precision); an unknown total of 0 or less shows 0.
            progressList.set(index, progress.totalBytes > 0 ? (int) (progress.currentBytes * 100 / progress.totalBytes) : 0);
            downloadedSizes.set(index, progress.currentBytes);
            totalSizes.set(index, progress.totalBytes);
            broadcast(1);
        }

        @Override
        public void onDownloadComplete() {
            Toast.makeText(Downloader_service.this, "Download completed", Toast.LENGTH_SHORT).show();
            finish(true);
        }

        @Override
        public void onError(Error error) {
            Toast.makeText(Downloader_service.this, "Download failed", Toast.LENGTH_SHORT).show();
            finish(true);
        }

        // StopDownloadListener has already taken this download out of the other lists.
        @Override
        public void onCancel() {
            finish(false);
        }

        /**
         * removeEntries is false only from onCancel; the URL guard, counter and broadcast run in
         * every case.
         */
        public void finish(boolean removeEntries) {
            int index = downloadIds.indexOf(id);
            if (removeEntries && index >= 0) {
                downloadIds.remove(index);
                fileNames.remove(index);
                fileUrls.remove(index);
                progressList.remove(index);
                downloadedSizes.remove(index);
                totalSizes.remove(index);
                downloadPaths.remove(index);
            }
            downloadingUrls.remove(url);
            activeDownloads--;
            broadcast(2);
            if (activeDownloads == 0) {
                stopSelf();
            }
        }
    }
}
