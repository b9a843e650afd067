/*
 * Opens the item menu as a popup anchored to the pressed button and routes the chosen entry to a
 * MenuItemHandler for the same adapter and item.
 */
package browser.ui;

import android.view.View;
import android.widget.PopupMenu;

import com.tdtech.thoptvguide.thoptv.guide.R;

import downloads.DownloadItem;

public class ItemMenuClickListener implements View.OnClickListener {
    public final DownloadsAdapter adapter;
    public final DownloadItem item;

    public ItemMenuClickListener(DownloadsAdapter downloadsAdapter, DownloadItem downloadItem) {
        this.adapter = downloadsAdapter;
        this.item = downloadItem;
    }

    @Override
    public void onClick(final View view) {
        PopupMenu popupMenu = new PopupMenu(adapter.activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.completed_list_item_menu, popupMenu.getMenu());
        popupMenu.show();
        // Set after show(), yet a choice can only arrive in a later click event.
        popupMenu.setOnMenuItemClickListener(new MenuItemHandler(adapter, item));
    }
}
