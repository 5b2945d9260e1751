package com.rentalor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * abstract list item adapter, the most of your data collection items may be share this class<br>
 * you should create a subclass, and override <strong> createHolder </strong>method <br>
 * <strong> createHolder</strong> method will get holder contract to create a view and bind data<br>
 * 
 * @param <T> types of data collection items
 */
public abstract class ListItemAdapter<T> extends BaseAdapter {
	/**
	 * This is the same list reference passed to setItems, so clearItems and addItems also change
	 * the caller's list.
	 */
	private List<T> items;
	private AdapterListener itemViewListener;

	protected ListItemAdapter() {
	}
	
	/**
	 * create a holder for a item in list.
	 * @param position position of this item in list
	 * @return holder to manage this item view
	 */
	protected abstract ItemHolder createHolder(int position);
	/**
	 * get all items added into this adapter.
	 * @return items
	 */
	public List<T> getItems() {
		return items;
	}
	
	
	/**
	 * dispatch item view inner to item view listener.
	 * @param position position of the view related to the container
	 * @param view item view to dispatch
	 */
	public void dispatchItemView(int position, View view) {
		if (itemViewListener != null) {
			itemViewListener.onItemView(position, view);
		}
	}
	/**
	 * listen the creation of item view.
	 * @param listener listener to notify
	 */
	public void setItemViewListener(AdapterListener listener) {
		itemViewListener = listener;
	}
	/**
	 * set a data list to this adapter.
	 * @param newItems items as data of this adapter, same reference
	 */
	public void setItems(List<T> newItems) {
		items = newItems;		
	}
	/**
	 * clear all items from this adapter.
	 */
	public void clearItems() {
		if (items != null) {
			items.clear();
		}
	}
	/**
	 * add data to an internal list of this adapter, the list is created if not set yet.
	 * @param list new items to add, see getItems
	 */
	public void addItems(List<T> list) {
		// A null list is ignored. A list is created only when none was set; otherwise the new
		// items are appended to the list that was set.
		if (list != null) {
			if (items == null) {
				items = new ArrayList<T>();
			}
			items.addAll(list);
		}
	}
	/** same as setItems */
	public void setData(List<T> newItems) {
		setItems(newItems);
	}
	/** same as getItems */
	public List<T> getData() {
		return getItems();
	}
	/**
	 * add one item, the list is created if not set yet.
	 */
	public void addItem(T item) {
		if (items == null) {
			items = new ArrayList<T>();
		}
		items.add(item);
	}
	/**
	 * insert one item at index, the list is created if not set yet.
	 */
	public void insertItem(T item, int index) {
		if (items == null) {
			items = new ArrayList<T>();
		}
		items.add(index, item);
	}
	/**
	 * is given position valid(0<=position<count).
	 * @param position position to test
	 * @return true for valid position(item exist)
	 */
	public boolean isValidPosition(int position) {
		return position >= 0 && position < (items == null ? 0 : items.size());
	}
	
	
	@Override
	public int getCount() {
		return items==null?0:items.size();
	}

	@Override
	public T getItem(int position) {
		return isValidPosition(position) ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids follow positions and shift when the list changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		final View view;
		// A new view gets a holder, which is kept in its tag. A recycled view keeps the holder it
		// was created with, possibly for another position, so a holder must be able to bind any
		// position.
		if (convertView == null) {
			holder = createHolder(position);
			// Inflating against the parent without attaching it still applies the root's layout
			// params from XML.
			view = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutId(), parent, false);
			holder.initView(view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ItemHolder) view.getTag();
		}
		holder.bindPosition(position);
		return view;
	}

	@Override
	public boolean isEmpty() {
		return items == null || items.size() == 0;
	}
}
