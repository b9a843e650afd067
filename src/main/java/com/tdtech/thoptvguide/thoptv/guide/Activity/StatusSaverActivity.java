/*
 * Screen that applies the chosen background and places a StatusFragment in its container.
 */
package com.tdtech.thoptvguide.thoptv.guide.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.status.StatusFragment;
import app.util.BackgroundPrefs;

import com.tdtech.thoptvguide.thoptv.guide.R;

/**
 * Hosts StatusFragment, the list of statuses.
 */
public class StatusSaverActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_saver);
        getWindow().setBackgroundDrawableResource(new BackgroundPrefs(this).background());
        // After a re-creation the fragment manager restores the existing fragment, so adding one
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.statusContainer, new StatusFragment()).commit();
        }
    }
}
