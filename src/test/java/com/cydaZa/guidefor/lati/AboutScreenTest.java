/*
 * Checks the about screen reached from a list's toolbar menu: its labels and ad slot, the intents
 * its rows start, the mail intent's switch to a registered package, and the toast for an unknown
 * menu item. Each test builds its screens one step at a time. It takes the intent each screen
 * starts and builds the next activity from it, as the system would.
 */
package com.cydaZa.guidefor.lati;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lati.farm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The about screen, from the lists' toolbar menu. */
@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {

    private static SettingsActivity openAbout() {
        // Tile 0 opens the categories list, whose toolbar carries the settings item.
        ListCategories list = ListsTest.openTile(0, ListCategories.class);
        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        // The list only records the intent it started, so the activity is built here from that
        // recorded intent.
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().get();
    }

    private static Intent tapRow(SettingsActivity about, int row) {
        about.findViewById(row).performClick();
        // Returns the intent the row's click started, or null if it started none.
        return shadowOf(about).getNextStartedActivity();
    }

    @Test
    public void aboutShowsTheAppAndItsVersion() {
        SettingsActivity about = openAbout();
        assertEquals("Settings", about.getTitle().toString());
        assertEquals("Farm Guide", ((TextView) about.findViewById(R.id.app_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version_name)).getText().toString());
        // One child in the ad slot, the view the screen adds for its ad.
        assertEquals(1, ((LinearLayout) about.findViewById(R.id.unitads)).getChildCount());

        // The toolbar's home item must finish the screen.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    public void aboutRowsOpenTheirPages() {
        SettingsActivity about = openAbout();
        assertEquals("market://details?id=com.lati.farm", tapRow(about, R.id.about_rate).getDataString());
        Intent share = tapRow(about, R.id.about_share);
        assertEquals("Share via", share.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(AppConfig.moreAppsUrl, tapRow(about, R.id.about_moreapps).getDataString());
        assertEquals(AppConfig.privacyPolicyUrl, tapRow(about, R.id.about_privacy).getDataString());
    }

    @Test
    public void contactPrefersGmail() {
        SettingsActivity about = openAbout();
        Intent plain = tapRow(about, R.id.about_contact);
        assertArrayEquals(new String[]{AppConfig.supportEmail}, plain.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Improvement", plain.getStringExtra(Intent.EXTRA_SUBJECT));

        // A resolver registered for exactly the plain intent makes a matching package available.
        // The second tap must then target that package.
        ResolveInfo gmail = new ResolveInfo();
        gmail.activityInfo = new ActivityInfo();
        gmail.activityInfo.packageName = "com.google.android.gm";
        gmail.activityInfo.name = "ComposeActivityGmail";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(plain, gmail);
        assertEquals("com.google.android.gm", tapRow(about, R.id.about_contact).getComponent().getPackageName());
    }

    @Test
    public void unknownListMenuItemShowsTheToast() {
        ListArticles list = ListsTest.openTile(1, ListArticles.class);
        // 12345 is an id that no menu item uses.
        list.onOptionsItemSelected(new RoboMenuItem(12345));
        assertEquals("Sorry some Error block app", ShadowToast.getTextOfLatestToast());
    }
}
