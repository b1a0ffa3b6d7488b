/*
 * Lets a merchant type a reason for refusing a customer refund and send that refusal to the
 * server. A caller uses startActivity, which stores the order, the refund kind and a result
 * callback in static fields that the activity reads later. The Back button and the title's left
 * button report onCancel. A sure tap checks the text and opens a confirm dialog. The dialog's OK
 * button calls either the partial-refund or the whole-order refusal request, and a successful
 * reply reports onCommitSuccess, closes the screen and asks the first order-list tab to refresh.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogCancelListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogOkListener;

import java.io.IOException;

import okhttp3.Call;

public class ActivitySingleEditText extends BaseTitleActivity {

    /**
     * Built once on the first confirm and then reused, so its message is fixed by the value of
     * from at that moment.
     */
    CustomDialog2 dialog;
    EditText et;
    TextView tv_num;
    private static final int LIMITED_INPUT_NUM = 50;
    /**
     * These statics are written by startActivity and read by the running instance, so
     * startActivity must be called before the activity opens.
     */
    static OnCommitCallback mCallback;
    NetCallback callback;
    static OrderInfo$OrderBasic mOrderBasic;
    static int from;

    /**
     * from equal to 1 chooses the partial-refund refusal; any other value chooses the whole-order
     * refusal.
     */
    public static void startActivity(Context context, OrderInfo$OrderBasic mOrderBasic, int from, OnCommitCallback mCallback) {
        ActivitySingleEditText.from = from;
        ActivitySingleEditText.mCallback = mCallback;
        ActivitySingleEditText.mOrderBasic = mOrderBasic;
        Intent intent = new Intent(context, ActivitySingleEditText.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_single_edittext, null);
        et = (EditText) view.findViewById(R.id.et);
        tv_num = (TextView) view.findViewById(R.id.tv_num);
        return view;
    }

    @Override
    public String getMidText() {
        return null;
    }

    private void initView() {
        mTitle.setMidText("拒绝退款");
        mTitle.setRightText("清空");
        mTitle.setRightTextColor(R.color.cler_text_color);
        // The left title button reports a cancel to the caller before closing, just as the Back
        // button does.
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.onCancel();
                ActivitySingleEditText.this.finish();
            }
        });
        // Clearing the text also fires afterTextChanged, which resets the counter to 0/50.
        mTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et.setText("");
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Going over the limit only shows a message and does not trim the text, so 51
            // characters show the message and the counter reads "51/50".
            @Override
            public void afterTextChanged(Editable s) {
                String contString = et.getText().toString();
                if (contString.length() > LIMITED_INPUT_NUM) {
                    AlertMessage.show("最大长度是50个字");
                }
                tv_num.setText(String.valueOf(contString.length()) + "/" + LIMITED_INPUT_NUM);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The caller hears about the cancel before the base class closes the screen.
        mCallback.onCancel();
        super.onBackPressed();
    }

    public void sure(View view) {
        String rejectReason = et.getText().toString();
        // TextUtils.isEmpty is true for null or zero length, so a reason made only of spaces still
        // goes through.
        if (TextUtils.isEmpty(rejectReason)) {
            AlertMessage.show("请输入拒绝原因");
            return;
        }
        showConfirmDialog();

    }

    private void showConfirmDialog() {
        if (dialog == null) {
            DialogSimpleContentView message = new DialogSimpleContentView(this);
            // from == 1: partial refund request; otherwise whole-order refund
            if (from == 1) {
                String msg = "您拒绝了用户的部分退款申请，订单将正常进行";
                message.setData("", msg);
            } else {
                String msg = "您拒绝了用户的全单退款申请，订单将正常进行";
                message.setData("", msg);
            }
            DialogContentView contentView = new DialogContentView(message);
            DialogBuilder builder = CustomDialog2.newDialog(this);
            builder.setContentHolder(contentView)
                    .setCancelable(true)
                    .setOkButton("确认", 2131558419, new DialogOkListener() {
                        @Override
                        public void onOkClick(CustomDialog2 dialog, View btn) {
                            dialog.dismiss();
                            // The NetCallback is made once and kept, so every retry uses the same
                            // handlers.
                            if (callback == null) {
                                callback = new NetCallback() {
                                    @Override
                                    public void onRequestSuccess(int statusCode, String msg, Object data) {
                                        AlertMessage.show("已拒绝退款");
                                        mCallback.onCommitSuccess();
                                        ActivitySingleEditText.this.finish();
                                        GlobalEvent.sendMsgRefreshFistTabOrderList();
                                    }

                                    @Override
                                    public void onRequestFailure(int statusCode, String message, Object data) {
                                        AlertMessage.show(message);
                                        GlobalEvent.sendMsgRefreshFistTabOrderList();
                                    }

                                    @Override
                                    public void onCallFailure(Call call, IOException e) {
                                        super.onCallFailure(call, e);
                                        AlertMessage.show("操作失败，请重试");
                                        GlobalEvent.sendMsgRefreshFistTabOrderList();
                                    }
                                };
                            }

                            if (from == 1) {
                                // The reason is read again from the text box at the moment OK is
                                // pressed, so edits made after sure still count.
                                NetInterface.userPartRefundRefuse(mOrderBasic, et.getText().toString(), "0", callback);
                            } else {
                                NetInterface.orderRefundRefuse(mOrderBasic, et.getText().toString(), "0", callback);
                            }

                            // Dismisses the stored dialog through the field, after the dialog
                            // passed into the listener was already dismissed above.
                            ActivitySingleEditText.this.dialog.dismiss();
                        }
                    })
                    .setCancelButton("取消", new DialogCancelListener() {
                        @Override
                        public void onCancelClick(CustomDialog2 dialog, View btn) {

                        }
                    })
                    .setGravity(Gravity.CENTER);
            dialog = builder.create();
        }
        // Later sure taps show the same dialog again without building it anew.
        dialog.show();
    }

    /**
     * The caller hears onCommitSuccess after the server accepts the refusal, and onCancel when the
     * user leaves with the Back button or the title's left button.
     */
    public interface OnCommitCallback {
        void onCommitSuccess();

        void onCancel();
    }
}
