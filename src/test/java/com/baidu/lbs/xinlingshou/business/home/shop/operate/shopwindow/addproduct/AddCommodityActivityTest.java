package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.addproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.ShopwindowActivityTest;
import appservers.AppServers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picking goods for a window from the shop's categories. */
@RunWith(RobolectricTestRunner.class)
public class AddCommodityActivityTest {

    private static final String CATEGORIES = "mtop.ele.newretail.ebai.CategoryMtop.getCategory";
    private static final String GOODS = "mtop.ele.newretail.ebai.SkuMtop.getSkuByCategory";

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.item_name);
            if (name instanceof TextView && title.equals(((TextView) name).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theFirstCategorysGoodsAreListedAndAPickedOneIsHandedBack() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(CATEGORIES, "{\"data\":{\"catList\":[{\"id\":3,\"name\":\"水果\"},{\"id\":4,\"name\":\"蔬菜\"}]}}")
                    .answer(GOODS, "{\"data\":{\"skuList\":[{\"itemId\":11,\"title\":\"西瓜\",\"quantity\":0,\"price\":9.9},"
                            + "{\"itemId\":12,\"title\":\"桃子\",\"quantity\":5,\"price\":6}]}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCommodityActivity.class)
                    .putExtra("keyshopwindow_products", "[]");
            AddCommodityActivity activity = Robolectric.buildActivity(AddCommodityActivity.class, intent).setup().get();
            RecyclerView goods = activity.findViewById(R.id.item_recyclerview_product);
            MainLooper.await(() -> row(goods, "西瓜") != null, 20);

            List<String> shown = ShopwindowActivityTest.texts(activity.getWindow().getDecorView(), new ArrayList<>());
            assertTrue(shown.toString(), shown.contains("水果(2)") && shown.contains("库存0") && shown.contains("蔬菜"));
            assertTrue(gateway.received.get(GOODS), gateway.received.get(GOODS).contains("[\\\"3\\\"]"));

            row(goods, "西瓜").performClick();
            assertEquals("已选择1 件商品", ((TextView) activity.findViewById(R.id.item_size_tips)).getText().toString());
            activity.findViewById(R.id.item_save).performClick();

            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            String handedBack = shadowOf(activity).getResultIntent().getStringExtra("keyshopwindow_products");
            assertTrue(handedBack, handedBack.contains("\"itemId\":11") && !handedBack.contains("\"itemId\":12"));
        }
    }

    @Test
    public void theListsFillTheScreenAboveTheSaveBar() throws Exception {
        try (AppServers gateway = new AppServers()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCommodityActivity.class)
                    .putExtra("keyshopwindow_products", "[]");
            AddCommodityActivity activity = Robolectric.buildActivity(AddCommodityActivity.class, intent).setup().get();
            View save = activity.findViewById(R.id.item_save);
            int[] at = new int[2];
            save.getLocationInWindow(at);
            assertTrue(activity.findViewById(R.id.item_search).getHeight() > 0
                    && activity.findViewById(R.id.item_recyclerview_product).getHeight() > 0);
            assertTrue(save.getHeight() > 0 && at[1] + save.getHeight() <= activity.getWindow().getDecorView().getHeight());
        }
    }

    @Test
    public void aPickedGoodsDeleteInThePickedListDropsIt() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(CATEGORIES, "{\"data\":{\"catList\":[{\"id\":3,\"name\":\"水果\"}]}}")
                    .answer(GOODS, "{\"data\":{\"skuList\":[{\"itemId\":11,\"title\":\"西瓜\",\"quantity\":3,\"price\":9.9}]}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCommodityActivity.class)
                    .putExtra("keyshopwindow_products", "[]");
            AddCommodityActivity activity = Robolectric.buildActivity(AddCommodityActivity.class, intent).setup().get();
            RecyclerView goods = activity.findViewById(R.id.item_recyclerview_product);
            MainLooper.await(() -> row(goods, "西瓜") != null, 20);
            row(goods, "西瓜").performClick();
            activity.findViewById(R.id.rl_show_picked).performClick();
            RecyclerView picked = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.item_recyclerview);
            MainLooper.await(() -> picked.getChildCount() == 1, 20);

            View delete = picked.getChildAt(0).findViewById(R.id.item_del);
            assertTrue(delete.getHeight() > 0);
            delete.performClick();
            assertEquals("已选择0 件商品", ((TextView) activity.findViewById(R.id.item_size_tips)).getText().toString());
        }
    }
}
