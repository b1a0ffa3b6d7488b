/*
 * Launch screen that decides where the app goes. onCreate shows the version name and starts a
 * single high-accuracy location request. The location callback saves latitude and longitude when
 * the request succeeded, then calls initData in every case; initData registers the login listener
 * and schedules checkLogin 300 ms later. checkLogin opens the guide page when the version code is
 * newer than the stored one; otherwise LoginManager's result leads to home, to the online-shop
 * screen for error 1111, or to manual login. Each route finishes this activity, and onDestroy
 * unregisters the listener, cancels any pending check and shuts down location.
 */
package com.baidu.lbs.xinlingshou.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.manager.SettingsManager;
import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.xinlingshou.HomeActivity;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.baidu.lbs.xinlingshou.onlineshop.OnlineShopActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自动登录界面
 */
public class AutoLoginActivity extends BaseActivity {
    /**
     * When PatchProxy.isSupport reports a handler through this field, each method, including those
     * in the anonymous classes, forwards the call to it and skips its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in initData, not onCreate. checkLogin runs only from the runnable that initData
     * posts, so it always sees this set.
     */
    private LoginManager mLoginManager;
    private SettingsManager mSettingsManager;
    /**
     * Static, so one Handler, bound to the Looper of the thread that initializes the class, is
     * shared by all instances. Each instance removes only its own runnable from it.
     */
    private static Handler mHandler = new Handler();

