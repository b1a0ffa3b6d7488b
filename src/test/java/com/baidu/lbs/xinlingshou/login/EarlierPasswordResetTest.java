package com.baidu.lbs.xinlingshou.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.http.RegisterCallback;
import com.baidu.waimai.pass.model.PassAccount;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The earlier sign-in's forgotten password: account, code, then the new password. */
@RunWith(RobolectricTestRunner.class)
public class EarlierPasswordResetTest {

    private static View shown(android.app.Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void aForgottenPasswordIsResetThroughItsThreeScreens() throws Exception {
        PassManager.getInstance().getService().register("earlier02", "old", "1", new RegisterCallback() {
            public void onRegister(PassAccount account) {
            }

            public void onFail(int status, String errmsg) {
            }
        });
        ManualLoginActivity signIn = Robolectric.buildActivity(ManualLoginActivity.class).setup().get();
        shown(signIn, "Forgot password").performClick();
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class,
                MainLooper.started(FindPasswordActivity.class)).setup().visible().get();
        assertTrue(shown(find, "找回密码").isShown());
        View next = shown(find, "Next");
        ((EditText) ((ViewGroup) next.getParent()).getChildAt(0)).setText("earlier02");
        next.performClick();

        AccountValidateActivity validate = Robolectric.buildActivity(AccountValidateActivity.class,
                MainLooper.started(AccountValidateActivity.class)).setup().visible().get();
        View validateNext = shown(validate, "Next");
        ((EditText) ((ViewGroup) validateNext.getParent()).getChildAt(1)).setText("123456");
        validateNext.performClick();

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                MainLooper.started(ResetPasswordActivity.class)).setup().visible().get();
        EditText password = reset.findViewById(R.id.et_new_pwd);
        EditText again = reset.findViewById(R.id.et_confirm_new_pwd);
        View button = reset.findViewById(R.id.btn_reset);
        assertTrue(password.getHeight() > 0 && again.getHeight() > 0 && button.getHeight() > 0);
        password.setText("new123456");
        again.setText("new12345");
        button.performClick();
        assertFalse(reset.isFinishing());
        again.setText("new123456");
        button.performClick();
        MainLooper.await(reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(PassManager.getInstance().getService().isRegistered("earlier02"));
    }
}
