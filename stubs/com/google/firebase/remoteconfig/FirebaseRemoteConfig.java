package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for Firebase Remote Config, whose server this build cannot reach. A fetch reads the
 * key/value pairs from the local JSON file named by the system property "remote.config.file"
 * (one JSON object; a value may be a string or any JSON value, returned as its JSON text). With
 * no such property or file the fetch fails, as it does offline.
 */
public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "remote.config.file";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private JSONObject values = new JSONObject();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty(FILE_PROPERTY);
        try {
            if (path == null) {
                throw new IOException("no remote config file set in " + FILE_PROPERTY);
            }
            values = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            // Always true here; Firebase gives false when the fetched values were already active.
            return Tasks.forResult(true);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public String getString(String key) {
        Object value = values.opt(key);
        return value == null ? "" : value.toString();
    }
}
