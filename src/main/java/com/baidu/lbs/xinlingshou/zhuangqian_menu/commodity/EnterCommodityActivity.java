package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.Commodity;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;

import java.io.IOException;

import okhttp3.Call;

/**
 * Enters or edits one commodity of the shop. Started with KEY_SKU_ID it loads and updates that
 * commodity; with KEY_UPC_ID it starts from the standard product of that id; with KEY_UPC it starts
 * from the typed bar code. The title's 保存 adds or updates it and closes the page with RESULT_OK.
 */
public class EnterCommodityActivity extends BaseTitleActivity {
    Commodity mCommodity = new Commodity();
    private EditText mUpcEt;
    private EditText mNameEt;
    private EditText mPriceEt;
    private EditText mStockEt;
    private CheckBox mEnabledCb;

    @Override
    protected View createContentView() {
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        mUpcEt = addField(root, "商品条码", InputType.TYPE_CLASS_NUMBER);
        mNameEt = addField(root, "商品名称", InputType.TYPE_CLASS_TEXT);
        mPriceEt = addField(root, "售价(元)", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mStockEt = addField(root, "库存", InputType.TYPE_CLASS_NUMBER);
        mEnabledCb = new CheckBox(this);
        mEnabledCb.setText("上架销售");
        mEnabledCb.setChecked(true);
        root.addView(mEnabledCb);
        return root;
    }

    private EditText addField(LinearLayout root, String label, int inputType) {
        TextView labelTv = new TextView(this);
        labelTv.setText(label);
        labelTv.setTextColor(Color.parseColor("#666666"));
        root.addView(labelTv);
        EditText editText = new EditText(this);
        editText.setInputType(inputType);
        editText.setSingleLine(true);
        root.addView(editText);
        return editText;
    }

    @Override
    protected String getMidText() {
        return "商品信息";
    }

    @Override
    protected void completeTitleView() {
        setRightText("保存");
        Intent intent = getIntent();
        String skuId = intent.getStringExtra(Constant.KEY_SKU_ID);
        String upcId = intent.getStringExtra(Constant.KEY_UPC_ID);
        String upc = intent.getStringExtra(Constant.KEY_UPC);
        if (!TextUtils.isEmpty(skuId)) {
            mCommodity.sku_id = skuId;
            loadCommodity(skuId);
        } else if (!TextUtils.isEmpty(upcId)) {
            loadStandardCommodity(upcId);
        } else if (upc != null) {
            mUpcEt.setText(upc);
        }
    }

    private void loadCommodity(String skuId) {
        showLoading();
        NetInterface.getCommodity(LoginManager.getInstance().getShopId(), skuId, new LoadingCallback<Commodity>() {
            @Override
            public void onRequestSuccess(int errno, String errmsg, Commodity commodity) {
                hideLoading();
                if (commodity != null) {
                    mCommodity = commodity;
                    bindCommodity();
                }
            }
        });
    }

    /**
     * A standard product gives its bar code, name and picture; it is not a commodity of the shop
     * yet, so no sku id is kept and saving adds it.
     */
    private void loadStandardCommodity(String upcId) {
        showLoading();
        NetInterface.getCommodityByUpc(upcId, new LoadingCallback<Commodity>() {
            @Override
            public void onRequestSuccess(int errno, String errmsg, Commodity commodity) {
                hideLoading();
                if (commodity != null) {
                    mCommodity.upc = commodity.upc;
                    mCommodity.upc_name = commodity.upc_name;
                    mCommodity.master_photo_url = commodity.master_photo_url;
                    bindCommodity();
                }
            }
        });
    }

    final void bindCommodity() {
        mUpcEt.setText(mCommodity.upc);
        mNameEt.setText(mCommodity.upc_name);
        mPriceEt.setText(mCommodity.sale_price);
        mStockEt.setText(mCommodity.left_num);
        mEnabledCb.setChecked(!"0".equals(mCommodity.enabled));
    }

    @Override
    protected void onRightClick() {
        String name = mNameEt.getText().toString().trim();
        String price = mPriceEt.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(price)) {
            AlertMessage.show("请填写商品名称和售价");
            return;
        }
        mCommodity.upc = mUpcEt.getText().toString().trim();
        mCommodity.upc_name = name;
        mCommodity.sale_price = price;
        mCommodity.left_num = mStockEt.getText().toString().trim();
        mCommodity.enabled = mEnabledCb.isChecked() ? "1" : "0";
        NetCallback<Void> callback = new LoadingCallback<Void>() {
            @Override
            public void onRequestSuccess(int errno, String errmsg, Void data) {
                hideLoading();
                AlertMessage.show("保存成功");
                setResult(RESULT_OK);
                finish();
            }
        };
        showLoading();
        if (TextUtils.isEmpty(mCommodity.sku_id)) {
            NetInterface.addCommodity(mCommodity, callback);
        } else {
            NetInterface.updateCommodity(mCommodity, callback);
        }
    }

    /**
     * Takes the loading window down again when a request fails, after the usual alert.
     */
    abstract class LoadingCallback<T> extends NetCallback<T> {
        @Override
        public void onRequestFailure(int errno, String errmsg, T data) {
            super.onRequestFailure(errno, errmsg, data);
            hideLoading();
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            super.onCallFailure(call, e);
            hideLoading();
        }
    }
}
