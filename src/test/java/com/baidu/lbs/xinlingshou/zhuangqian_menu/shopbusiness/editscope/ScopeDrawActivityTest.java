package com.baidu.lbs.xinlingshou.zhuangqian_menu.shopbusiness.editscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.baidu.lbs.net.type.DeliveryRegion;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** Drawing a delivery area on the map, as the scope list opens it: three taps, 闭合, 保存. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScopeDrawActivityTest {
    /** The map the screen set its listeners on (the map kit calls them on taps; the stand-in draws nothing to tap). */
    private static AMap map(ScopeDrawActivity activity) {
        return ((MapView) activity.findViewById(R.id.map_container)).getMap();
    }

    private static ScopeDrawActivity closedRing() throws Exception {
        DeliveryRegion region = new DeliveryRegion();
        region.positionInfo = region.new Position();
        region.positionInfo.latitude = "39.9";
        region.positionInfo.longitude = "116.4";
        region.maxRadiusCanEdit = "5000";
        region.isCanUpdateDelivery = true;
        region.distributions = new ArrayList<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScopeDrawActivity.class);
        intent.putExtra("deliveryRegion", region);
        intent.putExtra("currentAreaId", "a1");
        ScopeDrawActivity activity = Robolectric.buildActivity(ScopeDrawActivity.class, intent).setup().visible().get();
        TextView tips = activity.findViewById(R.id.tv_tips);
        MainLooper.await(() -> "请在地图上点击添加至少3个顶点".contentEquals(tips.getText()));

        List<AMap.OnMapClickListener> taps = ReflectionHelpers.getField(map(activity), "clickListeners");
        taps.get(0).onMapClick(new LatLng(39.91, 116.40));
        taps.get(0).onMapClick(new LatLng(39.90, 116.42));
        taps.get(0).onMapClick(new LatLng(39.89, 116.40));
        TextView close = activity.findViewById(R.id.tv_close);
        MainLooper.await(close::isEnabled);
        assertEquals("闭合", close.getText().toString());
        assertTrue(close.isShown() && close.getWidth() > 0 && close.getHeight() > 0);
        close.performClick();
        return activity;
    }

    @Test
    public void threeTappedPointsAreClosedIntoARingAndSaved() throws Exception {
        ScopeDrawActivity activity = closedRing();
        TextView save = activity.findViewById(R.id.tv_save);
        MainLooper.await(save::isEnabled);
        save.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String regions = shadowOf(activity).getResultIntent().getStringExtra("expect_deliver_regions");
        assertTrue(regions, regions.contains("39.91") && regions.contains("116.42") && regions.contains("39.89"));
    }

    @Test
    public void aLongPressInAClosedRingOffersDeleteAndTheRingGoes() throws Exception {
        ScopeDrawActivity activity = closedRing();
        AMap.OnMapLongClickListener press = ReflectionHelpers.getField(map(activity), "longClickListener");
        press.onMapLongClick(new LatLng(39.90, 116.407));
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        ListView list = content.findViewById(R.id.listview);
        assertTrue(list.getMeasuredHeight() > 0 && content.findViewById(R.id.cancel).getMeasuredHeight() > 0);
        list.performItemClick(null, 0, 0);
        assertFalse(activity.findViewById(R.id.tv_clear).isEnabled());
    }

    @Test
    public void aTapOutOfRangeThenRevokeTakesBackTheRingsLastPoint() throws Exception {
        ScopeDrawActivity activity = closedRing();
        List<AMap.OnMapClickListener> taps = ReflectionHelpers.getField(map(activity), "clickListeners");
        taps.get(0).onMapClick(new LatLng(40.5, 116.4));
        activity.findViewById(R.id.tv_revoke).performClick();
        assertFalse(activity.findViewById(R.id.tv_save).isEnabled());
        assertTrue(activity.findViewById(R.id.tv_revoke).isEnabled());
    }
}
