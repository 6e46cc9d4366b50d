package com.cydaZa.guidefor.lati;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's store page. The buttons of the home screen's rating dialog are AppRater$1,
 * AppRater$2 and AppRater$3.
 */
public final class AppRater {

    private AppRater() {
    }

    /**
     * Opens market://details?id=<package>, or the store's web page when nothing handles market://.
     */
    public static void rateApp(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
}
