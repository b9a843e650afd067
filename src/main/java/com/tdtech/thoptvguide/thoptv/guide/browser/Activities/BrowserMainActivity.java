package com.tdtech.thoptvguide.thoptv.guide.browser.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.browser.BrowserFragment;
import app.browser.CompletedDownloadsFragment;
import app.browser.InProgressFragment;
import app.webview.BrowserTabView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tdtech.thoptvguide.thoptv.guide.R;

import java.util.ArrayList;

/**
 * Shows the browser, the downloads in progress or the completed downloads in fragment_container,
 * as chosen in the bottom bar. The tabs are static, so they outlive the screen.
 */
public class BrowserMainActivity extends AppCompatActivity {
    public static ArrayList<BrowserTabView> tabs;
    public static int tabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_activity_main);
        BottomNavigationView navigation = findViewById(R.id.browser_navigation);
        // Each tap builds a new fragment, so returning to a tab starts it afresh rather than
        // resuming it.
        navigation.setOnItemSelectedListener(item -> {
            if (item.getItemId() == R.id.nav_browser_in_progress) {
                show(new InProgressFragment());
            } else if (item.getItemId() == R.id.nav_browser_completed) {
                show(new CompletedDownloadsFragment());
            } else {
                show(new BrowserFragment());
            }
            return true;
        });
        // After recreation the fragment manager restores the shown fragment; showing a fresh
        // browser here would replace it.
        if (savedInstanceState == null) {
            show(new BrowserFragment());
        }
    }

    public void show(Fragment fragment) {
        // A shown browser clears the static current tab in onDestroyView, and a replace would run
        // that after the new browser has set it, so the shown one goes first.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (shown instanceof BrowserFragment) {
            getSupportFragmentManager().beginTransaction().remove(shown).commitNow();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /** A page chosen in HistoryActiivity opens in a new tab. */
    @Override
    protected void onNewIntent(Intent intent) {
        // Reached because HistoryActiivity starts this activity with CLEAR_TOP and SINGLE_TOP
        // while it is already on the stack.
        super.onNewIntent(intent);
        // Intents without url, such as a plain relaunch, leave the current screen as it is.
        if (intent.hasExtra("url")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("addNewTab", true);
            bundle.putString("url", intent.getStringExtra("url"));
            Fragment fragment = new BrowserFragment();
            fragment.setArguments(bundle);
            show(fragment);
        }
    }
}
