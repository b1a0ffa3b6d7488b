package com.baidu.lbs.xinlingshou.business.card.claim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The claim search the order detail's claim line opens: it searches at once for that order's claims. */
@RunWith(RobolectricTestRunner.class)
public class ClaimSearchActivityTest {

    private static final String API = "mtop.ele.newretail.order.seller.app.compensate.getRecordList";

    private static void find(View view, int id, List<TextView> into) {
        if (view instanceof TextView && view.getId() == id) {
            into.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, into);
            }
        }
    }

    @Test
    public void theOrdersClaimsAreSearchedAndListed() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(API, "{\"code\":\"0\",\"data\":{\"order_count\":\"1\",\"order_list\":[{\"orderId\":\"9001\","
                    + "\"simpleOrderInfo\":{\"orderId\":\"9001\",\"orderIndex\":12,\"sendTime\":\"12:30\"}}]}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClaimSearchActivity.class);
            intent.putExtra("orderId", "9001");
            ClaimSearchActivity activity = Robolectric.buildActivity(ClaimSearchActivity.class, intent).setup().get();
            View list = activity.findViewById(R.id.order_claim_record_lv);
            List<TextView> serials = new ArrayList<>();
            MainLooper.await(() -> {
                list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1000, 3000);
                serials.clear();
                find(list, R.id.tv_serial_num, serials);
                return !serials.isEmpty();
            });
            assertEquals("12", serials.get(0).getText().toString());
            String sent = gateway.received.get(API);
            assertTrue(sent, sent.contains("9001") && sent.contains("CLAIM_ALL"));
        }
    }

    @Test
    public void aClaimRowShowsItsAmountBesideItsStatus() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(API, "{\"code\":\"0\",\"data\":{\"order_count\":\"1\",\"order_list\":[{\"orderId\":\"9001\","
                    + "\"compensationRecordInfoList\":[{\"compensationAmount\":\"¥5.00\",\"compensationStatus\":\"SETTLE_SUCCESS\","
                    + "\"compensationStatusDesc\":\"已结算\",\"refundOrderTypeDesc\":\"部分退款\"}]}]}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClaimSearchActivity.class);
            intent.putExtra("orderId", "9001");
            ClaimSearchActivity activity = Robolectric.buildActivity(ClaimSearchActivity.class, intent).setup().get();
            View list = activity.findViewById(R.id.order_claim_record_lv);
            List<TextView> prices = new ArrayList<>();
            List<TextView> states = new ArrayList<>();
            MainLooper.await(() -> {
                list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1000, 3000);
                prices.clear();
                states.clear();
                find(list, R.id.tv_claim_price, prices);
                find(list, R.id.tv_refund_claim_right, states);
                return !prices.isEmpty() && prices.get(0).getWidth() > 0;
            });
            assertEquals("¥5.00", prices.get(0).getText().toString());
            assertEquals("已结算", states.get(0).getText().toString());
            assertTrue(states.get(0).getLeft() >= prices.get(0).getRight()
                    && states.get(0).getParent() == prices.get(0).getParent());
        }
    }
}
