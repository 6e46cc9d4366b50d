/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here (see README.md): it shows no ads.
 * Only the members that the app calls.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
