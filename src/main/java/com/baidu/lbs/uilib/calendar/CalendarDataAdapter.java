/*
 * Feeds a GridView with one TextView per CalendarCell, turning each cell's flags into text, color,
 * enabled state and background. setGroup copies the caller's cells into the adapter's own list and
 * redraws, and getCount, getItem and getView then read only that list. Each bound TextView carries
 * its cell as a tag and shares one click listener, so a click handler can recover the tapped cell
 * from the view. The two background resources come from setHighLightResid and should be set before
 * cells are drawn, since getView reads them on every bind. Both setGroup methods, getView,
 * getCount and getItem first ask PatchProxy for a registered replacement and return early if one
 * runs.
 */
package com.baidu.lbs.uilib.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CalendarDataAdapter extends BaseAdapter implements Serializable {
	/**
	 * The adapter's own copy of the cells; it is never null, so getCount and getItem need no null
	 * check.
	 */
	private List<CalendarCell> mGroup = new ArrayList<CalendarCell>();
	public static ChangeQuickRedirect changeQuickRedirect;
	private View.OnClickListener mOnClickListener;
	private Context mContext;
	/**
	 * Background resource ids applied by getView; both stay 0 until setHighLightResid is called.
	 */
	private int mHighLightResid;
	private int mDefaultResid;

	public CalendarDataAdapter(Context context) {
		mContext = context;
	}

	public void setHighLightResid(int highLightResid, int defaultResid) {
		mHighLightResid = highLightResid;
		mDefaultResid = defaultResid;
	}

	public void setOnItemClickListener(View.OnClickListener l) {
		mOnClickListener = l;
	}

	/**
	 * Replaces the shown cells, and null or empty input leaves the list empty. Because the cells
	 * are copied into mGroup, later adds or removals on the caller's list do not show until
	 * setGroup runs again, while changes to the cell objects themselves do.
	 */
	public void setGroup(List<CalendarCell> group) {
		if (PatchProxy.isSupport(new Object[] { group }, this, changeQuickRedirect, false, 286, new Class[] { List.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { group }, this, changeQuickRedirect, false, 286, new Class[] { List.class }, Void.TYPE);
			return;
		}
		mGroup.clear();
		if (group != null && group.size() > 0) {
			mGroup.addAll(group);
		}
		notifyDataSetChanged();
	}

	public void setGroup(CalendarCell[] group) {
		if (PatchProxy.isSupport(new Object[] { group }, this, changeQuickRedirect, false, 287, new Class[] { CalendarCell[].class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { group }, this, changeQuickRedirect, false, 287, new Class[] { CalendarCell[].class }, Void.TYPE);
			return;
		}
		if (group != null) {
			// Arrays.asList only wraps the array; the List overload then copies its elements.
			setGroup(Arrays.asList(group));
		} else {
			// The cast selects the List overload, which treats null as empty.
			setGroup((List<CalendarCell>) null);
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent }, this, changeQuickRedirect, false, 288, new Class[] {Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
			return (View)PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent }, this, changeQuickRedirect, false, 288, new Class[] {Integer.TYPE, View.class, ViewGroup.class}, View.class);
		}

		View view;
		CalendarDataAdapter$ViewHolder holder;
		// A new row inflates the layout once and keeps its TextView in a holder stored as the
		// view's tag; a recycled convertView reuses that holder, so convertView must come from
		// this adapter.
		if (convertView == null) {
			holder = new CalendarDataAdapter$ViewHolder(this);
			view = View.inflate(mContext, R.layout.calendar_grid_item, null);
			holder.textView = (TextView) view.findViewById(R.id.calendar_grid_item_tv);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (CalendarDataAdapter$ViewHolder) convertView.getTag();
		}

		CalendarCell cell = (CalendarCell) getItem(position);
		// A null cell, from an out-of-range position, returns the view unchanged, possibly still
		// showing an earlier cell.
		if (cell != null) {
			// The click listener reads this tag to learn which cell was tapped.
			holder.textView.setTag(cell);
			holder.textView.setOnClickListener(mOnClickListener);
			holder.textView.setText("" + cell.day);
			// Later steps override earlier ones: a cell outside CUR_MONTH loses its text, then
			// isEnable decides color and enabled state, and isSelected finally forces the
			// highlight background, white text and enabled. For example, a cell with isEnable
			// false and isSelected true ends highlighted, white and clickable.
			if (cell.witchMonth != CalendarHelper.CUR_MONTH) {
				holder.textView.setText(null);
				holder.textView.setEnabled(false);
			}
			if (cell.isEnable) {
				holder.textView.setTextColor(Color.parseColor("#333333"));
				holder.textView.setEnabled(true);
			} else {
				holder.textView.setTextColor(Color.parseColor("#d9d9d9"));
				holder.textView.setEnabled(false);
			}
			if (cell.isDefault) {
				holder.textView.setBackgroundResource(mDefaultResid);
			} else {
				holder.textView.setBackgroundColor(Color.WHITE);
			}
			if (cell.isSelected) {
				holder.textView.setBackgroundResource(mHighLightResid);
				holder.textView.setTextColor(Color.WHITE);
				holder.textView.setEnabled(true);
			}
		}
		return view;
	}

	@Override
	public int getCount() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 289, new Class[0], Integer.TYPE)) {
			return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 289, new Class[0], Integer.TYPE)).intValue();
		}
		return mGroup.size();
	}

	@Override
	public Object getItem(int position) {
		if (PatchProxy.isSupport(new Object[] { new Integer(position) }, this, changeQuickRedirect, false, 290, new Class[] { Integer.TYPE }, Object.class)) {
			return PatchProxy.accessDispatch(new Object[] { new Integer(position) }, this, changeQuickRedirect, false, 290, new Class[] { Integer.TYPE }, Object.class);
		}
		// Positions outside 0 to size-1 give null instead of throwing.
		if (position >= 0 && position < mGroup.size()) {
			return mGroup.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Rows have no stable id, so the position serves as one.
		return position;
	}
}
