/*
 * Lists the categories from a bundled SQLite database in a RecyclerView, with Google native ad
 * views mixed into the list, and opens the article list for a tapped category. onCreate copies the
 * database asset on first start, prepares an interstitial ad, then fills items with categories.
 * insertAdViews puts an ad view at every fourth slot, and configureNativeAds posts a task that
 * sizes those views and loads them one after another through loadNativeExpressAd. The single items
 * list is shared by the adapter, the ad setup, click handling and searchCategories, which rebuilds
 * it on every change of the search text. Interstitials on category taps are paced by the static
 * AdCounter counter, which ListArticles also advances.
 */
package com.cydaZa.guidefor.lati;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.cydaZa.guidefor.lati.adapter.ArticleAdapter;
import com.cydaZa.guidefor.lati.adapter.CategoryAdapter;
import com.cydaZa.guidefor.lati.ads.AdCounter;
import com.cydaZa.guidefor.lati.database.DatabaseHelper;
import com.cydaZa.guidefor.lati.model.Category;
import com.lati.farm.R;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ListCategories extends AppCompatActivity implements ArticleAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    /**
     * Holds both Category rows and NativeExpressAdView placeholders, hence Object; the adapter is
     * built on this same list instance, so every change here changes what it shows.
     */
    ArrayList<Object> items;
    private CategoryAdapter adapter;
    private DatabaseHelper database;
    private Toolbar toolbar;
    private int backIcon;
    private int homeIndicator;

    private InterstitialAd interstitialAd;

    private static final String nativeAdUnitId = AppConfig.nativeAdUnitId;

    private LinearLayout emptyView;

    /**
     * Runs before onCreate; the created StartApp native ad object is not stored anywhere.
     */
    public ListCategories() {
        new StartAppNativeAd(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the StartApp init depends on this flag; the Google interstitial and native ads
        // below are set up either way.
        if(AppConfig.adsEnabled) {
            StartAppSDK.init(ListCategories.this, AppConfig.startAppId, true);
        }
        backIcon = R.drawable.ic_arrow_back;


        homeIndicator = backIcon ;


        setContentView(R.layout.activity_categories_list);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(homeIndicator);


        String title = getIntent().getStringExtra("title");
        setTitle(title);         // promenna title, kterou jsme predali


        database = new DatabaseHelper(this);

                // ziskani View z layoutu a zpřístupnění v kódu
        recyclerView = findViewById(R.id.listViewtest);
        recyclerView.setHasFixedSize(true);
        // pro vertikální scrollování
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ListCategories.this);
        recyclerView.setLayoutManager(layoutManager);



        // The existence check uses the platform database folder while copyDatabase writes under
        // DatabaseHelper.databasePath, so both must point at the same file for the copy to happen
        // only on first start.
        File databaseFile = getApplicationContext().getDatabasePath("db.sqlite");
        //Check If file exists
        if(!databaseFile.exists()) {
            // Database does not exist so copy it from assets here
            database.getReadableDatabase();

            // On failure, the screen closes here and the empty file goes, as in ListArticles.
            if(!copyDatabase(this)) {
                Toast.makeText(this, "Copy data error" + DatabaseHelper.databasePath, Toast.LENGTH_LONG).show();
                deleteDatabase("db.sqlite");
                finish();
                return;
            }
        }



        // Reached only when the database exists or was just copied, since a failed copy returns
        // above.
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);



        // An interstitial can be shown once per load, so a new one is requested as soon as the
        // shown one closes.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });





        loadInterstitialAd();


         emptyView = findViewById(R.id.noArticles);

        items = new ArrayList<>();
        // Unlike a search with no match, the empty view stays hidden here; with zero categories,
        // insertAdViews still adds one ad at index 0, so the list holds a single ad row.
        emptyView.setVisibility(View.GONE);
        items.addAll(database.getCategories());

        // Must run before configureNativeAds and the adapter, which both expect an ad view at each
        // index that is a multiple of 4.
        insertAdViews();
        configureNativeAds();
        adapter = new CategoryAdapter(ListCategories.this, items);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);



    }

    // Native Ads integration in list

    private void insertAdViews() {
        // The bound re-reads the size after each insert, and <= lets an ad land at the end. Six
        // categories: insert at 0 (size 7), at 4 (size 8), at 8 (size 9), then 12 > 9 stops,
        // giving ads at 0, 4 and 8 with three categories between them.
        for (int i = 0; i <= items.size(); i += 4) {
            NativeExpressAdView adView = new NativeExpressAdView(ListCategories.this);
            items.add(i, adView);

        }
    }

    /**
     * Sets the Ad Unit ID, ad sizes and loads the ad.
     */
    private void configureNativeAds() {


        // Runs once the RecyclerView has been laid out.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {


                // Set the ad sizes and ad unit ID for each Native Express ad in the items
                // list.
                for (int i = 0; i < items.size(); i += 4) {
                    // Each posted task reads items as it is when it runs, so after a later search
                    // it works on the rebuilt list, and finds nothing when a search emptied it.
                    final NativeExpressAdView adView =
                            (NativeExpressAdView) items.get(i);

                    // A fixed 300 by 150 dp size is used for every ad row.
                    AdSize adSize = new AdSize(300,150);

                    adView.setAdSize(adSize);
                    adView.setAdUnitId(nativeAdUnitId);
                }

                // Load the first Native Express ad in the items list.
                loadNativeExpressAd(0);
            }
        });

    }

    /**
     * Loads the Native Express ads in the items list.
     */
    private void loadNativeExpressAd(final int index) {


        // Ends the chain once the step of 4 passes the last slot; for a list of 9 items it loads
        // index 0, 4 and 8, then stops at 12.
        if (index >= items.size()) {
            return;
        }

        Object item = items.get(index);
        // Fires if the list no longer has an ad view at this multiple of 4.
        if (!(item instanceof NativeExpressAdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a Native"
                    + " Express ad.");
        }

        final NativeExpressAdView adView = (NativeExpressAdView) item;

        // Set an AdListener on the NativeExpressAdView to wait for the previous Native Express ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The previous Native Express ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadNativeExpressAd(index + 4);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous Native Express ad failed to load. Call this method again to load
                // the next ad in the items list.
                Log.e("MainActivity", "The previous Native Express ad failed to load. Attempting to"
                        + " load the next Native Express ad in the items list.");
                loadNativeExpressAd(index + 4);
            }
        });

        // Load the Native Express ad.
        adView.loadAd(new AdRequest.Builder().build());
    }


    @Override
    public final void onItemClick(int position) {

        // Taps on ad rows are ignored, since only Category items open a list.
        if (items.get(position) instanceof Category) {
            Category category = (Category) items.get(position);


            Intent intent = new Intent(this, ListArticles.class);
            // ListArticles treats an id of 0 as no category and lists all articles, so a category
            // with id 0 would show everything.
            intent.putExtra("id_cat", category.getId());
            intent.putExtra("title", "" + category.getTitle());
            startActivityForResult(intent, 1);
            // The counter is still reset when no interstitial is loaded, so that turn is skipped.
            // With interval 3: a click at count 3 shows and leaves count 1, the next two clicks
            // raise it to 3, and the fourth click shows again.
            if (AdCounter.count == AdCounter.interval) {
                if(interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                AdCounter.count = 0;
            }
            AdCounter.count = AdCounter.count + 1;


        }

    }


    /**
     * Rebuilds the list for each query with fresh ad views and a new adapter. No match shows the
     * empty view and removes the adapter, whose rows the cleared list no longer holds.
     */
    public final void searchCategories(String text) {



        // Clearing first also drops the old ad views; fresh ones are inserted for each result set.
        items.clear();
        items.addAll(database.searchCategories(text));
        if (items.size() != 0) {
            emptyView.setVisibility(View.GONE);
            insertAdViews();
            configureNativeAds();
            adapter = new CategoryAdapter(ListCategories.this, items);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);

        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(null);
        }


    }





    /**
     * Streams the asset in 1 KB chunks until read returns -1; any exception, such as a missing
     * asset or folder, is logged and reported as false so onCreate can close the screen.
     */
    private static boolean copyDatabase(Context context) {
        try {

            InputStream inputStream = context.getAssets().open("db.sqlite");
            String outFileName = DatabaseHelper.databasePath + "db.sqlite";
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            Log.w("MainActivity2", "DB copied");
            return true;
        } catch(Exception e) {

            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onBackPressed() {


        // Default back handling, which finishes this activity.
        super.onBackPressed();

    }


    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the article list menu, which supplies the search and settings items handled
        // below.
        getMenuInflater().inflate(R.menu.articles, menu);



        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // The cast requires the menu item's action view to be the support SearchView.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHintTextColor(Color.WHITE);

        ImageView closeButtonImageView = searchView.findViewById(R.id.search_close_btn);
        closeButtonImageView.setImageResource(R.drawable.ic_clear);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Links the view to this activity's searchable configuration, which a submitted query uses
        // since onQueryTextSubmit returns false.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setQueryHint(getResources().getString(R.string.searchCategorie));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String filter) {
                // Each keystroke, including clearing the text, re-queries the database and builds
                // a new adapter; returning false keeps the SearchView default behaviour.
                searchCategories(filter);
                return false;
            }
        });


        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {

            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                finish();
                return true;

            // Here the interstitial is shown on every settings open when loaded, without the
            // AdCounter pacing used for taps.
            case R.id.action_settings:
                Intent intent = new Intent(getApplicationContext(),SettingsActivity.class);
                intent.putExtra("title","Settings");
                startActivityForResult(intent, 1);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                return true;

            case R.id.action_search:
                return true;

            default:
                // Any other menu id shows this message before the default handling.
                Toast.makeText(this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
                return super.onOptionsItemSelected(item);
        }

    }




}
