/*
 * Shows one month as a grid of CalendarCell items and reports taps to registered listeners.
 * initView, run from each constructor, inflates the layout into this view, builds a
 * CalendarDataAdapter for the grid and hands it one shared date click listener. setData stores a
 * CalendarDataSet and pushes its cells to the adapter through refreshView, and clearData empties
 * the grid. When a date is tapped, the click listener calls notifySelectedCell, which passes the
 * cell to every listener in the order added. Each method other than the constructors first asks
 * PatchProxy for a registered replacement and returns early if one runs.
 */
package com.baidu.lbs.uilib.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class CalendarPageView extends LinearLayout {
	public static ChangeQuickRedirect changeQuickRedirect;
	private Context mContext;

	private CalendarDataAdapter mCalendarDataAdapter;
	private GridView mGridView;
	private int year;
	private int month;
	private int preMonth;
	private int nextMonth;

	private List<CalendarCell> mCalendarCells;
	
	/**
	 * Listeners in insertion order; add keeps the list free of duplicates as judged by equals.
	 */
	private List<CalendarPageView$OnSelectCellChangedListener> mSelectedCellChangedListeners = new ArrayList<CalendarPageView$OnSelectCellChangedListener>();

	/**
	 * A field initializer, so it is already set when the constructor body calls initView and hands
	 * it to the adapter.
	 */
	private OnClickListener mOnDateClickListener = new CalendarPageViewDateClickListener(this);

	public CalendarPageView(Context context) {
		super(context);
		// mContext must be assigned before initView, which inflates with it.
		mContext = context;
		initView();
	}

	public CalendarPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}
	
	//Listener操作
	public void addOnSelectCellChangedListener(CalendarPageView$OnSelectCellChangedListener listener) {
		if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 250, new Class[]{CalendarPageView$OnSelectCellChangedListener.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 250, new Class[]{CalendarPageView$OnSelectCellChangedListener.class}, Void.TYPE);
			return;
		}
		// A listener already present is not added twice, so it is called once per tap.
		if (!mSelectedCellChangedListeners.contains(listener))
			mSelectedCellChangedListeners.add(listener);
	}

	public void removeOnSelectCellChangedListener(CalendarPageView$OnSelectCellChangedListener listener) {
		if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 251, new Class[]{CalendarPageView$OnSelectCellChangedListener.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 251, new Class[]{CalendarPageView$OnSelectCellChangedListener.class}, Void.TYPE);
			return;
		}
		if (mSelectedCellChangedListeners.contains(listener))
			mSelectedCellChangedListeners.remove(listener);
	}
	
	public void removeAllSelectCellChangedListener() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 252, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 252, new Class[0], Void.TYPE);
			return;
		}
		mSelectedCellChangedListeners.clear();
	}
	
	public void setThemeResid(int highLightResid, int defaultResid) {
		if (PatchProxy.isSupport(new Object[] { new Integer(highLightResid), new Integer(defaultResid) }, this, changeQuickRedirect, false, 253, new Class[] { Integer.TYPE, Integer.TYPE }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { new Integer(highLightResid), new Integer(defaultResid) }, this, changeQuickRedirect, false, 253, new Class[] { Integer.TYPE, Integer.TYPE }, Void.TYPE);
			return;
		}
		// Only changes the resources the adapter uses on its next bind; cells already on screen
		// keep their background until the grid redraws.
		mCalendarDataAdapter.setHighLightResid(highLightResid, defaultResid);
	}
	
	public void setData(CalendarDataSet dataSet) {
		if (PatchProxy.isSupport(new Object[] { dataSet }, this, changeQuickRedirect, false, 254, new Class[] { CalendarDataSet.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { dataSet }, this, changeQuickRedirect, false, 254, new Class[] { CalendarDataSet.class }, Void.TYPE);
			return;
		}
		// dataSet must not be null, since its fields are read directly.
		year = dataSet.year;
		month = dataSet.month;
		preMonth = dataSet.preMonth;
		nextMonth = dataSet.nextMonth;
		// The list is kept by reference and copied into the adapter by refreshView.
		mCalendarCells = dataSet.calendarCells;
		refreshView();
	}
	
	public void notifyDataSetChanged() {
		if (PatchProxy.isSupport(new Object[] { }, this, changeQuickRedirect, false, 255, new Class[] { }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { }, this, changeQuickRedirect, false, 255, new Class[] { }, Void.TYPE);
			return;
		}
		// Redraws from the adapter's current copy without recopying mCalendarCells, so it shows
		// edits to cell flags, such as isSelected set by a tap, but not cells added to or removed
		// from the list; refreshView is needed for those.
		mCalendarDataAdapter.notifyDataSetChanged();
	}
	
	public void clearData(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 256, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 256, new Class[0], Void.TYPE);
			return;
		}
		// Nulling the cells first means a later refreshView also shows an empty grid.
		this.mCalendarCells = null;
		this.mCalendarDataAdapter.setGroup(mCalendarCells);
	}
	
	public void initView(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 257, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 257, new Class[0], Void.TYPE);
			return;
		}
		// Passing this as root attaches the layout to this LinearLayout, so the grid is looked up
		// inside this view.
		View currentCalendarView = View.inflate(mContext, R.layout.pager_calendar_view, this);		
		mGridView = (GridView) currentCalendarView.findViewById(R.id.calendar_grid);
		// A transparent selector hides the GridView's own press highlight; the selected state is
		// drawn by the adapter instead.
		mGridView.setSelector(android.R.color.transparent);
		
		mCalendarDataAdapter = new CalendarDataAdapter(mContext);
		mGridView.setAdapter(mCalendarDataAdapter);
		// Every TextView bound by the adapter gets this one listener, which maps taps back to this
		// view.
		mCalendarDataAdapter.setOnItemClickListener(mOnDateClickListener);
	}

	public void refreshView() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 258, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 258, new Class[0], Void.TYPE);
			return;
		}
		// Null cells give an empty grid.
		this.mCalendarDataAdapter.setGroup(mCalendarCells);
	}
	
	/**
	 * Called by CalendarPageViewDateClickListener. Listeners must not add or remove listeners
	 * during the callback, because the ArrayList iterator would then throw
	 * ConcurrentModificationException.
	 */
	final void notifySelectedCell(CalendarCell cell) {
		if (PatchProxy.isSupport(new Object[] { cell }, this, changeQuickRedirect, false, 259, new Class[] { CalendarCell.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { cell }, this, changeQuickRedirect, false, 259, new Class[] { CalendarCell.class }, Void.TYPE);
			return;
		}
		for (CalendarPageView$OnSelectCellChangedListener listener : mSelectedCellChangedListeners) {
			listener.onSelectCellChanged(cell);
		}
	}
}
