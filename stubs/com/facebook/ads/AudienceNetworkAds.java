package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network's AudienceNetworkAds: nothing to initialize. */
public class AudienceNetworkAds {
    /**
     * Does nothing here; Audience Network starts its SDK from this call.
     */
    public static void initialize(Context context) {
    }
}
