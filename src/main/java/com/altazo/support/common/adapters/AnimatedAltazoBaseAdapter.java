package com.altazo.support.common.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.widget.AltazoViewWrapper;
import com.altazo.sdk.widget.AltazoViewWrapperFactory;
import com.altazo.sdk.widget.AltazoViewWrapperListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Same row and wrapper handling as AnimatedAltazoArrayAdapter, but over its own list, with an
 * explicit notifyDataSetChanged after each change.
 */
public class AnimatedAltazoBaseAdapter<T, U extends AltazoViewWrapper<T>> extends BaseAdapter {

    private Map<Integer, Bundle> itemBundles;

    // VARS
    private Context mContext;

    private int layoutResource;

    /**
     * Backing list, never null. getItems returns this same instance, so changes made through it
     * reach the list without any notification.
     */
    private List<T> mItems;

    private int populateInAdvanceCount = 0;

    private AltazoViewWrapperFactory<T, U> viewFactory;

    private Map<Integer, AltazoViewWrapperListener<T>> viewIdListeners;

    /**
     * Leaves layoutResource at 0 and viewFactory null, and getView uses both of them.
     */
    public AnimatedAltazoBaseAdapter(Context context) {
        super();
        mContext = context;
        mItems = new ArrayList<>();
    }

    public AnimatedAltazoBaseAdapter(Context context, int itemLayoutResource, Class<U> viewWrapperClass) {
        this(context);
        layoutResource = itemLayoutResource;
        viewFactory = new AltazoViewWrapperFactory<T, U>(viewWrapperClass);
    }

    /**
     * A null list leaves the adapter empty. The items are copied into mItems, so later edits to
     * objects do not show here.
     */
    public AnimatedAltazoBaseAdapter(Context context, List<T> objects,
            int itemLayoutResource, Class<U> viewWrapperClass) {
        this(context);
        if (objects != null) {
            addItems(objects);
        }
        layoutResource = itemLayoutResource;
        viewFactory = new AltazoViewWrapperFactory<T, U>(viewWrapperClass);
    }

    public AnimatedAltazoBaseAdapter(Context context, T[] objects,
            int itemLayoutResource, Class<U> viewWrapperClass) {
        this(context);
        // Unlike the List constructor, objects must not be null here. Its elements are copied into
        // mItems.
        addItems(Arrays.asList(objects));
        layoutResource = itemLayoutResource;
        viewFactory = new AltazoViewWrapperFactory<T, U>(viewWrapperClass);
    }

    /**
     * Adds a {@link Bundle} instance for an item at the specified position. This
     * bundle will be accessible in the {@link AltazoViewWrapper}.
     *
     * @param position the position of the item in the list
     * @param bundle the {@link Bundle} instance
     * @see AltazoViewWrapper#populateItem(Context, int, Object, Map,
     *      Bundle)
     */
    @SuppressLint("UseSparseArrays")
    public void addItemBundle(int position, Bundle bundle) {
        if (itemBundles == null) {
            itemBundles = new HashMap<Integer, Bundle>();
        }
        itemBundles.put(position, bundle);
    }

    /**
     * Adds a {@link AltazoViewWrapperListener} which can be accessed in the
     * {@link AltazoViewWrapper}. This listener is associated to a single
     * view id.
     *
     * @param tiedResource the view id (resource) the listener will be associated to
     * @param listener the {@link AltazoViewWrapperListener} instance
     * @see AltazoViewWrapper#populateItem(Context, int, Object,
     *      Map, Bundle)
     */
    @SuppressLint("UseSparseArrays")
    public void addViewIdListener(int tiedResource, AltazoViewWrapperListener<T> listener) {
        if (viewIdListeners == null) {
            viewIdListeners = new HashMap<Integer, AltazoViewWrapperListener<T>>();
        }
        viewIdListeners.put(tiedResource, listener);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) throws IndexOutOfBoundsException {
        // Positions outside 0 to getCount() - 1 throw IndexOutOfBoundsException from the list.
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View item = convertView;
        U wrapper = null;

        // if this is a newly requested item, then inflate it using the
        // provided resource and pass it to the view wrapper. subsequent
        // calls with this item will allow the wrapper to populate it.
        // wrappers corresponding to items will be created on-the-fly since
        // their number in the adapter is dynamic.
        // a reference to the wrapper instance (and the view instance as a whole)
        // will always be stored in the tag
        if (item == null) {
            item = LayoutInflater.from(mContext).inflate(layoutResource, parent, false);
            try {
                wrapper = viewFactory.createWrapper();
            } catch (InstantiationException | IllegalAccessException e) {
                if (Altazo.getInstance().isLogEnabled()) {
                    LogCat.logE(Altazo.getInstance().getLogTag(), e.getMessage(), e);
                }
            }
            wrapper.injectView(item);
            item.setTag(wrapper);
        }
        else {
            // Recycled rows are ones this adapter inflated, so the tag holds the wrapper set
            // above. Only null convertViews are inflated, so a new layout resource does not reach
            // recycled rows.
            wrapper = (U)item.getTag();
        }

        // pass the item to the wrapper to populate
        wrapper.populateItem(mContext, position, getItem(position),
                viewIdListeners,
                itemBundles != null ? itemBundles.get(position) : null);

        // pre-populate the other views based on the pre-populate count.
        // the view won't be used at this time, but will be treated as if
        // it is and the wrapper will have a chance to build amplitude
        // caches
        for (int i = 1; i < populateInAdvanceCount; i++) {
            // Offsets start at 1: a count of 3 pre-populates position + 1 and position + 2, and
            // counts of 0 or 1 pre-populate nothing.
            int nextPosition = position + i;

            // check that the position is valid. bounds are from 0
            // to getCount
            if (nextPosition < getCount()) {
                wrapper.prePopulateItem(mContext, nextPosition,
                        getItem(nextPosition),
                        itemBundles != null ? itemBundles.get(nextPosition) : null);
            }
        }

        return item;
    }

