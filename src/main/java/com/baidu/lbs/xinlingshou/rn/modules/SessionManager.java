/*
 * Exposes login session, shop switching and delivery whitelist state to React Native as the native
 * module "SessionManager". currentUser builds a map of account fields read from the LoginManager,
 * ShopInfoNewManager, PassManager and RoleSwitchManager singletons, and rejects the promise when
 * nobody is logged in. getAuthCookie returns only the outer cookie, and the two switch methods
 * open RoleSwitchActivity from the current activity. The module holds no fields of its own, so
 * every call reads the shared singletons again.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.ShopInfoMo;
import com.baidu.lbs.xinlingshou.rn.pages.login.controller.PassManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

public class SessionManager extends ReactContextBaseJavaModule {
    public SessionManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this exact string, so renaming it breaks every caller
        // on the React Native side.
        return "SessionManager";
    }

    @ReactMethod
    public void currentUser(Promise promise) {
        LoginManager loginManager = LoginManager.getInstance();
        // Every field below is filled only for a logged-in user; otherwise the promise is rejected
        // at the end of this method.
        if (loginManager.isLogin()) {
            WritableMap userInfo = Arguments.createMap();
            userInfo.putString("isLogin", "1");
            userInfo.putString("shopName", loginManager.getShopName());
            userInfo.putString("eleId", loginManager.getEleId());
            userInfo.putString("supplierId", loginManager.getSupplierId());
            // The "sellerId" key is set only when a value exists, and is otherwise left out of the
            // map. A supplier's seller id comes from the supplier info, and any other account's
            // comes from the shop info.
            if (ShopInfoNewManager.getInstance().getShopAccountInfo() != null) {
                ShopInfoMo shopAccountInfo = ShopInfoNewManager.getInstance().getShopAccountInfo();
                if (LoginManager.getInstance().isSupplier()) {
                    if (shopAccountInfo.getSupplierInfo() != null) {
                        if (shopAccountInfo.getSupplierInfo().getSellerId() != null) {
                            userInfo.putString("sellerId", shopAccountInfo.getSupplierInfo().getSellerId());
                        }
                    }
                } else {
                    if (shopAccountInfo.getShopInfo() != null) {
                        if (shopAccountInfo.getShopInfo().getSellerId() != null) {
                            userInfo.putString("sellerId", shopAccountInfo.getShopInfo().getSellerId());
                        }
                    }
                }
            }
            userInfo.putString("name", loginManager.getUserName());
            userInfo.putBoolean("isSupplier", loginManager.isSupplier());
            // The login state is the small integer code computed by getSwitchShopCookie (2, 3 or
            // 1).
            userInfo.putInt("userLoginState", getSwitchShopCookie());
            userInfo.putString("shopRole", ShopInfoNewManager.getInstance().getShopRole());
            // Unlike sellerId, phone, storeId, merchantId, merchantName and categoryId always
            // appear in the map, using "" when the account info or the field is null.
            if (ShopInfoNewManager.getInstance().getShopAccountInfo() != null && ShopInfoNewManager.getInstance().getShopAccountInfo().getUserPhone() != null) {
                userInfo.putString("phone", ShopInfoNewManager.getInstance().getShopAccountInfo().getUserPhone());
            } else {
                userInfo.putString("phone", "");
            }
            if (ShopInfoNewManager.getInstance().getShopAccountInfo() != null
                    && ShopInfoNewManager.getInstance().getShopAccountInfo().getShopInfo() != null
                    && ShopInfoNewManager.getInstance().getShopAccountInfo().getShopInfo().getStoreId() != null) {
                userInfo.putString("storeId", ShopInfoNewManager.getInstance().getShopAccountInfo().getShopInfo().getStoreId());
            } else {
                userInfo.putString("storeId", "");
            }
            if (ShopInfoNewManager.getInstance().getShopAccountInfo() != null && ShopInfoNewManager.getInstance().getShopAccountInfo().getMerchantId() != null) {
                userInfo.putString("merchantId", ShopInfoNewManager.getInstance().getShopAccountInfo().getMerchantId());
            } else {
                userInfo.putString("merchantId", "");
            }
            if (ShopInfoNewManager.getInstance().getShopAccountInfo() != null && ShopInfoNewManager.getInstance().getShopAccountInfo().getMerchantName() != null) {
                userInfo.putString("merchantName", ShopInfoNewManager.getInstance().getShopAccountInfo().getMerchantName());
            } else {
                userInfo.putString("merchantName", "");
            }
            if (ShopInfoNewManager.getInstance().getShopAccountInfo() != null && ShopInfoNewManager.getInstance().getShopAccountInfo().getCategoryId() != null) {
                userInfo.putString("categoryId", ShopInfoNewManager.getInstance().getShopAccountInfo().getCategoryId());
            } else {
                userInfo.putString("categoryId", "");
            }

            // The session token for the "recrm" scope is fetched by name, so a different scope
            // needs a different string here.
            userInfo.putString("wmuss", PassManager.getInstance().getWMUss());
            userInfo.putString("wmstoken", PassManager.getInstance().getSToken("recrm"));

            // 切换门店登录信息
            userInfo.putString("switchShop", RoleSwitchManager.getInstance().getSwitchShopCookie());

            // 跨域登录信息
            userInfo.putString("outerAuthLogin", RoleSwitchManager.getInstance().getOuterCookie());
            promise.resolve(userInfo);
        } else {
            // JavaScript receives error code "SESSION" and can tell a logged-out state apart from
            // other failures.
            promise.reject("SESSION", "user not logged in.");
        }
    }

    @ReactMethod
    public void logout() {
        // Logout is delegated to the login manager's re-login flow, passing "logout" as the
        // reason.
        LoginManager.getInstance().reLogin("logout");
    }

    @ReactMethod
    public void getAuthCookie(Promise promise) {
        String eleToken = RoleSwitchManager.getInstance().getOuterCookie();
        // A null cookie becomes "", so the resolved map always holds a string under "authCookie".
        if (eleToken == null) {
            eleToken = "";
        }
        WritableMap result = Arguments.createMap();
        result.putString("authCookie", eleToken);
        promise.resolve(result);
    }

    @ReactMethod
    public void switchToShop() {
        Intent intent = new Intent(getCurrentActivity(), RoleSwitchActivity.class);
        intent.putExtra("switch_shop_strategy", 1);
        intent.putExtra("show_shop_business_status", true);
        // With SINGLE_TOP and CLEAR_TOP, an existing RoleSwitchActivity instance is reused and the
        // activities above it are finished, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The result comes back to the current activity's onActivityResult with request code 62,
        // not to this module.
        getCurrentActivity().startActivityForResult(intent, 62);
    }

    @ReactMethod
    public void switchToShopWithArgs(ReadableMap params, Promise promise) {
        if (params != null) {
            // A missing or empty prePageB is replaced by a fixed default code before it is put on
            // the intent.
            String prePageB = params.getString("prePageB");
            Intent intent = new Intent(getCurrentActivity(), RoleSwitchActivity.class);
            intent.putExtra("switch_shop_strategy", 1);
            intent.putExtra("show_shop_business_status", true);
            // 切换门店组件的prePageB（进入切换门店组件前的页面B码）
            intent.putExtra("prePageB", TextUtils.isEmpty(prePageB) ? "b463246" : prePageB);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getCurrentActivity().startActivityForResult(intent, 62);
        }
        // The promise resolves with null right away, whether or not params were given and before
        // the switch finishes, so it reports only that the call returned.
        promise.resolve(null);
    }

    /**
     * Maps the login kind to a code. A supplier gives 2, even if a switch-shop cookie is set. A
     * non-supplier with a non-empty switch-shop cookie gives 3, and anyone else gives 1.
     */
    private int getSwitchShopCookie() {
        if (LoginManager.getInstance().isSupplier()) {
            return 2;
        } else if (!TextUtils.isEmpty(RoleSwitchManager.getInstance().getSwitchShopCookie())) {
            return 3;
        } else {
            return 1;
        }
    }

    @ReactMethod
    public void updateApiStatus(boolean isApp) {
        // The flag from JavaScript is stored on the shared LoginManager, where other native code
        // can read it.
        LoginManager.getInstance().setIsApi(isApp);
    }

    /**
     * 判断商家是否在秒送订单白名单中，在白名单则在RN侧展示秒送订单，否则不展示秒送订单
     * 1：白名单，0：非白名单
     */
    @ReactMethod
    public void isInWhiteListOfOrderDelivery(Promise promise) {
        // A new SharedPrefManager is built on the application context for each call, so the value
        // is read fresh every time.
        SharedPrefManager sharedPrefManager = new SharedPrefManager(AppUtils.getApplicationContext());
        //判断白名单变量，如果变量有值，且变量值为true，则展示秒送订单
        if (!TextUtils.isEmpty(sharedPrefManager.getString("DELIVERY_INWHITELIST")) && sharedPrefManager.getString("DELIVERY_INWHITELIST", "true").equals("true")) {
            promise.resolve("1");
        } else {
            promise.resolve("0");
        }
    }
}
