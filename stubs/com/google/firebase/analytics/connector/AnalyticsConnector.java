package com.google.firebase.analytics.connector;

/**
 * Stand-in for Firebase's AnalyticsConnector (not served to this build). The app only names the
 * type; no member of it is called.
 */
public interface AnalyticsConnector {
}
