/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here (see README.md): it shows no ads.
 * Only the members that the app calls.
 */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

public class StartAppNativeAd {

    public StartAppNativeAd(Context context) {
    }
}
