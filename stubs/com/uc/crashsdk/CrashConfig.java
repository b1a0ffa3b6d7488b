// Stand-in for the UC crash reporter (a native crash service, not rebuilt): its native part is not loaded.
package com.uc.crashsdk;

public class CrashConfig {
    public static boolean nativeLogEnabled = false;
}
