package com.altazo.support.common.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.widget.AltazoViewWrapper;
import com.altazo.sdk.widget.AltazoViewWrapperFactory;
import com.altazo.sdk.widget.AltazoViewWrapperListener;
import com.altazo.support.common.help.AppHelp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Array adapter whose rows are grouped under sticky headers. Section start positions and header
 * content come from an IStickySetupListener.
 */
public class StickyAltazoArrayAdapter<ITEM_TYPE, ITEM_WRAPPER_TYPE extends AltazoViewWrapper<ITEM_TYPE>, HEADER_TYPE, HEADER_WRAPPER_TYPE extends AltazoViewWrapper<HEADER_TYPE>>
        extends ArrayAdapter<ITEM_TYPE>
        implements StickyListHeadersAdapter, SectionIndexer {

    /**
     * Supplies the start position of each section for the current items, in ascending order, and
     * then one header value per section.
     */
    public interface IStickySetupListener<ITEM_TYPE, ITEM_WRAPPER_TYPE extends AltazoViewWrapper<ITEM_TYPE>, HEADER_TYPE, HEADER_WRAPPER_TYPE extends AltazoViewWrapper<HEADER_TYPE>> {
        /**
         * Receives the array just returned by getSectionIndicies, so both arrays line up by
         * section index.
         */
        HEADER_TYPE[] getSectionContent(StickyAltazoArrayAdapter<ITEM_TYPE, ITEM_WRAPPER_TYPE, HEADER_TYPE, HEADER_WRAPPER_TYPE> adapter, int[] indicies);
        int[] getSectionIndicies(StickyAltazoArrayAdapter<ITEM_TYPE, ITEM_WRAPPER_TYPE, HEADER_TYPE, HEADER_WRAPPER_TYPE> adapter);
    }

    private Map<Integer, Bundle> itemBundles;

    // VARS
    private Context mContext;

    private IStickySetupListener<ITEM_TYPE, ITEM_WRAPPER_TYPE, HEADER_TYPE, HEADER_WRAPPER_TYPE> mStickySetupListener;

    private int layoutItemResource;

    private int layoutHeaderResource;

    private int populateInAdvanceCount = 0;

    private AltazoViewWrapperFactory<ITEM_TYPE, ITEM_WRAPPER_TYPE> viewItemFactory;

    private AltazoViewWrapperFactory<HEADER_TYPE, HEADER_WRAPPER_TYPE> headerItemFactory;

    private Map<Integer, AltazoViewWrapperListener<ITEM_TYPE>> viewIdListeners;

    private Map<Integer, AltazoViewWrapperListener<HEADER_TYPE>> headerIdListeners;

    /**
     * Start position of each section, in ascending order. It is null until sections are computed
     * while a listener is set.
     */
    private int[] mSectionIndices;

    /**
     * Header content by section index, parallel to mSectionIndices.
     */
    private HEADER_TYPE[] mSections;

    public StickyAltazoArrayAdapter(Context context, int itemLayoutResource,
            Class<ITEM_WRAPPER_TYPE> itemViewWrapperClass,
            int headerLayoutResource,
            Class<HEADER_WRAPPER_TYPE> headerViewWrapperClass) {
        super(context, 0, new ArrayList<ITEM_TYPE>());
        mContext = context;
        layoutItemResource = itemLayoutResource;
        viewItemFactory = new AltazoViewWrapperFactory<ITEM_TYPE, ITEM_WRAPPER_TYPE>(
                itemViewWrapperClass);
        layoutHeaderResource = headerLayoutResource;
        headerItemFactory = new AltazoViewWrapperFactory<HEADER_TYPE, HEADER_WRAPPER_TYPE>(
                headerViewWrapperClass);
        // No listener can have been set yet, so both section arrays start out null. They are
        // filled by the first addItems or replaceItems after setStickySetupListener.
        mSectionIndices = getSectionIndices();
        mSections = getSectionLetters();
    }

    public StickyAltazoArrayAdapter(Context context, List<ITEM_TYPE> objects,
            int itemLayoutResource, Class<ITEM_WRAPPER_TYPE> viewWrapperClass,
            int headerLayoutResource,
            Class<HEADER_WRAPPER_TYPE> headerViewWrapperClass) {
        // ArrayAdapter keeps the given list as its storage, so adding and removing items changes
        // the caller's list.
        super(context, 0, objects);
        mContext = context;
        layoutItemResource = itemLayoutResource;
        viewItemFactory = new AltazoViewWrapperFactory<ITEM_TYPE, ITEM_WRAPPER_TYPE>(
                viewWrapperClass);
        layoutHeaderResource = headerLayoutResource;
        headerItemFactory = new AltazoViewWrapperFactory<HEADER_TYPE, HEADER_WRAPPER_TYPE>(
                headerViewWrapperClass);
        mSectionIndices = getSectionIndices();
        mSections = getSectionLetters();
    }

    public StickyAltazoArrayAdapter(Context context, ITEM_TYPE[] objects,
            int itemLayoutResource, Class<ITEM_WRAPPER_TYPE> viewWrapperClass,
            int headerLayoutResource,
            Class<HEADER_WRAPPER_TYPE> headerViewWrapperClass) {
        // Arrays.asList gives a fixed-size list backed by the array, so adding or removing items
        // through ArrayAdapter throws UnsupportedOperationException.
        super(context, 0, Arrays.asList(objects));
        mContext = context;
        layoutItemResource = itemLayoutResource;
        viewItemFactory = new AltazoViewWrapperFactory<ITEM_TYPE, ITEM_WRAPPER_TYPE>(
                viewWrapperClass);
        layoutHeaderResource = headerLayoutResource;
        headerItemFactory = new AltazoViewWrapperFactory<HEADER_TYPE, HEADER_WRAPPER_TYPE>(
                headerViewWrapperClass);
        mSectionIndices = getSectionIndices();
        mSections = getSectionLetters();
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
     * Adds an {@link List} of items to the adapter. Only items of the same
     * type as those already present in the dataset should be added.<br/>
     * <br/>
     * <b>Note:</b> This should be called on the UI-thread.
     *
     * @param toAdd the collection of items to add
     */
    @SuppressLint("NewApi")
    public void addItems(List<ITEM_TYPE> toAdd) {
        // ArrayAdapter.addAll exists from API 11 on. Earlier versions add one item at a time, and
        // each add notifies while notifyOnChange is set.
        if (AppHelp.isAPIHoneycombAndAbove()) {
            this.addAll(toAdd);
        }
        else {
            for (int i = 0; i < toAdd.size(); i++) {
                this.add(toAdd.get(i));
            }
        }
        // Indices must be recomputed before letters, because getSectionLetters hands
        // mSectionIndices to the listener.
        mSectionIndices = getSectionIndices();
        mSections = getSectionLetters();
        notifyDataSetChanged();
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
    public void addViewIdListener(int tiedResource, AltazoViewWrapperListener<ITEM_TYPE> listener) {
        if (viewIdListeners == null) {
            viewIdListeners = new HashMap<Integer, AltazoViewWrapperListener<ITEM_TYPE>>();
        }
        viewIdListeners.put(tiedResource, listener);
    }

    @Override
    public long getHeaderId(final int position) {
        // Rows in the same section get the same header id. That is how the sticky list decides
        // that rows share one header.
        return getSectionForPosition(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getHeaderView(final int position, View view, final ViewGroup viewGroup) {

        View item = view;
        HEADER_WRAPPER_TYPE wrapper = null;

        // if this is a newly requested item, then inflate it using the
        // provided resource and pass it to the view wrapper. subsequent
        // calls with this item will allow the wrapper to populate it.
        // wrappers corresponding to items will be created on-the-fly since
        // their number in the adapter is dynamic.
        // a reference to the wrapper instance (and the view instance as a whole)
        // will always be stored in the tag
        if (item == null) {
            item = LayoutInflater.from(mContext).inflate(layoutHeaderResource,
                    viewGroup, false);
            try {
                wrapper = headerItemFactory.createWrapper();
            } catch (InstantiationException | IllegalAccessException e) {
                if (Altazo.getInstance().isLogEnabled()) {
                    LogCat.logE(Altazo.getInstance().getLogTag(), e.getMessage(), e);
                }
            }
            // Unlike getView, a failed header wrapper creation returns no view.
            if (wrapper == null) {
                return null;
            }
            wrapper.injectView(item);
            item.setTag(wrapper);
        }
        else {
            wrapper = (HEADER_WRAPPER_TYPE)item.getTag();
        }

        // pass the item to the wrapper to populate
        wrapper.populateItem(mContext, position, getHeaderItem(position),
                headerIdListeners,
                itemBundles != null ? itemBundles.get(position) : null);

        // pre-populate the other views based on the pre-populate count.
        // the view won't be used at this time, but will be treated as if
        // it is and the wrapper will have a chance to build amplitude
        // caches
        for (int i = 1; i < populateInAdvanceCount; i++) {
            // nextPosition is an item position, which getHeaderItem maps to the header of its
            // section.
            int nextPosition = position + i;

            // check that the position is valid. bounds are from 0
            // to getCount
            if (nextPosition < getCount()) {
                // Header and item views read the same itemBundles map, keyed by item position.
                wrapper.prePopulateItem(mContext, nextPosition,
                        getHeaderItem(nextPosition),
                        itemBundles != null ? itemBundles.get(nextPosition) : null);
            }
        }

        return item;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Out-of-range section indices are clamped: with three sections, 7 maps to section 2 and
        // -1 maps to section 0.
        if (sectionIndex >= mSectionIndices.length) {
            sectionIndex = mSectionIndices.length - 1;
        }
        else if (sectionIndex < 0) {
            sectionIndex = 0;
        }
        return mSectionIndices[sectionIndex];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Linear scan for the first section that starts after position; the section before it
        // holds the row. With starts {0, 5, 9}, position 3 gives 0, 5 gives 1 and 12 gives 2. A
        // position before the first start gives -1.
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (position < mSectionIndices[i]) {
                return i - 1;
            }
        }
        // Positions at or after the last start belong to the last section.
        return mSectionIndices.length - 1;
    }

    @Override
    public Object[] getSections() {
        return mSections;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View item = convertView;
        ITEM_WRAPPER_TYPE wrapper = null;

        // if this is a newly requested item, then inflate it using the
        // provided resource and pass it to the view wrapper. subsequent
        // calls with this item will allow the wrapper to populate it.
        // wrappers corresponding to items will be created on-the-fly since
        // their number in the adapter is dynamic.
        // a reference to the wrapper instance (and the view instance as a whole)
        // will always be stored in the tag
        if (item == null) {
            item = LayoutInflater.from(mContext).inflate(layoutItemResource, parent, false);
            try {
                wrapper = viewItemFactory.createWrapper();
            } catch (InstantiationException | IllegalAccessException e) {
                if (Altazo.getInstance().isLogEnabled()) {
                    LogCat.logE(Altazo.getInstance().getLogTag(), e.getMessage(), e);
                }
            }
            wrapper.injectView(item);
            item.setTag(wrapper);
        }
        else {
            // Recycled rows are ones this adapter inflated, so the tag holds an item wrapper.
            wrapper = (ITEM_WRAPPER_TYPE)item.getTag();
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
     * Adds a {@link AltazoViewWrapperListener} which can be accessed in the
     * {@link AltazoViewWrapper}. This listener is associated to a single
     * view id.
     *
     * @param tiedResource the view id (resource) the listener will be associated to
     * @param listener the {@link AltazoViewWrapperListener} instance
     * @see AltazoViewWrapper#populateItem(Context, int, Object,
     *      Map, Bundle)
     */
    public void addHeaderViewIdListener(int tiedResource, AltazoViewWrapperListener<HEADER_TYPE> listener) {
        if (headerIdListeners == null) {
            headerIdListeners = new HashMap<Integer, AltazoViewWrapperListener<HEADER_TYPE>>();
        }
        headerIdListeners.put(tiedResource, listener);
    }

    /**
     * Clears any {@link AltazoViewWrapperListener} which were set.
     */
    public void clearHeaderViewIdListeners() {
        if (headerIdListeners != null)
            headerIdListeners.clear();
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
     * Returns null when the section index is at or past the end of mSections, which happens when
     * the listener returns fewer headers than sections.
     */
    public HEADER_TYPE getHeaderItem(int itemPosition) {
        int section = getSectionForPosition(itemPosition);
        return section < mSections.length ? mSections[section] : null;
    }

    /**
     * Gets the item layout resource.
     *
     * @return the layout resource
     */
    public int getItemLayoutResource() {
        return layoutItemResource;
    }

    /**
     * Gets how many elements to pre-populate. The default is 0 (none).
     *
     * @return the pre-population count
     * @see AltazoViewWrapper#prePopulateItem(Context,
     *      int, Object, Bundle)
     */
    public int getPopulateInAdvanceCount() {
        return populateInAdvanceCount;
    }

    /**
     * Removes a {@link AltazoViewWrapperListener} stored in the adapter.<br/>
     * <br/>
     * <b>Note:</b> This should be called on the UI-thread.
     *
     * @param viewId the view id associated to the {@link AltazoViewWrapperListener}
     *            to remove.
     */
    public void removeHeaderViewIdListener(int viewId) {
        if (headerIdListeners != null && headerIdListeners.containsKey(viewId)) {
            headerIdListeners.remove(viewId);
        }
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
        remove(getItem(position));
    }

    /**
     * Removes an item from this adapter.<br/>
     * <br/>
     * This command can be used for batch updates of multiple items, which should pass notifyOnChange as false, and then call
     * notifyDataSetChanged() <b>Note:</b> This should be called on the UI-thread.
     *
     * @param position the position to remove. The content is retrieved, and
     *            remove is used (so equal items should be handled properly).
     * @param notifyOnChange do we notify the view that data has changed with this command
     */
    public void removeItem(int position, boolean notifyOnChange) {
        // The flag stays in effect after this call. With false, later add and remove calls also
        // stay silent until notifyDataSetChanged, which in ArrayAdapter sets the flag back to
        // true.
        this.setNotifyOnChange(notifyOnChange);
        remove(getItem(position));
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

        for (int i = 0, length = positions.length - 1; i <= length; i++) {
            // The notification on the final remove also resets notifyOnChange to true for later
            // calls.
            int position = positions[i];

            // only send a notify if this is the last item in the array
            removeItem(position, i == length);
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
                // only send a notify if this is the last item in the array
                removeItem(position, i == length);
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
    public void replaceItems(List<ITEM_TYPE> toReplaceWith) {
        // clear notifies right away, and addItems then recomputes the sections and notifies again.
        this.clear();
        addItems(toReplaceWith);
        mSectionIndices = getSectionIndices();
        mSections = getSectionLetters();
        this.notifyDataSetChanged();
    }

    /**
     * Sets the layout resource to be used with this adapter.
     *
     * @param layoutResource the new layout resource to use
     */
    public void setItemLayoutResource(int layoutResource) {
        this.layoutItemResource = layoutResource;
    }

    /**
     * Sets how many elements to pre-populate. The default is 0 (none).
     *
     * @see AltazoViewWrapper#prePopulateItem(Context,
     *      int, Object, Bundle)
     */
    public void setPopulateInAdvanceCount(int populateInAdvanceCount) {
        this.populateInAdvanceCount = populateInAdvanceCount;
    }

    /**
     * Takes effect on the next addItems or replaceItems. The current section arrays are not
     * recomputed here.
     */
    public void setStickySetupListener(IStickySetupListener<ITEM_TYPE, ITEM_WRAPPER_TYPE, HEADER_TYPE, HEADER_WRAPPER_TYPE> stickySetupListener) {
        mStickySetupListener = stickySetupListener;
    }

    // PRIVATE METHODS

    private int[] getSectionIndices() {
        // Returns null when no listener is set, and so does getSectionLetters.
        return mStickySetupListener != null ? mStickySetupListener.getSectionIndicies(this) : null;
    }

    private HEADER_TYPE[] getSectionLetters() {
        return mStickySetupListener != null ? mStickySetupListener.getSectionContent(this, mSectionIndices) : null;
    }
}
