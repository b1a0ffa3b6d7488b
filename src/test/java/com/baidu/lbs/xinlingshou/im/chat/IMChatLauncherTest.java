package com.baidu.lbs.xinlingshou.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.baidu.lbs.xinlingshou.im.chat.launcher.IMLaunchListener;
import com.baidu.lbs.xinlingshou.im.chat.launcher.OpenParams;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.valravel.ebai.data.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** Opening a chat from an order, a notification or a page. */
@RunWith(RobolectricTestRunner.class)
public class IMChatLauncherTest {

    @Test
    public void aConversationTheShopDoesNotHaveIsNotOpened() throws Exception {
        try (AppServers gateway = new AppServers()) {
            SettingsManager.getInstance().putBoolean("is_login", true);
            SettingsManager.getInstance().putString("SP_ELE_ID", "9002");
            final AtomicReference<String> outcome = new AtomicReference<>();
            IMLaunchListener listener = new IMLaunchListener() {
                @Override
                public void onStart(OpenParams params) {
                }

                @Override
                public void onInterrupted(OpenParams params, String reason) {
                    outcome.set("interrupted");
                }

                @Override
                public void onCompleted(OpenParams params) {
                    outcome.set("completed");
                }
            };
            IMChatLauncher.get().addMLaunchListener(listener);

            OpenParams.newBuilder().withConversationId("no-such-chat").withRefer("REFER_ORDER").build().launch();
            MainLooper.await(() -> outcome.get() != null);
            IMChatLauncher.get().removeMLaunchListener(listener);

            assertEquals("interrupted", outcome.get());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}
