/*
 * Holds a favourite count and a flag for the favourited state, each with a getter and a setter.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.content;

import java.io.Serializable;

/** The favourite state of a piece of content. */
public class FavoriteInfo implements Serializable {

    private int favoriteNum;
    private boolean favorite;

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    /**
     * The field is named favorite, but its accessors use the IsFavorite name, so getIsFavorite and
     * setIsFavorite are the only way to reach it.
     */
    public boolean getIsFavorite() {
        return favorite;
    }

    public void setIsFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
