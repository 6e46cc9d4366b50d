/*
 * An immutable holder for one article row, built by DatabaseHelper.articles from the id, title and
 * detail columns, in that order.
 */
package com.cydaZa.guidefor.lati.model;

/**
 * A row of the articles table: its id, title and text.
 */
public class Article {

    private final int id;
    private final String title;
    private final String detail;

    public Article(int id, String title, String detail) {
        this.id = id;
        this.title = title;
        this.detail = detail;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }
}
