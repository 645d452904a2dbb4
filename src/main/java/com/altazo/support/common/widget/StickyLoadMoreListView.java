package com.altazo.support.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A StickyListHeadersListView that calls its OnLoadMoreListener once when the last row comes into
 * view, and not again until onLoadMoreComplete() reports that the page has been loaded.
 */
public class StickyLoadMoreListView extends StickyListHeadersListView {

    private final LoadMoreScrollListener scrollListener = new LoadMoreScrollListener();

    public StickyLoadMoreListView(Context context) {
        this(context, null);
    }

    public StickyLoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyLoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollListener(scrollListener);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener.onScrollListener = listener;
    }

    public void setOnLoadMoreListener(final OnLoadMoreListener listener) {
        scrollListener.onLoadMore = listener == null ? null : new Runnable() {
            @Override
            public void run() {
                listener.onLoadMore();
            }
        };
    }

    /**
     * Call when the requested page has arrived (or there is none), so the end of the list asks
     * again.
     */
    public void onLoadMoreComplete() {
        scrollListener.complete();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
