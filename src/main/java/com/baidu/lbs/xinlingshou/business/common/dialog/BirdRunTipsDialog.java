/*
 * Dialog for adding a tip to a runner-delivery order: the user either taps one of five preset
 * amounts or types an amount, and the confirm button sends it with modifyTip. mCurrentTip holds
 * the amount to send and is written by the preset clicks, the input's text watcher and
 * resetBackGround. targetView remembers the last tapped preset so that it can be deselected. The
 * constructor builds the whole dialog, and show and dismiss only toggle it.
 */
package com.baidu.lbs.xinlingshou.business.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

public class BirdRunTipsDialog implements View.OnClickListener {
    private Context mContext;
    /**
     * When false, initData replaces the title with the dispatch-fee text.
     */
    private boolean isAdd;
    private Dialog dialog;
    private TextView tv_title;
    private TextView tv_suggest_price;
    private View ll_et;
    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;
    private TextView tv_five;
    private TextView tv_eight;
    private EditText et_input;
    private TextView tv_ok;
    private TextView tv_cancel;
    private View view;
    private String mOrderId;
    /**
     * Preset amounts in the order of the buttons one, two, three, five and eight; the indexes used
     * in onClick must match this order.
     */
    private static final String[] arr = {"1", "2", "3", "5", "8"};
    /**
     * Last preset button tapped, or null; used to clear its selection when another preset or the
     * input takes over.
     */
    private TextView targetView;
    /**
     * Amount sent on confirm; null or empty means nothing has been chosen.
     */
    private String mCurrentTip;
    private static final String THREE = "3";

    public BirdRunTipsDialog(Context mContext, boolean isAdd, String mOrderId) {
        this.mContext = mContext;
        this.mOrderId = mOrderId;
        this.isAdd = isAdd;
        initDialog();
    }

