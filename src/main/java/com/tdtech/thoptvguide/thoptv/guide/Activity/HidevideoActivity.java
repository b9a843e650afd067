package com.tdtech.thoptvguide.thoptv.guide.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.Util.MyApplication;

import java.io.File;

import app.listeners.LoadVideosRunnable;
import config.FolderPaths;

/**
 * The vault's list of hidden videos, loaded on a worker thread.
 */
public class HidevideoActivity extends AppCompatActivity {
    public static RecyclerView recyclerView;
    public static TextView emptyView;
    public ProgressBar loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidevideo);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.emptyView);
        loadingView = findViewById(R.id.loadingView);
        // The loader posts nothing for a missing folder, so an empty vault needs it to exist.
        new File(FolderPaths.hiddenDir).mkdirs();
        // Started after the folder is made, so the loader never sees it missing on a first run.
        new Thread(new LoadVideosRunnable(this)).start();
        // Until a security question is recorded, a forgotten passcode could not be recovered.
        if (MyApplication.preferences.getString("answer", "").isEmpty()) {
            // Type 0 records a question; the vault list keeps loading behind that screen.
            startActivity(new Intent(this, SecurityquestionActivity.class).putExtra("type", 0));
        }
    }
}
