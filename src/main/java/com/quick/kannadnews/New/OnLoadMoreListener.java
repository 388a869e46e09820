/*
 * Declares a single no-argument callback, onLoadMore, for implementers to run.
 */
package com.quick.kannadnews.New;

public interface OnLoadMoreListener {
    void onLoadMore();
}
