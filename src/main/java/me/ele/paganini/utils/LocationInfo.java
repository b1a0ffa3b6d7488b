/*
 * Exposes a group of static native methods that each take an Android Context, declared to return a
 * Location, a list of Wi-Fi ScanResult entries, a CellLocation, a list of CellInfo, strings or
 * booleans. None has a Java body: the class only runs its static initializer and holds three
 * static fields that start out null.
 */
package me.ele.paganini.utils;

import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.CellInfo;
import android.telephony.CellLocation;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import java.util.List;

public class LocationInfo {

	static {
		// Class initialization runs this SLoad call before the first call to any native method
		// below, because invoking a static method forces the class to initialize.
		MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
	}

	static String imei = null;
	static String imsi = null;
	static WifiManager wifiManager = null;

	public native static boolean f(Context ctx);

	public native static Location g(Context ctx);

	public native static List<ScanResult> h(Context ctx);

	public native static String a(Context ctx);

	public native static String b(Context ctx);

	public native static String c(Context ctx);

	public native static CellLocation d(Context ctx);

	public native static List<CellInfo> e(Context ctx);

	private native static boolean i(Context ctx);

	private native static boolean j(Context ctx);

	private native static boolean k(Context ctx);

	private native static boolean l(Context ctx);

	private native static boolean m(Context ctx);

	private native static boolean n(Context ctx);

	private native static boolean o(Context ctx);

	private native static boolean p(Context ctx);

	private native static boolean q(Context ctx);

}
