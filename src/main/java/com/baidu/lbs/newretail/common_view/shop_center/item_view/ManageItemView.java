/*
 * Builds the shop-center management list inside a LifeCycleView: it inflates one layout, gives
 * each ItemCommonSettingsLayout row its icon, title and the shared click listener, then fills,
 * shows or hides the contact, service, API and shop rows from whatever ShopInfoDetailManager or
 * SupplierInfoManager currently caches. Which source is read, and which rows appear, depends on
 * LoginManager.isSupplier(). Both constructors run initManager, initUI and refresh in that order,
 * and refresh can be called again later to re-read the managers. ManageItemViewClickListener reads
 * the package-visible row fields, the phone tags written during refresh and mApiInfoEmpty, then
 * calls back into the final start, makeCall and toContract methods. Each non-constructor method
 * first asks PatchProxy about its own id and, when a redirect exists, dispatches there and skips
 * its own body.
 */
package com.baidu.lbs.newretail.common_view.shop_center.item_view;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.manager.SupplierInfoManager;
import com.baidu.lbs.net.type.ShopInfoBasic;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.SupplierInfo;
import com.baidu.lbs.newretail.tab_fourth.print.ActivityPrinterList;
import com.baidu.lbs.newretail.tab_fourth.print.ActivityPrinterTicketSetting;
import com.baidu.lbs.newretail.tab_fourth.prompt_tone.ActivityPromptTone;
import com.baidu.lbs.newretail.tab_fourth.receipt_setting.OrderReceiveSettingActivity;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.ui.ActivitySecurityAccount;
import com.baidu.lbs.newretail.tab_fourth.shop_business.ActivityShopApi;
import com.baidu.lbs.newretail.tab_fourth.shop_business.ActivityShopBusiness;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.dialog.CallUpDialog;
import com.baidu.lbs.widget.main.LifeCycleView;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The type Manage item view.
 */
public class ManageItemView extends LifeCycleView {
    /**
     * Static and shared by every instance; each method passes it to PatchProxy.isSupport together
     * with its own integer id, and a redirect found there replaces that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 打印机选择
     */
    ItemCommonSettingsLayout mItemSelectTicket;
    /**
     * 蓝牙连接
     */
    ItemCommonSettingsLayout mItemBluetoothConnect;
    /**
     * 账户与安全
     */
    ItemCommonSettingsLayout mItemModifyPw;

    /**
     * 商务经理
     */
    ItemCommonSettingsLayout mItemSaleManager;

    /**
     * 门店维护人
     */
    ItemCommonSettingsLayout mItemGuarder;

    /**
     * 门店服务
     */
    ItemCommonSettingsLayout mItemServer;

    /**
     * 问题反馈
     */
    ItemCommonSettingsLayout mItemFeedBack;

    ItemCommonSettingsLayout mItemShopSetting; // 店铺信息

    ItemCommonSettingsLayout mItemAcceptOrderSetting; // 接单设置

    ItemCommonSettingsLayout mItemShopApi;// 商家第三方接口

    ItemCommonSettingsLayout mPromptToneSetting; // 提示音设置

    ItemCommonSettingsLayout mItemAlive;// 手机检测

    private View mDividerDuarder;
    private View mDividerShopSetting, mDividerSaleManager, mDividerShopApi;
    /**
     * The M item contract.
     */
    ItemCommonSettingsLayout itemContract;
    /**
     * The M version code.
     */
    private TextView mVersionCode;
    /**
     * The M shop info detail manager.
     */
    private ShopInfoDetailManager mShopInfoDetailManager;
    /**
     * The M supplier info manager.
     */
    private SupplierInfoManager mSupplierInfoManager;
    /**
     * 第三方接口信息是否为空
     */
    boolean mApiInfoEmpty = false;
    /**
     * One listener serves every row and tells rows apart by comparing the clicked view to these
     * fields by reference, so the fields must hold the exact inflated row objects. Field
     * initializers run before the constructor body, so the listener already exists when init
     * reaches initUI and attaches it.
     */
    private View.OnClickListener mOnClickListener = new ManageItemViewClickListener(this);

