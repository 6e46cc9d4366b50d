/*
 * Sends the user to the store page or the support mail, or ends the app, from the home screen's
 * rating dialog and from any other caller of rateApp. The three listeners are separate dialog
 * button handlers. Only RateListener writes state, the "dontshowagain" flag in the "apprater"
 * preferences. ImprovementListener and RateListener keep the MainActivity passed to them so they
 * can start activities from it.
 */
package com.cydaZa.guidefor.lati;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

/**
 * Opens the app's store page. The buttons of the home screen's rating dialog are its
 * ExitListener, ImprovementListener and RateListener.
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
            // This second startActivity sits outside any try, so if nothing handles the https page
            // either, the exception reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * The rating dialog's Exit button: it ends the app, since back on the home screen does not.
     */
    static final class ExitListener implements DialogInterface.OnClickListener {

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Kills the current process by its own pid, so no app code after this call runs.
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * The rating dialog's Improvement button: an e-mail to the support address.
     */
    static final class ImprovementListener implements DialogInterface.OnClickListener {
        private MainActivity activity;

        ImprovementListener(MainActivity mainActivity) {
            activity = mainActivity;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + AppConfig.supportEmail));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Improvement");
            // With no e-mail app the tap does nothing.
            try {
                activity.startActivity(emailIntent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * The rating dialog's Rate button: it opens the store page, and the dialog shows no more.
     */
    static final class RateListener implements DialogInterface.OnClickListener {
        private MainActivity activity;

        RateListener(MainActivity mainActivity) {
            activity = mainActivity;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // MainActivity.onBackPressed reads this flag from the same "apprater" prefs.
            activity.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().putBoolean("dontshowagain", true).commit();
            // The flag is committed synchronously before the store page is started, so it stays
            // stored even if rateApp throws.
            AppRater.rateApp(activity);
        }
    }
}
