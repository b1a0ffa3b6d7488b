package me.ele.econtainerx.layer.map.bridge;

import static org.junit.Assert.assertTrue;

import com.amap.api.maps.TextureMapView;

import me.ele.econtainerx.layer.map.AMapCache;
import me.ele.econtainerx.layer.map.api.EmbedCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapSelectMarkerTest {

    @Test
    public void selectingAnUnknownMarkerAnswersWithAnError() {
        TextureMapView map = new TextureMapView(RuntimeEnvironment.getApplication());
        MapSelectMarker select = new MapSelectMarker(map, map.getContext());
        select.setaMapCache(new AMapCache());
        final boolean[] failed = new boolean[1];
        select.execute(MapSelectMarker.NAME, "{\"markerId\":\"m1\"}", new EmbedCallback() {
            @Override
            public void success() {
            }

            @Override
            public void success(String result) {
            }

            @Override
            public void error() {
                failed[0] = true;
            }
        });
        assertTrue(failed[0]);
    }
}
