/*
 * Immutable tile data that GridAdapter reads through the image and title getters.
 */
package com.cydaZa.guidefor.lati.models;

/**
 * A home tile: its position, the name of its drawable and its title.
 */
public class GridItem {

    private final int id;
    private final String image;
    private final String title;

    public GridItem(int id, String image, String title) {
        this.id = id;
        this.image = image;
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
