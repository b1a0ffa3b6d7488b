package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.ShopwindowActivityTest;
import appservers.AppServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Searching the shop's goods by name while picking goods for a window. */
@RunWith(RobolectricTestRunner.class)
public class CommoditySearchActivityTest {

    private static final String SEARCH = "mtop.ele.newretail.ebai.SkuMtop.getSkuByTitle";

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.tv_title);
            if (name instanceof TextView && title.equals(((TextView) name).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void foundGoodsShowWhichArePickedAndLeavingHandsBackTheNewPick() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(SEARCH, "{\"data\":{\"skuList\":[{\"itemId\":11,\"title\":\"西瓜\",\"quantity\":3,\"inActivity\":true},"
                    + "{\"itemId\":21,\"title\":\"黄瓜\",\"quantity\":0}]}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommoditySearchActivity.class)
                    .putExtra("keyshopwindow_products", "[{\"itemId\":11,\"title\":\"西瓜\"}]");
            CommoditySearchActivity activity = Robolectric.buildActivity(CommoditySearchActivity.class, intent).setup().get();
            ((EditText) activity.findViewById(R.id.item_search_edit)).setText("瓜");
            RecyclerView list = activity.findViewById(R.id.item_recyclerview);
            MainLooper.await(() -> row(list, "黄瓜") != null, 20);

            assertTrue(gateway.received.get(SEARCH), gateway.received.get(SEARCH).contains("\"searchTitle\":\"瓜\""));
            assertTrue(((CheckBox) row(list, "西瓜").findViewById(R.id.item_checked)).isChecked());
            assertFalse(((CheckBox) row(list, "黄瓜").findViewById(R.id.item_checked)).isChecked());
            assertEquals(View.VISIBLE, row(list, "西瓜").findViewById(R.id.item_tag).getVisibility());
            assertEquals(View.GONE, row(list, "黄瓜").findViewById(R.id.item_tag).getVisibility());

            row(list, "黄瓜").performClick();
            activity.findViewById(R.id.item_cancel).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            String handedBack = shadowOf(activity).getResultIntent().getStringExtra("keyshopwindow_products");
            assertTrue(handedBack, handedBack.contains("\"itemId\":11") && handedBack.contains("\"itemId\":21"));
        }
    }

    @Test
    public void cancelIsAWordedButtonBesideTheField() throws Exception {
        try (AppServers gateway = new AppServers()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommoditySearchActivity.class)
                    .putExtra("keyshopwindow_products", "[]");
            CommoditySearchActivity activity = Robolectric.buildActivity(CommoditySearchActivity.class, intent).setup().get();
            TextView cancel = activity.findViewById(R.id.item_cancel);
            assertEquals("取消", cancel.getText().toString());
            assertEquals(activity.findViewById(R.id.item_search_edit).getParent(), cancel.getParent());
            assertTrue(cancel.getHeight() > 0 && activity.findViewById(R.id.item_recyclerview).getHeight() > 0);
        }
    }
}
