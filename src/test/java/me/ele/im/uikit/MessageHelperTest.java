package me.ele.im.uikit;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import me.ele.im.uikit.message.handler.UnreplyMessageInfo;

/** The chat's message list helper: the fold template that the server's settings leave stored. */
@RunWith(RobolectricTestRunner.class)
public class MessageHelperTest {

    @Test
    public void aStoredFoldTemplateWithoutIsSupportReadsAsNotSupported() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("EIM_Preferences", Context.MODE_PRIVATE).edit()
                .putString("FoldedMessage1_2", "{\"updateUI\":{\"mergedMessage\":{\"layoutId\":\"fold\",\"layoutVersion\":\"3\"}}}")
                .commit();
        EIMessageAdapter adapter = new EIMessageAdapter() {
            @Override
            public CharSequence defaultNotice(Bundle customUIConfigTmp) {
                return null;
            }

            @Override
            public CharSequence noReplyNotice(Bundle customUIConfigTmp, UnreplyMessageInfo info) {
                return null;
            }

            @Override
            public CharSequence noSendNotice(Bundle customUIConfigTmp) {
                return null;
            }
        };
        MessageHelper helper = new MessageHelper(MemberManager.INT(), adapter, 20, new Intent(), null, app);

        HashMap<String, String> template = helper.getMistTemplate("1_2");
        helper.cancel();

        assertEquals("fold", template.get("layoutId"));
        assertEquals("-1", template.get("isSupport"));
    }
}
