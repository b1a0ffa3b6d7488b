/*
 * Shows a titled popup list of refund-rejection reasons, taken from the shared
 * OrderOptionReasonManager instance and anchored to the given view. Each row shows an item's text.
 * Picking a row sends that item's status and text to the presenter's rejectRefund and closes the
 * popup. The constructor builds the popup, so show and dismiss work right after construction.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs;

import android.content.Context;
import android.view.View;

import com.baidu.lbs.R;
import com.baidu.lbs.manager.OrderOptionReasonManager;
import com.baidu.lbs.net.type.OrderOptionElementItem;
import com.baidu.lbs.newretail.common_view.order.order_detail.PresenterOrderDetail;
import com.baidu.lbs.widget.popwindow.popwindow_list.PopWindowList;

import java.util.ArrayList;
import java.util.List;

public class DialogRejectRefund {
    PresenterOrderDetail mPresneter;
    private PopWindowList<SingleTextView, String> mPopWindow;
    private Context mContext;
    private View mAnchor;
    private String[] mReasons;
    private List<OrderOptionElementItem> mReasonList;

    public DialogRejectRefund(Context context, View anchor,
                          PresenterOrderDetail presenter) {
        mContext = context;
        mAnchor = anchor;
        mPresneter = presenter;
        init();
    }

    private void init() {
        mReasons = mContext.getResources().getStringArray(R.array.refund_reject_reason);

        OrderOptionReasonManager.getInstance().getCancelReasonArray();

        mPopWindow = new PopWindowList<SingleTextView, String>(mContext, mAnchor) {
            @Override
            public void onItemClick(int position) {
                // The item is looked up again in the manager's list at click time. The clicked
                // position only matches the row shown if that list has not changed since the
                // popup's data was set.
                mPresneter.rejectRefund(
                    OrderOptionReasonManager.getInstance().getApplyCancelRefuseReasonArray().get(position).status,
                    OrderOptionReasonManager.getInstance().getApplyCancelRefuseReasonArray().get(position).text);
                dismiss();
            }
        };
        mPopWindow.setTitle("请选择拒绝理由");
        mPopWindow.setData(parseData(OrderOptionReasonManager.getInstance().getApplyCancelRefuseReasonArray()));

    }

    private List<String> parseData(List<OrderOptionElementItem> list) {
        // A null or empty list yields null instead of an empty list. Otherwise each item's text is
        // copied in list order, so row positions match list indices.
        if (list == null || list.size() == 0) {
            return null;
        }

        List<String> data = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            data.add(list.get(i).text);
        }
        return data;
    }

    public void dismiss() {
        mPopWindow.dismiss();
    }
    public void show() {
        mPopWindow.show();
    }
}
