package me.ele.econtainerx.layer.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.taobao.windvane.embed.EmbedViewConfig;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.amap.api.maps.TextureMapView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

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

    /** A page that keeps the scripts the bridge runs in it. */
    private static class Page implements IWVWebView {
        final List<String> scripts = new ArrayList<>();

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void loadUrl(String url) {
        }

        @Override
        public String getUrl() {
            return null;
        }

        @Override
        public void evaluateJavascript(String script) {
            scripts.add(script);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
        }

        @Override
        public void fireEvent(String eventName, String eventData) {
        }

        @Override
        public Object getJsObject(String name) {
            return null;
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
