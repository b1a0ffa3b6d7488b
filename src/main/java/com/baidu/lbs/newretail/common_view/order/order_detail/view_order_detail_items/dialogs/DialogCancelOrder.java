/*
 * Shows a popup list of cancel reasons, read from a string-array resource and anchored to the
 * given view, and passes the picked reason to the order-detail presenter's rejectRefund. The
 * constructor stores the context, anchor and presenter and then builds the popup, so show and
 * dismiss can be called right after construction.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs;

import android.content.Context;
import android.view.View;

import com.baidu.lbs.R;
import com.baidu.lbs.newretail.common_view.order.order_detail.PresenterOrderDetail;
import com.baidu.lbs.widget.popwindow.popwindow_list.PopWindowList;

import java.util.ArrayList;
import java.util.List;

public class DialogCancelOrder {
    PresenterOrderDetail mPresneter;
    private PopWindowList<SingleTextView, String> mPopWindow;
    private Context mContext;
    private View mAnchor;
    String[] mReasons;

    public DialogCancelOrder(Context context, View anchor,
                          PresenterOrderDetail presenter) {
        mContext = context;
        mAnchor = anchor;
        mPresneter = presenter;
        init();
    }

    private void init() {
        // The popup rows are built from this same array in the same order, so a clicked position
        // indexes straight back into it.
        mReasons = mContext.getResources().getStringArray(R.array.reject_order_reason);
        mPopWindow = new PopWindowList<SingleTextView, String>(mContext, mAnchor) {
            @Override
            public void onItemClick(int position) {
                // The status is passed as an empty string, and only the reason text at the clicked
                // position reaches the presenter.
                mPresneter.rejectRefund("", mReasons[position]);
                dismiss();
            }
        };
        mPopWindow.setData(parseData(mReasons));
    }
    private List<String> parseData(String[] reasons) {
        // A null or empty array yields null rather than an empty list.
        if (reasons == null || reasons.length == 0) {
            return null;
        }

        List<String> data = new ArrayList<>();

        for (int i = 0; i < reasons.length; i++) {
            data.add(reasons[i]);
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
