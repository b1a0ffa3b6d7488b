package me.ele.privacycheck.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyCenterCoreTest {

    @Test
    public void pageNamesMapToAuthTypesAndUnknownNamesAreRejected() throws Exception {
        assertEquals(AuthType.MICROPHONE, PrivacyCenterCore.getAuthStatusByStringName("recorder"));
        assertEquals(AuthType.CONTACTS, PrivacyCenterCore.getAuthStatusByStringName("contact"));
        try {
            PrivacyCenterCore.getAuthStatusByStringName("bluetooth");
            fail();
        } catch (PrivacyCenterException e) {
            assertEquals(PrivacyCenterException.ErrorCode.ERROR_CODE_UN_SUPPORTED_TYPE, e.getErrorCode());
        }
    }

    @Test
    public void grantedPermissionReportsOneOtherwiseMinusOne() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(-1, PrivacyCenterCore.getAuthStatusCodeByEnum(
                PrivacyCenterCore.getAuthStatus(app, Manifest.permission.CAMERA)));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(1, PrivacyCenterCore.getAuthStatusCodeByEnum(
                PrivacyCenterCore.getAuthStatus(app, Manifest.permission.CAMERA)));
        assertEquals(-1, PrivacyCenterCore.getAuthStatusCodeByEnum(PrivacyCenterCore.getAuthStatus(app, "")));
    }

    @Test
    public void openAuthSettingsAnswersThePage() {
        final WVResult[] answer = new WVResult[1];
        WVCallBackContext callback = new WVCallBackContext(null) {
            @Override
            public void success(WVResult result) {
                answer[0] = result;
            }
        };
        PrivacyCenterPlugin plugin = new PrivacyCenterPlugin();
        plugin.initialize(RuntimeEnvironment.getApplication(), null);
        plugin.execute(PrivacyCenterPlugin.METHOD_NAME_OPEN_SETTINGS, "{}", callback);
        assertNotNull(answer[0]);
    }
}
