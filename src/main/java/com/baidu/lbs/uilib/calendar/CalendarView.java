/*
 * A month calendar widget that inflates a layout holding a month pager and a title bar with
 * tappable left and right areas and a middle label. It keeps the selected date, theme drawables,
 * enabled date range and listener list in its own fields and pushes each one to the adapter when
 * it changes. That lets dismiss throw the adapter away and build a fresh one with the same state.
 * Page changes update the adapter's position and the three titles, and taps on the left or right
 * area move the pager one page.
 */
package com.baidu.lbs.uilib.calendar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.uilib.R;
import com.baidu.lbs.uilib.calendar.CalendarAdapter.OnCalendarSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarView extends LinearLayout implements ViewPager.OnPageChangeListener {

	private TextView titleLeft, titleRight, titleMiddle;
	ViewPager mCalendarPager;
	private CalendarAdapter mCalendarAdapter;
	private int year, month, day;
	private int mHighLightResid;
	private int mDefaultDateResid;
	/**
	 * Listeners are kept here as well as on the adapter, so they survive the adapter being
	 * replaced in dismiss.
	 */
	private List<OnCalendarSelectedListener> listeners = new ArrayList<CalendarAdapter.OnCalendarSelectedListener>();
	/**
	 * initData sets both to -1, and they are passed to the adapter unchanged.
	 */
	private long mEnableStartTime, mEnableEndTime;
	private Context mContext;
	LinearLayout titleLeftWrapper;
	LinearLayout titleRightWrapper;
	/**
	 * Index of the page now shown, and the base that the title taps step from.
	 */
	int currentPosition;

	public CalendarView(Context context) {
		super(context);
		mContext = context;
		initData();
		initUI();
	}

	public CalendarView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		mContext = context;
		initData();
		initUI();
	}

	private void initUI() {
		// Because this view is given as the root, the layout is attached to it and rootView is
		// this view itself.
		View rootView = View.inflate(mContext, R.layout.view_calendar_earlier, this);

		// The cast requires the layout's pager to be a CalendarViewPager, or a ClassCastException
		// is thrown here.
		mCalendarPager = (CalendarViewPager) rootView
				.findViewById(R.id.pager);

		titleLeft = (TextView) rootView.findViewById(R.id.calendar_title_left_tv);
		titleLeftWrapper = (LinearLayout) rootView.findViewById(R.id.calendar_title_left_wrapper);
		titleRight = (TextView) rootView.findViewById(R.id.calendar_title_right_tv);
		titleRightWrapper = (LinearLayout) rootView.findViewById(R.id.calendar_title_right_wrapper);
		titleMiddle = (TextView) rootView.findViewById(R.id.calendar_title_mid);

		mCalendarAdapter = new CalendarAdapter(mContext, this);
		mCalendarPager.setAdapter(mCalendarAdapter);

		mCalendarPager.setOnPageChangeListener(this);

		titleLeftWrapper.setOnClickListener(mOnClickListener);
		titleRightWrapper.setOnClickListener(mOnClickListener);
		// initData has already run, so these fields still hold today's date, the default drawables
		// and the -1 range.
		mCalendarAdapter.setSelectedDate(year, month, day);
		mCalendarAdapter.setThemeResid(mHighLightResid, mDefaultDateResid);
		mCalendarAdapter.setEnableDateBucket(mEnableStartTime, mEnableEndTime);
	}

	private void initData() {
		year = Calendar.getInstance().get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so adding 1 stores 1 to 12; for January, 0 becomes 1.
		month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		mHighLightResid = R.drawable.calendar_grid_item_selected;
		mDefaultDateResid = R.drawable.calendar_grid_item_default;
		mEnableEndTime = -1L;
		mEnableStartTime = -1L;
		// start in the middle page so the user can page both backward and forward
		currentPosition = 500;
	}

	public void addOnCalendarSelectedListener(OnCalendarSelectedListener listener) {
		// Duplicates are found with equals and are skipped, so a listener is registered at most
		// once.
		if(!listeners.contains(listener)){
			listeners.add(listener);
		}
		updateCalendarAdapterListeners();
	}
	public void removeOnClanedarSelectedListener(OnCalendarSelectedListener listener){
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
		updateCalendarAdapterListeners();
	}
	public void removeAllOnCalendarSelectedListener(){
		listeners.clear();
		updateCalendarAdapterListeners();
	}

	public void setThemeResid(int highLightResid, int defaultDateResid) {
		mHighLightResid = highLightResid;
		mDefaultDateResid = defaultDateResid;
		mCalendarAdapter.setThemeResid(mHighLightResid, mDefaultDateResid);
	}

	public void setSelectedDate(int year, int month ,int day) {
		this.year = year;
		this.month = month;
		this.day = day;
		mCalendarAdapter.setSelectedDate(year, month, day);
	}

	public void setEnableDateBucket(long enableStartTime, long enbaleEndTime) {
		mEnableStartTime = enableStartTime;
		mEnableEndTime = enbaleEndTime;
		mCalendarAdapter.setEnableDateBucket(mEnableStartTime, mEnableEndTime);
	}

	public void setCurrentPage(int position) {
		mCalendarPager.setCurrentItem(position);
	}

	private void updateCalendarAdapterListeners() {
		// re-register the current listener list on the adapter
		mCalendarAdapter.removeAllListeners();
		// Re-adding in list order gives the adapter exactly this list, in the same order.
		for (OnCalendarSelectedListener listener : listeners ) {
			mCalendarAdapter.addOnCalendarSelectedListener(listener);
		}
	}

	/**
	 * The old adapter is unbound first, then a new one gets the listeners before it is attached.
	 * The pager then goes back to the middle page, and the date, theme and range are applied
	 * again.
	 */
	public void dismiss(){
		mCalendarAdapter.unBind();
		currentPosition = 500;
		mCalendarAdapter = new CalendarAdapter(mContext, this);
		updateCalendarAdapterListeners();
		mCalendarPager.setAdapter(mCalendarAdapter);
		setCurrentPage(currentPosition);
		mCalendarAdapter.setSelectedDate(year, month, day);
		mCalendarAdapter.setThemeResid(mHighLightResid, mDefaultDateResid);
		mCalendarAdapter.setEnableDateBucket(mEnableStartTime, mEnableEndTime);
	}

	@Override
	public void onPageSelected(int position) {
		mCalendarAdapter.setCurrentPosition(position);
		currentPosition = position;
		CalendarDataSet pageDataSet = mCalendarAdapter.getPositionDataSet(position);
		// For a dataset whose preMonth is 3, the left title reads "3月", and the right and middle
		// titles are built the same way.
		titleLeft.setText(pageDataSet.preMonth + "月");
		titleRight.setText(pageDataSet.nextMonth + "月");
		titleMiddle.setText(pageDataSet.year + "年 " + pageDataSet.month + "月");
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v == titleLeftWrapper){
				// Moves one page before the last page reported by onPageSelected, and ViewPager
				// clamps indices below zero.
				mCalendarPager.setCurrentItem(currentPosition - 1);
			}else if (v == titleRightWrapper){
				mCalendarPager.setCurrentItem(currentPosition + 1);
			}
		}
	};

}
