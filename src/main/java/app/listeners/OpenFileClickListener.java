/*
 * On click, hands the path of the activity's current file to FileSizeFormatter.openFile, together
 * with a flag. The flag is true when the file name contains ".mp4" anywhere and false otherwise.
 */
package app.listeners;

import android.view.View;

import com.tdtech.thoptvguide.thoptv.guide.Activity.FullViewDataActivity;

import app.util.FileSizeFormatter;

public final class OpenFileClickListener implements View.OnClickListener {
    public final FullViewDataActivity activity;

    public OpenFileClickListener(FullViewDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FullViewDataActivity activity = this.activity;
        FullViewDataActivity context;
        String path;
        boolean isVideo;
        // This uses contains, not endsWith, so a name with ".mp4" in the middle is also treated as
        // video.
        if (activity.files.get(activity.position).getName().contains(".mp4")) {
            context = activity;
            path = activity.files.get(activity.position).getPath();
            isVideo = true;
        } else {
            context = activity;
            path = activity.files.get(activity.position).getPath();
            isVideo = false;
        }
        FileSizeFormatter.openFile(context, path, isVideo);
    }
}
