/*
 * An immutable holder for one category row, built from the id and title columns of the categories
 * query.
 */
package com.cydaZa.guidefor.lati.model;

/**
 * A row of the categories table. ListArticles lists the articles whose id_cat is this id.
 */
public class Category {

    private final int id;
    private final String title;

    public Category(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
