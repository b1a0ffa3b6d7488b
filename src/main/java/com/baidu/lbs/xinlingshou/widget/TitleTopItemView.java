/*
 * Shows one title entry: an inflated layout with a text view and a divider, pinned to the bottom
 * centre of this RelativeLayout. Overriding setSelected recolours both parts through refreshColor.
 * When selected, the text and divider share the main blue colour; otherwise the text uses the
 * normal font colour and the divider a third colour resource. Text size is applied in pixels.
 */
package com.baidu.lbs.xinlingshou.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

/**
 * The constructors set mContext before init, because init reads resources and inflates the layout
 * through it.
 */
public class TitleTopItemView extends RelativeLayout {
    private static transient IpChange $ipChange;
    private Context mContext;
    private int mColorNormal;
    private int mColorSelected;
    private int mColorTransparent;
    private TextView mTextView;
    private View mDividerView;

    public TitleTopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public TitleTopItemView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    @Override
    public void setSelected(boolean selected) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "272792637")) {
            ipChange.ipc$dispatch("272792637", new Object[]{this, Boolean.valueOf(selected)});
            return;
        }
        super.setSelected(selected);
        refreshColor(selected);
    }

    public void setTextBold(boolean isBold) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-623645836")) {
            ipChange.ipc$dispatch("-623645836", new Object[]{this, Boolean.valueOf(isBold)});
            return;
        }
        if (isBold) {
            mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public void setText(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-947666257")) {
            ipChange.ipc$dispatch("-947666257", new Object[]{this, text});
            return;
        }
        mTextView.setText(text);
    }

    public void setText(int id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1631780734")) {
            ipChange.ipc$dispatch("1631780734", new Object[]{this, Integer.valueOf(id)});
            return;
        }
        mTextView.setText(id);
    }

    public void setTextSize(float size) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1688983588")) {
            ipChange.ipc$dispatch("-1688983588", new Object[]{this, Float.valueOf(size)});
            return;
        }
        // The size is treated as raw pixels, not scaled units.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "133220614")) {
            ipChange.ipc$dispatch("133220614", new Object[]{this});
            return;
        }
        // Colours are read once here, so a later change to the resources does not affect views
        // that already exist.
        mColorSelected = mContext.getResources().getColor(R.color.main_blue);
        mColorNormal = mContext.getResources().getColor(R.color.font_color_main_n);
        mColorTransparent = mContext.getResources().getColor(2131100582);

        //Layout
        View rootView = View.inflate(mContext, R.layout.title_top_item, null);
        // Wrap-content bottom alignment keeps the divider under the text at the bottom edge,
        // whatever the parent's height.
        RelativeLayout.LayoutParams rootParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rootParam.addRule(ALIGN_PARENT_BOTTOM);
        rootParam.addRule(CENTER_HORIZONTAL);
        addView(rootView, rootParam);

        mTextView = (TextView) rootView.findViewById(R.id.title_top_item_tv);
        mDividerView = rootView.findViewById(R.id.title_top_item_divider);

        // Starts in the unselected colours, because View.setSelected is not called during
        // construction.
        refreshColor(false);
    }

    private void refreshColor(boolean isSelected) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2039539770")) {
            ipChange.ipc$dispatch("-2039539770", new Object[]{this, Boolean.valueOf(isSelected)});
        } else if (isSelected) {
            mTextView.setTextColor(mColorSelected);
            mDividerView.setBackgroundColor(mColorSelected);
        } else {
            mTextView.setTextColor(mColorNormal);
            mDividerView.setBackgroundColor(mColorTransparent);
        }
    }
}
