/*
 * Lets the user change the login password either with the old password (mode 2, the starting mode)
 * or with an SMS code sent to a phone number (mode 1). onCreate binds the views, creates the
 * presenter and requests shop info, then hides the phone rows. setPhoneData and finishActivity are
 * the View-contract callbacks that fill in the phone and close the screen. All taps go through one
 * onClick switch: the mode toggle, the SMS-code button with its one-second countdown runnable, the
 * eye icons, and OK, which validates the form and calls the presenter's update method for the
 * current mode.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.presenter.UpdatePwConstract;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.presenter.UpdatePwPresenter;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.widget.commonui.dialog.ComDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdatePwActivity extends BaseTitleActivity implements View.OnClickListener, UpdatePwConstract.View {
    public static final String PW_UPDATE = "pw_update";
    /**
     * The caller receives this code in its own onActivityResult when the screen finishes.
     */
    public static final int REQUEST_CODE = 17;
    private View contentView;
    private UpdatePwPresenter presenter;
    private TextView tvModeLeft;
    private TextView tvModeRight;
    private View phoneNumLayout;
    private TextView phoneText;
    private EditText phoneEdit;
    private View vfCodeLayout;
    private EditText vfCodeEdit;
    private TextView getVfCodeText;
    private View oldPwLayout;
    private View oldPwView;
    private EditText oldPwEdit;
    private EditText newPwEdit;
    private EditText confirmPwEdit;
    private View okView;
    private ImageView confirmPwIcon;
    private ImageView oldPwIcon;
    private ImageView newPwIcon;
    private View phoneView;
    private View vfCodeView;
    private LinearLayout phoneTipLayout;

    /**
     * Login name from setPhoneData; a new password containing it is rejected, and null skips that
     * check.
     */
    private String userName;
    /**
     * True only once a phone number of at least 8 characters has been masked into the field;
     * switchMode uses it to hide the phone tip row.
     */
    private boolean phoneMasked;
    /**
     * 2 means old-password mode and 1 means phone/SMS mode; switchMode flips it and
     * attemptUpdatePassword picks its checks and presenter call from it.
     */
    private int mode = 2;

    /**
     * Seconds left before the SMS code can be requested again; the runnable counts it down and
     * resets it to 60.
     */
    private int countdown = 60;
    /**
     * Bound phone number. When it is empty, the number typed into phoneEdit is sent instead.
     */
    private String phoneNum ;
    private Handler handler = new Handler();
    /**
     * Set when a child screen returns RESULT_OK, so leaving this screen by back or title-bar left
     * also reports RESULT_OK.
     */
    private boolean bindChanged;

    public static void startUpdatePwActivity(Activity activity){
        activity.startActivityForResult(new Intent(activity,UpdatePwActivity.class),REQUEST_CODE);
    }
    @Override
    protected View createContentView() {
        contentView =  View.inflate(this, R.layout.activity_update_password, null);
        return contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initPresenter();
        // Runs after initViews, because the views it hides are looked up there.
        hidePhoneViews();
    }

    private void hidePhoneViews() {
        phoneNumLayout.setVisibility(View.GONE);
        vfCodeLayout.setVisibility(View.GONE);
        phoneView.setVisibility(View.GONE);
        phoneView.setVisibility(View.GONE);
        vfCodeView.setVisibility(View.GONE);
    }

    private void initPresenter() {
        presenter = new UpdatePwPresenter(this);
        presenter.getShopInfo(this);
    }

    private void initViews() {
        tvModeLeft = (TextView)contentView. findViewById(R.id.tv_change_mode_l);
        tvModeRight =  (TextView)contentView.findViewById(R.id.tv_change_mode_r);
        phoneNumLayout =  contentView.findViewById(R.id.ll_phone_num);
        phoneText = (TextView)contentView. findViewById(R.id.tv_phone);
        phoneEdit = (EditText)contentView. findViewById(R.id.eidt_phone);
        vfCodeLayout =  contentView.findViewById(R.id.ll_vf_code);
        vfCodeEdit = (EditText)contentView. findViewById(R.id.et_vf);
        getVfCodeText = (TextView)contentView. findViewById(R.id.tv_get_vfcode);
        oldPwLayout =  contentView.findViewById(R.id.ll_old_pw);
        oldPwView = contentView. findViewById(R.id.view_old_pw);
        oldPwEdit = (EditText)contentView. findViewById(R.id.et_old_pwd);
        newPwEdit = (EditText)contentView. findViewById(R.id.et_new_pwd);
        confirmPwEdit = (EditText)contentView. findViewById(R.id.et_confirm_pwd);
        okView =  contentView.findViewById(R.id.tv_ok);
        confirmPwIcon = (ImageView)contentView. findViewById(R.id.iv_confirm_pw);
        oldPwIcon = (ImageView)contentView. findViewById(R.id.iv_old_pw);
        newPwIcon = (ImageView)contentView. findViewById(R.id.iv_new_pw);
        phoneView =  contentView.findViewById(R.id.view_phone);
        vfCodeView =  contentView.findViewById(R.id.view_vfcode);
        phoneTipLayout = (LinearLayout)contentView. findViewById(R.id.ll_phone_tip);

        tvModeRight.setOnClickListener(this);
        getVfCodeText.setOnClickListener(this);
        okView.setOnClickListener(this);
        confirmPwIcon.setOnClickListener(this);
        oldPwIcon.setOnClickListener(this);
        newPwIcon.setOnClickListener(this);

        phoneNumLayout.setVisibility(View.GONE);
        vfCodeLayout.setVisibility(View.GONE);
    }

    /**
     * Takes the current mode rather than the target one: passing 2 switches to phone mode (1), and
     * any other value switches back to 2. Inputs are cleared first so half-typed values from one
     * mode are not submitted in the other.
     */
    private void switchMode(int mode) {
        clearInputs();
        if (mode == 2) {
            this.mode = 1;
            tvModeLeft.setText("手机验证修改");
            tvModeRight.setText("旧密码修改");
            oldPwLayout.setVisibility(View.GONE);
            oldPwView.setVisibility(View.GONE);

            phoneNumLayout.setVisibility(View.VISIBLE);
            vfCodeLayout.setVisibility(View.VISIBLE);
            phoneView.setVisibility(View.VISIBLE);
            // A masked number means a phone is already bound, so the tip row is shown only when no
            // phone could be masked.
            if (phoneMasked) {
                phoneTipLayout.setVisibility(View.GONE);
            }else {
                phoneTipLayout.setVisibility(View.VISIBLE);
            }

            vfCodeView.setVisibility(View.VISIBLE);
        } else {
            this.mode = 2;
            tvModeLeft.setText("旧密码修改");
            tvModeRight.setText("手机验证修改");
            oldPwLayout.setVisibility(View.VISIBLE);
            oldPwView.setVisibility(View.VISIBLE);

            phoneNumLayout.setVisibility(View.GONE);
            vfCodeLayout.setVisibility(View.GONE);
            phoneView.setVisibility(View.GONE);
            phoneTipLayout.setVisibility(View.GONE);

            vfCodeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_change_mode_r:
                switchMode(mode);
                break;

            case R.id.tv_get_vfcode:
                   // Comparing the label against the idle text means taps during the countdown do
                   // nothing, alongside setEnabled(false) below.
                   if ( getVfCodeText.getText().toString().equals("获取验证码")){
                       getVfCodeText.setText("60s后重新发送验证码");
                       getVfCodeText.setTextColor(getResources().getColor(R.color.gray_80000000));
                       // The first tick comes one second later and turns the label to "59 s…".
                       handler.postDelayed(runnable,1000);
                       // Uses the bound number if setPhoneData or a bind result supplied one,
                       // otherwise whatever the user typed.
                       presenter.getSmsCode(this, TextUtils.isEmpty(phoneNum)?phoneEdit.getText().toString():phoneNum);
                       getVfCodeText.setEnabled(false);
                   }

                break;
            case R.id.tv_ok:
                attemptUpdatePassword();
                break;
            case R.id.iv_confirm_pw:
                togglePasswordVisibility(confirmPwEdit,confirmPwIcon);
                break;
            case R.id.iv_new_pw:
                togglePasswordVisibility(newPwEdit,newPwIcon);
                break;
            case R.id.iv_old_pw:
                togglePasswordVisibility(oldPwEdit,oldPwIcon);
                break;
        }
    }

    private void showUnbindDialog() {
        ComDialog comDialog = new ComDialog(this);
        comDialog.setTitleText("提示");
        comDialog.getOkView().setText("去绑定");
        comDialog.getCancelView().setText("再想想");
        comDialog.getContentView().setText("您还未绑定手机号，请先绑定手机号");
        comDialog.setOkClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BindPhoneActivity.startBindPhoneActivity(UpdatePwActivity.this,"",1);
            }
        });
        comDialog.show();
    }

    /**
     * The checks run in order and the first failure shows its message and returns, so the user
     * sees one message per tap. Only the check that matches the mode applies: the code for mode 1,
     * the old password for mode 2.
     */
    private void attemptUpdatePassword() {
        if (mode == 1&&vfCodeEdit.getText().length() == 0 ){
            AlertMessage.show("验证码不能为空");
            return;
        }
        if (newPwEdit.getText().length() == 0 ){
            AlertMessage.show("新密码不能为空");
            return;
        }
        if (confirmPwEdit.getText().length() == 0 ){
            AlertMessage.show("确认密码不能为空");
            return;
        }
        if (mode == 2&&oldPwEdit.getText().length() == 0 ){
            AlertMessage.show("旧密码不能为空");
            return;
        }
        if (!newPwEdit.getText().toString().equals(confirmPwEdit.getText().toString())){
            AlertMessage.show("确认密码与新密码不一致");
            return;
        }
        // A plain substring test: with userName "shop01", "Shop01abc" passes, but "xshop01x9" is
        // rejected.
        if (userName != null&&newPwEdit.getText().toString().contains(userName)){
            AlertMessage.show("密码不允许包含用户名");
            return;
        }
        if (!isPasswordValid(newPwEdit.getText().toString())) {
            AlertMessage.show("密码须包含数字、大/小写字母、符号中至少2种，8-32位");
            return;
        }

        if (mode == 2) {
            presenter.updatePwByPw(this, oldPwEdit.getText().toString(), newPwEdit.getText().toString());

        } else {
            presenter.updatePwByPh(this, TextUtils.isEmpty(phoneNum)?phoneEdit.getText().toString():phoneNum, vfCodeEdit.getText().toString(), newPwEdit.getText().toString());
        }
    }

    /**
     * The whole string must be 8 to 32 characters and contain at least one digit and one ASCII
     * letter. For example, "abcd1234" matches, while "abcdefgh" (no digit) and "a1b2c3" (6
     * characters) fail.
     */
    private boolean isPasswordValid(String password) {
        Pattern p = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])(.{8,32})$");
        Matcher m = p.matcher(password);
        if (m.matches()) {
           return true;
        }
        return false;
    }

    private void togglePasswordVisibility(EditText editText,ImageView imageView) {
        // The transformation method is compared by identity with the shared singleton, so a masked
        // field switches to plain text with the show icon, and anything else goes back to masked.
        if (editText.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.pw_show);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.pw_hide);
        }
        // Moves the cursor to the end of the text after the transformation changes.
        editText.setSelection(editText.getText().length());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the countdown stops changing views once the activity is
        // destroyed.
        if (handler != null&&runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
    // Ticks the SMS code resend countdown once per second
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Drops any duplicate pending tick, so only one chain of ticks runs.
            handler.removeCallbacks(runnable);
            // Traced from 60: each tick lowers the count and reposts, down to "0 s". The next tick
            // sees 0, restores the idle label and colour, re-enables the button and resets the
            // count to 60, about 61 seconds after the tap.
            if (countdown>=1){
                countdown--;
               getVfCodeText.setText(countdown+" s"+"重新发送验证码 ");
                handler.postDelayed(runnable,1000);
            }else{
                countdown = 60;
                getVfCodeText.setText("获取验证码");
                getVfCodeText.setTextColor(getResources().getColor(2131100067));
                getVfCodeText.setEnabled(true);
            }
        }
    };
    @Override
    public void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("PW_UPDATE",1);
        // RESULT_OK goes to the caller, then reLogin runs before the screen finishes.
        setResult(RESULT_OK);
        LoginManager.getInstance().reLogin("UpdatePwA");
        finish();


    }

    @Override
    public void setPhoneData(String phoneNum, String logName) {
        this.phoneNum= phoneNum;
        this.userName= logName;
        if (TextUtils.isEmpty(this.phoneNum)) {
            phoneMasked = false;
            phoneText.setTextColor(getResources().getColor(2131100054));
            phoneEdit.setTextColor(getResources().getColor(2131100054));
        } else {
            if (this.phoneNum.length()>=8){
                phoneMasked = true;
                phoneEdit.setText(this.phoneNum.substring(0,3) + "****"+this.phoneNum.substring(7,this.phoneNum.length()));
                phoneEdit.setEnabled(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Reports a bind change to the caller even though the password was not updated.
        if (bindChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onLeftClick() {
        if (bindChanged) {
            setResult(RESULT_OK);
        }
        super.onLeftClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from a child screen, such as the bind-phone screen, counts as a bind
        // change regardless of request code.
        if (resultCode == RESULT_OK) {
            bindChanged = true;
            SharedPrefManager manager = new SharedPrefManager(this);
            // Reads the bound phone number stored under "user_binding_phone_num"; an empty value
            // leaves the current phone field as it is.
            String password = manager.getString("user_binding_phone_num", "");
            if (!TextUtils.isEmpty(password)){
                phoneNum = password;
                // Uses the same 3-digit prefix, "****" and tail-from-index-7 mask as setPhoneData,
                // and locks the field against editing.
                phoneEdit.setText(phoneNum.substring(0,3) + "****"+phoneNum.substring(7,phoneNum.length()));
                phoneEdit.setEnabled(false);
            }
        }
    }

    @Override
    protected String getMidText() {
        return "";
    }

    /**
     * The old password and SMS code fields are cleared as well, even when hidden, so stale values
     * cannot pass the mode checks later.
     */
    private void clearInputs() {
        newPwEdit.getText().clear();
        oldPwEdit.getText().clear();
        confirmPwEdit.getText().clear();
        vfCodeEdit.getText().clear();
    }
}