    /**
     * Posted by initData with a 300 ms delay. Because the runnable is per instance,
     * removeCallbacks cancels only this screen's pending check.
     */
    private Runnable mCheckLoginRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7703, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7703, new Class[0], Void.TYPE);
                return;
            }
            checkLogin();
        }
    };

    /**
     * Receives the result of mLoginManager.checkLogin(). It is added in initData and removed in
     * onDestroy.
     */
    private LoginManager.LoginListener mLoginListener = new LoginManager.LoginListener() {

        @Override
        public void onLoginSuccess(int errorNo, String msg) {
            if (PatchProxy.isSupport(new Object[]{errorNo, msg}, this, changeQuickRedirect, false, 7704, new Class[]{int.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{errorNo, msg}, this, changeQuickRedirect, false, 7704, new Class[]{int.class, String.class}, Void.TYPE);
                return;
            }
            // Success ignores errorNo and msg and always goes to home.
            startHomeActivity();

        }

        @Override
        public void onLoginFailed(int errorNo, String errorMsg) {
            if (PatchProxy.isSupport(new Object[]{errorNo, errorMsg}, this, changeQuickRedirect, false, 7705, new Class[]{int.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{errorNo, errorMsg}, this, changeQuickRedirect, false, 7705, new Class[]{int.class, String.class}, Void.TYPE);
                return;
            }

            // Error number 1111 opens the online-shop screen, and every other failure opens manual
            // login.
            if (errorNo == 1111) {
                startOnlineShopActivity();
            } else {
                startManualLoginActivity();
            }
        }
    };

    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;
    /**
     * With once-location set in initLocation, this callback is what starts the login check.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (PatchProxy.isSupport(new Object[]{loc}, this, changeQuickRedirect, false, 7706, new Class[]{AMapLocation.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{loc}, this, changeQuickRedirect, false, 7706, new Class[]{AMapLocation.class}, Void.TYPE);
                return;
            }
            if (loc != null) {
                // Error code 0 means the location succeeded. Each coordinate is saved as its
                // String.valueOf text, so 39.9 is stored as "39.9". On failure the error is only
                // logged and any earlier saved values stay.
                if (loc.getErrorCode() == 0) {
                    SharedPrefManager.saveString("shop_latitude", String.valueOf(loc.getLatitude()));
                    SharedPrefManager.saveString("shop_longitude", String.valueOf(loc.getLongitude()));
                } else {
                    Log.e("AmapError", "location Error, ErrCode:" + loc.getErrorCode() + ", errInfo:" + loc.getErrorInfo());
                }
            }
            // Runs for null, failed and successful results alike, so a location failure still
            // moves on to the login check.
            initData();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7707, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7707, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up a view in it.
        setContentView(R.layout.activity_auto_login);
        initView();
        initLocation();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7708, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7708, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7709, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7709, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // 定位回调之前退出时登录管理器尚未初始化
        if (mLoginManager != null) {
            mLoginManager.removeListener(mLoginListener);
        }
        // Cancels a check that is still inside its 300 ms delay, so it does not run after the
        // screen is destroyed.
        mHandler.removeCallbacks(mCheckLoginRunnable);
        // The client is created in initLocation. Here it is stopped and then released.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7710, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7710, new Class[0], Void.TYPE);
            return;
        }
        DeviceInfo deviceInfo = DeviceInfo.getInstance(this);
        // Puts the app's version name into the xls_app_version format string and shows it in the
        // version label.
        String versionName = String.format(getString(R.string.xls_app_version), deviceInfo.getAppVersionName());
        TextView textView = (TextView) findViewById(R.id.xls_auto_login_app_version_name);
        textView.setText(versionName);
    }

    final void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7711, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7711, new Class[0], Void.TYPE);
            return;
        }
        mLoginManager = LoginManager.getInstance();
        mLoginManager.addListener(mLoginListener);
        mSettingsManager = new SettingsManager(this);
        // Removing before posting leaves only one pending check if initData runs again, and the
        // 300 ms delay starts over.
        mHandler.removeCallbacks(mCheckLoginRunnable);
        mHandler.postDelayed(mCheckLoginRunnable, 300);
    }

    final void checkLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7712, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7712, new Class[0], Void.TYPE);
            return;
        }
        int currentVersionCode = DeviceInfo.getInstance(this).getAppVersionCode();
        // Example: stored 5 and current 6 records 6 and shows the guide; stored 6 and current 6
        // checks login instead.
        if (currentVersionCode > mSettingsManager.getInt("lastAppVer")) {
            // 版本号比上次记录的新时展示引导页面
            mSettingsManager.putInt("lastAppVer", currentVersionCode);
            // Login is not checked on this path, and the guide screen takes over.
            startGuidePageActivity();
        } else {
            // The outcome arrives asynchronously through mLoginListener rather than as a return
            // value.
            mLoginManager.checkLogin();
        }
    }

    /**
     * 启动首页界面
     */
    final void startHomeActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7713, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7713, new Class[0], Void.TYPE);
            return;
        }

        Intent goIntent = new Intent();
        goIntent.setClass(this, HomeActivity.class);

        // Only a VIEW intent with non-empty data passes its URI on to home, under the
        // browser-scheme action and extra. Any other launch opens home with a plain intent.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            String scheme = getIntent().getDataString();
            if (!TextUtils.isEmpty(scheme)) {
                goIntent.setAction(Constant.ACTION_SCHEME_FROM_BROWSER);
                goIntent.putExtra(Constant.KEY_SCHEME_FROM_BROWSER, scheme);
            }
        }

        startActivity(goIntent);
        // Finishing removes this screen from the back stack, so Back from home does not return to
        // it.
        finish();
    }

    /**
     * 开启手动登录
     */
    final void startManualLoginActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7714, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7714, new Class[0], Void.TYPE);
            return;
        }
        Intent goIntent = new Intent();
        goIntent.setClass(this, ManualLoginActivity.class);
        startActivity(goIntent);
        finish();
    }

    /**
     * 开始新手引导页面
     */
    private void startGuidePageActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7715, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7715, new Class[0], Void.TYPE);
            return;
        }
        Intent goIntent = new Intent();
        goIntent.setClass(this, GuidePageActivity.class);
        startActivity(goIntent);
        finish();
    }

    final void startOnlineShopActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7716, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7716, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(this, OnlineShopActivity.class);
        // Adds FLAG_ACTIVITY_NEW_TASK before starting the screen, then finishes this one like the
        // other routes.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void initLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7717, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7717, new Class[0], Void.TYPE);
            return;
        }
        // The client is built on the application context and stored in a field, so onDestroy can
        // stop and destroy it.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With a single location request, the listener receives one result, and that result then
        // calls initData.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();

    }
}
