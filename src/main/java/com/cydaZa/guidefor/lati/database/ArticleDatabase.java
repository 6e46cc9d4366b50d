/*
 * Adds favourite queries and the favourite flag update on top of DatabaseHelper's article reads,
 * reusing its articles query and its like helper. isFavorite and setFavorite address the articles
 * table by id. A Details screen and the favourites list therefore read and write the same row.
 */
package com.cydaZa.guidefor.lati.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.cydaZa.guidefor.lati.model.Article;

import java.util.List;

/**
 * The favourites of db.sqlite: the articles whose favorite column is 1. It opens the same file as
 * DatabaseHelper.
 */
public class ArticleDatabase extends DatabaseHelper {

    /**
     * Sets databasePath from the home screen. It opens nothing, so no empty db.sqlite is left for
     * the lists, which copy the bundled asset only when that file does not exist yet.
     */
    public static void init(Context context) {
        databasePath = folderOf(context);
    }

    public ArticleDatabase(Context context) {
        super(context);
    }

    public List<Article> getFavoriteArticles() {
        return articles(ARTICLE_COLUMNS + " WHERE favorite = 1 ORDER BY id");
    }

    public List<Article> searchFavoriteArticles(String text) {
        return articles(ARTICLE_COLUMNS + " WHERE favorite = 1 AND title LIKE ? ORDER BY id",
                like(text));
    }

    public boolean isFavorite(int articleId) {
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT favorite FROM articles WHERE id = ?", new String[]{String.valueOf(articleId)});
        try {
            // moveToFirst is false when no row has that id, so a missing article counts as not
            // favourite. The cursor is closed on every path.
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        } finally {
            cursor.close();
        }
    }

    public void setFavorite(int articleId, boolean favorite) {
        ContentValues values = new ContentValues();
        // Stored as 1 or 0, matching the favorite = 1 filter of the queries above.
        values.put("favorite", favorite ? 1 : 0);
        // An id with no row updates nothing; update just reports zero rows changed.
        getWritableDatabase().update("articles", values, "id = ?", new String[]{String.valueOf(articleId)});
    }
}
