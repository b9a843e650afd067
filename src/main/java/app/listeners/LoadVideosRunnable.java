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

    /**
     * Lists files and reads media metadata, then hands the list to the UI thread through
     * runOnUiThread.
     */
    @Override
    public final void run() {

        try{
            ArrayList<MediaData> list = new ArrayList<>();
            // If the hidden folder is missing, nothing is posted, so the loading view stays
            // visible; HidevideoActivity creates the folder before this runs.
            if (new File(FolderPaths.hiddenDir).exists()) {
                File f[] = new File(FolderPaths.hiddenDir).listFiles();
                if (f != null) {
                    for (int i = 0; i < f.length; i++) {
                        MediaData muList = new MediaData();
                        muList.setName(f[i].getName());
                        muList.setPath(f[i].getPath());
                        muList.setFolder(f[i].getParentFile().getName());
                        // Size is stored as a byte count string. The added and modified dates both
                        // hold lastModified in epoch milliseconds.
                        muList.setLength(String.valueOf(f[i].length()));
                        muList.setAddeddate(String.valueOf(f[i].lastModified()));
                        muList.setModifieddate(String.valueOf(f[i].lastModified()));
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        String duration;
                        int width, height;
                        long millSecond;
                        try {
                            mmr.setDataSource(f[i].getPath());
                            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            width = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            height = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            millSecond = Integer.parseInt(duration);
                        } catch (RuntimeException e) {
                            // No readable duration or resolution: not a playable video, left out.
                            continue;
                        } finally {
                            mmr.release();
                        }

                        // For example, 3725000 ms gives 3725 s, 62 min and 1 h, shown as
                        // "01:02:05"; 65000 ms gives "01:05".
                        int seconds = (int) (millSecond / 1000);
                        int minutes = seconds / 60;
                        final int hours = minutes / 60;
                        seconds = (int) (seconds % 60);
                        minutes = (int) (minutes % 60);
                        String h = "";
                        // The hour part appears only when it is nonzero, padded to two digits
                        // below 10; 10 hours gives "10:00:00".
                        if (hours < 10 && hours != 0) {
                            h = "0" + hours + ":";
                        } else if (hours < 10) {
                            h = "";
                        } else {
                            h = hours + ":";
                        }
                        String m = "";
                        if (minutes < 10) {
                            m = "0" + minutes;
                        } else {
                            m = minutes + "";
                        }
                        String s = "";
                        if (seconds < 10) {
                            s = "0" + seconds;
                        } else {
                            s = "" + seconds;
                        }
                        duration = h + m + ":" + s;

                        String resolution = width + "\u00D7" + height;


                        muList.setResolution(resolution);
                        muList.setDuration(duration);
                        list.add(muList);

                    }
                }
                activity.runOnUiThread(new ShowVideoListRunnable(activity, list));


            }
        }catch (Throwable thrown){
            // Every Throwable, checked ones included, leaves run unwrapped.
            throw rethrow(thrown);
        }


    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown as is. The return type lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }


}
