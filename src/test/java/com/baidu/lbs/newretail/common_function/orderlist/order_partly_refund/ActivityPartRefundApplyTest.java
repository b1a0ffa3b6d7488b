package com.baidu.lbs.newretail.common_function.orderlist.order_partly_refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.newretail.common_view.order.order_detail.ViewPartRefundItem;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import appservers.AppServers;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The earlier part-refund form, as the earlier order detail opens it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPartRefundApplyTest {
    @Test
    public void theFormListsTheOrdersGoodsUnderTheCustomerWithTheRefundTotalAndItsButton() throws Exception {
        AppServers servers = new AppServers();
        ShopInfo shop = new ShopInfo();
        shop.shop_id = "s1";
        LoginManager.getInstance().setShopInfo(shop);
        try {
            servers.answer("crm/partrefundsubmit", "{\"errno\":0,\"data\":{\"refund_info\":{\"refund_price\":\"0\",\"refund_discount_price\":\"0\"},"
                    + "\"remain_products\":[{\"product_id\":\"p1\",\"name\":\"苹果\",\"number\":2,\"orig_price\":\"5\"}],\"refund_products\":[]}}");
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityPartRefundApply.class);
            open.putExtra("key_order_id", "o1");
            open.putExtra("key_user_name", "张三");
            open.putExtra("key_user_sex", "先生");
            open.putExtra("key_user_phone", "13800000000");
            ActivityPartRefundApply form = Robolectric.buildActivity(ActivityPartRefundApply.class, open).setup().visible().get();
            ArrayList<View> goods = new ArrayList<>();
            MainLooper.await(() -> {
                goods.clear();
                form.getWindow().getDecorView().findViewsWithText(goods, "苹果", View.FIND_VIEWS_WITH_TEXT);
                return !goods.isEmpty() && goods.get(0).isShown();
            });
            View phone = form.findViewById(R.id.ic_pa_refund_user_phone);
            View commit = form.findViewById(R.id.btn_pa_refund_product_commit);
            int[] customer = new int[2], item = new int[2], button = new int[2];
            phone.getLocationInWindow(customer);
            goods.get(0).getLocationInWindow(item);
            commit.getLocationInWindow(button);
            assertTrue(phone.getWidth() > 0 && item[1] > customer[1] && commit.isShown() && button[1] > item[1]);
            // Each goods row holds its name and, on the same line to the right, the stepper.
            View add = form.findViewById(R.id.add_btn);
            int[] plus = new int[2];
            add.getLocationInWindow(plus);
            assertTrue(add.isShown() && plus[0] > item[0] + goods.get(0).getWidth() && Math.abs(plus[1] - item[1]) < add.getHeight());
        } finally {
            LoginManager.getInstance().setShopInfo(null);
            servers.close();
        }
    }

    @Test
    public void aGoodsRowsPlusSendsThatGoodsNewCountAndTheRowShowsIt() throws Exception {
        AppServers servers = new AppServers();
        String goods = "\"remain_products\":[{\"product_uniq_id\":\"u1\",\"product_index\":\"1\",\"name\":\"苹果\",\"number\":2},"
                + "{\"product_uniq_id\":\"u2\",\"product_index\":\"2\",\"name\":\"香蕉\",\"number\":3}]";
        try {
            servers.answer("crm/partrefundsubmit", "{\"errno\":0,\"data\":{\"refund_info\":{\"refund_price\":\"0\"}," + goods + ",\"refund_products\":[]}}");
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityPartRefundApply.class);
            open.putExtra("key_order_id", "o1");
            ActivityPartRefundApply form = Robolectric.buildActivity(ActivityPartRefundApply.class, open).setup().visible().get();
            ArrayList<View> banana = new ArrayList<>();
            MainLooper.await(() -> {
                form.getWindow().getDecorView().findViewsWithText(banana, "香蕉", View.FIND_VIEWS_WITH_TEXT);
                return !banana.isEmpty();
            });
            View row = banana.get(0);
            while (!(row instanceof ViewPartRefundItem)) {
                row = (View) row.getParent();
            }
            servers.answer("crm/partrefundsubmit", "{\"errno\":0,\"data\":{\"refund_info\":{\"refund_price\":\"2\"}," + goods
                    + ",\"refund_products\":[{\"product_uniq_id\":\"u2\",\"number\":1,\"total_price\":\"2\"}]}}");
            row.findViewById(R.id.add_btn).performClick();
            TextView count = row.findViewById(R.id.edit);
            MainLooper.await(() -> count.isShown());
            assertTrue(count.isShown());
            assertEquals("1", count.getText().toString());
            assertTrue(servers.received.get("/crm/partrefundsubmit").contains("%22product_index%22%3A%222%22%2C%22product_quantity%22%3A1"));
        } finally {
            servers.close();
        }
    }

    @Test
    public void takingAllTheGoodsAsksWhetherToCancelTheOrderInstead() throws Exception {
        AppServers servers = new AppServers();
        try {
            servers.answer("crm/partrefundsubmit", "{\"errno\":0,\"data\":{\"refund_info\":{\"refund_price\":\"0\"},\"remain_products\":"
                    + "[{\"product_uniq_id\":\"u1\",\"product_index\":\"1\",\"name\":\"苹果\",\"number\":1}],\"refund_products\":[]}}");
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityPartRefundApply.class);
            open.putExtra("key_order_id", "o1");
            ActivityPartRefundApply form = Robolectric.buildActivity(ActivityPartRefundApply.class, open).setup().visible().get();
            MainLooper.await(() -> form.findViewById(R.id.add_btn) != null && form.findViewById(R.id.add_btn).isShown());
            form.findViewById(R.id.add_btn).performClick();
            MainLooper.await(() -> ShadowDialog.getLatestDialog() != null);
            TextView ask = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
            assertTrue(ask.isShown() && ask.getText().toString().startsWith("您选择了全部商品退款") && ask.getTotalPaddingLeft() > 0);
        } finally {
            servers.close();
        }
    }

    @Test
    public void keepingThinkingAfterTakingAllTheGoodsSubmitsOnlyTheGoodsStillChosen() throws Exception {
        AppServers servers = new AppServers();
        String goods = "\"remain_products\":[{\"product_uniq_id\":\"u1\",\"product_index\":\"1\",\"name\":\"苹果\",\"number\":1},"
                + "{\"product_uniq_id\":\"u2\",\"product_index\":\"2\",\"name\":\"香蕉\",\"number\":1}]";
        String banana = ",\"refund_products\":[{\"product_uniq_id\":\"u2\",\"number\":1,\"total_price\":\"2\"}]}}";
        try {
            servers.answer("crm/partrefundsubmit", "{\"errno\":0,\"data\":{\"refund_info\":{\"refund_price\":\"0\"}," + goods + ",\"refund_products\":[]}}");
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityPartRefundApply.class);
            open.putExtra("key_order_id", "o1");
            ActivityPartRefundApply form = Robolectric.buildActivity(ActivityPartRefundApply.class, open).setup().visible().get();
            MainLooper.await(() -> rowOf(form, "香蕉") != null);
            servers.answer("crm/partrefundsubmit", "{\"errno\":0,\"data\":{\"refund_info\":{\"refund_price\":\"2\"}," + goods + banana);
            rowOf(form, "香蕉").findViewById(R.id.add_btn).performClick();
            TextView total = form.findViewById(R.id.tv_total_price);
            MainLooper.await(() -> "￥2".equals(total.getText().toString()));
            rowOf(form, "苹果").findViewById(R.id.add_btn).performClick();
            MainLooper.await(() -> form.customDialog != null);
            // "再想想" takes the apple back off; the list then shows the banana alone at its price.
            servers.answer("crm/partrefundsubmit", "{\"errno\":0,\"data\":{\"refund_info\":{\"refund_price\":\"7\"}," + goods + banana);
            form.customDialog.getCancelView().performClick();
            MainLooper.await(() -> "￥7".equals(total.getText().toString()));
            form.findViewById(R.id.btn_pa_refund_product_commit).performClick();
            MainLooper.await(() -> String.valueOf(servers.received.get("/crm/partrefundsubmit")).contains("is_confirm=1"));
            String sent = servers.received.get("/crm/partrefundsubmit");
            assertTrue(sent, sent.contains("is_confirm=1") && sent.contains("%22product_index%22%3A%222%22%2C%22product_quantity%22%3A1")
                    && !sent.contains("%22product_index%22%3A%221%22"));
        } finally {
            servers.close();
        }
    }

    private static View rowOf(ActivityPartRefundApply form, String name) {
        ArrayList<View> found = new ArrayList<>();
        form.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        View row = found.isEmpty() ? null : found.get(0);
        while (row != null && !(row instanceof ViewPartRefundItem)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
