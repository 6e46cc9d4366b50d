/*
 * About screen: shows the app name and installed version and turns five rows into actions for
 * sharing, rating, more apps, contacting support and the privacy policy. onCreate registers this
 * activity as the click listener on each row, and onClick dispatches on the view id. The URLs and
 * the support address come from AppConfig.
 */
package com.cydaZa.guidefor.lati;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydaZa.guidefor.lati.ads.AdHelper;
import com.lati.farm.R;

import java.util.List;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout aboutRate, aboutShare, aboutMoreApps, aboutContact, aboutPrivacy;
    private TextView appNameView, versionView;
    private Toolbar toolbar;
    private int backIcon, homeIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backIcon = R.drawable.ic_arrow_back;
        homeIndicator = backIcon;
        setContentView(R.layout.activity_settings);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Requires setSupportActionBar above, or getSupportActionBar returns null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(homeIndicator);
        // setTitle uses the title extra, which ListFavoriteArticles sets to Settings.
        setTitle(getIntent().getStringExtra("title"));

       AdHelper.loadBannerAd(SettingsActivity.this, findViewById(R.id.unitads));

        appNameView = findViewById(R.id.app_name);
        versionView = findViewById(R.id.version_name);

        appNameView.setText(getResources().getString(R.string.app_name));

        // Looks up this app's own package; on NameNotFoundException the version view keeps its
        // layout text.
        try {
            versionView.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        aboutRate = findViewById(R.id.about_rate);
        aboutShare = findViewById(R.id.about_share);
        aboutMoreApps = findViewById(R.id.about_moreapps);
        aboutContact = findViewById(R.id.about_contact);
        aboutPrivacy = findViewById(R.id.about_privacy);

        // One listener serves all five rows, and onClick tells them apart by view id.
        aboutRate.setOnClickListener(SettingsActivity.this);
        aboutShare.setOnClickListener(SettingsActivity.this);
        aboutMoreApps.setOnClickListener(SettingsActivity.this);
        aboutContact.setOnClickListener(SettingsActivity.this);
        aboutPrivacy.setOnClickListener(SettingsActivity.this);
    }

    @Override
    public void onClick(View v) {

        // Ids not wired up in onCreate fall to the default case and do nothing.
        switch (v.getId()) {


            // Share application
            case R.id.about_share:

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The store link is built from getPackageName, so it tracks the installed package
                // id.
                String shareBody = "Hey my friend(s) check out this amazing application \n https://play.google.com/store/apps/details?id=" + getPackageName() + " \n";
                // Add data to the intent, the receiving app will decide what to do with it.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share via"));

                break;


            // Rate application
            case R.id.about_rate:
                AppRater.rateApp(SettingsActivity.this);
                break;


            // More Application
            case R.id.about_moreapps:
                try {
                    // If no installed app handles the URL, ActivityNotFoundException is caught and
                    // the tap does nothing.
                    Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.moreAppsUrl));
                    startActivity(moreAppsIntent);
                } catch (ActivityNotFoundException e) {
                }
                break;


            // Email
            case R.id.about_contact:
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                // EXTRA_EMAIL takes a String array of recipients, here only the support address.
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{AppConfig.supportEmail});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Improvement");
                emailIntent.setType("text/plain");

                // queryIntentActivities lists the activities that can handle this send intent,
                // with no flags.
                List<ResolveInfo> matches = getPackageManager().queryIntentActivities(emailIntent, 0);
                ResolveInfo best = null;

                // Prefer the Gmail app when it is installed
                for (final ResolveInfo info : matches) {
                    // The loop keeps overwriting best, so when two apps match, the later one in
                    // the returned list wins.
                    if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                        best = info;
                    }
                }

                // With a match the intent becomes explicit and opens that app directly; with none
                // it stays implicit and the system resolves the handler.
                if (best != null)
                    emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                startActivity(emailIntent);
                break;


            // View Privacy Policy
            case R.id.about_privacy:
                try {
                    // Same handling as the more-apps row: a missing handler is caught and the tap
                    // does nothing.
                    Intent privacyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.privacyPolicyUrl));
                    startActivity(privacyIntent);
                } catch (ActivityNotFoundException e) {
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home goes through onBackPressed, which by default finishes this screen.
                onBackPressed();
                break;

            default:
                break;
        }

        // Returns true for every item, including ones not matched above.
        return true;
    }
}
