package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.data.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Switching the recommended-goods windows on before the first use. */
@RunWith(RobolectricTestRunner.class)
public class OpenShopwindowActivityTest {

    @Test
    public void openingTheFeatureRemembersItAndMovesToTheWindowList() {
        OpenShopwindowActivity activity = Robolectric.buildActivity(OpenShopwindowActivity.class).setup().get();
        activity.findViewById(R.id.to_open).performClick();

        assertEquals(1, SettingsManager.getInstance().getInt("settings_is_shop_window_open", 0));
        assertEquals(ShopwindowActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
