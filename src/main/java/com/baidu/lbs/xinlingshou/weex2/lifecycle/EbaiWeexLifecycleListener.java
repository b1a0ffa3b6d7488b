/*
 * Adds the app-specific pieces on top of the monitoring listener: the init data JSON built by
 * buildInitData and an ELoadingView as the splash view. buildInitData reads package info, device
 * properties, security tokens, shop and login managers, and stored settings. It places them in
 * three nested objects: deviceInfo, coordinates and userInfo.
 */
package com.baidu.lbs.xinlingshou.weex2.lifecycle;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Pair;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.manager.PaganiniManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.widget.ELoadingView;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.util.AppUtils;
import com.ut.device.UTDevice;

import me.ele.paganini.Paganini;

public class EbaiWeexLifecycleListener extends BaseBizWeexLifecycleListener {

    @Override
    public JSONObject buildInitData() {
        JSONObject result = new JSONObject();

        // These defaults remain when the package lookup fails; versionCode is sent as a string
        // under buildNumber.
        String versionName = "unknown";
        String versionCode = "unknown";

        try {
            PackageInfo packageInfo = AppUtils.getApplicationContext().getPackageManager().getPackageInfo(AppUtils.getApplicationContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = Integer.toString(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Any exception here is printed and swallowed. The three objects are put into result only
        // at the end, so a failure leaves result empty rather than partly filled.
        try {
            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("utdid", UTDevice.getUtdid(AppUtils.getApplicationContext()));
            deviceInfo.put("model", Build.MODEL);
            deviceInfo.put("wua", PaganiniManager.getInstance().getWua());
            deviceInfo.put("brand", Build.BRAND);
            deviceInfo.put("isAppstore", true);
            deviceInfo.put("umid", SettingsManager.getInstance().getString("umid"));
            deviceInfo.put("GitCommitSHA", "cf66788");
            deviceInfo.put("systemName", "Android");
            deviceInfo.put("systemVersion", Util.getSystemVersion());
            deviceInfo.put("umidToken", Paganini.getInstance(AppUtils.getApplicationContext()).getUmidToken());
            deviceInfo.put("buildNumber", versionCode);
            deviceInfo.put("bluetoothState", SettingsManager.getInstance().getBoolean("printer_ble"));
            deviceInfo.put("appVersion", versionName);
            deviceInfo.put("environment", getEnvironmentName());
            deviceInfo.put("miniWua", PaganiniManager.getInstance().getMiniWua());
            // isAppstore, GitCommitSHA, systemName and runEnvironment are fixed literals, not
            // values read at run time.
            deviceInfo.put("runEnvironment", "release");


            JSONObject coordinates = new JSONObject();
            // Shop coordinates come from shared preferences as strings, and are empty when not
            // stored.
            coordinates.put("longitude", SharedPrefManager.getInstance().getString("shop_longitude", ""));
            coordinates.put("latitude", SharedPrefManager.getInstance().getString("shop_latitude", ""));


            JSONObject userInfo = new JSONObject();
            userInfo.put("shopId", SettingsManager.getInstance().getString("SP_SHOP_ID"));
            userInfo.put("outerAuthLogin", ShopInfoNewManager.getInstance().getOuterAuthLogin());
            userInfo.put("userName", SettingsManager.getInstance().getString("SP_LOGIN_USERNAME"));
            userInfo.put("merchantId", SettingsManager.getInstance().getString("SP_MERCHANT_ID"));
            userInfo.put("role", SettingsManager.getInstance().getString("SP_ROLE"));
            userInfo.put("shopName", LoginManager.getInstance().getShopName());
            userInfo.put("isSupplier", SettingsManager.getInstance().getString("SP_IS_SUPPLIER"));
            userInfo.put("eleSoaToken", ShopInfoNewManager.getInstance().getToken());
            userInfo.put("eleId", SettingsManager.getInstance().getString("SP_ELE_ID"));
            userInfo.put("supplierId", SettingsManager.getInstance().getString("SP_SUPPLIER_ID"));
            userInfo.put("userId", SettingsManager.getInstance().getString("SP_USER_ID"));
            result.put("deviceInfo", deviceInfo);
            result.put("coordinates", coordinates);
            result.put("userInfo", userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public Pair<View, Boolean> getSplashView(Context context) {
        ELoadingView eLoadingView = new ELoadingView(context);
        // A new loading view is created on each call and paired with false.
        return new Pair<View, Boolean>(eLoadingView, false);
    }


    private String getEnvironmentName() {
        //获取环境配置要上传的环境
        int environment = SettingsManager.getInstance().getInt("myEnvironmentType", 2);
        String environmentName;
        if (environment == 1) {
            environmentName = "daily";
        } else if (environment == 3) {
            environmentName = "ppe";
        } else {
            environmentName = "produce";
        }

        return environmentName;
    }
}
