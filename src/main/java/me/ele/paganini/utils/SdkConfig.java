/*
 * Keeps a static appKey, token and map cache, all starting null, behind native static accessors:
 * one takes an appKey string and another is declared to return a string map. The SLoad initializer
 * runs before any of them.
 */
package me.ele.paganini.utils;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import java.util.Map;

public class SdkConfig {

	static {
		MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
	}

	private static String appKey = null;
	private static String token = null;

	private static Map<String, Object> cache = null;

	public native static String a();

	public native static void a(String appKey);

	public native static String b();

	public native static Map<String, String> c();

	private native static String d();

	private native static String e();

}
