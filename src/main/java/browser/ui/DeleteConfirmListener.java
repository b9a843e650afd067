package browser.ui;

import android.view.View;
import android.widget.Toast;

import downloads.DownloadItem;

public class DeleteConfirmListener implements View.OnClickListener {
    public final DownloadsAdapter adapter;
    public final DownloadItem item;

    public DeleteConfirmListener(DownloadsAdapter downloadsAdapter, DownloadItem downloadItem) {
        this.adapter = downloadsAdapter;
        this.item = downloadItem;
    }

    @Override
    public void onClick(View view) {
        if (!this.item.file.delete()) {
            Toast.makeText(this.adapter.activity, "Could not delete", Toast.LENGTH_SHORT).show();
            return;
        }
        this.adapter.items.remove(this.item);
        // While a search shows the filtered list, the full list drops the row too.
        this.adapter.host.files.remove(this.item);
        this.adapter.notifyDataSetChanged();
        // The empty view appears once the last item is gone.
        if (this.adapter.items.isEmpty() && !this.adapter.host.emptyView.isShown()) {
            this.adapter.host.emptyView.setVisibility(View.VISIBLE);
        }
        Toast.makeText(this.adapter.activity, "Deleted Permanantly", Toast.LENGTH_SHORT).show();
    }
}
