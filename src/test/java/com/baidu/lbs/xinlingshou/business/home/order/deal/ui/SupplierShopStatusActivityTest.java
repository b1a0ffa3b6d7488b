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

/** The supplier's shops that are not open, which the shop-unopen route opens: total, names and states. */
@RunWith(RobolectricTestRunner.class)
public class SupplierShopStatusActivityTest {

    private static final String API = "mtop.eleme.newretail.shop.admin.ebai.h5.chain.getNoOpenShopList";

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void eachClosedShopIsListedWithItsState() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(API, "{\"code\":\"0\",\"data\":{\"total\":2,\"shopList\":["
                    + "{\"wid\":\"1\",\"name\":\"East shop\",\"cbusinessState\":\"1\"},"
                    + "{\"wid\":\"2\",\"name\":\"West shop\",\"cbusinessState\":\"6\"}]}}");
            SupplierShopStatusActivity activity = Robolectric.buildActivity(SupplierShopStatusActivity.class).setup().get();
            PullToRefreshRecyclerView list = activity.findViewById(R.id.recycler_view);
            List<String> shown = new ArrayList<>();
            MainLooper.await(() -> {
                list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1000, 3000);
                shown.clear();
                texts(list, shown);
                return shown.contains("West shop");
            });
            List<String> expected = new ArrayList<>();
            expected.add("共2家店铺未营业");
            expected.add("East shop");
            expected.add("长期停业");
            expected.add("West shop");
            expected.add("休息中");
            expected.add("接收预定");
            expected.add("没有更多店铺啦");
            assertEquals(expected, shown);
        }
    }

    @Test
    public void anAnswerWithoutShopsEndsTheRefreshAndKeepsTheScreen() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(API, "{\"code\":\"0\"}");
            SupplierShopStatusActivity activity = Robolectric.buildActivity(SupplierShopStatusActivity.class).setup().get();
            PullToRefreshRecyclerView list = activity.findViewById(R.id.recycler_view);
            MainLooper.await(() -> list.getLastResult() == 5);
            assertEquals(5, list.getLastResult());
        }
    }

    @Test
    public void aFailedRequestEndsTheRefresh() throws Exception {
        try (AppServers gateway = new AppServers()) {
            SupplierShopStatusActivity activity = Robolectric.buildActivity(SupplierShopStatusActivity.class).setup().get();
            PullToRefreshRecyclerView list = activity.findViewById(R.id.recycler_view);
            MainLooper.await(() -> list.getLastResult() == 5);
            assertEquals(5, list.getLastResult());
        }
    }

    @Test
    public void theListFillsTheScreenWithEachShopsStateBesideItsName() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(API, "{\"code\":\"0\",\"data\":{\"total\":1,\"shopList\":[{\"wid\":\"1\",\"name\":\"East shop\",\"cbusinessState\":\"1\"}]}}");
            SupplierShopStatusActivity activity = Robolectric.buildActivity(SupplierShopStatusActivity.class).setup().get();
            MainLooper.await(() -> activity.findViewById(R.id.tv_shop_state) != null && activity.findViewById(R.id.tv_shop_state).getWidth() > 0);
            View name = activity.findViewById(R.id.tv_shop_name);
            View state = activity.findViewById(R.id.tv_shop_state);
            assertEquals(name.getTop(), state.getTop(), 30);
            assertTrue(state.getLeft() > name.getLeft() && activity.findViewById(R.id.recycler_view).getHeight() > activity.getWindow().getDecorView().getHeight() / 2);
        }
    }
}
