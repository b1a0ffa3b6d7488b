/*
 * Styles the tab strip of a base pager with fixed indicator, underline, divider and text colors,
 * sizes, paddings and background, then calls setScrollble(false). refreshTitleBarCount updates the
 * count on one tab. Both constructors set mContext before init because init reads dimension
 * resources through it.
 */
package com.baidu.lbs.xinlingshou.widget.list;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.widget.commonui.custom.ViewRedDot;
import com.valravel.ebai.widget.commonui.pager.BaseViewPager;

public class ComViewPager extends BaseViewPager {
    private static transient IpChange $ipChange;
    private Context mContext;

    public ComViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public ComViewPager(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1126113600")) {
            ipChange.ipc$dispatch("-1126113600", new Object[]{this});
            return;
        }
        getmPagerTabs().setIndicatorColor(-16745729);
        // The indicator height is 2 dp converted to pixels; the underline height is set to 0 just
        // below.
        getmPagerTabs().setIndicatorHeight(DisplayUtils.dip2px(2.0f));
        getmPagerTabs().setUnderlineColor(-3947064);
        getmPagerTabs().setUnderlineHeight(0);
        getmPagerTabs().setDividerColor(16777215);
        getmPagerTabs().setTextColorN(-13421773);
        getmPagerTabs().setTextColorS(-16745729);
        getmPagerTabs().setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        // Text size and tab paddings come from dimension resources as whole pixels.
        getmPagerTabs().setTextSize(this.mContext.getResources().getDimensionPixelSize(R.dimen.pager_title_m_size));
        getmPagerTabs().setTabPaddingTB(this.mContext.getResources().getDimensionPixelSize(R.dimen.pager_title_m_tb));
        getmPagerTabs().setTabPaddingLR(this.mContext.getResources().getDimensionPixelSize(R.dimen.pager_title_lr));
        getmPagerTabs().setBackgroundResource(2131100605);
        setScrollble(false);
    }

    /**
     * The first child of the tab strip is treated as the container of the tabs. The child at
     * tabPosition must be a ViewRedDot, and it receives num.
     */
    public void refreshTitleBarCount(int tabPosition, int num) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1263492023")) {
            ipChange.ipc$dispatch("1263492023", new Object[]{this, Integer.valueOf(tabPosition), Integer.valueOf(num)});
            return;
        }
        ((ViewRedDot) ((ViewGroup) this.mPagerTabs.getChildAt(0)).getChildAt(tabPosition)).setData(num);
    }
}
