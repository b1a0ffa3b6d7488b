package me.ele.map.assembly.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.ele.map.assembly.MapExtensionInstance;

/** The delivery area map the web page opens: title bar, shape tabs, map, and the circle's radius row. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryMapActivityTest {

    @Test
    public void theCircleTabShowsTheRadiusRowWhosePlusRaisesTheRadius() throws Exception {
        new MapExtensionInstance.Builder(RuntimeEnvironment.getApplication()).openTestPage();
        DeliveryMapActivity activity = Robolectric.buildActivity(DeliveryMapActivity.class,
                MainLooper.started(DeliveryMapActivity.class)).setup().get();
        View save = activity.findViewById(R.id.tv_map_save);
        MainLooper.await(() -> save.getWidth() > 0 && activity.findViewById(R.id.map).getHeight() > 0, 100);
        assertTrue(activity.findViewById(R.id.tv_map_back).getWidth() > 0 && activity.findViewById(R.id.tv_tab_multilateral).getWidth() > 0);
        activity.findViewById(R.id.tv_tab_circle).performClick();
        MainLooper.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        View plus = activity.findViewById(R.id.iv_count_up);
        MainLooper.await(() -> plus.getWidth() > 0 && activity.findViewById(R.id.et_circle_radius).getWidth() > 0, 100);
        plus.performClick();
        assertEquals("3.0", ((TextView) activity.findViewById(R.id.et_circle_radius)).getText().toString());
    }

    @Test
    public void aSavedAreaShowsTheShopOnceBesideItsPoints() throws Exception {
        new MapExtensionInstance.Builder(RuntimeEnvironment.getApplication()).openTestPage();
        ActivityController<DeliveryMapActivity> controller = Robolectric.buildActivity(DeliveryMapActivity.class,
                MainLooper.started(DeliveryMapActivity.class)).setup();
        AMap map = ((MapView) controller.get().findViewById(R.id.map)).getMap();
        LatLng shop = new LatLng(31.232878, 121.382379);
        assertEquals(1, map.getMapScreenMarkers().stream().filter(m -> shop.equals(m.getPosition())).count());
        controller.pause().stop().destroy();
    }
}
