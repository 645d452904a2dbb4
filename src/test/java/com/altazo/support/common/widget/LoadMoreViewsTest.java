/*
 * Drives LoadMoreListView and StickyLoadMoreListView through real measure and layout passes,
 * counting onLoadMore calls. The tests check that each list asks once per page and waits for
 * onLoadMoreComplete before asking again. Rows supplies 100-pixel rows that share one sticky
 * header, and layout forces a 200 by 500 pixel pass, so five rows fill the view and the number of
 * rows decides whether the last one is in view. SquareImageView is checked separately for its
 * measured size.
 */
package com.altazo.support.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadMoreViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Rows 100 px high; every row has the same sticky header.
     */
    private static class Rows extends ArrayAdapter<String> implements StickyListHeadersAdapter {
        /**
         * The backing list starts empty and add(count) fills it, so the adapter holds count rows.
         */
        Rows(Context context, int count) {
            super(context, 0, new ArrayList<String>());
            add(count);
        }

        void add(int count) {
            for (int i = 0; i < count; i++) {
                add("row");
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new 100-pixel view is built for each row, ignoring convertView, so five rows
            // exactly fill the 500-pixel height used below.
            View row = new View(getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return row;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            return new TextView(getContext());
        }

        @Override
        public long getHeaderId(int position) {
            // Every row shares header id 0, so one header heads the whole list.
            return 0;
        }
    }

    private static void layout(View view) {
        // requestLayout comes first so that measure and layout run a full pass rather than
        // skipping it as already up to date.
        view.requestLayout();
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 500);
    }

    @Test
    public void listAsksForTheNextPageOncePerPage() {
        final int[] asked = {0};
        LoadMoreListView list = new LoadMoreListView(context);
        list.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                asked[0]++;
            }
        });
        Rows rows = new Rows(context, 20);
        list.setAdapter(rows);
        layout(list);
        // Twenty rows take 2000 pixels against a 500-pixel view, so the end is out of view and
        // nothing is asked.
        assertEquals(0, asked[0]);

        list.setSelection(19);
        layout(list);
        // The count is checked only after both passes, so a second pass with the end still in view
        // must not ask again.
        layout(list);
        assertEquals(1, asked[0]);

        // The page arrives: the last row is no longer in view until the list is scrolled again.
        rows.add(20);
        // With 40 rows and the view still near row 19, the end is out of view, so completing the
        // page alone asks nothing.
        list.onLoadMoreComplete();
        layout(list);
        assertEquals(1, asked[0]);
        list.setSelection(39);
        layout(list);
        // Scrolling to row 39, the new last row, asks for the next page.
        assertEquals(2, asked[0]);
    }

    @Test
    public void stickyListAsksAgainOnlyAfterComplete() {
        final int[] asked = {0}, scrolled = {0};
        StickyLoadMoreListView list = new StickyLoadMoreListView(context);
        list.setOnLoadMoreListener(new StickyLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                asked[0]++;
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrolled[0]++;
            }
        });
        Rows rows = new Rows(context, 2);
        list.setAdapter(rows);
        layout(list);
        // Two rows fill only 200 of the 500 pixels, so the end is in view on the first layout and
        // one request goes out at once.
        assertEquals(1, asked[0]);
        // The caller's own scroll listener still receives onScroll alongside the list's end
        // detection.
        assertEquals(true, scrolled[0] > 0);

        // Rows changing while the page is awaited do not ask again; after completion, a short
        // page that leaves the end in view asks for the next one.
        rows.add(1);
        layout(list);
        assertEquals(1, asked[0]);
        list.onLoadMoreComplete();
        rows.add(1);
        layout(list);
        // Four rows, 400 pixels, still end inside the 500-pixel view, so once completion is
        // signalled the end in view asks again.
        assertEquals(2, asked[0]);
        // An empty page leaves the rows as they were: the end in view does not ask again.
        list.onLoadMoreComplete();
        layout(list);
        assertEquals(2, asked[0]);
    }

    @Test
    public void squareImageViewIsAsHighAsItIsWide() {
        SquareImageView view = new SquareImageView(context);
        // Width is fixed at 120 and height only capped at 500, so the view takes its height from
        // its width.
        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        assertEquals(Arrays.asList(120, 120), Arrays.asList(view.getMeasuredWidth(), view.getMeasuredHeight()));
    }
}
