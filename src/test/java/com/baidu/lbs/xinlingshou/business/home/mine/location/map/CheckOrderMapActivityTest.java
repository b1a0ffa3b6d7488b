package com.baidu.lbs.xinlingshou.business.home.mine.location.map;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;

import appservers.AppServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order's map: the map fills the screen above the address card, its locate icon shows on it. */
@RunWith(RobolectricTestRunner.class)
public class CheckOrderMapActivityTest {

    @Test
    public void theMapAndItsLocateIconShow() throws Exception {
        try (AppServers gateway = new AppServers()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckOrderMapActivity.class)
                    .putExtra(CheckOrderMapActivity.KEY_ORDER_ID, "9001");
            CheckOrderMapActivity activity = Robolectric.buildActivity(CheckOrderMapActivity.class, intent).setup().get();
            View map = activity.findViewById(R.id.map);
            View locate = activity.findViewById(R.id.iv_positon);
            assertTrue(map.getHeight() > activity.findViewById(R.id.btn_navigation).getHeight());
            assertTrue(locate.isShown() && locate.getWidth() > 0);
        }
    }
}
