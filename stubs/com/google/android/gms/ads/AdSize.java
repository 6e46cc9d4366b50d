/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here (see README.md): no ad ever
 * fills. Only the members that the app calls.
 */
package com.google.android.gms.ads;

/** The size of an ad, in dp. Nothing is drawn here, so it is not kept. */
public final class AdSize {

    public AdSize(int width, int height) {
    }
}
