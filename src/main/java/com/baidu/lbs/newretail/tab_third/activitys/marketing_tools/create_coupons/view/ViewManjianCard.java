/*
 * Renders one marketing activity as a vertical card. It puts a ViewManjianCardTitle header on top,
 * then, depending on the activity state string, a 65dp row of equal-width ViewManJianBottomInfo
 * stat cells with a 5dp spacer beneath it. setData clears the card each time, so the same card can
 * be bound again. State "0" shows only the header, "1" shows four cells in normal style, "2" shows
 * the same four cells through the gray setter, and any other state shows two running-total cells.
 * Each method first asks the Robust PatchProxy whether a patch replaces it and, if so, dispatches
 * to the patch instead of running its own body.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.lbs.net.type.MarketingListBean;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewManjianCard extends LinearLayout {

    /**
     * Patch hook passed to every PatchProxy check in this class, including the constructors' init
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept after construction because setData and the row builders create child views and read
     * sizes with it.
     */
    private Context mContext;

    public ViewManjianCard(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ViewManjianCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Both constructors call this, so the background colour resource is applied before any data is
     * bound.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4932, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4932, new Class[0], Void.TYPE);
        } else {
            removeAllViews();
            setBackgroundColor(mContext.getResources().getColor(2131558671));
        }
    }

    public void setData(MarketingListBean data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 4933, new Class[]{MarketingListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 4933, new Class[]{MarketingListBean.class}, Void.TYPE);
            return;
        }
        // Clearing first lets the same card be bound again without stacking a second header, stats
        // row or spacer.
        removeAllViews();
        // Vertical so that the header, the stats row and the spacer stack top to bottom in the
        // order they are added.
        setOrientation(VERTICAL);
        ViewManjianCardTitle viewManjianCardTitle = new ViewManjianCardTitle(mContext);
        viewManjianCardTitle.setData(data);
        // The spacer is created for every state but only added for states other than "0".
        View paddingView = new View(mContext);
        addView(viewManjianCardTitle);
        LinearLayout linearLayout = new LinearLayout(mContext);
        // data and its activity state must be non-null, because a switch on a String calls methods
        // on it. Every non-"0" case adds the row before the spacer, so the spacer always sits
        // below the stats.
        switch (data.getActivityState()) {
            case "0":
                break;
            case "1":
                addNormalText(data, linearLayout);
                addPaddingView(paddingView);
                break;
            case "2":
                addGrayText(data, linearLayout);
                addPaddingView(paddingView);
                break;
            // Any state not matched above, for example "3" or "4", falls here and gets the
            // two-cell totals row.
            default:
                addNormalTextEnd(data, linearLayout);
                addPaddingView(paddingView);
                break;
        }
    }

    private void addPaddingView(View paddingView) {
        if (PatchProxy.isSupport(new Object[]{paddingView}, this, changeQuickRedirect, false, 4934, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paddingView}, this, changeQuickRedirect, false, 4934, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // A full-width gap whose height is 5 converted by Util.dip2px, added after the stats row.
        paddingView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(mContext, 5.0F)));
        addView(paddingView);
    }

    private void addNormalTextEnd(MarketingListBean data, LinearLayout linearLayout) {
        if (PatchProxy.isSupport(new Object[]{data, linearLayout}, this, changeQuickRedirect, false, 4935, new Class[]{MarketingListBean.class, LinearLayout.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, linearLayout}, this, changeQuickRedirect, false, 4935, new Class[]{MarketingListBean.class, LinearLayout.class}, Void.TYPE);
            return;
        }
        // The row is full width and 65dp tall. The zero-width, weight-1 params below are reused
        // for each cell, so the two cells here each take half of the row.
        linearLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(mContext, 65.0F)));
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        ViewManJianBottomInfo dataViewLeft = new ViewManJianBottomInfo(mContext);
        dataViewLeft.setData("总订单数", data.getCouponOrderNum());
        linearLayout.addView(dataViewLeft, layoutParams);
        dataViewLeft = new ViewManJianBottomInfo(mContext);
        // The flow value goes through Utils.safe before the ￥ prefix is added, while the order
        // count above is passed as the getter returns it.
        dataViewLeft.setData("总流水", "￥" + Utils.safe(data.getCouponOrderFlow()));
        linearLayout.addView(dataViewLeft, layoutParams);
        addView(linearLayout);
    }

    /**
     * Used for state "1". Cells run left to right: yesterday's orders, total orders, yesterday's
     * flow, total flow.
     */
    private void addNormalText(MarketingListBean data, LinearLayout linearLayout) {
        if (PatchProxy.isSupport(new Object[]{data, linearLayout}, this, changeQuickRedirect, false, 4936, new Class[]{MarketingListBean.class, LinearLayout.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, linearLayout}, this, changeQuickRedirect, false, 4936, new Class[]{MarketingListBean.class, LinearLayout.class}, Void.TYPE);
            return;
        }
        linearLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(mContext, 65.0F)));
        // Four cells of equal weight 1 and width 0 split the row into quarters, so a 360px row
        // gives 90px per cell.
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        ViewManJianBottomInfo dataViewLeft = new ViewManJianBottomInfo(mContext);
        dataViewLeft.setData("昨日订单数", data.getSellYesteday());
        linearLayout.addView(dataViewLeft, layoutParams);
        dataViewLeft = new ViewManJianBottomInfo(mContext);
        dataViewLeft.setData("总订单数", data.getSellTotal());
        linearLayout.addView(dataViewLeft, layoutParams);
        dataViewLeft = new ViewManJianBottomInfo(mContext);
        dataViewLeft.setData("昨日流水", "￥" + Utils.safe(data.getFlowYesterday()));
        linearLayout.addView(dataViewLeft, layoutParams);
        dataViewLeft = new ViewManJianBottomInfo(mContext);
        dataViewLeft.setData("总流水", "￥" + Utils.safe(data.getFloTotal()));
        linearLayout.addView(dataViewLeft, layoutParams);
        addView(linearLayout);

    }

    /**
     * Used for state "2", with the same four cells in the same order as addNormalText, but each
     * cell is filled through setDataGray instead of setData.
     */
    private void addGrayText(MarketingListBean data, LinearLayout linearLayout) {
        if (PatchProxy.isSupport(new Object[]{data, linearLayout}, this, changeQuickRedirect, false, 4937, new Class[]{MarketingListBean.class, LinearLayout.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, linearLayout}, this, changeQuickRedirect, false, 4937, new Class[]{MarketingListBean.class, LinearLayout.class}, Void.TYPE);
            return;
        }
        linearLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(mContext, 65.0F)));
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        ViewManJianBottomInfo dataViewLeft = new ViewManJianBottomInfo(mContext);
        dataViewLeft.setDataGray("昨日订单数", data.getSellYesteday());
        linearLayout.addView(dataViewLeft, layoutParams);
        dataViewLeft = new ViewManJianBottomInfo(mContext);
        dataViewLeft.setDataGray("总订单数", data.getSellTotal());
        linearLayout.addView(dataViewLeft, layoutParams);
        dataViewLeft = new ViewManJianBottomInfo(mContext);
        dataViewLeft.setDataGray("昨日流水", "￥" + Utils.safe(data.getFlowYesterday()));
        linearLayout.addView(dataViewLeft, layoutParams);
        dataViewLeft = new ViewManJianBottomInfo(mContext);
        dataViewLeft.setDataGray("总流水", "￥" + Utils.safe(data.getFloTotal()));
        linearLayout.addView(dataViewLeft, layoutParams);
        addView(linearLayout);
    }
}
