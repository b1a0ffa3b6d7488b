/*
 * Hosts one shared order list under three tabs (refund, cancel and arbitrate) with a count badge
 * per tab and a refund-rules link. Tab clicks and toWhichTab go through showView, which marks the
 * chosen tab selected, switches the list's mode, reloads it and redraws the stored counts. The pos
 * field remembers the current tab so that becoming visible sends the matching analytics page and
 * reloads the list. Hiding the fragment stops the list's countdown timer.
 */
package com.baidu.lbs.xinlingshou.business.card.refund.cancel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.fragment.BaseLazyFragment;
import com.valravel.ebai.erouter.ERouter;

public class OrderCancelAndRefundFragment extends BaseLazyFragment implements View.OnClickListener {

    private LinearLayout llRefund;
    private TextView tvRefundCount;
    private LinearLayout llCancel;
    private TextView tvCancelCount;
    private OrderCancelAndRefundListView refundOrCancelListView;
    private LinearLayout llArbitrate;
    private TextView tvArbitrateCount;
    private LinearLayout llRefundRule;

    /**
     * These are the last counts given to the setters, and showView rewrites all three badges from
     * them.
     */
    private int refundNum;
    private int cancelNum;
    private int arbitrateNum;
    /**
     * Current tab for analytics: 0 refund, 1 cancel, anything else arbitrate. onClick and
     * toWhichTab update it.
     */
    private int pos;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_cancel_and_refund, null);
        // mContext is set here because onClick routes through it when the rules row is tapped.
        mContext = getContext();
        initView(view);
        return view;
    }

    private void initView(View view) {
        llRefund = (LinearLayout) view.findViewById(R.id.ll_refund);
        tvRefundCount = (TextView) view.findViewById(R.id.tv_refund_count);
        llCancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        llRefundRule = (LinearLayout) view.findViewById(R.id.ll_refund_rule);
        tvCancelCount = (TextView) view.findViewById(R.id.tv_cancel_count);
        refundOrCancelListView = (OrderCancelAndRefundListView) view.findViewById(R.id.refund_and_cancel_lv);
        llArbitrate = (LinearLayout) view.findViewById(R.id.ll_arbitrate);
        tvArbitrateCount = (TextView) view.findViewById(R.id.tv_arbitrate_count);

        llRefund.setOnClickListener(this);
        llCancel.setOnClickListener(this);
        llArbitrate.setOnClickListener(this);
        llRefundRule.setOnClickListener(this);
        // Opening on the refund tab also triggers the first list load through showView and shows
        // the rules row.
        toWhichTab(0);
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisible) {
        if (isVisible) {
            // pos decides which analytics page is sent, and it is 0 (refund) until a tab change
            // moves it.
            if (pos == 0) {
                UTUtil.sendFragmentComPageProperties(getActivity(), "Page_OrderRefundFragment", "a2f0g.13057312");
            } else if (pos == 1) {
                UTUtil.sendFragmentComPageProperties(getActivity(), "Page_OrderCancelFragment", "a2f0g.13057288");
            } else {
                UTUtil.sendFragmentComPageProperties(getActivity(), "Page_OrderArbitrateFragment", "a2f0g.27026779");
            }
            refreshData();
        } else {
            // The timer stays stopped while hidden; on the refund tab, refreshData restarts it
            // through the list's request.
            refundOrCancelListView.cancelTimer();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == llRefund) {
            showView(OrderCancelAndRefundListView.RefundOrCancel.REFUND);
            // The rules row belongs to the refund tab only, so the other two tabs hide it.
            llRefundRule.setVisibility(View.VISIBLE);
            pos = 0;
            UTUtil.sendFragmentComPageProperties(getActivity(), "Page_OrderRefundFragment", "a2f0g.13057312");
        } else if (v == llCancel) {
            showView(OrderCancelAndRefundListView.RefundOrCancel.CANCEL);
            llRefundRule.setVisibility(View.GONE);
            pos = 1;
            UTUtil.sendFragmentComPageProperties(getActivity(), "Page_OrderCancelFragment", "a2f0g.13057288");
        } else if (v == llArbitrate) {
            showView(OrderCancelAndRefundListView.RefundOrCancel.ARBITRATE);
            llRefundRule.setVisibility(View.GONE);
            pos = 2;
            UTUtil.sendFragmentComPageProperties(getActivity(), "Page_OrderArbitrateFragment", "a2f0g.27026779");
        } else if (v == llRefundRule) {
            // Routes to the rules page through ERouter, and unlike the tab branches, this one
            // leaves pos and the selected tab unchanged.
            ERouter.route(mContext,
                    "shopkeeper://native?pageName=webview.com&title=\u9000\u6b3e\u53ca\u7d22\u8d54\u89c4\u5219&url=https://rules.example/o/refund-explain#/");
        }
    }

    private void showView(OrderCancelAndRefundListView.RefundOrCancel refundOrCancel) {
        // Exactly one tab row ends up selected: the one equal to the argument.
        llRefund.setSelected(OrderCancelAndRefundListView.RefundOrCancel.REFUND.equals(refundOrCancel));
        llCancel.setSelected(OrderCancelAndRefundListView.RefundOrCancel.CANCEL.equals(refundOrCancel));
        llArbitrate.setSelected(OrderCancelAndRefundListView.RefundOrCancel.ARBITRATE.equals(refundOrCancel));
        // The mode must switch before refreshData so that the request, empty text and adapter type
        // all follow the new tab.
        refundOrCancelListView.whenTabChanged(refundOrCancel);
        refreshData();

        setRefundNum(refundNum);
        setCancelNum(cancelNum);
        setArbitrateNum(arbitrateNum);
    }

    public void refreshData() {
        refundOrCancelListView.refreshData();
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
        // The null check lets callers set a count before createView, because the value is still
        // stored and the next showView displays it. Counts above 99 show as "99+", so 120 gives
        // "99+" while 99 stays 99.
        if (tvRefundCount != null)
            tvRefundCount.setText(ResUtil.getStringRes(R.string.order_count, refundNum > 99 ? "99+" : refundNum));
    }

    public void setCancelNum(int cancelNum) {
        this.cancelNum = cancelNum;
        if (tvCancelCount != null)
            tvCancelCount.setText(ResUtil.getStringRes(R.string.order_count, cancelNum > 99 ? "99+" : cancelNum));
    }

    public void setArbitrateNum(int arbitrateNum) {
        this.arbitrateNum = arbitrateNum;
        if (tvArbitrateCount != null)
            tvArbitrateCount.setText(ResUtil.getStringRes(R.string.order_count, arbitrateNum > 99 ? "99+" : arbitrateNum));

    }

    /**
     * Only 0 (refund) and 1 (cancel) are handled, and any other value, including 2, leaves the tab
     * and pos unchanged.
     */
    public void toWhichTab(int pos) {
        if (pos == 0) {
            showView(OrderCancelAndRefundListView.RefundOrCancel.REFUND);
            llRefundRule.setVisibility(View.VISIBLE);
            this.pos = 0;
        } else if (pos == 1) {
            showView(OrderCancelAndRefundListView.RefundOrCancel.CANCEL);
            llRefundRule.setVisibility(View.GONE);
            this.pos = 1;
        }
    }
}
