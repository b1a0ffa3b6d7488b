/*
 * A vertical LinearLayout holding one centred TextView 56 dp tall, used as a single-line item view
 * through ItemPopListViewContract. Both constructors run init, which clears any children and
 * builds the text view in code rather than from a layout file.
 */
package com.baidu.lbs.xinlingshou.widget.popwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.popwindow.poplist.ItemPopListViewContract;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.util.DisplayUtils;

public class SingleTextView extends LinearLayout implements ItemPopListViewContract<String> {
	private TextView mTvText;
	private Context mContext;

	public SingleTextView(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	public SingleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	private void init() {
		removeAllViews();
		setOrientation(VERTICAL);

		mTvText = new TextView(mContext);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				DisplayUtils.dip2px(56.0F));
		layoutParams.gravity = Gravity.CENTER;
		mTvText.setLayoutParams(layoutParams);
		mTvText.setTextColor(mContext.getResources().getColor(R.color.font_color_main_n));
		mTvText.setTextSize(16);
		mTvText.setGravity(Gravity.CENTER);

		addView(mTvText);
	}

	@Override
	public View createView(String text) {
		// Returns this same layout, not a new view, so one instance shows only the last text
		// given.
		mTvText.setText(DataUtils.safe(text));
		return this;
	}

	/**
	 * Expects a colour resource id, not a colour value; the id is resolved through the view's
	 * resources.
	 */
	public void setTextColor(int colorResId) {
		mTvText.setTextColor(getResources().getColor(colorResId));
	}

	public TextView getView() {
		return mTvText;
	}
}
