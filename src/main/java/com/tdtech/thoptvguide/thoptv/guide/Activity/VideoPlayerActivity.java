/*
 * Plays a list of MediaData in a VideoStanderd view, starting at a chosen index. createIntent
 * packs the list and index, and onCreate unpacks them. The Jzvd static calls tie playback to the
 * activity's lifecycle: they pause and resume with the activity, release everything on destroy,
 * and let the player use Back first.
 */
package com.tdtech.thoptvguide.thoptv.guide.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.VideoPlayer.MediaData;
import com.tdtech.thoptvguide.thoptv.guide.VideoPlayer.VideoStanderd;

import java.util.ArrayList;

import app.listeners.VideoPlayerCallbackListener;
import cn.jzvd.Jzvd;

/**
 * Plays the "videos" extra from "index" in VideoStanderd.
 */
public class VideoPlayerActivity extends AppCompatActivity {
    public VideoStanderd videoPlayer;

    /**
     * The list goes in as a Serializable extra, which works because ArrayList and MediaData are
     * both Serializable.
     */
    public static Intent createIntent(Activity activity, ArrayList<MediaData> videos, int index) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("videos", videos);
        intent.putExtra("index", index);
        return intent;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoPlayer = findViewById(R.id.videoPlayer);
        // The callback is set before play, so it is in place from the first playback event.
        videoPlayer.callback = new VideoPlayerCallbackListener(this);
        // A missing "index" starts at the first video.
        videoPlayer.play((ArrayList<MediaData>) getIntent().getSerializableExtra("videos"), getIntent().getIntExtra("index", 0));
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the press itself, and then the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses with the activity and picks up again in onResume.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd player, so no player keeps running after the screen is gone.
        Jzvd.releaseAllVideos();
    }
}
