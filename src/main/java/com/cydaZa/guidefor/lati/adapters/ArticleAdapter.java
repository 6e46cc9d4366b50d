/*
 * An ArrayAdapter over Article objects for a ListView. Each row is inflated from list_row and
 * relabelled with the article's title.
 */
package com.cydaZa.guidefor.lati.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cydaZa.guidefor.lati.model.Article;
import com.lati.farm.R;

import java.util.List;

/**
 * The rows of the favourites list: each article's title.
 */
public class ArticleAdapter extends ArrayAdapter<Article> {

    public ArticleAdapter(Context context, List<Article> articles) {
        super(context, R.layout.list_row, articles);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses list_row and sets the item's toString text, which the
        // title then replaces.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getTitle());
        return row;
    }
}
