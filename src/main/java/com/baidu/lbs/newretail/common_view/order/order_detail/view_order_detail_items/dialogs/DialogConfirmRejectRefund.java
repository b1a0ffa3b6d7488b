/*
 * Confirmation dialog for rejecting a refund. It fills in the title, message and button labels,
 * and its OK button forwards the stored status and reason text to the presenter's rejectRefund.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import com.baidu.lbs.newretail.common_view.order.order_detail.PresenterOrderDetail;
import com.baidu.lbs.uilib.dialog.ComDialog;

public class DialogConfirmRejectRefund extends ComDialog {
    PresenterOrderDetail mPresenter;
    String mStatus;
    String mRejectString;
    public DialogConfirmRejectRefund(Context context) {
        super(context);
        init();
    }

    private void init() {
        setTitleText("拒绝退款");
        getContentView().setText("您拒绝了用户的退款申请，订单将正常进行。");
        getOkView().setText("确定");
        getCancelView().setText("取消");

        setOkClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The presenter and the data fields are read when the button is clicked. So
                // setPresenter must be called before OK is pressed, and the values from the latest
                // setData call are the ones sent.
                mPresenter.rejectRefund(mStatus, mRejectString);
            }
        });
    }
    public void setData(String status, String string) {
        mStatus = status;
        mRejectString = string;
    }
    public void setPresenter(PresenterOrderDetail presenter) {
        mPresenter = presenter;
    }
}
