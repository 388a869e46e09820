package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK's InterstitialAd: never loads, so it is never shown. */
public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