    /**
     * Used for inflation, resources, dialogs and startActivity. Every start method adds
     * FLAG_ACTIVITY_NEW_TASK, which lets startActivity work even when this context is not an
     * Activity.
     */
    Context mContext;

    /**
     * Instantiates a new Manage item view.
     *
     * @param context the context
     */
    public ManageItemView(Context context) {
        super(context);
        mContext = context;
        // mContext is assigned before init because initUI inflates with it and the refresh methods
        // read colors and strings through it.
        init();
    }

    /**
     * Instantiates a new Manage item view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ManageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // With a redirect registered for id 2524, the call is dispatched and returns here, so
        // neither the managers nor the views are set up by this body.
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2524,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2524,
                    new Class[0], Void.TYPE);
            return;
        }
        // Order matters: refresh reads both managers and sets text and visibility on the inflated
        // rows, so managers and views must exist first.
        initManager();
        initUI();
        refresh();
    }

    private void initManager() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2525,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2525,
                    new Class[0], Void.TYPE);
            return;
        }
        // Both are obtained through getInstance, and this view only reads what they already cache;
        // it starts no loading of shop or supplier data itself.
        mShopInfoDetailManager = ShopInfoDetailManager.getInstance();
        mSupplierInfoManager = SupplierInfoManager.getInstance();
    }

    private void initUI() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2526,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2526,
                    new Class[0], Void.TYPE);
            return;
        }
        // Passing this as the root attaches the layout to this view, and View.inflate then returns
        // that root, so view and this find the same children.
        View view = View.inflate(mContext, R.layout.view_manage_items, this);
        // 店铺设置分割线
        mDividerShopSetting = view.findViewById(R.id.view_manage_item_print_duraber_first);
        // 门店维护分割线
        mDividerDuarder = view.findViewById(R.id.view_manage_item_guarder_duraber_first);
        // 商务分割线
        mDividerSaleManager = view.findViewById(R.id.view_manage_item_sales_duraber_first);

        // 打印机选择
        mItemSelectTicket = (ItemCommonSettingsLayout) view
                .findViewById(R.id.set_manage_selecte_ticket);
        mItemSelectTicket.getTitleIcon().setVisibility(View.VISIBLE);
        mItemSelectTicket.getTitleIcon().setImageResource(R.drawable.set_manage_printer);
        mItemSelectTicket.getTitle().setText(R.string.set_manage_selecte_ticket_txt);
        mItemSelectTicket.setOnClickListener(mOnClickListener);

        // 蓝牙列表Title显示
        mItemBluetoothConnect = (ItemCommonSettingsLayout) view
                .findViewById(R.id.set_manage_bluetooth_setting);
        mItemBluetoothConnect.getTitleIcon().setVisibility(View.VISIBLE);
        mItemBluetoothConnect.getTitleIcon().setImageResource(R.drawable.set_manage_bluetooth);
        mItemBluetoothConnect.getTitle().setText(R.string.auto_connects);
        mItemBluetoothConnect.setOnClickListener(mOnClickListener);

        // 修改密码
        mItemModifyPw = (ItemCommonSettingsLayout) view.findViewById(R.id.set_manage_modify_pw);
        mItemModifyPw.getTitleIcon().setVisibility(View.VISIBLE);
        mItemModifyPw.getTitleIcon().setImageResource(R.drawable.set_manage_account);
        mItemModifyPw.getTitle().setText(R.string.set_manage_modify_pw);
        mItemModifyPw.setOnClickListener(mOnClickListener);

        // 问题反馈
        mItemFeedBack = (ItemCommonSettingsLayout) view.findViewById(R.id.set_manage_feedback);
        mItemFeedBack.getTitleIcon().setVisibility(View.VISIBLE);
        mItemFeedBack.getTitleIcon().setImageResource(R.drawable.set_manage_feedback);
        mItemFeedBack.getTitle().setText("问题反馈");
        mItemFeedBack.setOnClickListener(mOnClickListener);
        // The feedback row is shown only to non-supplier accounts; its click handler also needs a
        // cached shopBasic before it opens anything.
        if (!LoginManager.getInstance().isSupplier()) {
            mItemFeedBack.setVisibility(View.VISIBLE);
        } else {
            mItemFeedBack.setVisibility(View.GONE);
        }

        // 商务经理
        mItemSaleManager = (ItemCommonSettingsLayout) view.findViewById(R.id.set_manage_sales);
        mItemSaleManager.getTitleIcon().setVisibility(View.VISIBLE);
        mItemSaleManager.getTitleIcon().setImageResource(R.drawable.set_manage_dashboard);
        mItemSaleManager.getTitle().setText(R.string.set_manage_saler_name);
        // Contact rows show their text on the right and hide the arrow, because tapping them dials
        // a number instead of opening a page.
        mItemSaleManager.getRightText().setTextColor(mContext.getResources().getColor(R.color.text_manage_item));
        mItemSaleManager.getRightText().setVisibility(View.VISIBLE);
        mItemSaleManager.getRightArrow().setVisibility(View.GONE);
        mItemSaleManager.setOnClickListener(mOnClickListener);

        // 门店服务
        mItemServer = (ItemCommonSettingsLayout) view.findViewById(R.id.set_manage_server);
        // Only the listener is set here; icon, title and right text are set in refreshServerPhone,
        // where the phone source depends on the account type.
        mItemServer.setOnClickListener(mOnClickListener);

        // 门店维护人
        mItemGuarder = (ItemCommonSettingsLayout) view.findViewById(R.id.set_manage_guarder);
        mItemGuarder.getTitleIcon().setVisibility(View.VISIBLE);
        mItemGuarder.getTitleIcon().setImageResource(R.drawable.set_manage_dashboard);
        mItemGuarder.getTitle().setText("门店维护人");
        mItemGuarder.getRightText().setTextColor(mContext.getResources().getColor(R.color.text_manage_item));
        mItemGuarder.getRightText().setVisibility(View.VISIBLE);
        mItemGuarder.getRightArrow().setVisibility(View.GONE);
        mItemGuarder.setOnClickListener(mOnClickListener);

        // 店铺信息

        mItemShopSetting = (ItemCommonSettingsLayout) view.findViewById(R.id
                .set_manage_shop_setting);
        mItemShopSetting.getTitle().setText(R.string.set_manage_shop_info);
        mItemShopSetting.getTitleIcon().setVisibility(View.VISIBLE);
        mItemShopSetting.getTitleIcon().setImageResource(R.drawable.set_manage_receipt);
        mItemShopSetting.setOnClickListener(mOnClickListener);
        mItemShopSetting.getRightArrow().setVisibility(View.VISIBLE);
        mItemShopSetting.getRightText().setVisibility(View.GONE);

        // The contract row has no account check of its own; refreshShopSetting reads its
        // visibility when deciding whether the shop-setting divider stays.
        itemContract = (ItemCommonSettingsLayout) view.findViewById(R.id
                .set_manage_contract);
        itemContract.getTitle().setText(R.string.contract_title);
        itemContract.getTitleIcon().setVisibility(View.VISIBLE);
        itemContract.getTitleIcon().setImageResource(R.drawable.set_manage_shop_contract);
        itemContract.setOnClickListener(mOnClickListener);
        itemContract.getRightArrow().setVisibility(View.VISIBLE);
        itemContract.getRightText().setVisibility(View.GONE);

        mItemShopApi = (ItemCommonSettingsLayout) view
                .findViewById(R.id.set_manage_shop_api);
        mItemShopApi.getTitle().setText(R.string.set_manage_shop_api);
        mItemShopApi.getTitleIcon().setVisibility(View.VISIBLE);
        mItemShopApi.getTitleIcon().setImageResource(R.drawable.set_manage_api);
        mItemShopApi.setOnClickListener(mOnClickListener);
        mItemShopApi.getRightArrow().setVisibility(View.VISIBLE);
        mItemShopApi.getRightText().setVisibility(View.GONE);

        mDividerShopApi = view.findViewById(R.id.view_manage_item_shop_api_duraber);

        mItemAcceptOrderSetting = (ItemCommonSettingsLayout) view
                .findViewById(R.id.set_manage_accept_order_setting);
        mItemAcceptOrderSetting.getTitle().setText(R.string.set_order_receiving);
        mItemAcceptOrderSetting.getTitleIcon().setVisibility(View.VISIBLE);
        mItemAcceptOrderSetting.getTitleIcon().setImageResource(2130838204);
        mItemAcceptOrderSetting.getRightArrow().setVisibility(View.VISIBLE);
        mItemAcceptOrderSetting.getRightText().setVisibility(View.GONE);
        mItemAcceptOrderSetting.setOnClickListener(mOnClickListener);

        // 提示音设置
        mPromptToneSetting = (ItemCommonSettingsLayout) view
                .findViewById(R.id.set_manage_prompt_tone);
        mPromptToneSetting.getTitle().setText(R.string.set_manage_prompt_tone);
        mPromptToneSetting.getTitleIcon().setVisibility(View.VISIBLE);
        mPromptToneSetting.getTitleIcon().setImageResource(R.drawable.set_manage_volume);
        mPromptToneSetting.getRightArrow().setVisibility(View.VISIBLE);
        mPromptToneSetting.getRightText().setVisibility(View.GONE);
        mPromptToneSetting.setOnClickListener(mOnClickListener);

        // 手机检测
        mItemAlive = (ItemCommonSettingsLayout) view
                .findViewById(R.id.set_manage_phone_check);
        mItemAlive.getTitle().setText(R.string.set_manage_phone_check);
        mItemAlive.getTitleIcon().setVisibility(View.VISIBLE);
        mItemAlive.getTitleIcon().setImageResource(R.drawable.set_manage_volume);
        mItemAlive.getRightArrow().setVisibility(View.VISIBLE);
        mItemAlive.getRightText().setVisibility(View.GONE);
        mItemAlive.setOnClickListener(mOnClickListener);

        // Called on this directly; because the layout was attached to this view, this finds the
        // same TextView as view.findViewById would.
        mVersionCode = (TextView) findViewById(R.id.set_manage_version_code);
    }

    /**
     * Shows the call dialog only for a non-empty number; TextUtils.isEmpty treats both null and ""
     * as empty, so either leaves the screen unchanged.
     */
    final void makeCall(String mPhoneCallInfo) {
        if(PatchProxy.isSupport(new Object[]{mPhoneCallInfo}, this, changeQuickRedirect, false,
                2541, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mPhoneCallInfo}, this, changeQuickRedirect,
                    false, 2541, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(mPhoneCallInfo)) {
            CallUpDialog dialog = new CallUpDialog(mContext);
            dialog.setPhoneNum(mPhoneCallInfo);
            dialog.show();
        }
    }

