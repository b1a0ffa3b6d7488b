package com.baidu.lbs.xinlingshou.business.home.order.deal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shops whose papers expire, which the aptitude-expiry route opens: each shop with its papers' dates. */
@RunWith(RobolectricTestRunner.class)
public class OfflineRiskShopsActivityTest {

    private static final String API = "mtop.ele.newretail.ebai.YellowPromptService.getSubAptitudeExpire";

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void eachShopIsListedWithItsExpiringPapers() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(API, "{\"code\":\"0\",\"data\":{\"expireNum\":1,\"shopList\":[{\"wid\":\"77\",\"name\":\"East shop\","
                    + "\"expireAptitudeList\":[{\"aptitudeType\":\"Food licence\",\"validDateFormat\":\"2027-01-01\"},"
                    + "{\"aptitudeType\":\"Business licence\",\"validDateFormat\":\"2026-12-20\",\"desc\":\"expires in 5 days\"}]}]}}");
            OfflineRiskShopsActivity activity = Robolectric.buildActivity(OfflineRiskShopsActivity.class).setup().get();
            TextView tips = activity.findViewById(R.id.item_tips);
            MainLooper.await(() -> tips.length() > 0);
            assertEquals("以下1家店铺由于资质时间问题面临下线风险", tips.getText().toString());
            assertTrue(gateway.received.get(API).contains("\"page\":\"1\""));

            PullToRefreshRecyclerView list = activity.findViewById(R.id.pull_to_refresh_recyclerview);
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 3000);
            List<String> shown = new ArrayList<>();
            texts(list, shown);
            List<String> expected = new ArrayList<>();
            expected.add("East shop");
            expected.add("ID: 77");
            expected.add("Food licence");
            expected.add("2027-01-01");
            expected.add("Business licence");
            expected.add("2026-12-20\nexpires in 5 days");
            assertEquals(expected, shown);
        }
    }
}
