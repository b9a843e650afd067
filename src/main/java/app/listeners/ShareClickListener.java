/*
 * Shares the activity's current file through the system chooser. Names containing ".mp4" are sent
 * as a video/mp4 stream. Any other file is first inserted into the MediaStore image collection,
 * then sent as an image stream with a text line holding this app's Play Store link. A missing
 * chooser target for video, or any exception on the image path, shows a toast.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tdtech.thoptvguide.thoptv.guide.Activity.FullViewDataActivity;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {
    public final FullViewDataActivity activity;

    public ShareClickListener(FullViewDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FullViewDataActivity activity = this.activity;
        if (activity.files.get(activity.position).getName().contains(".mp4")) {
            Context context = activity;
            String path = activity.files.get(activity.position).getPath();
            // The file is shared as the app's FileProvider content Uri, which the read-grant flag
            // lets the receiving app open.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/mp4");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(Intent.createChooser(intent, "Share Video using"));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No application found to open this file.", Toast.LENGTH_LONG).show();
            }
        } else {
            Context context = activity;
            String path = activity.files.get(activity.position).getPath();
            String storeLink = "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName();
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Download Video Player App" + storeLink);
                intent.putExtra(Intent.EXTRA_STREAM,
                        Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), path, "", null)));
                intent.setType("image/*");
                context.startActivity(Intent.createChooser(intent, "Share Image"));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Could not share this file.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