    /**
     * For a non-supplier with cached detail, is_api "1" shows the API row and divider with an
     * authorized label, while any other non-empty value hides them. Suppliers or a missing detail
     * hide them too. When shopBasic is null or is_api is empty, nothing here changes, so the row
     * keeps the visibility it already had.
     */
    private void refreshApi() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2533,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2533,
                    new Class[0], Void.TYPE);
            return;
        }
        if (!LoginManager.getInstance().isSupplier() && mShopInfoDetailManager != null && mShopInfoDetailManager
                .getShopInfoDetail() != null) {
            ShopInfoDetail shopInfoDetail = mShopInfoDetailManager.getShopInfoDetail();
            if (shopInfoDetail != null && shopInfoDetail.shopBasic != null && !Utils.isEmpty(shopInfoDetail
                    .shopBasic.is_api)) {
                if ("1".equals(shopInfoDetail.shopBasic.is_api)) {
                    mItemShopApi.setVisibility(VISIBLE);
                    mDividerShopApi.setVisibility(VISIBLE);
                    mItemShopApi.getRightText().setVisibility(VISIBLE);
                    mItemShopApi.getRightText().setTextColor(getResources().getColor(R.color
                            .text_done_color));
                    mItemShopApi.getRightText().setText("已授权");
                    // The flag is set on each refresh from the current developer info. While it is
                    // true, the API row's click shows a toast instead of opening the API page.
                    if (shopInfoDetail.shopBasic.api_info == null) {
                        mApiInfoEmpty = true;
                    } else if (shopInfoDetail.shopBasic.api_info != null && Utils.isEmpty(shopInfoDetail.shopBasic
                            .api_info.developer_name) && Utils.isEmpty(shopInfoDetail.shopBasic.api_info
                            .developer_web)) {
                        mApiInfoEmpty = true;
                    } else {
                        // Reached when api_info exists and at least one of developer_name or
                        // developer_web is non-empty; one filled field is enough to allow the API
                        // page to open.
                        mApiInfoEmpty = false;
                    }
                } else {
                    // Any non-empty value other than "1", for example "0", hides the row and its
                    // divider; mApiInfoEmpty keeps its previous value.
                    mItemShopApi.setVisibility(GONE);
                    mDividerShopApi.setVisibility(GONE);
                }
            }
        } else {
            // Supplier accounts and non-suppliers without cached detail never see the API row.
            mItemShopApi.setVisibility(GONE);
            mDividerShopApi.setVisibility(GONE);
        }
    }

    /**
     * 刷新商务经理
     */
    private void refreshBdPhone() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2532,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2532,
                    new Class[0], Void.TYPE);
            return;
        }
        // Both start as "", so each null field below leaves an empty string rather than null, and
        // the isEmpty calls further down cannot meet a null.
        String salesPhone = "";
        String salesName = "";
        // Suppliers take the business-manager fields from SupplierInfoManager; all other accounts
        // take them from shopBasic of the cached shop detail.
        if (LoginManager.getInstance().isSupplier()) {//供应商
            SupplierInfo supplierInfo = mSupplierInfoManager
                    .getSupplierInfo();
            if (supplierInfo != null) {
                if (supplierInfo.BDphone != null) {
                    salesPhone = supplierInfo.BDphone;
                }
                if (supplierInfo.BDname != null) {
                    salesName = supplierInfo.BDname;
                } else {
                    salesName = "";
                }
            }
        } else {
            ShopInfoDetail shopInfoDetail = mShopInfoDetailManager
                    .getShopInfoDetail();
            if (shopInfoDetail != null) {
                ShopInfoBasic shopBasic = shopInfoDetail.shopBasic;
                if (shopBasic != null) {
                    if (shopBasic.BDphone != null) {
                        salesPhone = shopBasic.BDphone;
                    }
                    if (shopBasic.BDname != null) {
                        salesName = shopBasic.BDname;
                    }
                }
            }
        }
        // Visibility here follows the phone alone. With a name but no phone the row goes through
        // Util.hideView, and the name-only branch below sets its text without showing it again.
        if (TextUtils.isEmpty(salesPhone)) {
            Util.hideView(mItemSaleManager);
        } else {
            Util.showView(mItemSaleManager);
        }
        // Example: name "N" and phone "555" give "（N）555"; name only gives "（N）"; phone only gives
        // "555"; both empty set the row GONE. The full-width parentheses come from the literals.
        if (!salesName.isEmpty() && !salesPhone.isEmpty()) {
            mItemSaleManager.getRightText().setText("（" + salesName + "）"
                    + salesPhone);
        } else if (!salesName.isEmpty()) {
            mItemSaleManager.getRightText().setText("（" + salesName
                    + "）");
        } else if (!salesPhone.isEmpty()) {
            mItemSaleManager.getRightText().setText(salesPhone);
        } else {
            mItemSaleManager.setVisibility(View.GONE);
        }
        // The number is stored as the right text's tag, which the click listener casts back to
        // String and dials. With an empty phone, no tag is written here and the tag keeps its
        // earlier value.
        if (!salesPhone.isEmpty()) {
            mItemSaleManager.getRightText().setTag(salesPhone);
        }
    }

    /**
     * 刷新门店维护人
     */
    private void refreshGuarder() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2528,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2528,
                    new Class[0], Void.TYPE);
            return;
        }
        String guarderName = "";
        String guarderPhone = "";
        // Suppliers have no guarder row; both strings stay "", so the checks below hide the row
        // and divider again.
        if (LoginManager.getInstance().isSupplier()) {//供应商
            mItemGuarder.setVisibility(View.GONE);
            mDividerDuarder.setVisibility(View.GONE);
        } else {
            ShopInfoDetail shopInfoDetail = mShopInfoDetailManager
                    .getShopInfoDetail();
            if (shopInfoDetail != null) {
                ShopInfoBasic shopBasic = shopInfoDetail.shopBasic;
                if (shopBasic != null) {
                    if (shopBasic.guarder_phone != null) {
                        guarderPhone = shopBasic.guarder_phone;
                    }
                    if (shopBasic.guarder_name != null) {
                        guarderName = shopBasic.guarder_name;
                    }
                }
            }
        }
        // Unlike the sales row, this row's divider is shown and hidden together with the row
        // itself.
        if (TextUtils.isEmpty(guarderPhone)) {
            Util.hideView(mItemGuarder);
            mDividerDuarder.setVisibility(View.GONE);
        } else {
            Util.showView(mItemGuarder);
            mDividerDuarder.setVisibility(View.VISIBLE);
        }
        // Same text rule as the sales row, e.g. "（N）555", but through Utils.isEmpty; when both are
        // empty, row and divider are set GONE.
        if (!Utils.isEmpty(guarderName) && !Utils.isEmpty(guarderPhone)) {
            mItemGuarder.getRightText().setText("（" + guarderName + "）" + guarderPhone);
        } else if (!Utils.isEmpty(guarderName)) {
            mItemGuarder.getRightText().setText("（" + guarderName + "）");
        } else if (!Utils.isEmpty(guarderPhone)) {
            mItemGuarder.getRightText().setText(guarderPhone);
        } else {
            mItemGuarder.setVisibility(View.GONE);
            mDividerDuarder.setVisibility(View.GONE);
        }
        // The guarder number becomes the tag that the click listener dials; with no phone the tag
        // is left untouched.
        if (!Utils.isEmpty(guarderPhone)) {
            mItemGuarder.getRightText().setTag(guarderPhone);
        }
    }

    /**
     * 刷新门店服务
     */
    private void refreshServerPhone() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2531,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2531,
                    new Class[0], Void.TYPE);
            return;
        }
        // Both branches set up the row the same way and differ only in where wmServicePhone comes
        // from. A null phone hides the row and mDividerSaleManager. An empty string still shows
        // the row with empty text, and the click handler then skips dialing.
        if (LoginManager.getInstance().isSupplier()) {//供应商
            SupplierInfo supplierInfo = mSupplierInfoManager
                    .getSupplierInfo();
            if (supplierInfo != null && supplierInfo.wmServicePhone != null) {
                String wmServicePhone = supplierInfo.wmServicePhone;
                mItemServer.setVisibility(View.VISIBLE);
                mDividerSaleManager.setVisibility(View.VISIBLE);
                mItemServer.getTitleIcon().setVisibility(View.VISIBLE);
                mItemServer.getTitleIcon().setImageResource(
                        R.drawable.set_manage_technician);
                mItemServer.getTitle()
                        .setText(R.string.set_manage_wmService);
                mItemServer.getRightArrow().setVisibility(View.GONE);
                mItemServer.getRightText().setVisibility(View.VISIBLE);
                mItemServer.getRightText().setText(wmServicePhone);
                mItemServer.getRightText().setTextColor(mContext.getResources().getColor(R.color
                        .text_manage_item));
            } else {
                mItemServer.setVisibility(View.GONE);
                mDividerSaleManager.setVisibility(View.GONE);
            }
        } else {
            ShopInfoDetail shopInfoDetail = mShopInfoDetailManager
                    .getShopInfoDetail();
            if (shopInfoDetail != null && shopInfoDetail.wmServicePhone != null) {
                String wmServicePhone = shopInfoDetail.wmServicePhone;
                mItemServer.setVisibility(View.VISIBLE);
                mDividerSaleManager.setVisibility(View.VISIBLE);
                mItemServer.getTitleIcon().setVisibility(View.VISIBLE);
                mItemServer.getTitleIcon().setImageResource(
                        R.drawable.set_manage_technician);
                mItemServer.getTitle()
                        .setText(R.string.set_manage_wmService);
                mItemServer.getRightArrow().setVisibility(View.GONE);
                mItemServer.getRightText().setVisibility(View.VISIBLE);
                mItemServer.getRightText().setText(wmServicePhone);
                mItemServer.getRightText().setTextColor(mContext.getResources().getColor(R.color
                        .text_manage_item));
            } else {
                mItemServer.setVisibility(View.GONE);
                mDividerSaleManager.setVisibility(View.GONE);
            }
        }
    }

    private void refreshShopSetting() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2529,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2529,
                    new Class[0], Void.TYPE);
            return;
        }
        // Suppliers never see the shop-info row; its divider stays only while the API row or the
        // contract row is still visible.
        if (LoginManager.getInstance().isSupplier()) {//供应商
            mItemShopSetting.setVisibility(View.GONE);
            // refresh calls this before refreshApi, so the API row visibility read here is the one
            // set by the previous refresh, or the layout's initial state on the first call.
            if (mItemShopApi.getVisibility() == GONE && itemContract.getVisibility() == GONE) {
            mDividerShopSetting.setVisibility(GONE);
            } else {
                mDividerShopSetting.setVisibility(VISIBLE);
            }
        } else {
            // Non-supplier accounts always get the shop-info row and its divider.
            mItemShopSetting.setVisibility(View.VISIBLE);
            mDividerShopSetting.setVisibility(VISIBLE);
        }
    }

    private void refreshVersionCode() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2530,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2530,
                    new Class[0], Void.TYPE);
            return;
        }
        String versionName = "";
        // Reads this app's own package info with flags 0. If any exception is thrown, versionName
        // stays "" and the formatted title is still set, with an empty version in it.
        try {
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The string resource is used as a format pattern, and versionName fills its placeholder.
        String versionText = String.format(mContext.getString(R.string.set_manage_version_title), versionName);
        mVersionCode.setText(versionText);
    }
    final void startAccountSecurityActivity() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2538,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2538,
                    new Class[0], Void.TYPE);
            return;
        }
        // Each start method builds an explicit Intent to one activity class and launches it from
        // mContext with FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent();
        intent.setClass(mContext, ActivitySecurityAccount.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    final void startBluetoothConnectActivity() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2539,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2539,
                    new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        // The bluetooth row opens the printer list activity, not a separate bluetooth screen.
        intent.setClass(mContext, ActivityPrinterList.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    final void startPrinterSettingTicketActivity() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2534,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2534,
                    new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, ActivityPrinterTicketSetting.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    final void startPromptToneSettingActivity() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2537,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2537,
                    new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, ActivityPromptTone.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    final void startShopApiActivity() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2540,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2540,
                    new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        // The click listener calls this only when mApiInfoEmpty is false; otherwise it shows a
        // toast instead.
        intent.setClass(mContext, ActivityShopApi.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    final void startShopBusinessActivity() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2535,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2535,
                    new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        // Opened by the shop-info row, which refreshShopSetting shows only to non-supplier
        // accounts.
        intent.setClass(mContext, ActivityShopBusiness.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    final void startVolumeSettingActivity() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2536,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2536,
                    new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        // Opens OrderReceiveSettingActivity; the click listener calls this for the accept-order
        // row.
        intent.setClass(mContext, OrderReceiveSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    final void toContract() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2542,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2542,
                    new Class[0], Void.TYPE);
            return;
        }
        ShopInfoDetail shopInfoDetail = mShopInfoDetailManager.getShopInfoDetail();
        // Without cached detail or with a null contractUrl the click does nothing; otherwise
        // JumpByUrlManager handles the URL.
        if (shopInfoDetail != null && shopInfoDetail.contractUrl != null) {
            JumpByUrlManager.jumpByUrl(shopInfoDetail.contractUrl);
        }
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                2522, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                    false, 2522, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Only forwards to LifeCycleView; this view sets up nothing of its own on create and, in
        // onDestroy, releases nothing of its own.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2523,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2523,
                    new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
    }

    /**
     * refresh.
     */
    public void refresh() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2527,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2527,
                    new Class[0], Void.TYPE);
            return;
        }
        // Can be called again after construction, and each call rewrites row text and visibility
        // from the managers' current data. Order matters: refreshShopSetting reads the API row
        // before refreshApi updates it.
        refreshShopSetting();
        refreshVersionCode();
        refreshServerPhone();
        refreshGuarder();
        refreshBdPhone();
        refreshApi();
    }
}
