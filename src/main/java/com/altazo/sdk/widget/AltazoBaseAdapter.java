package com.altazo.sdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.helpers.LogCat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BaseAdapter variant backed by its own list, mItems, with the same per-row wrapper reuse as
 * AltazoArrayAdapter.
 */
public class AltazoBaseAdapter<T, U extends AltazoViewWrapper<T>> extends BaseAdapter {
	
	private Map<Integer, Bundle> itemBundles;
    private final Context mContext;
    private List<T> mItems;
    private int layoutResource;
    private int populateInAdvanceCount = 0;
    private AltazoViewWrapperFactory<T, U> viewFactory;
    private Map<Integer, AltazoViewWrapperListener<T>> viewIdListeners;

    /**
     * Sets only the context. The item list, layout and wrapper factory stay null.
     */
    public AltazoBaseAdapter(Context context) { 
        mContext = context;
    }

    public AltazoBaseAdapter(Context context, int itemLayoutResource, Class<U> viewWrapperClass) { 
        mContext = context;
        mItems = new ArrayList<T>();
    	
    	layoutResource = itemLayoutResource;
    	
    	viewFactory = new AltazoViewWrapperFactory<T, U>(viewWrapperClass);
    }

    public AltazoBaseAdapter(Context context, List<T> objects, int itemLayoutResource, Class<U> viewWrapperClass) { 
        mContext = context;
        mItems = new ArrayList<T>();
        // Runs before the layout and factory are set. Its notification reaches no observers yet.
        this.addItems(objects);
    	
    	layoutResource = itemLayoutResource;
    	
    	viewFactory = new AltazoViewWrapperFactory<T, U>(viewWrapperClass);
    }

    public AltazoBaseAdapter(Context context, T[] objects, int itemLayoutResource, Class<U> viewWrapperClass) { 
        mContext = context;
        // Arrays.asList gives a fixed-size list backed by the array. Adding or removing items
        // throws UnsupportedOperationException, and writes to the array show through.
        mItems = Arrays.asList(objects);
    	
    	layoutResource = itemLayoutResource;
    	
    	viewFactory = new AltazoViewWrapperFactory<T, U>(viewWrapperClass);
    }
    
    /**
     * Adds a bundle of data at the specified position
     * @param position The index of the item you wish to add a bundle of data to
     * @param itemBundle The bundle of data
     */
    @SuppressLint("UseSparseArrays")
	public void addItemBundle(int position, Bundle itemBundle) {
    	if(itemBundles == null) {
    		itemBundles = new HashMap<Integer, Bundle>();
    	}
    	
    	itemBundles.put(position, itemBundle);
    }
    
