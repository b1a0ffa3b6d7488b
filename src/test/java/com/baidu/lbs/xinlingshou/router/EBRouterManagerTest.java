package com.baidu.lbs.xinlingshou.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.business.common.login.AutoLoginActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.print.ReceiptSettingsActivity;
import com.baidu.lbs.xinlingshou.web.NewWebContainerActivity;
import com.valravel.ebai.erouter.ERouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Links go through the processor the app registers at its start: native pages, web pages, failures. */
@RunWith(RobolectricTestRunner.class)
public class EBRouterManagerTest {

    private static Intent route(String url) {
        Application app = RuntimeEnvironment.getApplication();
        ERouter.route(app, url);
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aNativeLinkOpensTheSettingsPageItNames() {
        Intent started = route("shopkeeper://native?pageName=receiptSet");
        assertEquals(ReceiptSettingsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aWebPageLinkOpensTheWebContainerOnTheDecodedAddress() {
        Intent started = route("shopkeeper://native?pageName=webview&title=Help"
                + "&url=https%3A%2F%2Fexample.com%2Fhelp%3Fa%3D1");
        assertEquals(NewWebContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/help?a=1", started.getStringExtra("key_url"));
        assertEquals("Help", started.getStringExtra("key_title"));
    }

    @Test
    public void aWebPageLinkWithAWordForItsTitleBarFlagStillOpens() {
        Intent started = route("shopkeeper://native?pageName=webview&isHideTitleBar=true"
                + "&url=https%3A%2F%2Fexample.com%2Fhelp");
        assertEquals(NewWebContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/help", started.getStringExtra("key_url"));
    }

    @Test
    public void anOrderMapLinkWhoseArgsAreNotAnObjectOpensNothing() {
        assertNull(route("shopkeeper://native?pageName=orderMap&args=null"));
        assertNull(route("shopkeeper://native?pageName=orderMap&args=oops"));
    }

    @Test
    public void theAutoLoginPathOpensTheSignInCheck() throws InterruptedException {
        ERouter.route(RuntimeEnvironment.getApplication(), "shopkeeper://app/native/autologin");
        assertNotNull(MainLooper.started(AutoLoginActivity.class));
    }

    @Test
    public void aPathWithoutAGroupIsReportedAsARouteFailure() {
        assertNull(route("shopkeeper://app/printersetting"));
        assertEquals("Route failed：shopkeeper://app/printersetting",
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void pushLinksAreDropped() {
        assertNull(route("agoo://com.baidu.lbs.xinlingshou/thirdpush?id=1"));
        assertNull(ShadowToast.getLatestToast());
    }
}
