package me.ele.econtainerx.layer.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;
import android.webkit.ValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebCameraEmbedViewTest {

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
    public void aCaptureBeforeTheCameraIsBoundIsAnsweredWithAnError() {
        Page page = new Page();
        new WebCameraEmbedView().executeSafe("capture", "{\"quality\":0.5}",
                new WVCallBackContext(page, "1", "camera", "capture"));
        assertEquals(1, page.scripts.size());
        assertTrue(page.scripts.get(0), page.scripts.get(0).contains("onFailure"));
    }
}
