/*
 * Handles a tap on a download row. Outside selection mode it opens the file through a chooser. In
 * selection mode it toggles the row's checkbox, keeps the fragment's static selectedItems and
 * selectedCount in step, and refreshes the action mode title.
 */
package browser.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;

import app.browser.CompletedDownloadsFragment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URLConnection;

import downloads.DownloadItem;

public class ItemClickListener implements View.OnClickListener {
    public final DownloadsAdapter adapter;
    public final DownloadsAdapter.DownloadViewHolder holder;
    public final DownloadItem item;

    public ItemClickListener(DownloadsAdapter downloadsAdapter, DownloadItem downloadItem, DownloadsAdapter.DownloadViewHolder downloadViewHolder) {
        this.adapter = downloadsAdapter;
        this.item = downloadItem;
        this.holder = downloadViewHolder;
    }

    @Override
    public void onClick(View view) {
        if (!CompletedDownloadsFragment.selectionActive) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = this.item.file;
            // The type is guessed from the file name's extension; URLConnection returns null when
            // it knows none, which leaves the intent untyped.
            intent.setDataAndType(Uri.fromFile(file), URLConnection.guessContentTypeFromName(file.getName()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
                    this.adapter.activity.startActivity(Intent.createChooser(intent, "Choose from the list to continue.."));
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } else {
                this.adapter.activity.startActivity(Intent.createChooser(intent, "Choose from the list to continue.."));
            }
        } else if (this.holder.checkBox.isChecked()) {
            this.holder.checkBox.setChecked(false);
            CompletedDownloadsFragment.selectedCount--;
            CompletedDownloadsFragment.selectedItems.remove(this.item);
            this.adapter.host.updateActionModeTitle();
        } else {
            this.holder.checkBox.setChecked(true);
            CompletedDownloadsFragment.selectedCount++;
            CompletedDownloadsFragment.selectedItems.add(this.item);
            this.adapter.host.updateActionModeTitle();
        }
    }
}
