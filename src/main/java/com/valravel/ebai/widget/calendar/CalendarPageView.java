/*
 * Shows one month of the calendar as a grid. setData copies a CalendarDataSet's fields and hands
 * its cells to a CalendarDataAdapter, which fills the GridView inflated in initView. Taps on grid
 * items come back through mOnDateClickListener, which marks enabled cells selected and passes
 * every tapped cell to each registered OnSelectCellChangedListener. Most methods first ask
 * AndroidInstantRuntime.support about their id; when it holds, they forward the call through
 * ipc$dispatch and skip their own body. The constructors call initView, so the adapter exists
 * before any other method uses it.
 */
package com.valravel.ebai.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  日历中单个月份的页面
 */
public class CalendarPageView extends LinearLayout {

    private static transient /* synthetic */ IpChange $ipChange;

	/**
	 * Cells of the month being shown; null after clearData until setData supplies a new list.
	 */
	private List<CalendarCell> mCalendarCells;

	private GridView mGridView;
	private CalendarDataAdapter mCalendarDataAdapter;

    private Context mContext;

	private int year;

	private int month;

	private int preMonth;

	private int nextMonth;

	/**
	 * Tap listeners kept in registration order; each one is called once per tap.
	 */
	private List<OnSelectCellChangedListener> mSelectedCellChangedListeners = new ArrayList<CalendarPageView.OnSelectCellChangedListener>();

	public void addOnSelectCellChangedListener(OnSelectCellChangedListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "609002081")) {
            ipChange.ipc$dispatch("609002081", new Object[]{this, listener});
            return;
        }
        // A listener already in the list, by equals, is not added again.
        if (!mSelectedCellChangedListeners.contains(listener)) {
            mSelectedCellChangedListeners.add(listener);
        }
	}

	public void removeOnSelectCellChangedListener(OnSelectCellChangedListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-349150700")) {
            ipChange.ipc$dispatch("-349150700", new Object[]{this, listener});
            return;
        }
        // Only a listener that is present is removed; an unknown one is ignored.
        if (mSelectedCellChangedListeners.contains(listener)) {
            mSelectedCellChangedListeners.remove(listener);
        }
	}
	
	public void removeAllSelectCellChangedListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1050214131")) {
            ipChange.ipc$dispatch("1050214131", new Object[]{this});
        } else {
            mSelectedCellChangedListeners.clear();
        }
	}

	public CalendarPageView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public CalendarPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

    /**
     * The resource ids go straight to the adapter and are not kept in this view.
     */
    public void setThemeResid(int highLightResid, int defaultDateResid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1355058250")) {
            ipChange.ipc$dispatch("-1355058250", new Object[]{this, new Integer(highLightResid), new Integer(defaultDateResid)});
        } else {
            mCalendarDataAdapter.setHighLightResid(highLightResid, defaultDateResid);
        }
    }

	/**
	 * 设置Calendar数据
	 * @param calendarDataSet
	 */
	public void setData(CalendarDataSet calendarDataSet) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "999780452")) {
            ipChange.ipc$dispatch("999780452", new Object[]{this, calendarDataSet});
            return;
        }
        // Only the cell list reaches the adapter; year, month, preMonth and nextMonth are just
        // stored in fields.
        year = calendarDataSet.year;
        month = calendarDataSet.month;
        preMonth = calendarDataSet.preMonth;
        nextMonth = calendarDataSet.nextMonth;
        mCalendarCells = calendarDataSet.calendarCells;
		refreshView();
	}

	public void notifyDataSetChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-815385733")) {
            ipChange.ipc$dispatch("-815385733", new Object[]{this});
        } else {
            // Redraws from the list the adapter already holds, so it fits changes made in place,
            // such as a cell's isSelected flag.
            mCalendarDataAdapter.notifyDataSetChanged();
        }
	}

	public void clearData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-383478701")) {
            ipChange.ipc$dispatch("-383478701", new Object[]{this});
            return;
        }
        // The field and the adapter both drop the old cells, because the same null is handed on.
        mCalendarCells = null;
        mCalendarDataAdapter.setGroup(mCalendarCells);
	}
	
	public void initView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2131711243")) {
            ipChange.ipc$dispatch("2131711243", new Object[]{this});
            return;
        }
        // Inflating with this view as root attaches the layout as a child, so the returned view is
        // this page and the grid is looked up inside it.
        View view = View.inflate(mContext, R.layout.pager_calendar_view, this);
        mGridView = (GridView) view.findViewById(R.id.calendar_grid);
        // A transparent selector keeps the grid from drawing its own press highlight over the
        // items.
        mGridView.setSelector(android.R.color.transparent);
        mCalendarDataAdapter = new CalendarDataAdapter(mContext);
        mGridView.setAdapter(mCalendarDataAdapter);
        // The click listener goes to the adapter, not the GridView. mOnDateClickListener is
        // already set here because field initializers run before the constructor body calls
        // initView.
        mCalendarDataAdapter.setOnItemClickListener(mOnDateClickListener);
	}
	
	public void refreshView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1506019818")) {
            ipChange.ipc$dispatch("1506019818", new Object[]{this});
        } else {
            mCalendarDataAdapter.setGroup(mCalendarCells);
        }
	}
	
	/**
	 * Each clicked view's tag must be the CalendarCell it shows; any other tag makes the cast
	 * fail.
	 */
	private OnClickListener mOnDateClickListener = new OnClickListener() {

        private transient /* synthetic */ IpChange $ipChange;

          public void onClick(View v) {
            IpChange iPatch = $ipChange;
            if (AndroidInstantRuntime.support(iPatch, "931091716")) {
                iPatch.ipc$dispatch("931091716", new Object[]{this, v});
                return;
            }
            CalendarCell cell = ((CalendarCell) v.getTag());
            // A disabled cell is not marked selected, but it is still reported to the listeners,
            // so they must check isEnable themselves.
            if (cell.isEnable) {
                cell.isSelected = true;
            }
            notifySelectedCell(cell);
        }
    };
	
	private void notifySelectedCell(CalendarCell cell) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1362190058")) {
            ipChange.ipc$dispatch("-1362190058", new Object[]{this, cell});
            return;
        }
        // Listeners run in registration order on the calling thread. A listener that adds or
        // removes a listener during this loop makes the list iterator throw
        // ConcurrentModificationException.
        for (OnSelectCellChangedListener listener : mSelectedCellChangedListeners) {
            listener.onSelectCellChanged(cell);
        }
	}
	
	/**
	 * Receives the tapped cell, enabled or not, after its isSelected flag has been updated.
	 */
	public interface OnSelectCellChangedListener {
		public void onSelectCellChanged(CalendarCell cell);
	}
}
