/*
 * Shows the selectable backgrounds in a RecyclerView, using the current background as the window's
 * backdrop. This activity is passed to ThemeAdapter as well as the adapter's selection listener.
 */
package com.tdtech.thoptvguide.thoptv.guide.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ThemeAdapter;
import app.util.BackgroundPrefs;

import com.tdtech.thoptvguide.thoptv.guide.R;

/**
 * Lists the backgrounds; a tap saves the chosen one and closes the screen (ThemeAdapter).
 */
public class ThemeListActivity extends AppCompatActivity implements ThemeAdapter.ThemeSelectionListener {
    public ThemeAdapter themeAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_list);
        getWindow().setBackgroundDrawableResource(new BackgroundPrefs(this).background());
        RecyclerView recyclerView = findViewById(R.id.rvThemes);
        // The activity goes in twice, as context and as the ThemeSelectionListener; the items come
        // from the static BackgroundPrefs.backgrounds list.
        this.themeAdapter = new ThemeAdapter(this, this, BackgroundPrefs.backgrounds);
        recyclerView.setAdapter(this.themeAdapter);
    }
}
