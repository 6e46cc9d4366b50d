/*
 * Drives the home screen through its grid tiles and back button. It checks each intent they start,
 * the rating dialog and its stored flags, and the pages the web screens load. tapTile is shared
 * with the other test classes: it clicks a tile and returns the intent recorded for it, so each
 * tile is identified here only by its position.
 */
package com.cydaZa.guidefor.lati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lati.farm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/** The home screen and what its tiles and its back button open. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    static Intent tapTile(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.gridbuttons);
        // The position is passed as both position and id, matching GridAdapter.getItemId.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Returns null if the tap started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeShowsSixTilesAndTheNativeAdSlot() {
        MainActivity main = home();
        GridView grid = main.findViewById(R.id.gridbuttons);
        StringBuilder titles = new StringBuilder();
        // Titles are read from the laid-out children in order, so all six tiles must be on screen
        // for the string to match.
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.append(((TextView) grid.getChildAt(i)).getText()).append(';');
        }
        assertEquals("GUIDE;Play;Comment;P-Policy;Rate;Share;", titles.toString());
        // Index 1 is the top drawable that GridAdapter sets. A non-null value shows the tile's
        // name resolved to a real drawable.
        assertNotNull(((TextView) grid.getChildAt(0)).getCompoundDrawables()[1]);
        // One child: the single view that loading the native ad adds to the slot.
        assertEquals(1, ((LinearLayout) main.findViewById(R.id.NativeadView)).getChildCount());
    }

    @Test
    public void policyTileShowsThePolicyPageUnderABanner() {
        Intent intent = tapTile(home(), 3);
        assertEquals(SettActivity.class.getName(), intent.getComponent().getClassName());

        // The policy screen is built from the tile's intent and checked by the last URL its
        // WebView loaded.
        SettActivity page = Robolectric.buildActivity(SettActivity.class, intent).setup().get();
        ShadowWebView webView = shadowOf((WebView) page.findViewById(R.id.webView));
        assertEquals("https://content.example/guide/policies/", webView.getLastLoadedUrl());
        assertEquals(1, ((LinearLayout) page.findViewById(R.id.unitads)).getChildCount());
    }

    @Test
    public void rateTileOpensTheStorePage() {
        Intent intent = tapTile(home(), 4);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.lati.farm", intent.getDataString());
    }

    @Test
    public void rateFallsBackToTheWebStoreWhenNothingHandlesMarket() {
        MainActivity main = home();
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.lati.farm"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(main.getApplication()).checkActivities(true);

        // Compared by Uri, because only the data, the store's web page, is expected to match.
        assertEquals(web.getData(), tapTile(main, 4).getData());
    }

    @Test
    public void shareTileOffersTheAppLink() {
        Intent chooser = tapTile(home(), 5);
        // The share tile wraps its send intent in a chooser, so the link is read from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.lati.farm"));
    }

    @Test
    public void backShowsTheRatingDialogUntilRated() {
        MainActivity main = home();
        // The first back press counts a launch and shows the dialog instead of leaving.
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("Improvement", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        SharedPreferences prefs = main.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // The launch count is stored as a long, in the same prefs that RateListener writes to.
        assertEquals(1, prefs.getLong("launch_count", 0));

        // Neutral is the Rate button, since positive is Exit and negative is Improvement.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Dialog button clicks are delivered through the main looper, so it is drained before the
        // flag and the intent are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("dontshowagain", false));
        assertEquals("market://details?id=com.lati.farm", shadowOf(main).getNextStartedActivity().getDataString());

        // Reset so that the next check sees only a dialog created after this point.
        ShadowAlertDialog.reset();
        main.onBackPressed();
        // With dontshowagain set, back neither shows the dialog nor finishes the screen.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(main.isFinishing());
    }

    @Test
    public void improvementWritesToSupport() {
        MainActivity main = home();
        main.onBackPressed();
        // Negative is the Improvement button. Activity checking is off, so its mail intent is
        // recorded even with no mail app registered.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals("mailto:" + AppConfig.supportEmail, mail.getDataString());
    }

    @Test
    public void guideWebPageLoadsTheGuideSite() {
        // Built without an intent, since this screen reads no extras.
        MainAdwebActivity page = Robolectric.buildActivity(MainAdwebActivity.class).setup().get();
        assertEquals("https://content.example/guide/",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
