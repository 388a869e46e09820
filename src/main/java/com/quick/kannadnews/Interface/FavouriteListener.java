/*
 * Callbacks a favourites row uses to report removal or a tap, by position.
 */
package com.quick.kannadnews.Interface;

public interface FavouriteListener {
    public void onFavouriteRemoveClick(int position);
    public void onItemClick(int position);
}
