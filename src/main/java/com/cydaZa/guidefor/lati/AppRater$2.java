package com.cydaZa.guidefor.lati;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The rating dialog's Improvement button: an e-mail to the support address.
 */
final class AppRater$2 implements DialogInterface.OnClickListener {
    private MainActivity activity;

    AppRater$2(MainActivity mainActivity) {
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
