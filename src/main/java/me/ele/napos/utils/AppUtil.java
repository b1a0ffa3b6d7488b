/*
 * Static helpers around the Android platform: reading this package's version name, version code
 * and manifest meta-data, querying ActivityManager for the top task, process importance and
 * running services, checking installed packages, and launching external intents to dial a number
 * or plan a map route. The class cannot be instantiated. The four task, process and service
 * queries are static synchronized, so they serialize on the AppUtil class lock. Most failures are
 * caught and turned into fallback values or log output instead of being thrown.
 */
package me.ele.napos.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import java.lang.reflect.Type;
import java.util.List;

import me.ele.napos.utils.app.TrojanApplication;
import me.ele.napos.utils.debug.DebugLogger;

import p.r.o.x.y.PrivacyApi;

/**
 * 应用工具类
 * 
 */
public class AppUtil {

	/**
	 * Query prefixes for the two map route-planning URIs; openBaiDuMap and openGaoDeMap append
	 * their parameters directly after them.
	 */
	private static final String BAIDU_MAP_URI_PREFIX = "baidumap://map/direction?";
	private static final String AMAP_URI_PREFIX = "amapuri://route/plan/?";
	/**
	 * Prefix that Type.toString() puts before a plain class name; its six characters are what
	 * getClassName cuts off.
	 */
	private static final String CLASS_NAME_PREFIX = "class ";

	private AppUtil() {
	}

