/*
 * Integer codes passed to GpsSensorCallback.onGpsSensorCallbackError; GpsLocationListener raises
 * 10001, 10002 and 10004 by their literal values.
 */
package me.ele.virtualbeacon.internal.location;

public final class LocationErrorCode {

	/**
	 * 未申请定位权限
	 */
	public static final int NO_PERMISSION = 10001;

	/**
	 * 定位监听未停止
	 */
	public static final int GPS_STOP_LISTENER_ERROR = 10002;

	/**
	 * 无位置服务
	 */
	public static final int NO_LOCATION_SERVICE = 10003;

	/**
	 * GPS未开启
	 */
	public static final int GPS_CLOSED = 10004;

}
