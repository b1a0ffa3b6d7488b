/*
 * Shows a bottom-sheet dialog where the user picks a delivery product and a payment method for an
 * order, then places the errand call. showBirdType stores the order, model and phone listener, and
 * it builds and binds the view only once per dialog. setupViews then wires the product list, the
 * pay-method picker, the top-up link and the done button. The selection lives in the shared
 * PreCallCallBackModel: item clicks and the pay-type dialog rewrite its selected flags, and the
 * two refresh methods copy the first selected entries into selectedProduct and selectedPayMethod.
 * The done button sends those choices through MTopPizzaService.realCallHbird and branches on the
 * returned code to refresh order screens, show a prompt or log the failure.
 */
package com.baidu.lbs.xinlingshou.bird.dailog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.bird.BirdRunErrandManager;
import com.baidu.lbs.xinlingshou.model.bird.CallBirdRunResultMo;
import com.baidu.lbs.xinlingshou.model.bird.PreCallCallBackModel;
import com.baidu.lbs.xinlingshou.model.bird.request.CallHbirdCommandRequest;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.baidu.lbs.xinlingshou.widget.ListViewWithScrollView;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.widget.commonui.dialog.ComDialog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;
import java.util.Map;

public class SelectBirdRunTypeDialog {
    private Context context;
    /**
     * Built by showBirdType and set back to null by the dismiss listener; null means the next show
     * must inflate and bind a new view.
     */
    private NiceDialog dialog;
    @BindView(R.id.iv_bird_run_type_select_close)
    ImageView ivBirdRunTypeSelectClose;
    @BindView(R.id.lvsv_bird_run_type)
    ListViewWithScrollView lvsvBirdRunType;
    @BindView(R.id.tv_bird_run_type_selected)
    TextView tvBirdRunTypeSelected;
    @BindView(R.id.tv_bird_run_type_account_info_add)
    TextView tvBirdRunTypeAccountInfoAdd;
    @BindView(R.id.tv_call_bird)
    TextView tvCallBird;
    @BindView(R.id.tv_bird_run_price)
    TextView tvBirdRunPrice;
    @BindView(R.id.ll_call_bird_run_type_done)
    LinearLayout llCallBirdRunTypeDone;
    /**
     * Shared, mutable source of products and payment methods. setupViews dereferences it, so it
     * must be non-null when a new dialog is built; it is set to null on dismissal.
     */
    private PreCallCallBackModel callBackModel;
    /**
     * Set only by refreshProductPrice. It stays null until some product has selected equal to 1,
     * and while it is null the done button shows an alert instead of calling.
     */
    private PreCallCallBackModel.ProductsBean selectedProduct;
    /**
     * Set only by refreshPayMethod from the first payment method flagged selected; while it is
     * null the done button shows an alert instead of calling.
     */
    private PreCallCallBackModel.PaymentMethodsBean selectedPayMethod;
    private String orderId;
    private BirdRunTypeAdapter adapter;
    /**
     * May be null; then tapping the phone number in the account-error prompt only closes that
     * prompt.
     */
    private CallPhoneListener callPhoneListener;

