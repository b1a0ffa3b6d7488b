/*
 * Shows a confirmation screen that lists the fee breakdown for calling a rider on an order and, on
 * confirm, submits the call. A caller launches it through one of the two startActivity helpers,
 * which put the PreCallCallBackModel, the order id and an optional request code in the intent.
 * onCreate binds the views, then loadIntentData reads those extras back and hands the model to
 * setData, which builds one row per non-zero fee through createPriceRow. onClick either closes the
 * screen or calls MTopPizzaService.realCallZhongBao, whose callback reports the outcome as an
 * activity result or as refresh events for the order list and React Native pages.
 */
package com.baidu.lbs.xinlingshou.business.common.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.bird.PreCallCallBackModel;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.valravel.ebai.baselib.BaseActivity;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.util.AlertMessage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import mtopsdk.mtop.domain.MtopResponse;

public class CallRiderActivity extends BaseActivity implements View.OnClickListener {
    private static transient IpChange $ipChange;
    private View cancelView;
    private PreCallCallBackModel callModel;
    private View confirmView;
    /**
     * Set to this in onCreate, so the anonymous Mtop callback can pass the activity as context to
     * RNEvent.
     */
    protected Context mContext;
    private LinearLayout itemContainer;
    private String orderId;
    /**
     * Holds -1 when the intent has no "code" extra, which is the case for the three-argument
     * startActivity; onClick uses it to decide how success is reported.
     */
    private int requestCode;
    private TextView totalPriceView;

