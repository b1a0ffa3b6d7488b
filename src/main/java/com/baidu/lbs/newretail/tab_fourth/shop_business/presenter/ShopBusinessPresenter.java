/*
 * Backs a shop business-settings screen. initVariables shows loading and fetches the shop detail
 * over the network. It stores the detail in the shared ShopInfoDetailManager and seeds two
 * editable values, then initView builds a header item and a list of CustomItem rows; each row has
 * a type code, display args and a click action that calls back into UI navigation or update
 * methods. The field map holds the editable state under "Value2" (invoice on/off as "1"/"0") and
 * "Value4" (packaging fee text). Row actions update it, saveDate sends it to the server, and
 * onBack compares it with a caller's map to report whether anything changed. initView needs the
 * manager to already hold a detail, and it registers the presenter as a listener so later detail
 * updates rebuild the rows; onDestory removes that listener.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.ShopInfoTrade;
import com.baidu.lbs.xinlingshou.model.ShopInfoTradeGlobal;
import com.baidu.lbs.newretail.common_function.serverpack.ServerPackManager;
import com.baidu.lbs.newretail.tab_fourth.shop_business.ShopInfoTradeServerPackage;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.BasePresenter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.NumberUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter bound to a UI. As a ShopInfoDetailUpdateListener it receives rebuild and failure
 * callbacks from the manager once initView has registered it.
 */
