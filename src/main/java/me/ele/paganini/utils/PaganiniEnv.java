/*
 * Holds process environment details and a check for a packaged hook dex. Most behavior lives in
 * native methods. Java code only fills the static pid, uid and packageName in the private
 * constructor, and opens the APK as a zip in hasHookDex, using the path returned by u().
 */
package me.ele.paganini.utils;

import android.os.Process;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import me.ele.paganini.Paganini;

public class PaganiniEnv {

	static {
		MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
	}

	private static final String TAG = "Paganini";
	private static PaganiniEnv instance = null;
	private native static String a(byte[] b);
	private static int pid = -1;
	private static int uid = -1;
	private static String packageName;
	private static String apkPath;
	private boolean hooked = false;

	public native static PaganiniEnv a();

	/**
	 * Private, so instances can be created only by code inside this class; the static native a()
	 * is declared to return one. Each construction overwrites the shared static fields with the
	 * current process's values.
	 */
	private PaganiniEnv() {
		pid = Process.myPid();
		uid = Process.myUid();
		// Paganini.getContext() must already return a context when this runs, or the dereference
		// throws.
		packageName = Paganini.getContext().getPackageName();
	}

	/**
	 * Returns 1 if the APK contains mthook/hook.dex, 0 if it does not, -1 if it could not be checked.
	 */
	public static int hasHookDex() {
		// Starts at -1 and stays there when u() returns null or when opening or reading the zip
		// throws; the catch prints the exception and swallows it.
		int hooked = -1;
		try {
			String path = u();
			if (path != null) {
				ZipFile file = new ZipFile(path);
				// getEntry matches the full entry name, so an APK holding exactly mthook/hook.dex
				// yields 1 and any other APK yields 0.
				hooked = (file.getEntry("mthook/hook.dex") != null ? 1 : 0);
				file.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return hooked;
	}

	private native static String u();

	public native String a(String property);

	public native static String k();

	public native boolean b();

	public native int c();

	public native int d();

	public native boolean e();

	public native boolean f();

	public native Map<String, Object> g();

	public native List<String> h();

	public native Map<String, Object> i();

	private native boolean b(String line);

	private native ArrayList<String> a(int fileId);

	private native String b(int fileId);

	private native List<String> l();

	private native List<String> m();

	private native List<String> n();

	private native List<String> o();

	private native List<String> p();

	private native boolean q();

	private native boolean t();

	private native List<String> r();

	private native List<String> s();

	private List<String> whiteList;
	private List<String> blackList;
	private List<String> pathList;
	private boolean loaded = false;

}
