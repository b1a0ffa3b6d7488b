package com.baidu.lbs.newretail.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.amap.api.maps2d.MapView;
import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The earlier shop map, as the earlier qualification page opens it ("longitude,latitude", request code 100). */
@RunWith(RobolectricTestRunner.class)
public class ShopLocationActivityTest {

    @Test
    public void theMapFillsTheScreenWithTheShopMarked() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShopLocationActivity.startShopLocationActivity(caller, "116.400000,39.900000", 100);
        ShopLocationActivity activity = Robolectric.buildActivity(ShopLocationActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        ShadowLooper.idleMainLooper();

        MapView map = activity.findViewById(R.id.map);
        assertTrue(map.getHeight() > activity.getWindow().getDecorView().getHeight() / 2);
        assertEquals(1, map.getMap().getMapScreenMarkers().size());
        assertEquals(39.9, map.getMap().getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
    }

    @Test
    public void aShopWithoutACoordinateOpensTheMapUnmarked() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShopLocationActivity.startShopLocationActivity(caller, "", 100);
        ShopLocationActivity activity = Robolectric.buildActivity(ShopLocationActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        ShadowLooper.idleMainLooper();

        MapView map = activity.findViewById(R.id.map);
        assertEquals(0, map.getMap().getMapScreenMarkers().size());
    }
}
