/*
 * Exercises the favourite flag end to end through the real screens. Tapping an article row opens
 * Details, its button writes the flag, and the favourites list must reflect the change after it
 * resumes. Each test writes to the same db.sqlite the lists read, so the order of steps within a
 * test matters.
 */
package com.cydaZa.guidefor.lati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaZa.guidefor.lati.ads.AdHelper;
import com.lati.farm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The article screen and its favourite toggle, and the favourites list. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /** Opens the first article of the articles tile, as a user would. */
    private static Details firstArticle() {
        ListArticles articles = ListsTest.openTile(1, ListArticles.class);
        ListsTest.rows(articles);
        ((RecyclerView) articles.findViewById(R.id.listViewtest))
                .findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(articles).getNextStartedActivity();
        // Details is built from the intent the list recorded, so it gets the same extras a real
        // tap would send.
        return Robolectric.buildActivity(Details.class, intent).setup().get();
    }

    private static void toggle(Details details) {
        details.findViewById(R.id.favorite).performClick();
    }

    @Test
    public void articleShowsItsTextAndTogglesFavourite() {
        Details details = firstArticle();
        assertEquals("Planting wheat", ((TextView) details.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.detail)).getText().toString().startsWith("Till the soil"));
        Button favorite = details.findViewById(R.id.favorite);
        assertEquals("Add to favourites", favorite.getText().toString());

        toggle(details);
        assertEquals("Remove from favourites", favorite.getText().toString());
        // A fresh Details reads the flag from the database again, which shows the toggle was
        // stored and not only displayed.
        Details again = firstArticle();
        assertEquals("Remove from favourites", ((Button) again.findViewById(R.id.favorite)).getText().toString());
    }

    @Test
    public void favouritesListSearchesOpensAndReloads() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<ListFavoriteArticles> controller =
                Robolectric.buildActivity(ListFavoriteArticles.class, HomeScreenTest.tapTile(main, 2)).setup();
        ListFavoriteArticles favourites = controller.get();
        // No article is a favourite yet, so the empty view shows.
        assertEquals(View.VISIBLE, ListsTest.emptyView(favourites));
        assertEquals(1, ((LinearLayout) favourites.findViewById(R.id.unitads)).getChildCount());

        // Pausing and resuming around the toggle mimics leaving for Details and coming back, which
        // is when the list reloads.
        controller.pause();
        toggle(firstArticle());
        controller.resume();
        assertEquals("Planting wheat;", ListsTest.rows(favourites));

        ListsTest.search(favourites, "zzz");
        assertEquals(View.VISIBLE, ListsTest.emptyView(favourites));
        assertEquals("", ListsTest.rows(favourites));
        // An upper-case search still finds the lower-case title, because LIKE ignores ASCII letter
        // case.
        ListsTest.search(favourites, "WHEAT");
        assertEquals(View.GONE, ListsTest.emptyView(favourites));

        // Starting the counter at adFrequency makes this tap the one that reaches the threshold,
        // after which the counter reads 1.
        AdHelper.clickCounter = AdHelper.adFrequency;
        ListView list = favourites.findViewById(R.id.listViewtest);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(1, AdHelper.clickCounter);
        Intent intent = shadowOf(favourites).getNextStartedActivity();
        // Intents from the favourites list carry favorite = true. Details does not read this
        // extra; its button state comes from the database.
        assertTrue(intent.getBooleanExtra("favorite", false));

        controller.pause();
        // Toggling from the intent the list sent removes the favourite, so after the resume the
        // list is empty again.
        toggle(Robolectric.buildActivity(Details.class, intent).setup().get());
        controller.resume();
        assertEquals(View.VISIBLE, ListsTest.emptyView(favourites));
        assertEquals("", ListsTest.rows(favourites));
    }
}