    private void initDialog() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_tips, null);
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        // The width is the screen width less 105dp: a 1080px screen at density 3 gives 1080 - 315
        // = 765px. The height wraps the content.
        mParams.width = DisplayUtils.getDisplayWidth() - DisplayUtils.dip2px(105);
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(mParams);
        mWindow.setGravity(Gravity.CENTER);
        initView();
        initData();
    }

    private void initView() {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_suggest_price = (TextView) view.findViewById(R.id.tv_suggest_price);
        ll_et = view.findViewById(R.id.ll_et);
        tv_one = (TextView) view.findViewById(R.id.tv_one);
        tv_two = (TextView) view.findViewById(R.id.tv_two);
        tv_three = (TextView) view.findViewById(R.id.tv_three);
        tv_five = (TextView) view.findViewById(R.id.tv_five);
        tv_eight = (TextView) view.findViewById(R.id.tv_eight);
        et_input = (EditText) view.findViewById(R.id.et_input);
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
        tv_three.setOnClickListener(this);
        tv_five.setOnClickListener(this);
        tv_eight.setOnClickListener(this);
        // Touching the input makes it the active choice. Its frame is highlighted, and
        // resetBackGround(true) drops the preset selection and takes the typed text as the amount.
        // Returning false lets the EditText still handle the touch normally.
        et_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ll_et.setBackground(mContext.getResources().getDrawable(R.drawable.tips_select));
                //改变点击后其他几个个的选中状态
                resetBackGround(true);
                return false;
            }
        });

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps the typed amount within the rules. A leading dot clears the field, and any
            // value above 20 clears it with a warning. A second decimal digit is cut, so 2.55
            // becomes 2.5; setText then runs this watcher again on the shortened text.
            @Override
            public void afterTextChanged(Editable s) {
                String tipstr = et_input.getText().toString();
                if (tipstr.length() >= 1) {
                    if (tipstr.startsWith("."))
                        et_input.getText().clear();
                    else if (Double.valueOf(tipstr) > 20) {
                        et_input.getText().clear();
                        AlertMessage.show("小费不可超过20");
                    } else if (tipstr.contains(".")) {
                        String[] pointSplit = tipstr.split("\\.");
                        if (pointSplit.length > 1 && pointSplit[1].length() > 1) {
                            et_input.setText(tipstr.substring(0, tipstr.length() - 1));
                            et_input.setSelection(et_input.getText().toString().length());
                            AlertMessage.show("最多支持小数点后一位");
                        }

                    }

                }
                //这里是将已经输入了值作为当前小费
                mCurrentTip = et_input.getText().toString();
            }
        });

    }

    /**
     * Only the non-add case changes the title; the suggested-price row is hidden in both cases.
     */
    private void initData() {
        if (!isAdd) {
            tv_title.setText("加调度费");
        }
        tv_suggest_price.setVisibility(View.GONE);
    }

    /**
     * Shows the dialog only if it is not already showing; errors thrown by show are printed
     * instead of reaching the caller.
     */
    public void show() {
        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same guard for dismissing; also called from the request callback after confirm.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each preset tap first resets the input, then assigns the preset value so it overrides
        // what the reset left in mCurrentTip. setViewState then highlights the button or toggles
        // it off.
        switch (v.getId()) {
            case R.id.tv_one:
                resetBackGround(false);
                mCurrentTip = arr[0];
                setViewState(targetView, tv_one);
                break;
            case R.id.tv_two:
                resetBackGround(false);
                mCurrentTip = arr[1];
                setViewState(targetView, tv_two);
                break;
            case R.id.tv_three:
                resetBackGround(false);
                mCurrentTip = arr[2];
                setViewState(targetView, tv_three);
                break;
            case R.id.tv_five:
                resetBackGround(false);
                mCurrentTip = arr[3];
                setViewState(targetView, tv_five);
                break;
            case R.id.tv_eight:
                resetBackGround(false);
                mCurrentTip = arr[4];
                setViewState(targetView, tv_eight);
                break;
            // Confirm requires a positive number. An empty amount, text that does not parse as a
            // float, or a value of 0 or less stops with a message and sends no request.
            case R.id.tv_ok:
                if (TextUtils.isEmpty(mCurrentTip)) {
                    AlertMessage.show("请输入或选择小费金额");
                    return;
                }
                float addprice = 0;
                try {
                    addprice = Float.parseFloat(mCurrentTip);
                } catch (Exception e) {
                    e.printStackTrace();
                    AlertMessage.show("非法输入");
                    return;
                }

                if (TextUtils.isEmpty(mCurrentTip) || addprice <= 0) {
                    AlertMessage.show("请输入或选择小费金额");
                    return;
                }

                // Sends the tip for the runner order type. When the request completes, the
                // first-tab order list and the order detail are told to refresh and the dialog
                // closes.
                MTopPizzaService.modifyTip("PAO_TUI", mOrderId, null, mCurrentTip, new MtopDataCallback<Void>() {
                    @Override
                    public void onRequestComplete(String status, String msg, Void null1) {
                        GlobalEvent.sendMsgRefreshFistTabOrderList();
                        GlobalEvent.sendMsgRefreshOrderDetail();
                        dismiss();
                    }
                });


                break;
            // Cancel leaves an empty input and white preset backgrounds for the next show, then
            // closes.
            case R.id.tv_cancel:
                //清除保存的状态
                resetBackGround(false);
                dismiss();
                break;
            case R.id.et_input:
                resetBackGround(false);
                ll_et.setBackground(mContext.getResources().getDrawable(R.drawable.tips_select));
                break;
            default:
                break;
        }
    }

    /**
     * Toggles a preset: a different, previously tapped preset is deselected first. The tapped one
     * is then selected with the highlight background or, if it was already selected, deselected
     * with mCurrentTip set to null. Tapping 3 twice therefore leaves no amount, and confirm asks
     * for one.
     */
    private void setViewState(TextView targetView, TextView target) {
        if (targetView != null && targetView != target) {
            targetView.setSelected(false);
        }
        if (!target.isSelected()) {
            target.setBackground(mContext.getResources().getDrawable(R.drawable.tips_select));
            target.setSelected(true);
        } else {
            target.setSelected(false);
            mCurrentTip = null;
        }
        this.targetView = target;
    }

    /**
     * 重置状态
     *
     * @param isET 判断是否重置的条件是来自edittext 点击
     */
    private void resetBackGround(boolean isET) {
        // From a preset tap or cancel (isET false), the typed text is cleared. From the input
        // (isET true), the preset selection is cleared and the amount follows the typed text. All
        // preset backgrounds are reset in both cases.
        if (!isET) {
            // Clearing the text runs the input's text watcher, which sets mCurrentTip to the now
            // empty text.
            et_input.getText().clear();
            et_input.clearFocus();
            ll_et.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_white));
        } else {
            if (targetView != null) {
                targetView.setSelected(false);
            }
            // The typed text becomes the amount even when empty, so a preset chosen earlier no
            // longer counts.
            mCurrentTip = et_input.getText().toString();
        }
        tv_one.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_white));
        tv_two.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_white));
        tv_three.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_white));
        tv_five.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_white));
        tv_eight.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_white));
    }
}
