/*
 * Hosts the forgot-password entry form and hands the user on to the SMS check. When ForgetPwdView
 * reports a validated account, it starts AccountValidateActivity in mode 2 with the returned phone
 * token and the typed user name, then finishes. When the account has no phone it just finishes. It
 * stays subscribed to the default EventBus from onCreate to onDestroy, so a later screen can close
 * it with a global event.
 */
package com.baidu.lbs.xinlingshou.business.common.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.login.utils.PassUtils;
import com.valravel.ebai.login.widget.ForgetPwdView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindPasswordActivity extends BaseTitleActivity {

    private ForgetPwdView mForgetPwdView;
    private ForgetPwdView.OnValidateAccountSuccessListener mOnValidateAccountSuccessListener = new ForgetPwdView.OnValidateAccountSuccessListener() {
        @Override
        public void onValidateAccountSuccess(String tokenPhone) {
            Intent intent = new Intent(FindPasswordActivity.this, AccountValidateActivity.class);
            intent.putExtra("phone", tokenPhone);
            intent.putExtra("type", 2);
            // The account is read from the view's user-name field at the moment of success, so it
            // is whatever the field holds then.
            intent.putExtra("account", PassUtils.getValue(mForgetPwdView.getEtUsername()));
            startActivity(intent);
            FindPasswordActivity.this.finish();
        }
    };

    /**
     * Despite the field name, this is the no-phone failure listener; it closes the screen without
     * showing msg.
     */
    private ForgetPwdView.OnValidateNoPhoneFailListener mOnValidateAccountFailListener = new ForgetPwdView.OnValidateNoPhoneFailListener() {
        @Override
        public void OnValidateNoPhoneFail(String msg) {
            FindPasswordActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_find_password, null);

        mForgetPwdView = (ForgetPwdView) view.findViewById(R.id.forget_pwd_view);
        mForgetPwdView.setOnValidateAccountSuccessListener(mOnValidateAccountSuccessListener);
        mForgetPwdView.setOnValidateNoPhoneFailListener(mOnValidateAccountFailListener);

        return view;
    }

    @Override
    protected String getMidText() {
        return getResources().getString(R.string.find_password);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so finish() runs there whichever thread
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent event) {
        // MSG_FIND_PWD_FINISH closes this screen. All other values, and null, are ignored.
        if (event == null) {
            return;
        }

        if (event.msg == GlobalEvent.MSG_FIND_PWD_FINISH) {
            finish();
        }
    }
}
