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

/**
 * Outside selection mode a tap opens the file. Inside it, a tap toggles the row's selection.
 */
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
            Intent intent = new Intent("android.intent.action.VIEW");
            File file = this.item.file;
            // guessContentTypeFromName returns null for unknown extensions, which leaves the type
            // unset.
            intent.setDataAndType(Uri.fromFile(file), URLConnection.guessContentTypeFromName(file.getName()));
            intent.addFlags(1);
            intent.addFlags(268435456);
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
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
            // The count and selectedItems are changed together so they stay equal. The checkbox
            // state decides which way to toggle.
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
