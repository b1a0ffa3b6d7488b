package com.baidu.lbs.xinlingshou.weex2.module;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui.UpdatePwActivity;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.MUSValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "nativeApi" module a Weex page calls to open and close pages. */
@RunWith(RobolectricTestRunner.class)
public class NativeApiModuleTest {

    private final Activity page = Robolectric.buildActivity(Activity.class).setup().get();
    private final NativeApiModule nativeApi = new NativeApiModule("nativeApi", new MUSDKInstance(page));

    @Test
    public void aPagePushedWithoutAQueryStringOpens() throws Exception {
        nativeApi.onDispatchMethod(nativeApi, "push",
                new MUSValue[]{new MUSValue("{\"url\":\"shopkeeper://app/mine/changepwd\"}")}, null);

        assertNotNull(MainLooper.started(UpdatePwActivity.class));
    }

    @Test
    public void popWithoutAnArgumentClosesThePage() {
        nativeApi.onDispatchMethod(nativeApi, "pop", new MUSValue[0], null);

        assertTrue(page.isFinishing());
    }
}
