/*
 * Builds the fourth tab's account screen. It reads shop or supplier data from shared singleton
 * managers and turns it into a header, an unread-message count and an ordered list of CustomItem
 * rows for the UI interface. Each row carries an ItemAction that calls back into the view when
 * tapped, passing the row's tag. load() runs a chain of network steps: health status, then the
 * update check, then a message and detail refresh, and each step starts the next on completion or
 * failure. The managers then call this presenter's listener methods, which rebuild the views, so
 * init() paints from cached data and the callbacks repaint; the constructor registers those
 * listeners and onDestory removes them.
 */
package com.baidu.lbs.newretail.tab_fourth.tab_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.manager.ContractInfoManager;
import com.baidu.lbs.manager.SettingsManager;
import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.manager.ShopMessageManager;
import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.manager.supplierinfo.SupplierInfoManager;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.http.RemoteCallback;
import com.baidu.lbs.net.type.BeanShopHealthyStatus;
import com.baidu.lbs.net.type.CheckNewVersionApp;
import com.baidu.lbs.net.type.CheckNewVersionContent;
import com.baidu.lbs.net.type.ShopInfoBasic;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.ShopInfoTrade;
import com.baidu.lbs.net.type.SupplierInfo;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.BasePresenter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.sup_to_single.ManagerSuptoSingle;
import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;
import com.baidu.lbs.manager.OnMessageUpdateListener;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * The presenter is itself the listener for all three managers, so it must be unregistered when its
 * view goes away; otherwise callbacks keep arriving for a destroyed screen.
 */
