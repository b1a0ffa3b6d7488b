package com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the account's password with the old one: the form's rules, then the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePwActivityTest {
    private static final String MODIFY = "mtop.ele.newretail.ebai.AccountWriteMtop.modifyAccountInfo";
    private AppServers gateway;
    private UpdatePwActivity activity;

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
        activity = Robolectric.buildActivity(UpdatePwActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    /** Fills the form, presses OK and waits for the alert the form ends in. */
    private void submit(String oldPw, String newPw, String confirm, String alert) throws InterruptedException {
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.et_old_pwd)).setText(oldPw);
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText(newPw);
        ((EditText) activity.findViewById(R.id.et_confirm_pwd)).setText(confirm);
        activity.findViewById(R.id.tv_ok).performClick();
        MainLooper.await(() -> MainLooper.toasts().contains(alert));
        assertTrue(MainLooper.toasts().toString(), MainLooper.toasts().contains(alert));
    }

    @Test
    public void aValidNewPasswordGoesToTheServerAndItsRefusalIsShown() throws Exception {
        gateway.answer(MODIFY, "{\"ret\":[\"UNKNOWN_FAIL_CODE::fail\"],"
                + "\"data\":{\"errCode\":\"E1\",\"errMessage\":\"旧密码错误\"}}");
        submit("Old12345", "Newpass123", "Newpass123", "旧密码错误");
        assertTrue(gateway.received.containsKey(MODIFY));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theFormStopsAPasswordThatBreaksItsRulesBeforeSending() throws Exception {
        submit("Old12345", "", "", "新密码不能为空");
        submit("", "Newpass123", "Newpass123", "旧密码不能为空");
        submit("Old12345", "Newpass123", "Newpass124", "确认密码与新密码不一致");
        submit("Old12345", "abcdefgh", "abcdefgh", "密码须包含数字、大/小写字母、符号中至少2种，8-32位");
        submit("Old12345", "abc123", "abc123", "密码须包含数字、大/小写字母、符号中至少2种，8-32位");
        assertTrue(gateway.received.isEmpty());
    }

    @Test
    public void inThePhoneModeGetCodeSendsTheTypedNumberAndCountsDown() throws Exception {
        TextView phoneMode = activity.findViewById(R.id.tv_change_mode_r);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("手机验证修改", phoneMode.getText().toString());
        assertTrue(phoneMode.getWidth() > 0);
        activity.findViewById(R.id.tv_change_mode_r).performClick();
        ((EditText) activity.findViewById(R.id.eidt_phone)).setText("13812345678");
        TextView getCode = activity.findViewById(R.id.tv_get_vfcode);
        getCode.performClick();
        assertEquals("60s后重新发送验证码", getCode.getText().toString());
        MainLooper.await(() -> gateway.received.containsKey("mtop.ele.newretail.ebai.AccountWriteMtopService.sendVcode"));
        assertTrue(gateway.received.get("mtop.ele.newretail.ebai.AccountWriteMtopService.sendVcode").contains("13812345678"));
    }

    @Test
    public void aPhoneBoundMeanwhileIsReportedToTheCallerWhenBackIsPressed() {
        int[] resultWhenFinishing = {-7};
        // On a device the result goes to the caller as the screen finishes, which this callback stands in for.
        activity.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                resultWhenFinishing[0] = shadowOf(activity).getResultCode();
                activity.finish();
            }
        });
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, resultWhenFinishing[0]);
    }
}
