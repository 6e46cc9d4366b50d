package com.cydaZa.guidefor.lati;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Handles taps on the home grid. Position i follows the order in MainActivity.getList.
 */
final class MainActivity$2 implements AdapterView.OnItemClickListener {
    private MainActivity activity;

    MainActivity$2(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (i) {

            case 0:
                Intent intent0 = new Intent(activity.getApplicationContext(), ListCategories.class);
                activity.startActivityForResult(intent0, 1);

                // Ads are shown after the next screen starts, so they appear over it. Cases 0 and
                // 1 also show the rewarded video.
                if (activity.interstitialAd.isLoaded()){
                    activity.interstitialAd.show();
                }
                activity.rewardedVideoAd.show();
                break;

            case 1:
                Intent intent1 = new Intent(activity.getApplicationContext(), ListArticles.class);
                activity.startActivityForResult(intent1, 1);

                if (activity.interstitialAd.isLoaded()){
                    activity.interstitialAd.show();
                }
                activity.rewardedVideoAd.show();
                break;


            case 2:
                Intent intent2 = new Intent(activity.getApplicationContext(), ListFavoriteArticles.class);
                activity.startActivityForResult(intent2, 1);

                if (activity.interstitialAd.isLoaded()){
                    activity.interstitialAd.show();
                }
                break;


            case 3:
                // Opens the policy web page, with no interstitial.
                Intent intent = new Intent(activity.getApplicationContext(), SettActivity.class);
                activity.startActivityForResult(intent, 1);
                break;


            case 4:
                AppRater.rateApp(activity);
                break;


            case 5:
                // Share application
                Intent intent1111 = new Intent(Intent.ACTION_SEND);
                intent1111.setType("text/plain");
                // For package a.b, for example, the link ends in id=a.b.
                String shareBody1111 = "Hey my friend check out this free app\n https://play.google.com/store/apps/details?id=" + activity.getPackageName() + " \n";
                intent1111.putExtra(Intent.EXTRA_SUBJECT, "Get new app");
                intent1111.putExtra(Intent.EXTRA_TEXT, shareBody1111);
                // The chooser asks every time instead of using a remembered default app.
                activity.startActivity(Intent.createChooser(intent1111, "Share via"));
                break;

            default:
                break;
        }
    }
}
