/*
 * Builds the history screen from BrowserTabView.getHistory and sends a tapped page back to
 * BrowserMainActivity as the "url" extra; that activity's onNewIntent then opens it through a
 * BrowserFragment with addNewTab set.
 */
package com.tdtech.thoptvguide.thoptv.guide.browser.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.webview.BrowserTabView;
import com.tdtech.thoptvguide.thoptv.guide.R;

import java.util.ArrayList;

/** The pages the browser tabs have visited, newest first; choosing one opens it in a new tab. */
public class HistoryActiivity extends AppCompatActivity {
    public ListView historyList;
    public ArrayList<String> pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_activity_history);
        setTitle("History");
        pages = BrowserTabView.getHistory(this);
        historyList = findViewById(R.id.lv_history);
        // The adapter shows pages in the same order, so the click position indexes straight into
        // pages.
        historyList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, pages));
        historyList.setOnItemClickListener((parent, view, position, id) -> {
            // With CLEAR_TOP and SINGLE_TOP, a BrowserMainActivity already in the task is brought
            // back and gets this intent in onNewIntent rather than a second instance being
            // created.
            startActivity(new Intent(this, BrowserMainActivity.class).putExtra("url", pages.get(position))
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        });
    }
}
