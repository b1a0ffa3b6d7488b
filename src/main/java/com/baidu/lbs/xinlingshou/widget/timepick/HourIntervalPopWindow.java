/*
 * Builds a full-width popup with two hour wheels for choosing a from/to hour range, plus title,
 * cancel and OK controls. The constructor inflates and wires every view, so the setters and
 * getters work right after construction and before show(). Cancel and background taps dismiss the
 * popup. OK clicks go only to the listener passed to setOnOkClickListener, which can then read
 * getFromHour and getToHour. Hours are wheel item indices, which equal the hour shown because both
 * adapters use a step of 1.
 */
package com.baidu.lbs.xinlingshou.widget.timepick;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

public class HourIntervalPopWindow {

	protected Context mContext;

	protected View mAnchor;

	private PopupWindow mPopupWindow;

	private View mCancelView;
	
	private View  mClickBg;

	private TextView mTitleView;

	private TextView mOkView;
	
	private WheelView mFromHourView;
	private WheelView mToHourView;
	
	public HourIntervalPopWindow(Context context, View anchor) {
		super();
		this.mContext = context;
		this.mAnchor = anchor;
		init();
	}

	/**
	 * Shared by the cancel button and the background overlay, telling them apart by reference; any
	 * other view is ignored.
	 */
	private OnClickListener mOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == mCancelView) {
				dismiss();
			} else if (v == mClickBg) {
				dismiss();
			} 
		}
	};

	public void show() {
		try {
			// A failure while showing is printed and swallowed, so the popup just stays hidden.
			mPopupWindow.showAtLocation(mAnchor, Gravity.LEFT, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismiss() {
		try {
			mPopupWindow.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes an item index, which equals the hour because the step is 1.
	 */
	public void setFromHour(int day) {
		mFromHourView.setCurrentItem(day);
	}
	
	public void setToHour(int day) {
		mToHourView.setCurrentItem(day);
	}
	
	public int getFromHour() {
		return mFromHourView.getCurrentItem();
	}
	
	/**
	 * The to-wheel has 25 items, so index 24 ("24:00") can mark the end of the day.
	 */
	public int getToHour() {
		return mToHourView.getCurrentItem();
	}

	public void setTitle(int stringId) {
		mTitleView.setText(stringId);
	}

	
	public void setTitle(String value) {
		mTitleView.setText(value);
	}

	
	public void setOkTextColor(int color) {
		mOkView.setTextColor(color);
	}

	/**
	 * Until this is called the OK view has no listener, and the popup never dismisses itself on
	 * OK.
	 */
	public void setOnOkClickListener(View.OnClickListener listener) {
		mOkView.setOnClickListener(listener);
	}

	private void init() {
		initUI();
	}

	private void initUI() {
		mPopupWindow = new PopupWindow(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// A background drawable is set so that, with outside-touchable enabled, touches outside
		// the popup can dismiss it.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x7f000000));
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		View view = View.inflate(mContext,
				R.layout.pop_hour_interval, null);
		mPopupWindow.setContentView(view);
		Animation anim = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_in_from_bottom);
		view.setAnimation(anim);

		mClickBg = view.findViewById(R.id.pop_click_bg);
		mClickBg.setOnClickListener(mOnClickListener);

		mTitleView = (TextView) view.findViewById(R.id.title_tv);
		mTitleView.setText(R.string.hour_interval_action_name);
		mCancelView = view.findViewById(R.id.cancel_btn);
		mCancelView.setOnClickListener(mOnClickListener);
		mOkView = (TextView) view.findViewById(R.id.ok_btn);
		
		mFromHourView = (WheelView) view
				.findViewById(R.id.from_time_wheel);
		mToHourView = (WheelView) view
				.findViewById(R.id.to_time_wheel);
		// The from-wheel covers 0..23 and the to-wheel 0..24.
		mFromHourView.setViewAdapter(new HourIntervalAdapter(mContext,
				0, 23, 0, 1));
		mToHourView
				.setViewAdapter(new HourIntervalAdapter(mContext, 0, 24,
						0, 1));
		mToHourView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {

			}
		});
	}
}
