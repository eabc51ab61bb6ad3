/*
 * Holds a category's id, name and image as ints fixed by the constructor; with no setters, a
 * Category keeps these values after it is built.
 */
package com.altelin.vegetablefruit.entities;

public class Category {
    private int category_id;
    private int category_name;
    private int imageId;

    public Category(int category_id, int category_name, int imageId) {
        this.category_id = category_id;
        this.category_name = category_name;
        this.imageId = imageId;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getCategory_name() {
        return category_name;
    }

    public int getImageId() {
        return imageId;
    }


}
