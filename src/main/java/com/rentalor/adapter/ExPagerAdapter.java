package com.rentalor.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter whose page objects are the item views themselves. Items are held by reference, and
 * a null list counts as empty.
 */
public abstract class ExPagerAdapter<T> extends PagerAdapter {
	private List<T> items;
	private AdapterListener itemViewListener;
	
	/**
	 * create a view and return it.
	 * @param container container to create the view
	 * @param position position of the view related to the container
	 * @return created view
	 */
	protected abstract View createItemView(ViewGroup container, int position);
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
	 * listen the creation of every item view.
	 * @param listener listener to notify
	 */
	public void setItemViewListener(AdapterListener listener) {
		itemViewListener = listener;
	}
	/**
	 * set items to adapter to create views.
	 * @param items items to adapter, order is kept
	 */
	public void setItems(List<T> items) {
		this.items = items;
	}
	/**
	 * check if adapter has no items to show.
	 */
	public boolean isEmpty() {
		return items == null || items.size() == 0;
	}
	/**
	 * get item at given position.
	 * @param position position to get
	 * @return item on position, null for invalid position
	 */
	public T getItemAt(int position) {
		return isValidPosition(position) ? items.get(position) : null;
	}
	/**
	 * is given position valid(0<=position<count).
	 * @param position position to test
	 * @return true for valid position
	 */
	public boolean isValidPosition(int position) {
		return position >= 0 && position < (items == null ? 0 : items.size());
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		// Removes exactly the view that instantiateItem added and returned.
		container.removeView((View) view);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The created view must not have a parent yet, because addView throws if it already has
		// one.
		View view = createItemView(container,position);
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// An identity check is enough because instantiateItem returns the view itself as the page
		// key.
		return view == object;
	}

}
