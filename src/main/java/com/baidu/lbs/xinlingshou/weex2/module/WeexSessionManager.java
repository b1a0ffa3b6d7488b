/*
 * Exposes the signed-in session to Weex script as a module. currentUser gathers user, shop,
 * merchant, token and cookie fields into one JSON object and passes it to the success callback.
 * For a supplier account whose supplier info is not loaded yet, it first blocks the calling thread
 * for up to 10 seconds, waiting on a listener. The other methods log out, return the outer auth
 * cookie, set the LoginManager API flag, or open RoleSwitchActivity to change shop. Exceptions are
 * caught and printed, so a failure just leaves a callback unanswered.
 */
package com.baidu.lbs.xinlingshou.weex2.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.manager.supplier.SupplierInfoObservableManager;
import com.baidu.lbs.xinlingshou.model.ShopInfoMo;
import com.baidu.lbs.xinlingshou.model.SupplierInfo;
import com.baidu.lbs.xinlingshou.rn.pages.login.controller.PassManager;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.module.MUSModule;
import com.taobao.android.weex_framework.ui.MUSMethod;

public class WeexSessionManager extends MUSModule {

    public WeexSessionManager(String name, MUSDKInstance instance) {
        super(name, instance);
    }

    // 获取当前用户信息
    @MUSMethod(uiThread = false)
    public void currentUser(final MUSCallback success, final MUSCallback fail) {
        // Without a success callback there is nowhere to deliver the result, so no work is done.
        if (success == null) {
            return;
        }
        try {
            // A new object on each call keeps fields from an earlier reply out of this one.
            final JSONObject data = new JSONObject();
            // This may block for up to 10 s in getCurUserInfo; the method is marked uiThread =
            // false, so that wait stays off the UI thread.
            getCurUserInfo(data, success);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 退出登录
    @MUSMethod(uiThread = true)
    public void logout() {
        try {
            // The "logout" string is passed as the reason to the shared LoginManager re-login
            // flow.
            LoginManager.getInstance().reLogin("logout");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取outer cookie
    @MUSMethod(uiThread = false)
    public void getAuthCookie(final MUSCallback success, final MUSCallback fail) {
        if (success == null) {
            return;
        }
        try {
            String outCookie = RoleSwitchManager.getInstance().getOuterCookie();
            // A null cookie becomes an empty string, so the reply always carries an authCookie
            // key.
            if (outCookie == null) {
                outCookie = "";
            }
            JSONObject data = new JSONObject();
            data.put("authCookie", outCookie);
            success.invoke(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 修改api状态
    @MUSMethod(uiThread = false)
    public void updateApiStatus(final boolean status, final MUSCallback success, final MUSCallback fail) {
        try {
            // The flag is stored on the LoginManager singleton and applies to every later reader
            // of it.
            LoginManager.getInstance().setIsApi(status);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 切换门店
    @MUSMethod(uiThread = false)
    public void switchToShopWithArgs(JSONObject param, final MUSCallback success, final MUSCallback fail) {
        try {
            // With no arguments, the call completes at once and opens no screen.
            if (param == null) {
                success.invoke();
                return;
            }
            String prePageB = param.getString("prePageB");
            // The cast below needs this UI context to be an Activity; any other context throws,
            // the catch prints it, and success is never invoked.
            final Context context = getInstance().getUIContext();
            Intent intent = new Intent(context, RoleSwitchActivity.class);
            intent.putExtra("switch_shop_strategy", 1);
            intent.putExtra("show_shop_business_status", true);
            // A missing or empty prePageB falls back to the fixed default.
            intent.putExtra("prePageB", TextUtils.isEmpty(prePageB) ? "b463246" : prePageB);
            // If RoleSwitchActivity is already in the task, the activities above it are cleared
            // and the existing instance receives the intent instead of a new one being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ((Activity) context).startActivityForResult(intent, 62);
            // Success fires right after the launch, before the user has picked a shop; the pick is
            // returned to the host Activity under request code 62.
            success.invoke();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both lifecycle overrides only delegate to MUSModule.
     */
    @Override
    protected void onModuleDestroy(MUSModule module) {
        super.onModuleDestroy(module);
    }

    @Override
    protected void onModuleCreate(MUSModule module) {
        super.onModuleCreate(module);
    }

    /**
     * A null data object returns without ever calling success; every other path that does not
     * throw ends with a single success.invoke.
     */
    public static void getCurUserInfo(final JSONObject data, final MUSCallback success) {
        if (data == null) {
            return;
        }
        final LoginManager loginManager = LoginManager.getInstance();
        if (loginManager.isLogin()) {
            SupplierInfo supplierInfo = SupplierInfoObservableManager.getInstance().getSupplierInfo();
            // The wait happens only for a supplier account whose supplier info is still null;
            // non-suppliers, and suppliers whose info is already loaded, go straight to the full
            // reply.
            if (loginManager.isSupplier() && supplierInfo == null) {
                // Each call gets its own gate, which starts closed, so other calls cannot reset
                // it. This call's listener callback, or the check after registering, opens it.
                final ConditionVariable gate = new ConditionVariable();
                SupplierInfoObservableManager.getInstance().addListener(
                        new SupplierInfoObservableManager.SupplierInfoListener() {
                            @Override
                            public void onSupplierInfoUpdate() {
                                SupplierInfoObservableManager.getInstance().removeListener(this);
                                gate.open();
                            }

                            @Override
                            public void onSupplierInfoFail(int errorCode) {
                                SupplierInfoObservableManager.getInstance().removeListener(this);
                                gate.open();
                            }
                        });
                // Re-checking after registering covers info that arrived between the first check
                // and addListener, which would otherwise leave the gate closed for the full
                // timeout.
                if (SupplierInfoObservableManager.getInstance().getSupplierInfo() != null) {
                    gate.open();
                }
                // Returns as soon as the gate opens, or after 10000 ms at most, whichever comes
                // first.
                gate.block(10000);
                // Whether the wait ended by update, failure or timeout, the stored value decides
                // the reply; if it is still null, the reply holds only onSupplierInfoFail = "1",
                // with no isLogin key.
                if (SupplierInfoObservableManager.getInstance().getSupplierInfo() == null) { // supplier 接口错误
                    data.put("onSupplierInfoFail","1");
                    success.invoke(data);
                } else {
                    curUserInfoCallBack(data, success, loginManager);
                }
            } else {
                curUserInfoCallBack(data, success, loginManager);
            }
        } else {
            data.put("isLogin", "0");
            success.invoke(data);
        }
    }

    /**
     * Writes the logged-in snapshot into data and invokes success with it; the user, shop and
     * merchant fields come from LoginManager and ShopInfoNewManager, and the tokens and cookies
     * from PassManager and RoleSwitchManager.
     */
    public static void curUserInfoCallBack(final JSONObject data,final MUSCallback success,final LoginManager loginManager){
            data.put("isLogin", "1");
            data.put("shopName", loginManager.getShopName());
            data.put("eleId", loginManager.getEleId());
            data.put("supplierId", loginManager.getSupplierId());
            // sellerId is read from the supplier info for suppliers and from the shop info
            // otherwise, and the key is left out entirely when the value is missing.
            if(ShopInfoNewManager.getInstance().getShopAccountInfo() != null) {
                ShopInfoMo mo = ShopInfoNewManager.getInstance().getShopAccountInfo();
                if (LoginManager.getInstance().isSupplier()) {
                    if(mo.getSupplierInfo() != null && mo.getSupplierInfo().getSellerId() != null) {
                        data.put("sellerId", mo.getSupplierInfo().getSellerId());
                    }
                } else {
                    if(mo.getShopInfo() != null && mo.getShopInfo().getSellerId() != null) {
                        data.put("sellerId", mo.getShopInfo().getSellerId());
                    }
                }
            }
            data.put("name", loginManager.getUserName());
            data.put("isSupplier", loginManager.isSupplier());
            // This is the integer code from getSwitchShopCookie, not the cookie itself; the raw
            // cookie goes under switchShop below.
            data.put("userLoginState", getSwitchShopCookie());
            data.put("shopRole", ShopInfoNewManager.getInstance().getShopRole());
            // phone, storeId, merchantId and merchantName default to an empty string when absent,
            // unlike sellerId, so these keys are always present.
            if(ShopInfoNewManager.getInstance().getShopAccountInfo() != null && ShopInfoNewManager.getInstance().getShopAccountInfo().getUserPhone() != null) {
                data.put("phone", ShopInfoNewManager.getInstance().getShopAccountInfo().getUserPhone());
            } else {
                data.put("phone", "");
            }
            if(ShopInfoNewManager.getInstance().getShopAccountInfo() != null && ShopInfoNewManager.getInstance().getShopAccountInfo().getShopInfo() != null
                    && ShopInfoNewManager.getInstance().getShopAccountInfo().getShopInfo().getStoreId() != null) {
                data.put("storeId", ShopInfoNewManager.getInstance().getShopAccountInfo().getShopInfo().getStoreId());
            } else {
                data.put("storeId", "");
            }
            if(ShopInfoNewManager.getInstance().getShopAccountInfo() != null && ShopInfoNewManager.getInstance().getShopAccountInfo().getMerchantId() != null) {
                data.put("merchantId", ShopInfoNewManager.getInstance().getShopAccountInfo().getMerchantId());
            } else {
                data.put("merchantId", "");
            }
            if(ShopInfoNewManager.getInstance().getShopAccountInfo() != null && ShopInfoNewManager.getInstance().getShopAccountInfo().getMerchantName() != null) {
                data.put("merchantName", ShopInfoNewManager.getInstance().getShopAccountInfo().getMerchantName());
            } else {
                data.put("merchantName", "");
            }
            data.put("wmuss", PassManager.getInstance().getWMUss());
            data.put("wmstoken", PassManager.getInstance().getWMPtoken());
            data.put("switchShop", RoleSwitchManager.getInstance().getSwitchShopCookie());
            data.put("outerAuthLogin", RoleSwitchManager.getInstance().getOuterCookie());
            // Only the key names are logged, not their values.
            Log.e("WeexSessionManager", "getCurUserInfo: " + data.keySet());
            success.invoke(data);
    }

    // 用户登录状态
    // 2表示供应商，3表示已有切换门店cookie，其余为1
    private static int getSwitchShopCookie() {
        int userLoginState = 1;
        // The supplier check comes first, so a supplier gets 2 even if a switch-shop cookie
        // exists; a non-supplier with cookie "abc" gets 3, and one with an empty or null cookie
        // stays at 1.
        if (LoginManager.getInstance().isSupplier()) {
            userLoginState = 2;
        } else {
            String switchShopCookie = RoleSwitchManager.getInstance().getSwitchShopCookie();
            if (!TextUtils.isEmpty(switchShopCookie)) {
                userLoginState = 3;
            }
        }
        return userLoginState;
    }
}
