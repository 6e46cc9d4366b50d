/*
 * Reuses ArticleAdapter's row and ad handling for categories and changes only how a row's title is
 * read.
 */
package com.cydaZa.guidefor.lati.adapter;

import android.content.Context;

import com.cydaZa.guidefor.lati.model.Category;

import java.util.List;

/**
 * The rows of the categories list, with its ad views; a tap reports its position through
 * ArticleAdapter.OnItemClickListener.
 */
public class CategoryAdapter extends ArticleAdapter {

    public CategoryAdapter(Context context, List<Object> items) {
        super(context, items);
    }

    /**
     * Casts to Category, so every element of the list that is not an ad must be a Category.
     */
    @Override
    protected String titleOf(Object item) {
        return ((Category) item).getTitle();
    }
}
