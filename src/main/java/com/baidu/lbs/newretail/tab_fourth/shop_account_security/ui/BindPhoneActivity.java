/*
 * Binds a phone number to the account, or replaces an already bound one, driving the network steps
 * through a presenter and taking a typed verification code from a code layout. The caller's extra
 * decides the mode: no number means bind, where an 11-character number is checked and confirmed,
 * refreshView shows the code entry, and a completed code calls bindPhone. Change mode sends a code
 * to the current number; the first completed code calls unbindPhone and stores that pair, and
 * after showEditText switches back to number entry the next code calls reBindPhone with both
 * pairs. A static handler runs one shared runnable whose flags and time counter decide whether it
 * focuses input, shows the keyboard or ticks the countdown.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_account_security.ui;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.presenter.BindPhoneConstract$View;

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

import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.presenter.BindPhoneConstract;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.presenter.BindPhonePresenter;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.widget.verification.VerificationCodeLayout;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;

public class BindPhoneActivity extends BaseTitleActivity implements TextWatcher, View.OnClickListener,
        BindPhoneConstract$View, VerificationCodeLayout.PwdChangeListener {
    /**
     * Intent extra key used both for the incoming current number and for the new number returned
     * by finishActivity.
     */
    private static final String PHONE_NUM = "phone_num";
    private String phoneNum;
    private TextView tv_pnhone_num;
    private TextView tv_msg_sended;
    private TextView tv_next;
    TextView tv_countdown;
    TextView tv_resend;
    private ImageView iv_delete;
    EditText et_input;
    private TextView tv_binded_num;
    private View view;
    private boolean isToBind;
    VerificationCodeLayout vf_layout;
    private BindPhonePresenter presenter;
    /**
     * Static, so it outlives any one activity; only the single runnable field is ever posted to
     * it.
     */
    static Handler handler = new Handler();
    boolean stopCount;
    boolean isFirstin;
    private View vertical_line;
    boolean isPostForFoucs;
    private boolean canSetResult;
    boolean isCountDownFin;
    private String currentPhone;
    private String prePhoneNum;
    private String preVcode;
    /**
     * Seconds left in the countdown; 60 marks the start of a round and 0 marks its end, as read by
     * the runnable.
     */
    int time = 60;

    /**
     * Passing a null or empty number opens bind mode, since getExtra treats an empty extra as
     * nothing bound.
     */
    public static void startBindPhoneActivity(Activity activity, String phoneNum, int requestCode) {
        Intent intent1 = new Intent(activity, BindPhoneActivity.class);
        intent1.putExtra(PHONE_NUM, phoneNum);
        activity.startActivityForResult(intent1, requestCode);
    }

    @Override
    public View createContentView() {
        view = View.inflate(this, R.layout.activity_binding_phone, null);
        return view;

    }

    @Override
    public String getMidText() {
        // getExtra is only called here, so phoneNum and isToBind, which initView reads, are set
        // only if the title text is requested before initView runs.
        getExtra();
        if (TextUtils.isEmpty(phoneNum)) {
            return "绑定手机";
        } else {
            return "修改手机号";
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView needs view from createContentView and the mode flags; the presenter is created
        // afterwards, which is fine because nothing in initView calls it.
        initView();
        initData();
    }

    private void initData() {
        presenter = new BindPhonePresenter(this);
    }

    private void initView() {
        tv_pnhone_num = (TextView) view.findViewById(R.id.tv_phone_num);
        tv_msg_sended = (TextView) view.findViewById(R.id.tv_msg_send);
        tv_next = (TextView) view.findViewById(R.id.tv_next);
        tv_countdown = (TextView) view.findViewById(R.id.tv_countdown);
        tv_resend = (TextView) view.findViewById(R.id.tv_resend);
        iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        et_input = (EditText) view.findViewById(R.id.et_phone_input);
        vertical_line = view.findViewById(R.id.v_ver_line);
        vf_layout = (VerificationCodeLayout) view.findViewById(R.id.verificationCodeLayout);
        tv_binded_num = (TextView) view.findViewById(R.id.tv_binding_num);
        et_input.setOnClickListener(this);
        vf_layout.setPwdChangeListener(this);
        et_input.addTextChangedListener(this);
        tv_next.setOnClickListener(this);
        tv_resend.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        if (isToBind) {
            et_input.setHint("请输入要绑定的手机号");
            et_input.setVisibility(View.VISIBLE);
            vertical_line.setVisibility(View.VISIBLE);
            tv_next.setEnabled(false);
            // Makes the first run of the runnable, 100 ms later, show the soft keyboard instead of
            // counting down.
            isFirstin = true;
            handler.postDelayed(runnable, 100);
        } else {
            tv_binded_num.setVisibility(View.VISIBLE);
            tv_next.setText("修改手机号");
            tv_pnhone_num.setText("绑定手机");
            // Masks the middle digits, e.g. "13812345678" becomes "138****5678"; the number must
            // have at least 7 characters or substring throws.
            tv_binded_num.setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length()));
            tv_next.setEnabled(true);
        }
    }

    private void getExtra() {
        phoneNum = getIntent().getStringExtra(PHONE_NUM);
        if (TextUtils.isEmpty(phoneNum)) {
            isToBind = true;
        } else {
            isToBind = false;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (et_input.getText().length() > 0) {
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_delete.setVisibility(View.GONE);
        }

        // Next is enabled only at exactly 11 characters; no other format check happens here.
        if (et_input.getText().length() == 11) {
            tv_next.setEnabled(true);
        } else {
            tv_next.setEnabled(false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                stopCount = false;
                isCountDownFin = false;
                // The bind path is taken in bind mode or after showEditText set the confirm label;
                // otherwise, in change mode, the button requests a code for the current number.
                if (isToBind || tv_next.getText().toString().equals("确定")) {
                    currentPhone = et_input.getText().toString();
                    // After the unbind step prePhoneNum holds the old number, so entering it again
                    // as the new one is rejected locally.
                    if (prePhoneNum != null && currentPhone.equals(prePhoneNum)) {
                        AlertMessage.show("请勿输入当前绑定的手机号");
                        return;
                    }
                    presenter.confirmPhoneStatus(currentPhone);
                } else {
                    currentPhone = phoneNum;
                    presenter.requestVerificationCode(currentPhone, true);
                }
                break;
            case R.id.tv_resend:
                // By the time resend is visible the runnable has reset time to 60, so the first
                // tick after this post calls requestLocalRequest and shows 59.
                tv_resend.setVisibility(View.GONE);
                presenter.requestVerificationCode(currentPhone, false);
                tv_countdown.setText("已经发送验证码 60s");
                handler.postDelayed(runnable, 1000);
                break;
            case R.id.iv_delete:
                et_input.getText().clear();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued runs so the shared static handler does not touch this activity's views
        // after destroy.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void refreshView(boolean isOk) {
        // Only success changes the screen; false leaves the number entry as it is.
        if (isOk) {
            et_input.clearFocus();
            et_input.getText().clear();
            tv_next.setVisibility(View.GONE);
            et_input.setVisibility(View.GONE);
            iv_delete.setVisibility(View.GONE);
            vertical_line.setVisibility(View.GONE);
            tv_pnhone_num.setText(currentPhone);
            tv_binded_num.setVisibility(View.GONE);
            tv_msg_sended.setVisibility(View.VISIBLE);
            tv_countdown.setVisibility(View.VISIBLE);
            vf_layout.setVisibility(View.VISIBLE);
            vf_layout.setMonitorClipboard(true);
            // Starts the countdown: with isFirstin and isPostForFoucs already false, the first run
            // sees time at 60.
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
    public void bindSuccess(String msg) {
        AlertMessage.show(msg);
        // Keeps the resend prompt hidden if a pending countdown still reaches zero, since
        // stopCount is not set here.
        isCountDownFin = true;
        // From now on back and the title's left button return RESULT_OK to the caller.
        canSetResult = true;
        SharedPrefManager.saveString("user_binding_phone_num", currentPhone);
        phoneNum = currentPhone;
        isToBind = false;
        tv_binded_num.setVisibility(View.VISIBLE);
        tv_next.setText("修改手机号");
        tv_pnhone_num.setText("绑定手机");
        tv_binded_num.setText(currentPhone.substring(0, 3) + "****" + currentPhone.substring(7, currentPhone.length()));
        vf_layout.setVisibility(View.GONE);
        tv_countdown.setVisibility(View.GONE);
        tv_msg_sended.setVisibility(View.GONE);
        tv_next.setEnabled(true);
        tv_next.setVisibility(View.VISIBLE);
        tv_next.setText("修改手机号");
        dismissInputMethod();
    }

    @Override
    public void bindFail() {

    }

    @Override
    public void unbinFail() {
        // Clearing the stored pair makes the next completed code go through unbindPhone again
        // rather than reBindPhone.
        preVcode = "";
        prePhoneNum = "";
    }

    @Override
    public void reBindFail() {

    }

    @Override
    public void requestVerificationCodeFail() {
        // Restores the masked current number only while the button still carries the change-mode
        // label.
        if (tv_next.getText().toString().equals("修改手机号")) {
            tv_binded_num.setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length()));
        }
    }


    @Override
    public void onChange(String pwd) {

    }

    @Override
    public void onNull() {

    }

    @Override
    public void onFinished(String vcode) {
        if (isToBind) {
            presenter.bindPhone(currentPhone, vcode);
        } else {
            // The first completed code in change mode proves the old number; both values are kept
            // for the later rebind request.
            if (TextUtils.isEmpty(prePhoneNum) && TextUtils.isEmpty(preVcode)) {
                preVcode = vcode;
                prePhoneNum = currentPhone;
                presenter.unbindPhone(currentPhone, vcode);
            } else {
                // Second stage: old number and its code plus the new number and its code go in one
                // request.
                presenter.reBindPhone(prePhoneNum, preVcode, currentPhone, vcode);
            }

        }

    }

    @Override
    public void finishActivity(String msg) {
        AlertMessage.show(msg);
        Intent intent = new Intent();
        // Returns the new number under the same key the caller used to pass the old one.
        intent.putExtra(PHONE_NUM, currentPhone);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void showEditText() {
        // Posting the same runnable with isPostForFoucs set means whichever queued copy runs
        // first, this one or a pending countdown tick, takes the focus branch and removes the
        // others, which ends the countdown chain.
        time = 60;
        stopCount = true;
        tv_pnhone_num.setText("+86");
        vf_layout.removeAllPwd();
        vf_layout.setVisibility(View.GONE);
        vf_layout.setMonitorClipboard(false);
        isPostForFoucs = true;
        handler.postDelayed(runnable, 200);
        et_input.requestFocus();
        tv_next.setText("确定");
        mTitle.setMidText("绑定手机号");
        tv_next.setEnabled(false);
        tv_next.setVisibility(View.VISIBLE);
        et_input.setVisibility(View.VISIBLE);
        vertical_line.setVisibility(View.VISIBLE);
        tv_binded_num.setVisibility(View.GONE);
        tv_resend.setVisibility(View.GONE);
        tv_msg_sended.setVisibility(View.GONE);
        tv_countdown.setVisibility(View.GONE);
        tv_binded_num.setVisibility(View.GONE);
    }

    @Override
    public void cleanVcode() {
        vf_layout.removeAllPwd();
    }

    // Handles delayed input focus, the first soft keyboard display and the resend countdown.
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Drops other queued copies, since refreshView, resend and showEditText all post this
            // same runnable and only one chain may run.
            handler.removeCallbacks(runnable);
            if (isPostForFoucs) {
                et_input.requestFocus();
                et_input.setFocusableInTouchMode(true);
                et_input.setFocusable(true);
                isPostForFoucs = false;
            } else {
                if (isFirstin) {
                    isFirstin = false;
                    showInputMethod();
                } else {
                    // At zero, time is reset to 60 so a resend starts a fresh round, and the
                    // prompt appears unless a bind already succeeded.
                    if (time == 0) {
                        time = 60;
                        if (!isCountDownFin) {
                            tv_countdown.setText("未收到验证码短信？ ");
                            tv_resend.setText("重新获取验证码");
                            tv_resend.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Only the first tick of a round asks the code layout for its local
                        // request.
                        if (time == 60) {
                            vf_layout.requestLocalRequest();
                        }
                        // Pre-decrement: a round shows 59 down to 0, and the tick after that,
                        // about 61 s from the start, hits the zero branch.
                        tv_countdown.setText("已发送验证码 " + (--time) + " s");
                        // stopCount is set by showEditText and cleared by the next button, so the
                        // chain stops after this tick without rescheduling.
                        if (!stopCount) {
                            handler.postDelayed(runnable, 1000);
                        }
                    }
                }
            }
        }
    };




    @Override
    public void onBackPressed() {
        // Without a successful bind, finishing leaves the result at the activity default; with
        // one, RESULT_OK carries no data, unlike finishActivity.
        if (canSetResult) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onLeftClick() {
        if (canSetResult) {
            setResult(RESULT_OK);
        }
        super.onLeftClick();
    }

    final void showInputMethod() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // SHOW_IMPLICIT asks for the keyboard as a non-explicit request, which the system may
            // ignore.
            inputManager.showSoftInput(et_input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void dismissInputMethod() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // HIDE_NOT_ALWAYS hides the keyboard unless the user opened it explicitly.
            inputManager.hideSoftInputFromWindow(et_input.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