    /**
	 * Add listener to an item's view id, such as a button - click, long click, and focus
	 * @param viewToListenTo the view id to listen to
	 * @param listener the listener to add
	 */
	@SuppressLint("UseSparseArrays")
	public void addViewIdListener(int viewToListenTo, AltazoViewWrapperListener<T> listener) {
		if(viewIdListeners == null) {
			viewIdListeners = new HashMap<Integer, AltazoViewWrapperListener<T>>();
		}
		
		// puts in new, or replaces existing
		viewIdListeners.put(viewToListenTo, listener);
	}
	
    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) throws IndexOutOfBoundsException {
        // An out-of-range position throws IndexOutOfBoundsException from the list.
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }

    /**
    * Inflates or reuses the item view, populates it, and pre-populates the following items
    * @param position the position of the item to show
    */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	View retval = convertView;
    	U theWrapper = null;
    	
    	if (null == retval) {
    		retval = LayoutInflater.from(mContext)
    				.inflate(layoutResource, parent, false);
    		
    		try {
				// Requires U to have an accessible no-argument constructor. Failures are only
				// logged.
				theWrapper = viewFactory.createWrapper();
			} catch (InstantiationException e) {
				if(Altazo.getInstance().isLogEnabled()) {
					LogCat.logE(Altazo.getInstance().getLogTag(), e.getMessage(), e);
				}
			} catch (IllegalAccessException e) {
				if(Altazo.getInstance().isLogEnabled()) {
					LogCat.logE(Altazo.getInstance().getLogTag(), e.getMessage(), e);
				}
			}
    		
    		theWrapper.injectView(retval);
    		
    		retval.setTag(theWrapper);
    	}
    	else {
    		// Unchecked cast: recycled views are expected to carry a U tag set by this adapter.
    		theWrapper = (U)retval.getTag();
    	}
    	
    	theWrapper.populateItem(mContext, position, this.getItem(position), viewIdListeners, itemBundles != null ? itemBundles.get(position) : null);

    	//Prepopulate x amount of items
		for(int i = 1; i < populateInAdvanceCount; i++) {
			if(position + i < this.getCount()) {
				// Called on the current row's wrapper, with a later position and item.
				theWrapper.prePopulateItem(mContext, position + i, this.getItem(position + i), itemBundles != null ? itemBundles.get(position + i) : null);
			}
		}

        return retval;
    }
    
    /**
     * Add items to the end of the list
     * @param item the item to add to the adapter
     */
    public void addItem(T item) {
    	mItems.add(item);
    	this.notifyDataSetChanged();
    }
    
    /**
     * Add a list of items to the adapter's item list
     * @param items list of items to add
     */
    public void addItems(List<T> items) {
    	// Adds everything first, then notifies once.
    	for(T item: items) {
    		mItems.add(item);
    	}
    	this.notifyDataSetChanged();
    }
    
    /**
     * Remove all items from the list
     */
    public void clear() {
    	mItems.clear();
    	this.notifyDataSetChanged();
    }
    
    /**
     * Remove all item bundles from this adapter
     */
    public void clearItemBundles() {
    	if(itemBundles != null) {
    		itemBundles.clear();
    	}
    }
    
    /**
     * Removes all viewIdListeners from this adapter
     */
    public void clearViewIdListeners() {
    	if(viewIdListeners != null) {
    		viewIdListeners.clear();
    	}
    }
    
    /**
     * Returns a list of items held in the adapter
     * @return list of items held in the adapter
     */
    public List<T> getItems() {
    	// Returns the live backing list. Changes made through it do not call notifyDataSetChanged.
    	return mItems;
    }

	public int getLayoutResource() {
		return layoutResource;
	}

	public int getPopulateInAdvanceCount() {
		return populateInAdvanceCount;
	}
    
    /**
     * Remove the item at the specified position
     * @param position The index to remove the item from
     */
    public void remove(int position) throws UnsupportedOperationException, IndexOutOfBoundsException {
    	// Removes by index. Item bundles keyed by position are not shifted.
    	mItems.remove(position);
    	this.notifyDataSetChanged();
    }
    
    /**
     * Remove the bundle at the specified position if there is one
     * @param position The index to remove the item bundle from
     */
    public void removeItemBundle(int position) {
    	if(itemBundles != null && itemBundles.containsKey(position)) {
    		itemBundles.remove(position);
    	}
    }
    
    /**
     * Removes a viewIdListener from this adapter
     * @param viewIdToRemove the view id to remove all listeners from
     */
    public void removeViewIdListener(int viewIdToRemove) {
		if(viewIdListeners != null && viewIdListeners.containsKey(viewIdToRemove)) {
			viewIdListeners.remove(viewIdToRemove);
		}
    }
    
    /**
     * Replaces items currently in this adapter with items in the passed list
     * @param itemsToReplaceWith list of items to replace the current list with
     */
    public void replaceItems(List<T> itemsToReplaceWith) {
    	// Clears without notifying. addItems then notifies once for the whole replacement.
    	mItems.clear();
    	this.addItems(itemsToReplaceWith);
    }

	/**
	 * The layout resource to be inflated
	 * @param layoutResource the layout resource to be inflated
	 */
	public void setLayoutResource(int layoutResource) {
		this.layoutResource = layoutResource;
	}

	/**
	 * The number of items to pre-populate views for in advance
	 * @param populateInAdvanceCount the number of items to pre-populate views for in advance
	 */
	public void setPopulateInAdvanceCount(int populateInAdvanceCount) {
		this.populateInAdvanceCount = populateInAdvanceCount;
	}
}
