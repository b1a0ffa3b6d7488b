/*
 * Shows an agreement page in a WebView with an on/off switch and a confirm button, for a product
 * passed in as JSON under the "ExpensiveProduct" extra. createContentView finds the views, wires
 * the listeners and reads that extra, so the product field is set before any click. Confirming
 * with the switch on sends modifyShopAttribute with {"expensiveProduct": {"readContract": "1"}}.
 * When the request completes, the activity opens DistributionGuaranteeActivity with the product
 * JSON and finishes. On an error it hides the loading view and shows the server message.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.model.setting.AttributeMo;
import com.baidu.lbs.xinlingshou.rn.modules.Screen;
import com.valravel.ebai.util.AlertMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

public class ChargeCodeAgreementActivity extends BaseTitleActivity {
    private static transient /* synthetic */ IpChange $ipChange;
    private View rootView;

    WebView wv_reply_rate_desc;
    ImageView iv_charge_code;
    TextView tv_charge_code;

    /**
     * Null when the extra is missing, because Gson returns null for null input; the confirm click
     * then stops with a no-data message.
     */
    AttributeMo.ShopGroupAttributeList.ExpensiveProduct expensiveProduct;

    @Override
    protected View createContentView() {
        if (AndroidInstantRuntime.support($ipChange,"2050604409")) {
            return (View)$ipChange.ipc$dispatch("2050604409", new Object[]{this});
        }
        // The views are found before initEvents uses them, and loadExpensiveProduct runs before
        // the method returns, so the field is set before the user can tap anything.
        rootView = View.inflate(this, R.layout.activity_charge_code_agreement, null);
        wv_reply_rate_desc = (WebView) rootView.findViewById(R.id.wv_charge_code);
        iv_charge_code = (ImageView) rootView.findViewById(R.id.iv_charge_code);
        tv_charge_code = (TextView) rootView.findViewById(R.id.tv_charge_code);
        initEvents();
        loadExpensiveProduct();
        return rootView;
    }

    private void initEvents() {
       if (AndroidInstantRuntime.support($ipChange,"-1799125552")) {
           $ipChange.ipc$dispatch("-1799125552",new Object[]{this});
           return;
        }
        // Turns on JavaScript for the agreement page, which is loaded from a fixed address.
        wv_reply_rate_desc.getSettings().setJavaScriptEnabled(true);
        wv_reply_rate_desc.loadUrl("https://terms.alicdn.com/legal-agreement/terms/suit_bu1_other/suit_bu1_other202112031351_33455.html");

        iv_charge_code.setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
               if (AndroidInstantRuntime.support($ipChange,"-619385963")) {
                   $ipChange.ipc$dispatch("-619385963",new Object[]{this,v});
                   return;
                }
                // The image and the selected flag are switched together, so the drawable always
                // matches the state that the confirm click reads.
                if (iv_charge_code.isSelected()) {// 关
                    iv_charge_code.setImageResource(R.drawable.switch_slip_off_deep);
                    iv_charge_code.setSelected(false);
                } else {// 开
                    iv_charge_code.setImageResource(R.drawable.switch_slip_on_deep);
                    iv_charge_code.setSelected(true);
                }
            }
        });

        tv_charge_code.setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
               if (AndroidInstantRuntime.support($ipChange,"1665477492")) {
                   $ipChange.ipc$dispatch("1665477492",new Object[]{this,v});
                   return;
                }
                // The request body maps the "expensiveProduct" attribute to readContract "1". The
                // product itself is not sent; it is only forwarded to the next screen.
                Map<String, String> fieldMap = new HashMap<>();
                fieldMap.put("readContract", "1");
                final Map<String, Map<String, String>> expensiveProductMap = new HashMap<>();
                expensiveProductMap.put("expensiveProduct", fieldMap);
                // Agreement is checked before the product, so an unticked switch always gets the
                // consent prompt, even when there is no data.
                if (iv_charge_code.isSelected()) {
                    if (expensiveProduct == null) {
                        AlertMessage.show("配送服务，暂无数据");
                        return;
                    }
                    // Both request outcomes below call hideLoading, so the loading view is taken
                    // down whether the call completes or fails.
                    showLoading();
                    MtopService.modifyShopAttribute(expensiveProductMap, new MtopDataCallback() {
                        private static transient /* synthetic */ IpChange $ipChange;

                        @Override
                        public void onRequestComplete(String apiName, String mode, Object mtopRequest) {
                            if (AndroidInstantRuntime.support($ipChange,"-1823885765")) {
                                $ipChange.ipc$dispatch("-1823885765",new Object[]{this,apiName,mode,mtopRequest});
                                return;
                            }
                            hideLoading();
                            // The product is serialized back to JSON under the same key this
                            // screen read. finish() removes this screen, so pressing back returns
                            // past the agreement.
                            Intent intent = new Intent(ChargeCodeAgreementActivity.this, DistributionGuaranteeActivity.class);
                            intent.putExtra("ExpensiveProduct", new Gson().toJson(expensiveProduct));
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onCallError(int code, MtopResponse response, String apiName, Object mtopRequest) {
                            if (AndroidInstantRuntime.support($ipChange,"1739110053")) {
                                $ipChange.ipc$dispatch("1739110053",new Object[]{this,code,response,apiName,mtopRequest});
                                return;
                            }
                            // After the base callback runs, the server's getRetMsg text from
                            // response is shown as the error.
                            super.onCallError(code, response, apiName, mtopRequest);
                            hideLoading();
                            AlertMessage.show(response.getRetMsg());
                        }
                    });
                } else {
                    AlertMessage.show("请同意按码取收货协议");
                }
            }
        });
    }

    private void loadExpensiveProduct() {
        if (AndroidInstantRuntime.support($ipChange,"-1652775561")) {
            $ipChange.ipc$dispatch("-1652775561",new Object[]{this});
            return;
        }
        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, and expensiveProduct then stays null.
        expensiveProduct = new Gson().fromJson(intent.getStringExtra("ExpensiveProduct"), AttributeMo.ShopGroupAttributeList.ExpensiveProduct.class);
    }

    /**
     * Builds the intent for a React Native screen call. argvs must hold "ExpensiveProduct" as a
     * JSON String, otherwise the cast throws; it is passed on as that string, as the shop settings
     * list passes it. The key must match loadExpensiveProduct.
     */
    @Screen.IntentBuilder
    public static Intent fromReactNative(Context context, Map<String, Object> argvs) {
        if (AndroidInstantRuntime.support($ipChange,"1417560745")) {
            return (Intent)$ipChange.ipc$dispatch("1417560745", new Object[]{context, argvs});
        }
        Intent intent = new Intent(context, ChargeCodeAgreementActivity.class);
        // A missing key gives a null extra, which loadExpensiveProduct turns into a null product.
        intent.putExtra("ExpensiveProduct", (String) argvs.get("ExpensiveProduct"));
        return intent;
    }

    @Override
    protected String getMidText() {
        if (AndroidInstantRuntime.support($ipChange,"2127866766")) {
            return (String)$ipChange.ipc$dispatch("2127866766",new Object[]{this});
        }
        return "按码收取协议";
    }
}
