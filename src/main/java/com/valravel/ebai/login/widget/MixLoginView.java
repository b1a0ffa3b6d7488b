/*
 * Builds a login form that switches between three modes set by a LoginSetting: password plus image
 * captcha, SMS code, or password plus SMS code. It checks the inputs and sends the matching login
 * request through NetworkInterface. The constructor inflates the layout, then runs initView,
 * initAction, initStyle and updateLoginSetting in that order, so the views exist before listeners
 * and styles touch them. Text watchers and the protocol checkbox re-run checkLoginCondition(false)
 * to keep the login button's enabled state current. A login click runs the same checks with toasts
 * and, if they pass, the network login, whose results go to the listeners the host sets. The host
 * must forward onResume and onPause so the SMS countdown and keyboard scrolling start and stop
 * with the screen.
 */
package com.valravel.ebai.login.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valravel.ebai.login.R;
import com.valravel.ebai.login.behavior.OnCountDownFinishListener;
import com.valravel.ebai.login.behavior.OnLoginSuccessListener;
import com.valravel.ebai.login.behavior.OnProtocolClickListener;
import com.valravel.ebai.login.behavior.OnRegisteredShopListener;
import com.valravel.ebai.login.behavior.OnWeakPwdListener;
import com.valravel.ebai.login.behavior.OnWeakPwdWithPhoneListener;
import com.valravel.ebai.login.behavior.SoftKeyBoardListener;
import com.baidu.waimai.pass.ui.PassUIManager;
import com.valravel.ebai.login.model.LoginPassMode;
import com.valravel.ebai.login.model.LoginSetting;
import com.valravel.ebai.login.model.LoginType;
import com.valravel.ebai.login.model.PassAccount;
import com.valravel.ebai.login.net.NetworkInterface;
import com.valravel.ebai.login.net.callback.CaptchaCallback;
import com.valravel.ebai.login.net.callback.CaptchaTokenCallback;
import com.valravel.ebai.login.net.callback.LoginCallback;
import com.valravel.ebai.login.net.callback.SmsCodeCallback;
import com.valravel.ebai.login.utils.PassUtils;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.widget.commonui.dialog.DialogManager;
import com.valravel.ebai.widget.commonui.dialog.LoadingDialogUtil;

import java.io.IOException;

import okhttp3.Call;

/**
 * 混合登录
 */
public class MixLoginView extends LinearLayout implements View.OnClickListener {
    // 改变的高度
    private static final int CHANGE_SIZE = 100;

    /**
     * Context passed to the constructor; used for inflation, toasts, dialogs, loading dialogs and
     * starting the forget-password activity.
     */
    private Context mContext;

    private EditText mEtUsername;
    private EditText mEtPassword;
    private EditText mEtCaptcha;
    private ImageView mIvCaptcha;
    private Button mBtnLogin;
    private TextView mTvForgetPwd;
    private RelativeLayout mRlVCaptcha;
    private LinearLayout mSmsCodeLin;
    private TextView mTvRegister;
    private EditText mEtSmsCode;
    private CountDownButton mBtnSendSms;
    private RelativeLayout mRlControlLink;

    private RelativeLayout mRlOther;// 语音广播&用户协议
    private TextView mTvProtocol;
    private ImageView mIvProtocol;
    private TextView mTvVoiceCode;
    private LinearLayout mLlVoiceCode;// 语音广播
    private LinearLayout mLlProtocol;// 用户协议

    private View mRootView;
    private ScrollView mScrollView;

    /**
     * Never null after construction, because the constructor and updateLoginSetting both reject
     * null; nearly every method reads it to decide the mode or which links to show.
     */
    private LoginSetting mLoginUISetting;// 登录配置
    /**
     * Passed back unchanged to OnLoginSuccessListener.onLoginSuccess, whichever of the three login
     * requests succeeded.
     */
    private LoginPassMode mLoginPassMode;// 登录场景
    private Class<?> mRegisterActivityClazz;// 注册页面
    private Class<?> mForgetPwdActivityClazz;// 忘记密码页面
    private SoftKeyBoardListener mBoardListener;// 软键盘监听
    private OnLoginSuccessListener mOnLoginSuccessListener;
    private OnRegisteredShopListener mOnRegisteredShopListener;
    private OnProtocolClickListener mOnProtocolClickListener;
    private OnWeakPwdListener mOnWeakPwdListener;
    private OnWeakPwdWithPhoneListener mOnWeakPwdWithPhoneListener;
    /**
     * Token for the image captcha, sent with every loginCaptcha request. It stays empty until the
     * server supplies one through onCaptchaRequire or getCaptchaToken, and refreshCaptcha treats
     * empty as "fetch a token before loading an image".
     */
    private String mCaptchaToken = "";
    /**
     * Inline notice that loginCaptcha shows only for failure code 1020; it is hidden again only
     * through setNoticeViewHide.
     */
    private TextView tvNotice;

