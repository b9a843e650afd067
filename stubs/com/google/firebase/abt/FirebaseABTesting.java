package com.google.firebase.abt;

/**
 * Stand-in for Firebase A/B Testing's FirebaseABTesting (not served to this build). The app only
 * names the type; no member of it is called.
 */
public class FirebaseABTesting {
}
