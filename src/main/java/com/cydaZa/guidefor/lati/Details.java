/*
 * Shows one article from the extras it was started with and keeps its favourite state in step with
 * the database. The state is read once in onCreate. After that, each tap flips the field, writes
 * it with setFavorite and relabels the button, so the label always matches the value last written.
 */
package com.cydaZa.guidefor.lati;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cydaZa.guidefor.lati.database.ArticleDatabase;
import com.lati.farm.R;

/**
 * The article screen, started with the extras "id", "title" and "detail". Its button adds the
 * article to the favourites or takes it out, in the database, which ListFavoriteArticles reloads
 * on return.
 */
public class Details extends AppCompatActivity implements View.OnClickListener {

    private ArticleDatabase database;
    private Button favoriteButton;
    private int articleId;
    private boolean favorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.detail)).setText(getIntent().getStringExtra("detail"));

        database = new ArticleDatabase(this);
        // An intent without "id" yields 0, and isFavorite then returns false unless some row has
        // id 0.
        articleId = getIntent().getIntExtra("id", 0);
        favorite = database.isFavorite(articleId);

        favoriteButton = findViewById(R.id.favorite);
        favoriteButton.setOnClickListener(this);
        showFavorite();
    }

    @Override
    public void onClick(View v) {
        // The field is flipped before the write, so setFavorite stores the new state, not the old
        // one.
        favorite = !favorite;
        database.setFavorite(articleId, favorite);
        showFavorite();
    }

    private void showFavorite() {
        favoriteButton.setText(favorite ? R.string.remove_favorite : R.string.add_favorite);
    }
}
