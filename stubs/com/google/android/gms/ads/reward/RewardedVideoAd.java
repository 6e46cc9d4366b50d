/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here (see README.md): no ad ever
 * fills. Only the members that the app calls.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/** A rewarded video that never loads: isLoaded() is false and show() shows nothing. */
public class RewardedVideoAd {

    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Tells the listener that the request failed. */
    public void loadAd(String adUnitId, AdRequest adRequest) {
        if (listener != null) {
            // Reported at once, unlike the SDK, which calls back later.
            listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
