/*
 * Wraps one shared Baidu LocationClient behind a lazily created singleton so that screens can
 * register listeners, start, stop or trigger locating, and check fixes. The client is built by
 * init, or lazily by startLocate using the app context, and every other call works on that same
 * mLocClient. Listeners must be registered after the client exists, because registerLocation and
 * unRegisterLocation dereference mLocClient without a check. requestLocation shows hints about GPS
 * and Wi-Fi, then either asks a running client for a fresh fix or starts it. checkLocationValid
 * lets callers reject failed fixes and the sentinel coordinate.
 */
package com.baidu.lbs.newretail.common_manager;

import android.content.Context;
import android.location.LocationManager;
import android.widget.Toast;

import com.baidu.lbs.newretail.common_function.manager.ManagerNetState;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ManagerLocationDelegate {
    /**
     * 经纬度coordinate，单位：度
     * 定位失败时，会返回5e-324
     * 有效数值：4.94065645841247E-324
     */
    public static final double NA_LOCATION = 5e-324;

    private static final String COOR_TYPE = "bd09ll";
    private static final boolean IS_NEED_ADDRESS = true ;
    private static final int COOR_SPAN = 1000;
    /**
     * Robust patch hook: each method first asks PatchProxy whether a patch exists for its own
     * index, and if so returns the patched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LocationClient mLocClient;
    private static ManagerLocationDelegate mLocationDelegateHelper;

    public static ManagerLocationDelegate getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1995, new Class[0], ManagerLocationDelegate.class)) {
            return (ManagerLocationDelegate) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1995, new Class[0], ManagerLocationDelegate.class);
        }
        // Double-checked locking: the unsynchronized test skips the lock once the instance exists,
        // and the second test inside the lock keeps two racing threads from each creating one.
        if (mLocationDelegateHelper == null) {
            synchronized (ManagerLocationDelegate.class) {
                if (mLocationDelegateHelper == null) {
                    mLocationDelegateHelper = new ManagerLocationDelegate();
                }
            }
        }
        return mLocationDelegateHelper;
    }

    public void init(Context mContext) {
        if (PatchProxy.isSupport(new Object[]{mContext}, this, changeQuickRedirect, false, 1996, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mContext}, this, changeQuickRedirect, false, 1996, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Replaces any earlier client, so calling init again drops listeners registered on the old
        // one.
        this.mLocClient = new LocationClient(mContext);
        LocationClientOption mOption = new LocationClientOption();
        mOption.setCoorType(COOR_TYPE);
        // Periodic request interval passed to the SDK; together with the coordinate type, address
        // and POI options, it shapes every callback the listeners receive.
        mOption.setScanSpan(COOR_SPAN);
        mOption.setIsNeedAddress(IS_NEED_ADDRESS);
        mOption.setIsNeedLocationPoiList(true);
        // Cache disabled so each callback reflects a new fix rather than a stored one.
        mOption.disableCache(true);
        this.mLocClient.setLocOption(mOption);
    }

    /**
     * 注册定位监听
     */
    public void registerLocation(BDLocationListener mLocationListenner) {
        if (PatchProxy.isSupport(new Object[]{mLocationListenner}, this, changeQuickRedirect, false, 1997, new Class[]{BDLocationListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mLocationListenner}, this, changeQuickRedirect, false, 1997, new Class[]{BDLocationListener.class}, Void.TYPE);
            return;
        }
        // Throws NullPointerException if neither init nor startLocate has run yet.
        this.mLocClient.registerLocationListener(mLocationListenner);
    }

    public void unRegisterLocation(BDLocationListener mLocationListenner) {
        if (PatchProxy.isSupport(new Object[]{mLocationListenner}, this, changeQuickRedirect, false, 1998, new Class[]{BDLocationListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mLocationListenner}, this, changeQuickRedirect, false, 1998, new Class[]{BDLocationListener.class}, Void.TYPE);
            return;
        }
        this.mLocClient.unRegisterLocationListener(mLocationListenner);
    }

    public void startLocate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1999, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1999, new Class[0], Void.TYPE);
            return;
        }
        // Lazy initialisation lets callers start locating without calling init first.
        if (mLocClient == null) {
            init(DuApp.getAppContext());
        }
        this.mLocClient.start();
    }

    public void stopLocate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2000, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2000, new Class[0], Void.TYPE);
        } else if (this.mLocClient != null) {
            this.mLocClient.stop();
        }
    }

    /**
     * Caller must pass a non-null location, since its type is read before any check.
     */
    public boolean checkLocationValid(BDLocation local) {
        if (PatchProxy.isSupport(new Object[]{local}, this, changeQuickRedirect, false, 2001, new Class[]{BDLocation.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{local}, this, changeQuickRedirect, false, 2001, new Class[]{BDLocation.class}, Boolean.TYPE)).booleanValue();
        } else if (local.getLocType() == 63 || local.getLocType() == 62 || local.getLocType() == 0) {
            return false;
        } else {
            // Same sentinel value as NA_LOCATION; a fix of type 161 with latitude 5e-324 returns
            // false, while one with latitude 39.9 and longitude 116.4 returns true.
            if (local.getLatitude() == 5e-324d || local.getLongitude() == 5e-324d) {
                try {
                    Map<String, String> parameters = new HashMap();
                    parameters.put("sv", CommonParamsUtil.getSystemVersion());
                    parameters.put("device", CommonParamsUtil.getDeviceModel());
                    parameters.put("system_time", Utils.timeToDate(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
                    return false;
                } catch (Exception e) {
                    // Every branch of this block, including the one that catches an exception,
                    // reports the fix as invalid.
                    return false;
                }
            }
            return true;
        }
    }

    public boolean requestLocation(Context mContext) {
        if (PatchProxy.isSupport(new Object[]{mContext}, this, changeQuickRedirect, false, 2002, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{mContext}, this, changeQuickRedirect, false, 2002, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        // Runs outside the try, so a null context throws to the caller instead of returning false.
        LocationManager locManager = (LocationManager) mContext.getSystemService("location");
        try {
            // With GPS and Wi-Fi both off, the user is asked to enable both; GPS on with Wi-Fi off
            // asks only for Wi-Fi; GPS off with Wi-Fi on asks only for GPS; both on shows nothing.
            if (!locManager.isProviderEnabled("gps") && !ManagerNetState.getInstance().isWifiConnect()) {
                Toast.makeText(mContext, "打开WIFI和GPS提升定位准确度", Toast.LENGTH_SHORT).show();
            } else if (locManager.isProviderEnabled("gps")) {
                if (!ManagerNetState.getInstance().isWifiConnect()) {
                    Toast.makeText(mContext, "打开WIFI提升定位准确度", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, "打开GPS提升定位准确度", Toast.LENGTH_SHORT).show();
            }
            // A running client only needs a one-off request, while a stopped or uninitialised one
            // is started through the singleton, which also creates the client if needed.
            if (isStarted()) {
                this.mLocClient.requestLocation();
            } else {
                getInstance().startLocate();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isStarted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2003, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2003, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // An uninitialised delegate counts as not started, which lets requestLocation take the
        // startLocate path.
        if (this.mLocClient != null) {
            return this.mLocClient.isStarted();
        }
        return false;
    }
}
