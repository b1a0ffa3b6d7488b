/*
 * Lets a shop account bind a phone number or replace its bound one, verified by SMS codes sent
 * through BindPhonePresenter. The "phone_num" intent extra picks the mode: empty starts a new
 * binding with a number field, non-empty shows the masked bound number and a change button. The
 * next button asks the presenter to check the number or send a code, and refreshView(true) then
 * shows the code layout and starts the countdown. A finished code goes to onFinished, which binds,
 * unbinds the old number or rebinds to the new one. One Handler runnable serves focus, keyboard
 * and countdown work, chosen by flags.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.presenter.BindPhoneConstract;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.presenter.BindPhonePresenter;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.ShopInfoMo;
import com.baidu.lbs.xinlingshou.rn.modules.Screen;
import com.baidu.lbs.xinlingshou.widget.verification.VerificationCodeLayout;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.util.AlertMessage;

import java.util.Map;

public class BindPhoneActivity extends BaseTitleActivity implements TextWatcher, View.OnClickListener,
        BindPhoneConstract.View, VerificationCodeLayout.PwdChangeListener {
    private TextView sentTipText;
    private TextView phoneNumText;
    private TextView countdownText;
    private View dividerLine;
    private TextView resendText;
    private EditText phoneInput;
    private ImageView clearButton;
    private TextView nextText;
    private View contentView;
    private static final String phoneNumKey = "phone_num";
    private final static String PHONE_BINDING_NUM = "user_binding_phone_num";
    private String phoneNum;
    /**
     * Seconds left in the resend countdown; 60 means a countdown is not running, so the next
     * countdown run starts a fresh one.
     */
    private int countdownSeconds = 60;
    private BindPhonePresenter presenter;
    private boolean isNewBinding;
    private String inputPhone;
    /**
     * Type of code request for resends: 1 for a new binding, 2 for changing a bound number.
     */
    private int pageType;
    /**
     * Old number and its code from the unbind step; they stay empty until the first code in change
     * mode is finished, and onFinished uses that to choose unbind or rebind.
     */
    private String oldPhone;
    private String verifyCode;
    private Handler handler = new Handler();
    /**
     * Set by showEditText so that an active countdown stops posting itself; tv_next clears it
     * again.
     */
    private boolean countdownPaused;
    private boolean focusRequested;
    private boolean showKeyboardPending;
    private boolean bindFinished;
    private SharedPrefManager sharedPrefManager;
    private TextView boundPhoneText;
    private VerificationCodeLayout codeLayout;
    /**
     * Handles every delayed task on the shared handler, checking in a fixed order: pending focus,
     * then pending keyboard, then the countdown. A focus or keyboard run does not post itself
     * again, so any countdown left running ends there.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Drops any other queued posts of this runnable, so resend, refreshView and
            // showEditText posts cannot start two countdown chains at once.
            handler.removeCallbacks(runnable);
            if (focusRequested) {
                phoneInput.requestFocus();
                phoneInput.setFocusableInTouchMode(true);
                phoneInput.setFocusable(true);
                focusRequested = false;
            } else if (showKeyboardPending) {
                showKeyboardPending = false;
                showSoftInput();
            } else if (countdownSeconds == 0) {
                countdownSeconds = 60;
                if (!bindFinished) {
                    countdownText.setText("未收到验证码短信？ ");
                    resendText.setText("重新获取验证码");
                    // The resend link shows only while the code layout has hidden the next button.
                    if (View.GONE == nextText.getVisibility()) {
                        resendText.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // At 60 this is the first tick, so the code layout is asked for its local request
                // once per countdown; the decrement that follows shows 59 first and ends at 0,
                // which the next run treats as the end.
                if (countdownSeconds == 60) {
                    codeLayout.requestLocalRequest();
                }
                countdownText.setText("已发送验证码 " + (--countdownSeconds) + " s");
                if (!countdownPaused) {
                    handler.postDelayed(runnable, 1000);
                }
            }
        }
    };

    /**
     * Opens the screen for a result; an empty phoneText gives the new-binding mode.
     */
    public static void startBindPhoneActivity(Activity context, String phoneText, int requestCode) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(phoneNumKey, phoneText);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View createContentView() {
        contentView = View.inflate(this, R.layout.activity_bind_phone, null);
        return contentView;
    }

    @Override
    protected String getMidText() {
        // readIntentPhone runs only from here, so phoneNum and isNewBinding are set only after the
        // title text has been requested; initViews depends on that.
        readIntentPhone();
        return TextUtils.isEmpty(phoneNum) ? "绑定手机" : "修改手机号";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the views before the presenter exists, so the first view callbacks come only
        // after initPresenter.
        initViews();
        sharedPrefManager = new SharedPrefManager(this);
        initPresenter();
    }

    private void initPresenter() {
        presenter =new BindPhonePresenter(this);
    }

    private void initViews() {
        phoneNumText = (TextView) contentView.findViewById(R.id.tv_pnhone_num);
        sentTipText = (TextView) contentView.findViewById(R.id.tv_msg_sended);
        nextText = (TextView) contentView.findViewById(R.id.tv_next);
        countdownText = (TextView) contentView.findViewById(R.id.tv_countdown);
        resendText = (TextView) contentView.findViewById(R.id.tv_resend);
        clearButton = (ImageView) contentView.findViewById(R.id.iv_clear_phone);
        phoneInput = (EditText) contentView.findViewById(R.id.et_input);
        dividerLine = contentView.findViewById(R.id.vertical_line);
        codeLayout = (VerificationCodeLayout) contentView.findViewById(R.id.vf_layout);
        boundPhoneText = (TextView) contentView.findViewById(R.id.tv_binded_num);
        phoneInput.setOnClickListener(this);
        codeLayout.setPwdChangeListener(this);
        phoneInput.addTextChangedListener(this);
        nextText.setOnClickListener(this);
        resendText.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // New binding: number field and keyboard, next disabled until afterTextChanged sees 11
        // digits; the keyboard is shown 100 ms later by the runnable.
        if (isNewBinding) {
            //新绑定
            phoneInput.setHint("请输入要绑定的手机号");
            phoneInput.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            pageType = 1;
            nextText.setEnabled(false);
            showKeyboardPending = true;
            handler.postDelayed(runnable, 100);
        } else {
            boundPhoneText.setVisibility(View.VISIBLE);
            nextText.setText("修改手机号");
            phoneNumText.setText("绑定手机");
            pageType = 2;
            // Masks the middle digits, e.g. "13812345678" becomes "138****5678"; phoneNum needs at
            // least seven characters.
            boundPhoneText.setText(phoneNum.substring(0, 3) + "****"
                    + phoneNum.substring(7, phoneNum.length()));
            nextText.setEnabled(true);
        }
    }

    private void readIntentPhone() {
        phoneNum = getIntent().getStringExtra(phoneNumKey);
        if (TextUtils.isEmpty(phoneNum)) {
            isNewBinding = true;
        } else {
            isNewBinding = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (phoneInput.getText().length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
        // The next button is enabled only at exactly 11 characters.
        if (phoneInput.getText().length() == 11) {
            nextText.setEnabled(true);
        } else {
            nextText.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_resend:
                resendText.setVisibility(View.GONE);
                // Resends for the number last chosen in inputPhone; with countdownSeconds back at
                // 60, the run one second later starts the countdown again.
                presenter.requestVerificationCode(this, pageType, inputPhone, false);
                countdownText.setText("已经发送验证码 " + 60 + "s");
                handler.postDelayed(runnable, 1000);
                break;
            case R.id.iv_clear_phone:
                phoneInput.getText().clear();
                break;
            case R.id.tv_next:
                countdownPaused = false;
                bindFinished = false;
                // "确定" is set by showEditText, so this branch also covers the new number in a
                // change. Other clicks in change mode send a code to the current bound number
                // first.
                if (isNewBinding || nextText.getText().toString().equals("确定")) {
                    inputPhone = phoneInput.getText().toString();
                    // oldPhone is the number verified by the unbind step; the new number must
                    // differ from it.
                    if ((oldPhone != null) && inputPhone.equals(oldPhone)) {
                        AlertMessage.show("请勿输入当前绑定的手机号");
                        return;
                    }
                    presenter.confirmPhoneStatus(this, inputPhone);
                } else {
                    inputPhone = phoneNum;
                    presenter.requestVerificationCode(this, 2, inputPhone, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops queued runs so that none touches views after the activity is destroyed.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        codeLayout.onDestroy();
    }


    /**
     * 验证码请求成功后显示验证码输入
     */
    @Override
    public void refreshView(boolean isSuccess) {
        if (isSuccess) {
            phoneInput.clearFocus();
            phoneInput.getText().clear();
            nextText.setVisibility(View.GONE);
            phoneInput.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
            phoneNumText.setText(inputPhone);
            boundPhoneText.setVisibility(View.GONE);
            sentTipText.setVisibility(View.VISIBLE);
            countdownText.setVisibility(View.VISIBLE);
            codeLayout.setVisibility(View.VISIBLE);
            codeLayout.setMonitorClipboard(true);
            // Switches the screen to code entry and starts the countdown half a second later.
            handler.postDelayed(runnable, 500);
        }
    }

    @Override
    public void showlocalLoading() {
        showLoading();
    }

    @Override
    public void dismissLoading() {
        hideLoading();
    }

    @Override
    public void bindSuccess(String phone, String msg) {
        // Marks the account as bound, so a later click on "修改手机号" goes through the change path.
        isNewBinding = false;
        this.phoneNum = phone;
        ShopInfoMo shopInfoMo = ShopInfoNewManager.getInstance().getShopAccountInfo();
        if (shopInfoMo != null) {
            shopInfoMo.setUserPhone(phone);
        }
        AlertMessage.show(msg);
        bindFinished = true;
        handler.removeCallbacks(runnable);
        countdownSeconds = 60;
        // Read by finishWithResult to return status 1 when the user leaves.
        bindSucceeded = true;
        // Stores the confirmed number under PHONE_BINDING_NUM and shows it masked, e.g.
        // "13912345678" as "139****5678".
        sharedPrefManager.putString(PHONE_BINDING_NUM, inputPhone);
        boundPhoneText.setVisibility(View.VISIBLE);
        phoneNumText.setText("绑定手机");
        boundPhoneText.setText(inputPhone.substring(0, 3) + "****"
                + inputPhone.substring(7, inputPhone.length()));
        codeLayout.setVisibility(View.GONE);
        countdownText.setVisibility(View.GONE);
        sentTipText.setVisibility(View.GONE);
        nextText.setEnabled(true);
        nextText.setVisibility(View.VISIBLE);
        nextText.setText("修改手机号");
        hideSoftInput();
    }

    @Override
    public void onFinished(String code) {
        // In change mode the first finished code (oldPhone and verifyCode both empty) verifies the
        // old number and is saved; each later one is sent with that saved pair to rebind.
        if (isNewBinding) {
            presenter.bindPhone(this, inputPhone, code);
        } else {
            if (TextUtils.isEmpty(oldPhone) && TextUtils.isEmpty(verifyCode)) {
                verifyCode = code;
                oldPhone = inputPhone;
                presenter.unbindPhone(this, oldPhone, code);
            } else {
                presenter.reBindPhone(this, oldPhone, verifyCode, inputPhone, code);
            }
        }
    }

    @Override
    public void finishActivity(String message) {
        AlertMessage.show(message);
        Intent intent = new Intent();
        // Same key as phoneNumKey, so the caller reads the new number under "phone_num".
        intent.putExtra("phone_num", inputPhone);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showEditText() {
        // Second step of a change: resets and pauses the countdown, clears the code, and goes back
        // to number entry; focus is given by the runnable 200 ms later.
        countdownSeconds = 60;
        countdownPaused = true;
        phoneNumText.setText("+86");
        codeLayout.removeAllPwd();
        codeLayout.setVisibility(View.GONE);
        codeLayout.setMonitorClipboard(false);
        focusRequested = true;
        handler.postDelayed(runnable, 200);
        phoneInput.requestFocus();
        // This label routes the next click to the confirm path in onClick.
        nextText.setText("确定");
        mTitle.setMidText("绑定手机号");
        nextText.setEnabled(false);
        nextText.setVisibility(View.VISIBLE);
        phoneInput.setVisibility(View.VISIBLE);
        dividerLine.setVisibility(View.VISIBLE);
        boundPhoneText.setVisibility(View.GONE);
        resendText.setVisibility(View.GONE);
        sentTipText.setVisibility(View.GONE);
        countdownText.setVisibility(View.GONE);
        boundPhoneText.setVisibility(View.GONE);
    }

    @Override
    public void cleanVcode() {
        codeLayout.removeAllPwd();
    }

    @Override
    public void bindFail() {

    }

    @Override
    public void unbinFail() {
        // Empty strings count as empty in onFinished, so the next finished code retries the unbind
        // step.
        verifyCode = "";
        oldPhone = "";
    }

    @Override
    public void reBindFail() {

    }

    @Override
    public void requestVerificationCodeFail() {
        // Still at the first change step, so the masked bound number is set again.
        if (nextText.getText().toString().equals("修改手机号")) {
            boundPhoneText.setText(phoneNum.substring(0, 3) + "****"
                    + phoneNum.substring(7, phoneNum.length()));
        }
    }

    @Override
    public void onChange(String s) {

    }

    @Override
    public void onNull() {

    }

    private boolean bindSucceeded;

    private void finishWithResult() {
        Intent intent = new Intent();
        // Status 1 only after bindSuccess in this session, otherwise 0, always with RESULT_OK.
        if (bindSucceeded) {
            intent.putExtra("status", 1);
        } else {
            intent.putExtra("status", 0);
        }
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        // Sets the result before finish so the caller receives it.
        finishWithResult();
        finish();
    }

    @Override
    protected void onLeftClick() {
        finishWithResult();
        super.onLeftClick();
    }

    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(phoneInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(phoneInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * rn跳转
     */
    @Screen.IntentBuilder
    public static Intent fromReactNative(Context context, Map<String, Object> params) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        // The "phone" param must be a String; a missing key leaves the extra null, which opens the
        // new-binding mode.
        intent.putExtra("phone_num", (String) params.get("phone"));
        return intent;
    }

}
