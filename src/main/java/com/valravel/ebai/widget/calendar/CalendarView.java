/*
 * A month calendar whose ViewPager pages come from a CalendarAdapter, with a title row naming the
 * previous, current and next month. Each constructor runs initData and then initUI. initData fills
 * the fields with today's date, the default background resources and an enabled range of -1 to -1.
 * initUI builds the views and pushes those fields into the adapter, so the order matters. Every
 * setter stores its value before passing it on, and the view keeps its own listener list, so
 * dismiss can discard the adapter, build a fresh one and replay all of that state onto it. Page
 * selection updates the titles and the position that the left and right title clicks step from.
 */
package com.valravel.ebai.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *  可按月左右翻页的日历控件
 */
public class CalendarView extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static transient /* synthetic */ IpChange $ipChange;

	private ViewPager mCalendarPager;
	private CalendarAdapter mCalendarAdapter;
	/**
	 * The page index the title arrows step from. It starts at 500, is reset to 500 by dismiss and
	 * is updated in onPageSelected.
	 */
	private int currentPosition;

	private LinearLayout titleLeftWrapper;
	private TextView titleLeft;

	private LinearLayout titleRightWrapper;
	private TextView titleRight;

	private TextView titleMiddle;

	private int mHighLightResid;
	private int mDefaultDateResid;  //普通日期背景图片id

	private int year;
	private int month;
	private int day;
	private long mEnableStartTime;
	private long mEnableEndTime;
	
	/**
	 * The master list of selection listeners. The adapter's list is rebuilt from it, so
	 * registrations survive the adapter being replaced in dismiss.
	 */
	private List<CalendarAdapter.OnCalendarSelectedListener> listeners = new ArrayList<CalendarAdapter.OnCalendarSelectedListener>();
    private Context mContext;

	public CalendarView(Context context) {
		super(context);
        this.mContext = context;
		initData();
		initUI();
	}

	public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
		this.mContext = context;
		initData();
		initUI();
	}

	
	private void initUI() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1901615061")) {
            ipChange.ipc$dispatch("-1901615061", new Object[]{this});
            return;
        }
        View view = View.inflate(mContext, R.layout.view_calendar, this);
        // The layout's pager must be a CalendarViewPager, or this cast fails.
        mCalendarPager = (CalendarViewPager) view.findViewById(R.id.pager);
        titleLeft = (TextView) view.findViewById(R.id.calendar_title_left_tv);
        titleLeftWrapper = (LinearLayout) view.findViewById(R.id.calendar_title_left_wrapper);

        titleRight = (TextView) view.findViewById(R.id.calendar_title_right_tv);
        titleRightWrapper = (LinearLayout) view.findViewById(R.id.calendar_title_right_wrapper);

        titleMiddle = (TextView) view.findViewById(R.id.calendar_title_mid);

        mCalendarAdapter = new CalendarAdapter(mContext, this);
        mCalendarPager.setAdapter(mCalendarAdapter);
        // This view receives page changes, so onPageSelected keeps the titles in step with the
        // pager.
        mCalendarPager.setOnPageChangeListener(this);

        titleLeftWrapper.setOnClickListener(mOnClickListener);
        titleRightWrapper.setOnClickListener(mOnClickListener);

        // Pushes what initData prepared. Until a setter runs, that is today's date, the default
        // resources and -1 for both ends of the enabled range.
        mCalendarAdapter.setSelectedDate(year, month, day);
        mCalendarAdapter.setThemeResid(mHighLightResid, mDefaultDateResid);
        mCalendarAdapter.setEnableDateBucket(mEnableStartTime, mEnableEndTime);
	}

	private void initData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "760246453")) {
            ipChange.ipc$dispatch("760246453", new Object[]{this});
            return;
        }
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added here: January, which Calendar gives as 0,
        // is stored as 1, the same form setSelectedDate receives.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);

        mHighLightResid = R.drawable.calendar_grid_item_selected;
        mDefaultDateResid = R.drawable.calendar_grid_item_default;

        // Both ends stay -1 and are passed to the adapter as the range until setEnableDateBucket
        // replaces them.
        mEnableStartTime = -1;
        mEnableEndTime = -1;

        // Before any page is selected, the arrow clicks step from 500, which is also the page
        // dismiss returns to.
        currentPosition = 500;
	}
	
	public void addOnCalendarSelectedListener(CalendarAdapter.OnCalendarSelectedListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1858584509")) {
            ipChange.ipc$dispatch("-1858584509", new Object[]{this, listener});
            return;
        }
        // A listener already present, by equals, is not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // Rebuilt after every change so the adapter holds the same listeners in the same order.
        updateCalendarAdapterListeners();
	}
	
	public void removeOnClanedarSelectedListener(CalendarAdapter.OnCalendarSelectedListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "712230682")) {
            ipChange.ipc$dispatch("712230682", new Object[]{this, listener});
        } else {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
            updateCalendarAdapterListeners();
        }
	}
	
	public void removeAllOnCalendarSelectedListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "929746194")) {
            ipChange.ipc$dispatch("929746194", new Object[]{this});
            return;
        }
        listeners.clear();
        updateCalendarAdapterListeners();
	}
	
	public void setThemeResid(int highLightResid, int defaultDateResid) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "252498439")) {
            ipChange.ipc$dispatch("252498439", new Object[]{this, new Integer(highLightResid), new Integer(defaultDateResid)});
            return;
        }
        mHighLightResid = highLightResid;
        mDefaultDateResid = defaultDateResid;
        // Stored first so that dismiss can apply it again to a new adapter.
        mCalendarAdapter.setThemeResid(mHighLightResid, mDefaultDateResid);
	}

	public void setSelectedDate(int year, int month, int day) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1731229421")) {
            ipChange.ipc$dispatch("-1731229421", new Object[]{this, new Integer(year), new Integer(month), new Integer(day)});
            return;
        }
        this.year = year;
        this.month = month;
        this.day = day;
        // Month is in the 1-based form that initData uses, not Calendar's 0-based form.
        mCalendarAdapter.setSelectedDate(this.year, this.month, this.day);
	}
	
	public void setEnableDateBucket(long startTime, long endTime) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2073794274")) {
            ipChange.ipc$dispatch("-2073794274", new Object[]{this, new Long(startTime), new Long(endTime)});
            return;
        }
        this.mEnableStartTime = startTime;
        this.mEnableEndTime = endTime;
        // Both times are passed on unchanged; the adapter decides how they limit the enabled
        // dates.
        mCalendarAdapter.setEnableDateBucket(this.mEnableStartTime, this.mEnableEndTime);
	}

	public void setCurrentPage(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1750636410")) {
            ipChange.ipc$dispatch("1750636410", new Object[]{this, new Integer(position)});
        } else {
            // When this moves the pager to a different page, the pager calls onPageSelected, which
            // updates the titles and currentPosition.
            mCalendarPager.setCurrentItem(position);
        }
	}
	
	private void updateCalendarAdapterListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "440095736")) {
            ipChange.ipc$dispatch("440095736", new Object[]{this});
            return;
        }
        // The adapter's list is cleared first so that adding the master list cannot leave
        // duplicates behind.
        mCalendarAdapter.removeAllListeners();
        for (CalendarAdapter.OnCalendarSelectedListener listener : listeners) {
            mCalendarAdapter.addOnCalendarSelectedListener(listener);
        }
	}
	
	public void dismiss() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1553659153")) {
            ipChange.ipc$dispatch("1553659153", new Object[]{this});
            return;
        }
        // The old adapter is unbound before it is replaced.
        mCalendarAdapter.unBind();
        currentPosition = 500;
        // The new adapter gets the listeners before it is attached to the pager, and the pager is
        // then moved back to position 500.
        mCalendarAdapter = new CalendarAdapter(mContext, this);
        updateCalendarAdapterListeners();
        mCalendarPager.setAdapter(mCalendarAdapter);
        setCurrentPage(currentPosition);
        // Replays the stored date, theme and range so the new adapter shows the same settings the
        // old one had.
        mCalendarAdapter.setSelectedDate(year, month, day);
        mCalendarAdapter.setThemeResid(mHighLightResid, mDefaultDateResid);
        mCalendarAdapter.setEnableDateBucket(mEnableStartTime, mEnableEndTime);
	}
	
	private OnClickListener mOnClickListener = new OnClickListener() {

        private transient /* synthetic */ IpChange $ipChange;

        public void onClick(View v) {
            IpChange iPatch = $ipChange;
            if (AndroidInstantRuntime.support(iPatch, "-1165786541")) {
                iPatch.ipc$dispatch("-1165786541", new Object[]{this, v});
                return;
            }
            // The left arrow selects currentPosition - 1 and the right arrow currentPosition + 1.
            // For example, from 500 they go to 499 and 501, and onPageSelected then stores the new
            // position.
            if (v == titleLeftWrapper) {
                mCalendarPager.setCurrentItem(currentPosition - 1);
            } else if (v == titleRightWrapper) {
                mCalendarPager.setCurrentItem(currentPosition + 1);
            }
        }
    };

	@Override
	public void onPageScrollStateChanged(int stateCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1702700014")) {
            ipChange.ipc$dispatch("-1702700014", new Object[]{this, new Integer(stateCode)});
        }
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1276615345")) {
            ipChange.ipc$dispatch("1276615345", new Object[]{this, new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)});
        }
	}

	@Override
	public void onPageSelected(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1666102819")) {
            ipChange.ipc$dispatch("-1666102819", new Object[]{this, new Integer(position)});
            return;
        }
        mCalendarAdapter.setCurrentPosition(position);
        currentPosition = position;
        CalendarDataSet dataSet = mCalendarAdapter.getPositionDataSet(position);
        titleLeft.setText(dataSet.preMonth + "月");
        titleRight.setText(dataSet.nextMonth + "月");
        titleMiddle.setText(dataSet.year + "年 " + dataSet.month + "月");
	}
}
