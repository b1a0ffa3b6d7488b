package com.baidu.lbs.xinlingshou.activity;

import android.os.Bundle;

import com.baidu.lbs.uilib.global.GlobalMsgActivity;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;

import de.greenrobot.event.EventBus;

/**
 * Message screen that CancelOrderManager opens when a customer asks to cancel an order. Ok goes on
 * to the screen named in the intent; the screen closes itself once no cancel request is pending.
 */
public class CancelOrderMsgActivity extends GlobalMsgActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCancelView.setText(R.string.cancel_order_msg_later);
        mOkView.setText(R.string.cancel_order_msg_deal);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(GlobalEvent event) {
        if (event != null && event.msg == GlobalEvent.MSG_ORDER_CANCEL_DIALOG_ACTIVITY_FINISH) {
            finish();
        }
    }
}
