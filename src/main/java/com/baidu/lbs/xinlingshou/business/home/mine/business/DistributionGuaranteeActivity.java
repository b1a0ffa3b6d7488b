/*
 * Shows and edits the shop's "pick up and receive by code" settings for valuable goods, then saves
 * them to the server. The settings arrive as a JSON string in the intent extra "ExpensiveProduct",
 * usually through fromReactNative. onCreate binds the views, installs digit-only inputs with
 * leading-zero trimming in initRightView, and then fills the switch, the option and the fees from
 * the parsed data. The option views' selected state and the chargeCodeOn flag are the state that
 * the click handlers change and that getSubmitParams reads. Tapping save sends that state through
 * MtopService.modifyShopAttribute and closes the screen on success.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.model.PopTipMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.model.setting.AttributeMo;
import com.baidu.lbs.xinlingshou.rn.modules.Screen;
import com.baidu.lbs.xinlingshou.widget.TitleTopView;
import com.baidu.lbs.xinlingshou.widget.popwindow.PopWindowPickTimeTip;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

public class DistributionGuaranteeActivity extends BaseEBaiActivity implements View.OnClickListener {

    private TitleTopView titleView;
    private ImageView chargeCodeSwitch;
    /**
     * Kept in step with the switch image and the visibility of selectLayout, both in
     * fillExpensiveProductData and in the switch click handler; getSubmitParams sends it as "1" or
     * "0".
     */
    private boolean chargeCodeOn = false;

    private LinearLayout pickupCodeLayout;
    private LinearLayout receiptCodeLayout;
    private LinearLayout onlyPickupCodeLayout;
    private LinearLayout onlyReceiptCodeLayout;
    private LinearLayout selectLayout;
    private TextView tipsText;               // 收货码、取件码说明

    /**
     * The selected state of these three option views is what getSubmitParams reads to choose
     * codeModule; the click handlers leave at most one of them selected.
     */
    private TextView allCodeText;
    private TextView onlyPickupCodeText;
    private TextView onlyReceiptCodeText;

    private TextView pickupCodeDescText;
    private TextView receiptCodeDescText;
    private TextView onlyPickupCodeDescText;
    private TextView onlyReceiptCodeDescText;

    /**
     * The two-field rows (pickup, receipt) are used for mode "1"; the "only" fields hold the
     * single fee for modes "2" and "3". All four accept digits only.
     */
    private EditText pickupCodeEdit;
    private EditText receiptCodeEdit;
    private EditText onlyPickupCodeEdit;
    private EditText onlyReceiptCodeEdit;
    private TextView saveButton;                // 保存按钮
    private PopWindowPickTimeTip tipPopWindow;  // 说明弹窗
    private View tipContentView;                // 说明弹窗 内容view
    private String selectedCodeType = "0";       // 取件码类型：0：未选择, 1：都收 2：只要取件码 3：只要收货
    /**
     * Parsed from the intent extra in fillExpensiveProductData; stays null when the extra is
     * missing.
     */
    AttributeMo.ShopGroupAttributeList.ExpensiveProduct expensiveProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated once with no parent and reused as the content of every tips popup created in
        // onClick.
        tipContentView = View.inflate(mContext, R.layout.view_popwindow_picktime_tip, null);

        setContentView(R.layout.activity_distribution_guarantee);

        saveButton = findViewById(R.id.bt_save);
        chargeCodeSwitch = this.findViewById(R.id.iv_charge_code);
        tipsText = findViewById(R.id.tv_tips);

        allCodeText = findViewById(R.id.tv_all_code);
        onlyPickupCodeText = findViewById(R.id.tv_only_pickup_code);
        onlyReceiptCodeText = findViewById(R.id.tv_only_receipt_code);

        pickupCodeDescText = findViewById(R.id.tv_pickup_code_desc);
        receiptCodeDescText = findViewById(R.id.tv_receipt_code_desc);
        onlyPickupCodeDescText = findViewById(R.id.tv_only_pickup_code_desc);
        onlyReceiptCodeDescText = findViewById(R.id.tv_only_receipt_code_desc);

        pickupCodeLayout = findViewById(R.id.ll_pickup_code);
        receiptCodeLayout = findViewById(R.id.ll_receipt_code);
        onlyPickupCodeLayout = findViewById(R.id.ll_only_pickup_code);
        onlyReceiptCodeLayout = findViewById(R.id.ll_only_receipt_code);
        selectLayout = findViewById(R.id.ll_select);

        pickupCodeEdit = findViewById(R.id.edit_pickup_code);
        receiptCodeEdit = findViewById(R.id.edit_receipt_code);
        onlyPickupCodeEdit = findViewById(R.id.edit_only_pickup_code);
        onlyReceiptCodeEdit = findViewById(R.id.edit_only_receipt_code);
        onlyReceiptCodeEdit = findViewById(R.id.edit_only_receipt_code);

        // titleView must be found before initRightView runs, because that method adds its link to
        // the title's right view.
        titleView = (TitleTopView) findViewById(R.id.title_top);
        titleView.setTitle("平台配服务保障");
        titleView.setLeftImageRes(R.drawable.title_back);
        titleView.setBackgroundColor("#FFFFFF");
        titleView.setOnLeftClickListener(backClickListener);

        // Order matters: initRightView installs the digit filter and the zero-trimming watchers
        // before fillExpensiveProductData calls setText, so server fees also pass through the
        // watchers, e.g. a stored "05" shows as "5".
        bindClickListeners();
        initRightView();
        fillExpensiveProductData();
    }


    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        saveButton.setOnClickListener(this);
        chargeCodeSwitch.setOnClickListener(this);
        tipsText.setOnClickListener(this);
        allCodeText.setOnClickListener(this);
        onlyPickupCodeText.setOnClickListener(this);
        onlyReceiptCodeText.setOnClickListener(this);
        pickupCodeLayout.setOnClickListener(this);
        receiptCodeLayout.setOnClickListener(this);
        onlyPickupCodeLayout.setOnClickListener(this);
        onlyReceiptCodeLayout.setOnClickListener(this);
    }

    /**
     * 获取贵品配送数据
     */
    private void fillExpensiveProductData() {
        // Gson returns null for a null JSON string, so a missing extra leads to the early return
        // below. The screen then keeps its layout defaults: chargeCodeOn false and no option
        // selected.
        expensiveProduct = new Gson().fromJson(getIntent().getStringExtra("ExpensiveProduct"), AttributeMo.ShopGroupAttributeList.ExpensiveProduct.class);
        if(expensiveProduct == null){
            return;
        }
        // Only the exact value "0" means off; any other string, such as "1", turns the switch on
        // and shows the option area.
        if (expensiveProduct.getIsOpenAccCodePickGoods().equals("0")) {
            chargeCodeSwitch.setImageResource(R.drawable.switch_slip_off_deep);
            chargeCodeOn = false;
            selectLayout.setVisibility(View.GONE);
        } else {
            chargeCodeSwitch.setImageResource(R.drawable.switch_slip_on_deep);
            chargeCodeOn = true;
            selectLayout.setVisibility(View.VISIBLE);
        }

        // codeModule "1" shows both fee rows and "2" or "3" shows one single-fee row. Any other
        // value hides all four rows and their descriptions.
        pickupCodeLayout.setVisibility(expensiveProduct.getCodeModule().equals("1") ? View.VISIBLE:View.GONE);
        receiptCodeLayout.setVisibility(expensiveProduct.getCodeModule().equals("1") ? View.VISIBLE:View.GONE);
        onlyPickupCodeLayout.setVisibility(expensiveProduct.getCodeModule().equals("2") ? View.VISIBLE:View.GONE);
        onlyReceiptCodeLayout.setVisibility(expensiveProduct.getCodeModule().equals("3") ? View.VISIBLE:View.GONE);

        pickupCodeDescText.setVisibility(expensiveProduct.getCodeModule().equals("1") ? View.VISIBLE:View.GONE);
        receiptCodeDescText.setVisibility(expensiveProduct.getCodeModule().equals("1") ? View.VISIBLE:View.GONE);
        onlyPickupCodeDescText.setVisibility(expensiveProduct.getCodeModule().equals("2") ? View.VISIBLE:View.GONE);
        onlyReceiptCodeDescText.setVisibility(expensiveProduct.getCodeModule().equals("3") ? View.VISIBLE:View.GONE);

        // Hints show the default fees, so a field left empty still shows a value; the hint is
        // never submitted, and getSubmitParams falls back to "200" instead.
        pickupCodeEdit.setHint(expensiveProduct.getPickFeeDefault());
        receiptCodeEdit.setHint(expensiveProduct.getRecFeeDefault());
        onlyPickupCodeEdit.setHint(expensiveProduct.getPickFeeDefault());
        onlyReceiptCodeEdit.setHint(expensiveProduct.getRecFeeDefault());

        // Preselects the stored option and fills only that option's fields. Example: codeModule
        // "2" with pickFee "300" selects onlyPickupCodeText and puts "300" in onlyPickupCodeEdit,
        // so an unchanged save sends codeModule "2" and pickFee "300". An empty stored fee leaves
        // the field blank with its hint.
        switch (expensiveProduct.getCodeModule()) {
            case "1":
                allCodeText.setSelected(true);
                if(!TextUtils.isEmpty(expensiveProduct.getPickFee())) {
                    pickupCodeEdit.setText(expensiveProduct.getPickFee());
                }
                if(!TextUtils.isEmpty(expensiveProduct.getRecFee())) {
                    receiptCodeEdit.setText(expensiveProduct.getRecFee());
                }
                break;
            case "2":
                onlyPickupCodeText.setSelected(true);
                if(!TextUtils.isEmpty(expensiveProduct.getPickFee())) {
                    onlyPickupCodeEdit.setText(expensiveProduct.getPickFee());
                }
                break;
            case "3":
                onlyReceiptCodeText.setSelected(true);
                if(!TextUtils.isEmpty(expensiveProduct.getRecFee())) {
                    onlyReceiptCodeEdit.setText(expensiveProduct.getRecFee());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化当前界面头部右侧按钮
     */
    private void initRightView() {
        // The title's right view is cast to RelativeLayout, and removeAllViews clears whatever it
        // already held before the agreement link is added.
        RelativeLayout rightContainer = (RelativeLayout) titleView.getRightView();
        rightContainer.removeAllViews();
        LinearLayout rightContainerSub = new LinearLayout(this);
        rightContainerSub.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rightContainerSub.setLayoutParams(params);

        // Tapping the text routes to the agreement page through ERouter.
        LinearLayout textItem = createTextItem("按码取收协议", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ERouter.route(mContext, "https://terms.example/legal-agreement/terms/suit_bu1_other/suit_bu1_other202112031351_33455.html");
            }
        });
        // The cast depends on createTextItem having set LinearLayout.LayoutParams on the returned
        // layout; this adds a 25dp left margin and vertical centering.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textItem.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL;//设置LinearLayout在父容器中的位置
        layoutParams.setMargins(DisplayUtils.dip2px(25),0, 0, 0);
        textItem.setLayoutParams(layoutParams);
        rightContainerSub.addView(textItem);
        rightContainer.addView(rightContainerSub);

        // 过滤掉所有的非数字输入
        pickupCodeEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        receiptCodeEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        onlyPickupCodeEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        onlyReceiptCodeEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890"));

        // 去掉输入开头多余的0
        pickupCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes one leading zero per call. Because setText fires afterTextChanged again,
                // "007" becomes "07" and then "7". A lone "0" is kept because its length is not
                // above 1. setText resets the cursor, so setSelection puts it back at the end.
                if(s.toString().length()>1 && s.toString().substring(0,1).equals("0")){
                    pickupCodeEdit.setText(s.toString().substring(1));
                    pickupCodeEdit.setSelection(pickupCodeEdit.getText().length());
                }
            }
        });
        // Same leading-zero trimming as the pickup field, applied to the receipt fee.
        receiptCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>1 && s.toString().substring(0,1).equals("0")){
                    receiptCodeEdit.setText(s.toString().substring(1));
                    receiptCodeEdit.setSelection(receiptCodeEdit.getText().length());
                }
            }
        });
        // Same trimming for the pickup-only fee field.
        onlyPickupCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>1 && s.toString().substring(0,1).equals("0")){
                    onlyPickupCodeEdit.setText(s.toString().substring(1));
                    onlyPickupCodeEdit.setSelection(onlyPickupCodeEdit.getText().length());
                }
            }
        });
        // Same trimming for the receipt-only fee field.
        onlyReceiptCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>1 && s.toString().substring(0,1).equals("0")){
                    onlyReceiptCodeEdit.setText(s.toString().substring(1));
                    onlyReceiptCodeEdit.setSelection(onlyReceiptCodeEdit.getText().length());
                }
            }
        });
    }

    /**
     * 获取贵品配置提交参数
     *
     * chargeCodeOn: 按码取收总开关
     * codeModule: 按码取收类型 1：都收 2：只要取件码 3：只要收货
     * 未填写的费用默认为200
     *
     * @return 提交参数
     */
    private Map<String, Map<String,String>> getSubmitParams() {
        // Builds the flat attribute map. The fee keys depend on which option is selected; fields
        // of hidden rows are ignored.
        Map<String,String> valueMap = new HashMap<>();
        // Sent whatever the option state is: with the switch off, a selected option still adds
        // codeModule and fees below.
        valueMap.put("isOpenAccCodePickGoods", chargeCodeOn ? "1" : "0");
        // Always sent as "1"; nothing on this screen checks that the agreement was opened.
        valueMap.put("readContract", "1");
        // The checks run in the order all, pickup-only, receipt-only. If no option is selected,
        // the map holds only the two keys above. Example: all selected with the pickup field empty
        // and receipt "50" gives pickFee "200" and recFee "50".
        if(allCodeText.isSelected()){
            valueMap.put("codeModule", "1");
            if(!TextUtils.isEmpty(pickupCodeEdit.getText().toString())){
                valueMap.put("pickFee", pickupCodeEdit.getText().toString());
            }else {
                valueMap.put("pickFee", "200");
            }
            if(!TextUtils.isEmpty(receiptCodeEdit.getText().toString())){
                valueMap.put("recFee", receiptCodeEdit.getText().toString());
            }else {
                valueMap.put("recFee", "200");
            }
        }else if(onlyPickupCodeText.isSelected()){
            valueMap.put("codeModule", "2");
            if(!TextUtils.isEmpty(onlyPickupCodeEdit.getText().toString())){
                valueMap.put("pickFee", onlyPickupCodeEdit.getText().toString());
            }else {
                valueMap.put("pickFee", "200");
            }
        }else if(onlyReceiptCodeText.isSelected()){
            valueMap.put("codeModule", "3");
            if(!TextUtils.isEmpty(onlyReceiptCodeEdit.getText().toString())){
                valueMap.put("recFee", onlyReceiptCodeEdit.getText().toString());
            }else {
                valueMap.put("recFee", "200");
            }
        }

        // The server expects the attribute map nested under the "expensiveProduct" key.
        Map<String, Map<String,String>> json = new HashMap<>();
        json.put("expensiveProduct",valueMap);
        return json;
    }

    /**
     * Closes the screen without saving, so edits made here are discarded.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    public void onClick(View v) {
        // A single listener handles every bound view, switching on the clicked view's id.
        switch (v.getId()) {
            case R.id.bt_save:
                // The parameters are read from the views before the request starts, so later edits
                // do not change what is sent.
                Map<String, Map<String,String>> submitParams = getSubmitParams();
                showLoading();
                // On success the loading indicator is hidden, a toast is shown and the screen
                // closes. On error the screen stays open with the inputs unchanged, so the user
                // can save again.
                MtopService.modifyShopAttribute(submitParams, new MtopDataCallback() {
                    @Override
                    public void onRequestComplete(String msg, String serviceType, Object data) {
                        DistributionGuaranteeActivity.this.hideLoading();
                        AlertMessage.show("修改成功");
                        DistributionGuaranteeActivity.this.finish();
                    }

                    @Override
                    public void onCallError(int type, MtopResponse mtopResponse, String serviceType, Object retObj) {
                        super.onCallError(type, mtopResponse, serviceType, retObj);
                        DistributionGuaranteeActivity.this.hideLoading();
                        // Shows the server's returned message from the response as the error
                        // toast.
                        AlertMessage.show(mtopResponse.getRetMsg());
                    }
                });
                break;
            case R.id.iv_charge_code:
                // Only the local flag, image and option area change here; nothing reaches the
                // server until save. Hiding selectLayout keeps the chosen option and fees.
                if (chargeCodeOn) {
                    chargeCodeSwitch.setImageResource(R.drawable.switch_slip_off_deep);
                    chargeCodeOn = false;
                    selectLayout.setVisibility(View.GONE);
                } else {
                    chargeCodeSwitch.setImageResource(R.drawable.switch_slip_on_deep);
                    chargeCodeOn = true;
                    selectLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_all_code:
                // Selects this option and clears the other two so getSubmitParams sees a single
                // choice. It shows both fee rows and descriptions and hides the single-fee ones.
                selectedCodeType = "1";
                allCodeText.setSelected(true);
                onlyPickupCodeText.setSelected(false);
                onlyReceiptCodeText.setSelected(false);
                ViewUtils.showView(pickupCodeLayout);
                ViewUtils.showView(receiptCodeLayout);
                ViewUtils.showView(pickupCodeDescText);
                ViewUtils.showView(receiptCodeDescText);
                ViewUtils.hideView(onlyPickupCodeLayout);
                ViewUtils.hideView(onlyReceiptCodeLayout);
                ViewUtils.hideView(onlyPickupCodeDescText);
                ViewUtils.hideView(onlyReceiptCodeDescText);
                break;
            case R.id.tv_only_pickup_code:
                // Same pattern for pickup-only: only the pickup-only row and description stay
                // visible.
                selectedCodeType = "2";
                onlyPickupCodeText.setSelected(true);
                allCodeText.setSelected(false);
                onlyReceiptCodeText.setSelected(false);
                ViewUtils.showView(onlyPickupCodeLayout);
                ViewUtils.showView(onlyPickupCodeDescText);
                ViewUtils.hideView(receiptCodeLayout);
                ViewUtils.hideView(pickupCodeLayout);
                ViewUtils.hideView(onlyReceiptCodeLayout);
                ViewUtils.hideView(pickupCodeDescText);
                ViewUtils.hideView(receiptCodeDescText);
                ViewUtils.hideView(onlyReceiptCodeDescText);
                break;
            case R.id.tv_only_receipt_code:
                // Same pattern for receipt-only: only the receipt-only row and description stay
                // visible.
                selectedCodeType = "3";
                onlyReceiptCodeText.setSelected(true);
                allCodeText.setSelected(false);
                onlyPickupCodeText.setSelected(false);
                ViewUtils.showView(onlyReceiptCodeLayout);
                ViewUtils.showView(onlyReceiptCodeDescText);
                ViewUtils.hideView(receiptCodeLayout);
                ViewUtils.hideView(pickupCodeLayout);
                ViewUtils.hideView(onlyPickupCodeLayout);
                ViewUtils.hideView(pickupCodeDescText);
                ViewUtils.hideView(receiptCodeDescText);
                ViewUtils.hideView(onlyPickupCodeDescText);
                break;
            case R.id.tv_tips:
                // A new popup is built on each tap but shares the one tipContentView inflated in
                // onCreate. The two entries explain the pickup code and the receipt code.
                tipPopWindow = new PopWindowPickTimeTip(this, tipContentView);
                List<PopTipMo> list = new ArrayList<>();
                list.add(new PopTipMo("取件码", "是提供给商户和骑士交接取件的数字密码，骑士拿到取件码后才能确认取货，以确保物品准确交付。"));
                list.add(new PopTipMo("收件码", "是提供给收件人确认收货的数字密码，骑士拿到收货码后才能完成配送，以确保物品准确交付。"));
                if (tipPopWindow != null) {
                    tipPopWindow.setTitle("收货码、取件码说明");
                    tipPopWindow.setData(list);
                    tipPopWindow.setClose("我知道了");
                    tipPopWindow.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 复用创建文本标签
     *
     * @param clickText     显示文字
     * @param clickListener 点击事件
     * @return 装载view布局
     */
    private LinearLayout createTextItem(String clickText, View.OnClickListener clickListener) {
        // 图标
        ImageView icon = new ImageView(this);
        // The icon is sized 0x0 dp, so only the text takes space in the item.
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(0), DisplayUtils.dip2px(0));
        imageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        icon.setLayoutParams(imageLayoutParams);
        // 文字
        TextView text = new TextView(this);
        text.setText(clickText);
        text.setTextSize(14.0f);
        text.setTextColor(getResources().getColor(R.color.font_color_main_l));
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        textLayoutParams.setMargins(0, 0, 0, 0);
        text.setLayoutParams(textLayoutParams);

        // 布局
        LinearLayout layout = new LinearLayout(this);
        // Vertical layout holding the zero-sized icon above the text; the click listener is set on
        // the whole layout, so a tap anywhere on the item triggers it.
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;//设置LinearLayout在父容器中的位置
        layout.setLayoutParams(layoutParams);
        layout.addView(icon);
        layout.addView(text);
        layout.setOnClickListener(clickListener);
        return layout;
    }

    /**
     * Builds the launch intent from a params map and copies only "ExpensiveProduct". The value is
     * cast to String, so a non-string value throws ClassCastException, and a missing key puts a
     * null extra that fillExpensiveProductData treats as no data. The whole map is written to the
     * error log.
     */
    @Screen.IntentBuilder
    public static Intent fromReactNative(Context context, Map<String, Object> params) {
        Intent goodsListIntent = new Intent(context, DistributionGuaranteeActivity.class);
        Log.e("DistributionGuarantee", params.toString());
        goodsListIntent.putExtra("ExpensiveProduct", (String) params.get("ExpensiveProduct"));
        return goodsListIntent;
    }

    @Override
    protected String getUTPageName() {
        // Returns a fixed page name for the base activity to use.
        return "Page_Platform_Distribution";
    }

    @Override
    protected String getUTSpm() {
        // Returns a fixed spm string for the base activity to use.
        return "a2f0g.b84867918";
    }
}
