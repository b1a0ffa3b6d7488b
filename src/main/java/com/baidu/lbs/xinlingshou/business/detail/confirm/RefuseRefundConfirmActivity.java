/*
 * Collects a written reason for refusing a customer's refund and sends it to the server after a
 * confirmation dialog. The static startActivity stores the order, a mode flag and a result
 * callback in static fields before launching, so every instance reads them from there rather than
 * from the Intent. Typing updates a character counter. sure() checks that some text exists and
 * then shows a dialog that is built once and reused. Confirming sends one of two MtopService
 * refusal requests chosen by the mode; a success reports onCommitSuccess, closes the screen and
 * refreshes the first tab's order list, while leaving by the back or left title button reports
 * onCancel.
 */
package com.baidu.lbs.xinlingshou.business.detail.confirm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.http.NetCallback;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;

import java.io.IOException;

import mtopsdk.mtop.domain.MtopResponse;

import okhttp3.Call;

public class RefuseRefundConfirmActivity extends BaseTitleActivity {
    private static final int LIMITED_INPUT_NUM = 50;
    private NiceDialog dialog;
    /**
     * Mode shared by all instances: 1 selects the partial-refund request and dialog text, and any
     * other value selects the whole-order variant.
     */
    private static int from;
    /**
     * Receives onCancel and onCommitSuccess. It is dereferenced without a null check, so the
     * screen must be opened through startActivity, which sets it.
     */
    private static OnCommitCallback mCallback;
    private static OrderInfo.OrderBasic mOrderBasic;
    private EditText et;
    private TextView tv_num;
    private NetCallback callback;
    private String reason;

    /**
     * Overwrites the static fields from any earlier launch before starting the activity. The
     * Intent carries no extras, so the order, mode and callback reach the new screen only through
     * these fields.
     */
    public static void startActivity(Context mContext, OrderInfo.OrderBasic orderBasic, int type, OnCommitCallback callback) {
        from = type;
        mCallback = callback;
        mOrderBasic = orderBasic;
        mContext.startActivity(new Intent(mContext, RefuseRefundConfirmActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected View createContentView() {
        // Inflated without a parent. The input and counter views are cached in fields so that
        // initView, onRightClick and sure can reach them later.
        View v = View.inflate(this, R.layout.activity_refuse_refund_confirm, null);
        et = v.findViewById(R.id.et);
        tv_num = v.findViewById(R.id.tv_num);
        return v;
    }

    private void initView() {
        mTitle.setMidText("拒绝退款");
        // The right title text acts as the clear action that onRightClick handles.
        mTitle.setRightText("清空");
        mTitle.setRightTextColor(R.color.black);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole text from the field rather than from s. With 12 characters the
                // counter shows "12/50". Past 50 a toast appears, but this code does not shorten
                // the text.
                String num = et.getText().toString();
                if (num.length() > 50) {
                    AlertMessage.showLong(RefuseRefundConfirmActivity.this, "最大长度是50个字");
                }
                tv_num.setText(String.valueOf(num.length()) + "/" + "50");
            }
        });
    }

    @Override
    protected String getMidText() {
        // Returns null because initView sets the middle title directly through mTitle.setMidText.
        return null;
    }

    @Override
    protected void onLeftClick() {
        // Reports cancellation to the caller before the screen closes.
        mCallback.onCancel();
        finish();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Setting empty text fires afterTextChanged, which resets the counter to "0/50".
        et.setText("");
    }

    @Override
    public void onBackPressed() {
        // Back also reports cancellation before the default handling finishes the activity.
        mCallback.onCancel();
        super.onBackPressed();
    }

    /**
     * Its public View-parameter signature suits a layout onClick handler. TextUtils.isEmpty
     * rejects only null or zero-length text, so a reason made only of spaces still reaches the
     * dialog.
     */
    public void sure(View view) {
        String content = et.getText().toString();
        if (TextUtils.isEmpty(content)) {
            AlertMessage.showLong(this, "请输入拒绝原因");
            return;
        }
        showConfirmDialog(content);
    }