    /**
     * Adds an item to the end of the adapter. Only items of the same
     * type as those already present in the dataset should be added.<br/>
     * <br/>
     * <b>Note:</b> This should be called on the UI-thread.
     *
     * @param toAdd the item to add
     */
    public void addItem(T toAdd) {
        mItems.add(toAdd);
        notifyDataSetChanged();
    }

    /**
     * Adds an {@link List} of items to the end of the adapter. Only items of the same
     * type as those already present in the dataset should be added.<br/>
     * <br/>
     * <b>Note:</b> This should be called on the UI-thread.
     *
     * @param toAdd the collection of items to add
     */
    public void addItems(List<T> toAdd) {
        // toAdd must not be null. A single notification follows all additions, so even an empty
        // list triggers one.
        for (T item : toAdd) {
            mItems.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the adapter.
     */
    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears any bundles set.
     */
    public void clearItemBundles() {
        if (itemBundles != null)
            itemBundles.clear();
    }

    /**
     * Clears any {@link AltazoViewWrapperListener} which were set.
     */
    public void clearViewIdListeners() {
        if (viewIdListeners != null)
            viewIdListeners.clear();
    }

    /**
     * Gets the current list of items in the adapter.
     *
     * @return the items
     */
    public List<T> getItems() {
        return mItems;
    }

    /**
     * Gets the item layout resource.
     *
     * @return the layout resource
     */
    public int getLayoutResource() {
        return layoutResource;
    }

    /**
     * Gets how many elements to pre-populate. The default is 0 (none).
     *
     * @return the pre-population count
     * @see AltazoViewWrapper#prePopulateItem(Context,
     *      int, T, Bundle)
     */
    public int getPopulateInAdvanceCount() {
        return populateInAdvanceCount;
    }

    /**
     * Removes an {@link Bundle} instance for an item at the specified position.
     *
     * @param position the position of the item in the list
     * @see AltazoViewWrapper#populateItem(Context, int, Object, Map,
     *      Bundle)
     */
    public void removeItemBundle(int position) {
        if (itemBundles != null && itemBundles.containsKey(position)) {
            itemBundles.remove(position);
        }
    }

    /**
     * Removes a {@link AltazoViewWrapperListener} stored in the adapter.<br/>
     * <br/>
     * <b>Note:</b> This should be called on the UI-thread.
     *
     * @param viewId the view id associated to the {@link AltazoViewWrapperListener}
     *            to remove.
     */
    public void removeViewIdListener(int viewId) {
        if (viewIdListeners != null && viewIdListeners.containsKey(viewId)) {
            viewIdListeners.remove(viewId);
        }
    }

    /**
     * Clears items in the current adapter and replaces them with the
     * provided list
     */
    public void replaceItems(List<T> toReplaceWith) {
        // Clearing without notifying means the view is told only once, by addItems, instead of
        // twice.
        mItems.clear();
        addItems(toReplaceWith);
    }

    /**
     * Sets the layout resource to be used with this adapter.
     *
     * @param layoutResource the new layout resource to use
     */
    public void setLayoutResource(int layoutResource) {
        this.layoutResource = layoutResource;
    }

    /**
     * Sets how many elements to pre-populate. The default is 0 (none).
     *
     * @see AltazoViewWrapper#prePopulateItem(Context,
     *      int, T, Bundle)
     */
    public void setPopulateInAdvanceCount(int populateInAdvanceCount) {
        this.populateInAdvanceCount = populateInAdvanceCount;
    }

}
