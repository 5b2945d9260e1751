package com.rentalor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

/**
 * an adapter for expandable list view, same usage as {@link ListItemAdapter}
 * @see ListItemAdapter
 * @param <T> Data class type of every group, holding the children of the group
 * @param <K> Data class type of every child
 */
public abstract class ExpandableItemAdapter<T extends ExpandableGroup<K>, K> extends BaseExpandableListAdapter {
	/**
	 * Groups are held by reference. A null list counts as zero groups, and a lookup at an invalid
	 * position yields null or zero.
	 */
	private List<T> groups;
	private ChildViewListener childViewListener;
	
	/**
	 * find a group data by group position.
	 * @param groupPosition group position of data
	 * @return group data
	 */
	public T getGroupItem(int groupPosition) {
		return isValidGroup(groupPosition) ? groups.get(groupPosition) : null;
	}
	/**
	 * create a holder for show child item
	 * @param groupPosition group position of child view
	 * @param childPosition child position of child view
	 * @param isLastChild <code>true</code> represents selected child is last child in this group
	 * @return the child holder instance to use
	 */
	protected abstract ChildItemHolder createChildHolder(int groupPosition, int childPosition, boolean isLastChild);
	/**
	 * create a holder for group view
	 * @param groupPosition group position of group view
	 * @param expanded <code>true</code> means group is expanded
	 * @return the group holder instance to use
	 */
	protected abstract GroupItemHolder createGroupHolder(int groupPosition, boolean expanded);
	/**
	 * dispatch child view inner to child view listener.
	 * @param groupPosition group position of child
	 * @param childPosition child position of child
	 * @param view child view to dispatch
	 */
	public void dispatchChildView(int groupPosition, int childPosition, View view) {
		if (childViewListener != null) {
			childViewListener.onChildView(groupPosition, childPosition, view);
		}
	}
	/**
	 * listen the creation of child view.
	 * @param listener listener to notify
	 */
	public void setChildViewListener(ChildViewListener listener) {
		this.childViewListener = listener;
	}
	/**
	 * set groups to adapter to create group view.
	 * @param groups groups to adapter, order is kept
	 */
	public void setGroups(List<T> groups) {
		this.groups = groups;
	}
	public boolean isValidChild(int groupPosition, int childPosition) {
		// Each group in range must be non-null, because size() is called on it directly.
		return isValidGroup(groupPosition) && childPosition>=0 && childPosition<groups.get(groupPosition).size();
	}
	public boolean isValidGroup(int groupPosition) {
		return groupPosition >= 0 && groupPosition < (groups == null ? 0 : groups.size());
	}
	@Override
	public K getChild(int groupPosition, int childPosition) {
		// Returns null for an out-of-range group or child instead of throwing.
		return isValidChild(groupPosition, childPosition) && groups.get(groupPosition)!=null?
				groups.get(groupPosition).get(childPosition) : null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// All children share id 0, and hasStableIds reports false.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildItemHolder holder = null;
		// The holder is created only for a new view, using the isLastChild of that first position.
		// Recycled views keep that holder, so it must not depend on its creation arguments.
		if (convertView == null) {
			holder = createChildHolder(groupPosition, childPosition, isLastChild);
			// Inflated with no parent, so the layout_ attributes on the layout's root are not
			// applied.
			convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutId(), null);
			holder.initView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChildItemHolder) convertView.getTag();
		}
		holder.bindPosition(groupPosition, childPosition);
		return  convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return isValidGroup(groupPosition) ? groups.get(groupPosition).size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupItem(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return null==groups?0:groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupItemHolder holder = null;
		// As with children, a reused view keeps its first holder, and the current expanded state
		// reaches it only through bindPosition.
		if (convertView == null) {
			holder = createGroupHolder(groupPosition, isExpanded);
			convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutId(), null);
			holder.initView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupItemHolder) convertView.getTag();
		}
		holder.bindPosition(groupPosition, isExpanded);
		return  convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
