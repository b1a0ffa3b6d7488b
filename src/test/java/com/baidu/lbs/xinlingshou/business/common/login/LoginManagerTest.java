package com.baidu.lbs.xinlingshou.business.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.rn.pages.login.controller.PassManager;
import com.valravel.ebai.data.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signing in: with the pass tokens the sign-in page leaves, the app checks the session with the
 * gateway and keeps the shop it answers with.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    private static final String CHECK_LOGIN = "mtop.ele.newretail.ebai.AccountReadMtopService.checkLogin";
    private AppServers gateway;
    private final List<String> results = new ArrayList<>();
    private final LoginManager.LoginListener listener = new LoginManager.LoginListener() {
        @Override
        public void onLoginFailed(int errNo, String retMsg) {
            results.add("failed " + errNo + " " + retMsg);
        }

        @Override
        public void onLoginSuccess(int statusCode, String retMsg) {
            results.add("success " + statusCode);
        }
    };

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
        // Not signed in yet, as after a fresh install.
        SettingsManager.getInstance().putBoolean("is_login", false);
        LoginManager.getInstance().addListener(listener);
        PassManager.getInstance().setWMUss("uss-1");
    }

    @After
    public void tearDown() {
        LoginManager.getInstance().removeListener(listener);
        LoginManager.getInstance().setShopInfo(null);
        SettingsManager.getInstance().putBoolean("is_login", false);
        PassManager.getInstance().clearCache();
        gateway.close();
    }

    private void checkLogin() throws InterruptedException {
        LoginManager.getInstance().checkLogin();
        MainLooper.await(() -> !results.isEmpty());
    }

    @Test
    public void aConfirmedSessionKeepsTheShopAndSignsIn() throws Exception {
        gateway.answer(CHECK_LOGIN, "{\"data\":{\"shopId\":\"s1\",\"eleId\":\"e1\","
                + "\"shopName\":\"Fresh\",\"role\":\"1\",\"userId\":\"u1\"}}");
        checkLogin();

        assertEquals("[success 200]", results.toString());
        assertTrue(LoginManager.getInstance().isLogin());
        assertEquals("s1", LoginManager.getInstance().getShopId());
        assertEquals("Fresh", LoginManager.getInstance().getShopName());
        assertEquals("s1", SettingsManager.getInstance().getString("SP_SHOP_ID"));
        assertEquals("e1", SettingsManager.getInstance().getString("SP_ELE_ID"));
    }

    @Test
    public void aRefusedSessionReportsTheServersCodeAndMessage() throws Exception {
        gateway.answer(CHECK_LOGIN, "{\"ret\":[\"UNKNOWN_FAIL_CODE::fail\"],"
                + "\"data\":{\"errCode\":\"5102\",\"errMessage\":\"frozen\"}}");
        checkLogin();

        assertEquals("[failed 5102 frozen]", results.toString());
        assertFalse(LoginManager.getInstance().isLogin());
    }

    @Test
    public void aSystemFailureReportsTheServersMessage() throws Exception {
        gateway.answer(CHECK_LOGIN, "{\"ret\":[\"FAIL_SYS_SERVICE_FAULT::busy\"]}");
        checkLogin();

        assertEquals("[failed -1 busy]", results.toString());
        assertFalse(LoginManager.getInstance().isLogin());
    }
}
