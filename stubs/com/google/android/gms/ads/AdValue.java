package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdValue. */
public class AdValue {
}
