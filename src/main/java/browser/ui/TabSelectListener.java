package browser.ui;

import android.content.Intent;
import android.view.View;

import com.tdtech.thoptvguide.thoptv.guide.browser.Activities.BrowserMainActivity;

import java.util.Objects;

public class TabSelectListener implements View.OnClickListener {
    public final TabsAdapter adapter;
    public final int position;

    public TabSelectListener(TabsAdapter tabsAdapter, int i) {
        this.adapter = tabsAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        TabsAdapter tabsAdapter = this.adapter;
        int i = this.position;
        Objects.requireNonNull(tabsAdapter);
        // Key 1 marks a selection on the "tabChoosed" broadcast. tabIndex is updated before the
        // broadcast is sent.
        Intent intent = new Intent("tabChoosed");
        intent.putExtra("Key", 1);
        intent.putExtra("position", i);
        BrowserMainActivity.tabIndex = i;
        tabsAdapter.context.sendBroadcast(intent);
    }
}
