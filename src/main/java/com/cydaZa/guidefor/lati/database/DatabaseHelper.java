/*
 * Wraps SQLiteOpenHelper over db.sqlite and turns its rows into Category and Article lists. Every
 * public query passes SQL with ? placeholders to articles or categories. These run rawQuery, read
 * columns by index in SELECT order and close the cursor. Constructing any helper also sets the
 * static databasePath that the screens use for the asset copy, so that path is state shared by all
 * instances.
 */
package com.cydaZa.guidefor.lati.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydaZa.guidefor.lati.model.Article;
import com.cydaZa.guidefor.lati.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the categories and articles of db.sqlite. The tables come from the bundled asset, which
 * the screens copy into databasePath when no db.sqlite exists yet, so this helper creates none.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "db.sqlite";

    /**
     * The folder of db.sqlite, ending in "/": the screens copy the asset to this path +
     * "db.sqlite".
     */
    public static String databasePath = "";

    /**
     * The column order fixes the indexes that articles reads: 0 is id, 1 is title, 2 is detail.
     * Each query appends its own WHERE and ORDER BY to this string.
     */
    static final String ARTICLE_COLUMNS = "SELECT id, title, detail FROM articles";

    public DatabaseHelper(Context context) {
        // Version 1 with a null cursor factory. Since onCreate and onUpgrade do nothing, the
        // schema is whatever the copied file holds.
        super(context, DATABASE_NAME, null, 1);
        databasePath = folderOf(context);
        // The asset is copied over the file that getReadableDatabase has just opened: without a
        // write-ahead log the open connection sees the copied tables.
        setWriteAheadLoggingEnabled(false);
    }

    /** The folder of the app's db.sqlite, ending in "/". */
    static String folderOf(Context context) {
        // For example, a database path ending in /databases/db.sqlite gives that folder plus "/",
        // so databasePath + DATABASE_NAME rebuilds the full file path.
        return context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Category> getCategories() {
        return categories("SELECT id, title FROM categories ORDER BY id");
    }

    public List<Category> searchCategories(String text) {
        return categories("SELECT id, title FROM categories WHERE title LIKE ? ORDER BY id", like(text));
    }

    public List<Article> getArticles() {
        return articles(ARTICLE_COLUMNS + " ORDER BY id");
    }

    public List<Article> getArticlesByCategory(int categoryId) {
        // The category id is bound as a string, because rawQuery takes only String arguments.
        return articles(ARTICLE_COLUMNS + " WHERE id_cat = ? ORDER BY id", String.valueOf(categoryId));
    }

    public List<Article> searchArticles(String text) {
        return articles(ARTICLE_COLUMNS + " WHERE title LIKE ? ORDER BY id", like(text));
    }

    public List<Article> searchArticlesByCategory(String text, int categoryId) {
        return articles(ARTICLE_COLUMNS + " WHERE id_cat = ? AND title LIKE ? ORDER BY id",
                String.valueOf(categoryId), like(text));
    }

    /** Matches titles that hold the text anywhere, in any letter case. */
    static String like(String text) {
        // For example, "wheat" becomes "%wheat%". A % or _ inside text is itself a pattern
        // character.
        return "%" + text + "%";
    }

    protected List<Article> articles(String sql, String... args) {
        List<Article> list = new ArrayList<>();
        // The varargs become the bind arguments in order, so the number of ? marks in sql must
        // match args.
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            // The cursor starts before the first row, so an empty result gives an empty list
            // rather than null.
            while (cursor.moveToNext()) {
                list.add(new Article(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private List<Category> categories(String sql, String... args) {
        List<Category> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                list.add(new Category(cursor.getInt(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
