/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here (see README.md): no ad ever
 * fills. Only the members that the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A real, empty View where an ad would show, so that lists and layouts can hold it. */
public class NativeExpressAdView extends View {

    private AdListener adListener;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No ad fills it, so it takes no room (a plain View would take all that it is offered). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /** Tells the listener that the request failed; the view stays empty. */
    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            // Called at once inside loadAd, unlike the SDK, which reports the result later.
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
