package com.baidu.lbs.xinlingshou.business.common.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Picking by typed input on the scan page: the orders found are listed, the chosen one is picked. */
@RunWith(RobolectricTestRunner.class)
public class ScanInputDialogTest {
    private static final String SEARCH = "mtop.ele.newretail.order.seller.QueryAppService.getOrderRecord";
    private static final String PICK = "mtop.ele.newretail.order.seller.app.delivery.scanFinishPick";

    private static String order(String id, String index) {
        return "{\"orderDetailBizDTO\":{\"orderId\":\"" + id + "\",\"orderIndex\":\"" + index + "\",\"immediateOrder\":\"立即送达\"},"
                + "\"orderDetailUserDTO\":{\"userRealName\":\"王\",\"sex\":\"先生\",\"userPhone\":\"13800005678\"},"
                + "\"orderDetailSettleDTO\":{\"estimateIncomeItem\":{\"value\":\"12.50\"}}}";
    }

    @Test
    public void typedNumberListsTheOrdersAndPicksTheChosenOne() throws Exception {
        try (AppServers servers = new AppServers().answer(SEARCH, "{\"data\":{\"orderMainDTOList\":[" + order("3001", "12") + "," + order("3002", "13") + "]}}")
                .answer(PICK, "{\"data\":{}}")) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class)
                    .putExtra("showCustom", 1).putExtra("mode", 1);
            ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
            scan.findViewById(R.id.iv_custom).performClick();
            Dialog input = ShadowDialog.getLatestDialog();
            input.findViewById(R.id.tv_done).performClick();
            TextView tips = input.findViewById(R.id.tv_error_tips);
            assertEquals("请输入序号/订单编号/手机号后4位", tips.getText().toString());

            ((EditText) input.findViewById(R.id.et_input)).setText("5678");
            input.findViewById(R.id.tv_done).performClick();
            MainLooper.await(() -> ShadowDialog.getLatestDialog() != input);
            Dialog list = ShadowDialog.getLatestDialog();
            assertEquals("5678", new JSONObject(servers.received.get(SEARCH)).getString("keyword"));
            assertEquals("请选择订单", ((TextView) list.findViewById(R.id.title)).getText().toString());
            RecyclerView rows = list.findViewById(R.id.rv);
            MainLooper.await(() -> rows.getChildCount() == 2);
            View second = rows.getChildAt(1);
            assertTrue(second.findViewById(R.id.ll_scan_order_item_root).getHeight() > 0);
            assertEquals("订单号：3002", ((TextView) second.findViewById(R.id.tv_order_num)).getText().toString());

            second.performClick();
            list.findViewById(R.id.tv_confirm).performClick();
            MainLooper.await(() -> servers.received.containsKey(PICK));
            assertEquals("3002", new JSONObject(servers.received.get(PICK)).getString("order_id"));
        }
    }
}
