package com.altazo.support.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that calls its OnLoadMoreListener once when the last row comes into view, and not again
 * until onLoadMoreComplete() reports that the page has been loaded.
 */
public class LoadMoreListView extends ListView {

    private final LoadMoreScrollListener scrollListener = new LoadMoreScrollListener();

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollListener(scrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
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
