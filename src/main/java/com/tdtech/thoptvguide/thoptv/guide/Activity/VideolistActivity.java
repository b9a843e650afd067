/*
 * Shows one folder's videos in a three-column grid under a header row. The Folder comes from the
 * "data" extra, and its name becomes the title. Its video list feeds HeaderAdapter, and
 * HeaderSpanSizeLookup decides how many of the three columns each position takes.
 */
package com.tdtech.thoptvguide.thoptv.guide.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tdtech.thoptvguide.thoptv.guide.Model.Folder;
import com.tdtech.thoptvguide.thoptv.guide.R;

import app.adapter.HeaderAdapter;
import app.listeners.HeaderSpanSizeLookup;

/**
 * A folder's videos (the "data" extra) in a three-column grid under a header row.
 */
public class VideolistActivity extends AppCompatActivity {
    public Folder folder;
    public RecyclerView recyclerView;
    public HeaderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_list);
        // Assumes the sender put a Folder under "data"; a missing extra leaves folder null, and
        // getName fails on the next line.
        folder = (Folder) getIntent().getSerializableExtra("data");
        setTitle(folder.getName());
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new HeaderAdapter(this, folder.getMedia_data());
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // Works out each position's span out of the three columns, given the adapter that holds
        // the header row.
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, adapter));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
