/*
 * Bottom sheet that asks for a product's actual weight as a whole number and hands it to the
 * ViewController, together with the sku and unique ids given at construction. Confirm, the cancel
 * button and a back-button cancel all call reshowTitle so the caller can restore its title. show
 * posts a delayed task that focuses the input and opens the keyboard once the dialog is up.
 */
package com.baidu.lbs.xinlingshou.business.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.AlertMessage;

public class ChangePriceiDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;
    private EditText et_input;
    private String skuid, unique_id;


    /**
     * Handler on the creating thread's looper, used only to delay focusing the input.
     */
    private Handler handler = new Handler();
    private ViewController mController;
    private String title;

    public ChangePriceiDialog(Context context, ViewController controller, String skuid, String unique_id, String title) {
        mController = controller;
        mContext = context;
        this.skuid = skuid;
        this.unique_id = unique_id;
        this.title = title;
        init();
    }

    private void init() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_change_price, null);
        TextView mTitle = (TextView) mView.findViewById(R.id.tv_title);
        mTitle.setText(title);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(mView);
        // Full width and content height, pinned to the bottom of the screen.
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        // A back-button or outside cancel restores the caller's title just like the cancel button.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                reshowTitel();
                dismiss();
            }
        });
        TextView tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) mView.findViewById(R.id.tv_sure);
        et_input = (EditText) mView.findViewById(R.id.et_input);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    /**
     * Waits 50ms so the focus request and keyboard reach the input once the dialog window is
     * shown.
     */
    private void focusEt() {
        handler.postDelayed(runnable, 50);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Removes any other pending copy of this task so that only one focus pass runs.
            handler.removeCallbacks(runnable);
            et_input.setFocusable(true);
            et_input.setFocusableInTouchMode(true);
            et_input.requestFocus();
            showInputMethod();
        }
    };

    private void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(et_input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                reshowTitel();
                dismiss();
                break;
            // Empty input and a value of 0 are rejected with a message and keep the dialog open.
            // Otherwise the parsed integer goes to changeProWeightInfo, then the dialog closes and
            // the title is restored. Input 250 is passed as 250 along with the stored ids.
            case R.id.tv_sure:
                if (et_input.getText().length() == 0) {
                    AlertMessage.show("请填写商品实际重量");
                } else if (Integer.valueOf(et_input.getText().toString()) == 0) {
                    AlertMessage.show("重量不能为0");
                } else {
                    mController.changeProWeightInfo(Integer.valueOf(et_input.getText().toString()), skuid, unique_id);
                    dismiss();
                    reshowTitel();
                }
                break;
        }
    }

    /**
     * 通知调用方重新显示标题
     */
    private void reshowTitel() {
        mController.reshowTitle();
    }

    /**
     * focusEt is posted before show, but its delay lets the window appear before the task runs;
     * errors from show are printed instead of thrown.
     */
    public void show() {
        if (!mDialog.isShowing()) {
            try {
                focusEt();
                mDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 用以接受回调
     */
    public interface ViewController {
        void reshowTitle();

        /**
         * Receives the confirmed weight, never 0 when called from this dialog, together with the
         * ids passed to the constructor.
         */
        void changeProWeightInfo(int weight, String skuid, String unique_id);
    }
}
