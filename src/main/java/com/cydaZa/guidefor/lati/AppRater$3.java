package com.cydaZa.guidefor.lati;

import android.content.DialogInterface;

/**
 * The rating dialog's Rate button: it opens the store page, and the dialog shows no more.
 */
final class AppRater$3 implements DialogInterface.OnClickListener {
    private MainActivity activity;

    AppRater$3(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // MainActivity.onBackPressed reads this flag from the same "apprater" prefs.
        activity.getSharedPreferences("apprater", 0).edit().putBoolean("dontshowagain", true).commit();
        AppRater.rateApp(activity);
    }
}
