package com.baidu.lbs.xinlingshou.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.mtop.LocalGateway;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The chat as a sheet over a page: asked for by the page's link, and a text sent from it. */
@RunWith(RobolectricTestRunner.class)
public class EbaiIMPopupActivityTest {

    @Test
    public void aChatAskedForByAPageOpensAsAPopupAndSends() throws Exception {
        try (LocalGateway gateway = new LocalGateway()) {
            IMMsgListActivityTest.signInAndWrite("9204", "cid-popup", "您好");
            JumpByUrlManager.jumpByUrl(RuntimeEnvironment.getApplication(),
                    "shopkeeper://native?pageName=openIMChat&conversationId=cid-popup&style=popup");
            final AtomicReference<Intent> started = new AtomicReference<>();
            LocalGateway.await(() -> {
                started.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
                return started.get() != null;
            });
            assertEquals(EbaiIMPopupActivity.class.getName(), started.get().getComponent().getClassName());

            EbaiIMPopupActivity popup = Robolectric.buildActivity(EbaiIMPopupActivity.class, started.get()).setup().get();
            ((EditText) popup.findViewById(R.id.input_area)).setText("请稍等");
            popup.findViewById(R.id.btn_send).performClick();
            LocalGateway.await(() -> "请稍等".equals(EbaiIMActivityV2Test.safeLastText("cid-popup")));

            assertEquals("请稍等", EbaiIMActivityV2Test.lastText("cid-popup"));
        }
    }
}
