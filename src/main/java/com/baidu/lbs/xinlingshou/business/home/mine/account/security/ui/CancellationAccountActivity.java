/*
 * Drives the account-cancellation screen. onCreate builds the presenter, registers with EventBus
 * and asks the presenter to load. The presenter then calls back through the UI interface this
 * class implements: one of the two init methods sets the title and buttons, startLoding and
 * stopLoading toggle the overlay, the show methods open the SMS-code, password or failure dialogs,
 * and done() switches to the success layout. Every button tap is gated on the agreement flag,
 * which the presenter holds and the checkbox updates. Once done, both the main button and back
 * trigger a re-login.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.presenter.CancellationAccountPersenter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.manager.PhoneDialogManager;
import com.baidu.lbs.xinlingshou.mtop.model.cancellation.CancellationErrorDetailMo;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.web.NewWebContainerActivity;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.util.AlertMessage;
import com.ut.mini.UTAnalytics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import me.ele.ebai.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CancellationAccountActivity extends BaseTitleActivity implements View.OnClickListener, CancellationAccountPersenter.UI {

    /**
     * Created in onCreate. It owns the agreement flag, the done state, the phone number and the
     * account that this class reads back.
     */
    private CancellationAccountPersenter presenter;
    private RelativeLayout loadingLayout;
    private ImageView tipsPic;
    private TextView tipsTitle;
    private LinearLayout tipsLayout;
    private LinearLayout successLayout;
    private LinearLayout protocolLayout;
    private CheckBox agreeCheckBox;
    private TextView protocolText;
    private TextView mainButton;
    private TextView pwdButton;
    /**
     * Both dialogs are kept so that done() and the close methods can dismiss them. Each stays null
     * until its show method first runs, which is why the close methods check for null.
     */
    private VerificationCodeDialog verificationCodeDialog;
    private PwdInputDialog pwdInputDialog;

    @Override
    protected View createContentView() {
        // Tells the default analytics tracker to skip automatic page tracking for this activity.
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
        View view = View.inflate(this, R.layout.activity_cancellation_account, null);
        mTitle.getmMidView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitle.getmDividerView().setVisibility(View.GONE);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_loading);
        tipsPic = (ImageView) view.findViewById(R.id.iv_tips_pic);
        tipsTitle = (TextView) view.findViewById(R.id.tv_tips_title);
        tipsTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tipsLayout = (LinearLayout) view.findViewById(R.id.ll_cancellation_tips);
        successLayout = (LinearLayout) view.findViewById(R.id.ll_cancellation_success);
        protocolLayout = (LinearLayout) view.findViewById(R.id.ll_cancellation_protocol);
        agreeCheckBox = (CheckBox) view.findViewById(R.id.cb_cancellation);
        protocolText = (TextView) view.findViewById(R.id.tv_cancellation_protocol);
        mainButton = (TextView) view.findViewById(R.id.tv_main_btn);
        mainButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        pwdButton = (TextView) view.findViewById(R.id.tv_cancellation_by_pwd);
        TextView tipTitle = (TextView) view.findViewById(R.id.tv_cancellations_tips_title);
        tipTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Runs last because it wires listeners and text onto the views found above.
        initViews();
        return view;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.cancellation_account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before EventBus registration and loadData, so the UI callbacks
        // that loadData triggers find a presenter in place.
        presenter = new CancellationAccountPersenter(this);
        EventBus.getDefault().register(this);
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the activity receives no events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MSG_CALL_UP_DIALOG carries a phone number to show in the contact dialog.
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent event) {
        if (event == null) {
            return;
        }
        if (event.msg == GlobalEvent.MSG_CALL_UP_DIALOG) {
            // EventBus delivers the event to every registered subscriber, so only the activity in
            // front handles it and shows the dialog.
            if (!Util.isTopActivity(this)) {
                Logger.t("TAG").e("非当前页面，不处理eventbus事件");
                return;
            }
            // The payload is cast to String, and showServicePhoneDialog handles a null or empty
            // number.
            showServicePhoneDialog((String) event.what);
        }
    }

    private void initViews() {
        loadingLayout.setOnClickListener(this);
        mainButton.setOnClickListener(this);
        pwdButton.setOnClickListener(this);

        // The checkbox is reset before its listener is attached, so this reset does not call
        // presenter.setAgree.
        agreeCheckBox.setChecked(false);
        tipsLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
        String text = getResources().getString(R.string.cancellation_protocol);
        // The span covers the bracketed agreement title. The +1 makes end exclusive past the
        // closing bracket, so if 《 is at 4 and 》 at 10, the span is 4 to 11 and includes both
        // brackets. The resource must contain both brackets, or indexOf returns -1.
        int start = text.indexOf("《");
        int end = text.indexOf("》") + 1;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    // If UTF-8 decoding throws, the web page is not opened and a toast is shown
                    // instead.
                    String url = URLDecoder.decode("https://static.example/common_doc/logOutOfAccount1.html", "UTF-8");
                    Intent intent = new Intent(mContext, NewWebContainerActivity.class);
                    intent.putExtra("key_title", "示例平台零售商家账号注销协议");
                    intent.putExtra("key_url", url);
                    mContext.startActivity(intent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    AlertMessage.show("解析失败，请稍后再试");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the app's blue with no underline.
                ds.setColor(getResources().getColor(R.color.blue_0090ff));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // A ClickableSpan only receives taps with LinkMovementMethod set. The transparent
        // highlight hides the tap highlight.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        protocolText.setText(spannableString);

        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the choice in the presenter, and onClick reads it back through isAgree().
                presenter.setAgree(isChecked);
            }
        });

    }

    @Override
    public void cancellationByBothInit(String userName) {
        setTitle(userName);
        mainButton.setVisibility(View.VISIBLE);
        mainButton.setText("通过短信验证码注销");
        pwdButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void cancellationByAccountInit(String userName) {
        setTitle(userName);
        mainButton.setVisibility(View.VISIBLE);
        mainButton.setText("确认注销");
        pwdButton.setVisibility(View.GONE);
    }

    public void setTitle(String userName) {
        String cancellationTitle;

        // Picks the account or phone format string by whether the presenter has a phone number,
        // then inserts userName with String.format.
        if (TextUtils.isEmpty(presenter.getPhoneNum())) {
            cancellationTitle = String.format(getResources().getString(R.string.cancellation_by_account), userName);
        } else {
            cancellationTitle = String.format(getResources().getString(R.string.cancellation_by_phone), userName);
        }
        tipsTitle.setText(cancellationTitle);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After a completed cancellation, leaving the screen forces a re-login.
        if (presenter.isDone()) {
            LoginManager.getInstance().reLogin("CancellationAccount");
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancellation_by_pwd:
                if (!presenter.isAgree()) {
                    AlertMessage.show("请阅读并同意《示例平台零售商家账号注销协议》");
                    break;
                }
                // The password path always passes 0, the same value the main button uses when
                // there is no phone number.
                this.presenter.checkUnRegistry(0);
                break;
            case R.id.tv_main_btn:
                if (!presenter.isAgree()) {
                    AlertMessage.show("请阅读并同意《示例平台零售商家账号注销协议》");
                    break;
                }
                // After done() the main button is the acknowledge button, so it reuses
                // onBackPressed to get the re-login.
                if (presenter.isDone()) {
                    onBackPressed();
                } else {
                    // Passes 0 without a phone number and 1 with one.
                    if (TextUtils.isEmpty(presenter.getPhoneNum())) {
                        this.presenter.checkUnRegistry(0);
                    } else {
                        this.presenter.checkUnRegistry(1);
                    }
                }
                break;
            case R.id.rl_loading:
                // The overlay has a click listener so it consumes taps while loading and blocks
                // the views beneath it.
                return;
        }
    }

    @Override
    public void showCancellationByVerificationCodeDialog() {
        // The SMS dialog gets the presenter's phone. On submit it calls unRegistryUser with 1,
        // empty account and password, the phone and the entered code.
        verificationCodeDialog = new VerificationCodeDialog(mContext, presenter.getPhoneNum(), new VerificationCodeDialog.ViewController() {
            @Override
            public void inVerification(String verificationCode) {
                CancellationAccountActivity.this.presenter.unRegistryUser(1, "", "", presenter.getPhoneNum(), verificationCode);
            }
        });
        verificationCodeDialog.show();
    }

    @Override
    public void showCancellationByPwdDialog() {
        pwdInputDialog = new PwdInputDialog(this, "", new PwdInputDialog.ViewController() {
            @Override
            public void onCancellationing(String staffPwd) {
                // The password path passes 2 with the presenter's account and the typed password,
                // leaving phone and code empty.
                CancellationAccountActivity.this.presenter.unRegistryUser(2, presenter.getAccount(), staffPwd, "", "");
            }
        });
        pwdInputDialog.show();
    }

    @Override
    public void showCancellationFailDialog(CancellationErrorDetailMo errorDetail) {
        // A call request from the failure dialog is routed into the same phone dialog that the
        // EventBus event uses.
        CancellationFailDialog dialog = new CancellationFailDialog(mContext, errorDetail, new CancellationFailDialog.ViewController() {
            @Override
            public void onCall(String phone) {
                CancellationAccountActivity.this.showServicePhoneDialog(phone);
            }
        });
        dialog.show();
    }

    private void showServicePhoneDialog(String phone) {
        // Both callers can pass an empty number, so a toast is shown in place of the phone dialog.
        if (TextUtils.isEmpty(phone)) {
            AlertMessage.show("暂未获取到业务经理联系方式，请稍后再试");
            return;
        }
        PhoneDialogManager.showNormalOrFenJiDialog(this, phone);
    }

    @Override
    public void done() {
        // Dismisses whichever input dialog is open. Both calls are safe if a dialog was never
        // created.
        closeVerificationCodeDialog();
        closePwdInputDialog();
        // Hides the title-bar back arrow, leaving the main button and system back, both of which
        // re-login.
        mTitle.getmLeftView().setVisibility(View.GONE);
        tipsPic.setImageResource(R.drawable.icon_done);
        tipsTitle.setText("注销成功，感谢您的支持");
        tipsLayout.setVisibility(View.GONE);
        protocolLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        pwdButton.setVisibility(View.GONE);
        mainButton.setVisibility(View.VISIBLE);
        mainButton.setText("我知道了");
    }

    @Override
    public void closeVerificationCodeDialog() {
        if (verificationCodeDialog != null) {
            verificationCodeDialog.dismiss();
        }
    }

    @Override
    public void closePwdInputDialog() {
        if (pwdInputDialog != null) {
            pwdInputDialog.dismiss();
        }
    }

    @Override
    public void startLoding() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Lets the presenter resolve string resources through this activity's Resources.
     */
    @Override
    public String getStrById(int strId) {
        return getResources().getString(strId);
    }
}
