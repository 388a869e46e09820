package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's AdListener: ad events, none of which happen here. */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
