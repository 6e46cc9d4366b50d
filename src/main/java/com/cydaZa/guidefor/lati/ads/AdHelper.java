/*
 * Builds a NativeExpressAdView with a fixed size and ad unit id, adds it to the given layout and
 * requests an ad. The two public loaders differ only in the unit id and the size they pass to
 * loadAd. The two static counter fields are shared by the favourites list's callers.
 */
package com.cydaZa.guidefor.lati.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.cydaZa.guidefor.lati.AppConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Puts ad views into the screens' ad slots, and counts the favourites list's taps: an
 * interstitial is tried when clickCounter reaches adFrequency.
 */
public class AdHelper {

    public static int clickCounter = 0;
    public static int adFrequency = 3;

    public static void loadBannerAd(Activity activity, LinearLayout layout) {
        // 320 x 50 dp, the standard banner size.
        loadAd(activity, layout, AppConfig.bannerAdUnitId, new AdSize(320, 50));
    }

    public static void loadNativeAd(Activity activity, LinearLayout layout) {
        loadAd(activity, layout, AppConfig.nativeAdUnitId, new AdSize(300, 150));
    }

    private static void loadAd(Activity activity, LinearLayout layout, String adUnitId, AdSize adSize) {
        NativeExpressAdView adView = new NativeExpressAdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        // The view is added before loadAd, so the slot gains its child at once, before any ad
        // arrives. Each call adds one more view.
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
