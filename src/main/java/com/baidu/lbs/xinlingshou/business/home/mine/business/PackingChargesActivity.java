/*
 * Lets the merchant choose one of three packing-charge modes (codes "0", "1", "2") and, for modes
 * "0" and "2", enter an amount. initData reads the stored mode and price from ShopInfoNewManager
 * and sets the option highlights, the visible input row and the tips link. onClick switches modes
 * by toggling the same views. checkData reads the highlighted option to decide what saveData
 * sends. Both back paths go through alterDialog, which uses isChange to compare the current mode
 * and amount against the cached shop values before leaving.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.business.util.NumRangeInputFilter;
import com.baidu.lbs.xinlingshou.business.home.mine.business.view.PackingChargesPopWindow;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.PopTipMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopNetCallback;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.widget.popwindow.PopWindowPickTimeTip;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An Activity for setting the shop's packing charges
 */
public class PackingChargesActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Maximum packing charge read from ShopInfoNewManager; it is used only in the text of the help
     * popup built in onRightClick.
     */
    private String maxCharge;
    private TextView mTvShopCharge;
    private TextView mTvTips;
    private TextView mTvOrderCharge;
    private TextView mTvOrderShopCharge;
    private LinearLayout mLlOrderCharge;
    private LinearLayout mLlOrderShopCharge;
    private Button mBtSave;
    private EditText mEditOrderCharge;
    private EditText mEditOrderShopCharge;
    private View view;
    private PackingChargesPopWindow packingChargesPopWindow;
    private PopWindowPickTimeTip mTipPopWindow;
    /**
     * Mode code currently chosen: "0", "1" or "2". It starts as the stored mode and is compared
     * with it again in isChange.
     */
    private String type;

    @Override
    protected View createContentView() {
        // Kept in a field because initView looks up every child through it and the popups are
        // anchored to it.
        view = View.inflate(this, R.layout.activity_packing_charges, null);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData sets the selection and text of the
        // views that initView finds.
        initView();
        initData();
    }

    /**
     * Initialize the view, bind the event handler
     */
    private void initView() {
        setRightText("设置说明");
        setRightTextColor(getResources().getColor(R.color.grey_666666));
        mTvOrderCharge = (TextView) view.findViewById(R.id.tv_order_charge);
        mTvShopCharge = (TextView) view.findViewById(R.id.tv_shop_charge);
        mTvOrderShopCharge = (TextView) view.findViewById(R.id.tv_order_shop_charge);
        mLlOrderCharge = (LinearLayout) view.findViewById(R.id.ll_order_charge);
        mLlOrderShopCharge = (LinearLayout) view.findViewById(R.id.ll_order_shop_charge);
        mEditOrderCharge = (EditText) view.findViewById(R.id.edit_order_charge);
        mEditOrderShopCharge = (EditText) view.findViewById(R.id.edit_order_shop_charge);
        mBtSave = (Button) view.findViewById(R.id.bt_save);
        mTvTips = (TextView) view.findViewById(R.id.tv_tips);

        // Built once here and reused on every right-title click, so onRightClick only refills and
        // shows it.
        mTipPopWindow = new PopWindowPickTimeTip(this, view);

        mTvOrderCharge.setOnClickListener(this);
        mTvShopCharge.setOnClickListener(this);
        mTvOrderShopCharge.setOnClickListener(this);
        mEditOrderCharge.setOnClickListener(this);
        mEditOrderShopCharge.setOnClickListener(this);
        mTvTips.setOnClickListener(this);
        mBtSave.setOnClickListener(this);

        //初始化选择 方式1按订单
        if (mTvOrderCharge.isSelected()) {
            ViewUtils.hideView(mTvTips);
        } else {
            ViewUtils.showView(mTvTips);
        }
        // One filter instance, configured with a maximum of 15.01, is shared by both amount
        // fields.
        NumRangeInputFilter filter = new NumRangeInputFilter();
        filter.setMax(15.01);
        mEditOrderCharge.setFilters(new InputFilter[]{filter});
        mEditOrderShopCharge.setFilters(new InputFilter[]{filter});
    }

    private void initData() {
        maxCharge = ShopInfoNewManager.getInstance().getTakeoutBoxMaxPrice();
        type = ShopInfoNewManager.getInstance().getTakeoutBoxType();
        String takeoutBoxPrice = ShopInfoNewManager.getInstance().getTakeoutBoxPrice();
        // Only the codes "0", "1" and "2" are handled. Any other stored value leaves every option
        // unselected, and checkData then asks the user to pick one.
        if (TextUtils.equals(type, "0")) {
            mTvOrderCharge.setSelected(true);
            mTvShopCharge.setSelected(false);
            mTvOrderShopCharge.setSelected(false);
            ViewUtils.hideView(mTvTips);
            ViewUtils.showView(mLlOrderCharge);
            ViewUtils.hideView(mLlOrderShopCharge);
            // The price is prefilled only in the modes that have an input row, with the cursor
            // placed after the last character.
            if (!TextUtils.isEmpty(takeoutBoxPrice)) {
                mEditOrderCharge.setText(takeoutBoxPrice);
                mEditOrderCharge.setSelection(mEditOrderCharge.getText().length());
            }

        } else if (TextUtils.equals(type, "1")) {
            mTvOrderCharge.setSelected(false);
            mTvShopCharge.setSelected(true);
            mTvOrderShopCharge.setSelected(false);
            ViewUtils.showView(mTvTips);
            ViewUtils.hideView(mLlOrderCharge);
            ViewUtils.hideView(mLlOrderShopCharge);
        } else if (TextUtils.equals(type, "2")) {
            mTvOrderCharge.setSelected(false);
            mTvShopCharge.setSelected(false);
            mTvOrderShopCharge.setSelected(true);
            ViewUtils.showView(mTvTips);
            ViewUtils.showView(mLlOrderShopCharge);
            ViewUtils.hideView(mLlOrderCharge);

            if (!TextUtils.isEmpty(takeoutBoxPrice)) {
                mEditOrderShopCharge.setText(takeoutBoxPrice);
                mEditOrderShopCharge.setSelection(mEditOrderShopCharge.getText().length());
            }
        }
    }

    /**
     * Handles clicks on the charge options, the input fields, the tips and the save button
     */
    @Override
    public void onClick(View view) {
        // An option click sets type and applies the same highlight and visibility pattern that
        // initData uses for that code.
        switch (view.getId()) {
            case R.id.tv_order_charge:
                type = "0";
                mTvOrderCharge.setSelected(true);
                mTvShopCharge.setSelected(false);
                mTvOrderShopCharge.setSelected(false);
                ViewUtils.hideView(mTvTips);
                ViewUtils.showView(mLlOrderCharge);
                ViewUtils.hideView(mLlOrderShopCharge);
                break;
            case R.id.tv_shop_charge:
                type = "1";
                mTvOrderCharge.setSelected(false);
                mTvShopCharge.setSelected(true);
                mTvOrderShopCharge.setSelected(false);
                ViewUtils.showView(mTvTips);
                ViewUtils.hideView(mLlOrderCharge);
                ViewUtils.hideView(mLlOrderShopCharge);
                // Mode "1" shows no amount field, so the keyboard is closed.
                Util.dismissInputMethod(PackingChargesActivity.this,mTvShopCharge);
                break;
            case R.id.tv_order_shop_charge:
                type = "2";
                mTvOrderCharge.setSelected(false);
                mTvShopCharge.setSelected(false);
                mTvOrderShopCharge.setSelected(true);
                ViewUtils.showView(mTvTips);
                ViewUtils.showView(mLlOrderShopCharge);
                ViewUtils.hideView(mLlOrderCharge);
                break;
            case R.id.bt_save:
                checkData();
                break;
            // Tapping an amount field updates the highlights and the visible row but leaves type
            // unchanged. checkData follows the highlights, while isChange compares type.
            case R.id.edit_order_charge:
                mTvOrderCharge.setSelected(true);
                mTvShopCharge.setSelected(false);
                mTvOrderShopCharge.setSelected(false);
                ViewUtils.hideView(mTvTips);
                ViewUtils.showView(mLlOrderCharge);
                ViewUtils.hideView(mLlOrderShopCharge);
                break;
            case R.id.edit_order_shop_charge:
                mTvOrderCharge.setSelected(false);
                mTvShopCharge.setSelected(false);
                mTvOrderShopCharge.setSelected(true);
                ViewUtils.showView(mTvTips);
                ViewUtils.showView(mLlOrderShopCharge);
                ViewUtils.hideView(mLlOrderCharge);
                break;
            case R.id.tv_tips:
                Util.dismissInputMethod(PackingChargesActivity.this,mTvShopCharge);
                // A new popup is created on every tips click instead of being reused.
                packingChargesPopWindow = new PackingChargesPopWindow(this, this.view);
                packingChargesPopWindow.show();
                break;
        }
    }

    private void checkData() {
        // The mode sent is decided by which option is highlighted, not by the type field. An empty
        // amount stops the save with a prompt.
        if (mTvOrderCharge.isSelected()) {
            if (TextUtils.isEmpty(mEditOrderCharge.getText())) {
                AlertMessage.show("请输入包装费");
            } else {
                saveData("0", mEditOrderCharge.getText().toString());
            }
        } else if (mTvShopCharge.isSelected()) {
            // Mode "1" has no order-level amount, so an empty price string is sent.
            saveData("1", "");
        } else if (mTvOrderShopCharge.isSelected()) {
            if (TextUtils.isEmpty(mEditOrderShopCharge.getText())) {
                AlertMessage.show("请输入包装费");

            } else {
                saveData("2", mEditOrderShopCharge.getText().toString());
            }
        } else {
            AlertMessage.show("请设置一种包装费");
        }
    }

    /**
     * Hides the keyboard and asks for confirmation before leaving with unsaved changes
     */
    @Override
    protected void onLeftClick() {
        Util.dismissInputMethod(PackingChargesActivity.this,mTvShopCharge);
        alterDialog();
    }

    private void saveData(final String takeoutBoxType, final String takeoutBoxPrice) {
        // Only the success callback is overridden here. On success the cached mode and price are
        // updated before finish(), so the cache matches what the server accepted.
        MtopService.modifyShopOrderSetPackingCharges(LoginManager.getInstance().getShopId(), takeoutBoxType, takeoutBoxPrice, new MtopNetCallback<Object>() {
            @Override
            public void onRequestSuccess(String code, String msg, Object info) {
                ShopInfoNewManager.getInstance().setTakeoutBoxPrice(takeoutBoxType, takeoutBoxPrice);
                AlertMessage.show(getString(R.string.alert_save_success));
                finish();
            }
        });
    }

    /**
     * Description: handle onRightClick event
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        Util.dismissInputMethod(PackingChargesActivity.this,mTvShopCharge);
        List<PopTipMo> list = new ArrayList<>();
        // The first entry has an empty title. maxCharge is joined into the text as it was read in
        // initData.
        list.add(new PopTipMo("", "订单包装费最高" + maxCharge + "元，只能选择以下其中1种作为包装费收取方式"));
        list.add(new PopTipMo("按订单收包装费", "每个订单都收取一笔相同价格包装费，不区分购买商品"));
        list.add(new PopTipMo("按商品收包装费", "根据购买商品收取包装费，商品维度包装费可在商品详情页设置"));
        list.add(new PopTipMo("按订单+商品维度收包装费", "根据购买商品的包装费以及订单的包装费计算总包装费，总包装费=商品包装费+订单包装费，每单总包装费不得超过" + maxCharge + "元，超过" + maxCharge + "按" + maxCharge + "元收取包装费"));
        if (mTipPopWindow != null) {
            mTipPopWindow.setTitle("包装费说明");
            mTipPopWindow.setData(list);
            mTipPopWindow.setClose("我知道了");
            mTipPopWindow.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed with a true return value so that alterDialog decides whether to
        // leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            alterDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * if the user don't save the data and exit the page,
     * It will be a dialog to confirm whether to exit
     */
    private void alterDialog() {
        // The confirmation dialog appears only when isChange reports a difference; otherwise the
        // page closes at once.
        if (isChange()) {
            DialogSimpleContentView dialogSimpleContentView = new DialogSimpleContentView(this);
            dialogSimpleContentView.setData("", "退出后修改的内容将不被保存，是否确定退出？");
            ViewHolder holder = new ViewHolder(dialogSimpleContentView);
            NiceDialogBuilder builder = NiceDialog.newDialog(this);
            builder.setContentHolder(holder)
                    .setCancelable(false)
                    .setOnOkClickListener("确认", R.color.blue_0088FF, new OnOkClickListener() {
                        @Override
                        public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
                            dialog.dismiss();
                            // Calling onBackPressed directly does not pass through onKeyDown, so
                            // this does not reopen the dialog.
                            PackingChargesActivity.this.onBackPressed();
                        }
                    })
                    .setOnCancelClickListener("取消", new OnCancelClickListener() {
                        @Override
                        public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {

                        }
                    })
                    .setGravity(Gravity.CENTER);

            builder.create().show();
        } else {
            PackingChargesActivity.this.onBackPressed();
        }
    }

    /**
     * check whether the information changes or not
     *
     * @return Boolean
     */
    private boolean isChange() {
        //设置类型模式变化
        if (!TextUtils.equals(type, ShopInfoNewManager.getInstance().getTakeoutBoxType())) {
            return true;
        }

        //数据变化
        if (mTvOrderCharge.isSelected() && !TextUtils.equals(ShopInfoNewManager.getInstance().getTakeoutBoxPrice(), mEditOrderCharge.getText().toString())) {
            return true;
        }

        if (mTvOrderShopCharge.isSelected() && !TextUtils.equals(ShopInfoNewManager.getInstance().getTakeoutBoxPrice(), mEditOrderShopCharge.getText().toString())) {
            return true;
        }
        return false;
    }

    /**
     * Title text
     *
     * @return Title text
     */
    @Override
    protected String getMidText() {
        // Title shown in the middle of the title bar supplied by BaseTitleActivity.
        return "包装费设置";
    }

}
