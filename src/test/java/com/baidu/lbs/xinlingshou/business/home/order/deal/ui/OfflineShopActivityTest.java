package com.baidu.lbs.xinlingshou.business.home.order.deal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;

import com.valravel.ebai.data.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shops not yet online, which the shop-offline route opens: the total and each shop's name. */
@RunWith(RobolectricTestRunner.class)
public class OfflineShopActivityTest {

    private static final String API = "mtop.eleme.newretail.shop.admin.ebai.h5.chain.getShopList";

    private static void names(View view, List<String> into) {
        if (view instanceof TextView && view.getId() == R.id.item_name) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                names(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void theOfflineShopsAndTheirTotalAreListed() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(API, "{\"code\":\"0\",\"data\":{\"total\":12,\"shopList\":["
                    + "{\"wid\":\"1\",\"name\":\"East shop\"},{\"wid\":\"2\",\"name\":\"West shop\"}]}}");
            OfflineShopActivity activity = Robolectric.buildActivity(OfflineShopActivity.class).setup().get();
            TextView tips = activity.findViewById(R.id.item_tips);
            MainLooper.await(() -> tips.getText().length() > 0);
            assertEquals("共12家店铺未上线", tips.getText().toString());
            assertTrue(gateway.received.get(API).contains("\"page\":\"1\""));

            PullToRefreshRecyclerView list = activity.findViewById(R.id.pull_to_refresh_recyclerview);
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 2000);
            List<String> shown = new ArrayList<>();
            names(list, shown);
            List<String> expected = new ArrayList<>();
            expected.add("East shop");
            expected.add("West shop");
            assertEquals(expected, shown);
        }
    }

    @Test
    public void turningTheNoticeOffRemembersItForThisCountAndCloses() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(API, "{\"code\":\"0\",\"data\":{\"total\":7,\"shopList\":[{\"wid\":\"1\",\"name\":\"East shop\"}]}}");
            OfflineShopActivity activity = Robolectric.buildActivity(OfflineShopActivity.class).setup().get();
            TextView tips = activity.findViewById(R.id.item_tips);
            MainLooper.await(() -> tips.getText().length() > 0);
            activity.findViewById(R.id.img_search).performClick();
            assertTrue(activity.isFinishing());
            String key = LoginManager.getInstance().getShopId() + "/1/7";
            assertTrue(SettingsManager.getInstance().getBoolean(key, false));
        }
    }
}
