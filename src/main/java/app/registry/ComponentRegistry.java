/*
 * Holds a Context and an AnalyticsConnector given at construction, plus a map from string keys to
 * FirebaseABTesting instances that starts empty.
 */
package app.registry;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.analytics.connector.AnalyticsConnector;

public class ComponentRegistry {
    /**
     * Plain HashMap, so concurrent writers would need their own locking.
     */
    public final Map<String, FirebaseABTesting> services = new HashMap<>();

    public final Context context;

    public final AnalyticsConnector config;

    public ComponentRegistry(Context context, AnalyticsConnector config) {
        this.context = context;
        this.config = config;
    }
}
