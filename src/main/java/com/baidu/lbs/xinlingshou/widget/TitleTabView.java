/*
 * Shows a horizontal row of equal-width tabs, one per non-null PagerItemModel, and tracks which
 * one is selected. setTabItems copies the list and notifyDataSetChanged rebuilds the child views.
 * Each tab stores its item index as its tag, and updateTabStyles uses that tag to refresh the
 * title, count and selected colour. A tap or setCurrentItem stores the new position, restyles
 * every tab and then calls the OnTabCheckListener. Taps are ignored while the view is disabled,
 * but setCurrentItem is not.
 */
package com.baidu.lbs.xinlingshou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.widget.commonui.custom.DotTextView;
import com.valravel.ebai.widget.commonui.pager.PagerItemModel;

import java.util.ArrayList;
import java.util.List;

public class TitleTabView extends LinearLayout {
    private static transient IpChange $ipChange;
    private Context mContext;
    private OnTabCheckListener mOnTabCheckListener;

    /**
     * Text colour for tabs that are not selected; mTabTextColorS is the colour for the selected
     * tab.
     */
    private int mTabTextColorN;
    private int mTabTextColorS;
    private int mTabBgDrawable;
    private int mLeftTabDrawable;
    private int mRightTabDrawable;

    private int mMidTabDrawable;
    private int mMidRightTabDrawable;

    private boolean enable = true;

    /**
     * Stays at 14 when no attributes are given; otherwise it is the styled dimension converted
     * from px to dip, and updateTabStyles passes it to every tab's setTextSize.
     */
    private int mTabTextSize = 14;
    /**
     * No range check is done, so a position with no matching tab tag leaves every tab unselected.
     */
    private int mCurSelectedPosition = 0;
    private List<PagerItemModel> mItems = new ArrayList<>();

    public TitleTabView(Context context) {
        super(context);
        mContext = context;
        init(null);
    }

