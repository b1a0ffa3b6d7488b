package com.baidu.lbs.xinlingshou.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** The chat as a sheet over a page: asked for by the page's link, and a text sent from it. */
@RunWith(RobolectricTestRunner.class)
public class EbaiIMPopupActivityTest {

    @Test
    @Config(qualifiers = "h740dp")
    public void aChatAskedForByAPageOpensAsAPopupAndSends() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9204", "cid-popup", "您好");
            JumpByUrlManager.jumpByUrl(RuntimeEnvironment.getApplication(),
                    "shopkeeper://native?pageName=openIMChat&conversationId=cid-popup&style=popup");
            Intent started = MainLooper.started(EbaiIMPopupActivity.class);
            assertNotNull(started);

            EbaiIMPopupActivity popup = Robolectric.buildActivity(EbaiIMPopupActivity.class, started).setup().get();
            ((EditText) popup.findViewById(R.id.input_area)).setText("请稍等");
            popup.findViewById(R.id.btn_send).performClick();
            MainLooper.await(() -> "请稍等".equals(EbaiIMActivityV2Test.safeLastText("cid-popup")));

            assertEquals("请稍等", EbaiIMActivityV2Test.lastText("cid-popup"));
            // The sheet holds the title bar, the messages and the input bar, at the foot of the dimmed screen.
            View sheet = popup.findViewById(R.id.container);
            assertEquals(((View) sheet.getParent()).getHeight(), sheet.getBottom());
            assertTrue(sheet.findViewById(R.id.message_list).getHeight() > 0 && sheet.findViewById(R.id.popup_close).getWidth() > 0);
        }
    }
}