    private void showConfirmDialog(final String content) {
        // The dialog is built on first use and reused on later calls, so its confirm sends the
        // reason stored here on each call.
        reason = content;
        // The mode message is chosen from from only when the dialog is first built. Later calls
        // reuse that dialog with its text unchanged.
        if (dialog == null) {
            DialogSimpleContentView dialogSimpleContentView = new DialogSimpleContentView(this);
            if (from == 1) {
                dialogSimpleContentView.setData("", "您拒绝了用户的部分退款申请，订单将正常进行");
            } else {
                dialogSimpleContentView.setData("", "您拒绝了用户的全单退款申请，订单将正常进行");
            }

            ViewHolder view = new ViewHolder(dialogSimpleContentView);
            NiceDialogBuilder helper = NiceDialog.newDialog(this);
            helper.setContentHolder(view).setCancelable(true).setOnOkClickListener("确认", R.color.blue_0088FF, new OnOkClickListener() {
                @Override
                public void onOkClick(@NonNull NiceDialog simpleDialog, @NonNull View button) {
                    simpleDialog.dismiss();
                    if (callback == null) {
                        callback = new NetCallback() {
                            @Override
                            public void onRequestSuccess(int requestCode, String actionType, Object data) {
                                AlertMessage.showLong(RefuseRefundConfirmActivity.this, "已拒绝退款");
                                mCallback.onCommitSuccess();
                                finish();
                                GlobalEvent.sendMsgRefreshFistTabOrderList();
                            }

                            @Override
                            public void onRequestFailure(int requestCode, String errorMessage, Object data) {
                                AlertMessage.showLong(RefuseRefundConfirmActivity.this, errorMessage);
                                GlobalEvent.sendMsgRefreshFistTabOrderList();
                            }

                            @Override
                            public void onCallFailure(Call call, IOException e) {
                                super.onCallFailure(call, e);
                                AlertMessage.showLong(RefuseRefundConfirmActivity.this, "操作失败，请重试");
                                GlobalEvent.sendMsgRefreshFistTabOrderList();
                            }
                        };
                    }
                    // Both branches send the reason field, which holds the text from the most
                    // recent sure() call, and pass the same "0" third argument.
                    if (from == 1) {
                        MtopService.userPartRefundRefuse(mOrderBasic, reason, "0", new MtopDataCallback() {
                            @Override
                            public void onRequestComplete(String action, String msg, Object tag) {
                                AlertMessage.showLong(RefuseRefundConfirmActivity.this, "已拒绝退款");
                                mCallback.onCommitSuccess();
                                finish();
                                GlobalEvent.sendMsgRefreshFistTabOrderList();
                            }

                            // On error the screen stays open so the user can confirm again. The
                            // order list is refreshed here as well.
                            @Override
                            public void onCallError(int retCode, MtopResponse response, String errorMsg, Object tag) {
                                super.onCallError(retCode, response, errorMsg, tag);
                                AlertMessage.showLong(RefuseRefundConfirmActivity.this, errorMsg);
                                GlobalEvent.sendMsgRefreshFistTabOrderList();
                            }
                        });
                    } else {
                        MtopService.orderRefundRefuse(mOrderBasic, reason, "0", new MtopDataCallback() {
                            @Override
                            public void onRequestComplete(String action, String msg, Object tag) {
                                AlertMessage.showLong(RefuseRefundConfirmActivity.this, "已拒绝退款");
                                mCallback.onCommitSuccess();
                                finish();
                                GlobalEvent.sendMsgRefreshFistTabOrderList();
                            }

                            @Override
                            public void onCallError(int retCode, MtopResponse response, String errorMsg, Object tag) {
                                super.onCallError(retCode, response, errorMsg, tag);
                                AlertMessage.showLong(RefuseRefundConfirmActivity.this, errorMsg);
                                GlobalEvent.sendMsgRefreshFistTabOrderList();
                            }
                        });
                    }
                    dialog.dismiss();
                }
            }).setOnCancelClickListener("取消", new OnCancelClickListener() {
                @Override
                public void onCancelClick(@NonNull NiceDialog simpleDialog, @NonNull View button) {
                }
            }).setGravity(Gravity.CENTER);
            dialog = helper.create();
        }
        // On a repeat call this reopens the same dialog instance.
        dialog.show();
    }

    /**
     * onCancel is reported when the user leaves by the back or left title button; onCommitSuccess
     * is reported after a refusal request succeeds.
     */
    public interface OnCommitCallback {
        void onCancel();

        void onCommitSuccess();
    }
}
