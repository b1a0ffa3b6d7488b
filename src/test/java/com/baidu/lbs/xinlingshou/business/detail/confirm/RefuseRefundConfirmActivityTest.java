package com.baidu.lbs.xinlingshou.business.detail.confirm;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.google.gson.Gson;
import com.valravel.ebai.baselib.model.OrderInfo;

import appservers.AppServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The screen where the shop writes why it refuses a whole-order refund, then confirms it. */
@RunWith(RobolectricTestRunner.class)
public class RefuseRefundConfirmActivityTest {

    @Test
    public void aReasonEditedAfterCancellingTheConfirmIsTheOneSent() throws Exception {
        String refuse = "mtop.ele.newretail.order.seller.app.back.refuseCancelOrder";
        try (AppServers gateway = new AppServers()) {
            gateway.answer(refuse, "{\"code\":\"0\",\"data\":{}}");
            OrderInfo.OrderBasic basic = new Gson().fromJson("{\"order_id\":\"9001\"}", OrderInfo.OrderBasic.class);
            RefuseRefundConfirmActivity.startActivity(RuntimeEnvironment.getApplication(), basic, 2, new RefuseRefundConfirmActivity.OnCommitCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onCommitSuccess() {
                }
            });
            RefuseRefundConfirmActivity activity = Robolectric.buildActivity(RefuseRefundConfirmActivity.class).setup().get();
            EditText reason = activity.findViewById(R.id.et);
            reason.setText("Out of stock");
            activity.sure(reason);
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
            reason.setText("Goods already sent");
            activity.sure(reason);
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
            MainLooper.await(activity::isFinishing);
            String sent = gateway.received.get(refuse);
            assertTrue(sent, sent.contains("Goods already sent"));
        }
    }
}
