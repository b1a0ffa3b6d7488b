/*
 * Hosts a forget-password view under a titled screen. When account validation succeeds, it opens
 * account validation with type 2, the security phone and the typed username, then closes. A
 * no-phone failure simply closes it. Between onCreate and onDestroy it is registered with
 * EventBus, so a MSG_FIND_PWD_FINISH post also closes it.
 */
package com.baidu.lbs.xinlingshou.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.waimai.pass.ui.utils.PassUtil;
import com.baidu.waimai.pass.ui.widget.ForgetPwdView;

import de.greenrobot.event.EventBus;

/**
 * Forgot-password screen, opened from the login view's forget-password link. It closes on a
 * GlobalEvent.MSG_FIND_PWD_FINISH.
 */
public class FindPasswordActivity extends BaseTitleActivity {

    /**
     * Bound in createContentView; the success listener reads the username field from it.
     */
    ForgetPwdView mForgetPwdView;

    private ForgetPwdView.OnValidateAccountSuccessListener mOnValidateAccountSuccessListener = new ForgetPwdView.OnValidateAccountSuccessListener() {

        @Override
        public void onValidateAccountSuccess(String securityPhone) {
            Intent intent = new Intent(FindPasswordActivity.this, AccountValidateActivity.class);
            intent.putExtra("phone", securityPhone);
            intent.putExtra("type", 2);
            // The account is read from the username field when validation succeeds, not when the
            // screen opens.
            intent.putExtra("account", PassUtil.getValue(mForgetPwdView.getEtUsername()));
            startActivity(intent);
            finish();
        }
    };
    private ForgetPwdView.OnValidateNoPhoneFailListener mOnValidateAccountFailListener = new ForgetPwdView.OnValidateNoPhoneFailListener() {
        @Override
        public void OnValidateNoPhoneFail(String account) {
            // Closes without opening another screen.
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View createContentView() {
        // Both listeners are wired before the view is returned, so validation results are never
        // missed.
        View view = View.inflate(this, R.layout.activity_find_password_earlier, null);
        mForgetPwdView = (ForgetPwdView) view.findViewById(R.id.forget_pwd_view);
        mForgetPwdView.setOnValidateAccountSuccessListener(mOnValidateAccountSuccessListener);
        mForgetPwdView.setOnValidateNoPhoneFailListener(mOnValidateAccountFailListener);
        return view;
    }

    @Override
    public String getMidText() {
        return getResources().getString(R.string.find_password);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only MSG_FIND_PWD_FINISH closes the screen; a null event or any other message is ignored.
     */
    public void onEventMainThread(GlobalEvent event) {
        if (event != null) {
            if (event.msg == GlobalEvent.MSG_FIND_PWD_FINISH) {
                finish();
            }
        }

    }
}
