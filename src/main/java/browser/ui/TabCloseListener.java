/*
 * Removes the tab at the bound position. If no tabs remain it broadcasts "tabChoosed" with Key 2;
 * otherwise it points tabIndex at the last tab.
 */
package browser.ui;

import android.content.Intent;
import android.view.View;

import com.tdtech.thoptvguide.thoptv.guide.browser.Activities.BrowserMainActivity;

public class TabCloseListener implements View.OnClickListener {
    public final TabsAdapter adapter;
    public final int position;

    public TabCloseListener(TabsAdapter tabsAdapter, int position) {
        this.adapter = tabsAdapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        BrowserMainActivity.tabIndex = position;
        adapter.tabs.remove(position);
        if (adapter.tabs.size() == 0) {
            Intent intent = new Intent("tabChoosed");
            intent.putExtra("Key", 2);
            adapter.context.sendBroadcast(intent);
        } else {
            BrowserMainActivity.tabIndex = adapter.tabs.size() - 1;
        }
        // Rows after the removed one are rebound so their listeners pick up the shifted positions:
        // closing row 0 of 3 leaves rows 0 and 1 rebound.
        adapter.notifyItemRangeRemoved(position, 1);
        adapter.notifyItemRangeChanged(position, adapter.tabs.size());
    }
}
