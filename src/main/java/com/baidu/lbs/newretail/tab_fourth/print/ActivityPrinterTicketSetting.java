/*
 * Shows the receipt-printing settings screen for three ticket types (customer, seller and picker)
 * and saves them when the user asks. Each type has a checkbox that turns it on, a copy count with
 * minus and plus buttons, and a ViewTicketConfig panel of field options. onCreate loads stored
 * values into the views through initData and initSettings, then clears the modified flag and calls
 * refresh to draw them. After that, button clicks, checkbox toggles and panel changes all set
 * mIsModified and call refresh. Save writes everything to SettingsManager and closes the activity.
 */
package com.baidu.lbs.newretail.tab_fourth.print;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.manager.BlueToothManager;
import com.baidu.lbs.manager.PrinterSettingManager;
import com.baidu.lbs.manager.SettingsManager;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityPrinterTicketSetting extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Static redirect hook passed to every PatchProxy.isSupport check in this class; each method
     * uses its own integer after the hook argument.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Working copy counts for each ticket type. They start at 1, are loaded in initSettings, and
     * onClick keeps them between 1 and 10; saveSettings persists them.
     */
    private int mDefalutCustomerTicketCount = 1;
    private int mDefalutSellerTicketCount = 1;
    private int mDefalutPickTicketCount = 1;
    /**
     * Becomes true after any user change and drives whether the save button is enabled; it is
     * package-private because the nested listener classes write it.
     */
    boolean mIsModified = false;
    /**
     * These package-private fields are read directly by CheckedChangeListener through its activity
     * reference.
     */
    ViewTicketConfig ticketConfigSeller;
    ViewTicketConfig ticketConfigPicker;
    private ViewTicketConfig ticketConfigCustomer;
    private CheckBox checkBoxItemCustomer;
    CheckBox checkBoxItemSeller;
    CheckBox checkBoxItemPicker;
    private LinearLayout containerTitleItemCustomer;
    private LinearLayout containerTitleItemSeller;
    private LinearLayout containerTitleItemPicking;
    private TextView btnSavePrintSetting;
    private TextView itemCustomerContainerNum;
    private TextView itemSellerContainerNum;
    private TextView itemPickingContainerNum;
    private ImageButton itemCustomerContainerMinus, itemCustomerContainerPlus;
    private ImageButton itemPickingContainerMinus, itemPickingContainerPlus;
    private ImageButton itemSellerContainerMinus, itemSellerContainerPlus;
    /**
     * Source of the per-ticket field selections used to fill the three config panels; seller is
     * index 0, customer index 1, picker index 2.
     */
    private PrinterSettingManager mPrinterSettingManager = PrinterSettingManager.getInstance();
    /**
     * One checked listener instance serves all three checkboxes and tells them apart by view id.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CheckedChangeListener(this);
    // ViewTicketConfig select changed
    private ViewTicketConfig.OnSelectChangedListener mOnSelectChangedListener = new SelectChangedListener(this);
    /**
     * Null until initData runs; initSettings and saveSettings both dereference it.
     */
    private SettingsManager mSettingsManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports a redirect for this method, the call is handed to accessDispatch
        // and the normal body is skipped entirely.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3209, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3209, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // initSettings dereferences the view fields, so createContentView must already have
            // assigned them by this point or this call fails with a NullPointerException.
            initData();
            // Restoring the checkboxes in initSettings can fire the checked listener, which sets
            // mIsModified; resetting it here keeps Save disabled until a real user change.
            mIsModified = false;
            // Draws the loaded counts and button states; with mIsModified false the save button
            // starts disabled.
            refresh();
        }
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3210, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3210, new Class[0], View.class);
        }
        // Every view used later is looked up from this inflated layout, and these fields stay null
        // until this method returns.
        View view = View.inflate(this, 2130903159, null);
        checkBoxItemCustomer = (CheckBox) view.findViewById(R.id.printer_setting_ticket_item_checkbox_customer);
        itemCustomerContainerMinus = (ImageButton) view.findViewById(R.id.printer_setting_ticket_item_container_minus_customer);
        itemCustomerContainerNum = (TextView) view.findViewById(R.id.printer_setting_ticket_item_container_num_customer);
        itemCustomerContainerPlus = (ImageButton) view.findViewById(R.id.printer_setting_ticket_item_container_plus_customer);
        containerTitleItemCustomer = (LinearLayout) view.findViewById(R.id.printer_setting_ticket_item_title_container_customer);

        checkBoxItemSeller = (CheckBox) view.findViewById(R.id.printer_setting_ticket_item_checkbox_seller);
        itemSellerContainerMinus = (ImageButton) view.findViewById(R.id.printer_setting_ticket_item_container_minus_seller);
        itemSellerContainerNum = (TextView) view.findViewById(R.id.printer_setting_ticket_item_container_num_seller);
        itemSellerContainerPlus = (ImageButton) view.findViewById(R.id.printer_setting_ticket_item_container_plus_seller);
        containerTitleItemSeller = (LinearLayout) view.findViewById(R.id.printer_setting_ticket_item_title_container_seller);

        checkBoxItemPicker = (CheckBox) view.findViewById(R.id.printer_setting_ticket_item_checkbox_picking);
        itemPickingContainerMinus = (ImageButton) view.findViewById(R.id.printer_setting_ticket_item_container_minus_picking);
        itemPickingContainerNum = (TextView) view.findViewById(R.id.printer_setting_ticket_item_container_num_picking);
        itemPickingContainerPlus = (ImageButton) view.findViewById(R.id.printer_setting_ticket_item_container_plus_picking);
        containerTitleItemPicking = (LinearLayout) view.findViewById(R.id.printer_setting_ticket_item_title_container_picking);

        btnSavePrintSetting = (TextView) view.findViewById(R.id.printer_setting_ticket_save);
        ticketConfigSeller = (ViewTicketConfig) view.findViewById(R.id.printer_setting_ticket_item_1_config_seller);
        ticketConfigPicker = (ViewTicketConfig) view.findViewById(R.id.printer_setting_ticket_item_1_config_picking);
        ticketConfigCustomer = (ViewTicketConfig) view.findViewById(R.id.printer_setting_ticket_item_1_config_customer);
        // customer
        itemCustomerContainerMinus.setOnClickListener(this);
        itemCustomerContainerPlus.setOnClickListener(this);
        // picker
        itemPickingContainerMinus.setOnClickListener(this);
        itemPickingContainerPlus.setOnClickListener(this);
        // seller
        itemSellerContainerMinus.setOnClickListener(this);
        itemSellerContainerPlus.setOnClickListener(this);
        // All six count buttons and the save button share this activity as their click handler,
        // and onClick dispatches on the view id.
        btnSavePrintSetting.setOnClickListener(this);
        ticketConfigSeller.addListener(mOnSelectChangedListener);
        ticketConfigPicker.addListener(mOnSelectChangedListener);
        ticketConfigCustomer.addListener(mOnSelectChangedListener);
        return view;
    }

    @Override
    public String getMidText() {
        // Title text shown in the base activity's title bar.
        return "选择小票";
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3211, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3211, new Class[0], Void.TYPE);
            return;
        }
        // Settings storage comes from the BlueToothManager singleton, so this screen reads and
        // writes the same store that manager holds.
        mSettingsManager = BlueToothManager.getInstance().getSettingsMangager();
        initSettings();
    }

    private void initSettings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3212, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3212, new Class[0], Void.TYPE);
            return;
        }
        // A stored count of zero or below is replaced by 1, so the screen never shows fewer than
        // one copy.
        mDefalutCustomerTicketCount = mSettingsManager.getInt("tick_customer_count_new");
        if (mDefalutCustomerTicketCount <= 0) {
            mDefalutCustomerTicketCount = 1;
        }
        mDefalutSellerTicketCount = mSettingsManager.getInt("tick_seller_count_new");
        if (mDefalutSellerTicketCount <= 0) {
            mDefalutSellerTicketCount = 1;
        }
        mDefalutPickTicketCount = mSettingsManager.getInt("tick_pick_count_new");
        if (mDefalutPickTicketCount <= 0) {
            mDefalutPickTicketCount = 1;
        }
        // Whether each ticket type is turned on; these values set both the checkbox and whether
        // its panel is enabled.
        boolean sellerBoolean = mSettingsManager.getBoolean("tick_seller_boolean_new");
        boolean customerBoolean = mSettingsManager.getBoolean("tick_customer_boolean_new");
        boolean pickBoolean = mSettingsManager.getBoolean("tick_pick_boolean_new");

        // All three boxes get the listener, and they get it before setChecked so a restored state
        // can enable their config views.
        checkBoxItemCustomer.setOnCheckedChangeListener(mOnCheckedChangeListener);
        checkBoxItemSeller.setOnCheckedChangeListener(mOnCheckedChangeListener);
        checkBoxItemPicker.setOnCheckedChangeListener(mOnCheckedChangeListener);
        checkBoxItemCustomer.setChecked(customerBoolean);
        checkBoxItemSeller.setChecked(sellerBoolean);
        checkBoxItemPicker.setChecked(pickBoolean);

        // setChecked only notifies the listener when the state actually changes, so the panels are
        // enabled explicitly here to cover boxes whose state did not change.
        ticketConfigCustomer.setEnabled(customerBoolean);
        ticketConfigSeller.setEnabled(sellerBoolean);
        ticketConfigPicker.setEnabled(pickBoolean);
        //init customer Selected
        ticketConfigCustomer.setCommodityCategorySelected(
                mPrinterSettingManager.getPrintCatName(1));
        ticketConfigCustomer.setShelfNumSelected(
                mPrinterSettingManager.getPrintShelfNum(1));
        ticketConfigCustomer.setGoodsSkuSelected(
                mPrinterSettingManager.getPrintSKU(1));
        // 用户小票没有自定义编码
        ticketConfigCustomer.setCustomIdGone();
        ticketConfigCustomer.setOrderUpcSelected(
                mPrinterSettingManager.getPrintBarCode(1));
        ticketConfigCustomer.setGoodsUpcAndSkuSelected(
                mPrinterSettingManager.getPrintUpcCodeMore(1));
        ticketConfigCustomer.setGoodsUpcSelected(
                mPrinterSettingManager.getPrintUpcCode(1));
        //init SELLER Selected
        ticketConfigSeller.setCommodityCategorySelected(
                mPrinterSettingManager.getPrintCatName(0));
        ticketConfigSeller.setShelfNumSelected(
                mPrinterSettingManager.getPrintShelfNum(0));
        ticketConfigSeller.setGoodsSkuSelected(
                mPrinterSettingManager.getPrintSKU(0));
        ticketConfigSeller.setCustomIdSelected(
                mPrinterSettingManager.getPrintCustomID(0));
        ticketConfigSeller.setOrderUpcSelected(
                mPrinterSettingManager.getPrintBarCode(0));
        ticketConfigSeller.setGoodsUpcAndSkuSelected(
                mPrinterSettingManager.getPrintUpcCodeMore(0));
        ticketConfigSeller.setGoodsUpcSelected(
                mPrinterSettingManager.getPrintUpcCode(0));
        //init PICKER Selected
        ticketConfigPicker.setCommodityCategorySelected(
                mPrinterSettingManager.getPrintCatName(2));
        ticketConfigPicker.setShelfNumSelected(
                mPrinterSettingManager.getPrintShelfNum(2));
        ticketConfigPicker.setGoodsSkuSelected(
                mPrinterSettingManager.getPrintSKU(2));
        ticketConfigPicker.setCustomIdSelected(
                mPrinterSettingManager.getPrintCustomID(2));
        ticketConfigPicker.setOrderUpcSelected(
                mPrinterSettingManager.getPrintBarCode(2));
        ticketConfigPicker.setGoodsUpcAndSkuSelected(
                mPrinterSettingManager.getPrintUpcCodeMore(2));
        ticketConfigPicker.setGoodsUpcSelected(
                mPrinterSettingManager.getPrintUpcCode(2));
    }

    /**
     * Brings the count labels and button states in line with the current fields; it changes no
     * data and can be called any number of times.
     */
    final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3213, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3213, new Class[0], Void.TYPE);
            return;
        }
        // Save is clickable only after some change has set mIsModified.
        btnSavePrintSetting.setEnabled(mIsModified);// 有修改时才可保存
        itemSellerContainerNum.setText(mDefalutSellerTicketCount + "");
        // At a count of 1 the minus button gets its second background and stops taking clicks; for
        // example, after a count of 2 is decremented, minus locks here.
        if (mDefalutSellerTicketCount <= 1) {
            itemSellerContainerMinus.setBackgroundResource(2130837681);
            itemSellerContainerMinus.setClickable(false);
        } else {
            itemSellerContainerMinus.setBackgroundResource(2130837680);
            itemSellerContainerMinus.setClickable(true);
        }
        // The upper bound is tested with equality, so only a count of exactly 10 locks the plus
        // button; any other value leaves it clickable.
        if (mDefalutSellerTicketCount == 10) {
            itemSellerContainerPlus.setClickable(false);
            itemSellerContainerPlus.setBackgroundResource(2130837650);
        } else {
            itemSellerContainerPlus.setClickable(true);
            itemSellerContainerPlus.setBackgroundResource(2130837649);
        }
        itemCustomerContainerNum.setText(mDefalutCustomerTicketCount + "");
        if (mDefalutCustomerTicketCount <= 1) {
            itemCustomerContainerMinus.setBackgroundResource(2130837681);
            itemCustomerContainerMinus.setClickable(false);
        } else {
            itemCustomerContainerMinus.setBackgroundResource(2130837680);
            itemCustomerContainerMinus.setClickable(true);
        }
        if (mDefalutCustomerTicketCount == 10) {
            itemCustomerContainerPlus.setClickable(false);
            itemCustomerContainerPlus.setBackgroundResource(2130837650);
        } else {
            itemCustomerContainerPlus.setClickable(true);
            itemCustomerContainerPlus.setBackgroundResource(2130837649);
        }
        itemPickingContainerNum.setText(mDefalutPickTicketCount + "");
        if (mDefalutPickTicketCount <= 1) {
            itemPickingContainerMinus.setBackgroundResource(2130837681);
            itemPickingContainerMinus.setClickable(false);
        } else {
            itemPickingContainerMinus.setBackgroundResource(2130837680);
            itemPickingContainerMinus.setClickable(true);
        }
        if (mDefalutPickTicketCount == 10) {
            itemPickingContainerPlus.setClickable(false);
            itemPickingContainerPlus.setBackgroundResource(2130837650);
        } else {
            itemPickingContainerPlus.setClickable(true);
            itemPickingContainerPlus.setBackgroundResource(2130837649);
        }
    }

    /**
     * Persists every setting on screen, whether or not that ticket type is turned on, then
     * confirms with a message and closes the activity.
     */
    private void saveSettings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3214, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3214, new Class[0], Void.TYPE);
            return;
        }
        // Written as true on every save, along with the three counts.
        mSettingsManager.putBoolean("tick_setting_init", true);
        mSettingsManager.putInt("tick_seller_count_new", mDefalutSellerTicketCount);
        mSettingsManager.putInt("tick_customer_count_new", mDefalutCustomerTicketCount);
        mSettingsManager.putInt("tick_pick_count_new", mDefalutPickTicketCount);
        // Enabled states are read from the checkboxes at save time rather than from a cached copy.
        mSettingsManager.putBoolean("tick_seller_boolean_new", checkBoxItemSeller.isChecked());
        mSettingsManager.putBoolean("tick_customer_boolean_new", checkBoxItemCustomer.isChecked());
        mSettingsManager.putBoolean("tick_pick_boolean_new", checkBoxItemPicker.isChecked());
        mSettingsManager.putBoolean("tick_customer_commodity_cat",
                ticketConfigCustomer.isCommodityCategorySelected());
        mSettingsManager.putBoolean("tick_customer_shelf_num",
                ticketConfigCustomer.isShelfNumSelected());
        mSettingsManager.putBoolean("tick_customer_sku",
                ticketConfigCustomer.isGoodsSkuSelected());
        // The customer custom ID value is saved from the panel even though that row is hidden on
        // this screen.
        mSettingsManager.putBoolean("tick_customer_custom_id",
                ticketConfigCustomer.isCustomIdSelected());
        mSettingsManager.putBoolean("tick_customer_upc_code_more",
                ticketConfigCustomer.isGoodsUpcAndSkuSelected());
        mSettingsManager.putBoolean("tick_customer_upc_code",
                ticketConfigCustomer.isGoodsUpcSelected());
        mSettingsManager.putBoolean("tick_customer_bar_code",
                ticketConfigCustomer.isOrderUpcSelected());
        mSettingsManager.putBoolean("tick_seller_commodity_cat",
                ticketConfigSeller.isCommodityCategorySelected());
        mSettingsManager.putBoolean("tick_seller_shelf_num",
                ticketConfigSeller.isShelfNumSelected());
        mSettingsManager.putBoolean("tick_seller_sku",
                ticketConfigSeller.isGoodsSkuSelected());
        mSettingsManager.putBoolean("tick_seller_custom_id",
                ticketConfigSeller.isCustomIdSelected());
        mSettingsManager.putBoolean("tick_seller_upc_code_more",
                ticketConfigSeller.isGoodsUpcAndSkuSelected());
        mSettingsManager.putBoolean("tick_seller_upc_code",
                ticketConfigSeller.isGoodsUpcSelected());
        mSettingsManager.putBoolean("tick_seller_bar_code",
                ticketConfigSeller.isOrderUpcSelected());
        mSettingsManager.putBoolean("tick_picker_commodity_cat",
                ticketConfigPicker.isCommodityCategorySelected());
        mSettingsManager.putBoolean("tick_picker_shelf_num",
                ticketConfigPicker.isShelfNumSelected());
        mSettingsManager.putBoolean("tick_picker_sku",
                ticketConfigPicker.isGoodsSkuSelected());
        mSettingsManager.putBoolean("tick_picker_custom_id",
                ticketConfigPicker.isCustomIdSelected());
        mSettingsManager.putBoolean("tick_picker_upc_code_more",
                ticketConfigPicker.isGoodsUpcAndSkuSelected());
        mSettingsManager.putBoolean("tick_picker_upc_code",
                ticketConfigPicker.isGoodsUpcSelected());
        mSettingsManager.putBoolean("tick_picker_bar_code",
                ticketConfigPicker.isOrderUpcSelected());

        // The confirmation uses a string resource id; finish follows, so onClick's later refresh
        // runs on an activity that is already finishing.
        AlertMessage.show(2131231666);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3215, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3215, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Minus and plus cases change only their own ticket's count, stepping by one within the 1
        // to 10 range.
        switch (v.getId()) {
            case R.id.printer_setting_ticket_item_container_minus_customer:// 用户联
                // While a ticket type is turned off its count buttons do nothing; the early return
                // also skips setting mIsModified and calling refresh.
                if (!checkBoxItemCustomer.isChecked()) {
                    return;
                }
                // At the floor of 1 the count stays the same, but the click still falls through
                // and marks the screen modified.
                if (mDefalutCustomerTicketCount > 1) {
                    mDefalutCustomerTicketCount--;
                }
                break;
            case R.id.printer_setting_ticket_item_container_plus_customer:
                if (!checkBoxItemCustomer.isChecked()) {
                    return;
                }
                // Example: a count of 9 becomes 10, and refresh then locks plus; at 10 this check
                // keeps the count unchanged.
                if (mDefalutCustomerTicketCount < 10) {
                    mDefalutCustomerTicketCount++;
                }
                break;
            case R.id.printer_setting_ticket_item_container_minus_seller:
                if (!checkBoxItemSeller.isChecked()) {
                    return;
                }
                if (mDefalutSellerTicketCount > 1) {
                    mDefalutSellerTicketCount--;
                }
                break;
            case R.id.printer_setting_ticket_item_container_plus_seller:
                if (!checkBoxItemSeller.isChecked()) {
                    return;
                }
                if (mDefalutSellerTicketCount < 10) {
                    mDefalutSellerTicketCount++;
                }
                break;
            case R.id.printer_setting_ticket_item_container_minus_picking:
                if (!checkBoxItemPicker.isChecked()) {
                    return;
                }
                if (mDefalutPickTicketCount > 1) {
                    mDefalutPickTicketCount--;
                }
                break;
            case R.id.printer_setting_ticket_item_container_plus_picking:
                if (!checkBoxItemPicker.isChecked()) {
                    return;
                }
                if (mDefalutPickTicketCount < 10) {
                    mDefalutPickTicketCount++;
                }
                break;
            // Saving leads to finish(), yet control still reaches the modified flag and refresh
            // below.
            case R.id.printer_setting_ticket_save:
                saveSettings();
                break;
            default:
                break;
        }
        // Every case that does not return early, including save and unknown ids, reaches this and
        // marks the screen modified.
        mIsModified = true;
        refresh();
    }

    /**
     * Static nested class that holds the activity explicitly; toggling a checkbox enables or
     * disables the matching config panel.
     */
    static class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final ActivityPrinterTicketSetting activity;

        CheckedChangeListener(ActivityPrinterTicketSetting activity) {
            this.activity = activity;
        }

        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3207, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3207, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
                return;
            }
            // Reads the box state from the activity's field rather than the isChecked argument, so
            // each case relies on buttonView being that same checkbox.
            switch (buttonView.getId()) {
                case R.id.printer_setting_ticket_item_checkbox_seller:
                    activity.ticketConfigSeller.setEnabled(activity.checkBoxItemSeller.isChecked());
                    break;
                case R.id.printer_setting_ticket_item_checkbox_picking:
                    activity.ticketConfigPicker.setEnabled(activity.checkBoxItemPicker.isChecked());
                    break;
                case R.id.printer_setting_ticket_item_checkbox_customer:
                    activity.ticketConfigCustomer.setEnabled(activity.checkBoxItemCustomer.isChecked());
                    break;
                default:
                    break;
            }
            // Also runs during initSettings when a restored state differs from the current one,
            // which is why onCreate clears the flag afterwards.
            activity.mIsModified = true;
            activity.refresh();
        }
    }

    /**
     * Bridges config panel changes back to the activity; every change counts as a modification,
     * with no comparison to the stored values.
     */
    static class SelectChangedListener implements ViewTicketConfig.OnSelectChangedListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final ActivityPrinterTicketSetting activity;

        SelectChangedListener(ActivityPrinterTicketSetting activity) {
            this.activity = activity;
        }

        /**
         * The panels give no detail about what changed, so the only effect is to enable saving and
         * redraw.
         */
        public void onSelectChanged() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3208, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3208, new Class[0], Void.TYPE);
            } else {
                activity.mIsModified = true;
                activity.refresh();
            }
        }
    }
}
