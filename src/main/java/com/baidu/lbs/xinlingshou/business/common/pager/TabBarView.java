/*
 * Builds a single tab cell by inflating tab_bar_view into a centred, full-size child and exposing
 * its icon, label, numeric badge and dot. setRedCount chooses which badge shows, and setSelected
 * passes the selected state on to the label and both badges.
 */
package com.baidu.lbs.xinlingshou.business.common.pager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class TabBarView extends FrameLayout {

	private Context context;

	private ImageView iconView;

	private TextView textView;

	private TextView countView;

	private View dotView;

	public TabBarView(Context context)
	{
		super(context);
		this.context = context;

		initView();
	}

	public TabBarView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;

		initView();
	}

	public TextView getTabText()
	{
		return textView;
	}

	public TextView getTabRedCount()
	{
		return countView;
	}

	public ImageView getTabIcon()
	{
		return iconView;
	}

	/**
	 * 0 hides both badges, -1 shows only the dot, and any other value shows the number: 5 shows
	 * "5", 150 shows "99+", and -3 shows "-3".
	 */
	public void setRedCount(int count)
	{
		if (count == 0) {
			dotView.setVisibility(GONE);
			countView.setVisibility(GONE);
		} else if (count == -1) {
			dotView.setVisibility(VISIBLE);
			countView.setVisibility(GONE);
		} else {
			dotView.setVisibility(GONE);
			countView.setVisibility(VISIBLE);
			if (count < 100) {
				countView.setText(count + "");
			} else {
				countView.setText("99+");
			}
		}
	}

	public void setText(String text)
	{
		textView.setText(text);
	}

	public void setText(int resid)
	{
		textView.setText(resid);
	}

	public void setTextColor(int colorResid)
	{
		// Passes the value straight to TextView.setTextColor, which takes a colour int.
		textView.setTextColor(colorResid);
	}

	public void setTextDrawableTop(Drawable drawable)
	{
		// setCompoundDrawables draws with the drawable's existing bounds, so they are set here to
		// its minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(null, drawable, null, null);
	}

	public void disableText()
	{
		// INVISIBLE hides the label but keeps its space in the layout.
		textView.setVisibility(View.INVISIBLE);
	}

	public void enableText()
	{
		textView.setVisibility(View.VISIBLE);
	}

	private void initView()
	{
		// Inflates without a parent, then adds the view with MATCH_PARENT size and centre gravity,
		// so these params replace the layout root's own.
		View view = View.inflate(context, R.layout.tab_bar_view, null);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		addView(view, params);

		iconView = (ImageView) view.findViewById(R.id.iv_tab_icon);
		textView = (TextView) view.findViewById(R.id.tv_tab_text);
		countView = (TextView) view.findViewById(R.id.tv_tab_count);
		dotView = view.findViewById(R.id.v_tab_dot);
	}

	@Override
	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		textView.setSelected(selected);
		countView.setSelected(selected);
		dotView.setSelected(selected);
	}
}