    public TitleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public void setTabItems(List<PagerItemModel> items) {
        // When support reports a handler for this method's key, the call and its arguments go to
        // ipc$dispatch and the body is skipped; the other methods start with the same guard.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-599005339")) {
            ipChange.ipc$dispatch("-599005339", new Object[]{this, items});
            return;
        }
        // The list is copied, so later changes to the caller's list do not reach the tabs until
        // setTabItems is called again; a null list clears all tabs.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setCurrentItem(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1743776612")) {
            ipChange.ipc$dispatch("1743776612", new Object[]{this, Integer.valueOf(position)});
            return;
        }
        // The listener fires even when the position is unchanged and even while the view is
        // disabled.
        mCurSelectedPosition = position;
        updateTabStyles();
        if (mOnTabCheckListener != null) {
            mOnTabCheckListener.onCheck(position);
        }
    }

    public void setOnTabCheckListener(OnTabCheckListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-619640842")) {
            ipChange.ipc$dispatch("-619640842", new Object[]{this, listener});
            return;
        }
        mOnTabCheckListener = listener;
    }

    private void init(AttributeSet attrs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1073042347")) {
            ipChange.ipc$dispatch("-1073042347", new Object[]{this, attrs});
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        if (attrs != null) {
            TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.TitleTabView, 0, 0);
            // Styleable indices 0 to 7 map to the background, left, mid, mid-right and right
            // drawables, the unselected and selected colours, and the text size.
            mTabTextSize = (int) ta.getDimension(7, 14);
            mTabTextSize = DisplayUtils.px2dip(mTabTextSize);
            mTabTextColorN = ta.getColor(5, 0xff333333);
            mTabTextColorS = ta.getColor(6, 0xffffffff);
            mLeftTabDrawable = ta.getResourceId(1, R.drawable.tab_left);
            mRightTabDrawable = ta.getResourceId(4, R.drawable.tab_right);
            mMidTabDrawable = ta.getResourceId(2, R.drawable.tab_mid_new);
            mMidRightTabDrawable = ta.getResourceId(3, R.drawable.tab_mid_right);
            mTabBgDrawable = ta.getResourceId(0, R.drawable.tab_bg);
            ta.recycle();
        } else {
            // Without attributes the text size keeps its field default of 14.
            mTabTextColorN = 0xff333333;
            mTabTextColorS = 0xffffffff;
            mLeftTabDrawable = R.drawable.tab_left;
            mRightTabDrawable = R.drawable.tab_right;
            mMidTabDrawable = R.drawable.tab_mid_new;
            mTabBgDrawable = R.drawable.tab_bg;
            mMidRightTabDrawable = R.drawable.tab_mid_right;
        }
    }

    private void notifyDataSetChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1865314852")) {
            ipChange.ipc$dispatch("1865314852", new Object[]{this});
            return;
        }
        removeAllViews();
        // count includes null items, so a null item still shifts the first, last and middle
        // background choice for its neighbours.
        int count = mItems.size();
        for (int i = 0; i < count; i++) {
            final PagerItemModel model = mItems.get(i);
            if (model != null) {
                DotTextView tvTab = new DotTextView(getContext());
                tvTab.setText(model.getTitle());
                tvTab.getmTextView().setTextColor(getResources().getColor(R.color.dot_text_color_custom));
                // The tag is the item index, not the child index, so tabs stay matched to mItems
                // even when a null item adds no view.
                tvTab.setTag(i);
                tvTab.setOnClickListener(new OnClickListener() {
                    private static transient IpChange $ipChange;

                    public void onClick(View view) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "56023725")) {
                            ipChange.ipc$dispatch("56023725", new Object[]{this, view});
                        } else if (enable) {
                            int position = (int) view.getTag();
                            mCurSelectedPosition = position;
                            updateTabStyles();
                            if (mOnTabCheckListener != null) {
                                mOnTabCheckListener.onCheck(position);
                            }
                        }
                    }
                });
                tvTab.getmTextView().setSingleLine();
                // Example with four items: index 0 gets the left drawable, 1 gets mid-right (count
                // > 3 and 1 != 2), 2 gets mid (it is count - 2), and 3 gets right. With three
                // items the single middle tab gets mid, and with one item it gets the left
                // drawable.
                if (i == 0) {
                    tvTab.setBackgroundResource(mLeftTabDrawable);
                } else if (i == count - 1) {
                    tvTab.setBackgroundResource(mRightTabDrawable);
                } else {
                    if (count > 3 && i != count - 2) {
                        tvTab.setBackgroundResource(mMidRightTabDrawable);
                    } else {
                        tvTab.setBackgroundResource(mMidTabDrawable);
                    }
                }
                // Zero width with weight 1 splits the row width evenly among the tabs.
                LinearLayout.LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                lp.gravity = Gravity.CENTER;

                addView(tvTab, lp);
            }
        }
        // Applies the text size, counts and selection colours, which the loop above does not set.
        updateTabStyles();
    }

    private void updateTabStyles() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1799330189")) {
            ipChange.ipc$dispatch("-1799330189", new Object[]{this});
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v instanceof DotTextView) {
                DotTextView tv = (DotTextView) v;
                // The index check guards against a tag left over from a longer list.
                int index = (int) tv.getTag();
                tv.getmTextView().setTextSize(mTabTextSize);
                if (index < mItems.size()) {
                    PagerItemModel model = mItems.get(index);
                    if (model != null) {
                        tv.setText(model.getTitle());
                        // Titles and counts are re-read on every restyle, so changed model values
                        // show after any selection change.
                        tv.setCount(model.getCount());
                    }
                }
                if (index == mCurSelectedPosition) {
                    tv.setSelected(true);
                    tv.getmTextView().setTextColor(mTabTextColorS);
                } else {
                    tv.setSelected(false);
                    tv.getmTextView().setTextColor(mTabTextColorN);
                }
            }
        }
    }

    public int getSelectPosition() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1085501209")) {
            return ((Integer) ipChange.ipc$dispatch("1085501209", new Object[]{this})).intValue();
        }
        // Returns the last stored position, whether or not a tab has that index.
        return mCurSelectedPosition;
    }

    public void setEnabled(boolean bEnable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-781979446")) {
            ipChange.ipc$dispatch("-781979446", new Object[]{this, Boolean.valueOf(bEnable)});
            return;
        }
        super.setEnabled(bEnable);
        if (!bEnable) {
            // Only the tap handlers read this flag; super.setEnabled is not passed on to the child
            // tabs.
            enable = false;
        } else {
            enable = true;
        }
    }

    public void setDisable(int pos) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1996496160")) {
            ipChange.ipc$dispatch("1996496160", new Object[]{this, Integer.valueOf(pos)});
            return;
        }
        // Tabs are found by the item index in their tag, as a null item adds no tab.
        DotTextView tv = (DotTextView) findViewWithTag(pos);
        // The grey text lasts only until updateTabStyles next runs, because it resets the colour
        // of every tab.
        tv.getmTextView().setTextColor(getResources().getColor(R.color.font_color_main_d));
    }

    /**
     * Receives the item index of the tab chosen by a tap or by setCurrentItem.
     */
    public interface OnTabCheckListener {
        void onCheck(int i);
    }
}