	/**
	 * 返回versionName
	 * 
	 * @return
	 */
	public static String getVersionName(Context context) {
		// Falls back to "0.0.0" only when the package manager cannot find this package; the
		// versionName from PackageInfo is otherwise returned as is.
		PackageManager packageManager = context.getPackageManager();

		// getPackageName()是当前应用的包名，0代表不附加额外的flag
		PackageInfo packInfo;
		String version = "0.0.0";
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(),
					0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Returns null when the lookup fails or the manifest declares no meta-data; GET_META_DATA is
	 * needed, or ApplicationInfo.metaData is not filled in.
	 */
	public static Bundle getMetaData(Context context) {
		PackageManager packageManager = context.getPackageManager();
		Bundle metaData = null;
		try {

			ApplicationInfo appInfo = packageManager
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			metaData = appInfo.metaData;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return metaData;

	}

	/**
	 * Catches any exception, not only NameNotFoundException, and then returns 1.
	 */
	public static int getVersionCode(Context context) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo;
		int versionCode = 1;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(),
					0);
			versionCode = packInfo.versionCode;
			return versionCode;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Device model and OS release joined by a space, e.g. model "M1" and release "12" give "M1
	 * 12".
	 */
	public static String getSystemInfo() {
		return Build.MODEL + " " + Build.VERSION.RELEASE;
	}

	/**
	 * Asks for at most one running task and loads the class named by its top activity with
	 * Class.forName; a class that cannot be loaded gives null.
	 */
	public static synchronized Class<? extends Activity> getCurrentTopActivityClass(
			Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> runningTaskInfos = PrivacyApi.getRunningTasks(am, 1);
		String cn = runningTaskInfos.get(0).topActivity.getClassName();

		try {
			Class<?> activity = Class.forName(cn);
			return (Class<? extends Activity>) activity;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 判断当前context对应的是否是top activity
	 * 
	 * @param context
	 * @return 是top为true，其他为false
	 */
	public static boolean isTopActivity(Context context) {
		// Exact class comparison: a subclass of the top activity, a non-activity context or a null
		// lookup result all give false.
		return context.getClass() == getCurrentTopActivityClass(context);
	}

	/**
	 * 判断app是否在后台运行
	 * 
	 * @param context
	 * @return 在后台或屏幕未解锁为true，前台或未找到该进程为false
	 */
	public synchronized static boolean isBackgroundRunning(Context context, String processName) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		KeyguardManager keyguardManager = (KeyguardManager) context
				.getSystemService(Context.KEYGUARD_SERVICE);

		// A blank name or missing ActivityManager counts as not background, so isForegroundRunning
		// reports true in these cases.
		if (activityManager == null || StringUtil.isBlank(processName)) {
			return false;
		}
		// get running app process
		List<RunningAppProcessInfo> processList = PrivacyApi.getRunningAppProcesses(activityManager);

		// locate the requested process
		if (processList == null || CollectionsUtils.isEmpty(processList)) {
			return false;
		}

		RunningAppProcessInfo myProcess = null;
		// Matches by exact process name; the first match wins.
		for (RunningAppProcessInfo process : processList) {
			if (process.processName.equals(processName)) {
				myProcess = process;
				break;
			}
		}
		if (myProcess == null) {
			return false;
		}

		// decide app background status
		boolean isBackground = myProcess.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND
				&& myProcess.importance != RunningAppProcessInfo.IMPORTANCE_VISIBLE;

		// if a keyguard is shown on top, app is also background
		isBackground |= keyguardManager.inKeyguardRestrictedInputMode();
		// Importance other than FOREGROUND or VISIBLE, or an active keyguard, gives true; e.g. a
		// visible process behind a locked screen is reported as background.
		return isBackground;
	}

	/**
	 * 监测后台是否存在某个服务
	 * 
	 * @param context
	 * @param className
	 * @return
	 */
	public synchronized static boolean isServiceBackGroundRunning(
			Context context, String className) {
		ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList;
		if (activityManager != null) {
			// Only the first 100 running services are scanned, and className must equal the
			// service component's class name exactly, so a null className never matches.
			serviceList = activityManager.getRunningServices(100);
			if (CollectionsUtils.size(serviceList) > 0) {
				for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
					if (serviceInfo != null && serviceInfo.service.getClassName() != null && serviceInfo.service.getClassName().equals(className)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * 判断程序是否是前台运行
	 * 
	 * @param context
	 * @return 前台运行为true，后台为false
	 */
	public synchronized static boolean isForegroundRunning(Context context, String processName) {
		// Plain negation, so an unfound process or blank name is reported as foreground;
		// re-entering the class lock through isBackgroundRunning works because Java monitors are
		// reentrant.
		return !isBackgroundRunning(context, processName);
	}

	public static boolean ifAppInstatlled(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();

		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed,
			// which becomes false.
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
			return packageInfo != null;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static String getClassName(Type type) {
		if (type == null) {
			return "";
		}
		// For a Class, toString gives e.g. "class java.lang.String", trimmed to
		// "java.lang.String"; other forms such as a parameterized
		// "java.util.List<java.lang.String>" pass unchanged.
		String className = type.toString();
		if (className.startsWith(CLASS_NAME_PREFIX)) {
			className = className.substring(6);
		}
		return className;

	}

	public static void callPhone(Context context, String phoneNum) {
		try {
			if(TextUtils.isEmpty(phoneNum)){
				return;
			}
			// Adds the scheme when missing, e.g. "123" becomes "tel:123"; ACTION_DIAL only opens
			// the dialer with the number filled in and does not place the call.
			if (!phoneNum.contains("tel:")) {
				phoneNum = "tel:" + phoneNum;
			}
			context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNum)));
		} catch (Exception e) {
			// Failures starting the dialer are logged, never thrown to the caller.
			DebugLogger.e(e.getMessage());
		}
	}


	public static boolean isActivityDestroy(Activity activity){
		boolean result = false;
		// Null or finishing counts as destroyed; from API 17, where isDestroyed exists, an
		// activity that passed that check is also tested with it, and because a true result is
		// kept, isDestroyed is never called on null.
		if (activity == null || activity.isFinishing()) result = true;
		if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (result) result = true;
			else result = activity.isDestroyed();
		}
		return result;
	}

	public static void setBackgroundAlpha( Activity activity,float alpha ) {
		if (!isActivityDestroy(activity)) {
			// The window's layout parameters must be handed back through setAttributes for the new
			// alpha (0 transparent to 1 opaque) to take effect.
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			lp.alpha = alpha;
			activity.getWindow().setAttributes( lp );
		}
	}


	/**
	 * 判断目标应用是否安装
	 * @param packageName
	 * @return
	 */
	public static  boolean hasPackageInfo(String packageName) {
		if(StringUtil.isBlank(packageName))  return false;
		// Scans the whole installed-package list from the application's PackageManager, so no
		// Context argument is needed.
		List<PackageInfo> packageInfos = PrivacyApi.getInstalledPackages(TrojanApplication.getApplication()
						.getPackageManager(), 0);
		for (int i = 0; i < packageInfos.size(); i++) {
			PackageInfo pn = packageInfos.get(i);
			if(null !=pn && packageName.equals(pn.packageName)){
				return true;
			}
		}
		return false;
	}

	public static void openBaiDuMap(String originLat, String originLng, String destinationLat,
									String destionationLng, String mode, Context context) {
		if (context != null) {
			// Each value passes through StringUtil.getSecurityContent before being concatenated.
			originLat = StringUtil.getSecurityContent(originLat);
			originLng = StringUtil.getSecurityContent(originLng);
			destinationLat = StringUtil.getSecurityContent(destinationLat);
			destionationLng = StringUtil.getSecurityContent(destionationLng);
			mode = StringUtil.getSecurityContent(mode);

			Intent throughWalkIntent = new Intent();
			try {
				// Builds e.g. origin=30.1,120.2&destination=30.3,120.4&mode=walking after the
				// prefix; values are inserted without URL encoding.
				throughWalkIntent.setData(Uri.parse(BAIDU_MAP_URI_PREFIX.concat("origin=").concat(originLat).concat(",")
						.concat(originLng).concat("&destination=").concat(destinationLat).concat(",")
						.concat(destionationLng).concat("&mode=").concat(mode)));

				context.startActivity(throughWalkIntent);
			} catch (Exception e) {
				// An exception, such as no installed app handling the URI, is only logged.
				DebugLogger.e("AppUtil openBaiDuMap error " + e);
			}
		}
	}

	public static void openGaoDeMap(String slat, String slon, String dlat, String dlon, int type, Context context) {
		if (context != null) {
			slat = StringUtil.getSecurityContent(slat);
			slon = StringUtil.getSecurityContent(slon);
			dlat = StringUtil.getSecurityContent(dlat);
			dlon = StringUtil.getSecurityContent(dlon);
			// The route type goes into the t parameter as its decimal string.
			String ty = String.valueOf(type);

			try {
				// With slat 30.1, slon 120.2, dlat 30.3, dlon 120.4 and type 2, the query ends
				// with "&dlon=120.4&dev=0&t=2".
				String url = AMAP_URI_PREFIX.concat("slat=").concat(slat).concat("&slon=").concat(slon)
						.concat("&&dlat=").concat(dlat).concat("&dlon=").concat(dlon).concat("&dev=0")
						.concat("&t=").concat(ty);
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				context.startActivity(intent);
			} catch (Exception e) {
				DebugLogger.e("AppUtil openGaodeMap error " + e);
			}
		}
	}
}
