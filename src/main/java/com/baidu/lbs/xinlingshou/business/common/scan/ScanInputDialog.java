/*
 * Drives a centred input dialog that confirms an order in one of two modes chosen at construction:
 * picking, or checking out by pickup code. In picking mode, the typed text is searched for
 * matching orders, the user picks one from a list dialog, and that order is marked picked. In
 * checkout mode, the typed code is submitted together with the order source, and the resulting
 * order id is handed to the caller. The caller-supplied ViewController receives loading show/hide
 * calls, the checked-out order id and the dismissal; dismissing also clears the delayed focus task
 * and the handler.
 */
package com.baidu.lbs.xinlingshou.business.common.scan;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.model.OrderListModelNew;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.model.OrderModel;
import com.valravel.ebai.util.AlertMessage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.List;
import java.util.Map;

import me.ele.im.uikit.AppUtils;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Owns a Dialog built from the scan-input layout and listens for clicks on its cancel, clear and
 * done views itself.
 */
public class ScanInputDialog implements View.OnClickListener {

    private TextView titleView;
    private EditText inputField;
    private View clearButton;
    private TextView doneButton;
    private TextView errorTipsView;

    /**
     * Fixed at construction; picks the title, hint, input type, tracking ids and which request the
     * done button sends.
     */
    private boolean isPickOrderMode;
    /**
     * May be null; every use is guarded, so a null controller only loses loading and result
     * callbacks.
     */
    private ViewController viewController;
    /**
     * Passed unchanged to the checkout request; only the checkout mode reads it.
     */
    private String orderSource;
    private Context context;

    private Dialog dialog;
    /**
     * Binds to the looper of the thread that constructs this object, so construction belongs on a
     * thread with a looper. The dismiss listener sets it to null.
     */
    private Handler handler = new Handler();

    /**
     * Field initialisers, including handler and runnable, run before this body, so both already
     * exist when setupViews registers listeners.
     */
    public ScanInputDialog(Context context, String orderSource, boolean pickOrderMode, ViewController controller) {
        this.viewController = controller;
        this.orderSource = orderSource;
        this.isPickOrderMode = pickOrderMode;
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_scan_input, null);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // Sizes the window to its content after setContentView, so the dialog wraps the inflated
        // layout instead of filling the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // A back press or outside touch routes through dismiss(), whose isShowing check avoids a
        // second dismiss call.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });

