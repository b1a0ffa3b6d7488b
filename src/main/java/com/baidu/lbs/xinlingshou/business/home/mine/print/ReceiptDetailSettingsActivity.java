/*
 * A settings screen for the print preferences of a receipt. It lets the user choose how many
 * copies print and which detail lines appear on the receipt, such as classification, shelf number,
 * IDs, discounts, weight, order price and the bar code options. Button taps and check-box toggles
 * go to ReceiptDetailSettingsPresenter, and the presenter pushes state back through the UI
 * interface methods below. The three bar code choices are told apart by a mode of 0, 1 or 2, and
 * the highlighted option by a type of 0 or 1. Each method first asks AndroidInstantRuntime whether
 * to forward the call to $ipChange, and runs its own body only when it does not.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.print;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.widget.pop.PopBarCodeInfoWindow;
import com.baidu.lbs.xinlingshou.business.common.widget.pop.PopBarOrderPriceWindow;
import com.baidu.lbs.xinlingshou.widget.popwindow.PopWindowTip;

/**
 * Acts as both the click listener for its own buttons and the view side of the presenter, so the
 * presenter keeps a reference back to this activity.
 */
public class ReceiptDetailSettingsActivity extends BaseTitleActivity implements View.OnClickListener,
    ReceiptDetailSettingsPresenter.UI {
    /**
     * Consulted at the top of every method. When AndroidInstantRuntime.support returns true for
     * that method's key, the call goes to ipc$dispatch with this and the boxed arguments, and the
     * method returns that result without running its body.
     */
    private static transient IpChange $ipChange;

    /**
     * A constant key string. It is not read anywhere in this class.
     */
    protected static final String RECEIPTTYPE = "receiptType";
    /**
     * Created in onCreate. Both click handling and checkChangeListener read it, so it must be set
     * before any check box changes state.
     */
    ReceiptDetailSettingsPresenter mPresenter;

    /**
     * Stepper buttons around receiptCountText. setReceiptCountOperateStatus enables or disables
     * each one separately.
     */
    private ImageButton plusButton, minusButton;
    private TextView receiptCountText;

    private RelativeLayout commodityClassifyLayout;
    private RelativeLayout shelfNumLayout;
    private RelativeLayout commodityIdLayout;
    private RelativeLayout customIdLayout;
    private RelativeLayout discountsDetailLayout;
    private RelativeLayout commodityBarCodeLayout;
    private RelativeLayout eleOrderBarCodeLayout;
    private RelativeLayout ebOrderBarCodeLayout;

    private CheckBox commodityClassifyCheck;
    private CheckBox shelfNumCheck;
    private CheckBox commodityIdCheck;
    private CheckBox customIdCheck;
    private CheckBox discountsDetailCheck;
    private CheckBox commodityBarCodeCheck;
    private CheckBox eleOrderBarCodeCheck;
    private CheckBox ebOrderBarCodeCheck;

    private TextView commodityClassifyDesText;
    private TextView shelfNumDesText;
    private TextView commodityIdDesText;
    private TextView customIdDesText;
    private TextView discountsDetailDesText;
    private TextView commodityBarCodeDesText;
    private TextView eleOrderBarCodeDesText;
    private TextView ebOrderBarCodeDesText;

    private ImageView commodityIdInfoIcon;
    private ImageView customIdInfoIcon;
    private ImageView commodityBarCodeInfoIcon;
    private ImageView eleOrderBarCodeInfoIcon;
    private ImageView ebOrderBarCodeInfoIcon;

    /**
     * Option strips holding the two bar code format choices. Only the commodity and eb strips are
     * shown and hidden here; the ele option has no strip field.
     */
    private LinearLayout commodityBarCodeChoiceLayout;
    private LinearLayout ebOrderBarCodeChoiceLayout;

    private TextView commodityBarCodeText;
    private TextView commodityCodeOnlyText;

    private TextView eleOrderBarCodeText;
    private TextView eleOrderCodeOnlyText;

    private TextView ebOrderBarCodeText;
    private TextView ebOrderCodeOnlyText;

    private CheckBox commodityWeightCheck;

    /**
     * The three popups are built once in bindViews from the inflated root, and then reused for
     * every info-icon tap.
     */
    private PopWindowTip tipWindow;
    private PopBarCodeInfoWindow barCodeInfoWindow;

    private RelativeLayout commodityOrderPriceLayout;
    private CheckBox commodityOrderPriceCheck;
    private ImageView commodityOrderPriceInfoIcon;
    private PopBarOrderPriceWindow orderPriceWindow;

    /**
     * Supplies the fixed page name that the base activity asks for.
     */
    @Override
    protected String getUTPageName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1200126248")) {
            return (String) ipChange.ipc$dispatch("-1200126248", new Object[]{this});
        }
        return "Page_PrintPreferences";
    }

    /**
     * Supplies a fixed identifier string for this page to the base activity.
     */
    @Override
    protected String getUTSpm() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1841214648")) {
            return (String) ipChange.ipc$dispatch("-1841214648", new Object[]{this});
        }
        return "a2f0g.b35098225";
    }

    @Override
    protected void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2133953735")) {
            ipChange.ipc$dispatch("2133953735", new Object[]{this});
            return;
        }
        super.onResume();
    }

    /**
     * The presenter is created only after super.onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1667448772")) {
            ipChange.ipc$dispatch("-1667448772", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // Assigned before init on the next line. Presenter callbacks that call setChecked fire
        // checkChangeListener, which reads this field, so it must already be set.
        this.mPresenter = new ReceiptDetailSettingsPresenter(this);
        // From here the presenter drives the initial UI state through the UI interface methods
        // such as setReceiptCount and setCommonReceiptDetail.
        this.mPresenter.init();
    }

    /**
     * Inflates the layout with no parent, then binds the views and wires the listeners, in that
     * order. bindListeners dereferences the fields that bindViews fills in, so swapping the two
     * calls would throw a NullPointerException.
     */
    @Override
    protected View createContentView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-370791657")) {
            return (View) ipChange.ipc$dispatch("-370791657", new Object[]{this});
        }
        View getPidLayout = View.inflate(this, R.layout.activity_receipt_detail_settings, null);
        bindViews(getPidLayout);
        bindListeners();
        return getPidLayout;
    }

    private void bindListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2085643313")) {
            ipChange.ipc$dispatch("-2085643313", new Object[]{this});
            return;
        }
        // Every tappable view shares onClick, which tells them apart by view id.
        this.plusButton.setOnClickListener(this);
        this.minusButton.setOnClickListener(this);
        this.commodityIdInfoIcon.setOnClickListener(this);
        this.customIdInfoIcon.setOnClickListener(this);
        this.commodityBarCodeInfoIcon.setOnClickListener(this);
        this.commodityBarCodeText.setOnClickListener(this);
        this.commodityCodeOnlyText.setOnClickListener(this);
        this.eleOrderBarCodeInfoIcon.setOnClickListener(this);
        this.eleOrderBarCodeText.setOnClickListener(this);
        this.eleOrderCodeOnlyText.setOnClickListener(this);
        this.ebOrderBarCodeInfoIcon.setOnClickListener(this);
        this.ebOrderBarCodeText.setOnClickListener(this);
        this.ebOrderCodeOnlyText.setOnClickListener(this);
        this.commodityOrderPriceInfoIcon.setOnClickListener(this);
        // Every check box shares one change listener that maps the box id to a detail index.
        // Because setChecked also fires this listener when the state actually changes, a state
        // pushed by the presenter is reported back to it too.
        this.commodityClassifyCheck.setOnCheckedChangeListener(this.checkChangeListener);
        this.shelfNumCheck.setOnCheckedChangeListener(this.checkChangeListener);
        this.commodityIdCheck.setOnCheckedChangeListener(this.checkChangeListener);
        this.customIdCheck.setOnCheckedChangeListener(this.checkChangeListener);
        this.discountsDetailCheck.setOnCheckedChangeListener(this.checkChangeListener);
        this.commodityBarCodeCheck.setOnCheckedChangeListener(this.checkChangeListener);
        this.commodityWeightCheck.setOnCheckedChangeListener(this.checkChangeListener);
        this.eleOrderBarCodeCheck.setOnCheckedChangeListener(this.checkChangeListener);
        this.ebOrderBarCodeCheck.setOnCheckedChangeListener(this.checkChangeListener);
        this.commodityOrderPriceCheck.setOnCheckedChangeListener(this.checkChangeListener);
    }

    /**
     * The condition here is inverted compared with the other methods, but the effect is the same:
     * the local body runs only when no dispatch is supported.
     */
    private void bindViews(View getPidLayout) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1929299756")) {
            // Looks up every view by id in the inflated root. A missing id yields null, and the
            // cast passes null through, so the failure only shows up later when bindListeners uses
            // the view.
            this.plusButton = (ImageButton) getPidLayout.findViewById(R.id.ib_num_plus);
            this.receiptCountText = (TextView) getPidLayout.findViewById(R.id.tv_receipt_count);
            this.minusButton = (ImageButton) getPidLayout.findViewById(R.id.ib_num_minus);
            this.commodityClassifyLayout = (RelativeLayout) getPidLayout.findViewById(R.id.rl_receipt_commodity_classify);
            this.commodityClassifyCheck = (CheckBox) getPidLayout.findViewById(R.id.cb_receipt_commodity_classify);
            this.commodityClassifyDesText =
                (TextView) getPidLayout.findViewById(R.id.tv_receipt_commodity_classify_des);
            this.shelfNumLayout = (RelativeLayout) getPidLayout.findViewById(R.id.rl_receipt_shelf_num);
            this.shelfNumCheck = (CheckBox) getPidLayout.findViewById(R.id.cb_receipt_shelf_num);
            this.shelfNumDesText = (TextView) getPidLayout.findViewById(R.id.tv_receipt_shelf_num_des);
            this.commodityIdLayout = (RelativeLayout) getPidLayout.findViewById(R.id.rl_receipt_commodity_id);
            this.commodityIdCheck = (CheckBox) getPidLayout.findViewById(R.id.cb_receipt_commodity_id);
            this.commodityIdDesText = (TextView) getPidLayout.findViewById(R.id.tv_receipt_commodity_id_des);
            this.commodityIdInfoIcon = (ImageView) getPidLayout.findViewById(R.id.iv_receipt_commodity_id_info);
            this.customIdLayout = (RelativeLayout) getPidLayout.findViewById(R.id.rl_receipt_commodity_custom_id);
            this.customIdCheck = (CheckBox) getPidLayout.findViewById(R.id.cb_receipt_commodity_custom_id);
            this.customIdDesText = (TextView) getPidLayout.findViewById(R.id.tv_receipt_commodity_custom_id_des);
            this.customIdInfoIcon =
                (ImageView) getPidLayout.findViewById(R.id.iv_receipt_commodity_custom_id_info);
            this.discountsDetailLayout =
                (RelativeLayout) getPidLayout.findViewById(R.id.rl_receipt_order_discounts_detail);
            this.discountsDetailCheck =
                (CheckBox) getPidLayout.findViewById(R.id.cb_receipt_order_discounts_detail);
            this.discountsDetailDesText =
                (TextView) getPidLayout.findViewById(R.id.tv_receipt_order_discounts_detail_des);
            this.commodityBarCodeLayout = (RelativeLayout) getPidLayout.findViewById(R.id.rl_receipt_commodity_bar_code);
            this.commodityBarCodeCheck = (CheckBox) getPidLayout.findViewById(R.id.cb_receipt_commodity_bar_code);
            this.commodityBarCodeDesText =
                (TextView) getPidLayout.findViewById(R.id.tv_receipt_commodity_bar_code_des);
            this.commodityBarCodeInfoIcon =
                (ImageView) getPidLayout.findViewById(R.id.iv_receipt_commodity_bar_code_info);
            this.commodityBarCodeChoiceLayout =
                (LinearLayout) getPidLayout.findViewById(R.id.ll_receipt_commodity_bar_code_choice);
            this.commodityBarCodeText = (TextView) getPidLayout.findViewById(R.id.tv_receipt_commodity_bar_code);
            this.commodityCodeOnlyText = (TextView) getPidLayout.findViewById(R.id.tv_receipt_commodity_code_only);
            this.commodityWeightCheck = (CheckBox) getPidLayout.findViewById(R.id.cb_receipt_commodity_weight);
            this.eleOrderBarCodeLayout = (RelativeLayout) getPidLayout.findViewById(R.id.rl_receipt_ele_order_bar_code);
            this.eleOrderBarCodeCheck = (CheckBox) getPidLayout.findViewById(R.id.cb_receipt_ele_order_bar_code);
            this.eleOrderBarCodeDesText =
                (TextView) getPidLayout.findViewById(R.id.tv_receipt_ele_order_bar_code_des);
            this.eleOrderBarCodeInfoIcon =
                (ImageView) getPidLayout.findViewById(R.id.iv_receipt_ele_order_bar_code_info);
            this.eleOrderBarCodeText = (TextView) getPidLayout.findViewById(R.id.tv_receipt_ele_order_bar_code);
            this.eleOrderCodeOnlyText = (TextView) getPidLayout.findViewById(R.id.tv_receipt_ele_order_code_only);
            this.ebOrderBarCodeLayout = (RelativeLayout) getPidLayout.findViewById(R.id.rl_receipt_eb_order_bar_code);
            this.ebOrderBarCodeCheck = (CheckBox) getPidLayout.findViewById(R.id.cb_receipt_eb_order_bar_code);
            this.ebOrderBarCodeDesText =
                (TextView) getPidLayout.findViewById(R.id.tv_receipt_eb_order_bar_code_des);
            this.ebOrderBarCodeInfoIcon =
                (ImageView) getPidLayout.findViewById(R.id.iv_receipt_eb_order_bar_code_info);
            this.ebOrderBarCodeChoiceLayout =
                (LinearLayout) getPidLayout.findViewById(R.id.ll_receipt_eb_order_bar_code_choice);
            this.ebOrderBarCodeText = (TextView) getPidLayout.findViewById(R.id.tv_receipt_eb_order_bar_code);
            this.ebOrderCodeOnlyText = (TextView) getPidLayout.findViewById(R.id.tv_receipt_eb_order_code_only);
            this.commodityOrderPriceLayout =
                (RelativeLayout) getPidLayout.findViewById(R.id.rl_receipt_commodity_order_price);
            this.commodityOrderPriceCheck =
                (CheckBox) getPidLayout.findViewById(R.id.cb_receipt_commodity_order_price);
            this.commodityOrderPriceInfoIcon =
                (ImageView) getPidLayout.findViewById(R.id.iv_receipt_commodity_order_price_info);
            // The popups receive the inflated root. They are created after all the lookups, and
            // onClick later uses them to show the info texts.
            this.barCodeInfoWindow = new PopBarCodeInfoWindow(this, getPidLayout);
            this.tipWindow = new PopWindowTip(this, getPidLayout);
            this.orderPriceWindow = new PopBarOrderPriceWindow(this, getPidLayout);
        } else {
            ipChange.ipc$dispatch("-1929299756", new Object[]{this, getPidLayout});
        }
    }

    /**
     * Delegates to the inherited title bar, so the presenter can set the title after the view
     * exists.
     */
    @Override
    public void setMidText(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1732066250")) {
            ipChange.ipc$dispatch("1732066250", new Object[]{this, text});
            return;
        }
        this.mTitle.setMidText(text);
    }

    /**
     * The title starts empty; the text arrives later through setMidText.
     */
    @Override
    protected String getMidText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1000368340")) {
            return (String) ipChange.ipc$dispatch("-1000368340", new Object[]{this});
        }
        return "";
    }

    /**
     * The int is concatenated to a String on purpose. TextView.setText(int) would treat the number
     * as a string resource id, and an unknown id throws Resources.NotFoundException.
     */
    @Override
    public void setReceiptCount(int count) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-63206747")) {
            ipChange.ipc$dispatch("-63206747", new Object[]{this, Integer.valueOf(count)});
            return;
        }
        this.receiptCountText.setText(count + "");
    }

    /**
     * Used by the presenter to grey out a stepper button at a limit.
     */
    @Override
    public void setReceiptCountOperateStatus(int action, boolean status) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1973826023")) {
            ipChange.ipc$dispatch("1973826023", new Object[]{this, Integer.valueOf(action), Boolean.valueOf(status)});
            return;
        }
        // action 0 is the minus button, anything else the plus button
        ImageButton operateView;
        int i;
        if (action == 0) {
            operateView = this.minusButton;
            if (status) {
                i = R.drawable.btn_minus_blue;
            } else {
                i = R.drawable.btn_minus_gray;
            }
            // Status picks the blue drawable when true and the gray one when false. For example,
            // action 1 with status false gives the plus button btn_add_gray.
            operateView.setBackgroundResource(i);
        } else {
            operateView = this.plusButton;
            if (status) {
                i = R.drawable.btn_add_blue;
            } else {
                i = R.drawable.btn_add_gray;
            }
            operateView.setBackgroundResource(i);
        }
        // Both enabled and clickable follow status, so a greyed-out button also stops sending
        // clicks to onClick.
        operateView.setEnabled(status);
        operateView.setClickable(status);
    }

    /**
     * Sets eight of the check boxes at once. The custom ID and discounts boxes are absent because
     * setCommodityCustomIDStatus and setDiscountsStatus handle them, since they also control row
     * visibility.
     */
    @Override
    public void setCommonReceiptDetail(boolean classify, boolean shelfNum, boolean commodityId, boolean barCode,
        boolean weight, boolean eleOrder, boolean ebOrder, boolean orderPrice) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-656788617")) {
            ipChange.ipc$dispatch("-656788617",
                new Object[]{this, Boolean.valueOf(classify), Boolean.valueOf(shelfNum), Boolean.valueOf(commodityId),
                    Boolean.valueOf(barCode), Boolean.valueOf(weight), Boolean.valueOf(eleOrder),
                    Boolean.valueOf(ebOrder), Boolean.valueOf(orderPrice)});
            return;
        }
        // Each setChecked that changes a box's state also runs checkChangeListener, which calls
        // setReceiptDetailsStatus with that box's index.
        this.commodityClassifyCheck.setChecked(classify);
        this.shelfNumCheck.setChecked(shelfNum);
        this.commodityIdCheck.setChecked(commodityId);
        this.commodityBarCodeCheck.setChecked(barCode);
        this.commodityWeightCheck.setChecked(weight);
        this.eleOrderBarCodeCheck.setChecked(eleOrder);
        this.ebOrderBarCodeCheck.setChecked(ebOrder);
        this.commodityOrderPriceCheck.setChecked(orderPrice);
    }

    /**
     * Mode selects the bar code option: 0 is commodity, 1 is ele order and 2 is eb order. Type is
     * the format to highlight, and isChecked is whether the option is on.
     */
    @Override
    public void refreshBarCodeTypeView(int mode, int type, boolean isChecked) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "246352197")) {
            ipChange.ipc$dispatch("246352197",
                new Object[]{this, Integer.valueOf(mode), Integer.valueOf(type), Boolean.valueOf(isChecked)});
            return;
        }
        if (mode == 0) {
            // The hidden strip takes no space, so the rows below move up.
            this.commodityBarCodeChoiceLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        } else if (mode == 1) {
            // Mode 1 only toggles its check box, because the ele option has no choice strip to
            // hide. Mode 2 does both.
            this.eleOrderBarCodeCheck.setChecked(isChecked);
        } else if (mode == 2) {
            this.ebOrderBarCodeChoiceLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            this.ebOrderBarCodeCheck.setChecked(isChecked);
        }
        // The highlight is refreshed only when the option is turned on. Turning it off leaves the
        // old highlight, which is hidden for modes 0 and 2.
        if (isChecked) {
            setBarCodeTypeStatus(mode, type);
        }
    }

    /**
     * Routes to the left/right TextView pair of the chosen mode. Any mode other than 0, 1 or 2
     * does nothing.
     */
    public void setBarCodeTypeStatus(int mode, int type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-806635575")) {
            ipChange.ipc$dispatch("-806635575", new Object[]{this, Integer.valueOf(mode), Integer.valueOf(type)});
            return;
        }
        if (mode == 0) {
            refreshBarCodeTypeStatus(this.commodityBarCodeText, this.commodityCodeOnlyText, type);
        } else if (mode == 1) {
            refreshBarCodeTypeStatus(this.eleOrderBarCodeText, this.eleOrderCodeOnlyText, type);
        } else if (mode == 2) {
            refreshBarCodeTypeStatus(this.ebOrderBarCodeText, this.ebOrderCodeOnlyText, type);
        }
    }

    // type 0 highlights the right option, type 1 the left one
    public void refreshBarCodeTypeStatus(TextView leftTv, TextView rightTv, int type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1995657055")) {
            ipChange.ipc$dispatch("-1995657055", new Object[]{this, leftTv, rightTv, Integer.valueOf(type)});
        } else if (type == 0) {
            leftTv.setTextColor(getResources().getColor(R.color.colorBodyMain));
            leftTv.setBackgroundResource(R.drawable.corner_left_6_stroke_007aff_solid_white);
            rightTv.setTextColor(getResources().getColor(R.color.colorWhite));
            rightTv.setBackgroundResource(R.drawable.corner_right_6_solid_007aff);
        } else if (type == 1) {
            leftTv.setTextColor(getResources().getColor(R.color.colorWhite));
            leftTv.setBackgroundResource(R.drawable.corner_left_6_solid_007aff);
            rightTv.setTextColor(getResources().getColor(R.color.colorBodyMain));
            rightTv.setBackgroundResource(R.drawable.corner_right_6_stroke_007aff_solid_white);
        }
    }

    /**
     * Visibility uses the View constants, where 0 is View.VISIBLE.
     */
    @Override
    public void setCommodityCustomIDStatus(int visibility, boolean isChecked) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1833348197")) {
            ipChange.ipc$dispatch("-1833348197", new Object[]{this, Integer.valueOf(visibility), Boolean.valueOf(isChecked)});
            return;
        }
        this.customIdLayout.setVisibility(visibility);
        // The box is updated only when the row is shown. A hidden row keeps its previous checked
        // state and fires no listener call.
        if (visibility == 0) {
            this.customIdCheck.setChecked(isChecked);
        }
    }

    /**
     * Works the same way as setCommodityCustomIDStatus, but for the discounts row.
     */
    @Override
    public void setDiscountsStatus(int visibility, boolean isChecked) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "503536962")) {
            ipChange.ipc$dispatch("503536962", new Object[]{this, Integer.valueOf(visibility), Boolean.valueOf(isChecked)});
            return;
        }
        this.discountsDetailLayout.setVisibility(visibility);
        // As with the custom ID row, the checked state is pushed only while the row is visible
        // (0).
        if (visibility == 0) {
            this.discountsDetailCheck.setChecked(isChecked);
        }
    }

    /**
     * Only shows or hides the order price row. Its checked state comes from
     * setCommonReceiptDetail.
     */
    @Override
    public void setOrderPriceView(int visibility) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1658892366")) {
            ipChange.ipc$dispatch("1658892366", new Object[]{this, Integer.valueOf(visibility)});
        } else {
            this.commodityOrderPriceLayout.setVisibility(visibility);
        }
    }

    /**
     * Dispatches on the id of the tapped view. Ids not listed fall through to the default branch
     * and are ignored.
     */
    @Override
    public void onClick(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1163370916")) {
            ipChange.ipc$dispatch("1163370916", new Object[]{this, view});
            return;
        }
        switch (view.getId()) {
            case R.id.ib_num_minus:
                // The stepper sends only a delta of -1 or +1. The presenter keeps the count and
                // reports it back through setReceiptCount.
                this.mPresenter.receiptCountChange(-1);
                return;
            case R.id.ib_num_plus:
                this.mPresenter.receiptCountChange(1);
                return;
            // The info popup takes a variant: 0 for the commodity bar code, and 1 for both order
            // bar codes below.
            case R.id.iv_receipt_commodity_bar_code_info:
                this.barCodeInfoWindow.show(0);
                return;
            case R.id.iv_receipt_commodity_custom_id_info:
                // Both ID info icons reuse the same tip window, overwriting its title, content and
                // close label before each show.
                if (this.tipWindow != null) {
                    this.tipWindow.setTitle("商品自定义ID");
                    this.tipWindow.setContent("展示您自己系统内设置的商品ID");
                    // 17 is the value of Gravity.CENTER, so the tip text is centred.
                    this.tipWindow.setContentGravity(17);
                    this.tipWindow.setClose("我知道了");
                    this.tipWindow.show();
                    return;
                }
                return;
            case R.id.iv_receipt_commodity_id_info:
                if (this.tipWindow != null) {
                    this.tipWindow.setTitle("商品ID");
                    this.tipWindow.setContent("商品的SKU_ID，商品的唯一标识");
                    this.tipWindow.setContentGravity(17);
                    this.tipWindow.setClose("我知道了");
                    this.tipWindow.show();
                    return;
                }
                return;
            case R.id.iv_receipt_commodity_order_price_info:
                this.orderPriceWindow.show();
                return;
            case R.id.iv_receipt_eb_order_bar_code_info:
                this.barCodeInfoWindow.show(1);
                return;
            case R.id.iv_receipt_ele_order_bar_code_info:
                this.barCodeInfoWindow.show(1);
                return;
            // Each format tap first updates the highlight locally, then informs the presenter with
            // the same (mode, type) pair. The bar code option counts as type 1 and the code-only
            // option as type 0.
            case R.id.tv_receipt_commodity_bar_code:
                // Type 1 highlights the left TextView, which is the bar code option of this pair.
                setBarCodeTypeStatus(0, 1);
                this.mPresenter.onBarCodeTypeClicked(0, 1);
                return;
            case R.id.tv_receipt_commodity_code_only:
                setBarCodeTypeStatus(0, 0);
                this.mPresenter.onBarCodeTypeClicked(0, 0);
                return;
            case R.id.tv_receipt_eb_order_bar_code:
                setBarCodeTypeStatus(2, 1);
                this.mPresenter.onBarCodeTypeClicked(2, 1);
                return;
            case R.id.tv_receipt_eb_order_code_only:
                setBarCodeTypeStatus(2, 0);
                this.mPresenter.onBarCodeTypeClicked(2, 0);
                return;
            case R.id.tv_receipt_ele_order_bar_code:
                setBarCodeTypeStatus(1, 1);
                this.mPresenter.onBarCodeTypeClicked(1, 1);
                return;
            case R.id.tv_receipt_ele_order_code_only:
                setBarCodeTypeStatus(1, 0);
                this.mPresenter.onBarCodeTypeClicked(1, 0);
                return;
            default:
                return;
        }
    }

    /**
     * Returns the activity itself, so the presenter can get a Context through the UI interface.
     */
    @Override
    public Context getContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1302154386")) {
            return (Context) ipChange.ipc$dispatch("1302154386", new Object[]{this});
        }
        return this;
    }

    /**
     * A field initializer, so it is assigned while the activity is constructed, before onCreate
     * and bindListeners run, even though it is declared last.
     */
    private CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        // The anonymous class has its own dispatch field, separate from the activity's $ipChange.
        private static transient IpChange $ipChange;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1815936021")) {
                ipChange.ipc$dispatch("1815936021", new Object[]{this, buttonView, Boolean.valueOf(isChecked)});
                return;
            }
            // Maps each check box to the detail index passed to setReceiptDetailsStatus: classify
            // 0, shelf number 1, commodity ID 2, custom ID 3, discounts 4, commodity bar code 5,
            // ele order 6, eb order 7, weight 8 and order price 9.
            switch (buttonView.getId()) {
                case R.id.cb_receipt_commodity_bar_code:
                    ReceiptDetailSettingsActivity.this.mPresenter.setReceiptDetailsStatus(5, isChecked);
                    return;
                case R.id.cb_receipt_commodity_classify:
                    ReceiptDetailSettingsActivity.this.mPresenter.setReceiptDetailsStatus(0, isChecked);
                    return;
                case R.id.cb_receipt_commodity_custom_id:
                    ReceiptDetailSettingsActivity.this.mPresenter.setReceiptDetailsStatus(3, isChecked);
                    return;
                case R.id.cb_receipt_commodity_id:
                    ReceiptDetailSettingsActivity.this.mPresenter.setReceiptDetailsStatus(2, isChecked);
                    return;
                case R.id.cb_receipt_commodity_order_price:
                    ReceiptDetailSettingsActivity.this.mPresenter.setReceiptDetailsStatus(9, isChecked);
                    return;
                case R.id.cb_receipt_commodity_weight:
                    ReceiptDetailSettingsActivity.this.mPresenter.setReceiptDetailsStatus(8, isChecked);
                    return;
                case R.id.cb_receipt_eb_order_bar_code:
                    ReceiptDetailSettingsActivity.this.mPresenter.setReceiptDetailsStatus(7, isChecked);
                    return;
                case R.id.cb_receipt_ele_order_bar_code:
                    ReceiptDetailSettingsActivity.this.mPresenter.setReceiptDetailsStatus(6, isChecked);
                    return;
                case R.id.cb_receipt_order_discounts_detail:
                    ReceiptDetailSettingsActivity.this.mPresenter.setReceiptDetailsStatus(4, isChecked);
                    return;
                case R.id.cb_receipt_shelf_num:
                    ReceiptDetailSettingsActivity.this.mPresenter.setReceiptDetailsStatus(1, isChecked);
                    return;
                default:
                    return;
            }
        }
    };
}
