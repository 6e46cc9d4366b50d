/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here (see README.md): no ad ever
 * fills. Only the members that the app calls.
 */
package com.google.android.gms.ads;

/** An ad request. It carries nothing, since no request reaches a server. */
public final class AdRequest {

    /** The error that every request ends with here: there was no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
