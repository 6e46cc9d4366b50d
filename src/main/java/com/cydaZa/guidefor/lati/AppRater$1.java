package com.cydaZa.guidefor.lati;

import android.content.DialogInterface;
import android.os.Process;

/**
 * The rating dialog's Exit button: it ends the app, since back on the home screen does not.
 */
final class AppRater$1 implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Process.killProcess(Process.myPid());
    }
}