public class FragmentFourthTabPresenter extends BasePresenter<FragmentFourthTabPresenter.UI> implements
        OnMessageUpdateListener, ShopInfoDetailManager.ShopInfoDetailUpdateListener,
        SupplierInfoManager.SupplierInfoListener {

    /**
     * Hook read by PatchProxy in every method below. When a hot patch is registered for a method's
     * id, the call goes to the patch and the local body is skipped. When no patch is registered,
     * the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies the unread message count and fires onMessageUpdate after refreshShopMsg.
     */
    private ShopMessageManager mMessageManager = ShopMessageManager.getInstance();
    /**
     * Holds the cached ShopInfoDetail for non-supplier logins and fires onShopInfoDetailUpdate
     * after a network refresh.
     */
    private ShopInfoDetailManager mShopDetailManager = ShopInfoDetailManager.getInstance();
    /**
     * Holds the cached SupplierInfo for supplier logins and fires onSupplierInfoUpdate after a
     * network refresh.
     */
    private SupplierInfoManager mSupplierManager = SupplierInfoManager.getInstance();
    /**
     * Persists the shop health string under "key_shophealthy". loadHealthy writes it and
     * initTitleView reads it back, so the value survives between loads.
     */
    SettingsManager settingsManager = new SettingsManager(DuApp.getAppContext());
    /**
     * App version name, read once in the constructor. It is sent with the update check and shown
     * on the check-update row.
     */
    private String version;
    /**
     * Upgrade descriptor from the last update check. It stays null until a check returns an
     * upgrade with a non-empty url, and null means "already latest" to the check-update row.
     */
    CheckNewVersionApp app;
    /**
     * Running type counter for setting rows. Each add method pre-increments it, so the first row
     * after a reset to 0 gets type 1.
     */
    private int offset;

    /**
     * The three managers are singletons that outlive this presenter, which is why registration is
     * tied to this object's lifetime rather than the managers'.
     */
    public FragmentFourthTabPresenter(UI ui) {
        super(ui);
        // Each listener is removed before it is added, so a manager that already holds this
        // instance does not end up calling it twice per update.
        mMessageManager.removeListener(this);
        mShopDetailManager.removeListener(this);
        mSupplierManager.removeListener(this);
        mMessageManager.addListener(this);
        mShopDetailManager.addListener(this);
        mSupplierManager.addListener(this);
        // Taken from DeviceInfo at construction, so later changes are not picked up until a new
        // presenter is created.
        version = DeviceInfo.getInstance(DuApp.getAppContext()).getAppVersionName();

    }

    /**
     * Paints every section from whatever the managers have cached right now. Fresh data only
     * arrives after load() and the listener callbacks that follow it.
     */
    public void init() {
        // If a hot patch exists for this method, the patched version runs instead and this body
        // returns early. The same guard opens every method and every row action in this class.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4458, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4458, new Class[0], Void.TYPE);
            return;
        }
        initTitleView();
        initNoticeView();
        initSettingView();
        // Unlike the three calls before it, this one is not repeated in the detail and supplier
        // callbacks, so the replace-shop view is set only by init().
        initReplaceShopView();
    }


    /**
     * Builds the header. Logo and name start as empty strings and are filled only from the data
     * source that matches the login type, so a missing source still gives the view non-null text.
     */
    private void initTitleView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4459, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4459, new Class[0], Void.TYPE);
            return;
        }
        if (getView() == null) {
            return;
        }
        // Supplier logins read SupplierInfo; every other login reads the shop detail. The two
        // branches never mix.
        boolean supplier = LoginManager.getInstance().isSupplier();
        boolean isAPI = false;
        String logo = "";
        String name = "";
        String shopHealthy = "";
        // When the supplier info is not loaded yet, logo and name stay empty and isAPI stays
        // false.
        if (supplier && mSupplierManager.getSupplierInfo() != null) {
            SupplierInfo mSupplierInfo = mSupplierManager.getSupplierInfo();
            logo = mSupplierInfo.logoUrl;
            name = mSupplierInfo.supplierName;
        }
        if (!supplier) {
            if (mShopDetailManager.getShopInfoDetail() != null) {
                ShopInfoBasic basic = mShopDetailManager.getShopInfoDetail().shopBasic;
                if (basic != null) {
                    logo = basic.logo;
                    name = basic.name;
                    // Comparing from the literal side makes a null is_api count as false instead
                    // of throwing.
                    isAPI = "1".equals(basic.is_api);
                }
                // Read only for non-supplier logins that have shop detail. This is the value that
                // loadHealthy stored, possibly in an earlier session.
                shopHealthy = settingsManager.getString("key_shophealthy");

                ShopInfoTrade shopTrade = mShopDetailManager.getShopInfoDetail().shopTrade;
                if (shopTrade != null) {
                    // A trade logo takes priority over the basic logo, but only when the logo
                    // wrapper exists. For example, basic.logo "a" with shopTrade.logo null keeps
                    // "a", and a wrapper whose value is "b" gives "b".
                    logo = shopTrade.logo != null ? shopTrade.logo.value : logo;
                }
            }
        }
        getView().showInfoView(logo, name, isAPI, shopHealthy);
    }

    /**
     * Pushes the current unread count, which is taken from the message manager's cache at call
     * time. onMessageUpdate calls this again after each refresh.
     */
    private void initNoticeView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4460, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4460, new Class[0], Void.TYPE);
            return;
        }
        if (getView() == null) {
            return;
        }
        boolean supplier = LoginManager.getInstance().isSupplier();
        getView().showNoticeView(supplier, mMessageManager.getShopMessageCount());
    }

    /**
     * Rebuilds the whole row list from scratch on every call, so repeated callbacks replace the
     * list rather than append to it.
     */
    private void initSettingView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4461, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4461, new Class[0], Void.TYPE);
            return;
        }
        if (getView() == null) {
            return;
        }
        List<CustomItem> list = new ArrayList<>();
        //contract tips
        addContractTipsItem(list);
        // Resets the counter so the next group numbers its rows from 1. For a non-API shop the API
        // row is skipped, and the contract row becomes type 1.
        offset = 0;
        //api auth
        addApiItem(list, 2130838065, ResUtil.getStringRes(2131231255));
        addContractItem(list, 2130838069, ResUtil.getStringRes(2131231260));
        // Second reset. With all three rows present, security, common questions and live setting
        // get types 1, 2 and 3.
        offset = 0;
        //信息安全设置
        addSecurityItem(list, 2130838067, ResUtil.getStringRes(2131230807));
        addCommonQuestionsItem(list, 2130838046, ResUtil.getStringRes(2131231259));
        addLiveSettingItem(list, 2130837961, ResUtil.getStringRes(2131231254));
        // Third reset. The rule center row gets type 1, and since there is no reset after it, the
        // rows that follow continue from 2.
        offset = 0;
        addRuleCenterItem(list, 2130838057, ResUtil.getStringRes(2131231602));
        //about group
        addFeedBack(list, 2130837993, ResUtil.getStringRes(2131231267));
        addShopGuarder(list, 2130838071, ResUtil.getStringRes(2131231273));
        addIconGuarder(list, 2130838071, ResUtil.getStringRes(2131231270));
        addPhoneServerItem(list, 2130838073, ResUtil.getStringRes(2131231269));
        addCheckUpdateItem(list, 2130838076, ResUtil.getStringRes(2131231258));
        //logout
        addLoginOutItem(list);
        getView().showSettingView(list);
        // The boolean overload is called after the list overload, so the view receives the login
        // type after it already has the rows.
        getView().showSettingView(LoginManager.getInstance().isSupplier());
    }

    /**
     * Shows or hides the replace-shop view based only on ManagerSuptoSingle, independent of the
     * login type checks used elsewhere.
     */
    private void initReplaceShopView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4462, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4462, new Class[0], Void.TYPE);
            return;
        }
        boolean isShow = ManagerSuptoSingle.getInstance().isSup();
        getView().showReplaceShopView(isShow);
    }

    /**
     * Always adds a row; it has no login or data condition. Returns the result of List.add, which
     * is true for the ArrayList passed from initSettingView.
     */
    private boolean addRuleCenterItem(List<CustomItem> list, int icon, String title) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4463, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4463, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        }
        CustomItem item = new CustomItem();
        item.setType(++offset);
        item.setIcon(icon);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object tag, Object... args) {
                if (PatchProxy.isSupport(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4435, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4435, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                } else {
                    // The view is looked up at tap time rather than when the row is built, so the
                    // action uses whatever view is attached when it is tapped.
                    getView().gotoRuelCenter();
                }
            }
        });
        return list.add(item);
    }

    /**
     * Adds a row only when ContractInfoManager reports that the contract notice should be shown.
     * It returns false otherwise and leaves the list and the counter untouched.
     */
    private boolean addContractTipsItem(List<CustomItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 4464, new Class[]{List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 4464, new Class[]{List.class}, Boolean.TYPE)).booleanValue();
        } else if (!ContractInfoManager.getInstance().isContractDisplay()) {
            return false;
        }

        CustomItem item = new CustomItem();
        item.setType(16);
        // The url is captured now and handed back as the tag on tap. A url that changes later
        // needs a rebuild before the new one is used.
        item.setTag(ContractInfoManager.getInstance().getContractUrl());
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object tag, Object... args) {
                if (PatchProxy.isSupport(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4446, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4446, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                } else {
                    getView().gotoContractTips(context, (String) tag);
                }
            }
        });
        // The manager's message text goes in arg1 for the view to show alongside the row.
        item.arg1 = ContractInfoManager.getInstance().getContractMsg();
        return list.add(item);
    }

    /**
     * Adds a row only when ManagerSuptoSingle reports isSup, and advances the counter only in that
     * case.
     */
    private boolean addReplaceShopItem(List<CustomItem> list, int icon, String title) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4465, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4465, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        } else if (ManagerSuptoSingle.getInstance().isSup()) {
            CustomItem item = new CustomItem();
            item.setType(++offset);
            item.setIcon(icon);
            item.setTitle(title);
            item.setAction(new CustomItem.ItemAction() {
                @Override
                public void onAction(Context context, Object tag, Object... args) {
                    if (PatchProxy.isSupport(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4451, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4451, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                    } else {
                        getView().goReplaceShop(context);
                    }
                }
            });
            return list.add(item);
        } else {
            return false;
        }
    }

    /**
     * Adds the API authorization row only for non-supplier logins whose shop detail and basic info
     * are loaded and whose is_api is exactly "1".
     */
    private boolean addApiItem(List<CustomItem> list, int icon, String title) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4466, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4466, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        }
        boolean supplier = LoginManager.getInstance().isSupplier();
        ShopInfoDetail shopInfoDetail = mShopDetailManager.getShopInfoDetail();
        if (supplier || shopInfoDetail == null || shopInfoDetail.shopBasic == null || !"1".equals(shopInfoDetail.shopBasic.is_api)) {
            return false;
        }
        CustomItem item = new CustomItem();
        item.setType(++offset);
        item.setIcon(icon);
        item.setTitle(title);
        // The tag is a Boolean that is true when there is no api_info, or when both developer_name
        // and developer_web are empty. If either field has text, the tag is false.
        item.setTag(shopInfoDetail.shopBasic.api_info == null || (TextUtils.isEmpty(shopInfoDetail.shopBasic.api_info.developer_name)
                && TextUtils.isEmpty(shopInfoDetail.shopBasic.api_info.developer_web)));
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object tag, Object... args) {
                if (PatchProxy.isSupport(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4452, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4452, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                } else if ((Boolean) tag) {
                    getView().showMessage("您的第三方太懒，什么都没留下");
                } else {
                    getView().gotoApi(context);
                }
            }
        });
        // Fixed status text and a resource id for the view. These are the same for every
        // authorized shop.
        item.arg1 = "已授权";
        item.arg2 = 2131558587;
        return list.add(item);
    }

    /**
     * Adds the shop settings row only for non-supplier logins. For suppliers it returns false
     * without touching the counter.
     */
    private boolean addSettingItem(List<CustomItem> list, int icon, String title) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4467, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4467, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        } else if (LoginManager.getInstance().isSupplier()) {
            return false;
        } else {
            CustomItem item = new CustomItem();
            item.setType(++offset);
            item.setIcon(icon);
            item.setTitle(title);
            item.setAction(new CustomItem.ItemAction() {
                @Override
                public void onAction(Context context, Object tag, Object... args) {
                    if (PatchProxy.isSupport(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4453, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4453, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                    } else {
                        getView().gotoShopSetting(context);
                    }
                }
            });
            return list.add(item);
        }
    }

    /**
     * Always adds the contract row, even when no shop detail is loaded yet.
     */
    private boolean addContractItem(List<CustomItem> list, int icon, String title) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4468, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4468, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        }
        ShopInfoDetail shopInfoDetail = mShopDetailManager.getShopInfoDetail();
        CustomItem item = new CustomItem();
        item.setType(++offset);
        item.setIcon(icon);
        item.setTitle(title);
        // Falls back to "" when the detail or its contractUrl is missing, so the cast to String on
        // tap never sees null from this path.
        item.setTag(shopInfoDetail != null && shopInfoDetail.contractUrl != null ?
                shopInfoDetail.contractUrl : "");
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object tag, Object... args) {
                if (PatchProxy.isSupport(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4454, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4454, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                } else {
                    getView().gotoContract((String) tag);
                }
            }
        });
        return list.add(item);
    }

    /**
     * Always adds a row that opens the Bluetooth page on tap; nothing in the shop data affects it.
     */
    private boolean addBlueTooth(List<CustomItem> list, int icon, String title) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4469, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4469, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        }
        CustomItem item = new CustomItem();
        item.setType(++offset);
        item.setIcon(icon);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object tag, Object... args) {
                if (PatchProxy.isSupport(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4455, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4455, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                } else {
                    getView().gotoBlueTooth(context);
                }
            }
        });
        return list.add(item);
    }

    /**
     * Always adds a row whose action opens the ticket page.
     */
    private boolean addTicketItem(List<CustomItem> list, int icon, String title) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4470, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4470, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        }
        CustomItem item = new CustomItem();
        item.setType(++offset);
        item.setIcon(icon);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object tag, Object... args) {
                if (PatchProxy.isSupport(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4456, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4456, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                } else {
                    getView().gotoTicket(context);
                }
            }
        });
        return list.add(item);
    }

    /**
     * Adds the order settings row only for non-supplier logins, the same gate as addSettingItem.
     */
    private boolean addOrderSettingItem(List<CustomItem> list, int icon, String title) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4471, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4471, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        } else if (LoginManager.getInstance().isSupplier()) {
            return false;
        } else {
            CustomItem item = new CustomItem();
            item.setType(++offset);
            item.setIcon(icon);
            item.setTitle(title);
            item.setAction(new CustomItem.ItemAction() {
                @Override
                public void onAction(Context context, Object tag, Object... args) {
                    if (PatchProxy.isSupport(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4457, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4457, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                    } else {
                        getView().gotoOrderSetting(context);
                    }
                }
            });
            return list.add(item);
        }
    }

    /**
     * Always adds the tone settings row with the next counter value.
     */
    private boolean addToneSettingItem(List<CustomItem> list, int icon, String title) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4472, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4472, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        }
        CustomItem item = new CustomItem();
        item.setType(++offset);
        item.setIcon(icon);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object tag, Object... args) {
                if (PatchProxy.isSupport(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4436, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4436, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                } else {
                    getView().gotoToneSetting(context);
                }
            }
        });
        return list.add(item);
    }

    /**
     * Always adds the common questions row.
     */
    private boolean addCommonQuestionsItem(List<CustomItem> list, int icon, String title) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4473, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4473, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        }
        CustomItem item = new CustomItem();
        item.setType(++offset);
        item.setIcon(icon);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object tag, Object... args) {
                if (PatchProxy.isSupport(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4437, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4437, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                } else {
                    getView().gotoCommonQuestions(context);
                }
            }
        });
        return list.add(item);
    }

    /**
     * Always adds a row whose action calls gotoAliveSetting.
     */
    private boolean addLiveSettingItem(List<CustomItem> list, int icon, String title) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4474, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4474, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        }
        CustomItem item = new CustomItem();
        item.setType(++offset);
        item.setIcon(icon);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object tag, Object... args) {
                if (PatchProxy.isSupport(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4438, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4438, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                } else {
                    getView().gotoAliveSetting(context);
                }
            }
        });
        return list.add(item);
    }


    /**
     * The phone number shown to the security page comes from the source that matches the login
     * type. It stays "" when that source is not loaded or its user_phone is empty.
     */
    private boolean addSecurityItem(List<CustomItem> list, int icon, String title) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4475, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4475, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        }
        String phoneNum = "";
        if (LoginManager.getInstance().isSupplier()) {
            SupplierInfo supplierInfo = mSupplierManager.getSupplierInfo();
            if (supplierInfo != null) {
                if (!TextUtils.isEmpty(supplierInfo.user_phone)) {
                    phoneNum = supplierInfo.user_phone;
                }
            }
        } else {
            ShopInfoDetail shopInfoDetail = mShopDetailManager.getShopInfoDetail();
            if (shopInfoDetail != null) {
                if (!TextUtils.isEmpty(shopInfoDetail.user_phone)) {
                    phoneNum = shopInfoDetail.user_phone;
                }
            }
        }
        CustomItem item = new CustomItem();
        item.setType(++offset);
        item.setIcon(icon);
        item.setTitle(title);
        // The number is fixed into the tag at build time and passed to gotoSecurity on tap.
        item.setTag(phoneNum);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object tag, Object... args) {
                if (PatchProxy.isSupport(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4439, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4439, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                } else {
                    getView().gotoSecurity(context, (String) tag);
                }
            }
        });

        //需要绑定类型: 绑定状态/恢复状态
        String phone = SharedPrefManager.getString("user_binding_phone_num", "");
        // A bind hint is needed only when no bound phone is stored and the bind check flag is
        // false. If either a stored phone or a true flag is present, no hint is shown.
        boolean isNeedBind = TextUtils.isEmpty(phone) && !SharedPrefManager.getBoolean("bind_check_status", false);
        // arg1 and arg3 are set to null rather than left alone when no hint is needed, so they
        // carry no text or badge from a default value.
        item.arg1 = isNeedBind ? "支持绑定手机号啦" : null;
        item.arg3 = isNeedBind ? Integer.valueOf(2130837840) : null;
        return list.add(item);
    }


    /**
     * 意见反馈
     */
    private boolean addFeedBack(List<CustomItem> list, int icon, String title) {
        // Skipped for supplier logins; shop logins always get the row, even without detail.
        if (PatchProxy.isSupport(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4476, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4476, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        } else if (LoginManager.getInstance().isSupplier()) {
            return false;
        } else {
            ShopInfoDetail shopInfoDetail = mShopDetailManager.getShopInfoDetail();
            CustomItem item = new CustomItem();
            item.setType(++offset);
            item.setIcon(icon);
            item.setTitle(title);
            // Uses the shop's woos_url, falling back to "" when the detail, basic info or url is
            // missing.
            item.setTag(shopInfoDetail != null && shopInfoDetail.shopBasic != null && shopInfoDetail.shopBasic.woos_url != null ?
                    shopInfoDetail.shopBasic.woos_url : "");
            item.setAction(new CustomItem.ItemAction() {
                @Override
                public void onAction(Context context, Object tag, Object... args) {
                    if (PatchProxy.isSupport(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4440, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4440, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                    } else {
                        getView().gotoFeedback((String) tag);
                    }
                }
            });
            return list.add(item);
        }
    }

    /**
     * Adds the shop guarder contact row only for non-supplier logins whose basic info carries a
     * non-empty guarder_phone. When the phone is empty, the row is dropped entirely.
     */
    private boolean addShopGuarder(List<CustomItem> list, int icon, String title) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4477, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4477, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        } else if (LoginManager.getInstance().isSupplier()) {
            return false;
        } else {
            ShopInfoDetail info = mShopDetailManager.getShopInfoDetail();
            // Declared final so the row text below can use it. It falls back to "" when the detail
            // or basic info is missing.
            final String guader_name = info != null && info.shopBasic != null ? info.shopBasic.guarder_name : "";
            String phoneNumber = info != null && info.shopBasic != null ? info.shopBasic.guarder_phone : "";
            if (TextUtils.isEmpty(phoneNumber)) {
                return false;
            } else {
                CustomItem item = new CustomItem();
                item.setType(++offset);
                item.setIcon(icon);
                item.setTitle(title);
                item.setTag(phoneNumber);
                item.setAction(new CustomItem.ItemAction() {
                    @Override
                    public void onAction(Context context, Object tag, Object... args) {
                        if (PatchProxy.isSupport(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4441, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4441, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                        } else {
                            getView().gotoPhoneCall(context, (String) tag);
                        }
                    }
                });
                // Name in full-width parentheses, then the phone. A name "N" and phone "555" gives
                // "（N）555"; an empty or null name gives just "555".
                item.arg1 = (TextUtils.isEmpty(guader_name) ? "" : "（" + guader_name + "）") + phoneNumber;
                // A 0 badge value, unlike the null or resource id used by the security and
                // check-update rows.
                item.arg3 = 0;
                return list.add(item);
            }
        }
    }

    /**
     * Picks the BD contact from SupplierInfo for suppliers or from shop basic info otherwise, and
     * adds a row only when the chosen phone is non-empty.
     */
    private boolean addIconGuarder(List<CustomItem> list, int icon, String title) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4478, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4478, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        }
        final String guader_name;
        String guader_phone;
        if (LoginManager.getInstance().isSupplier()) {
            SupplierInfo info = mSupplierManager.getSupplierInfo();
            guader_name = info == null ? "" : info.BDname;
            guader_phone = info == null ? "" : info.BDphone;
        } else {
            ShopInfoDetail info = mShopDetailManager.getShopInfoDetail();
            guader_name = info != null && info.shopBasic != null ? info.shopBasic.BDname : "";
            guader_phone = info != null && info.shopBasic != null ? info.shopBasic.BDphone : "";
        }
        // TextUtils.isEmpty treats null and "" alike, so a null BDphone also skips the row.
        if (TextUtils.isEmpty(guader_phone)) {
            return false;
        }
        CustomItem item = new CustomItem();
        item.setType(++offset);
        item.setIcon(icon);
        item.setTitle(title);
        item.setTag(guader_phone);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object tag, Object... args) {
                if (PatchProxy.isSupport(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4442, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4442, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                } else {
                    getView().gotoPhoneCall(context, (String) tag);
                }
            }
        });
        // Same layout as the shop guarder row: "（name）phone", or just the phone when the name
        // equals "".
        item.arg1 = ("".equals(guader_name) ? "" : "（" + guader_name + "）") + guader_phone;
        item.arg3 = 0;
        return list.add(item);

    }

    /**
     * The service phone comes from whichever source matches the login type. The row is skipped
     * when that source is not loaded or the phone is empty.
     */
    private boolean addPhoneServerItem(List<CustomItem> list, int icon, String title) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4479, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4479, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        }
        String serverPhone;
        if (LoginManager.getInstance().isSupplier()) {
            SupplierInfo info = mSupplierManager.getSupplierInfo();
            serverPhone = info == null ? "" : info.wmServicePhone;
        } else {
            ShopInfoDetail info = mShopDetailManager.getShopInfoDetail();
            serverPhone = info == null ? "" : info.wmServicePhone;
        }
        if (TextUtils.isEmpty(serverPhone)) {
            return false;
        }
        CustomItem item = new CustomItem();
        item.setType(++offset);
        item.setIcon(icon);
        item.setTitle(title);
        item.setTag(serverPhone);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object tag, Object... args) {
                if (PatchProxy.isSupport(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4443, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4443, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                } else {
                    getView().gotoPhoneCall(context, (String) tag);
                }
            }
        });
        // The phone is both the tag passed to the dialer action and the text shown on the row.
        item.arg1 = serverPhone;
        item.arg3 = 0;

        return list.add(item);
    }

    /**
     * Builds the row from the app field as it is at call time. A check that finishes later only
     * shows up after the next settings rebuild.
     */
    private boolean addCheckUpdateItem(List<CustomItem> list, int icon, String title) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4480, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(icon), title}, this, changeQuickRedirect, false, 4480, new Class[]{List.class, Integer.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        }
        CustomItem item = new CustomItem();
        item.setType(++offset);
        item.setIcon(icon);
        item.setTitle(title);
        item.setTag(app);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object tag, Object... args) {
                if (PatchProxy.isSupport(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4444, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4444, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                } else if (tag == null) {
                    getView().showMessage("已是最新版本");
                } else {
                    getView().gotoCheckUpdate(context, (CheckNewVersionApp) tag);
                }
            }
        });
        boolean hasNew = app != null;
        // With a version name of 1.2, this gives "V1.2" when an upgrade exists, or "V1.2(已是最新版本)"
        // when app is null.
        item.arg1 = String.format(Locale.getDefault(), hasNew ? "V%s" : "V%s(已是最新版本)", version);
        // The badge resource is set only when an upgrade exists; otherwise arg3 is cleared to
        // null.
        item.arg3 = hasNew ? Integer.valueOf(2130837840) : null;
        return list.add(item);
    }

    /**
     * Adds the logout row with the fixed type 32; its action just asks the view to log out.
     */
    private boolean addLoginOutItem(List<CustomItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 4481, new Class[]{List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 4481, new Class[]{List.class}, Boolean.TYPE)).booleanValue();
        }
        String versionName;
        // Any failure looking up the package info is caught here and does not stop the row from
        // being built.
        try {
            versionName = DuApp.getAppContext().getPackageManager().
                    getPackageInfo(DuApp.getAppContext().getPackageName(), 0).versionName;
        } catch (Exception e) {

        }
        CustomItem item = new CustomItem();
        item.setType(32);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object tag, Object... args) {
                if (PatchProxy.isSupport(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4445, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, tag, args}, this, changeQuickRedirect, false, 4445, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
                } else {
                    getView().gotoLogout(context);
                }
            }
        });
        return list.add(item);
    }

    /**
     * Starts the refresh chain. Results reach the screen only through the listener callbacks, not
     * through this call.
     */
    public void load() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4482, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4482, new Class[0], Void.TYPE);
            return;
        }
        loadHealthy();
    }

    /**
     * Stores the shop health flag, then always moves on to the update check, except when the call
     * is cancelled.
     */
    private void loadHealthy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4483, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4483, new Class[0], Void.TYPE);
            return;
        }
        // Requests the health status for the current login's shop id.
        NetInterface.getShopHealthyStatus(LoginManager.getInstance().getShopId(),
                new JsonDataCallback<BeanShopHealthyStatus>() {
                    @Override
                    public void onRequestComplete(int code, String message, BeanShopHealthyStatus data) {
                        if (PatchProxy.isSupport(new Object[]{new Integer(code), message, data}, this, changeQuickRedirect, false, 4447, new Class[]{Integer.TYPE, String.class, BeanShopHealthyStatus.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{new Integer(code), message, data}, this, changeQuickRedirect, false, 4447, new Class[]{Integer.TYPE, String.class, BeanShopHealthyStatus.class}, Void.TYPE);
                        } else {
                            // A missing response or missing field stores "" instead of keeping the
                            // old value, so a stale flag is cleared.
                            if (data != null && data.getIs_healthy_or_good() != null) {
                                settingsManager.putString("key_shophealthy", Utils.safe(data.getIs_healthy_or_good()));
                            } else {
                                settingsManager.putString("key_shophealthy", "");

                            }
                            // Chained here rather than started alongside, so the health value is
                            // stored before the detail refresh triggers initTitleView to read it.
                            loadCheckApp();
                        }
                    }

                    // A cancelled call stops the chain here, so no update check or detail refresh
                    // follows from it.
                    @Override
                    public void onCallCancel(Call call) {
                    }

                    @Override
                    public void onCallFailure(Call call, IOException e) {
                        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 4448, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 4448, new Class[]{Call.class, IOException.class}, Void.TYPE);
                        } else {
                            // A network failure still continues to the update check, leaving
                            // whatever health value was stored before.
                            loadCheckApp();
                        }
                    }
                });
    }

    /**
     * Asks the server for an upgrade for the current version, sending the current time as a string
     * with each request.
     */
    final void loadCheckApp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4484, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4484, new Class[0], Void.TYPE);
            return;
        }
        NetInterface.checkApp(version, String.valueOf(System.currentTimeMillis()),
                new RemoteCallback<CheckNewVersionContent>() {
                    @Override
                    public void onSuccess(CheckNewVersionContent t) {
                        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 4449, new Class[]{CheckNewVersionContent.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 4449, new Class[]{CheckNewVersionContent.class}, Void.TYPE);
                        } else {
                            // app becomes null unless the response has an app_upgrade with a
                            // non-empty url. For example, an upgrade with an empty url counts as
                            // "no upgrade".
                            app = t == null || t.app_upgrade == null || TextUtils.isEmpty(t.app_upgrade.url) ?
                                    null : t.app_upgrade;
                            // Run after app is set, so the settings rebuild triggered by the
                            // detail refresh shows the new update state.
                            loadShopDetail();
                        }
                    }

                    @Override
                    public void onFail(String msg, Throwable tr) {
                        if (PatchProxy.isSupport(new Object[]{msg, tr}, this, changeQuickRedirect, false, 4450, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{msg, tr}, this, changeQuickRedirect, false, 4450, new Class[]{String.class, Throwable.class}, Void.TYPE);
                        } else {
                            // A failed check still refreshes details; app keeps its previous value
                            // because it is not reset on this path.
                            loadShopDetail();
                        }
                    }
                });
    }

    /**
     * Last step of the chain. The managers report back through onMessageUpdate and either
     * onSupplierInfoUpdate or onShopInfoDetailUpdate.
     */
    final void loadShopDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4485, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4485, new Class[0], Void.TYPE);
            return;
        }
        // Message refresh runs for both login types; only the detail source depends on the login
        // type.
        mMessageManager.refreshShopMsg();
        if (LoginManager.getInstance().isSupplier()) {
            mSupplierManager.getSupplierInfoNet();
        } else {
            mShopDetailManager.getShopInfoDetailNet();
        }
    }

    /**
     * Called by the message manager after a refresh. Only the notice count depends on it, so only
     * that view is repainted.
     */
    @Override
    public void onMessageUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4486, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4486, new Class[0], Void.TYPE);
        } else {
            initNoticeView();
        }
    }

    /**
     * The shop detail feeds the header, the notice view and many setting rows, so all three are
     * rebuilt when it changes.
     */
    @Override
    public void onShopInfoDetailUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4487, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4487, new Class[0], Void.TYPE);
        } else {
            initTitleView();
            initNoticeView();
            initSettingView();
        }
    }

    /**
     * A failed detail refresh leaves the views showing the data they already have.
     */
    @Override
    public void onShopInfoFail(int errorNo) {
    }


    /**
     * Mirrors onShopInfoDetailUpdate for supplier logins, since the header and several rows read
     * SupplierInfo instead.
     */
    @Override
    public void onSupplierInfoUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4488, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4488, new Class[0], Void.TYPE);
        } else {
            initTitleView();
            initNoticeView();
            initSettingView();
        }
    }

    /**
     * As with shop detail, a failed supplier refresh leaves the views unchanged.
     */
    @Override
    public void onSupplierInfoFail(int errorNo) {
    }

    /**
     * Unregisters from all three singleton managers after the base teardown, so later refreshes no
     * longer call into this presenter.
     */
    @Override
    public void onDestory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4489, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4489, new Class[0], Void.TYPE);
            return;
        }
        super.onDestory();
        mMessageManager.removeListener(this);
        mShopDetailManager.removeListener(this);
        mSupplierManager.removeListener(this);

    }

    /**
     * Contract the hosting screen implements. The show methods receive display data, and the goto
     * methods perform the navigation or dialog that a tapped row asks for.
     */
    public interface UI {
        void hideLoading();

        void showLoading();

        void showMessage(String info);

        /**
         * shopHealthy is the stored health string, which is empty for supplier logins and before
         * any health load.
         */
        void showInfoView(String logo, String name, boolean isAPI, String shopHealthy);

        /**
         * unreadCount is the message manager's cached count at the time of the call.
         */
        void showNoticeView(boolean isSupplier, int unreadCount);

        void showSettingView(List<CustomItem> list);

        void showReplaceShopView(boolean isShow);

        void gotoSecurity(Context context, String moblie);

        void gotoCheckUpdate(Context context, CheckNewVersionApp app);

        void gotoLogout(Context context);

        void gotoApi(Context context);

        void goReplaceShop(Context context);

        /**
         * Overload called right after the list overload, passing whether the login is a supplier
         * account.
         */
        void showSettingView(boolean isSupplierAccount);

        void gotoShopSetting(Context context);

        void gotoRuelCenter();

        void gotoContractTips(Context context, String url);

        void gotoContract(String url);

        void gotoBlueTooth(Context context);

        void gotoTicket(Context context);

        void gotoOrderSetting(Context context);

        void gotoFeedback(String url);

        /**
         * Receives the number stored in the row's tag; the guarder, BD and service rows all use
         * it.
         */
        void gotoPhoneCall(Context context, String phoneNumber);

        void gotoDebugTools(Context context);

        void gotoDebugUi(Context context);

        void gotoToneSetting(Context context);

        void gotoCommonQuestions(Context context);

        void gotoAliveSetting(Context context);
    }
}
