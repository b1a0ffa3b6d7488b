/*
 * Shows a phone-verification sheet. show() builds fresh views, asks the server to send a code
 * through MtopService.sendVcode, and starts a countdown on the shared handler once a reply
 * arrives. Each tick of the countdown rewrites countdownText, and the last tick reveals
 * resendText, whose click sends another request. Typing into VerificationCodeLayout ends in
 * onFinished, which passes the full code to the ViewController. Dismissing clears every pending
 * handler post and drops the handler; show() must run before dismiss() because dismiss reads the
 * dialog that show() creates.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback;
import com.baidu.lbs.xinlingshou.widget.verification.VerificationCodeLayout;
import com.valravel.ebai.util.AlertMessage;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * Bottom-aligned dialog that sends an SMS code to phoneNum, runs a 60-second resend lockout and
 * hands the completed code to ViewController. Once dismissed, the handler is null until show()
 * is called again, so startCountdown cannot restart the countdown in between.
 */
public class VerificationCodeDialog implements View.OnClickListener {
    /**
     * Hook checked at the top of each method: when AndroidInstantRuntime supports a replacement
     * under the method's key, the call is dispatched there, and most methods then return without
     * running their own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private Dialog dialog;
    private Context context;
    private TextView sentMsgText;
    private TextView cancelText;
    private VerificationCodeLayout codeLayout;
    private TextView countdownText;
    private TextView resendText;
    private String phoneNum;
    /**
     * Seconds left in the lockout. 60 means idle, so the first tick can tell that a round is
     * starting, and the last tick restores 60 for the next round.
     */
    private int countdownSeconds = 60;
    /**
     * Created together with the object, so it binds to the looper of the thread that constructs
     * the dialog. It is set to null on dismiss and recreated by show().
     */
    private Handler handler = new Handler();
    private ViewController viewController;
    /**
     * One countdown step. Starting from 60, the first tick shows 59 s and each later tick one
     * less. The tick at 1 shows 0 s and leaves 0, and the next tick, about 61 s after
     * startCountdown, resets the counter to 60 and shows the resend prompt instead of reposting.
     */
    private final Runnable countdownTick = new Runnable() {
        private static transient /* synthetic */ IpChange $ipChange;

        @Override
        public void run() {
            if (AndroidInstantRuntime.support($ipChange,"-56564466")) {
                $ipChange.ipc$dispatch("-56564466",new Object[]{this});
                return;
            }
            // Removing pending copies first keeps a single chain even when two send replies each
            // called startCountdown; without it, two chains would each subtract a second per tick.
            handler.removeCallbacks(countdownTask);
            if (countdownSeconds == 0) {
                countdownSeconds = 60;
                countdownText.setText("未收到验证码短信？ ");
                resendText.setText("重新获取验证码");
                resendText.setVisibility(View.VISIBLE);
            } else {
                // Only the first step of a round, while the counter still reads 60, calls
                // requestLocalRequest.
                if (countdownSeconds == 60) codeLayout.requestLocalRequest();
                countdownText.setText("已发送验证码 " + (--countdownSeconds) + " s");
                handler.postDelayed(countdownTask, 1000);
            }
        }
    };
    /**
     * onDismiss nulls this reference and show() restores it from countdownTick; the handler posts
     * and removes this reference, not countdownTick directly.
     */
    private Runnable countdownTask = countdownTick;

    /**
     * Only stores the arguments; no view or dialog exists until show() calls createDialog.
     */
    public VerificationCodeDialog(Context context, String phoneNum, VerificationCodeDialog.ViewController viewController) {
        this.viewController = viewController;
        this.phoneNum = phoneNum;
        this.context = context;
    }

