package com.valravel.ebai.widget.commonui.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.valravel.ebai.widget.commonui.custom.ViewRedDot;

/**
 * A tab strip whose tabs show each page's title with a count badge (ViewRedDot): an IconTabProvider
 * adapter gives each page's count, and setData on a tab changes it later.
 */
public class NewDotPagerSlidingTabStrip extends PagerSlidingTabStrip {

    public NewDotPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public NewDotPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createTab(int position, PagerAdapter adapter) {
        ViewRedDot tab = new ViewRedDot(getContext());
        CharSequence title = adapter.getPageTitle(position);
        tab.setItemTitle(title == null ? "" : title.toString());
        tab.setData(adapter instanceof IconTabProvider ? ((IconTabProvider) adapter).getPageCount(position) : 0);
        return tab;
    }

    @Override
    protected TextView titleOf(View tab) {
        return tab instanceof ViewRedDot ? ((ViewRedDot) tab).getmTextView() : super.titleOf(tab);
    }
}
