package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import adserver.AdServer;

/** Stand-in for Google Mobile Ads' MobileAds: initialization completes a moment later. */
public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdServer.later(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
