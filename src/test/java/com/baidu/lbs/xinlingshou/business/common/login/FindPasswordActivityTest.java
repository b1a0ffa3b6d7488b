package com.baidu.lbs.xinlingshou.business.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The forgotten-password screen's picture captcha. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    private static TextView captchaLabel() {
        return Robolectric.buildActivity(FindPasswordActivity.class).setup().visible().get().findViewById(R.id.tv_captcha);
    }

    @Test
    public void aCaptchaWhoseFirstTokenFailedLoadsFromItsLabel() throws Exception {
        try (AppServers servers = new AppServers()) {
            TextView label = captchaLabel();
            MainLooper.await(() -> "加载失败".equals(label.getText().toString()));
            assertEquals("加载失败", label.getText().toString());
            servers.answer("/arena/api/gettoken", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"token\":\"t1\"}}");
            // Tapped as a user taps it: one tap fetches a token, a later one the picture.
            MainLooper.await(() -> {
                label.performClick();
                return servers.received.containsKey("/arena/api/getcaptcha");
            });
            assertTrue(servers.received.get("/arena/api/getcaptcha").contains("token=t1"));
        }
    }
}