    /**
     * Stores the model under "price" (read back with getSerializableExtra) and adds no "code"
     * extra, so requestCode later stays -1 and success broadcasts refresh events.
     */
    public static void startActivity(Context context, PreCallCallBackModel model, String orderId) {
        if (AndroidInstantRuntime.support($ipChange, "-290569247")) {
            $ipChange.ipc$dispatch("-290569247", new Object[]{context, model, orderId});
            return;
        }
        Intent intent = new Intent(context, CallRiderActivity.class);
        intent.putExtra("price", model);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Uses code both as the request code and as the "code" extra; the extra is what later makes
     * the screen answer with setResult instead of broadcasting refreshes. Passing -1 as code would
     * take the broadcast path.
     */
    public static void startActivity(Activity context, PreCallCallBackModel model, String orderId, int code) {
        if (AndroidInstantRuntime.support($ipChange, "-2096391484")) {
            $ipChange.ipc$dispatch("-2096391484", new Object[]{context, model, orderId, Integer.valueOf(code)});
            return;
        }
        Intent intent = new Intent(context, CallRiderActivity.class);
        intent.putExtra("price", model);
        intent.putExtra("orderId", orderId);
        intent.putExtra("code", code);
        context.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "474212978")) {
            $ipChange.ipc$dispatch("474212978", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        this.mContext = this;
        setContentView((int) R.layout.dialog_call_rider_confirm);
        // bindViews must run before loadIntentData, because setData writes into itemContainer and
        // totalPriceView, which would still be null otherwise.
        bindViews();
        loadIntentData();
    }

    private void loadIntentData() {
        if (AndroidInstantRuntime.support($ipChange, "1763006499")) {
            $ipChange.ipc$dispatch("1763006499", new Object[]{this});
            return;
        }
        Intent intent = getIntent();
        // Null when the extra is absent; setData then adds no rows, but the confirm button reads
        // callModel.deliveryFee directly and so relies on the model being present.
        this.callModel = (PreCallCallBackModel) intent.getSerializableExtra("price");
        this.orderId = intent.getStringExtra("orderId");
        this.requestCode = intent.getIntExtra("code", -1);
        setData(this.callModel);
    }

    private void bindViews() {
        if (AndroidInstantRuntime.support($ipChange, "-1026305848")) {
            $ipChange.ipc$dispatch("-1026305848", new Object[]{this});
            return;
        }
        this.cancelView = findViewById(R.id.tv_cancel);
        this.confirmView = findViewById(R.id.tv_ok);
        this.totalPriceView = (TextView) findViewById(R.id.tv_total_price);
        // Both buttons share this activity as their listener; onClick tells them apart by view id.
        this.cancelView.setOnClickListener(this);
        this.confirmView.setOnClickListener(this);
        this.itemContainer = (LinearLayout) findViewById(R.id.ll_item_wrapper);
    }

    /**
     * Can be called again: the container is cleared first, so a second call replaces the rows
     * instead of appending to them. A null model or detail leaves the list empty and the total
     * text unchanged.
     */
    public void setData(PreCallCallBackModel model) {
        if (AndroidInstantRuntime.support($ipChange, "-1927796350")) {
            $ipChange.ipc$dispatch("-1927796350", new Object[]{this, model});
            return;
        }
        this.itemContainer.removeAllViews();
        if (model != null && model.detail != null) {
            // Each fee is a string, and a row appears only when it is non-null and does not parse
            // to zero. So "0" and "0.00" are skipped, while "3.5" gives a row showing ¥3.5. A
            // string that is not a number makes Float.parseFloat throw NumberFormatException. Rows
            // are added in this fixed order.
            if (!(model.detail.distanceFee == null || Float.parseFloat(model.detail.distanceFee) == 0.0f)) {
                this.itemContainer.addView(createPriceRow("距离加价", model.detail.distanceFee));
            }
            if (!(model.detail.selfFixedFee == null || Float.parseFloat(model.detail.selfFixedFee) == 0.0f)) {
                this.itemContainer.addView(createPriceRow("自营销起送价", model.detail.selfFixedFee));
            }
            if (!(model.detail.selfPercentFee == null || Float.parseFloat(model.detail.selfPercentFee) == 0.0f)) {
                this.itemContainer.addView(createPriceRow("自营销费率", model.detail.selfPercentFee));
            }
            if (!(model.detail.sigPercentFee == null || Float.parseFloat(model.detail.sigPercentFee) == 0.0f)) {
                this.itemContainer.addView(createPriceRow("专送费率", model.detail.sigPercentFee));
            }
            if (!(model.detail.weightFee == null || Float.parseFloat(model.detail.weightFee) == 0.0f)) {
                this.itemContainer.addView(createPriceRow("重量加价", model.detail.weightFee));
            }
            if (!(model.detail.customerFee == null || Float.parseFloat(model.detail.customerFee) == 0.0f)) {
                this.itemContainer.addView(createPriceRow("客单加价", model.detail.customerFee));
            }
            if (!(model.detail.weatherFee == null || Float.parseFloat(model.detail.weatherFee) == 0.0f)) {
                this.itemContainer.addView(createPriceRow("天气加价", model.detail.weatherFee));
            }
            if (!(model.detail.timeFee == null || Float.parseFloat(model.detail.timeFee) == 0.0f)) {
                this.itemContainer.addView(createPriceRow("时段加价", model.detail.timeFee));
            }
            if (!(model.detail.startingFee == null || Float.parseFloat(model.detail.startingFee) == 0.0f)) {
                this.itemContainer.addView(createPriceRow("起送费", model.detail.startingFee));
            }
            // The total depends only on deliveryFee, not on the rows above, and is shown even when
            // no fee row was added.
            if (model.deliveryFee != null) {
                SpannableString ss = new SpannableString("总价   ¥" + model.deliveryFee);
                // The span starts one character before the fee so the ¥ sign is colored too. For
                // deliveryFee "12.5", the text "总价   ¥12.5" has length 10, so the start is 10 - 4
                // - 1 = 5 (the index of ¥) and the end is 10. Flag 17 is
                // Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#007AFF")), (ss.length() - model.deliveryFee.length()) - 1, ss.length(), 17);
                this.totalPriceView.setText(ss);
            }
        }
    }

    /**
     * Inflates view_item_title_price with no parent and fills its name and price views, prefixing
     * the price with ¥. It returns null when either argument is null, but setData only passes
     * literal titles and fees it has already checked for null.
     */
    private View createPriceRow(String title, String price) {
        if (AndroidInstantRuntime.support($ipChange, "1495671812")) {
            return (View) $ipChange.ipc$dispatch("1495671812", new Object[]{this, title, price});
        }
        View priceItem = null;
        if (title == null || price == null) {
            return null;
        }
        priceItem = View.inflate(this, R.layout.view_item_title_price, null);
        TextView titleTv = (TextView) priceItem.findViewById(R.id.tv_discount_name);
        TextView priceTv = (TextView) priceItem.findViewById(R.id.tv_discount_price);
        titleTv.setText(DataUtils.safe(title));
        priceTv.setText("¥" + DataUtils.safe(price));
        return priceItem;
    }

    @Override
    public void onClick(View v) {
        if (AndroidInstantRuntime.support($ipChange, "262625454")) {
            $ipChange.ipc$dispatch("262625454", new Object[]{this, v});
            return;
        }
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                return;
            case R.id.tv_ok:
                // Submits the call with a fixed first argument, the order id and the model's
                // delivery fee. The screen stays open until the callback finishes it on success.
                MTopPizzaService.realCallZhongBao("APOLLO", this.orderId, this.callModel.deliveryFee, new MtopDataCallback() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onRequestComplete(String api, String v, Object data) {
                        if (AndroidInstantRuntime.support($ipChange, "352622017")) {
                            $ipChange.ipc$dispatch("352622017", new Object[]{this, api, v, data});
                            return;
                        }
                        AlertMessage.show("呼叫众包成功");
                        // When launched for a result, only RESULT_OK is set and the caller
                        // refreshes itself. Otherwise the screen notifies the first tab's order
                        // list and the React Native order detail and order card views, sending the
                        // order id to the order card.
                        if (CallRiderActivity.this.requestCode != -1) {
                            CallRiderActivity.this.setResult(RESULT_OK);
                        } else {
                            GlobalEvent.sendMsgRefreshFistTabOrderList();
                            RNEvent.sendEventToRnNew(CallRiderActivity.this.mContext, "na_to_rn_RefreshOrderDetail", Arguments.createMap());
                            WritableMap createMap = Arguments.createMap();
                            createMap.putString("orderId", CallRiderActivity.this.orderId);
                            RNEvent.sendEventToRnNew(CallRiderActivity.this.mContext, "NA_TO_RN_OrderCardRefresh", createMap);
                        }
                        // Finishes only on success, after the result or the events have been sent.
                        CallRiderActivity.this.finish();
                    }

                    @Override
                    public void onCallError(int resultCode, MtopResponse response, String message, Object data) {
                        if (AndroidInstantRuntime.support($ipChange, "867764063")) {
                            $ipChange.ipc$dispatch("867764063", new Object[]{this, Integer.valueOf(resultCode), response, message, data});
                            return;
                        }
                        // Shows its own failure message and sends the same refresh events as the
                        // success path regardless of requestCode. It sets no result and does not
                        // finish, so the screen stays open and can be confirmed again.
                        super.onCallError(resultCode, response, message, data);
                        AlertMessage.show("呼叫众包失败");
                        GlobalEvent.sendMsgRefreshFistTabOrderList();
                        RNEvent.sendEventToRnNew(CallRiderActivity.this.mContext, "na_to_rn_RefreshOrderDetail", Arguments.createMap());
                        WritableMap createMap = Arguments.createMap();
                        createMap.putString("orderId", CallRiderActivity.this.orderId);
                        RNEvent.sendEventToRnNew(CallRiderActivity.this.mContext, "NA_TO_RN_OrderCardRefresh", createMap);
                    }
                });
                return;
            default:
                return;
        }
    }
}
