// Stand-in for the UC web view engine (a renderer, not rebuilt): facts about the running process.
package com.uc.webview.base;

public class EnvInfo {
    public static boolean is64Bit() {
        return android.os.Process.is64Bit();
    }
}
