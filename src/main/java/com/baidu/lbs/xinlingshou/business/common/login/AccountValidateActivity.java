/*
 * Runs the SMS identity check that comes before a password change, in one of two modes chosen by
 * the integer "type" extra. createContentView binds the AccountValidateView and then calls
 * initData and initAction in that order, because initAction branches on the mType that initData
 * reads. Mode 1 passes the weak-pass token to the view, requests an SMS and, once the code checks
 * out, opens ModifyPasswordActivity. Mode 2 passes the account name, requests a password-retrieval
 * SMS and opens ResetPasswordActivity. Pause and resume are forwarded to the view.
 */
package com.baidu.lbs.xinlingshou.business.common.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.valravel.ebai.login.behavior.OnValidateResetSmsSuccessListener;
import com.valravel.ebai.login.behavior.OnValidateSimpleSmsSuccessListener;
import com.valravel.ebai.login.widget.AccountValidateView;
import com.valravel.ebai.util.DeviceUtils;

public class AccountValidateActivity extends BaseTitleActivity {
    private AccountValidateView mAccountValidateView;

    private int mType;

    private String token = "";

    private String username = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        token = intent.getStringExtra("phone");
        username = intent.getStringExtra("account");
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_account_validate, null);
        mAccountValidateView = (AccountValidateView) view.findViewById(R.id.account_validate_view);
        initData();
        initAction();

        return view;
    }

    @Override
    protected void onLeftClick() {
        // Back does not simply pop: it opens a fresh FindPasswordActivity, because that screen
        // finishes itself when it hands off to this one.
        Intent intent = new Intent(this, FindPasswordActivity.class);
        startActivity(intent);
        DeviceUtils.hideInputMethod(mTitle);
        finish();
    }

    /**
     * 初始化数据信息
     */
    private void initData() {
        if (null != getIntent()) {
            String token = getIntent().getStringExtra("weak_pass_token");
            String account = getIntent().getStringExtra("account");
            String phone = getIntent().getStringExtra("phone");
            // Without a "type" extra this defaults to 1, while FindPasswordActivity sends 2. The
            // phone is displayed in both modes, but only one of token or account reaches the view.
            mType = getIntent().getIntExtra("type", 1);
            mAccountValidateView.setType(mType);
            mAccountValidateView.setDisplayPhone(phone);
            if (mType == 1) {
                mAccountValidateView.setToken(token);
            } else if (mType == 2) {
                mAccountValidateView.setAccount(account);
            }
        }
    }

    /**
     * 初始化事件
     */
    private void initAction() {
        // For a type other than 1 or 2 no listener is set and no SMS is requested, so the screen
        // stays idle.
        if (mType == 1) {
            mAccountValidateView
                    .setOnValidateSimpleSmsSuccessListener(new OnValidateSimpleSmsSuccessListener() {
                        @Override
                        public void onValidateSimpleSmsSuccess(String token, String vcode) {
                            Intent intent = new Intent(AccountValidateActivity.this,
                                    ModifyPasswordActivity.class);
                            // ModifyPasswordActivity reads these two extras in its onCreate under
                            // the same keys.
                            intent.putExtra("weak_pass_token", token);
                            intent.putExtra("vcode", vcode);
                            startActivity(intent);
                            AccountValidateActivity.this.finish();
                        }

                    });
            // The SMS request is sent right after the listener is set, while the content view is
            // still being built.
            mAccountValidateView.getAccountSimpleValidateSms();
        } else if (mType == 2) {
            mAccountValidateView
                    .setOnValidateResetSmsSuccessListener(new OnValidateResetSmsSuccessListener() {
                        @Override
                        public void onValidateResetSmsSuccess(String token) {
                            Intent intent = new Intent(AccountValidateActivity.this,
                                    ResetPasswordActivity.class);
                            // ResetPasswordActivity reads this through its TOKEN constant, which
                            // is the same string.
                            intent.putExtra("token", token);
                            startActivity(intent);
                            AccountValidateActivity.this.finish();
                        }
                    });
            mAccountValidateView.getRetrievePwdSms();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAccountValidateView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAccountValidateView.onResume();
    }

    @Override
    protected String getMidText() {
        return "安全验证";
    }
}
