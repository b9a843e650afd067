/*
 * Scans FolderPaths.hiddenDir and builds a MediaData for each file from which
 * MediaMetadataRetriever can read a duration, width and height. It formats that duration as text
 * and hands the finished list to ShowVideoListRunnable through runOnUiThread. Any Throwable
 * escaping the scan is rethrown unchanged.
 */
package app.listeners;

import android.media.MediaMetadataRetriever;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HidevideoActivity;
import com.tdtech.thoptvguide.thoptv.guide.VideoPlayer.MediaData;

import java.io.File;
import java.util.ArrayList;

import config.FolderPaths;

/**
 * Reads the hidden videos with their duration and resolution, then shows them on the UI thread.
 */
public final class LoadVideosRunnable implements Runnable {
    public final HidevideoActivity activity;

    public LoadVideosRunnable(HidevideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        try{
            ArrayList<MediaData> list = new ArrayList<>();
            // If the hidden folder is missing, nothing is posted, so the loading view stays
            // visible; HidevideoActivity creates the folder before this runs.
            if (new File(FolderPaths.hiddenDir).exists()) {
                // listFiles returns null when the directory cannot be read. The list then stays
                // empty, and the empty view is shown.
                File files[] = new File(FolderPaths.hiddenDir).listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        MediaData video = new MediaData();
                        video.setName(files[i].getName());
                        video.setPath(files[i].getPath());
                        video.setFolder(files[i].getParentFile().getName());
                        // Size is stored as a decimal string of bytes. Both dates are decimal
                        // strings of epoch milliseconds, and both come from lastModified.
                        video.setLength(String.valueOf(files[i].length()));
                        video.setAddeddate(String.valueOf(files[i].lastModified()));
                        video.setModifieddate(String.valueOf(files[i].lastModified()));
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        String duration;
                        int width, height;
                        long durationMs;
                        try {
                            retriever.setDataSource(files[i].getPath());
                            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            durationMs = Integer.parseInt(duration);
                        } catch (RuntimeException e) {
                            // No readable duration or resolution: not a playable video, left out.
                            continue;
                        } finally {
                            // release runs in finally, so it also runs on the skip path, because
                            // continue leaves through the finally block.
                            retriever.release();
                        }

                        // Example: 3725000 ms gives 3725 s, 62 min and 1 h, then 5 s and 2 min
                        // after the modulo steps, so the text is "01:02:05". 65000 ms gives
                        // "01:05", with no hour part.
                        int seconds = (int) (durationMs / 1000);
                        int minutes = seconds / 60;
                        final int hours = minutes / 60;
                        seconds = (int) (seconds % 60);
                        minutes = (int) (minutes % 60);
                        String hourText = "";
                        // Hours 1 to 9 get a leading zero, zero hours are left out, and 10 or more
                        // are written as they are.
                        if (hours < 10 && hours != 0) {
                            hourText = "0" + hours + ":";
                        } else if (hours < 10) {
                            hourText = "";
                        } else {
                            hourText = hours + ":";
                        }
                        String minuteText = "";
                        if (minutes < 10) {
                            minuteText = "0" + minutes;
                        } else {
                            minuteText = minutes + "";
                        }
                        String secondText = "";
                        if (seconds < 10) {
                            secondText = "0" + seconds;
                        } else {
                            secondText = "" + seconds;
                        }
                        duration = hourText + minuteText + ":" + secondText;

                        // Width and height are joined by one separator character.
                        String resolution = width + "\u00D7" + height;


                        video.setResolution(resolution);
                        video.setDuration(duration);
                        list.add(video);

                    }
                }
                // This is posted even when the list is empty, so the loading view is replaced in
                // that case too.
                activity.runOnUiThread(new ShowVideoListRunnable(activity, list));


            }
        }catch (Throwable thrown){
            throw rethrow(thrown);
        }


    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable object is thrown whatever
        // its type. At the call site T is inferred as an unchecked type.
        throw (T) thrown;
    }


}
