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
import com.cydaZa.guidefor.lati.ads.AdCounter;
import com.cydaZa.guidefor.lati.database.DatabaseHelper;
import com.cydaZa.guidefor.lati.model.Article;
import com.lati.farm.R;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Shows the articles of one category, or all articles when no category id is passed, with a native
 * ad placed before every three articles. Searching from the toolbar rebuilds the list.
 */
public class ListArticles extends AppCompatActivity implements ArticleAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    ArrayList<Object> items;
    private ArticleAdapter adapter;
    private DatabaseHelper database;
    private Toolbar toolbar;
    private int backIcon;
    private int homeIndicator;
    private InterstitialAd interstitialAd;

    private static final String nativeAdUnitId = AppConfig.nativeAdUnitId;

    private int categoryId;
    private LinearLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(AppConfig.adsEnabled) {
            StartAppSDK.init(ListArticles.this, AppConfig.startAppId, true);
        }

        backIcon = R.drawable.ic_arrow_back;


        homeIndicator = backIcon ;

        setContentView(R.layout.activity_articles_list2);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(homeIndicator);


        String title = getIntent().getStringExtra("title");
        setTitle(title);         // promenna title, kterou jsme predali

        database = new DatabaseHelper(this);
        recyclerView = findViewById(R.id.listViewtest);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ListArticles.this);
        recyclerView.setLayoutManager(layoutManager);


        // The bundled asset is copied only when no db.sqlite exists yet in the app's database
        // directory, so later launches keep the existing file.
        File databaseFile = getApplicationContext().getDatabasePath("db.sqlite");
        //Check If file exists
        if(!databaseFile.exists()) {
            // Database does not exist so copy it from assets here
            database.getReadableDatabase();

            // On a failed copy the screen closes before the rest of setup, and the empty file that
            // getReadableDatabase made is deleted, so the next start copies the asset again.
            if(!copyDatabase(this)) {
                Toast.makeText(this, "Copy data error DB " + DatabaseHelper.databasePath, Toast.LENGTH_LONG).show();
                deleteDatabase("db.sqlite");
                finish();
                return;
            }
        }



        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);

        // Each closed interstitial starts loading the next one, so a later show finds a fresh ad.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });


        loadInterstitialAd();


        emptyView = findViewById(R.id.noArticles);

        items = new ArrayList<>();

        // A missing extra gives 0, which lists all articles. A category whose id is 0 also lands
        // here.
        categoryId = getIntent().getIntExtra("id_cat",0);

        if(categoryId != 0)
        {
            items.addAll(database.getArticlesByCategory(categoryId));
            if (items.size() != 0) {
                emptyView.setVisibility(View.GONE);
                insertAdViews();
                configureNativeAds();
                adapter = new ArticleAdapter(ListArticles.this, items);
                adapter.setOnItemClickListener(this);
                recyclerView.setAdapter(adapter);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }

        }else{
            items.addAll(database.getArticles());
            if (items.size() != 0) {
                emptyView.setVisibility(View.GONE);
                insertAdViews();
                configureNativeAds();
                adapter = new ArticleAdapter(ListArticles.this, items);
                adapter.setOnItemClickListener(this);
                recyclerView.setAdapter(adapter);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }

        }


    }

    // Native Ads integration in list

    private void insertAdViews() {
        // The bound is checked against the growing size, and add(size, x) appends. With 5
        // articles, ads go in at 0 and 4, giving 7 items. With 3 articles, ads go in at 0 and at
        // the end (4), giving 5 items.
        for (int i = 0; i <= items.size(); i += 4) {
            NativeExpressAdView adView = new NativeExpressAdView(ListArticles.this);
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
                    // Every index that is a multiple of 4 must hold an ad view here, as placed by
                    // insertAdViews. This runs later than the caller, so it reads whatever the
                    // items field holds at that moment, which a later search may have emptied.
                    final NativeExpressAdView adView =
                            (NativeExpressAdView) items.get(i);

                    // AdSize takes width and height in dp.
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


        // The chain ends once the index steps past the list.
        if (index >= items.size()) {
            return;
        }

        Object item = items.get(index);
        // Depends on the same spacing of 4 as insertAdViews. Any other spacing lands on an Article
        // and throws here.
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
                // A failed ad still advances the chain, so one failure does not stop the later ads
                // from loading.
                loadNativeExpressAd(index + 4);
            }
        });

        // Load the Native Express ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Ad rows are ignored, and only Article rows open the detail screen.
     */
    @Override
    public final void onItemClick(int position) {

        if (items.get(position) instanceof Article) {
            Article article = (Article) items.get(position);


            try {

                Intent intent = new Intent(this, Details.class);
                intent.putExtra("id", article.getId());
                // String concatenation turns a null detail or title into the text "null" instead
                // of passing null.
                intent.putExtra("detail", ""+ article.getDetail());
                intent.putExtra("title", ""+ article.getTitle());

                startActivityForResult(intent, 1);



                // AdCounter is shared with the category screen. The reset happens even when no ad
                // is loaded, so that turn is skipped. With interval 3, an ad is tried on every
                // third click after the previous attempt.
                if (AdCounter.count == AdCounter.interval) {
                    if(interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                    AdCounter.count = 0;
                }
                AdCounter.count = AdCounter.count + 1;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Each query replaces the list contents, inserts fresh ad views and installs a new adapter. An
     * empty result shows the empty view and removes the adapter, whose rows are gone.
     */
    public final void searchArticles(String text) {

        items.clear();
        items.addAll(database.searchArticles(text));
        if (items.size() != 0) {
            emptyView.setVisibility(View.GONE);
            insertAdViews();
            configureNativeAds();
            adapter = new ArticleAdapter(ListArticles.this, items);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(null);
        }


    }

    /**
     * Same as searchArticles, but limited to one category.
     */
    public final void searchArticlesByCategory(String text, int cat_id) {


        items.clear();
        items.addAll(database.searchArticlesByCategory(text, cat_id));
        if (items.size() != 0) {
            emptyView.setVisibility(View.GONE);
            insertAdViews();
            configureNativeAds();
            adapter = new ArticleAdapter(ListArticles.this, items);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);

        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(null);
        }

    }



    /**
     * Copies the asset in 1024-byte chunks to DatabaseHelper.databasePath + "db.sqlite". Any
     * exception is printed and reported as false.
     */
    private static boolean copyDatabase(Context context) {
        try {

            InputStream inputStream = context.getAssets().open("db.sqlite");
            String outFileName = DatabaseHelper.databasePath + "db.sqlite";
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at the end of the stream, which ends the loop.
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
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }




    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }



    /**
     * The search field, hint and close icon are restyled for the toolbar. Every text change reruns
     * the database search.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.articles, menu);



        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHintTextColor(Color.WHITE);

        ImageView closeButtonImageView = searchView.findViewById(R.id.search_close_btn);
        closeButtonImageView.setImageResource(R.drawable.ic_clear);


        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setQueryHint(getResources().getString(R.string.searchArticles));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView run its default submit action.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String filter) {

                // Inside a category, the search stays limited to that category.
                if(categoryId != 0) {

                    searchArticlesByCategory(filter,categoryId );
                }
                else{
                    searchArticles(filter);
                }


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


            case R.id.action_settings:
                Intent intent = new Intent(getApplicationContext(),SettingsActivity.class);
                intent.putExtra("title","Settings");
                startActivityForResult(intent, 1);
                // The settings entry shows any loaded interstitial without checking AdCounter.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                return true;


            case R.id.action_search:
                return true;

            // Unknown menu items show a toast before the default handling.
            default:
                Toast.makeText(this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
                return super.onOptionsItemSelected(item);
        }

    }



}
