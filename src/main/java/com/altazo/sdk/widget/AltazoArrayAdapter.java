package com.altazo.sdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.helpers.LogCat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ArrayAdapter that creates one wrapper of type U per inflated row by reflection and keeps it as
 * the row's tag for reuse. itemBundles and viewIdListeners are created lazily and may stay null.
 */
public class AltazoArrayAdapter<T, U extends AltazoViewWrapper<T>> extends ArrayAdapter<T> {
	
	/**
	 * Keyed by position, not by item, so bundles do not move when items are inserted, removed or
	 * replaced.
	 */
	private Map<Integer, Bundle> itemBundles;
	private int layoutResource;
	/**
	 * The prefetch loop starts at 1, so 0 or 1 prefetches nothing. For example, 3 at position 5
	 * prefetches positions 6 and 7.
	 */
	private int populateInAdvanceCount = 0;
	private AltazoViewWrapperFactory<T, U> viewFactory;
	private Map<Integer, AltazoViewWrapperListener<T>> viewIdListeners;

    /**
     * resource and textViewResourceId go to ArrayAdapter. The getView here inflates
     * itemLayoutResource instead.
     */
    public AltazoArrayAdapter(Context context, int resource, int textViewResourceId, int itemLayoutResource, Class<U> viewWrapperClass) {
    	super(context, resource, textViewResourceId);
    	
    	layoutResource = itemLayoutResource;
    	
    	viewFactory = new AltazoViewWrapperFactory<T, U>(viewWrapperClass);
    }

    public AltazoArrayAdapter(Context context, int resource, int itemLayoutResource, Class<U> viewWrapperClass) {
        super(context, resource);
    	
    	layoutResource = itemLayoutResource;
    	
    	viewFactory = new AltazoViewWrapperFactory<T, U>(viewWrapperClass);
    }

    public AltazoArrayAdapter(Context context, int resource, int textViewResourceId, List<T> objects, int itemLayoutResource, Class<U> viewWrapperClass) {
        super(context, resource, textViewResourceId, objects);
    	
    	layoutResource = itemLayoutResource;
    	
    	viewFactory = new AltazoViewWrapperFactory<T, U>(viewWrapperClass);
    }

    public AltazoArrayAdapter(Context context, int resource, int textViewResourceId, T[] objects, int itemLayoutResource, Class<U> viewWrapperClass) {
        super(context, resource, textViewResourceId, objects);
    	
    	layoutResource = itemLayoutResource;
    	
    	viewFactory = new AltazoViewWrapperFactory<T, U>(viewWrapperClass);
    }

    public AltazoArrayAdapter(Context context, int resource, List<T> objects, int itemLayoutResource, Class<U> viewWrapperClass) {
        super(context, resource, objects);

    	layoutResource = itemLayoutResource;
    	
    	viewFactory = new AltazoViewWrapperFactory<T, U>(viewWrapperClass);
    }

    public AltazoArrayAdapter(Context context, int resource, T[] objects, int itemLayoutResource, Class<U> viewWrapperClass) {
        super(context, resource, objects);
    	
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
    public View getView(int position, View convertView, ViewGroup parent) {
    	View retval = convertView;
    	U theWrapper = null;
    	
    	if (null == retval) {
    		retval = LayoutInflater.from(this.getContext())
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
    		
    		// The tag stores the wrapper, so a recycled convertView skips both inflation and
    		// reflection.
    		retval.setTag(theWrapper);
    	}
    	else {
    		// Unchecked cast: recycled views are expected to come from this adapter, so their tag
    		// is a U.
    		theWrapper = (U)retval.getTag();
    	}
    	
    	// null is passed through when no listeners or bundle are registered.
    	theWrapper.populateItem(this.getContext(), position, this.getItem(position), viewIdListeners, itemBundles != null ? itemBundles.get(position) : null);

    	//Prepopulate x amount of items
		for(int i = 1; i < populateInAdvanceCount; i++) {
			// Prefetching stops at the end of the list.
			if(position + i < this.getCount()) {
				theWrapper.prePopulateItem(this.getContext(), position + i, this.getItem(position + i), itemBundles != null ? itemBundles.get(position + i) : null);
			}
		}

        return retval;
    }
    
    /**
     * Add a list of items to the adapter's item list
     * @param items list of items to add
     */
    public void addItems(List<T> items) {
    	// addAll only exists from API 11. Older versions add items one by one.
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
    		this.addAll(items);
    	}
    	else {
    		for(T item : items) {
    			this.add(item);
    		}
    	}
    	// Notifies once more, on top of any per-add notification ArrayAdapter makes while
    	// notify-on-change is on.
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
    	// Returns a new list, so changing it does not change the adapter.
    	List<T> toReturn = new ArrayList<T>();
    	
    	for(int i = 0; i < this.getCount(); i++) {
    		toReturn.add(this.getItem(i));
    	}
    	
    	return toReturn;
    }

	public int getLayoutResource() {
		return layoutResource;
	}

	public int getPopulateInAdvanceCount() {
		return populateInAdvanceCount;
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
     * Replaces items currently in this array adapter with items in the passed list
     * @param itemsToReplaceWith list of items to replace the current list with
     */
    public void replaceItems(List<T> itemsToReplaceWith) {
    	this.clear();
    	
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
    		this.addAll(itemsToReplaceWith);
    	}
    	else {
    		// On older versions addItems already notifies, so observers are notified twice.
    		this.addItems(itemsToReplaceWith);
    	}
    	
    	this.notifyDataSetChanged();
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
