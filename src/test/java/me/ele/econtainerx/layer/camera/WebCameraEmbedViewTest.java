package me.ele.econtainerx.layer.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import me.ele.econtainerx.layer.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebCameraEmbedViewTest {

    @Test
    public void aCaptureBeforeTheCameraIsBoundIsAnsweredWithAnError() {
        Page page = new Page();
        new WebCameraEmbedView().executeSafe("capture", "{\"quality\":0.5}",
                new WVCallBackContext(page, "1", "camera", "capture"));
        assertEquals(1, page.scripts.size());
        assertTrue(page.scripts.get(0), page.scripts.get(0).contains("onFailure"));
    }
}
