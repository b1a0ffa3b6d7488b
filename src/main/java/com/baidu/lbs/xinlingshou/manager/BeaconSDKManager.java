/*
 * Connects a virtual beacon SDK to the app's login, printer and shop status events. After init
 * registers the listeners, a successful login builds a snapshot of the shop, supplier, printer,
 * order-time and cookie data and starts the SDK with it. Logout stops the SDK, and each Bluetooth
 * printer callback rebuilds the snapshot and pushes it as updated client info. Shop status changes
 * come in through update and become a business on/off flag. login, logout and refreshClientInfo
 * each check a remote config switch first, and init must run before login because both login and
 * buildClientInfo use the fields init sets.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinter;
import com.baidu.lbs.xinlingshou.business.common.sale.status.ShopStatusObservableManager;
import com.baidu.lbs.xinlingshou.business.common.sale.status.ShopStatusObserver;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.model.OnlineStatusInfo;
import com.baidu.lbs.xinlingshou.model.ShopStatusMo;
import com.baidu.lbs.xinlingshou.rn.pages.login.controller.PassManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.taobao.orange.OrangeConfig;
import com.taobao.tlog.adapter.AdapterForTLog;

import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;

import me.ele.virtualbeacon.ClientInfo;
import me.ele.virtualbeacon.ClientInfoGenerator;
import me.ele.virtualbeacon.VirtualBeacon;
import me.ele.virtualbeacon.model.VBProductBrandEnum;

public class BeaconSDKManager implements ShopStatusObserver {
    private static final String TAG = "BeaconSDKManager";
    private Application application;
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private volatile static BeaconSDKManager instance;
    /**
     * Set only by init; buildClientInfo dereferences it, so calling the public login with the
     * switch on before init throws a NullPointerException.
     */
    private LoginManager loginManager;

    private BeaconSDKManager() {
    }

    public static BeaconSDKManager getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (BeaconSDKManager.class) {
                if (instance == null) {
                    instance = new BeaconSDKManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Application application) {
        // Kept for VirtualBeacon.init in login, which passes it to the SDK.
        this.application = application;
        loginManager = LoginManager.getInstance();

        loginManager.addListener(new LoginManager.LoginListener() {
            @Override
            public void onLoginSuccess(int type, String desc) {
                // login starts the SDK before setBusiness sends the current business state.
                login();
                setBusiness();
            }

            @Override
            public void onLoginFailed(int type, String desc) {
            }
        });

        //退出登录
        loginManager.addLogoutListener(new LoginManager.LogoutListener() {
            @Override
            public void onLogout() {
                logout();
            }
        });

        //连接蓝牙打印机
        BlueToothManager.getInstance().addListener(new BlueToothManager.DeviceConnectedListener() {
            @Override
            public void onConnectedCallback(int step, String message, String errorCode) {
                BeaconClientInfo clientInfo = buildClientInfo();
                refreshClientInfo(clientInfo);
            }
        });
        logMessage(TAG, "VirtualBeacon.init");


        //注册状态变化监听
        ShopStatusObservableManager.getInstance().registerObserver(this);
    }

    /**
     * 登录
     */
    public void login() {
        if (!isBeaconEnabled()) {
            return;
        }
        final BeaconClientInfo clientInfo = buildClientInfo();
        // The generator captures the snapshot built just above, so whenever the SDK asks for
        // client info it gets the values from login time, not fresh ones.
        VirtualBeacon.init(application, new ClientInfoGenerator() {
            @Override
            public ClientInfo generateClientInfo() {

                return new ClientInfo.Builder()
                        .shopId(Long.parseLong(clientInfo.getShopId()))
                        .clientType(VBProductBrandEnum.NEWRETAILSELLER.getName())
                        .bluetoothPrinterConnected(clientInfo.isPrinterConnected())
                        .lastConfirmOrderTime(clientInfo.getLastOrderDate())
                        .lastPrintOrderTime(clientInfo.getLastPrintDate())
                        .extCookieProperty(clientInfo.getCookieProperties())
                        .isSupplier(clientInfo.isSupplier())
                        .supplierId(clientInfo.getSupplierId())
                        .globalCustomProperty(null)
                        .build();
            }
        });
        VirtualBeacon.start();
        // Removing before registering means that a second login does not depend on the manager
        // ignoring a duplicate registration.
        ShopStatusObservableManager.getInstance().removeObserver(this);
        ShopStatusObservableManager.getInstance().registerObserver(this);
        logMessage(TAG, "VirtualBeacon.start, shopId: " + clientInfo.getShopId() + " , supplier info:( " + clientInfo.isSupplier() + " , " + clientInfo.getSupplierId() + " ) , printer connected: " + clientInfo.isPrinterConnected());
    }

    /**
     * 登出，停止beacon上传
     */
    public void logout() {
        if (!isBeaconEnabled()) {
            return;
        }
        // Together with the removal below, this stops status changes from reaching setBusiness
        // until the next login registers the observer again.
        VirtualBeacon.stop();
        ShopStatusObservableManager.getInstance().removeObserver(this);
        logMessage(TAG, "VirtualBeacon.stop");
    }

    /**
     * 蓝牙连接状态变更刷新数据
     *
     * @param clientInfo
     */
    private void refreshClientInfo(final BeaconClientInfo clientInfo) {
        if (!isBeaconEnabled()) {
            return;
        }
        // This builds the same fields as login, so a field added to one builder must also be added
        // to the other.
        VirtualBeacon.updateClientInfo(new ClientInfoGenerator() {
            @Override
            public ClientInfo generateClientInfo() {

                return new ClientInfo.Builder()
                        .shopId(Long.parseLong(clientInfo.getShopId()))
                        .clientType(VBProductBrandEnum.NEWRETAILSELLER.getName())
                        .bluetoothPrinterConnected(clientInfo.isPrinterConnected())
                        .lastConfirmOrderTime(clientInfo.getLastOrderDate())
                        .lastPrintOrderTime(clientInfo.getLastPrintDate())
                        .extCookieProperty(clientInfo.getCookieProperties())
                        .isSupplier(clientInfo.isSupplier())
                        .supplierId(clientInfo.getSupplierId())
                        .globalCustomProperty(null)
                        .build();
            }
        });
        logMessage(TAG, "VirtualBeacon.updateClientInfo, shopId: " + clientInfo.getShopId() + " , supplier info:( " + clientInfo.isSupplier() + " , " + clientInfo.getSupplierId() + " ) , printer connected: " + clientInfo.isPrinterConnected() + " , printer time: " + clientInfo.getLastPrintDate());
    }

    /**
     * 检查开关
     */
    private boolean isBeaconEnabled() {
        // The default "1" leaves the beacon on when the key is missing, and any value other than
        // exactly "1" turns it off; each check also logs the value it read.
        String value = OrangeConfig.getInstance().getConfig("config_other", "beacon_enable", "1");
        logMessage(TAG, "checkSwitch, orange value: " + value);
        return "1".equals(value);
    }

    /**
     * An inner, non-static class whose private constructor means only this manager creates it,
     * through buildClientInfo.
     */
    public class BeaconClientInfo {
        private String shopId;
        private HashMap<String, String> cookieProperties;
        private boolean supplier;
        private String supplierId;
        private boolean printerConnected;
        private java.util.Date lastPrintDate;
        private java.util.Date lastOrderDate;

        private BeaconClientInfo() {
        }

        public String getShopId() {
            // "-1" takes the place of a null or empty id, so callers never get an empty string.
            if (TextUtils.isEmpty(shopId)) {
                return "-1";
            }
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public HashMap<String, String> getCookieProperties() {
            return cookieProperties;
        }

        public void setCookieProperties(HashMap<String, String> cookieProperties) {
            this.cookieProperties = cookieProperties;
        }

        public boolean isSupplier() {
            return supplier;
        }

        public void setSupplier(boolean supplier) {
            this.supplier = supplier;
        }

        public String getSupplierId() {
            // Same "-1" substitution as the shop id, for a null or empty supplier id.
            if (TextUtils.isEmpty(supplierId)) {
                return "-1";
            }
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public boolean isPrinterConnected() {
            return printerConnected;
        }

        public void setPrinterConnected(boolean printerConnected) {
            this.printerConnected = printerConnected;
        }

        public Date getLastPrintDate() {
            return lastPrintDate;
        }

        public void setLastPrintDate(Date lastPrintDate) {
            this.lastPrintDate = lastPrintDate;
        }

        public Date getLastOrderDate() {
            return lastOrderDate;
        }

        public void setLastOrderDate(Date lastOrderDate) {
            this.lastOrderDate = lastOrderDate;
        }
    }


    /**
     * Reads the cached shop status, not a passed-in value, and does nothing when the status or its
     * state is null; unlike login, it is not guarded by the config switch.
     */
    public void setBusiness() {
        Log.e("设置营业状态", "setBusiness");
        if (ShopStatusObservableManager.getInstance().getShopStatus() != null) {
            String mCBusinessState = ShopStatusObservableManager.getInstance().getShopStatus().getCBusinessState();
            if (mCBusinessState != null) {
                Log.e("设置营业状态", mCBusinessState + "");
                // States "0", "4" and "7" map to true, and any other non-null state maps to false;
                // for example "4" sends true, while "1" or an empty string sends false.
                if ("0".equals(mCBusinessState) || "4".equals(mCBusinessState) || "7".equals(mCBusinessState)) {
                    VirtualBeacon.setBusiness(true);
                } else {
                    VirtualBeacon.setBusiness(false);
                }
            }
        }
    }

    /**
     * Each message goes both to logcat and to TLog.
     */
    private void logMessage(String tag, String message) {
        Log.i(tag, message);
        AdapterForTLog.logi(tag, message);
    }

    private BeaconClientInfo buildClientInfo() {
        BeaconClientInfo clientInfo = new BeaconClientInfo();
        String wmUss = PassManager.getInstance().getWMUss();
        String wmstoken = PassManager.getInstance().getSToken("recrm");
        String switchShopCookie = RoleSwitchManager.getInstance().getSwitchShopCookie();
        // The one-argument URLEncoder.encode uses the platform default charset; only this cookie
        // is encoded, and the other three are stored as read.
        String outerAuthCookie = URLEncoder.encode(RoleSwitchManager.getInstance().getOuterCookie());
        HashMap<String, String> cookieProperties = new HashMap<String, String>();
        cookieProperties.put("WMUSS", wmUss);
        cookieProperties.put("WMSTOKEN", wmstoken);
        cookieProperties.put("SWITCH_SHOP", switchShopCookie);
        cookieProperties.put("OUTER_AUTH_LOGIN", outerAuthCookie);
        clientInfo.setCookieProperties(cookieProperties);
        clientInfo.setShopId(loginManager.getEleId());
        clientInfo.setSupplier(loginManager.isSupplier());
        clientInfo.setSupplierId(loginManager.getSupplierId());
        clientInfo.setPrinterConnected(UtilsPrinter.isBlueToothConnected());
        // Stored millisecond timestamps become Dates, which the SDK receives as the last
        // confirm-order and print-order times.
        clientInfo.setLastOrderDate(new Date(SharedPrefManager.getInstance().getLong("last_accept_order_time")));
        clientInfo.setLastPrintDate(new Date(SharedPrefManager.getInstance().getLong("last_print_order_time")));
        return clientInfo;
    }

    @Override
    public void update(ShopStatusMo mo, OnlineStatusInfo info) {
        // The info argument is ignored, and only a non-empty state triggers setBusiness, which
        // then re-reads the status from the manager instead of from mo.
        if (mo != null && !TextUtils.isEmpty(mo.getCBusinessState())) {
            setBusiness();
        }
    }
}
