/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here (see README.md): it shows no ads.
 * Only the members that the app calls.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppAd {

    private StartAppAd() {
    }

    /** Where the real SDK may show an ad on back; here nothing is shown. */
    public static void onBackPressed(Context context) {
    }
}
