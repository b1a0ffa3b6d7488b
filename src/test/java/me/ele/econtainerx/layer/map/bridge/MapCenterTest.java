package me.ele.econtainerx.layer.map.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

import me.ele.econtainerx.layer.map.api.EmbedCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapCenterTest {

    private static class Answer implements EmbedCallback {
        String result;
        boolean ok;
        boolean failed;

        @Override
        public void success() {
            ok = true;
        }

        @Override
        public void success(String result) {
            ok = true;
            this.result = result;
        }

        @Override
        public void error() {
            failed = true;
        }
    }

    @Test
    public void aPageMovesTheMapAndReadsItsCenterBack() {
        TextureMapView map = new TextureMapView(RuntimeEnvironment.getApplication());
        map.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(1, 2), 15f, 30f, 0)));

        Answer set = new Answer();
        assertTrue(new MapSetCenter(map, map.getContext()).execute(MapSetCenter.NAME,
                "{\"immediately\":true,\"duration\":0,\"center\":{\"lng\":121.5,\"lat\":31.2}}", set));
        assertTrue(set.ok);
        // the zoom stays, the tilt goes back to flat
        assertEquals(15f, map.getMap().getCameraPosition().zoom, 0f);
        assertEquals(0f, map.getMap().getCameraPosition().tilt, 0f);

        Answer get = new Answer();
        new MapGetCenter(map, map.getContext()).execute(MapGetCenter.NAME, null, get);
        JSONObject center = JSON.parseObject(get.result);
        assertEquals(121.5, center.getDoubleValue("lng"), 1e-9);
        assertEquals(31.2, center.getDoubleValue("lat"), 1e-9);
    }

    @Test
    public void aCenterWithoutItsFieldsIsRefused() {
        TextureMapView map = new TextureMapView(RuntimeEnvironment.getApplication());
        Answer set = new Answer();
        assertFalse(new MapSetCenter(map, map.getContext()).execute(MapSetCenter.NAME, "{\"center\":{\"lng\":1}}", set));
        assertTrue(set.failed);
        assertFalse(set.ok);
    }
}
