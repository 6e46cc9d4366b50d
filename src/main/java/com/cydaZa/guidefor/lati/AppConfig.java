/*
 * Holds app-wide settings as mutable static fields: adsEnabled gates StartApp SDK start-up,
 * startAppId and interstitialAdUnitId are passed to the ad SDKs, and SettingsActivity reads
 * supportEmail, moreAppsUrl and privacyPolicyUrl.
 */
package com.cydaZa.guidefor.lati;

import android.app.Activity;

public final class AppConfig extends Activity {

    public static boolean debugMode = false;

    public static String supportEmail = "support@mail.example";
    public static boolean adsEnabled = true;
    public static String startAppId = "";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    //interestitial AdUnitId
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String shareUrl = "";
    public static String privacyPolicyUrl ="";
    public static String moreAppsUrl = "";

}
