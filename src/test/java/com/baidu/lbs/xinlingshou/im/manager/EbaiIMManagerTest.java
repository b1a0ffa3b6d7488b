package com.baidu.lbs.xinlingshou.im.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.valravel.ebai.data.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMRoleModel;

/** The shop's sign-in to chat: as its role user, the id the chat screens ask for, and only when signed in. */
@RunWith(RobolectricTestRunner.class)
public class EbaiIMManagerTest {

    @Test
    public void theShopSignsInToChatAsItsRoleUser() throws Exception {
        try (AppServers gateway = new AppServers()) {
            SettingsManager.getInstance().putBoolean("is_login", true);
            SettingsManager.getInstance().putString("SP_ELE_ID", "9001");
            final AtomicReference<Boolean> signedIn = new AtomicReference<>();

            EbaiIMManager.getInstance().loginEIM(signedIn::set);
            MainLooper.await(() -> signedIn.get() != null);

            assertTrue(signedIn.get());
            assertTrue(EbaiIMManager.getInstance().isLogin());
            assertTrue(EIMClient.isLogin(EIMRoleModel.EIMRoleType.EBAI.type + "9001"));
        }
    }

    @Test
    public void aShopThatIsNotSignedInDoesNotSignInToChat() throws Exception {
        try (AppServers gateway = new AppServers()) {
            SettingsManager.getInstance().putBoolean("is_login", false);
            final AtomicReference<Boolean> signedIn = new AtomicReference<>();

            EbaiIMManager.getInstance().loginEIM(signedIn::set);
            MainLooper.await(() -> signedIn.get() != null);

            assertFalse(signedIn.get());
        }
    }
}
