package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.newretail.common_view.order.order_detail.ActivityOrderDetail;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import appservers.AppServers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The earlier order detail's reject reasons, shown from the app's own list before the server sends one. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySingleTextTest {
    @Test
    public void rejectingANewOrderListsTheReasonsAndSendsTheChosenOnesCode() throws Exception {
        AppServers servers = new AppServers();
        ShopInfo shop = new ShopInfo();
        shop.shop_id = "s1";
        LoginManager.getInstance().setShopInfo(shop);
        try {
            servers.answer("crm/mobile/order/orderinfov1", "{\"errno\":0,\"data\":{\"order_basic\":{\"order_id\":\"o1\",\"order_index\":\"12\",\"status\":\"1\","
                    + "\"order_list_type\":{},\"user_real_name\":\"张三\",\"create_time\":\"1700000000\"},"
                    + "\"order_goods\":{\"goods_list\":[]},\"goods_discount\":{},\"order_total\":{\"shop_price\":\"10\"}}}");
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityOrderDetail.class);
            open.putExtra("key_order_id", "o1");
            ActivityOrderDetail detail = Robolectric.buildActivity(ActivityOrderDetail.class, open).setup().visible().get();
            View reject = detail.findViewById(R.id.bn_confirming_reject_order);
            MainLooper.await(reject::isShown);
            reject.performClick();
            ActivitySingleText reasons = Robolectric.buildActivity(ActivitySingleText.class, MainLooper.started(ActivitySingleText.class)).setup().visible().get();
            List<DefaultTextView> rows = new ArrayList<>();
            MainLooper.await(() -> collect(reasons.getWindow().getDecorView(), rows).size() >= 4);
            assertEquals("商品已售完", ((TextView) rows.get(0).getChildAt(0)).getText().toString());
            assertEquals("其他原因", ((TextView) rows.get(3).getChildAt(0)).getText().toString());
            assertTrue(rows.get(1).getHeight() > 0);
            rows.get(1).performClick();
            MainLooper.await(() -> servers.received.containsKey("/crm/mobile/order/refuseorderv1"));
            String sent = servers.received.get("/crm/mobile/order/refuseorderv1");
            assertTrue(sent, sent.contains("cancel_reason_status=2"));
            assertTrue(sent, sent.contains("external_reason=%E5%BA%97%E9%93%BA%E5%B7%B2%E6%89%93%E7%83%8A"));
        } finally {
            LoginManager.getInstance().setShopInfo(null);
            servers.close();
        }
    }

    @Test
    public void refusingAPartRefundPostsTheOrderWithTheReasonAsEditedAfterTheConfirmWasCancelled() throws Exception {
        AppServers servers = new AppServers();
        try {
            servers.answer("crm/mobile/order/userpartrefundrefusev1", "{\"errno\":0,\"data\":{}}");
            OrderInfo$OrderBasic basic = new OrderInfo$OrderBasic(new OrderInfo());
            basic.order_id = "o1";
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            ActivitySingleEditText.startActivity(from, basic, 1, new ActivitySingleEditText.OnCommitCallback() {
                @Override
                public void onCommitSuccess() {
                }

                @Override
                public void onCancel() {
                }
            });
            ActivitySingleEditText refuse = Robolectric.buildActivity(ActivitySingleEditText.class, MainLooper.started(ActivitySingleEditText.class)).setup().visible().get();
            EditText reason = refuse.findViewById(R.id.et);
            reason.setText("商品已送达");
            refuse.sure(reason);
            press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
            reason.setText("与顾客协商一致");
            refuse.sure(reason);
            press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
            MainLooper.await(() -> servers.received.containsKey("/crm/mobile/order/userpartrefundrefusev1"));
            String sent = servers.received.get("/crm/mobile/order/userpartrefundrefusev1");
            assertTrue(sent, sent.contains("order_id=o1") && sent.contains("refuse_reason=" + URLEncoder.encode("与顾客协商一致", "UTF-8")));
        } finally {
            servers.close();
        }
    }

    @Test
    public void theConfirmRejectRefundDialogSaysTheOrderGoesOn() {
        DialogConfirmRejectRefund confirm = new DialogConfirmRejectRefund(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals("您拒绝了用户的退款申请，订单将正常进行。", confirm.getContentView().getText().toString());
        assertEquals("取消", confirm.getCancelView().getText().toString());
    }

    private static boolean press(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (press(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<DefaultTextView> collect(View view, List<DefaultTextView> rows) {
        if (view instanceof DefaultTextView) {
            rows.add((DefaultTextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), rows);
            }
        }
        return rows;
    }
}
