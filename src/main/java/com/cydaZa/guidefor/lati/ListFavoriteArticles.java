/*
 * Lists the favourite articles from ArticleDatabase, filters them as the user types in the toolbar
 * search, and opens Details for a tapped row. On first start it copies the bundled db.sqlite asset
 * into place before any query runs. loadArticles and searchArticles both replace the shared
 * articles field together with the adapter, and ArticleClickListener reads that field by position.
 * The interstitial ad is shown from the settings menu item and on every adFrequency-th article
 * click.
 */
package com.cydaZa.guidefor.lati;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cydaZa.guidefor.lati.adapters.ArticleAdapter;
import com.cydaZa.guidefor.lati.ads.AdHelper;
import com.cydaZa.guidefor.lati.database.ArticleDatabase;
import com.cydaZa.guidefor.lati.database.DatabaseHelper;
import com.cydaZa.guidefor.lati.model.Article;
import com.lati.farm.R;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ListFavoriteArticles extends AppCompatActivity{

    private Toolbar toolbar;
    private ArticleDatabase database;
    /**
     * ArticleClickListener reads this by click position, so it must stay the list the current
     * adapter was built from.
     */
    List<Article> articles;
    private ArticleAdapter articleAdapter;
    private ListView listView;
    private LinearLayout emptyView;
    private int backIcon, homeIndicator;
    InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the StartApp SDK depends on adsEnabled; the banner and interstitial below are set
        // up either way.
        if (AppConfig.adsEnabled) {
            StartAppSDK.init(this, AppConfig.startAppId, true);
        }

        backIcon = R.drawable.ic_arrow_back;
        homeIndicator = backIcon;

        setContentView(R.layout.activity_favorite_articles_list);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here only because setSupportActionBar ran with the
        // toolbar just above; moving these calls earlier would throw a NullPointerException.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(homeIndicator);
        // The title comes from the launching intent's title extra, and MainActivity's grid starts
        // this screen without that extra.
        setTitle(getIntent().getStringExtra("title"));



        database = new ArticleDatabase(this);
        listView = findViewById(R.id.listViewtest);


        // Copy if data base does not exists
        if (!getApplicationContext().getDatabasePath("db.sqlite").exists()) {
            // The database is opened before the asset copy, and the copy then writes over the file
            // at that path. The path checked above and the one copyDatabase writes (databasePath
            // + "db.sqlite") must be the same file, or the asset is copied again on every launch.
            database.getReadableDatabase();

            // On a failed copy the screen closes here, before the ads, the empty view and the click
            // listener are set up, and the empty file is deleted so the next start copies again.
            if (!copyDatabase(this)) {
                Toast.makeText(this, "Copy data error" + DatabaseHelper.databasePath, Toast.LENGTH_LONG).show();
                deleteDatabase("db.sqlite");
                finish();
                return;
            }
        }





        AdHelper.loadBannerAd(ListFavoriteArticles.this, findViewById(R.id.unitads));

        interstitialAd = new InterstitialAd(ListFavoriteArticles.this);
        interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);

        // Each close loads a fresh interstitial, so the next show from the menu or an article
        // click has one ready; a shown ad reports isLoaded false until then.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });
        loadInterstitialAd();





        emptyView = findViewById(R.id.noArticles);
        // emptyView must be looked up before this call because loadArticles sets its visibility;
        // onResume runs loadArticles again right after onCreate.
        loadArticles();

        listView.setOnItemClickListener(new ArticleClickListener(this));
    }





    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Fills the list from the favourites table. With no rows the empty view is shown and the old
     * adapter is removed, as its rows are no longer in articles.
     */
    private void loadArticles() {
        articles = database.getFavoriteArticles();

        if (articles.size() != 0) {
            emptyView.setVisibility(View.GONE);
            articleAdapter = new ArticleAdapter(this, articles);
            listView.setAdapter(articleAdapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setAdapter(null);
        }
    }


    /**
     * Runs on every search text change from the listener set in onCreateOptionsMenu. It replaces
     * articles and the adapter the same way loadArticles does, so clicks index into the filtered
     * rows.
     */
    public final void searchArticles(String key) {
        articles = database.searchFavoriteArticles(key);

        if (articles.size() != 0) {
            emptyView.setVisibility(View.GONE);
            articleAdapter = new ArticleAdapter(this, articles);
            listView.setAdapter(articleAdapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setAdapter(null);
        }
    }






    /**
     * Copies the bundled asset to databasePath in 1 KB chunks, replacing any file there. It
     * returns false on any exception, which only prints a stack trace.
     */
    private static boolean copyDatabase(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("db.sqlite");
            // Plain concatenation, so databasePath must already end with a path separator for the
            // copy to land on the file checked in onCreate.
            String outFileName = DatabaseHelper.databasePath + "db.sqlite";
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at end of stream, and the > 0 test stops the loop there; a 2500-byte
            // asset is written as 1024, 1024 and 452 bytes.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            Log.w("MainActivity2", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handled items reach the return true at the end; only the default case defers to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.action_search:
                break;

            // Changing settings
            case R.id.action_settings:
                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                intent.putExtra("title", "Settings");
                // Settings starts first, and an interstitial that has loaded is then shown over
                // it; with none loaded the user just sees settings.
                startActivityForResult(intent, 1);

                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                }

                break;


            default:

                // Any item not matched above shows this toast and is passed to super, whose result
                // is returned.
                Toast.makeText(ListFavoriteArticles.this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
                return super.onOptionsItemSelected(item);
        }

        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here restores the full favourites list whenever another screen closes,
        // discarding any search filter the user had typed.
        loadArticles();
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.articles, menu);
        // MenuItemCompat returns the action view declared for action_search in the articles menu,
        // which must be a support SearchView for this cast to succeed.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));

        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHintTextColor(Color.WHITE);

        ImageView closeBtn = searchView.findViewById(R.id.search_close_btn);
        closeBtn.setImageResource(R.drawable.ic_clear);
    // Make searchable action
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(getResources().getString(R.string.searchArticles));
   // Set onQueryTextListener
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; the list is
                // already filtered by onQueryTextChange.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke queries the database again, so typing abc runs three searches:
                // for a, ab and abc.
                searchArticles(newText);
                return false;
            }
        });
        return true;
    }

    static final class ArticleClickListener implements AdapterView.OnItemClickListener {
        private ListFavoriteArticles activity;

        ArticleClickListener(ListFavoriteArticles listActivity) {
            activity = listActivity;
        }

        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // position indexes articles directly, which holds because the adapter was built from
            // this same list.
            Article article = activity.articles.get(position);

            try {
                Intent intent = new Intent(activity, Details.class);
                intent.putExtra("favorite", true);
                intent.putExtra("id", article.getId());
                // The empty-string prefix turns each value into a String, so a null detail or
                // title is sent as the text null.
                intent.putExtra("detail", "" + article.getDetail());
                intent.putExtra("title", "" + article.getTitle());

                activity.startActivityForResult(intent, 1);

                // Show the interstitial every adFrequency clicks
                if (AdHelper.clickCounter == AdHelper.adFrequency) {
                    if (activity.interstitialAd.isLoaded())
                        activity.interstitialAd.show();
                    AdHelper.clickCounter = 0;
                }

                AdHelper.clickCounter++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
