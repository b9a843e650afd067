package app.ads;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tdtech.thoptvguide.thoptv.guide.R;

public class SplashActivity2 extends AppCompatActivity {

    /**
     * Must be assigned before a RemoteConfigFetchListener completes, because that listener reads
     * it.
     */
    public FirebaseRemoteConfig remoteConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

}