    /**
     * Handler on the thread that builds the view. It scrolls mScrollView by the keyboard height,
     * which arrives as an Integer in obj with what set to 0. Other message codes are ignored, and
     * onPause drops any pending message.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // Unboxing cast; it relies on keyBoardVisable putting an Integer into obj, and any
                // other object type would throw here.
                int height = (int) msg.obj;
                // Scrolling is skipped until the host calls setScrollView.
                if (mScrollView != null) {
                    mScrollView.smoothScrollBy(0, height);
                }
            }
            return false;
        }
    });

    /**
     * 手机号输入框状态变更
     */
    private TextWatcher mCheckUserNameWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Re-evaluates without toasts, so typing never pops error messages while the button
            // state follows validity.
            mBtnLogin.setEnabled(checkLoginCondition(false));
            // 手机号输入框是否为空, 控制密码验证码是否可获取
            mBtnSendSms.setPublicEnableFlag(!PassUtils.isAccountNull(mContext, mEtUsername, false));
        }
    };

    /**
     * 输入框状态变更
     */
    private TextWatcher mCheckTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Shared by the password, captcha and SMS code fields; unlike the username watcher it
            // leaves the SMS button's enable flag alone.
            mBtnLogin.setEnabled(checkLoginCondition(false));
        }
    };

    /**
     * 获取登录页
     *
     * @param context      activity
     * @param loginSetting 设置
     */
    public MixLoginView(Context context, LoginSetting loginSetting, LoginPassMode loginPassMode) throws IllegalArgumentException {
        super(context);
        // Rejected early because init and every later check dereference the setting.
        if (loginSetting == null) {
            throw new IllegalArgumentException("loginSetting为空");
        }
        this.mLoginUISetting = loginSetting;
        this.mLoginPassMode = loginPassMode;
        // Must run after both fields are assigned, since updateLoginSetting reads mLoginUISetting
        // and the pass mode is kept for later callbacks.
        init(context);
    }

    /**
     * Order matters: views must be looked up before initAction attaches listeners and before
     * initStyle and updateLoginSetting change them.
     */
    private void init(Context context) {
        this.mContext = context;
        // 引入layout
        mRootView = View.inflate(mContext, R.layout.view_mix_mode, this);
        // 初始化view
        initView();
        // 初始点击事件
        initAction();
        // 初始化UI
        initStyle();
        // 更新配置
        updateLoginSetting(mLoginUISetting);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Each id must exist in view_mix_mode; a missing one leaves its field null, and the
        // listener and visibility calls that follow would throw.
        mEtUsername = mRootView.findViewById(R.id.et_username);
        mEtPassword = mRootView.findViewById(R.id.et_password);
        mEtCaptcha = mRootView.findViewById(R.id.et_captcha);
        mIvCaptcha = mRootView.findViewById(R.id.iv_captcha);
        mBtnLogin = mRootView.findViewById(R.id.btn_login);
        mTvForgetPwd = mRootView.findViewById(R.id.tv_forget_pwd);
        mRlVCaptcha = mRootView.findViewById(R.id.rl_captcha);
        mSmsCodeLin = mRootView.findViewById(R.id.lin_sms_code);
        mTvRegister = mRootView.findViewById(R.id.tv_register);
        mEtSmsCode = mRootView.findViewById(R.id.et_sms_code);
        mBtnSendSms = mRootView.findViewById(R.id.btn_send_sms);
        mRlOther = mRootView.findViewById(R.id.rl_other);
        mTvProtocol = mRootView.findViewById(R.id.tv_protocol);
        mIvProtocol = mRootView.findViewById(R.id.iv_protocol);
        mTvVoiceCode = mRootView.findViewById(R.id.tv_voice_code);
        mLlVoiceCode = mRootView.findViewById(R.id.ll_voice_code);
        mLlProtocol = mRootView.findViewById(R.id.ll_protocol);
        // Assigns the captcha status text field that is declared further down the class.
        mTvCaptcha = mRootView.findViewById(R.id.tv_captcha);
        mRlControlLink = mRootView.findViewById(R.id.rl_control_link);
        tvNotice = mRootView.findViewById(R.id.tv_notice);
    }

    /**
     * Every clickable view shares the one onClick below, which tells them apart by view id.
     */
    private void initAction() {
        mBtnLogin.setOnClickListener(this);
        mTvForgetPwd.setOnClickListener(this);
        mIvCaptcha.setOnClickListener(this);
        mTvCaptcha.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mBtnSendSms.setOnClickListener(this);
        mTvProtocol.setOnClickListener(this);
        mTvVoiceCode.setOnClickListener(this);
        mIvProtocol.setOnClickListener(this);
        // When the SMS countdown ends in SMS or PWD_SMS mode, the voice-code link returns
        // according to the setting. In PWD_CAPTCHA mode it stays hidden.
        mBtnSendSms.setOnCountDownFinishListener(new OnCountDownFinishListener() {
            @Override
            public void onCountDownFinish() {
                // 短信倒计时结束
                if (LoginType.SMS == mLoginUISetting.getLoginType()
                        || LoginType.PWD_SMS == mLoginUISetting.getLoginType()) {
                    setNeedVoiceCode(mLoginUISetting.isNeedVoiceCode());
                }
            }
        });

        // The username field gets its own watcher because it also drives the SMS button's enable
        // flag.
        mEtUsername.addTextChangedListener(mCheckUserNameWatch);
        mEtPassword.addTextChangedListener(mCheckTextWatch);
        mEtCaptcha.addTextChangedListener(mCheckTextWatch);
        mEtSmsCode.addTextChangedListener(mCheckTextWatch);
    }

    /**
     * Each PassUIManager override is applied only when it returns a value, so otherwise the
     * layout's own styling stays.
     */
    private void initStyle() {
        if (PassUIManager.getInstance().getButtonBackground() != null) {
            mBtnLogin.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
            mBtnSendSms.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
        }
        if (PassUIManager.getInstance().getButtonTextColor() != null) {
            mBtnLogin.setTextColor(PassUIManager.getInstance().getButtonTextColor());
            mBtnSendSms.setTextColor(PassUIManager.getInstance().getButtonTextColor());
        }
        if (PassUIManager.getInstance().getEditTextBackground() != null) {
            mEtCaptcha.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
            mEtPassword.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
            mEtSmsCode.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
            mEtUsername.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
        }
        // Runs after the general button background, so a specific SMS button background replaces
        // the shared one on mBtnSendSms.
        if (PassUIManager.getInstance().getSmsButtonBackground() != null) {
            mBtnSendSms.setBackgroundDrawable(PassUIManager.getInstance().getSmsButtonBackground());
        }
        if (PassUIManager.getInstance().getProtocolDrawable() != null) {
            mIvProtocol.setImageDrawable(PassUIManager.getInstance().getProtocolDrawable());
        }
        // The app color is applied to the three link texts only when it differs from the fixed
        // value compared here; otherwise the layout colors are kept.
        if (PassUIManager.getInstance().getAppColor() != 16711680) {
            mTvVoiceCode.setTextColor(PassUIManager.getInstance().getAppColor());
            mTvForgetPwd.setTextColor(PassUIManager.getInstance().getAppColor());
            mTvRegister.setTextColor(PassUIManager.getInstance().getAppColor());
        }
    }

    /**
     * 更新登录配置
     */
    private void updateLoginSetting(LoginSetting loginSetting) throws IllegalArgumentException {
        // Same null rule as the constructor, since every step below reads the setting.
        if (loginSetting == null) {
            throw new IllegalArgumentException("loginSetting为空");
        }
        this.mLoginUISetting = loginSetting;
        // 当前的登录方式
        updateLoginType(this.mLoginUISetting);
        // 是否需要忘记密码
        setNeedForgetPwd(this.mLoginUISetting.isNeedForgetPwd());
        // 是否需要注册
        setNeedRegister(this.mLoginUISetting.isNeedRegister());
        // 是否需要语音广播
        setNeedVoiceCode(false);
        // 是否需要底部协议
        showUserProtocol(this.mLoginUISetting.isNeedProtocol());
    }

    /**
     * Hides the captcha row, SMS row and password field first, then shows what the mode needs. The
     * image captcha row is never shown here; getCaptcha shows it once the server asks for a
     * captcha. For a mode not listed here, all three stay hidden and the SMS button keeps its
     * current visibility.
     */
    private void updateLoginType(LoginSetting loginSetting) {
        mRlVCaptcha.setVisibility(GONE);
        mSmsCodeLin.setVisibility(GONE);
        mEtPassword.setVisibility(GONE);
        if (loginSetting.getLoginType() == LoginType.PWD_CAPTCHA) {
            mEtPassword.setVisibility(VISIBLE);
            mBtnSendSms.setVisibility(GONE);
        } else if (loginSetting.getLoginType() == LoginType.SMS) {
            mSmsCodeLin.setVisibility(VISIBLE);
            // 获取短信按钮显示
            mBtnSendSms.setVisibility(VISIBLE);
            // The phone-number hint is set only when a phone number is expected; account-based SMS
            // keeps the layout's hint.
            if (!loginSetting.isAccountSms()) {
                mEtUsername.setHint(R.string.please_input_phone);
            }
        } else if (loginSetting.getLoginType() == LoginType.PWD_SMS) {
            mEtPassword.setVisibility(VISIBLE);
            mSmsCodeLin.setVisibility(VISIBLE);
            mBtnSendSms.setVisibility(VISIBLE);
        }
    }


    /**
     * 是否需要忘记密码.
     */
    public void setNeedForgetPwd(boolean visible) {
        // The link row shows when either link is wanted. The register side comes from the setting,
        // not from the register view's current visibility.
        if (mLoginUISetting.isNeedRegister() || visible) {
            mRlControlLink.setVisibility(VISIBLE);
        } else {
            mRlControlLink.setVisibility(GONE);
        }
        mTvForgetPwd.setVisibility(visible ? VISIBLE : GONE);
    }


    /**
     * 是否需要注册.
     */
    public void setNeedRegister(boolean visible) {
        // Mirror of setNeedForgetPwd: the row hides only when neither link is needed according to
        // the argument and the setting.
        if (visible || mLoginUISetting.isNeedForgetPwd()) {
            mRlControlLink.setVisibility(VISIBLE);
        } else {
            mRlControlLink.setVisibility(GONE);
        }
        mTvRegister.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 是否需要语音广播.
     */
    public void setNeedVoiceCode(boolean needVoiceCode) {
        // When the voice link sits beside the SMS code field, the field's right padding drops to
        // 0; otherwise it gets 10dp. Left, top and bottom keep their current compound padding.
        mLlVoiceCode.setVisibility((!needVoiceCode) ? GONE : VISIBLE);
        if (needVoiceCode) {
            mEtSmsCode.setPadding(mEtSmsCode.getCompoundPaddingLeft(), mEtSmsCode.getCompoundPaddingTop(), 0, mEtSmsCode.getCompoundPaddingBottom());
        } else {
            mEtSmsCode.setPadding(mEtSmsCode.getCompoundPaddingLeft(), mEtSmsCode.getCompoundPaddingTop(), DisplayUtils.dip2px(10f), mEtSmsCode.getCompoundPaddingBottom());
        }
    }

    /**
     * 用户协议显示
     *
     * @param isShow 是否显示
     */
    public void showUserProtocol(boolean isShow) {
        // The container and the protocol row share one flag. Empty protocol text falls back to
        // "《用户协议》".
        mRlOther.setVisibility(isShow ? VISIBLE : GONE);
        mLlProtocol.setVisibility(!isShow ? GONE : VISIBLE);
        mTvProtocol.setText(TextUtils.isEmpty(mLoginUISetting.getProtocolText()) ? "《用户协议》" : mLoginUISetting.getProtocolText());
    }


    @Override
    public void onClick(View v) {
        // Sends an SMS code after the account or phone check inside getLoginSms.
        if (v.getId() == R.id.btn_send_sms) {// 发送短信验证码
            getLoginSms();
        } else if (v.getId() == R.id.tv_forget_pwd) {// 忘记密码
            // Without setForgetPwdActivity this only shows a toast and starts no activity.
            if (mForgetPwdActivityClazz != null) {
                Intent intent = new Intent(mContext, mForgetPwdActivityClazz);
                mContext.startActivity(intent);
            } else {
                AlertMessage.showShort("forgetPwdClazz must initialize");
            }
        } else if (v.getId() == R.id.btn_login) {// 登录
            // Runs the checks with toasts and logs in if they pass; the returned flag is not
            // needed here.
            checkLoginCondition(true);
        } else if (v.getId() == R.id.iv_captcha) {// 刷新图形
            // Reloads the image with the stored token, which is empty if no token has been
            // received yet.
            getCaptcha(mCaptchaToken);
        } else if (v.getId() == R.id.tv_register) {// 注册
            if (mOnRegisteredShopListener != null) {
                mOnRegisteredShopListener.onRegister();
            }
        } else if (v.getId() == R.id.tv_protocol) {// 用户协议
            if (mOnProtocolClickListener != null) {
                mOnProtocolClickListener.onProtocolClick();
            }
        } else if (v.getId() == R.id.tv_voice_code) {// 语音广播
            getVoiceCode();
        } else if (v.getId() == R.id.iv_protocol) {// 用户协议状态
            // The image's selected state is the agreement flag that checkUserProtocol reads, so
            // the login button is re-evaluated right after toggling.
            mIvProtocol.setSelected(!mIvProtocol.isSelected());
            mBtnLogin.setEnabled(checkLoginCondition(false));
        } else if (v.getId() == R.id.tv_captcha) {// 刷新图形提示文字
            // Reloads only when the status reads as failed or expired; while it reads "加载中..."
            // taps are ignored, so repeated taps don't start overlapping requests.
            if ("加载失败".equals(mTvCaptcha.getText())
                    || "验证过期".equals(mTvCaptcha.getText())) {
                getCaptcha(mCaptchaToken);
            }
        }
    }

    /**
     * 登录
     *
     * @param checkSuccess true->代表需要执行登录, false->不执行
     * @return true->可以登录, false->不可以
     */
    private boolean checkLoginCondition(boolean checkSuccess) {
        // In each mode it runs the mode check, then the protocol check, and starts the login only
        // when checkSuccess is true and both pass. It then runs the same checks again for the
        // return value. For example, in PWD_CAPTCHA with an empty password and checkSuccess false,
        // checkLoginCaptcha returns false, && short-circuits, no login starts and false disables
        // the button. A mode not listed here always returns false.
        if (mLoginUISetting.getLoginType() == LoginType.PWD_CAPTCHA) {// 图形验证码登录
            if (checkLoginCaptcha(checkSuccess) && checkUserProtocol(checkSuccess) && checkSuccess) {
                loginCaptcha();
            }
            return checkLoginCaptcha(checkSuccess) && checkUserProtocol(checkSuccess);
        } else if (mLoginUISetting.getLoginType() == LoginType.SMS) {// 短信验证码登录
            if (checkLoginSms(checkSuccess) && checkUserProtocol(checkSuccess) && checkSuccess) {
                loginSms();
            }
            return checkLoginSms(checkSuccess) && checkUserProtocol(checkSuccess);
        } else if (mLoginUISetting.getLoginType() == LoginType.PWD_SMS) {// 密码加短信登录
            if (checkLoginPwdSms(checkSuccess) && checkUserProtocol(checkSuccess) && checkSuccess) {
                loginPwdSms();
            }
            return checkLoginPwdSms(checkSuccess) && checkUserProtocol(checkSuccess);
        } else {
            return false;
        }
    }

    /**
     * 用户协议
     */
    private boolean checkUserProtocol(boolean showToast) {
        // The checkbox matters only when the setting requires a protocol; the toast inserts the
        // protocol text into the please_select_user_protocol string.
        if (mLoginUISetting.isNeedProtocol() && !mIvProtocol.isSelected()) {
            if (showToast) {
                AlertMessage.showShort(mContext.getString(R.string.please_select_user_protocol, mLoginUISetting.getProtocolText()));
            }
            return false;
        }
        return true;
    }

    /**
     * 登录页短信验证获取.
     */
    private void getLoginSms() {
        // A phone number must be valid unless the setting uses account-based SMS, where a
        // non-empty account is enough; both checks show a toast on failure.
        if (!mLoginUISetting.isAccountSms()) {// 非账户名登录, 校验手机号
            if (!PassUtils.isPhoneValid(mContext, mEtUsername, true)) {
                return;
            }
        } else {
            if (PassUtils.isAccountNull(mContext, mEtUsername, true)) {
                return;
            }
        }
        // The loading dialog opens before the request and is closed in both callback paths.
        LoadingDialogUtil.createLoadingDialog(mContext);
        NetworkInterface.getLoginSms(PassUtils.getValue(mEtUsername), new SmsCodeCallback() {
            @Override
            public void onFail(int code, String message) {
                LoadingDialogUtil.dismissLoadingDialog();
                AlertMessage.showShort(message);
            }

            @Override
            public void onCountdown(int seconds) {
                LoadingDialogUtil.dismissLoadingDialog();
                AlertMessage.showShort(R.string.sms_vcode_send_success_tips);
                // The success toast is always shown, but a countdown starts only for a positive
                // number of seconds; 0 leaves the button usable at once.
                if (seconds > 0) {
                    mBtnSendSms.startCountDown(seconds);
                    // The voice link is hidden while counting down; the countdown-finish listener
                    // from initAction brings it back.
                    setNeedVoiceCode(false);
                }
            }
        });
    }

    /**
     * 登录页语音验证获取.
     */
    private void getVoiceCode() {
        // Voice codes only check that the account is non-empty, with no phone-format check, and
        // ask for confirmation before any request is sent.
        if (PassUtils.isAccountNull(mContext, mEtUsername, true)) {
            return;
        }
        DialogManager.showConfirm(mContext, "您将会收到示例平台的语音验证码来电", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The request runs only from the dialog's confirm click; cancelling sends nothing.
                LoadingDialogUtil.createLoadingDialog(mContext);
                NetworkInterface.getVoiceCode(PassUtils.getValue(mEtUsername), new SmsCodeCallback() {
                    @Override
                    public void onFail(int code, String message) {
                        LoadingDialogUtil.dismissLoadingDialog();
                        AlertMessage.showShort(message);
                    }

                    @Override
                    public void onCountdown(int seconds) {
                        LoadingDialogUtil.dismissLoadingDialog();
                        AlertMessage.showShort(R.string.voice_vcode_send_success_tips);
                        if (seconds > 0) {
                            // A voice code starts the countdown on the SMS button too, so neither
                            // code can be requested again until it ends.
                            mBtnSendSms.startCountDown(seconds);
                            setNeedVoiceCode(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * 密码和短信方式登录验证
     *
     * @param showToast 是否显示提示
     */
    private boolean checkLoginPwdSms(boolean showToast) {
        // Checks run in order account, password, SMS code; the first failure returns, so at most
        // one toast appears per call.
        if (PassUtils.isAccountNull(mContext, mEtUsername, showToast)) {
            return false;
        }
        if (PassUtils.isPasswordNull(mContext, mEtPassword, showToast)) {
            return false;
        }
        if (PassUtils.isVcodeNull(mContext, mEtSmsCode, showToast)) {
            return false;
        }
        return true;
    }

    /**
     * 短信方式登录验证
     *
     * @param showToast 是否显示提示
     */
    private boolean checkLoginSms(boolean showToast) {
        // Same account rule as getLoginSms, followed by a non-empty SMS code; no password is
        // needed in this mode.
        if (!mLoginUISetting.isAccountSms()) {// 非账户名登录, 校验手机号
            if (!PassUtils.isPhoneValid(mContext, mEtUsername, showToast)) {
                return false;
            }
        } else {
            if (PassUtils.isAccountNull(mContext, mEtUsername, showToast)) {
                return false;
            }
        }
        if (PassUtils.isVcodeNull(mContext, mEtSmsCode, showToast)) {
            return false;
        }
        return true;
    }


    /**
     * 图形验证码方式登录验证
     *
     * @param showToast 是否显示提示
     */
    private boolean checkLoginCaptcha(boolean showToast) {
        // Only account and password are required; captcha text is sent as typed, even when the
        // captcha row is hidden.
        if (PassUtils.isAccountNull(mContext, mEtUsername, showToast)) {
            return false;
        }
        if (PassUtils.isPasswordNull(mContext, mEtPassword, showToast)) {
            return false;
        }
        return true;
    }

    /**
     * 短信方式登录
     */
    private void loginSms() {
        // Sends account and SMS code; every branch that reports a result closes the loading dialog
        // itself.
        LoadingDialogUtil.createLoadingDialog(mContext);
        NetworkInterface.loginSms(PassUtils.getValue(mEtUsername), PassUtils.getValue(mEtSmsCode), new LoginCallback() {
            @Override
            public void onFail(int code, String message) {
                LoadingDialogUtil.dismissLoadingDialog();
                AlertMessage.showShort(message);
            }

            // The token and phone go straight to the weak-password listener; with no listener set,
            // the result is dropped after the dialog closes.
            @Override
            public void onWeakPwdException(String token, String phone) {
                LoadingDialogUtil.dismissLoadingDialog();
                if (mOnWeakPwdListener != null) {
                    mOnWeakPwdListener.onWeakPwd(token, phone);
                }
            }

            // String.valueOf turns a null message into the text "null" rather than failing in the
            // dialog.
            @Override
            public void onWeakPwdNoPhoneException(String message) {
                LoadingDialogUtil.dismissLoadingDialog();
                DialogManager.showTips(mContext, String.valueOf(message));
            }

            // The listener runs only when the user presses "立即修改"; dismissing the dialog any other
            // way does not call it.
            @Override
            public void onWeakPwdWithPhoneException(final String weakPassToken, final String bindPhone, final String message) {
                LoadingDialogUtil.dismissLoadingDialog();
                DialogManager.showConfirm(mContext, String.valueOf(message), "立即修改", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mOnWeakPwdWithPhoneListener != null) {
                            mOnWeakPwdWithPhoneListener.onWeakPwd(weakPassToken, bindPhone, message);
                        }
                    }
                });
            }

            @Override
            public void onLogin(PassAccount account) {
                LoadingDialogUtil.dismissLoadingDialog();
                if (mOnLoginSuccessListener != null) {
                    // Passes the pass mode given at construction so the host knows which screen
                    // the login came from.
                    mOnLoginSuccessListener.onLoginSuccess(account, mLoginPassMode);
                }
            }

            // The LoginCallback base handling runs first, then the host hears about the transport
            // failure.
            @Override
            public void onCallFailure(Call call, IOException e) {
                super.onCallFailure(call, e);
                if (mOnLoginSuccessListener != null) {
                    mOnLoginSuccessListener.onLoginFailure(call, e);
                }
            }

            // The base handling runs first, then the host hears about the cancelled call.
            @Override
            public void onCallCancel(Call call) {
                super.onCallCancel(call);
                if (mOnLoginSuccessListener != null) {
                    mOnLoginSuccessListener.onLoginCancel(call);
                }
            }
        });
    }

    /**
     * 密码和短信方式登录
     */
    private void loginPwdSms() {
        // Same result handling as loginSms, but the password goes with the SMS code.
        LoadingDialogUtil.createLoadingDialog(mContext);
        NetworkInterface.loginPwdSms(PassUtils.getValue(mEtUsername), PassUtils.getValue(mEtPassword), PassUtils.getValue(mEtSmsCode), new LoginCallback() {
            @Override
            public void onFail(int code, String message) {
                LoadingDialogUtil.dismissLoadingDialog();
                AlertMessage.showShort(message);
            }

            @Override
            public void onWeakPwdException(String token, String phone) {
                LoadingDialogUtil.dismissLoadingDialog();
                if (mOnWeakPwdListener != null) {
                    mOnWeakPwdListener.onWeakPwd(token, phone);
                }
            }

            @Override
            public void onWeakPwdNoPhoneException(String message) {
                LoadingDialogUtil.dismissLoadingDialog();
                DialogManager.showTips(mContext, String.valueOf(message));
            }

            @Override
            public void onWeakPwdWithPhoneException(final String weakPassToken, final String bindPhone, final String message) {
                LoadingDialogUtil.dismissLoadingDialog();
                DialogManager.showConfirm(mContext, String.valueOf(message), "立即修改", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mOnWeakPwdWithPhoneListener != null) {
                            mOnWeakPwdWithPhoneListener.onWeakPwd(weakPassToken, bindPhone, message);
                        }
                    }
                });
            }

            @Override
            public void onLogin(PassAccount account) {
                LoadingDialogUtil.dismissLoadingDialog();
                if (mOnLoginSuccessListener != null) {
                    mOnLoginSuccessListener.onLoginSuccess(account, mLoginPassMode);
                }
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                super.onCallFailure(call, e);
                if (mOnLoginSuccessListener != null) {
                    mOnLoginSuccessListener.onLoginFailure(call, e);
                }
            }

            @Override
            public void onCallCancel(Call call) {
                super.onCallCancel(call);
                if (mOnLoginSuccessListener != null) {
                    mOnLoginSuccessListener.onLoginCancel(call);
                }
            }
        });
    }

    /**
     * 密码验证码方式登录
     */
    private void loginCaptcha() {
        LoadingDialogUtil.createLoadingDialog(mContext);
        // Sends the current mCaptchaToken, which is empty on a first attempt before the server has
        // asked for a captcha.
        NetworkInterface.loginCaptcha(PassUtils.getValue(mEtUsername), PassUtils.getValue(mEtPassword), PassUtils.getValue(mEtCaptcha), mCaptchaToken, new LoginCallback() {
            @Override
            public void onCaptchaRequire(String captchaToken, String errorMsg) {
                LoadingDialogUtil.dismissLoadingDialog();
                AlertMessage.showShort(errorMsg);
                getCaptcha(captchaToken);
            }

            @Override
            public void onWeakPwdException(String token, String phone) {
                LoadingDialogUtil.dismissLoadingDialog();
                // refreshCaptcha does nothing while the captcha row is hidden, so this reloads
                // only after a captcha has been shown once.
                refreshCaptcha();
                if (mOnWeakPwdListener != null) {
                    mOnWeakPwdListener.onWeakPwd(token, phone);
                }
            }

            @Override
            public void onWeakPwdNoPhoneException(String message) {
                LoadingDialogUtil.dismissLoadingDialog();
                refreshCaptcha();
                DialogManager.showTips(mContext, String.valueOf(message));
            }

            @Override
            public void onWeakPwdWithPhoneException(final String weakPassToken, final String bindPhone, final String message) {
                LoadingDialogUtil.dismissLoadingDialog();
                refreshCaptcha();
                DialogManager.showConfirm(mContext, String.valueOf(message), "立即修改", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mOnWeakPwdWithPhoneListener != null) {
                            mOnWeakPwdWithPhoneListener.onWeakPwd(weakPassToken, bindPhone, message);
                        }
                    }
                });
            }

            @Override
            public void onFail(int code, String message) {
                LoadingDialogUtil.dismissLoadingDialog();
                // Code 1020 shows its message inline in tvNotice and keeps the current captcha
                // image; every other code shows a toast and reloads the captcha.
                if (code == 1020) {
                    // 在页面上显示提示信息
                    tvNotice.setVisibility(VISIBLE);
                    tvNotice.setText(message);
                } else {
                    AlertMessage.showShort(message);
                    refreshCaptcha();
                }
            }

            @Override
            public void onLogin(PassAccount account) {
                LoadingDialogUtil.dismissLoadingDialog();
                if (mOnLoginSuccessListener != null) {
                    mOnLoginSuccessListener.onLoginSuccess(account, mLoginPassMode);
                }
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                super.onCallFailure(call, e);
                if (mOnLoginSuccessListener != null) {
                    mOnLoginSuccessListener.onLoginFailure(call, e);
                }
            }

            @Override
            public void onCallCancel(Call call) {
                super.onCallCancel(call);
                if (mOnLoginSuccessListener != null) {
                    mOnLoginSuccessListener.onLoginCancel(call);
                }
            }
        });
    }

    /**
     * 重新刷新图形验证码
     */
    public void refreshCaptcha() {
        // Does nothing while the row is hidden. With no token it only fetches one and stores it,
        // without loading an image; with a token it reloads the image.
        if (mRlVCaptcha.getVisibility() == VISIBLE) {
            if (TextUtils.isEmpty(mCaptchaToken)) {
                getCaptchaToken();// 获取token
            } else {
                getCaptcha(mCaptchaToken);
            }
        }
    }

    /**
     * Status text over the captcha image: "加载中..." while loading, "加载失败" after a failure, "验证过期"
     * while a new token is fetched. onClick reads the last two to decide whether a tap reloads.
     */
    private TextView mTvCaptcha;

    /**
     * 设置图形验证码
     *
     * @param captchaToken captchaToken
     */
    private void getCaptcha(String captchaToken) {
        // Stored before the request, so a later tap or refresh reuses this token even if the load
        // fails.
        mCaptchaToken = captchaToken;
        mRlVCaptcha.setVisibility(VISIBLE);
        mTvCaptcha.setVisibility(VISIBLE);
        mTvCaptcha.setText("加载中...");
        NetworkInterface.getCaptcha(captchaToken, new CaptchaCallback() {

            @Override
            public void onFail(int code, String message) {
                mTvCaptcha.setVisibility(VISIBLE);
                mTvCaptcha.setText("加载失败");
                AlertMessage.showShort(message);
            }

            @Override
            public void onCaptchaExpire(String errorMsg) {
                AlertMessage.showShort(errorMsg);
                getCaptchaToken();
            }

            @Override
            public void onCaptchaSuccess(Bitmap captcha) {
                mIvCaptcha.setImageBitmap(captcha);
                // The status text is hidden only when an image arrives, so failures leave it
                // showing for a retry tap.
                mTvCaptcha.setVisibility(GONE);
            }
        });
    }


    /**
     * 获取 token
     */
    private void getCaptchaToken() {
        // Sets the status to "验证过期" first, so a tap after the token arrives reloads the image with
        // it. A failure only shows a toast and leaves the old token in place.
        mTvCaptcha.setVisibility(VISIBLE);
        mTvCaptcha.setText("验证过期");
        NetworkInterface.getCaptchaToken(new CaptchaTokenCallback() {
            @Override
            public void onFail(int code, String message) {
                AlertMessage.showShort(message);
            }

            @Override
            public void onGetToken(String captchaToken) {
                mCaptchaToken = captchaToken;
            }
        });
    }

    /**
     * 软键盘状态调整
     */
    public void onResume() {
        // Resumes the SMS countdown that onPause stopped and installs a keyboard listener that
        // posts a scroll message with the keyboard height.
        if (mBtnSendSms != null) {
            mBtnSendSms.resumeCountDown();
        }
        setSoftKeyBoardListener(new SoftKeyBoardListener() {
            @Override
            public void keyBoardVisable(int height) {
                if (mBtnLogin != null) {
                    int scrollY = mBtnLogin.getScrollY();
                    Message message = new Message();
                    message.what = 0;
                    message.obj = height;
                    // A delay of 0 still queues the scroll through mHandler, so onPause can cancel
                    // it.
                    mHandler.sendMessageDelayed(message, 0);
                }
            }

            @Override
            public void keyBoardInvisable(int height) {

            }
        });
    }


    /**
     * 软键盘状态调整
     */
    public void onPause() {
        // Stops the countdown, drops the keyboard listener and clears queued scroll messages, so
        // nothing scrolls while the screen is paused.
        if (mBtnSendSms != null) {
            mBtnSendSms.stopCountDown();
        }
        setSoftKeyBoardListener(null);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The first layout, with an old size of 0, is skipped so the initial measurement is not
        // taken for a keyboard.
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0 || oldh == 0) {
            return;
        }
        if (mBoardListener != null) {
            // A height drop of more than CHANGE_SIZE pixels counts as the keyboard opening. For
            // example, oldh 1800 and h 1000 give −800, below −100, so keyBoardVisable(800) fires.
            // Changes of 100 or less are ignored.
            if (oldw != 0 && h - oldh < -CHANGE_SIZE) {
                mBoardListener.keyBoardVisable(Math.abs(h - oldh));
            }

            // A height gain of more than CHANGE_SIZE pixels counts as the keyboard closing; the
            // listener from onResume does nothing with it.
            if (oldw != 0 && h - oldh > CHANGE_SIZE) {
                mBoardListener.keyBoardInvisable(Math.abs(h - oldh));
            }
        }
    }

    /**
     * 设置按钮背景
     *
     * @param btnBackground .
     */
    public void setButtonBackgrounds(final Drawable btnBackground) {
        // Null is ignored; the change is posted so it is applied on the UI thread after the
        // current layout pass, overriding initStyle's backgrounds for both buttons.
        if (null != btnBackground) {
            post(new Runnable() {
                @Override
                public void run() {
                    mBtnSendSms.setBackgroundDrawable(btnBackground);
                    mBtnLogin.setBackgroundDrawable(btnBackground);
                }
            });
        }
    }

    /**
     * Only stored; the register click reports to OnRegisteredShopListener instead.
     */
    public void setRegisterActivity(Class<?> activity) {
        this.mRegisterActivityClazz = activity;
    }

    /**
     * Used by the forget-password click; without it that click only shows a toast.
     */
    public void setForgetPwdActivity(Class<?> activity) {
        this.mForgetPwdActivityClazz = activity;
    }

    /**
     * Target of keyboard scrolling in mHandler; without it keyboard events cause no scrolling.
     */
    public void setScrollView(ScrollView scrollView) {
        this.mScrollView = scrollView;
    }

    /**
     * onResume and onPause replace this, so a listener set by the host is overwritten on the next
     * resume.
     */
    public void setSoftKeyBoardListener(SoftKeyBoardListener boardListener) {
        this.mBoardListener = boardListener;
    }

    public void setOnLoginSuccessListener(OnLoginSuccessListener onLoginSuccessListener) {
        this.mOnLoginSuccessListener = onLoginSuccessListener;
    }

    public void setOnRegisteredShopListener(OnRegisteredShopListener onRegisteredShopListener) {
        this.mOnRegisteredShopListener = onRegisteredShopListener;
    }

    public void setOnProtocolClickListener(OnProtocolClickListener onProtocolClickListener) {
        // Re-applies protocol visibility and text from the setting before storing the listener
        // that the protocol text click calls.
        showUserProtocol(mLoginUISetting.isNeedProtocol());
        this.mOnProtocolClickListener = onProtocolClickListener;
    }

    /**
     * 设置登录回调弱密码跳转接口
     */
    public void setOnWeakPwdListener(OnWeakPwdListener onWeakPwdListener) {
        this.mOnWeakPwdListener = onWeakPwdListener;
    }

    /**
     * 设置登录回调弱密码时点击修改按钮接口
     */
    public void setOnWeakPwdWithPhoneListener(OnWeakPwdWithPhoneListener onWeakPwdListener) {
        this.mOnWeakPwdWithPhoneListener = onWeakPwdListener;
    }

    public void setNoticeViewHide() {
        // Hides the inline notice that a 1020 failure in loginCaptcha showed; does nothing if it
        // is already gone.
        if (tvNotice != null && tvNotice.getVisibility() != GONE) {
            tvNotice.setVisibility(GONE);
        }
    }

    /**
     * The accessors hand out the views found in initView, so hosts can read or restyle them after
     * construction.
     */
    public EditText getEtUsername() {
        return mEtUsername;
    }

    public EditText getEtPassword() {
        return mEtPassword;
    }

    public Button getBtnLogin() {
        return mBtnLogin;
    }

    public TextView getTvForgetPwd() {
        return mTvForgetPwd;
    }

    public TextView getTvRegister() {
        return mTvRegister;
    }

    public ImageView getIvCaptcha() {
        return mIvCaptcha;
    }

    public EditText getEtCaptcha() {
        return mEtCaptcha;
    }

    public LinearLayout getLlProtocol() {
        return mLlProtocol;
    }

    public TextView getTvProtocol() {
        return mTvProtocol;
    }

    public ImageView getIvProtocol() {
        return mIvProtocol;
    }

    public TextView getTvVoiceCode() {
        return mTvVoiceCode;
    }

    public EditText getEtSmsCode() {
        return mEtSmsCode;
    }

    public CountDownButton getBtnSendSms() {
        return mBtnSendSms;
    }

    /**
     * Returns null until setScrollView has been called.
     */
    public ScrollView getScrollView() {
        return mScrollView;
    }
}
