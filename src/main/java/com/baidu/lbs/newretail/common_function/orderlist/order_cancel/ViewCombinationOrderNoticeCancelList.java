/*
 * Builds a vertical panel: a two-tab title bar (refund, cancel) sits above one shared
 * OrderNoticeRefundOrCancelListView. Checking a tab switches the list's mode, refetches its data,
 * and rewrites both tab labels from the stored refundNum and cancelNum. Callers push counts
 * through setRefundNum and setCancelNum, which store each value and relabel the tab at index 0 or
 * 1. toWhichTab selects a tab programmatically. Every constructor runs init, which assigns
 * titleTabView and the list view that the other methods use.
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_cancel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valravel.ebai.widget.commonui.custom.DotTextView;
import com.valravel.ebai.widget.commonui.pager.PagerItemModel;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.widget.TitleTabView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ViewCombinationOrderNoticeCancelList extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last value given to setCancelNum; it is reapplied to the cancel tab label after each tab
     * switch.
     */
    int cancelNum;
    private Context mContext;
    /**
     * Last value given to setRefundNum; it is reapplied to the refund tab label after each tab
     * switch.
     */
    int refundNum;
    OrderNoticeRefundOrCancelListView refundOrCancelListView;
    private TitleTabView titleTabView;

    public ViewCombinationOrderNoticeCancelList(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ViewCombinationOrderNoticeCancelList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public ViewCombinationOrderNoticeCancelList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        // When a Robust patch covers init, the patch builds the view and this body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1822, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1822, new Class[0], Void.TYPE);
            return;
        }
        // Both tabs start with their base title and a count of 0. Index 0 is refund and index 1 is
        // cancel, matching the positions handled in onCheck and setDotTextViewText.
        PagerItemModel refund = new PagerItemModel(null);
        refund.setTitle("退款单");
        refund.setCount(0);
        PagerItemModel cancel = new PagerItemModel(null);
        cancel.setTitle("取消单");
        cancel.setCount(0);
        List<PagerItemModel> tabModels = new ArrayList<>();
        tabModels.add(refund);
        tabModels.add(cancel);
        this.titleTabView = new TitleTabView(this.mContext);
        this.titleTabView.setTabItems(tabModels);
        this.titleTabView.setOnTabCheckListener(new TitleTabView.OnTabCheckListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheck(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1821, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1821, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Position 0 selects refund mode and 1 selects cancel; any other position does
                // nothing.
                switch (position) {
                    case 0:
                        ViewCombinationOrderNoticeCancelList.this.refundOrCancelListView.whenTabChanged(OrderNoticeRefundOrCancelListView.RefundOrCancel.REFUND);
                        // The mode is switched before refreshing, so the fetch goes to the
                        // endpoint of the newly checked tab.
                        ViewCombinationOrderNoticeCancelList.this.refreshData();
                        // Both labels are rewritten from the stored counts after every switch. For
                        // example, refundNum 3 and cancelNum 0 give "退款单(3)" and "取消单".
                        ViewCombinationOrderNoticeCancelList.this.setRefundNum(ViewCombinationOrderNoticeCancelList.this.refundNum);
                        ViewCombinationOrderNoticeCancelList.this.setCancelNum(ViewCombinationOrderNoticeCancelList.this.cancelNum);
                        return;
                    case 1:
                        ViewCombinationOrderNoticeCancelList.this.refundOrCancelListView.whenTabChanged(OrderNoticeRefundOrCancelListView.RefundOrCancel.CANCEL);
                        ViewCombinationOrderNoticeCancelList.this.refreshData();
                        ViewCombinationOrderNoticeCancelList.this.setRefundNum(ViewCombinationOrderNoticeCancelList.this.refundNum);
                        ViewCombinationOrderNoticeCancelList.this.setCancelNum(ViewCombinationOrderNoticeCancelList.this.cancelNum);
                        return;
                    default:
                        return;
                }
            }
        });
        this.refundOrCancelListView = new OrderNoticeRefundOrCancelListView(this.mContext);
        // Clears any existing children, so the panel ends up holding exactly the tab bar followed
        // by the list.
        removeAllViews();
        // Vertical, so the tab bar sits above the list.
        setOrientation(LinearLayout.VERTICAL);
        // The bar is 40dp tall with a 10dp margin on each side. At 3x density that is 120px tall
        // with 30px margins.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(this.mContext, 40.0f));
        params.leftMargin = Util.dip2px(this.mContext, 10.0f);
        params.rightMargin = Util.dip2px(this.mContext, 10.0f);
        params.topMargin = Util.dip2px(this.mContext, 10.0f);
        params.bottomMargin = Util.dip2px(this.mContext, 10.0f);
        // The tab bar is added first and the list second with default layout params, which sets
        // their top-to-bottom order.
        addView(this.titleTabView, params);
        addView(this.refundOrCancelListView);
    }

    public void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1823, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1823, new Class[0], Void.TYPE);
        } else {
            // Delegates to the list view, which fetches with whatever mode it currently holds.
            this.refundOrCancelListView.refreshData();
        }
    }

    public void setRefundNum(int num) {
        if (PatchProxy.isSupport(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, 1824, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, 1824, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.refundNum = num;
        // Index 0 is the refund tab. The count is stored even when the label can't be updated, so
        // the next tab switch still shows it.
        setDotTextViewText(0, num);
    }

    public void setCancelNum(int num) {
        if (PatchProxy.isSupport(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, 1825, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, 1825, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.cancelNum = num;
        // Index 1 is the cancel tab. The count is stored before relabeling, so the next tab switch
        // reuses it.
        setDotTextViewText(1, num);
    }

    public void toWhichTab(int which) {
        if (PatchProxy.isSupport(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 1826, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 1826, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Uses the same indices as init: 0 for refund and 1 for cancel.
            this.titleTabView.setCurrentItem(which);
        }
    }

    private void setDotTextViewText(int which, int num) {
        if (PatchProxy.isSupport(new Object[]{new Integer(which), new Integer(num)}, this, changeQuickRedirect, false, 1827, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(which), new Integer(num)}, this, changeQuickRedirect, false, 1827, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.titleTabView != null && this.titleTabView.getChildCount() > which) {
            DotTextView dotTextView = (DotTextView) this.titleTabView.getChildAt(which);
            // The label is rebuilt from the base title each time, so earlier counts never pile up
            // in the text.
            StringBuilder builder = new StringBuilder(which == 0 ? "退款单" : "取消单");
            // A zero count shows the bare title. A count of 12 on index 1 gives "取消单(12)", and a
            // negative count is shown as given, for example "(-1)".
            builder.append(num == 0 ? "" : "(" + num + ")");
            dotTextView.setText(builder.toString());
        }
    }
}
