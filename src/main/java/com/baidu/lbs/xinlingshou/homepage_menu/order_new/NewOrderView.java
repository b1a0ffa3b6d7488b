package com.baidu.lbs.xinlingshou.homepage_menu.order_new;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.newretail.common_function.orderlist.order_new.ViewCombinationOrderNoticeNewList;
import com.baidu.lbs.widget.main.LifeCycleView;
import com.baidu.lbs.xinlingshou.R;

/**
 * The order tab's new-order page: the new-order list, under a bar that shows while the network is
 * off. The list reloads when the page is shown and when the shop's status changes.
 */
public class NewOrderView extends LifeCycleView {
    private final TextView mNetHint;
    private final ViewCombinationOrderNoticeNewList mNewList;

    public NewOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        mNetHint = new TextView(context);
        mNetHint.setText(R.string.net_error_subtitle);
        mNetHint.setVisibility(View.GONE);
        mNewList = new ViewCombinationOrderNoticeNewList(context);
        page.addView(mNetHint);
        page.addView(mNewList);
        addView(page);
    }

    public void refreshNetHint(boolean connected) {
        mNetHint.setVisibility(connected ? View.GONE : View.VISIBLE);
    }

    public void refreshEmptyDrawable() {
        mNewList.refreshData();
    }

    @Override
    public void onResume() {
        mNewList.refreshData();
    }

    @Override
    public void onSelect() {
        mNewList.refreshData();
    }
}
