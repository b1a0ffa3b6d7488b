package com.baidu.lbs.newretail.common_view.shop_center.item_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ScrollView;

import com.baidu.lbs.newretail.tab_fourth.shop_business.ActivityShopBusiness;
import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The earlier settings list (only the earlier fourth tab, which nothing opens, holds it). */
@RunWith(RobolectricTestRunner.class)
public class ManageItemViewTest {

    @Test
    public void theRowsShowTheirTitlesAndTheShopRowOpensShopBusiness() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        ScrollView scroll = new ScrollView(host);
        ManageItemView view = new ManageItemView(host);
        scroll.addView(view);
        host.setContentView(scroll);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ItemCommonSettingsLayout shop = view.findViewById(R.id.set_manage_shop_setting);
        assertEquals("店铺信息", shop.getTitle().getText().toString());
        assertTrue(shop.getTitle().getWidth() > 0 && shop.getHeight() > 0);
        assertEquals("修改密码", ((ItemCommonSettingsLayout) view.findViewById(R.id.set_manage_modify_pw)).getTitle().getText().toString());
        shop.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityShopBusiness.class.getName(), next.getComponent().getClassName());
    }
}
