package com.tdtech.thoptvguide.thoptv.guide.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.Util.MyApplication;

import app.listeners.LoadVideosRunnable;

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
        new Thread(new LoadVideosRunnable(this)).start();
        // Until a security question is recorded, a forgotten passcode could not be recovered.
        if (MyApplication.preferences.getString("answer", "").isEmpty()) {
            startActivity(new Intent(this, SecurityquestionActivity.class).putExtra("type", 0));
        }
    }
}
