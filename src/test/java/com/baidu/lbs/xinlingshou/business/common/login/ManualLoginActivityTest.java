package com.baidu.lbs.xinlingshou.business.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.manager.PlatformEnvManager;
import java.net.ServerSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManualLoginActivityTest {

    @Test
    public void theAgreementTickShowsAndEnablesSignIn() throws Exception {
        // The sign-in service is asked on this machine, at a port nothing listens on.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        PlatformEnvManager.getInstance().setUrlPassProtocol("http");
        PlatformEnvManager.getInstance().setUrlPassSdk("127.0.0.1");
        PlatformEnvManager.getInstance().setUrlPassSdkPort(port);
        DuApp.initWMPass();
        ManualLoginActivity signIn = Robolectric.buildActivity(ManualLoginActivity.class).setup().visible().get();
        ((EditText) signIn.findViewById(R.id.et_username)).setText("shop01");
        ((EditText) signIn.findViewById(R.id.et_password)).setText("secret");
        View login = signIn.findViewById(R.id.btn_login);
        assertFalse(login.isEnabled());

        View tick = signIn.findViewById(R.id.iv_protocol);
        assertTrue(tick.isShown() && tick.getWidth() > 0 && tick.getHeight() > 0);
        tick.performClick();
        assertTrue(login.isEnabled());

        // The chosen mode's tab is painted in the app's colour (it was transparent).
        TextView second = signIn.findViewById(R.id.tv_second_tab);
        second.performClick();
        assertEquals(255, android.graphics.Color.alpha(second.getCurrentTextColor()));
    }
}
