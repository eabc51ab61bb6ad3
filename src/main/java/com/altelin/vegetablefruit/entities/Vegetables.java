/*
 * Holds one vegetable record as six ints, built either by the full constructor or by the empty one
 * plus setters. VegCatListItemDescActivity uses the name and description as string resource ids
 * for getString, the image as a resource loaded by Picasso, and the favourite flag as 1 for a
 * favourite.
 */
package com.altelin.vegetablefruit.entities;

public class Vegetables {
    private int mVegetableId;
    private int mVegetableName;
    private int mVegetableDescri;
    private int mVegetableImage;
    private int mCategoryID;
    private int mFavuorite;

    /**
     * Leaves every field at 0 until the setters run, so a partly filled Vegetables reports 0 for
     * anything not set.
     */
    public Vegetables(){}

    public Vegetables(int mVegetableId, int mVegetableName, int mVegetableDescri, int mVegetableImage, int mCategoryID, int mFavuorite) {
        this.mVegetableId = mVegetableId;
        this.mVegetableName = mVegetableName;
        this.mVegetableDescri = mVegetableDescri;
        this.mVegetableImage = mVegetableImage;
        this.mCategoryID = mCategoryID;
        this.mFavuorite = mFavuorite;
    }

    public int getmVegetableId() {
        return mVegetableId;
    }

    public void setmVegetableId(int mVegetableId) {
        this.mVegetableId = mVegetableId;
    }

    public int getmVegetableName() {
        return mVegetableName;
    }

    public void setmVegetableName(int mVegetableName) {
        this.mVegetableName = mVegetableName;
    }

    public int getmVegetableDescri() {
        return mVegetableDescri;
    }

    public void setmVegetableDescri(int mVegetableDescri) {
        this.mVegetableDescri = mVegetableDescri;
    }

    public int getmVegetableImage() {
        return mVegetableImage;
    }

    public void setmVegetableImage(int mVegetableImage) {
        this.mVegetableImage = mVegetableImage;
    }

    public void setmCategoryID(int mCategoryID) {
        this.mCategoryID = mCategoryID;
    }

    /**
     * openDetail forwards this value as the key_favourite extra, and the detail screen shows the
     * filled icon only when it is 1.
     */
    public int getmFavuorite() {
        return mFavuorite;
    }

    public void setmFavuorite(int mFavuorite) {
        this.mFavuorite = mFavuorite;
    }

}
