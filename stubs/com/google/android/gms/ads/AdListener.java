/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here (see README.md): no ad ever
 * fills. Only the members that the app calls or overrides.
 */
package com.google.android.gms.ads;

/** Told how an ad request ended; here every request fails with no fill. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