        // Runs on every dismissal path, so pending focus work is dropped and the controller is
        // told once per dismissal.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Passing null removes every pending callback and message on this handler,
                // including a focus task that has not run yet.
                handler.removeCallbacksAndMessages(null);
                if (runnable != null) {
                    runnable = null;
                }
                handler = null;
                if (viewController != null) viewController.onDismiss();
            }
        });

        titleView = view.findViewById(R.id.rl_title);
        inputField = view.findViewById(R.id.et_input);
        clearButton = view.findViewById(R.id.iv_del);
        doneButton = view.findViewById(R.id.tv_done);
        errorTipsView = view.findViewById(R.id.tv_error_tips);

        // Picking mode overrides the layout's default title and hint and limits the keyboard to
        // digits; checkout mode keeps the layout defaults and only sends its own tracking ids.
        if (isPickOrderMode) {
            inputField.setHint("序号/订单编号/⼿机号后4位");
            titleView.setText("输入订单信息确认拣货");
            inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
            UTUtil.sendViewComPageProperties(view,"a2f0g.b71495601.c1668738625681", "a2f0g.b71495601.c1668738625681.d1668738625681");
        } else {
            UTUtil.sendViewComPageProperties(view,"a2f0g.b71495601.c1668739393584", "a2f0g.b71495601.c1668739393584.d1668739393584");
        }

        // Keeps the clear button, done button and input background in step with whether the field
        // holds text.
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit hides an error shown by showError, so the message never outlives the
                // text it was about.
                errorTipsView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(editable.toString())) {
                    clearButton.setVisibility(View.GONE);
                    doneButton.setBackground(context.getResources().getDrawable(R.drawable.corner_12_solid_650a7ff5));
                    inputField.setBackground(context.getResources().getDrawable(R.drawable.corner_4_solid_f5f6f7));
                } else {
                    // The clear button doubles as an empty/non-empty flag: it is hidden only when
                    // the text becomes empty, so this branch runs on the first character after
                    // empty text.
                    if (clearButton.getVisibility() != View.VISIBLE) {
                        clearButton.setVisibility(View.VISIBLE);
                        doneButton.setBackground(context.getResources().getDrawable(R.drawable.corner_12_solid_0a7ff5));
                        inputField.setBackground(context.getResources().getDrawable(R.drawable.corner_4_stroke_ff0a7ff5));
                    } else {
                        // Still needed when text was already present, because showError may have
                        // swapped in the error stroke, and this restores the normal one.
                        inputField.setBackground(context.getResources().getDrawable(R.drawable.corner_4_stroke_ff0a7ff5));
                    }
                }
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        clearButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    /**
     * Called before dialog.show(); the 10 ms delay lets the window appear before focus is
     * requested and the keyboard is shown.
     */
    private void requestFocusDelayed() {
        handler.postDelayed(runnable, 10);
    }

    /**
     * Package-visible field shared by requestFocusDelayed and the dismiss listener, which sets it
     * to null.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Removes any further queued copy of itself so repeated show calls do not request
            // focus twice.
            handler.removeCallbacks(runnable);
            inputField.setFocusable(true);
            inputField.setFocusableInTouchMode(true);
            inputField.requestFocus();
            showKeyboard();
        }
    };

    /**
     * SHOW_IMPLICIT asks for the soft keyboard only as a hint, and a null InputMethodManager just
     * skips it.
     */
    private void showKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Marks the field with the error stroke and shows the message below it; the next edit clears
     * both through the TextWatcher.
     */
    private void showError(String error) {
        inputField.setBackground(context.getResources().getDrawable(R.drawable.corner_4_stroke_f5473b));
        errorTipsView.setText(error);
        errorTipsView.setVisibility(View.VISIBLE);
    }

    /**
     * The isShowing check keeps a second call from queueing another focus task; exceptions from
     * showing are only printed.
     */
    public void show() {
        if (!dialog.isShowing()) {
            try {
                // Posted before show(), but it runs in a later message loop turn on the handler's
                // thread, so by then the dialog window exists.
                requestFocusDelayed();
                dialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Safe to call repeatedly; a dialog that is not showing is left alone, and dismissal errors
     * are only printed.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Cancel and done each log a tracking event whose name depends on the mode before acting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_del:
                // 清除
                inputField.setText("");
                break;
            case R.id.tv_cancel:
                // 取消
                if (isPickOrderMode) {
                    UTUtil.sendControlEventInPage("Page_Scan_Order", "Pick_Order_Dialog_Cancle", "a2f0g.b71495601");
                } else {
                    UTUtil.sendControlEventInPage("Page_Scan_Order", "PIck_By_Self_Dialog_Cancle", "a2f0g.b71495601");
                }
                dismiss();
                break;
            case R.id.tv_done:
                // 确定
                if (isPickOrderMode) {
                    UTUtil.sendControlEventInPage("Page_Scan_Order", "Pick_Order_Dialog_Sure", "a2f0g.b71495601");

                    // Empty text stops here with an inline error and sends nothing.
                    String inputScanId = inputField.getText().toString();
                    if (TextUtils.isEmpty(inputScanId)) {
                        showError("请输入序号/订单编号/手机号后4位");
                        return;
                    } else {
                        if (viewController != null) viewController.showLoadingCallBack(v);
                        // The loading indicator stays until one of the callbacks below calls
                        // hindLoadingCallBack.
                        MtopService.getScanOrderSearchList(1, inputScanId, "5", new MtopDataCallback<OrderListModelNew>() {
                            @Override
                            public void onRequestComplete(String ret, String msg, OrderListModelNew orderListModel) {
                                if (viewController != null) viewController.hindLoadingCallBack();

                                // A null model returns after the loading indicator is hidden, with
                                // no message.
                                if (orderListModel == null) {
                                    return;
                                }

                                List<OrderModel> list = orderListModel.orderMainDTOList;
                                // A response with an empty list shows an inline error and opens no
                                // list dialog.
                                if (CollectionUtil.isEmpty(list)) {
                                    showError("⽆法查到订单");
                                    return;
                                }

                                // Chaining the pick request inside onChoose makes it run only
                                // after the user selects one of the returned orders.
                                new ScanOrderListDialog().showDialog(context, inputScanId, "请选择订单", new ScanOrderListDialog.onSelectScanOrder() {
                                    @Override
                                    public void onChoose(String orderId) {
                                        // Puts the chosen id in the field so the input shows which
                                        // order the pick request is for.
                                        inputField.setText(orderId);
                                        if (viewController != null) viewController.showLoadingCallBack(v);

                                        MTopPizzaService.scanPick(orderId, new MtopDataCallback() {
                                            @Override
                                            public void onRequestComplete(String ret, String msg, Object data) {
                                                if (viewController != null) viewController.hindLoadingCallBack();

                                                // On success the dialog closes first, then a toast
                                                // is shown, the first-tab order list is asked to
                                                // refresh, and React Native receives the picked
                                                // order id.
                                                ScanInputDialog.this.dismiss();
                                                AppUtils.showToast("已确认拣货");
                                                GlobalEvent.sendMsgRefreshFistTabOrderList();

                                                WritableMap map = Arguments.createMap();
                                                map.putString("orderId", orderId);
                                                RNEvent.sendEventToRnNew(ScanInputDialog.this.context, "NA_TO_RN_OrderCardRefresh", map);
                                            }

                                            @Override
                                            public void onCallError(int errorCode, MtopResponse mtopResponse, String errorDesc, Object context) {
                                                if (viewController != null) viewController.hindLoadingCallBack();
                                                super.onCallError(errorCode, mtopResponse, errorDesc, context);
                                            }
                                        });
                                    }
                                }, list);
                            }

                            @Override
                            public void onCallError(int errorCode, MtopResponse mtopResponse, String errorDesc, Object context) {
                                // The parent handler runs before the loading indicator is hidden
                                // and the response message is shown inline.
                                super.onCallError(errorCode, mtopResponse, errorDesc, context);
                                if (viewController != null) viewController.hindLoadingCallBack();
                                showError(mtopResponse.getRetMsg());
                            }
                        });
                    }
                } else {
                    UTUtil.sendControlEventInPage("Page_Scan_Order", "PIck_By_Self_Dialog_Sure", "a2f0g.b71495601");

                    String checkoutCode = inputField.getText().toString();
                    if (TextUtils.isEmpty(checkoutCode)) {
                        showError("请输入取货码");
                        return;
                    } else {
                        if (viewController != null) viewController.showLoadingCallBack(v);
                        // The empty string is passed unchanged as the third argument.
                        MTopPizzaService.checkoutOrder(orderSource, checkoutCode, "", new MtopDataCallback<JSONObject>() {
                            @Override
                            public void onRequestComplete(String ret, String msg, JSONObject object) {
                                if (viewController != null) viewController.hindLoadingCallBack();

                                // A status of 0 means the request returned but checkout was
                                // refused; the server message is shown as an alert and the dialog
                                // stays open.
                                if (object.getInteger("status") == 0) {
                                    AlertMessage.show(object.getString("errorMsg"));
                                } else {
                                    AlertMessage.show("已确认核销");
                                    // The one-second delay leaves the success alert visible before
                                    // the controller gets the order id and the dialog closes.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (viewController != null) {
                                                String orderId = object.getString("orderId");
                                                viewController.checkoutOrder(orderId);
                                            }
                                            ScanInputDialog.this.dismiss();
                                        }
                                    }, 1000);
                                }
                            }

                            @Override
                            public void onCallError(int i, MtopResponse mtopResponse, String errorString, Object o) {
                                if (viewController != null) viewController.hindLoadingCallBack();
                                try {
                                    // The error text is read as JSON, and the message is taken
                                    // from data.errmsg; if parsing or any lookup throws, only the
                                    // loading indicator is hidden.
                                    Map object = JSONObject.parseObject(errorString, Map.class);
                                    JSONObject jsonObject = new JSONObject(object);
                                    JSONObject errorObj = jsonObject.getJSONObject("data");
                                    String errormsg = errorObj.getString("errmsg");
                                    showError(errormsg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Callback surface the host supplies so the dialog can drive its loading UI and report
     * results.
     */
    public interface ViewController {
        /**
         * Receives the order id from a successful checkout, about one second after the success
         * alert.
         */
        void checkoutOrder(String orderId);

        /**
         * Receives the clicked done button view when a request starts.
         */
        void showLoadingCallBack(View view);

        /**
         * Called once each request callback fires, on success or on error.
         */
        void hindLoadingCallBack();

        /**
         * Called from the dismiss listener after pending handler work is cleared.
         */
        void onDismiss();
    }

}
