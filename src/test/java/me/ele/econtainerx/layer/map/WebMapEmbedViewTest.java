package me.ele.econtainerx.layer.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.taobao.windvane.embed.EmbedViewConfig;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.view.ViewGroup;

import com.amap.api.maps.TextureMapView;

import java.util.Collections;
import java.util.Map;

import me.ele.econtainerx.layer.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebMapEmbedViewTest {

    /** The map a page places, with the attributes the page gives it. */
    private static class PlacedMap extends WebMapEmbedView {
        PlacedMap(Map<String, String> attrs) {
            params = new EmbedViewConfig();
            params.mObjectParam.putAll(attrs);
            initialize(RuntimeEnvironment.getApplication(), null);
        }

        /** What the web view does when the page places the map. */
        ViewGroup place() {
            return (ViewGroup) generateView(getContext());
        }
    }

    @Test
    public void aMapWithoutZoomsZoomsToThePagesLevel() {
        PlacedMap placed = new PlacedMap(Collections.singletonMap("zoom", "15"));
        TextureMapView map = (TextureMapView) placed.place().getChildAt(0);
        assertEquals(15f, map.getMap().getCameraPosition().zoom, 0f);
    }

    @Test
    public void anActionBeforeTheMapIsBuiltIsAnsweredWithAnError() {
        Page page = new Page();
        new WebMapEmbedView().executeSafe("mapGetZoom", "{}", new WVCallBackContext(page, "1", "map", "mapGetZoom"));
        assertEquals(1, page.scripts.size());
        assertTrue(page.scripts.get(0), page.scripts.get(0).contains("onFailure"));
    }

    @Test
    public void aMapInitBeforeTheMapIsBuiltIsAnsweredWithAnError() {
        Page page = new Page();
        new WebMapEmbedView().executeSafe("mapInit", "{\"zoom\":15,\"zooms\":[3,19]}",
                new WVCallBackContext(page, "1", "map", "mapInit"));
        assertEquals(1, page.scripts.size());
        assertTrue(page.scripts.get(0), page.scripts.get(0).contains("onFailure"));
    }
}
