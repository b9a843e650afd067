package browser.ui;

import android.content.Intent;
import android.view.View;

import com.tdtech.thoptvguide.thoptv.guide.browser.Activities.BrowserMainActivity;

import java.util.Objects;

public class TabCloseListener implements View.OnClickListener {
    public final TabsAdapter adapter;
    public final int position;

    public TabCloseListener(TabsAdapter tabsAdapter, int i) {
        this.adapter = tabsAdapter;
        this.position = i;
    }

    @Override
    public void onClick(final View view) {
        TabsAdapter tabsAdapter = this.adapter;
        int i = this.position;
        Objects.requireNonNull(tabsAdapter);
        BrowserMainActivity.tabIndex = i;
        // position was fixed when the row was bound, so it must still match the list when clicked.
        tabsAdapter.tabs.remove(i);
        // Closing the last tab broadcasts Key 2. Otherwise the last remaining tab becomes current,
        // not a neighbour of the closed one.
        if (tabsAdapter.tabs.size() == 0) {
            Intent intent = new Intent("tabChoosed");
            intent.putExtra("Key", 2);
            tabsAdapter.context.sendBroadcast(intent);
        } else {
            BrowserMainActivity.tabIndex = tabsAdapter.tabs.size() - 1;
        }
        tabsAdapter.notifyItemRangeRemoved(i, 1);
        tabsAdapter.notifyItemRangeChanged(i, tabsAdapter.tabs.size());
    }
}
