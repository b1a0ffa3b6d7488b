package com.baidu.lbs.xinlingshou.business.card.claim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The claim center's first page lists the orders that can be claimed, each with its refunds' claim buttons. */
@RunWith(RobolectricTestRunner.class)
public class ClaimCenterActivityTest {

    private static void find(View view, int id, List<View> into) {
        if (view.getId() == id && view.isShown() && view.getWidth() > 0) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, into);
            }
        }
    }

    private static List<View> shown(View root, int id) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        List<View> views = new ArrayList<>();
        find(root, id, views);
        return views;
    }

    @Test
    public void aClaimableOrderShowsItsClaimButtonAndExpandsToTheRest() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.order.seller.app.compensate.getPendingList", "{\"code\":\"0\",\"data\":"
                    + "{\"order_count\":\"1\",\"order_list\":[{\"orderId\":\"9001\",\"simpleOrderInfo\":{\"orderId\":\"9001\","
                    + "\"orderIndex\":12},\"refundOrderInfoList\":[{\"reverseOrderId\":\"r1\",\"refundOrderCompensationInfo\":"
                    + "{\"compensationAmount\":\"12.50\"}},{\"reverseOrderId\":\"r2\",\"refundOrderCompensationInfo\":"
                    + "{\"compensationAmount\":\"3.00\"}}]}]}}");
            ClaimCenterActivity activity = Robolectric.buildActivity(ClaimCenterActivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            MainLooper.await(() -> shown(root, R.id.tv_apply_claim).size() == 1);
            List<View> expand = shown(root, R.id.rl_expend);
            assertTrue(expand.get(0).getHeight() > 0);
            expand.get(0).performClick();
            MainLooper.await(() -> shown(root, R.id.tv_apply_claim).size() == 2);
            assertEquals(0, shown(root, R.id.rl_expend).size());
        }
    }
}
