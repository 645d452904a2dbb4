package com.altazo.support.common.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nhaarman.listviewanimations.ArrayAdapter;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.widget.AltazoViewWrapper;
import com.altazo.sdk.widget.AltazoViewWrapperFactory;
import com.altazo.sdk.widget.AltazoViewWrapperListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter that inflates one layout per row and hands each row to a wrapper of class U. The wrapper
 * is kept in the row's tag, so recycled rows reuse it.
 */
public class AnimatedAltazoArrayAdapter<T, U extends AltazoViewWrapper<T>> extends
ArrayAdapter<T> {

    /**
     * Bundles keyed by list position and created on first use. Adding or removing items does not
     * move them, so a bundle stays with its position, not with its item.
     */
    private Map<Integer, Bundle> itemBundles;

    // VARS
    private Context mContext;

    private int layoutResource;

    private int populateInAdvanceCount = 0;

    private AltazoViewWrapperFactory<T, U> viewFactory;

    /**
     * Listeners keyed by view id. The whole map is passed to every populateItem call. It is null
     * until the first listener is added.
     */
    private Map<Integer, AltazoViewWrapperListener<T>> viewIdListeners;

    public AnimatedAltazoArrayAdapter(Context context, int itemLayoutResource,
            Class<U> viewWrapperClass) {
        super();
        mContext = context;
        layoutResource = itemLayoutResource;
        viewFactory = new AltazoViewWrapperFactory<T, U>(viewWrapperClass);
    }

    public AnimatedAltazoArrayAdapter(Context context, ArrayList<T> objects,
            int itemLayoutResource, Class<U> viewWrapperClass) {
        super(objects);
        mContext = context;
        layoutResource = itemLayoutResource;
        viewFactory = new AltazoViewWrapperFactory<T, U>(viewWrapperClass);
    }

    /**
     * Adds a {@link Bundle} instance for an item at the specified position. This
     * bundle will be accessible in the {@link AltazoViewWrapper}.
     *
     * @param position the position of the item in the list
     * @param bundle the {@link Bundle} instance
     * @see AltazoViewWrapper#populateItem(Context, int, T, Map,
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
     * @see AltazoViewWrapper#populateItem(Context, int, T,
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
            // Passing the parent with attachToRoot false lets the row take its layout params from
            // the list without being added to it. The list adds the row itself.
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
            // above. Rows are only inflated for a null convertView, so a later setLayoutResource
            // does not change rows that are being recycled.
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
            // Offsets start at 1, so a count of 3 pre-populates position + 1 and position + 2.
            // Counts of 0 and 1 pre-populate nothing.
            int nextPosition = position + i;

            // check that the position is valid. bounds are from 0
            // to getCount
            if (nextPosition < getCount()) {
                // Pre-population gets the item and its bundle but no view id listeners.
                wrapper.prePopulateItem(mContext, nextPosition,
                        getItem(nextPosition),
                        itemBundles != null ? itemBundles.get(nextPosition) : null);
            }
        }

        return item;
    }

    /**
     * Adds an {@link List} of items to the adapter. Only items of the same
     * type as those already present in the dataset should be added.<br/>
     * <br/>
     * <b>Note:</b> This should be called on the UI-thread.
     *
     * @param toAdd the collection of items to add
     */
    public void addItems(List<T> toAdd) {
        // Existing bundles keep their positions, and new items have no bundle until one is added
        // for their position.
        this.addAll(toAdd);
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
     * Removes an item from this adapter.<br/>
     * <br/>
     * <b>Note:</b> This should be called on the UI-thread.
     *
     * @param position the position to remove. The content is retrieved and
     *            remove is used so equal items should be handled properly.
     */
    public void removeItem(int position) {
        // Removal is by value, so the item at this position is looked up first. The position must
        // lie within 0 to getCount() - 1.
        remove(getItem(position));
    }

    /**
     * Removes an {@link Bundle} instance for an item at the specified position.
     *
     * @param position the position of the item in the list
     * @see AltazoViewWrapper#populateItem(Context, int, T, Map,
     *      Bundle)
     */
    public void removeItemBundle(int position) {
        if (itemBundles != null && itemBundles.containsKey(position)) {
            itemBundles.remove(position);
        }
    }

    /**
     * Removes a group of items from the adapter.<br/>
     * <br/>
     * <b>Note:</b> This should be called on the UI-thread.
     *
     * @param positions the positions of the items to remove. The contents (items)
     *            are retrieved and removed, so equal items should be handled
     *            properly.
     */
    public void removeItems(int[] positions) {
        if (positions == null || positions.length == 0)
            return;

        // Positions are handled one at a time in the order given.
        for (int i = 0, length = positions.length - 1; i <= length; i++) {
            int position = positions[i];
            removeItem(position);
        }
    }

    /**
     * Removes a group of items from the adapter.<br/>
     * <br/>
     * <b>Note:</b> This should be called on the UI-thread.
     *
     * @param positions the positions of the items to remove. The contents (items)
     *            are retrieved and removed, so equal items should be handled
     *            properly.
     */
    public void removeItems(List<Integer> positions) {
        if (positions == null || positions.size() == 0)
            return;

        for (int i = 0, length = positions.size() - 1; i <= length; i++) {
            Integer position = positions.get(i);
            // Null entries are skipped rather than unboxed, which would throw.
            if (position != null) {
                removeItem(position);
            }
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
     * Issues a call to the adapter informing it that the items were replaced
     * in the dataset.
     */
    public void replaceItems(List<T> toReplaceWith) {
        // Clearing first leaves only the new items in the list. Bundles and listeners are kept as
        // they were.
        clear();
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
