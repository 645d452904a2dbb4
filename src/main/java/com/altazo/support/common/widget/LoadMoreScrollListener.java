package com.altazo.support.common.widget;

import android.widget.AbsListView;

/**
 * Scroll listener shared by the LoadMore views: once the last row is in view it asks for more a
 * single time, until complete() says the page has arrived, and not again while the rows are as
 * many as when it asked (an empty page ends the asking). A scroll listener the view's user sets
 * is kept and still called.
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    AbsListView.OnScrollListener onScrollListener;
    // The view's OnLoadMoreListener; null when there is none.
    Runnable onLoadMore;
    private boolean loading = false;
    private int askedAt = -1;

    void complete() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (!loading && onLoadMore != null && totalItemCount > 0 && totalItemCount != askedAt && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            askedAt = totalItemCount;
            onLoadMore.run();
        }
    }
}
