/*
 * Holds one fruit record as six ints: id, name, description, image, category id and favourite
 * flag. It is filled either through the full constructor or through the empty constructor followed
 * by setters.
 */
package com.altelin.vegetablefruit.entities;

public class Fruits {
    private int mFruitId;
    private int mFruitName;
    private int mFruitDescription;
    private int mFruitImage;
    private int mCategoryID;
    private int mFavourite;

    /**
     * Leaves every field at 0 until the setters run, so a partly filled Fruits reports 0 for
     * anything not set.
     */
    public Fruits(){}

    public Fruits(int mFruitId, int mFruitName, int mFruitDescription, int mFruitImage, int mCategoryID, int mFavourite) {
        this.mFruitId = mFruitId;
        this.mFruitName = mFruitName;
        this.mFruitDescription = mFruitDescription;
        this.mFruitImage = mFruitImage;
        this.mCategoryID = mCategoryID;
        this.mFavourite = mFavourite;
    }

    public int getmFruitId() {
        return mFruitId;
    }

    public void setmFruitId(int mFruitId) {
        this.mFruitId = mFruitId;
    }

    public int getmFruitName() {
        return mFruitName;
    }

    public void setmFruitName(int mFruitName) {
        this.mFruitName = mFruitName;
    }

    public int getmFruitDescription() {
        return mFruitDescription;
    }

    public void setmFruitDescription(int mFruitDescription) {
        this.mFruitDescription = mFruitDescription;
    }

    public int getmFruitImage() {
        return mFruitImage;
    }

    public void setmFruitImage(int mFruitImage) {
        this.mFruitImage = mFruitImage;
    }

    public void setmCategoryID(int mCategoryID) {
        this.mCategoryID = mCategoryID;
    }

    public int getmFavourite() {
        return mFavourite;
    }

    public void setmFavourite(int mFavourite) {
        this.mFavourite = mFavourite;
    }

}
