package com.baidu.lbs.xinlingshou.business.home.mine.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shop's map position, opened from the qualification editor ("longitude,latitude", request code 3). */
@RunWith(RobolectricTestRunner.class)
public class ShopLocationActivityTest {

    @Test
    public void theStoredPointIsShownAndTheDraggedPointIsReturned() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShopLocationActivity.startShopLocationActivity(caller, "120.100000,30.200000", 3);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ShopLocationActivity activity = Robolectric.buildActivity(ShopLocationActivity.class, intent).setup().get();

        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.shopadd_point_map_view).getHeight() > 0);
        assertTrue(activity.findViewById(R.id.iv_positon).isShown());
        assertEquals("坐标：120.100000,30.200000",
                ((TextView) activity.findViewById(R.id.shopadd_point_tip)).getText().toString());

        ((MapView) activity.findViewById(R.id.shopadd_point_map_view)).getMap()
                .moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.5, 120.25), 13));
        activity.onRightClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("120.25,30.5", result.getStringExtra("location"));
        assertEquals("30.5", result.getStringExtra("lat"));
    }

    /** From the qualification page (request code 100) the point is only shown: a marker there, nothing to confirm. */
    @Test
    public void theViewOnlyModeMarksThePointAndReturnsNothing() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShopLocationActivity.startShopLocationActivity(caller, "120.100000,30.200000", 100);
        ShopLocationActivity activity = Robolectric.buildActivity(ShopLocationActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        com.amap.api.maps2d.AMap map = ((MapView) activity.findViewById(R.id.shopadd_point_map_view)).getMap();
        assertEquals(1, map.getMapScreenMarkers().size());
        assertEquals(30.2, map.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(120.1, map.getMapScreenMarkers().get(0).getPosition().longitude, 1e-9);
        activity.onRightClick();
        assertFalse(activity.isFinishing());
    }
}
