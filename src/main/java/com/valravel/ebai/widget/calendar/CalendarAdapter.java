/*
 * Serves an effectively endless month pager where page 500 is the current month and each step away
 * is one month earlier or later, reusing only four CalendarPageView instances chosen by position
 * modulo 4. Month grids are built lazily per position and cached in a SparseArray, and a cached
 * grid is re-marked (enabled, today, selected) rather than rebuilt. One selected date,
 * mSelectedCell, is shared by all pages. When a page reports a tap, the current page and its
 * cached neighbours are re-marked and pushed back to their views, then listeners get year, month
 * and day. setCurrentPosition must track the shown page so those neighbours are the right ones.
 */
package com.valravel.ebai.widget.calendar;

import android.content.Context;
import android.util.MonthDisplayHelper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarAdapter extends PagerAdapter implements CalendarPageView.OnSelectCellChangedListener {

    /**
     * Position of the page being shown. It starts at 500, the current month's page, and changes
     * only through setCurrentPosition.
     */
    private int mCurrentPosition = 500;

    Context mContext;
    CalendarView mCalendarView;
    /**
     * Bounds for selectable dates in epoch milliseconds; -1 means no bound on that side.
     */
    private long mEnableStartTime = -1;
    private long mEnableEndTime = -1;
    /**
     * Positions share a view by position modulo 4, so positions four apart use the same instance;
     * e.g. 499 and 503 both map to index 3.
     */
    private List<CalendarPageView> mViewPages = new ArrayList<CalendarPageView>(4);
    /**
     * Cache of month grids keyed by page position; nothing here removes entries, so a revisited
     * month reuses its cell objects.
     */
    private SparseArray<CalendarDataSet> mViewPageData = new SparseArray<CalendarDataSet>();
    private List<OnCalendarSelectedListener> mListeners = new ArrayList<OnCalendarSelectedListener>();
    /**
     * The single selected date; only year, month, day and witchMonth are read. It stays null until
     * set or until a grid containing today is built.
     */
    private CalendarCell mSelectedCell;

    /**
     * Creates all four reusable pages up front and registers this adapter on each, so a cell tap
     * on any page reaches onSelectCellChanged.
     */
    public CalendarAdapter(Context context, CalendarView calendarView) {
        this.mContext = context;
        this.mCalendarView = calendarView;
        for (int i = 0; i < 4; i ++) {
            CalendarPageView calendarPage = new CalendarPageView(context);
            calendarPage.addOnSelectCellChangedListener(this);
            mViewPages.add(calendarPage);
        }
    }

    /**
     * Duplicates are ignored, so a listener registered twice is still called once per selection.
     */
    public void addOnCalendarSelectedListener(OnCalendarSelectedListener l) {
        if (!mListeners.contains(l))
            mListeners.add(l);
    }

    public void removeOnCalendarSelectedListener(OnCalendarSelectedListener l) {
        if (mListeners.contains(l))
            mListeners.remove(l);
    }

    public void removeAllListeners() {
        mListeners.clear();
    }

    // 设置高亮样式和当前时间的样式
    public void setThemeResid(int themeHightLight, int themeDefault) {
        for (CalendarPageView pageView : mViewPages) {
            pageView.setThemeResid(themeHightLight, themeDefault);
        }
    }

    /**
     * Each cell's local midnight is compared against these bounds in isCalendarCellEnable; new
     * bounds affect only grids built or refreshed afterwards.
     */
    public void setEnableDateBucket(long enable_start_date, long enable_end_date) {
        mEnableStartTime = enable_start_date;
        mEnableEndTime = enable_end_date;
    }

    /**
     * Stores the date as the selection, asks the CalendarView to show its page, then builds or
     * re-marks the grids of that page and both neighbours and pushes them to their views. month is
     * 1-based, as calculatePosition expects.
     */
    public void setSelectedDate(int year, int month,int day) {
        int position = calculatePosition(year, month, day);
        if (mSelectedCell == null) {
            mSelectedCell = new CalendarCell();
        }
        mSelectedCell.year = year;
        mSelectedCell.month = month;
        mSelectedCell.day = day;
        mSelectedCell.witchMonth = CalendarHelper.CUR_MONTH;
        mCalendarView.setCurrentPage(position);
        // Move to the previous page so the loop covers position - 1, position and position + 1;
        // neighbours outside 0 to 999 are skipped.
        position -= 1;
        for (int i = 0; i < 3; i ++) {
            if (position + i < 0 || position + i >= getCount())
                continue;
            CalendarDataSet dataSet;
            if (mViewPageData.get(position + i) != null) {
                refreshDataSet(position + i);
                dataSet = mViewPageData.get(position + i);
            } else {
                dataSet = getDataSet(position + i);
                mViewPageData.put(position + i, dataSet);
            }
            mViewPages.get((position + i) % 4).setData(dataSet);
        }
    }

    public void unBind() {
        removeAllListeners();
        mCalendarView = null;
    }
    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
    }

    /**
     * Returns the cached grid, building and caching it on first request; unlike instantiateItem it
     * does not re-mark a grid that is already cached.
     */
    public CalendarDataSet getPositionDataSet(int position) {
        if (mViewPageData.get(position) == null) {
            CalendarDataSet dataSet =  getDataSet(position);
            mViewPageData.put(position,dataSet);
            return dataSet;
        }

        return mViewPageData.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CalendarPageView view = mViewPages.get(position % 4);
        CalendarDataSet calendarDataSet;
        if (mViewPageData.get(position) == null) {
            calendarDataSet =  getDataSet(position);
            mViewPageData.put(position,calendarDataSet);
        } else {
            refreshDataSet(position);
            calendarDataSet = mViewPageData.get(position);
        }
        view.setData(calendarDataSet);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is shared with other positions, so its data is cleared before removal and
        // rebound in the next instantiateItem.
        CalendarPageView view = mViewPages.get(position % 4);
        view.clearData();
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return 1000;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Starts a MonthDisplayHelper at the current month and steps it once per month of distance
     * from 500; e.g. position 497 steps back three times. Every day in its up to six rows becomes
     * a cell tagged current, previous or next month, then marked enabled, today and selected.
     */
    private CalendarDataSet getDataSet(int position) {
        List<CalendarCell> cells = new ArrayList<CalendarCell>();
        MonthDisplayHelper helper = new MonthDisplayHelper(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH));
        if (position > 500) {
            setNextNMonth(position - 500, helper);
        } else {
            setPreviousNMonth(500 - position, helper);
        }
        int year = helper.getYear();
        // The helper's months are 0-based like Calendar's; data sets and cells store 1-based
        // months. The neighbours wrap, so January gives preMonth 12 and December gives nextMonth
        // 1.
        int month = (helper.getMonth() + 1);
        int preMonth = month - 1;
        int nextMonth = month + 1;
        if (preMonth < 1) {
            preMonth = 12;
        }
        if (nextMonth > 12) {
            nextMonth = 1;
        }
        for (int row = 0; row < 6; row++) {
            int[] digits = helper.getDigitsForRow(row);
            if (digits == null || digits.length <= 0) {
                continue;
            }
            for (int col = 0; col < digits.length; col++) {
                CalendarCell cell = new CalendarCell();
                // Leading and trailing days also get the shown month's year and month, and only
                // witchMonth tells them apart, which is why the today and selection checks below
                // also require CUR_MONTH.
                cell.year = helper.getYear();
                cell.month = helper.getMonth() + 1;
                cell.day = digits[col];
                if (helper.isWithinCurrentMonth(row, col)) {
                    cell.witchMonth = CalendarHelper.CUR_MONTH;
                } else {
                    // Days outside the month in the first row come before it; any in later rows
                    // come after it.
                    if (row == 0)
                        cell.witchMonth = CalendarHelper.PREVIOUS_MONTH;
                    else
                        cell.witchMonth = CalendarHelper.NEXT_MONTH;
                }
                cell.isEnable = isCalendarCellEnable(cell);
                Calendar calendar = Calendar.getInstance();
                int cur_year = calendar.get(Calendar.YEAR);
                int cur_month = calendar.get(Calendar.MONTH) + 1;
                int cur_day = calendar.get(Calendar.DAY_OF_MONTH);
                if (cell.year == cur_year && cell.month == cur_month && cell.day == cur_day && cell.witchMonth == CalendarHelper.CUR_MONTH) {
                    cell.isDefault = true;
                } else {
                    cell.isDefault = false;
                }
                // 选中状态是默认的设置
                if (mSelectedCell == null) {
                    if (cell.isDefault) {
                        cell.isSelected = true;
                        mSelectedCell = new CalendarCell();
                        mSelectedCell.year = cell.year;
                        mSelectedCell.month = cell.month;
                        mSelectedCell.day = cell.day;
                        mSelectedCell.witchMonth = cell.witchMonth;
                    } else {
                        cell.isSelected = false;
                    }
                } else {
                    if (cell.year == mSelectedCell.year && cell.month == mSelectedCell.month && cell.day == mSelectedCell.day && cell.witchMonth == CalendarHelper.CUR_MONTH) {
                        cell.isSelected = true;
                    }else {
                        cell.isSelected = false;
                    }
                }
                cells.add(cell);
            }
        }

        CalendarDataSet dataSet = new CalendarDataSet();
        dataSet.year = year;
        dataSet.month = month;
        dataSet.preMonth = preMonth;
        dataSet.nextMonth = nextMonth;
        dataSet.calendarCells = cells;
        return dataSet;
    }

    /**
     * One step per month, so the cost grows with the distance from page 500.
     */
    private void setNextNMonth(int n, MonthDisplayHelper helper) {
        for (int i = 0; i < n; i++) {
            helper.nextMonth();
        }
    }

    private void setPreviousNMonth(int n, MonthDisplayHelper helper) {
        for (int i = 0; i < n; i++) {
            helper.previousMonth();
        }
    }

    /**
     * Re-marks the cells of an already cached grid in place with the same rules as getDataSet,
     * using today's date at call time.
     */
    private void refreshDataSet(int position) {
        CalendarDataSet dataSet = mViewPageData.get(position);
        Calendar calendar = Calendar.getInstance();
        int cur_year = calendar.get(Calendar.YEAR);
        int cur_month = calendar.get(Calendar.MONTH) + 1;
        int cur_day = calendar.get(Calendar.DAY_OF_MONTH);
        for (CalendarCell cell : dataSet.calendarCells) {
            cell.isEnable = isCalendarCellEnable(cell);
            if (cell.year == cur_year && cell.month == cur_month && cell.day == cur_day && cell.witchMonth == CalendarHelper.CUR_MONTH) {
                cell.isDefault = true;
            } else {
                cell.isDefault = false;
            }

            if (mSelectedCell == null) {
                if (cell.isDefault) {
                    cell.isSelected = true;
                    mSelectedCell = new CalendarCell();
                    mSelectedCell.year = cell.year;
                    mSelectedCell.month = cell.month;
                    mSelectedCell.day = cell.day;
                    mSelectedCell.witchMonth = cell.witchMonth;
                } else {
                    cell.isSelected = false;
                }
            } else {
                if (cell.year == mSelectedCell.year && cell.month == mSelectedCell.month && cell.day == mSelectedCell.day && cell.witchMonth == CalendarHelper.CUR_MONTH) {
                    cell.isSelected = true;
                }else {
                    cell.isSelected = false;
                }
            }
        }
    }

    /**
     * Cells outside the shown month are never enabled. A current-month cell is enabled when its
     * local midnight lies within both set bounds, inclusive; a null cell counts as enabled.
     */
    private boolean isCalendarCellEnable(CalendarCell cell) {
        if (cell != null) {
            if (cell.witchMonth != CalendarHelper.CUR_MONTH)
                return false;

            // GregorianCalendar takes a 0-based month, hence month - 1.
            Calendar calendar = new GregorianCalendar(cell.year,cell.month-1,cell.day);
            long time = calendar.getTime().getTime();
            if (mEnableStartTime != -1 && time < mEnableStartTime)
                return false;
            if (mEnableEndTime != -1 && time > mEnableEndTime)
                return false;
        }
        return true;
    }

    @Override
    public void onSelectCellChanged(CalendarCell cell) {
        mSelectedCell.year = cell.year;
        mSelectedCell.month = cell.month;
        mSelectedCell.day = cell.day;
        mSelectedCell.witchMonth = cell.witchMonth;
        // Relies on mCurrentPosition matching the page on screen.
        final int curPosition = mCurrentPosition;
        refreshDataSet(curPosition);
        mViewPages.get(curPosition % 4).setData(mViewPageData.get(curPosition));
        int cur = curPosition - 1;
        if (cur >= 0 && mViewPageData.get(cur) != null) {
            refreshDataSet(cur);
            mViewPages.get(cur % 4).setData(mViewPageData.get(cur));
        }
        cur = curPosition + 1;
        if (cur < getCount() && mViewPageData.get(cur) != null) {
            refreshDataSet(cur);
            mViewPages.get(cur % 4).setData(mViewPageData.get(cur));
        }
        notifyCalendarSelected(cell);
    }

    // Page index of the given month, counted from the current month at page 500
    private int calculatePosition(int year, int month,int day) {
        int position = 500;
        MonthDisplayHelper helper = new MonthDisplayHelper(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
        int curYear = helper.getYear();
        int curMonth = helper.getMonth() + 1;
        // Walks month by month from the current month until year and month match, counting steps.
        // E.g. if the current month is 6, asking for month 3 of the same year steps back three
        // times and returns 497.
        if (year > curYear) {
            while (year != helper.getYear() || month != (helper.getMonth() + 1)) {
                helper.nextMonth();
                position ++;
            }
        } else if (year < curYear) {
            while (year != helper.getYear() || month != (helper.getMonth() + 1)) {
                helper.previousMonth();
                position --;
            }
        } else {
            if (month > curMonth) {
                while (month != (helper.getMonth() + 1)) {
                    helper.nextMonth();
                    position ++;
                }
            } else if (month < curMonth) {
                while (month != (helper.getMonth() + 1)) {
                    helper.previousMonth();
                    position --;
                }
            }
        }
        return position;
    }

    private void notifyCalendarSelected(CalendarCell cell) {
        // Listeners are called in registration order, and null entries are skipped.
        for (OnCalendarSelectedListener l : mListeners) {
            if (l != null) {
                l.onCalendarSelected(cell.year,cell.month,cell.day);
            }
        }
    }

    /**
     * Receives the newly selected date; month is 1-based.
     */
    public interface OnCalendarSelectedListener {
        void onCalendarSelected(int year, int month,int day);
    }

}
