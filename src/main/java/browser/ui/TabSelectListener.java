/*
 * Marks the tapped tab as current in the static tabIndex and broadcasts "tabChoosed" with Key 1
 * and its position; a receiver elsewhere does the switch.
 */
package browser.ui;

import android.content.Intent;
import android.view.View;

import com.tdtech.thoptvguide.thoptv.guide.browser.Activities.BrowserMainActivity;

public class TabSelectListener implements View.OnClickListener {
    public final TabsAdapter adapter;
    public final int position;

    public TabSelectListener(TabsAdapter tabsAdapter, int position) {
        this.adapter = tabsAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("tabChoosed");
        intent.putExtra("Key", 1);
        intent.putExtra("position", position);
        BrowserMainActivity.tabIndex = position;
        adapter.context.sendBroadcast(intent);
    }
}