public class ShopBusinessPresenter extends BasePresenter<ShopBusinessPresenter.UI>
        implements ShopInfoDetailManager.ShopInfoDetailUpdateListener {
    /**
     * Robust hot-patch hook: the guard at the top of each method asks PatchProxy whether a patch
     * is installed through this field, and if so hands the call over and skips the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Live editable state shared by initView, the invoice and packaging-fee row actions, saveDate
     * and onBack. getMap returns this same instance, not a copy, so callers see later edits.
     */
    HashMap<String, String> map = new HashMap<>();

    /**
     * Running counter that each add*Item method pre-increments and ORs with a kind flag in
     * setType. initView resets it to zero before each group of rows, and skipped rows return
     * before incrementing, so the numbers within a group stay contiguous.
     */
    private int offset;
    /**
     * Process-wide shop detail holder. Every add*Item method reads the detail from here rather
     * than from a parameter, which is why initView bails out when it holds none.
     */
    ShopInfoDetailManager mDetailManager = ShopInfoDetailManager.getInstance();


    /**
     * Callbacks the presenter drives; every getView() call in this class returns an implementation
     * of this interface.
     */
    public interface UI {
        /**
         * 显示信息
         *
         * @param item 信息
         */
        void showMessage(String item);

        /**
         * 页面Loading处理
         */
        void showLoading();

        void hideLoading();

        /**
         * 页面View展示
         * @param userInfo 用户信息
         */
        void showView(CustomItem userInfo, List<CustomItem> list);


        /**
         * Called when the initial fetch fails, and again from onShopInfoFail for one specific
         * status.
         */
        void onRefreshViewFail();

        /**
         * index is the POSITION value taken from the invoice row's action payload.
         */
        void updateInvoiceOpen(int index, boolean isOpen);

        void updateInvoiceMinPrice(int index, String minPrice);

        /**
         * index is the POSITION from the packaging-fee row's payload; cost is the text that passed
         * checkNumber.
         */
        void updateWrapperCost(int index, String cost);

        /**
         * isHasChange comes from onBack: it is true when the presenter's map differs from the map
         * passed in.
         */
        void gotoBack(boolean isHasChange, Object o);

        void gotoFinish();

        /**
         * Both URLs come from the two-code row's tag map and are null when the shop has no service
         * package.
         */
        void gotoTwoCode(Context context, String bdUrl, String eleUrl);

        void gotoBdSend(Context context);

        void gotoQualification(Context context);

        void gotoPhoneServer(Context context);

        void gotoBookingOrderSetting(Context context);

        void gotoOpenTime(Context context);

        /**
         * isHasContent is the row's tag, true only when the announcement entry's isglobal is "1".
         */
        void gotoNotice(Context context, boolean isHasContent);

        void gotoDescribe(Context context, boolean isHasContent);
    }

    /**
     * The view is handed to BasePresenter and read back through getView() everywhere below.
     */
    public ShopBusinessPresenter(ShopBusinessPresenter.UI id) {
        super(id);
    }

    /**
     * Note that inside the callback below, map means this parameter, not the field; the fetched
     * values are written into the caller's map and only reach the field when initView copies them.
     * A null argument would fail at the first put.
     */
    public void initVariables(HashMap<String,
            String> map) {

        // Patch dispatch guard; the same pattern opens every method and callback in this class.
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 3657, new Class[]{HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 3657, new Class[]{HashMap.class}, Void.TYPE);
            return;
        }

        // The loading indicator shown here is hidden in both the success and failure callbacks, so
        // it never stays up after the request completes.
        getView().showLoading();
        // The callback's PatchProxy guard passes the anonymous instance as this but reads the
        // outer class's static changeQuickRedirect.
        NetInterface.getShopInfoDetail("", new NetCallback<ShopInfoDetail>() {

            @Override
            public void onRequestSuccess(int status, String message, ShopInfoDetail mShopInfoDetail) {

                if (PatchProxy.isSupport(new Object[]{status, message, mShopInfoDetail}, this, changeQuickRedirect, false, 3642, new Class[]{int.class, String.class, ShopInfoDetail.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{status, message, mShopInfoDetail}, this, changeQuickRedirect, false, 3642, new Class[]{int.class, String.class, ShopInfoDetail.class}, Void.TYPE);
                    return;
                }

                getView().hideLoading();
                // The detail must be stored before initView runs, because initView and every row
                // builder read it back from the manager.
                mDetailManager.setShopInfoDetail(mShopInfoDetail);
                // Each level is null-checked, so a missing detail, trade block or invoice entry
                // falls through to the defaults below.
                ShopInfoTrade mShopInfoTrade = mShopInfoDetail == null ? null : mShopInfoDetail.shopTrade;
                ShopInfoTradeGlobal mInvoice = mShopInfoTrade == null ? null : mShopInfoTrade.takeoutInvoice;
                // Only a value of exactly "1" counts as on: "1" gives "1", while "0", null or a
                // missing entry all give "0".
                map.put("Value2", mInvoice != null && "1".equals(mInvoice.value) ? "1" : "0");

                ShopInfoTradeGlobal mWrapper = mShopInfoTrade == null ? null : mShopInfoTrade.takeoutBoxPrice;
                // The packaging fee is kept as text, and it is an empty string when the entry is
                // absent.
                map.put("Value4", mWrapper == null ? "" : mWrapper.value);
                // Passes the parameter map; initView copies its two keys into the field.
                initView(map);
            }

            @Override
            public void onRequestFailure(int status, String message, ShopInfoDetail mShopInfoDetail) {

                if (PatchProxy.isSupport(new Object[]{status, message, mShopInfoDetail}, this, changeQuickRedirect, false, 3643, new Class[]{int.class, String.class, ShopInfoDetail.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{status, message, mShopInfoDetail}, this, changeQuickRedirect, false, 3643, new Class[]{int.class, String.class, ShopInfoDetail.class}, Void.TYPE);
                    return;
                }

                getView().hideLoading();
                // Signals the failure to the view after loading is hidden; no rows are built.
                getView().onRefreshViewFail();
            }

        });
    }

    /**
     * Rebuilds the whole screen from the cached detail plus the given map, and can run repeatedly.
     * It is called after the initial fetch and on every manager update notification.
     */
    public void initView(HashMap<String, String> map) {

        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 3658, new Class[]{HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 3658, new Class[]{HashMap.class}, Void.TYPE);
            return;
        }

        // Without a cached detail, every row builder would dereference null, so nothing is built
        // or shown.
        if (map == null || mDetailManager.getShopInfoDetail() == null) {
            return;
        }

        // Only these two keys are copied. When onShopInfoDetailUpdate passes the field itself,
        // these puts leave it unchanged.
        this.map.put("Value2", map.get("Value2"));
        this.map.put("Value4", map.get("Value4"));

        ShopInfoDetail mShopInfoDetail = mDetailManager.getShopInfoDetail();

        // Header values stay null when shopBasic is missing, so the view must accept null args.
        Boolean isBaiduShop = null;
        String shopId = null;
        String shopName = null;
        String shopAddress = null;
        if (mShopInfoDetail.shopBasic != null) {
            // A shop_role of "2" yields true, any other value yields false, and a missing
            // shopBasic leaves it null.
            isBaiduShop = "2".equals(mShopInfoDetail.shopBasic.shop_role);
            shopId = mShopInfoDetail.shopBasic.id;
            shopName = mShopInfoDetail.shopBasic.name;
            shopAddress = mShopInfoDetail.shopBasic.address;
        }

        CustomItem item = new CustomItem();
        item.arg0 = isBaiduShop;
        item.arg1 = shopId;
        item.arg2 = shopName;
        item.arg3 = shopAddress;
        // Tapping the header always opens the qualification page, whatever the payload.
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object o, Object... values) {

                if (PatchProxy.isSupport(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3649, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3649, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                    return;
                }

                getView().gotoQualification(context);
            }
        });


        List<CustomItem> mList = new ArrayList<>();


        // Each reset starts a new group. With every row present, the types are: two-code 0x11;
        // open time 0x11, Baidu delivery 0x12, ele delivery 0x13; invoice 0x41, packaging fee
        // 0x82; notice 0x11, description 0x12, phone 0x13.
        offset = 0;
        addTwoCodeItem(mList, ResUtil.getStringRes(R.string.shop_info_business_two_code));
        offset = 0;
        addOpenTimeItem(mList, ResUtil.getStringRes(R.string.shop_info_business_open_time));
        addBdSendItem(mList, ResUtil.getStringRes(R.string.shop_info_business_bd_send));
        addEleSendItem(mList, ResUtil.getStringRes(R.string.shop_info_business_ele_send));
        offset = 0;
        // If the invoice row is skipped, the packaging-fee row becomes 1|0x80 = 0x81 instead of
        // 0x82, because the counter only advances for rows that are added.
        addInvoiceItem(mList, ResUtil.getStringRes(R.string.shop_info_business_invoice));
        addWrapperCostItem(mList, ResUtil.getStringRes(R.string.shop_info_business_wrapper_cost));
        offset = 0;
        addNoticeItem(mList, ResUtil.getStringRes(R.string.shop_info_business_notice));
        addShopDescItem(mList, ResUtil.getStringRes(R.string.shop_info_business_shop_describe));
        addPhoneServerItem(mList, ResUtil.getStringRes(R.string.shop_info_business_phone_server));

        // Showing and listener registration happen only while a view is attached. Registration
        // happens on every successful rebuild, including rebuilds triggered by the listener
        // itself.
        if (getView() != null) {
            getView().showView(item, mList);
            mDetailManager.addListener(this);
        }

    }

    /**
     * Adds the QR-code row unless the logged-in user is a supplier. Returns the List.add result,
     * or false when the row is skipped.
     */
    private boolean addTwoCodeItem(List<CustomItem> mList, String title) {
        if (PatchProxy.isSupport(new Object[]{mList, title}, this, changeQuickRedirect, false, 3659, new Class[]{List.class, String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{mList, title}, this, changeQuickRedirect, false, 3659, new Class[]{List.class, String.class}, Boolean.TYPE);
        }

        // Returning before ++offset keeps the counter unchanged for suppliers.
        if (LoginManager.getInstance().isSupplier()) {
            return false;
        }
        // The baiduSign and eleSign values are stored under "baidu" and "ele" and later handed to
        // gotoTwoCode as its two URL arguments; the map stays empty when the trade block or
        // service package is missing.
        Map<String, String> twoCodeUrl = new HashMap<>();
        ShopInfoDetail shopInfoDetail = mDetailManager.getShopInfoDetail();
        if (shopInfoDetail.shopTrade != null && shopInfoDetail.shopTrade.service_package != null) {
            twoCodeUrl.put("baidu", shopInfoDetail.shopTrade.service_package.baiduSign);
            twoCodeUrl.put("ele", shopInfoDetail.shopTrade.service_package.eleSign);
        }

        CustomItem item = new CustomItem();
        item.setType(++offset | 0x10);
        item.setTitle(title);
        item.setTag(twoCodeUrl);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object o, Object... values) {

                if (PatchProxy.isSupport(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3650, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3650, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                    return;
                }

                // o is the tag map set above, so the cast matches what setTag received.
                Map<String, String> twoCodeUrl = (Map<String, String>) o;
                getView().gotoTwoCode(context, twoCodeUrl.get("baidu"), twoCodeUrl.get("ele"));
            }
        });

        return mList.add(item);
    }

    /**
     * Adds the opening-hours row. It is always added, and its args carry the on/off flag, the
     * display value and a color resource chosen from that flag.
     */
    private boolean addOpenTimeItem(List<CustomItem> mList, String title) {
        if (PatchProxy.isSupport(new Object[]{mList, title}, this, changeQuickRedirect, false, 3660, new Class[]{List.class, String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{mList, title}, this, changeQuickRedirect, false, 3660, new Class[]{List.class, String.class}, Boolean.TYPE);
        }

        ShopInfoTrade mShopInfoTrade = mDetailManager.getShopInfoDetail().shopTrade;
        ShopInfoTradeGlobal mOpenTime = mShopInfoTrade == null ? null : mShopInfoTrade.takeoutOpenTime;

        // Only an isglobal of "1" counts as on; a null entry or any other value gives false.
        final boolean isNonOpenTimeIsOpen = (mOpenTime != null && "1".equals(mOpenTime.isglobal));

        CustomItem item = new CustomItem();
        item.setType(++offset | 0x10);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object o, Object... values) {

                if (PatchProxy.isSupport(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3651, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3651, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                    return;
                }

                getView().gotoOpenTime(context);
            }
        });
        item.arg0 = isNonOpenTimeIsOpen;
        item.arg1 = mOpenTime != null ? mOpenTime.value : "";
        // arg0 was just set from a primitive boolean, so the Boolean cast and unboxing cannot hit
        // null here.
        item.arg2 = ((Boolean) item.arg0) ? R.color.shop_info_open : R.color.shop_info_closed;


        return mList.add(item);
    }

    private boolean addUnBizBookingItem(List<CustomItem> mList, String title) {
        if (PatchProxy.isSupport(new Object[]{mList, title}, this, changeQuickRedirect, false, 3661, new Class[]{List.class, String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{mList, title}, this, changeQuickRedirect, false, 3661, new Class[]{List.class, String.class}, Boolean.TYPE);
        }

        ShopInfoTrade mShopInfoTrade = mDetailManager.getShopInfoDetail().shopTrade;
        ShopInfoTradeGlobal mUnBizBookingItem = mShopInfoTrade == null ? null : mShopInfoTrade.nonBusinesshoursBooking;

        final boolean isUnBizBooking = (mUnBizBookingItem != null && "1".equals(mUnBizBookingItem.isglobal));
        CustomItem item = new CustomItem();
        item.setType(++offset | 0x10);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object o, Object... values) {

                if (PatchProxy.isSupport(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3652, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3652, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                    return;
                }

                getView().gotoBookingOrderSetting(context);
            }
        });
        item.arg0 = isUnBizBooking;

        return mList.add(item);
    }

    /**
     * Adds the Baidu delivery row only when the service package's baiduSign is "1"; otherwise it
     * returns false and the counter does not advance.
     */
    private boolean addBdSendItem(List<CustomItem> mList, String title) {
        if (PatchProxy.isSupport(new Object[]{mList, title}, this, changeQuickRedirect, false, 3662, new Class[]{List.class, String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{mList, title}, this, changeQuickRedirect, false, 3662, new Class[]{List.class, String.class}, Boolean.TYPE);
        }

        ShopInfoDetail shopInfoDetail = mDetailManager.getShopInfoDetail();
        ShopInfoTradeServerPackage mServerPackage = shopInfoDetail.shopTrade == null ? null
                : shopInfoDetail.shopTrade.service_package;

        // A null package or any baiduSign other than "1" skips the row.
        if (mServerPackage == null || !"1".equals(mServerPackage.baiduSign)) {
            return false;
        }

        ShopInfoTradeGlobal mBdSendItem = shopInfoDetail.shopTrade == null ? null
                : shopInfoDetail.shopTrade.takeoutDispatchTime;

        // On when the dispatch-time entry's isglobal is "1".
        final boolean isNonOpenTimeIsOpen = mBdSendItem != null && "1".equals(mBdSendItem.isglobal);

        CustomItem item = new CustomItem();
        item.setType(++offset | 0x10);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object o, Object... values) {

                if (PatchProxy.isSupport(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3653, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3653, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                    return;
                }


                // The tap is checked against ServerPackManager each time it happens, not when the
                // row is built: while Baidu delivery is forbidden, a message replaces navigation.
                if (ServerPackManager.getServerPackManager().isforbiddenBaiduPeiSong()) {
                    getView().showMessage("店铺上线后才能使用");
                } else {
                    getView().gotoBdSend(context);
                }
            }
        });
        item.arg0 = isNonOpenTimeIsOpen;
        // The displayed text comes from shopBasic, not from the dispatch-time entry, and is empty
        // when shopBasic is missing.
        item.arg1 = shopInfoDetail.shopBasic != null ? shopInfoDetail.shopBasic.delivery_party_value : "";
        item.arg2 = 2131558557;

        return mList.add(item);
    }

    /**
     * Adds the ele delivery row only when the service package's eleSign is "1". Unlike the other
     * rows, it leaves arg0 unset.
     */
    private boolean addEleSendItem(List<CustomItem> mList, String title) {
        if (PatchProxy.isSupport(new Object[]{mList, title}, this, changeQuickRedirect, false, 3663, new Class[]{List.class, String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{mList, title}, this, changeQuickRedirect, false, 3663, new Class[]{List.class, String.class}, Boolean.TYPE);
        }

        ShopInfoTrade mShopInfoTrade = mDetailManager.getShopInfoDetail().shopTrade;
        ShopInfoTradeServerPackage mServerPackage = mShopInfoTrade == null ? null
                : mShopInfoTrade.service_package;

        if (mServerPackage == null || !"1".equals(mServerPackage.eleSign)) {
            return false;
        }

        ShopInfoTradeGlobal mElePeisongType = mShopInfoTrade == null ? null
                : mShopInfoTrade.eleDeliveryParty;

        CustomItem item = new CustomItem();
        item.setType(++offset | 0x10);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object o, Object... values) {

                if (PatchProxy.isSupport(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3654, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3654, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                    return;
                }

                // This row never navigates; a tap only shows a message.
                getView().showMessage("暂不支持查看，如需查看请登陆电脑端。");
            }
        });
        // The display text is the eleDeliveryParty value, or empty when that entry is absent.
        item.arg1 = mElePeisongType != null ? mElePeisongType.value : "";
        item.arg2 = 2131558557;

        return mList.add(item);
    }


    /**
     * Adds the invoice toggle row (kind 0x40) when the trade block has an invoice entry with a
     * non-null isglobal; otherwise it returns false.
     */
    private boolean addInvoiceItem(List<CustomItem> mList, String title) {
        if (PatchProxy.isSupport(new Object[]{mList, title}, this, changeQuickRedirect, false, 3664, new Class[]{List.class, String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{mList, title}, this, changeQuickRedirect, false, 3664, new Class[]{List.class, String.class}, Boolean.TYPE);
        }

        ShopInfoTrade mShopInfoTrade = mDetailManager.getShopInfoDetail().shopTrade;

        ShopInfoTradeGlobal mInvoice = mShopInfoTrade == null ? null : mShopInfoTrade.takeoutInvoice;

        ShopInfoTradeGlobal mInvoiceMinCost = mShopInfoTrade == null ? null : mShopInfoTrade.takeoutInvoiceMinPrice;

        // A null isglobal skips the row even if a value is present.
        if (mInvoice == null || mInvoice.isglobal == null) {
            return false;
        }

        // The toggle state comes from the presenter's map rather than from the server entry, so a
        // rebuild keeps an edit the user has not saved yet.
        final boolean isInvoiceOpen = "1".equals(map.get("Value2"));
        CustomItem item = new CustomItem();
        item.setType(++offset | 0x40);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object o, Object... values) {

                if (PatchProxy.isSupport(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3655, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3655, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                    return;
                }

                // The view sends a HashMap in values[0] with ACTIONTYPE (String), POSITION (int)
                // and, for type "1", ISOPEN (boolean); the casts assume exactly these types.
                HashMap<String, Object> map = (HashMap<String, Object>) values[0];
                String actionType = (String) map.get("ACTIONTYPE");
                int position = (int) map.get("POSITION");

                // Only action type "1" (toggle) is handled; any other type is ignored.
                switch (actionType) {
                    case "1": {
                        boolean isOpen = (boolean) map.get("ISOPEN");
                        // The map is updated first, so saveDate and onBack see the new state even
                        // before the view refreshes.
                        ShopBusinessPresenter.this.map.put("Value2", isOpen ? "1" : "0");
                        getView().updateInvoiceOpen(position, isOpen);
                        break;
                    }
                }
            }
        });

        // arg0 marks whether the invoice entry is global, and arg2 does the same for the
        // minimum-price entry, which may be absent and then gives false.
        item.arg0 = mInvoice != null && "1".equals(mInvoice.isglobal);
        item.arg1 = isInvoiceOpen;
        item.arg2 = mInvoiceMinCost != null && "1".equals(mInvoiceMinCost.isglobal);

        return mList.add(item);
    }

    /**
     * Adds the packaging-fee input row (kind 0x80). It is always added; its text comes from the
     * presenter's map and edits are validated before they are stored.
     */
    private boolean addWrapperCostItem(List<CustomItem> mList, String title) {
        if (PatchProxy.isSupport(new Object[]{mList, title}, this, changeQuickRedirect, false, 3665, new Class[]{List.class, String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{mList, title}, this, changeQuickRedirect, false, 3665, new Class[]{List.class, String.class}, Boolean.TYPE);
        }

        ShopInfoTrade mShopInfoTrade = mDetailManager.getShopInfoDetail().shopTrade;
        ShopInfoTradeGlobal mWrapper = mShopInfoTrade == null ? null : mShopInfoTrade.takeoutBoxPrice;
        CustomItem item = new CustomItem();
        item.setType(++offset | 0x80);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object o, Object... values) {

                if (PatchProxy.isSupport(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3656, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3656, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                    return;
                }

                HashMap<String, Object> map = (HashMap<String, Object>) values[0];
                int position = (int) map.get("POSITION");
                String value = (String) map.get("VALUE");
                // checkNumber returns true on rejection. For example "12.55" fails the one-decimal
                // pattern and is dropped with a message, while "12.5" passes the pattern and is
                // then compared with the limit of 100.
                if (checkNumber(value, 100)) {
                    return;
                }

                // Only accepted input reaches the map and the view.
                ShopBusinessPresenter.this.map.put("Value4", value);
                getView().updateWrapperCost(position, value);
            }
        });

        item.arg0 = mWrapper != null && "1".equals(mWrapper.isglobal);
        // Taken from Value4, so it shows the last accepted edit, or the fetched value on first
        // build.
        item.arg1 = map.get("Value4");
        item.arg2 = ((Boolean) item.arg0) ? R.color.shop_info_open : R.color.shop_info_closed;

        return mList.add(item);
    }

    /**
     * Adds the store-announcement row. Its on/off flag is stored both as the tag, which the action
     * receives as o, and as arg0.
     */
    private boolean addNoticeItem(List<CustomItem> mList, String title) {
        if (PatchProxy.isSupport(new Object[]{mList, title}, this, changeQuickRedirect, false, 3666, new Class[]{List.class, String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{mList, title}, this, changeQuickRedirect, false, 3666, new Class[]{List.class, String.class}, Boolean.TYPE);
        }

        ShopInfoTrade mShopInfoTrade = mDetailManager.getShopInfoDetail().shopTrade;
        ShopInfoTradeGlobal mNotice = mShopInfoTrade == null ? null : mShopInfoTrade.takeoutAnnouncement;
        final boolean isNoticeOpen = (mNotice != null && "1".equals(mNotice.isglobal));

        CustomItem item = new CustomItem();
        item.setType(++offset | 0x10);
        item.setTitle(title);
        item.setTag(isNoticeOpen);

        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object o, Object... values) {

                if (PatchProxy.isSupport(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3644, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3644, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                    return;
                }

                // o is the Boolean tag set above, unboxed for gotoNotice.
                getView().gotoNotice(context, (boolean) o);
            }
        });

        item.arg0 = isNoticeOpen;

        return mList.add(item);
    }

    /**
     * Adds the shop-description row only when the detail's yellow_prompt reports an online state
     * of "1" or "3"; any other state, or a missing prompt, skips it.
     */
    private boolean addShopDescItem(List<CustomItem> mList, String title) {
        if (PatchProxy.isSupport(new Object[]{mList, title}, this, changeQuickRedirect, false, 3667, new Class[]{List.class, String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{mList, title}, this, changeQuickRedirect, false, 3667, new Class[]{List.class, String.class}, Boolean.TYPE);
        }

        ShopInfoDetail shopInfoDetail = mDetailManager.getShopInfoDetail();
        // Example: getOnline() returning "2" makes the inner OR false, its negation true, and the
        // row is skipped.
        if (shopInfoDetail == null || shopInfoDetail.yellow_prompt == null
                || !("1".equals(shopInfoDetail.yellow_prompt.getOnline())
                || "3".equals(shopInfoDetail.yellow_prompt.getOnline()))) {
            return false;
        }

        ShopInfoTrade mShopInfoTrade = shopInfoDetail == null ? null
                : shopInfoDetail.shopTrade;
        ShopInfoTradeGlobal mShopDesc = mShopInfoTrade == null ? null
                : mShopInfoTrade.takeoutDiscription;

        // As with the notice row, the flag is stored both as the tag and as arg0.
        final boolean isShopDescOpen = (mShopDesc != null && "1".equals(mShopDesc.isglobal));

        CustomItem item = new CustomItem();
        item.setType(++offset | 0x10);
        item.setTitle(title);
        item.setTag(isShopDescOpen);

        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object o, Object... values) {

                if (PatchProxy.isSupport(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3645, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3645, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                    return;
                }

                // o is the Boolean tag set above, unboxed for gotoDescribe.
                getView().gotoDescribe(context, (boolean) o);
            }
        });
        item.arg0 = isShopDescOpen;

        return mList.add(item);
    }

    /**
     * Adds the customer-service phone row. It is always added, but it shows a number only when at
     * least one alternate phone exists.
     */
    private boolean addPhoneServerItem(List<CustomItem> mList, String title) {
        if (PatchProxy.isSupport(new Object[]{mList, title}, this, changeQuickRedirect, false, 3668, new Class[]{List.class, String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{mList, title}, this, changeQuickRedirect, false, 3668, new Class[]{List.class, String.class}, Boolean.TYPE);
        }

        ShopInfoTrade mShopInfoTrade = mDetailManager.getShopInfoDetail().shopTrade;

        CustomItem item = new CustomItem();
        item.setType(++offset | 0x10);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object o, Object... values) {

                if (PatchProxy.isSupport(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3646, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, o, values}, this, changeQuickRedirect, false, 3646, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                    return;
                }

                getView().gotoPhoneServer(context);
            }
        });
        // Only the first alternate phone is shown. When there is none, arg1 and arg2 stay unset.
        if (mShopInfoTrade != null && mShopInfoTrade.takeoutAlternatePhone != null &&
                !CollectionUtil.isEmpty(mShopInfoTrade.takeoutAlternatePhone.value)) {
            item.arg1 = mShopInfoTrade.takeoutAlternatePhone.value.get(0);
            item.arg2 = R.color.shop_info_closed;
        }


        return mList.add(item);
    }

    /**
     * Validates money text; returns true, after showing a message, when the input is rejected.
     * Callers must treat true as "stop".
     */
    final boolean checkNumber(String param, int maxVal) {
        if (PatchProxy.isSupport(new Object[]{param, new Integer(maxVal)}, this, changeQuickRedirect, false, 3669, new Class[]{String.class, int.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{param, new Integer(maxVal)}, this, changeQuickRedirect, false, 3669, new Class[]{String.class, int.class}, Boolean.TYPE);
        }
        // The pattern accepts digits with an optional single decimal digit, e.g. "5", "12.5" and
        // the empty string, and rejects "12.55" or "1,5"; a null param skips this check.
        if (param != null && !param.matches("^[0-9]*([.][0-9])?$")) {
            getView().showMessage("输入金额精确到小数点后一位数字");
            return true;
        } else if (NumberUtil.String2Int(param, 0) > maxVal) {
            getView().showMessage(String.format("输入金额不超过%s元", maxVal));
            return true;
        }
        return false;
    }

    /**
     * Sends the current invoice flag and packaging fee to the server. On success it writes them
     * into the manager and finishes the screen; on failure the screen stays open.
     */
    public void saveDate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3670, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3670, new Class[0], Void.TYPE);
            return;
        }

        final String isInvoiceOpen = map.get("Value2");
        final String wrapperCost = map.get("Value4");

        // An empty packaging fee blocks the save before any request, so the loading indicator is
        // never shown for it.
        if (TextUtils.isEmpty(wrapperCost)) {
            getView().showMessage("包装费输入金额不能为空");
            return;
        }

        getView().showLoading();
        // The final locals capture the values sent, so later edits to the map cannot change what
        // is written to the manager on success.
        NetInterface.updateNoInServiceAcceptInvoiceFee(isInvoiceOpen, wrapperCost, new NetCallback() {
            @Override
            public void onRequestSuccess(int status, String message, Object o) {

                if (PatchProxy.isSupport(new Object[]{status, message, o}, this, changeQuickRedirect, false, 3647, new Class[]{int.class, String.class, Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{status, message, o}, this, changeQuickRedirect, false, 3647, new Class[]{int.class, String.class, Object.class}, Void.TYPE);
                    return;
                }


                getView().hideLoading();
                getView().showMessage("修改成功");
                // The manager is updated only after the server accepts the values, keeping the
                // cache in step with the server.
                mDetailManager.setShopInfo(isInvoiceOpen, "0.0", wrapperCost);
                getView().gotoFinish();
            }

            @Override
            public void onRequestFailure(int status, String message, Object o) {

                if (PatchProxy.isSupport(new Object[]{status, message, o}, this, changeQuickRedirect, false, 3648, new Class[]{int.class, String.class, Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{status, message, o}, this, changeQuickRedirect, false, 3648, new Class[]{int.class, String.class, Object.class}, Void.TYPE);
                    return;
                }

                getView().hideLoading();
                getView().showMessage("修改失败");
            }
        });
    }

    /**
     * Tells the view whether the state differs from the given map, using HashMap.equals, which
     * compares all entries by key and value.
     */
    public void onBack(HashMap<String, String> val) {

        if (PatchProxy.isSupport(new Object[]{val}, this, changeQuickRedirect, false, 3671, new Class[]{HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{val}, this, changeQuickRedirect, false, 3671, new Class[]{HashMap.class}, Void.TYPE);
            return;
        }

        getView().gotoBack(map.equals(val) ? false : true, null);
    }

    /**
     * Called by the manager when the detail changes; rebuilds the rows from the new detail while
     * keeping the unsaved edits in map.
     */
    @Override
    public void onShopInfoDetailUpdate() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3672, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3672, new Class[0], Void.TYPE);
            return;
        }

        initView(map);
    }

    @Override
    public void onShopInfoFail(int statue) {

        if (PatchProxy.isSupport(new Object[]{statue}, this, changeQuickRedirect, false, 3673, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statue}, this, changeQuickRedirect, false, 3673, new Class[]{int.class}, Void.TYPE);
            return;
        }

        // Only status -409 triggers the failure view; all other statuses are ignored here.
        if (statue == -409) {
            getView().onRefreshViewFail();
        }
    }

    /**
     * Returns the live field, so writes by the caller change the presenter's state directly.
     */
    public HashMap<String, String> getMap() {
        return map;
    }

    /**
     * Runs BasePresenter's teardown, then unregisters from the manager so that later detail
     * updates no longer reach this presenter.
     */
    @Override
    public void onDestory() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3674, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3674, new Class[0], Void.TYPE);
            return;
        }

        super.onDestory();
        mDetailManager.removeListener(this);
    }
}
