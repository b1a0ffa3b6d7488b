/*
 * Feeds a pager with month grids: positions 0 to 999 each stand for one month, where 500 is the
 * month that is current when a page's data is built and each step of one position moves one month.
 * getDataSet builds a month from MonthDisplayHelper, mViewPageData caches it by position, and
 * refreshDataSet updates the cached cells in place when the selection, today or the enabled range
 * may have changed. Only four page views exist, and position p always uses view p % 4. The
 * selection lives in mSelectedCell; page views report taps through onSelectCellChanged, which
 * refreshes the current page and its cached neighbors, then tells the registered listeners.
 */
package com.baidu.lbs.uilib.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.MonthDisplayHelper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 日历适配器
 *
 */
public class CalendarAdapter extends PagerAdapter
        implements CalendarPageView$OnSelectCellChangedListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 当前正在显示日历的viewpage的Position
     */
    private int mCurrentPosition = 500;

    /**
     * Start and end of the tappable range in epoch milliseconds; -1 leaves that side unbounded.
     */
    private long mEnableStartTime = -1;
    private long mEnableEndTime = -1;

    /**
     * Used only to move the pager in setSelectedDate; unBind sets it to null, so setSelectedDate
     * must not be called after unBind.
     */
    CalendarView mCalendarView;
    /**
     * 日期控件
     */
    private List<CalendarPageView> mViewPages = new ArrayList<CalendarPageView>(4);

    /**
     * 使用SparseArray来缓存每页的日历数据，key为Pager的position
     * <p/>
     * Pager的position=500固定为当前月份，以此位置为基准
     * <p/>
     * 从500开始，往前按月份减1，往后按月份加1
     * 例如：
     * 500对应月份为4月
     * 更新499位置的月份为3月
     * 更新501位置的月份为5月
     */
    private SparseArray<CalendarDataSet> mViewPageData = new SparseArray<CalendarDataSet>();

    /**
     * 回调Listener
     */
    private List<CalendarAdapter.OnCalendarSelectedListener> mListeners =
            new ArrayList<CalendarAdapter.OnCalendarSelectedListener>();

    /**
     * Context
     */
    Context mContext;

    /**
     * 当前选中的单元格
     */
    private CalendarCell mSelectedCell;

    /**
     * Builds the four reusable page views and registers this adapter on each, so a tap on any page
     * arrives at onSelectCellChanged. With position % 4, any four consecutive positions get four
     * distinct views.
     */
    public CalendarAdapter(Context context, CalendarView calendarView) {
        this.mContext = context;
        this.mCalendarView = calendarView;

        for (int i = 0; i < 4; i++)//利用4个控件反复绘制
        {
            CalendarPageView calendarPage = new CalendarPageView(mContext);
            calendarPage.addOnSelectCellChangedListener(this);
            mViewPages.add(calendarPage);
        }
    }

    /**
     * 设置多个主题：默认主题，选中主题占位背景图，应在各主题下对该图片进行延展
     *
     * @param defaultThemeResid  默认主题
     * @param selectedThemeResid 选中主题占位背景图
     */
    public void setThemeResid(int defaultThemeResid, int selectedThemeResid) {
        // As in each method guarded this way, an installed patch replaces the body below.
        if (PatchProxy.isSupport(new Object[]{defaultThemeResid, selectedThemeResid}, this, changeQuickRedirect, false, 236, new Class[]{int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{defaultThemeResid, selectedThemeResid}, this, changeQuickRedirect, false, 236, new Class[]{int.class, int.class}, Void.TYPE);
            return;
        }
        // Applies the theme to all four views; because they are reused, pages shown later keep the
        // theme as well.
        for (CalendarPageView calendarPage : mViewPages) {
            calendarPage.setThemeResid(defaultThemeResid, selectedThemeResid);
        }
    }

    /**
     * 设置可以点击的日期范围
     *
     * @param start
     * @param end
     */
    public void setEnableDateBucket(long start, long end) {
        // Only stored here: cells pick up the new range the next time their page is built or
        // refreshed, so pages already on screen keep their old enabled state until then.
        this.mEnableStartTime = start;
        this.mEnableEndTime = end;
    }

    /**
     * 根据传入的年月跳转到指定的月
     *
     * @param year  年
     * @param month 月
     */
    public void setSelectedDate(int year, int month, int day) {
        if (PatchProxy.isSupport(new Object[]{year, month, day}, this, changeQuickRedirect, false, 237, new Class[]{int.class, int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{year, month, day}, this, changeQuickRedirect, false, 237, new Class[]{int.class, int.class, int.class}, Void.TYPE);
            return;
        }
        // Pager index of the target month, for example 500 when the target is in the current
        // month.
        int position = calculatePosition(year, month, day);

        // The selection is set before any page is refreshed so the refresh below marks the new
        // day. witchMonth is forced to the current-month value because only such cells can ever
        // match the selection.
        if (mSelectedCell == null) {
            mSelectedCell = new CalendarCell();
        }
        mSelectedCell.year = year;
        mSelectedCell.month = month;
        mSelectedCell.day = day;
        mSelectedCell.witchMonth = CalendarHelper.CUR_MONTH;

        // Moves the pager first; the loop below then fills the target page and one page on each
        // side of it.
        mCalendarView.setCurrentPage(position);

        // Steps back one so that i = 0, 1, 2 cover position - 1, position and position + 1. Cached
        // pages are refreshed for the new selection, and missing ones are built and cached.
        position -= 1;
        for (int i = 0; i < 3; i++) {
            CalendarDataSet mCalendarData;
            //如果该位置数据已存在，则更新能否点击
            if (mViewPageData.get(position + i) != null) {
                refreshDataSet(position + i);
                mCalendarData = mViewPageData.get(position + i);
            } else {
                mCalendarData = getDataSet(position + i);
                mViewPageData.put(position + i, mCalendarData);
            }
            // The three consecutive positions land on three different views through % 4.
            mViewPages.get((position + i) % 4).setData(mCalendarData);

        }

    }

    public void unBind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 238, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 238, new Class[0], Void.TYPE);
            return;
        }
        removeAllListeners();
        mCalendarView = null;
    }

    /**
     * Must track the page the pager is showing, since onSelectCellChanged refreshes the pages
     * around this value.
     */
    public void setCurrentPosition(int currentPosition) {
        this.mCurrentPosition = currentPosition;
    }

    /**
     * Returns the cached data for a position and builds and caches it on first use. Unlike
     * instantiateItem, it does not refresh a cached entry, so its flags may still reflect an older
     * selection or range.
     */
    public CalendarDataSet getPositionDataSet(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 239, new Class[]{int.class}, CalendarDataSet.class)) {
            return (CalendarDataSet) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 239, new Class[]{int.class}, CalendarDataSet.class);
        }
        if (mViewPageData.get(position) == null) {
            CalendarDataSet mCalendarData = getDataSet(position);
            mViewPageData.put(position, mCalendarData);
            return mCalendarData;
        } else {
            return mViewPageData.get(position);
        }
    }

    @Override
    public int getCount() {
        // 1000 pages: positions 0 to 499 reach 500 months back from the starting month, and 501 to
        // 999 reach 499 months forward.
        return 1000;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 240, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 240, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        }
        // This view is shared by every position with the same remainder mod 4; its data is
        // replaced below.
        CalendarPageView calendarPage = mViewPages.get(position % 4);

        CalendarDataSet mCalendarData;
        // A new page is built with current flags. A cached one is refreshed, because the
        // selection, today or the enabled range may have changed since it was built.
        if (mViewPageData.get(position) == null) {
            mCalendarData = getDataSet(position);
            mViewPageData.put(position, mCalendarData);
        } else {//如果该位置数据已存在，则更新能否点击
            refreshDataSet(position);
            mCalendarData = mViewPageData.get(position);
        }

        calendarPage.setData(mCalendarData);
        container.addView(calendarPage);
        return calendarPage;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 241, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 241, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // Only the view is cleared and detached; the data for this position stays in mViewPageData
        // for reuse.
        CalendarPageView calendarPage = mViewPages.get(position % 4);
        calendarPage.clearData();
        container.removeView(calendarPage);
    }

    /**
     * 显示当前月的下n月的日历
     *
     * @param n 最简单的Calendar计算月份，在真实月份基础上+1操作，即n = 1时为下个月
     */
    private void setNextNMonth(int n, MonthDisplayHelper helper) {
        if (PatchProxy.isSupport(new Object[]{new Integer(n), helper}, this, changeQuickRedirect, false, 242, new Class[]{Integer.TYPE, MonthDisplayHelper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(n), helper}, this, changeQuickRedirect, false, 242, new Class[]{Integer.TYPE, MonthDisplayHelper.class}, Void.TYPE);
            return;
        }
        // Moves one month per step, so n = 0 leaves the helper on its starting month.
        for (int i = 0; i < n; i++) {
            helper.nextMonth();
        }
    }

    /**
     * 显示当前月的上n月的日历
     *
     * @param n 最简单的Calendar计算月份，在真实月份基础上-1操作，即n = 1时为上个月
     */
    private void setPreviousNMonth(int n, MonthDisplayHelper helper) {
        if (PatchProxy.isSupport(new Object[]{new Integer(n), helper}, this, changeQuickRedirect, false, 243, new Class[]{Integer.TYPE, MonthDisplayHelper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(n), helper}, this, changeQuickRedirect, false, 243, new Class[]{Integer.TYPE, MonthDisplayHelper.class}, Void.TYPE);
            return;
        }
        // Same stepping backward; the helper rolls the year over when it passes January.
        for (int i = 0; i < n; i++) {
            helper.previousMonth();
        }
    }

    /**
     * 刷新数据
     *
     * @param position
     */
    private void refreshDataSet(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 244, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 244, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The position must already be cached, or mCalendarData is null here.
        CalendarDataSet mCalendarData = mViewPageData.get(position);

        // Today is read on each call, so the default mark follows the clock across midnight.
        Calendar c = Calendar.getInstance();
        int yearNow = c.get(Calendar.YEAR);
        int monthNow = c.get(Calendar.MONTH) + 1;
        int dayNow = c.get(Calendar.DAY_OF_MONTH);

        for (CalendarCell cell : mCalendarData.calendarCells) {
            cell.isEnable = isCalendarCellEnable(cell);
            // Only a cell of this page's own month can be today, since spill-over cells carry this
            // page's year and month.
            if (cell.year == yearNow && cell.month == monthNow && cell.day == dayNow && cell.witchMonth == CalendarHelper.CUR_MONTH) {
                cell.isDefault = true;
            } else {
                cell.isDefault = false;
            }
            // With no selection yet, today's cell becomes both selected and the stored selection.
            // Otherwise a cell is selected only when it matches the stored day and belongs to this
            // page's own month.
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

            } else if (cell.year == mSelectedCell.year && cell.month == mSelectedCell.month && cell.day == mSelectedCell.day && cell.witchMonth == CalendarHelper.CUR_MONTH) {
                cell.isSelected = true;
            } else {
                cell.isSelected = false;
            }
        }

    }

    /**
     * 开始计算得到通过position
     *
     * @param position
     * @return
     */
    private CalendarDataSet getDataSet(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 245, new Class[]{Integer.TYPE}, CalendarDataSet.class)) {
            return (CalendarDataSet) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 245, new Class[]{Integer.TYPE}, CalendarDataSet.class);
        }
        List<CalendarCell> cells = new ArrayList<CalendarCell>();
        // The helper starts on the month current right now; MonthDisplayHelper months are 0-based,
        // hence the + 1 below.
        MonthDisplayHelper mHelper = new MonthDisplayHelper(
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH));

        // Position 500 takes the else branch with zero steps; for example, 503 moves forward three
        // months and 498 moves back two.
        if (position > 500) {
            setNextNMonth(position - 500, mHelper);
        } else {
            setPreviousNMonth(500 - position, mHelper);
        }

        int year = mHelper.getYear();
        int month = mHelper.getMonth() + 1;
        // Neighbor month numbers wrap at year ends: month 1 gives preMonth 12 and month 12 gives
        // nextMonth 1, while year is left unchanged.
        int preMonth = month - 1;
        int nextMonth = month + 1;

        if (preMonth <= 0) {
            preMonth = 12;
        }
        if (nextMonth > 12) {
            nextMonth = 1;
        }

        // Six rows of seven digits cover every month layout, including spill-over days from the
        // neighboring months.
        for (int row = 0; row < 6; row++) {
            int mDigits[] = mHelper.getDigitsForRow(row);
            if (mDigits != null && mDigits.length > 0) {
                for (int column = 0; column < mDigits.length; column++) {
                    CalendarCell mCalendarCell = new CalendarCell();

                    // Spill-over cells keep this page's year and month with their own day number,
                    // so only witchMonth tells them apart. For that reason every match below also
                    // requires CUR_MONTH.
                    mCalendarCell.year = mHelper.getYear();
                    mCalendarCell.month = mHelper.getMonth() + 1;
                    mCalendarCell.day = mDigits[column];
                    if (mHelper.isWithinCurrentMonth(row, column)) {
                        mCalendarCell.witchMonth = CalendarHelper.CUR_MONTH;
                    } else {
                        // Outside this month, the first row can hold only days of the previous
                        // month, and later rows only days of the next month.
                        if (row == 0) {
                            mCalendarCell.witchMonth = CalendarHelper.PREVIOUS_MONTH;
                        } else {
                            mCalendarCell.witchMonth = CalendarHelper.NEXT_MONTH;
                        }
                    }
                    mCalendarCell.isEnable = isCalendarCellEnable(mCalendarCell);

                    //设置默认选中
                    Calendar c = Calendar.getInstance();
                    int yearNow = c.get(Calendar.YEAR);
                    int monthNow = c.get(Calendar.MONTH) + 1;
                    int dayNow = c.get(Calendar.DAY_OF_MONTH);

                    if (mCalendarCell.year == yearNow && mCalendarCell.month == monthNow && mCalendarCell.day == dayNow && mCalendarCell.witchMonth == CalendarHelper.CUR_MONTH) {
                        mCalendarCell.isDefault = true;
                    } else {
                        mCalendarCell.isDefault = false;
                    }

                    // Uses the same rule as refreshDataSet, so new and refreshed pages mark the
                    // same cells.
                    if (mSelectedCell == null) {
                        if (mCalendarCell.isDefault) {
                            mCalendarCell.isSelected = true;
                            mSelectedCell = new CalendarCell();
                            mSelectedCell.year = mCalendarCell.year;
                            mSelectedCell.month = mCalendarCell.month;
                            mSelectedCell.day = mCalendarCell.day;
                            mSelectedCell.witchMonth = mCalendarCell.witchMonth;
                        } else {
                            mCalendarCell.isSelected = false;
                        }

                    } else if (mCalendarCell.year == mSelectedCell.year && mCalendarCell.month == mSelectedCell.month && mCalendarCell.day == mSelectedCell.day && mCalendarCell.witchMonth == CalendarHelper.CUR_MONTH) {
                        mCalendarCell.isSelected = true;
                    } else {
                        mCalendarCell.isSelected = false;
                    }


                    //添加到集合
                    cells.add(mCalendarCell);
                }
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
     * 根据设置的开始，结束日期范围判断是否可点击
     *
     * @param cell
     * @return
     */
    private boolean isCalendarCellEnable(CalendarCell cell) {
        if (PatchProxy.isSupport(new Object[]{cell}, this, changeQuickRedirect, false, 246, new Class[]{CalendarCell.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{cell}, this, changeQuickRedirect, false, 246, new Class[]{CalendarCell.class}, Boolean.TYPE)).booleanValue();
        }
        // A null cell counts as enabled.
        if (cell != null) {
            //如果是上个月，下个月，设置不可点击
            if (cell.witchMonth != CalendarHelper.CUR_MONTH) {
                return false;
            }
            //设置了可点击范围，对该时间进行校验
            long time = new GregorianCalendar(cell.year, cell.month - 1, cell.day).getTime().getTime();
            if ((mEnableStartTime != -1 && time < mEnableStartTime) ||
                    (mEnableEndTime != -1 && time > mEnableEndTime)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSelectCellChanged(CalendarCell cell) {
        if (PatchProxy.isSupport(new Object[]{cell}, this, changeQuickRedirect, false, 247, new Class[]{CalendarCell.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cell}, this, changeQuickRedirect, false, 247, new Class[]{CalendarCell.class}, Void.TYPE);
            return;
        }
        // Copies the tapped cell into the stored selection; mSelectedCell must already exist,
        // because it is created by today's page being built or by setSelectedDate.
        mSelectedCell.year = cell.year;
        mSelectedCell.month = cell.month;
        mSelectedCell.day = cell.day;
        mSelectedCell.witchMonth = cell.witchMonth;

        // Uses the position last passed to setCurrentPosition, not the position of the tapped
        // page.
        int position = mCurrentPosition;

        //刷新当前页及前后两页的控件数据
        refreshDataSet(position);
        mViewPages.get(position % 4).setData(mViewPageData.get(position));

        // Neighbors are refreshed only when they are cached and lie within 0 to getCount() - 1;
        // the current page is expected to be cached already.
        if (position - 1 >= 0 && mViewPageData.get(position - 1) != null) {
            refreshDataSet(position - 1);
            mViewPages.get((position - 1) % 4).setData(mViewPageData.get(position - 1));
        }

        if (position + 1 < getCount() && mViewPageData.get(position + 1) != null) {
            refreshDataSet(position + 1);
            mViewPages.get((position + 1) % 4).setData(mViewPageData.get(position + 1));
        }

        notifyCalendarSelected(cell);
    }

    /**
     * 根据当前年月，指定年月进行对比得到position差
     *
     * @param year  指定年份
     * @param month 指定月份
     * @return
     */
    private int calculatePosition(int year, int month, int day) {
        if (PatchProxy.isSupport(new Object[]{year, month, day}, this, changeQuickRedirect, false, 248, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{year, month, day}, this, changeQuickRedirect, false, 248, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        MonthDisplayHelper mHelper = new MonthDisplayHelper(
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH));

        // Counts months from now to the target. For example, if now is April and the target is
        // February of next year, ten nextMonth steps give 510. The day is not used, and month must
        // be 1 to 12, or the loop never finds a match.
        int position = 500;
        int nowYear = mHelper.getYear();
        int nowMonth = mHelper.getMonth() + 1;

        //计算步长通过年月
        if (year > nowYear) {
            while (year != mHelper.getYear() || month != mHelper.getMonth() + 1) {
                position++;
                mHelper.nextMonth();
            }
        } else if (year < nowYear) {
            while (year != mHelper.getYear() || month != mHelper.getMonth() + 1) {
                position--;
                mHelper.previousMonth();
            }
        } else if (month > nowMonth) {
            while (month != mHelper.getMonth() + 1) {
                position++;
                mHelper.nextMonth();
            }
        } else if (month < nowMonth) {
            while (month != mHelper.getMonth() + 1) {
                position--;
                mHelper.previousMonth();
            }
        }
        return position;
    }

    /**
     * Callback回调监听
     */
    public interface OnCalendarSelectedListener {

        /**
         * 日历点击回调监听
         *
         * @param year
         * @param month
         * @param day
         */
        public void onCalendarSelected(int year, int month, int day);
    }

    /**
     * 添加监听
     * 添加完监听后一定要注意remove，否则会出现部分内存泄露问题
     */
    public void addOnCalendarSelectedListener(CalendarAdapter.OnCalendarSelectedListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 233, new Class[]{CalendarAdapter.OnCalendarSelectedListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 233, new Class[]{CalendarAdapter.OnCalendarSelectedListener.class}, Void.TYPE);
            return;
        }
        // A listener that is already registered is not added again, so it is notified once per
        // selection.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * 移除监听
     */
    public void removeOnCalendarSelectedListener(CalendarAdapter.OnCalendarSelectedListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 234, new Class[]{CalendarAdapter.OnCalendarSelectedListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 234, new Class[]{CalendarAdapter.OnCalendarSelectedListener.class}, Void.TYPE);
            return;
        }
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /**
     * 移除所有监听
     *
     */
    public void removeAllListeners() {
        // The patched path skips the clear through else instead of an early return; the effect is
        // the same.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 235, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 235, new Class[0], Void.TYPE);
        } else {
            mListeners.clear();
        }
    }

    /**
     * Callback通知
     *
     */
    private void notifyCalendarSelected(CalendarCell cell) {
        if (PatchProxy.isSupport(new Object[]{cell}, this, changeQuickRedirect, false, 249, new Class[]{CalendarCell.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cell}, this, changeQuickRedirect, false, 249, new Class[]{CalendarCell.class}, Void.TYPE);
            return;
        }
        // Listeners are called in the order they were added; null entries are skipped. A listener
        // that closes the pop-up clears the list (CalendarView.dismiss), so this walks a copy.
        for (CalendarAdapter.OnCalendarSelectedListener listener : new ArrayList<>(mListeners)) {
            if (listener != null) {
                // month is 1-based here, as everywhere else in this adapter.
                listener.onCalendarSelected(cell.year, cell.month, cell.day);
            }
        }
    }
}
