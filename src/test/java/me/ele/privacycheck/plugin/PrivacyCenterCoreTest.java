package me.ele.privacycheck.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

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
}
