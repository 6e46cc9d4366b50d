/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here (see README.md): no ad ever
 * fills. Only the members that the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never loads: isLoaded() is false and show() shows nothing. */
public final class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Tells the listener that the request failed. */
    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            // Called at once inside loadAd, unlike the SDK, which reports the result later.
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
