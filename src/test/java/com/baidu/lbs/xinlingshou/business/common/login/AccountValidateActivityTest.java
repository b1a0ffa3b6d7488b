package com.baidu.lbs.xinlingshou.business.common.login;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.manager.PlatformEnvManager;
import java.net.ServerSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountValidateActivityTest {

    @Test
    public void aForgottenPasswordShowsOnlyTheScreensOwnCodeForm() throws Exception {
        // The code is asked of the sign-in service on this machine, at a port nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            PlatformEnvManager.getInstance().setUrlPassSdkPort(socket.getLocalPort());
        }
        PlatformEnvManager.getInstance().setUrlPassProtocol("http");
        PlatformEnvManager.getInstance().setUrlPassSdk("127.0.0.1");
        DuApp.initWMPass();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountValidateActivity.class)
                .putExtra("account", "shop01").putExtra("type", 2);
        AccountValidateActivity screen = Robolectric.buildActivity(AccountValidateActivity.class, intent).setup().visible().get();
        assertTrue(screen.findViewById(R.id.account_validate_view).isShown());
        assertNull(screen.findViewById(R.id.xls_account_validate_view));
    }
}