    /**
     * The fields are overwritten on every call, but views are inflated, bound and filled only when
     * no dialog exists. An existing dialog is shown only if it is not already visible.
     */
    public void showBirdType(Context context, PreCallCallBackModel callBackModel, String orderId, CallPhoneListener callPhoneListener) {
        this.context = context;
        this.callBackModel = callBackModel;
        this.orderId = orderId;
        this.callPhoneListener = callPhoneListener;
        if (dialog == null) {
            final View dialogView = View.inflate(this.context, R.layout.dialog_bird_run_type, null);
            // Binding has to come before setupViews, which reads the bound views.
            ButterKnife.bind(this, dialogView);
            setupViews(dialogView);
            ViewHolder viewHolder = new ViewHolder(dialogView);
            dialog = NiceDialog.newDialog(this.context)
                    .setContentHolder(viewHolder)
                    .setCancelable(true)
                    .setContentBackgroundResource(R.color.common_white)
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(NiceDialog dialog) {
                            SelectBirdRunTypeDialog.this.callBackModel = null;
                            if (SelectBirdRunTypeDialog.this.dialog != null && SelectBirdRunTypeDialog.this.dialog.isShowing()) {
                                SelectBirdRunTypeDialog.this.dialog.dismiss();
                            }
                            SelectBirdRunTypeDialog.this.dialog = null;
                        }
                    })
                    .setPadding(0, 0, 0, 0)
                    .setGravity(Gravity.BOTTOM).create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Takes the first payment method whose selected flag is true and shows its name; for id 1 it
     * also shows the balance line. If no method is selected, nothing changes, including
     * selectedPayMethod.
     */
    private void refreshPayMethod() {
        if (callBackModel != null && callBackModel.paymentMethods != null && callBackModel.paymentMethods.size() > 0) {
            for (PreCallCallBackModel.PaymentMethodsBean data : callBackModel.paymentMethods) {
                if (data.selected) {
                    selectedPayMethod = data;
                    tvBirdRunTypeSelected.setText(data.paymentMethodName);
                    // 1: 余额支付
                    if (1 == data.paymentMethodId) {
                        tvBirdRunTypeAccountInfoAdd.setVisibility(View.VISIBLE);
                        // A missing balance shows as 0.00. For example, availableAmount "12.50"
                        // with hasActivity false gives "当前余额 ¥12.50，立即充值", 16 characters.
                        SpannableString spannableString = new SpannableString("当前余额 ¥" + (TextUtils.isEmpty(callBackModel.availableAmount) ? "0.00" : callBackModel.availableAmount) + (callBackModel.hasActivity ? "，充值享优惠" : "，立即充值"));
                        // Colours the text after the full-width comma: the activity suffix is six
                        // characters, so its last five are coloured, while the other is five, so
                        // its last four are. In the example above the span runs from index 12 to
                        // 16.
                        spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.blue_007AFF)), spannableString.length() - (callBackModel.hasActivity ? 5 : 4), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvBirdRunTypeAccountInfoAdd.setText(spannableString);
                    } else {
                        tvBirdRunTypeAccountInfoAdd.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Finds the first product whose selected equals 1, records it and shows its final amount
     * prefixed with ¥, hiding the price if the amount string is empty. If no product is selected,
     * the previous selectedProduct and the shown price stay as they were.
     */
    private void refreshProductPrice() {
        if (callBackModel != null && callBackModel.products != null && callBackModel.products.size() > 0) {
            for (PreCallCallBackModel.ProductsBean data : callBackModel.products) {
                if (1 == data.selected) {
                    selectedProduct = data;
                    if (TextUtils.isEmpty(data.finalAmountString)) {
                        tvBirdRunPrice.setVisibility(View.GONE);
                    } else {
                        tvBirdRunPrice.setVisibility(View.VISIBLE);
                        tvBirdRunPrice.setText("¥" + data.finalAmountString);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Expects bound views and a non-null callBackModel. It first fills the initial selection and
     * price, and the listeners it attaches read the fields at click time.
     */
    private void setupViews(View dialogView) {
        refreshPayMethod();
        refreshProductPrice();
        ivBirdRunTypeSelectClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // The pay-type dialog hands back a model whose payment flags may have changed; storing it
        // and rerunning refreshPayMethod updates the label and selectedPayMethod.
        tvBirdRunTypeSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectBirdPayTypeDialog selectBirdPayTypeDialog = new SelectBirdPayTypeDialog();
                selectBirdPayTypeDialog.showBirdPayType(context, callBackModel, new SelectBirdPayTypeDialog.OnSelectPayTypeListener() {
                    @Override
                    public void onSelectPayType(PreCallCallBackModel callBackModel, PreCallCallBackModel.PaymentMethodsBean paymentMethodsBean) {
                        SelectBirdRunTypeDialog.this.callBackModel = callBackModel;
                        refreshPayMethod();
                    }
                });
            }
        });
        // Closes this dialog, then opens the account top-up page, passing this class's simple
        // name.
        tvBirdRunTypeAccountInfoAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                BirdRunErrandManager.getInstance().gotoBirdAccountInvestH5(context, SelectBirdRunTypeDialog.class.getSimpleName());
            }
        });

        llCallBirdRunTypeDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Triggers when the model had no product or no payment method flagged as selected.
                if (selectedProduct == null || selectedPayMethod == null) {
                    AlertMessage.show("跑腿类型或支付方式为空，请稍后再试");
                    return;
                }

                CallHbirdCommandRequest callHbirdCommandRequest = new CallHbirdCommandRequest();
                callHbirdCommandRequest.orderId = orderId;
                callHbirdCommandRequest.tindexId = selectedProduct.tindexId;
                callHbirdCommandRequest.basicProductId = selectedProduct.basicProductId;
                callHbirdCommandRequest.serviceProductId = selectedProduct.serviceProductId;
                callHbirdCommandRequest.couponId = selectedProduct.couponId;
                callHbirdCommandRequest.warehouseId = selectedProduct.warehouseId;
                callHbirdCommandRequest.paymentMethod = String.valueOf(selectedPayMethod.paymentMethodId);
                callHbirdCommandRequest.finalAmount = String.valueOf(selectedProduct.finalAmount);
                // A JSON copy of the chosen parameters, used only as the command text in failure
                // logs; the network call below passes the fields one by one.
                String orgC = JSONObject.toJSONString(callHbirdCommandRequest);

                // A null, empty or non-numeric warehouse id is sent as 0; for example "15" becomes
                // 15, while "A15" leaves 0.
                int underWareHouseId = 0;
                if (selectedProduct.warehouseId != null) {
                    try {
                        underWareHouseId = Integer.parseInt(selectedProduct.warehouseId);
                    } catch (Exception e) {
                        // 解析失败时保持0
                    }
                }
                // A null, empty or non-numeric coupon id is sent as 0.
                int underCouponId = 0;
                if (!TextUtils.isEmpty(selectedProduct.couponId)) {
                    try {
                        underCouponId = Integer.parseInt(selectedProduct.couponId);
                    } catch (Exception e) {
                        // 解析失败时保持0
                    }
                }
                // Sends the call with the type PAO_TUI, the order id, the product ids, the parsed
                // coupon and warehouse ids, the payment method id and the final amount cast to
                // long; the callback handles every outcome.
                MTopPizzaService.realCallHbird("PAO_TUI", orderId, selectedProduct.tindexId, selectedProduct.serviceProductId, underCouponId, underWareHouseId, selectedPayMethod.paymentMethodId, (long) selectedProduct.finalAmount, selectedProduct.basicProductId, new MtopDataCallback<CallBirdRunResultMo>() {
                    @Override
                    public void onRequestComplete(String errorCode, String v, CallBirdRunResultMo mo) {
                        // Code "0" or a null result counts as finished only when the message is
                        // non-empty: the message is shown and the same refresh steps as for code 1
                        // run. With an empty message nothing happens and the dialog stays open.
                        if ("0".equals(errorCode) || mo == null) {
                            if (!TextUtils.isEmpty(v)) {
                                AlertMessage.show(v);
                                // Clears the stored order info and refreshes the first order-list
                                // tab. It then tells the React Native side to refresh the order
                                // detail and the card for this orderId before closing.
                                BirdRunErrandManager.getInstance().clearOrderInfo();
                                GlobalEvent.sendMsgRefreshFistTabOrderList();

                                WritableMap params = Arguments.createMap();
                                RNEvent.sendEventToRnNew(context, "na_to_rn_RefreshOrderDetail", params);
                                
                                WritableMap params_bird = Arguments.createMap();
                                params_bird.putString("orderId",orderId);
                                RNEvent.sendEventToRnNew(context, "NA_TO_RN_OrderCardRefresh", params_bird);
                                
                                dismissDialog();
                            }
                        } else if ("1".equals(errorCode)) {
                            //1, 呼叫完成
                            AlertMessage.show("呼叫成功");
                            BirdRunErrandManager.getInstance().clearOrderInfo();
                            GlobalEvent.sendMsgRefreshFistTabOrderList();

                            WritableMap params = Arguments.createMap();
                            RNEvent.sendEventToRnNew(context, "na_to_rn_RefreshOrderDetail", params);

                            WritableMap params_bird = Arguments.createMap();
                            params_bird.putString("orderId",orderId);
                            RNEvent.sendEventToRnNew(context, "NA_TO_RN_OrderCardRefresh", params_bird);

                            dismissDialog();
                        } else {
                            // Reached only with a non-null result, since a null result takes the
                            // first branch. This dialog stays open; three codes get their own
                            // prompt, any other code shows its message, and each failure is logged
                            // with the JSON command.
                            switch (errorCode) {
                                case "7009": {
                                    // 余额不足
                                    final ComDialog inputDialog = new ComDialog(context);
                                    inputDialog.setTitleText("账户余额不足");
                                    inputDialog.getContentView().setText(v);
                                    inputDialog.getCancelView().setText("取消");
                                    inputDialog.getOkView().setText("立即充值");
                                    inputDialog.getOkView().setTextColor(context.getResources().getColor(R.color.blue_007AFF));
                                    // The top-up button opens the account page and closes only
                                    // this prompt, not the selection dialog.
                                    inputDialog.getOkView().setOnClickListener(view -> {
                                        BirdRunErrandManager.getInstance().gotoBirdAccountInvestH5(context, SelectBirdRunTypeDialog.class.getSimpleName());
                                        inputDialog.dismiss();
                                    });
                                    inputDialog.show();
                                    logCallFailure(orgC, errorCode, "账户余额不足");
                                }
                                break;
                                case "7011": {
                                    // 配送费发生变化
                                    final ComDialog inputDialog = new ComDialog(context);
                                    inputDialog.setTitleText("配送费变更");
                                    inputDialog.getContentView().setText(v);
                                    inputDialog.getCancelView().setVisibility(View.GONE);
                                    inputDialog.getOkView().setText("我知道了");
                                    inputDialog.getOkView().setTextColor(context.getResources().getColor(R.color.blue_007AFF));
                                    inputDialog.show();
                                    logCallFailure(orgC, errorCode, "配送费变更");
                                }
                                break;
                                case "7012": {
                                    // 账号异常，提示电话
                                    final ComDialog inputDialog = new ComDialog(context);
                                    String originVStr = v;
                                    // Appends the returned phone to the server message and colours
                                    // it orange. For example, a 6-character message and an
                                    // 11-digit phone colour indexes 6 to 17.
                                    SpannableString spannableString = new SpannableString(originVStr + (TextUtils.isEmpty(mo.phone) ? "" : mo.phone));
                                    if (!TextUtils.isEmpty(mo.phone)) {
                                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange_ff741f)), originVStr.length(), originVStr.length() + mo.phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    inputDialog.setTitleText("账号发生异常");
                                    inputDialog.getContentView().setText(spannableString);
                                    // Tapping the message passes the phone to callPhoneListener,
                                    // if one is set, and closes the prompt.
                                    inputDialog.getContentView().setOnClickListener(view -> {
                                        if (null != callPhoneListener) {
                                            callPhoneListener.callPhone(mo.phone);
                                        }
                                        inputDialog.dismiss();
                                    });
                                    inputDialog.getCancelView().setVisibility(View.GONE);
                                    inputDialog.getOkView().setText("我知道了");
                                    inputDialog.getOkView().setTextColor(context.getResources().getColor(R.color.blue_007AFF));
                                    inputDialog.show();
                                    logCallFailure(orgC, errorCode, "账号发生异常");
                                }
                                break;
                                default: {
                                    // For unlisted codes the message is shown only when it is
                                    // non-empty, and it is logged as is.
                                    if (!TextUtils.isEmpty(v)) {
                                        AlertMessage.show(v);
                                    }
                                    logCallFailure(orgC, errorCode, v);
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        });

        // Requires callBackModel to be non-null here. The product list goes to the adapter now and
        // is passed again through setData after each tap.
        adapter = new BirdRunTypeAdapter(context, callBackModel.products);
        lvsvBirdRunType.setAdapter(adapter);
        lvsvBirdRunType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped row with 1 and every other row with 0, so
                // refreshProductPrice then finds exactly that product. For example, tapping
                // position 2 of four rows sets the flags 0, 0, 1, 0.
                if (callBackModel != null && callBackModel.products != null && callBackModel.products.size() > 0) {
                    for (int i = 0; i < callBackModel.products.size(); i++) {
                        if (i == position) {
                            callBackModel.products.get(i).selected = 1;
                        } else {
                            callBackModel.products.get(i).selected = 0;
                        }
                    }
                    adapter.setData(callBackModel.products);

                    refreshProductPrice();
                }
            }
        });

        //设置dialog的高度（屏幕高度减去112dp）
        final int showHeight = (DisplayUtils.getDisplayHeight() - DisplayUtils.dip2px(112));
        // Posted so that it runs after the view is attached. It replaces the root's layout params
        // with full width and a fixed height; for example, if 112dp is 336 px on a 2000 px
        // display, the sheet is 1664 px tall.
        dialogView.post(new Runnable() {
            @Override
            public void run() {
                dialogView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, showHeight));
            }
        });

    }

    /**
     * Does nothing if no dialog exists or it is hidden. Otherwise the dismissal fires the listener
     * that clears the model and the dialog reference.
     */
    private void dismissDialog() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Logs a failed call at Warn level under the H_bird_exception tag, with the JSON command, the
     * result code and the message as three map entries.
     */
    private void logCallFailure(String command, String code, String msg) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("callHbirdCommand", command);
        map.put("callHbirdCode", code);
        map.put("callHbirdMsg", msg);
        EBLookSt.logApp("呼叫跑腿失败", map, LogLevel.Warn, "H_bird_exception", null);
    }

    /**
     * Lets the caller place the phone call for the number shown in the account-error prompt.
     */
    public interface CallPhoneListener{
        void callPhone(String phone);
    }
}
