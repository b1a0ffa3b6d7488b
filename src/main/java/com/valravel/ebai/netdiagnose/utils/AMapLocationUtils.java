/*
 * Gets one high-accuracy position fix through the AMap location SDK and passes it to a
 * LocationListener as a LocationMo. start() builds a new client and option set, attaches a
 * MyLocationListener that wraps the caller's listener, and starts locating. When a fix arrives
 * with error code 0, the inner listener fills the model, notifies the caller, and then calls the
 * outer stop() to stop and destroy the client. On any other error code it only logs, so the caller
 * is never notified and must call stop() itself.
 */
package com.valravel.ebai.netdiagnose.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valravel.ebai.netdiagnose.definition.LocationListener;
import com.valravel.ebai.netdiagnose.model.LocationMo;

public class AMapLocationUtils {

    private Context context;

    public AMapLocationUtils(Context context) {
        this.context = context;
    }

    //声明mLocationClient对象
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;

    //声明AMapLocationListener对象
    private AMapLocationListener mLocationListener = null;

    /**
     * 开启定位
     */
    public void start(LocationListener listener) {
        // Each call replaces the client, option and listener fields, so call stop() before calling
        // start() again; otherwise the earlier client can no longer be reached by stop().
        mLocationListener = new MyLocationListener(listener);
        mLocationClient = new AMapLocationClient(context);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        // The HTTP timeout is in milliseconds, so 10 * 1000 gives ten seconds.
        mLocationOption.setHttpTimeOut(10 * 1000);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stop() {
        // This guard covers stop() being called before any start(), when no client exists yet.
        if (mLocationClient != null) {
            //停止定位
            mLocationClient.stopLocation();
            //销毁定位客户端
            mLocationClient.onDestroy();
        }
        mLocationOption = null;
        mLocationListener = null;
    }

    /**
     * The class is non-static so that it can call the enclosing instance's stop() once a fix has
     * been delivered.
     */
    public class MyLocationListener implements AMapLocationListener {
        private LocationListener listener;

        public MyLocationListener(LocationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (null != amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    LocationMo locationMo = new LocationMo();
                    locationMo.setAddress(amapLocation.getAddress());
                    locationMo.setLocLat(amapLocation.getLatitude());
                    locationMo.setLocLng(amapLocation.getLongitude());
                    // Result 1 marks success in the model; the message is fixed text and does not
                    // depend on the fix.
                    locationMo.setResult(1);
                    locationMo.setDiagnoseMsg("获取定位信息成功");
                    if (listener != null) {
                        listener.onLocation(locationMo);
                    }
                    // The client is stopped right after the first good fix, and the wrapped
                    // listener is cleared, so any later callback on this object cannot reach the
                    // caller a second time.
                    stop();
                    listener = null;
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    }
}
