/*
 * Drives the category and article list screens in Robolectric: each test opens a screen from a
 * home tile, reads its rows as one semicolon-joined string, then types searches or taps rows and
 * checks the started Intent, the empty view or AdCounter. The helpers depend on one order: rows()
 * must run before tapRow or searchWithNoMatch, because it lays out the RecyclerView whose children
 * and view holders they look up. Ad rows read as "ad", so each expected string shows where ads sit
 * among the database rows.
 */
package com.cydaZa.guidefor.lati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydaZa.guidefor.lati.ads.AdCounter;
import com.lati.farm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The categories and articles lists from the bundled database, with search. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /** Opens a home tile's screen as a user would, from MainActivity. */
    static <T extends Activity> T openTile(int position, Class<T> screen) {
        // The screen is built from the Intent that HomeScreenTest.tapTile returns for that tile,
        // not from a hand-made Intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Robolectric.buildActivity(screen, HomeScreenTest.tapTile(main, position)).setup().get();
    }

    /** The rows that a list shows, "ad" for an ad view. */
    static String rows(Activity list) {
        // Runs every task still queued on the main looper, so anything posted after setup has
        // happened before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup view = list.findViewById(R.id.listViewtest);
        // Tall enough for every row, which a phone's screen is not.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // RecyclerView creates its child views only while it lays out, so without this measure and
        // layout the loop below would see no children.
        view.layout(0, 0, 480, 4000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < view.getChildCount(); i++) {
            View row = view.getChildAt(i);
            // Any child that is not a TextView is written as "ad", so a row layout that wrapped
            // its text in another view would also read as "ad".
            rows.append(row instanceof TextView ? ((TextView) row).getText() : "ad").append(';');
        }
        return rows.toString();
    }

    static void search(Activity list, String query) {
        // setQuery with submit false fires only the SearchView's text-change listener, as when a
        // user types; the menu item exists only once setup() has built the options menu.
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
    }

    /**
     * Gives the raw View constant, so callers compare with View.VISIBLE or View.GONE.
     */
    static int emptyView(Activity list) {
        return list.findViewById(R.id.noArticles).getVisibility();
    }

    /** A search that matches nothing shows the empty view, and the row that was shown opens nothing. */
    private static void searchWithNoMatch(Activity list, String query) {
        // Child 1 is the first row after the leading ad in every list these tests open; it is kept
        // from before the search.
        View shownRow = ((ViewGroup) list.findViewById(R.id.listViewtest)).getChildAt(1);
        search(list, query);
        assertEquals(View.VISIBLE, emptyView(list));
        // The list is empty now, so a click handler that still held the old row's data would start
        // an activity and fail the assertNull.
        shownRow.performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    private static void tapRow(Activity list, int position) {
        RecyclerView view = list.findViewById(R.id.listViewtest);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // calling this before rows() throws NullPointerException.
        view.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void categoriesListTheDatabaseAndOpenTheirArticles() {
        ListCategories categories = openTile(0, ListCategories.class);
        assertEquals("ad;Crops;Animals;Buildings;ad;Tools;Seasons;", rows(categories));

        // Positions count the ad rows too: in "ad;Crops;Animals;…" position 2 is Animals, whose
        // id_cat is expected to be 2.
        tapRow(categories, 2);
        Intent intent = shadowOf(categories).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("id_cat", 0));
        ListArticles articles = Robolectric.buildActivity(ListArticles.class, intent).setup().get();
        assertEquals("Animals", articles.getTitle().toString());
        assertEquals("ad;Feeding chickens;Caring for cows;", rows(articles));
    }

    @Test
    public void categorySearchNarrowsTheListOrShowsTheEmptyView() {
        ListCategories categories = openTile(0, ListCategories.class);
        // Upper-case "ANI" still matches Animals, so the filter ignores case.
        search(categories, "ANI");
        assertEquals("ad;Animals;", rows(categories));
        assertEquals(View.GONE, emptyView(categories));

        searchWithNoMatch(categories, "zzz");
    }

    @Test
    public void articlesTileListsAllArticles() {
        // Nine articles, with an ad ahead of each group of three: ads at positions 0, 4 and 8.
        assertEquals("ad;Planting wheat;Growing carrots;Crop rotation;ad;Feeding chickens;Caring for cows;"
                + "Building a barn;ad;Upgrading the hoe;", rows(openTile(1, ListArticles.class)));
    }

    @Test
    public void categoryWithoutArticlesShowsTheEmptyView() {
        ListCategories categories = openTile(0, ListCategories.class);
        rows(categories);
        // Position 6 is Seasons, the last row of "ad;Crops;Animals;Buildings;ad;Tools;Seasons;";
        // the rows() call above lays it out first.
        tapRow(categories, 6);
        Intent intent = shadowOf(categories).getNextStartedActivity();
        assertEquals("Seasons", intent.getStringExtra("title"));
        ListArticles articles = Robolectric.buildActivity(ListArticles.class, intent).setup().get();
        assertEquals(View.VISIBLE, emptyView(articles));
    }

    @Test
    public void articleSearchCoversAllArticlesOrOnlyTheCategory() {
        ListArticles all = openTile(1, ListArticles.class);
        // Crop rotation is the only article without "in"; the six matches still get an ad before
        // every three, which leaves one trailing ad.
        search(all, "in");
        assertEquals("ad;Planting wheat;Growing carrots;Feeding chickens;ad;Caring for cows;Building a barn;"
                + "Upgrading the hoe;ad;", rows(all));

        Intent animals = new Intent().putExtra("id_cat", 2).putExtra("title", "Animals");
        ListArticles category = Robolectric.buildActivity(ListArticles.class, animals).setup().get();
        search(category, "in");
        assertEquals("ad;Feeding chickens;Caring for cows;", rows(category));
        // "wheat" matches an article in the full list but none under Animals, so a category search
        // stays inside its category.
        searchWithNoMatch(category, "wheat");
    }

    @Test
    public void everyThirdRowTapTriesTheInterstitial() {
        ListArticles articles = openTile(1, ListArticles.class);
        rows(articles);
        // AdCounter.count is static and outlives a test, so it is reset before counting.
        AdCounter.count = 0;
        for (int tap = 1; tap <= 3; tap++) {
            tapRow(articles, 1);
            assertEquals(tap, AdCounter.count);
        }
        // The fourth tap wraps the count from 3 back to 1, and the tap has still started Details.
        tapRow(articles, 1);
        assertEquals(1, AdCounter.count);
        assertEquals(Details.class.getName(), shadowOf(articles).getNextStartedActivity().getComponent().getClassName());

        // Position 0 is an ad row; tapping it leaves the count at 1.
        tapRow(articles, 0);
        assertEquals(1, AdCounter.count);
    }
}