    /**
     * Inflates a new view tree and dialog on every call, so each show() starts from empty input
     * and replaces the references held for the earlier dialog.
     */
    private void createDialog() {
        if (AndroidInstantRuntime.support($ipChange,"-234289842")) {
            $ipChange.ipc$dispatch("-234289842",new Object[]{this});
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_verification_code, null);
        sentMsgText = (TextView) view.findViewById(R.id.tv_msg_sended);
        cancelText = (TextView) view.findViewById(R.id.cancel);
        codeLayout = (VerificationCodeLayout) view.findViewById(R.id.vf_layout);
        countdownText = (TextView) view.findViewById(R.id.tv_countdown);
        resendText = (TextView) view.findViewById(R.id.tv_resend);

        sentMsgText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The header inserts the masked number into the msg_sended format string, so phoneNum must
        // already satisfy getPrivacyPhoneNum's length rule when the dialog is built.
        sentMsgText.setText(String.format(context.getResources().getString(R.string.msg_sended), getPrivacyPhoneNum()));
        cancelText.setOnClickListener(this);
        resendText.setOnClickListener(this);
        codeLayout.setMonitorClipboard(false);
        codeLayout.removeAllPwd();
        codeLayout.setPwdChangeListener(new VerificationCodeLayout.PwdChangeListener() {

            private static transient /* synthetic */ IpChange $ipChange;

            // Receives the finished code and passes it to the ViewController unchanged; nothing
            // here checks the code or dismisses the dialog.
            @Override
            public void onFinished(String pwdNum) {
             if (AndroidInstantRuntime.support($ipChange,"2010287049")){
                 $ipChange.ipc$dispatch("2010287049",new Object[]{this,pwdNum});
                 return;
              }
                // 验证完成
                if (viewController != null)
                    viewController.inVerification(pwdNum);
            }

            @Override
            public void onChange(String num) {
                if (AndroidInstantRuntime.support($ipChange,"1791285835")) {
                  $ipChange.ipc$dispatch("1791285835",new Object[]{this,num});
                }
            }

            @Override
            public void onNull() {
                if (AndroidInstantRuntime.support($ipChange,"93583498")) {
                    $ipChange.ipc$dispatch("93583498",new Object[]{this});
                }
            }
        });


        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // Back and outside taps do not cancel the sheet; the user leaves through the cancel text,
        // or the caller uses dismiss().
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Any cancel still goes through dismiss(), which also releases codeLayout.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onCancel(DialogInterface dialog) {
                if (AndroidInstantRuntime.support($ipChange,"-2016602160")) {
                    $ipChange.ipc$dispatch("-2016602160",new Object[]{this,dialog});
                    return;
                }
                dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (AndroidInstantRuntime.support($ipChange,"951766229")) {
                    $ipChange.ipc$dispatch("951766229",new Object[]{this,dialog});
                    return;
                }
                // Dropping every post, including the countdown, the delayed keyboard request and
                // the requestLocalRequest runnable, stops them from touching the views of a closed
                // dialog.
                handler.removeCallbacksAndMessages(null);
                if (countdownTask != null) countdownTask = null;
                handler = null;
            }
        });
    }

    // 隐藏手机号中间四位
    public String getPrivacyPhoneNum() {
        if (AndroidInstantRuntime.support($ipChange,"-429737108")) {
            return (String)$ipChange.ipc$dispatch("-429737108",new Object[]{this});
        }
        // Keeps the first three characters and everything from index 7 on, replacing indices 3 to
        // 6 with four asterisks, so "12345678901" becomes "123****8901". phoneNum must be non-null
        // and at least 7 characters long, or substring throws.
        String before = phoneNum.substring(0, 3);
        String after = phoneNum.substring(7, phoneNum.length());
        return before + "****" + after;
    }

    private void showKeyboardDelayed() {
        if (AndroidInstantRuntime.support($ipChange,"404695615")) {
             $ipChange.ipc$dispatch("404695615",new Object[]{this});
            return;
        }
        // The 10 ms post lets dialog.show() in show() run before the keyboard is requested, since
        // posted runnables run only after the current call returns.
        handler.postDelayed(new Runnable() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange,"1303552274")) {
                    $ipChange.ipc$dispatch("1303552274",new Object[]{this});
                    return;
                }
                showKeyboard();
            }
        }, 10);
    }

    private void showKeyboard() {
        if (AndroidInstantRuntime.support($ipChange,"-1062731234")) {
            $ipChange.ipc$dispatch("-1062731234",new Object[]{this});
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is only a request: the input method may leave the keyboard hidden, and
        // nothing here retries.
        if (imm != null) imm.showSoftInput(codeLayout, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onClick(View v) {
        if (AndroidInstantRuntime.support($ipChange,"1369502095")) {
            $ipChange.ipc$dispatch("1369502095",new Object[]{this,v});
            return;
        }
        // Only the cancel and resend views register this listener, so any other id falls through
        // with no effect.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.tv_resend:
                requestVerificationCode();
                break;
            default:
                break;
        }
    }

    /**
     * 开始发送短信倒计时
     */
    private void startCountdown() {
        if (AndroidInstantRuntime.support($ipChange,"-1075137123")) {
           $ipChange.ipc$dispatch("-1075137123",new Object[]{this});
            return;
        }
        // 弹窗已关闭时不再倒计时
        if (handler == null) return;
        // Hides the resend link for the whole round; the last tick shows it again.
        resendText.setVisibility(View.GONE);
        // Sets the first visible text; the first tick, one second later, switches to the other
        // wording, counting from 59.
        countdownText.setText("已经发送验证码 60s");
        handler.postDelayed(countdownTask, 1000);
    }

    public void show() {
        if (AndroidInstantRuntime.support($ipChange,"-115332031")) {
          $ipChange.ipc$dispatch("-115332031",new Object[]{this});
            return;
        }
        // A handler left null by an earlier dismiss is rebuilt together with the countdown state,
        // so a reopened dialog restarts at 60 seconds.
        if (handler == null) {
            handler = new Handler();
            countdownTask = countdownTick;
            countdownSeconds = 60;
        }
        // The dialog and its views must exist before the request is sent, because the reply
        // callbacks write to countdownText and resendText.
        createDialog();
        // 请求发送验证码
        requestVerificationCode();
        // 延迟100ms
        handler.postDelayed(new Runnable() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange,"-503902189")) {
                    $ipChange.ipc$dispatch("-503902189",new Object[]{this});
                    return;
                }
                codeLayout.requestLocalRequest();
            }
        }, 100);
        // Does nothing if the dialog is already showing. An exception from dialog.show() is
        // printed and swallowed, while the request and the posts have already started.
        if (!dialog.isShowing()) {
            try {
                showKeyboardDelayed();
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss() {
        if (AndroidInstantRuntime.support($ipChange,"1283893026")) {
            $ipChange.ipc$dispatch("1283893026",new Object[]{this});
            return;
        }
        // Reads dialog without a null check, so calling this before show() throws a
        // NullPointerException.
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even when the dialog was already closed, so a repeated call reaches
        // codeLayout.onDestroy again.
        if (codeLayout != null) codeLayout.onDestroy();
    }

    /**
     * Every reply path except onCallCached starts the countdown, so the resend link stays hidden
     * for a full round even after a failed send.
     */
    public void requestVerificationCode() {
        if (AndroidInstantRuntime.support($ipChange,"1597837621")) {
             $ipChange.ipc$dispatch("1597837621",new Object[]{this});
            return;
        }
        MtopService.sendVcode(phoneNum, new MtopJsonCallback() {

            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onCallSuccess(int mtopIndex, MtopResponse response, BaseOutDo outDo, String tag, Object mtopBaseContext) {
                if (AndroidInstantRuntime.support($ipChange,"-851943727")) {
                    $ipChange.ipc$dispatch("-851943727",new Object[]{this,mtopIndex,response,outDo,tag,mtopBaseContext});
                    return;
                }
                AlertMessage.show("发送验证码成功");
                // Only success makes the countdown text visible; the failure paths start the
                // countdown without changing its visibility.
                countdownText.setVisibility(View.VISIBLE);
                startCountdown();
            }

            @Override
            public void onRequestBizFailed(int mtopIndex, MtopResponse response, String errorCode, String errorText) {
               if (AndroidInstantRuntime.support($ipChange,"412911089")) {
                   $ipChange.ipc$dispatch("412911089",new Object[]{this,mtopIndex,response,errorCode,errorText});
                   return;
                }
                // Passes the business error to the base callback first, then starts the lockout
                // like the other paths.
                super.onRequestBizFailed(mtopIndex, response, errorCode, errorText);
                startCountdown();
            }

            @Override
            public void onRequestOtherFailed(int mtopIndex, MtopResponse response, String errorCode, String errorText) {
                if (AndroidInstantRuntime.support($ipChange,"-1148960914")) {
                     $ipChange.ipc$dispatch("-1148960914",new Object[]{this,mtopIndex,response,errorCode,errorText});
                    return;
                }
                // Falls back to a generic retry message when the server sends no error text.
                AlertMessage.show(TextUtils.isEmpty(errorText) ? "发送验证码失败，请重试" : errorText);
                startCountdown();
            }

            @Override
            public void onCallCached(MtopCacheEvent cacheReturnType, BaseOutDo outDo, Object mtopBaseContext) {
               if (AndroidInstantRuntime.support($ipChange,"2051561173")) {
                   $ipChange.ipc$dispatch("2051561173",new Object[]{this,cacheReturnType,outDo,mtopBaseContext});
                }
            }
        });
    }

    /**
     * Implemented by the caller to receive the code once the layout reports it finished.
     */
    public static interface ViewController {
        void inVerification(String code);
    }

}
