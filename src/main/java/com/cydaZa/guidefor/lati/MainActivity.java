/*
 * Home screen: a six-tile grid whose tap position decides which screen or action opens, surrounded
 * by interstitial, rewarded video and native ads. onCreate initialises the ad SDKs and
 * ArticleDatabase, then builds the grid from getList, whose order GridClickListener depends on.
 * The interstitial and the rewarded video each reload after closing, so a later tile tap can show
 * them. Back presses skip super and instead record counters in the apprater preferences and show a
 * rate dialog until dontshowagain is set.
 */
package com.cydaZa.guidefor.lati;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.cydaZa.guidefor.lati.ads.AdHelper;
import com.cydaZa.guidefor.lati.database.ArticleDatabase;
import com.cydaZa.guidefor.lati.models.GridAdapter;
import com.cydaZa.guidefor.lati.models.GridItem;
import com.lati.farm.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {

    private GridView gridView;
    InterstitialAd interstitialAd;
    RewardedVideoAd rewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the StartApp SDK depends on adsEnabled; the interstitial, rewarded and native ads
        // below are set up regardless.
        if (AppConfig.adsEnabled) {
            StartAppSDK.init(this, AppConfig.startAppId, true);
        }
        setContentView(R.layout.activity_main);




        // The mobile ads SDK is initialised before the rewarded video instance is fetched and its
        // listener attached, so loadRewardedVideoAd can use it.
        MobileAds.initialize(this, "");
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();


        // ArticleDatabase.init runs here, before any tile can open a screen that reads articles.
        ArticleDatabase.init(this);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);

        // Reloading on close keeps an interstitial ready for the next tile tap, since a shown ad
        // reports isLoaded false.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });
        loadInterstitialAd();


        AdHelper.loadNativeAd(MainActivity.this, findViewById(R.id.NativeadView));

        gridView = findViewById(R.id.gridbuttons);

        // GridAdapter receives getList's items in order, so an adapter position equals the list
        // index.
        GridAdapter gridAdapter = new GridAdapter(MainActivity.this, getList());
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(new GridClickListener(this));
    }

    /**
     * A tile's position in this list is the index switched on in GridClickListener, so reordering
     * changes what each tile opens.
     */
    private List<GridItem> getList() {
        List<GridItem> items = new ArrayList<GridItem>();
        items.add(new GridItem(0, "grid_categories", "GUIDE"));
        items.add(new GridItem(1, "grid_articles", "Play"));
        items.add(new GridItem(2, "grid_favorite", "Comment"));
        items.add(new GridItem(3, "grid_settings", "P-Policy"));
        items.add(new GridItem(4, "grid_rate", "Rate"));
        items.add(new GridItem(5, "grid_share", "Share"));
        return items;
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // StartAppAd.onBackPressed runs first; super.onBackPressed is never called, so this press
        // does not itself finish the activity.
        StartAppAd.onBackPressed(this);

        SharedPreferences prefs = getSharedPreferences("apprater", MODE_PRIVATE);
        // Once dontshowagain is true the press returns here, with no dialog shown and nothing
        // written.
        if (prefs.getBoolean("dontshowagain", false)) {
            return ;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.star);
        builder.setTitle("Rate APP");

        builder.setMessage(getResources().getString(R.string.description_rate));

        builder.setPositiveButton(getResources().getString(R.string.exit), new AppRater.ExitListener());
        builder.setNegativeButton(getResources().getString(R.string.improvement), new AppRater.ImprovementListener(this));
        builder.setNeutralButton(getResources().getString(R.string.rate), new AppRater.RateListener(this));
        builder.create().show();
        // commit writes the counter and date synchronously after the dialog is shown, while the
        // button listeners run later.
        editor.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    private void loadRewardedVideoAd() {
        // Skips the request when a video is already loaded, so onCreate and
        // onRewardedVideoAdClosed can both call this without replacing a ready ad.
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd("", new AdRequest.Builder().build());
        }
    }
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Only a close triggers the next load; a failed load reaches the empty
        // onRewardedVideoAdFailedToLoad and is not retried.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    /**
     * Handles taps on the home grid. Its position follows the order in MainActivity.getList.
     */
    static final class GridClickListener implements AdapterView.OnItemClickListener {
        private MainActivity activity;

        GridClickListener(MainActivity mainActivity) {
            activity = mainActivity;
        }

        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Cases 0 to 5 match the tile order in getList; any other position does nothing.
            switch (position) {

                case 0:
                    Intent categoriesIntent = new Intent(activity.getApplicationContext(), ListCategories.class);
                    activity.startActivityForResult(categoriesIntent, 1);

                    // The target screen is started first, and a loaded interstitial shows on top;
                    // tiles 0 and 1 then also call show on the rewarded video.
                    if (activity.interstitialAd.isLoaded()){
                        activity.interstitialAd.show();
                    }
                    activity.rewardedVideoAd.show();
                    break;

                case 1:
                    Intent articlesIntent = new Intent(activity.getApplicationContext(), ListArticles.class);
                    activity.startActivityForResult(articlesIntent, 1);

                    if (activity.interstitialAd.isLoaded()){
                        activity.interstitialAd.show();
                    }
                    activity.rewardedVideoAd.show();
                    break;


                case 2:
                    Intent favoritesIntent = new Intent(activity.getApplicationContext(), ListFavoriteArticles.class);
                    activity.startActivityForResult(favoritesIntent, 1);

                    if (activity.interstitialAd.isLoaded()){
                        activity.interstitialAd.show();
                    }
                    break;


                case 3:
                    // Tile 3, labelled P-Policy, opens the web policy page in SettActivity without
                    // an interstitial.
                    Intent policyIntent = new Intent(activity.getApplicationContext(), SettActivity.class);
                    activity.startActivityForResult(policyIntent, 1);
                    break;


                case 4:
                    AppRater.rateApp(activity);
                    break;


                case 5:
                    // Share application
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // The share text builds a store link from this app's package name, so it
                    // follows the installed package id.
                    String shareBody = "Hey my friend check out this free app\n https://play.google.com/store/apps/details?id=" + activity.getPackageName() + " \n";
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Get new app");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // createChooser makes the system ask every time which app to share with.
                    activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    break;

                default:
                    break;
            }
        }
    }
}
