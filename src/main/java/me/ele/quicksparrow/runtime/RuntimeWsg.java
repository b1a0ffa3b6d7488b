/*
 * Static holder for security component state: an app key, tokens, a secid, a version, the last
 * error code and untyped component handles. The strings start empty and the handles start null. No
 * Java code here writes them after their initializers; init and every getter are native and run
 * after the static block loads the library.
 */
package me.ele.quicksparrow.runtime;

import android.content.Context;

import com.ali.security.MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7;

public class RuntimeWsg {
    private static String wsgAppkey = "";
    private static String umidToken = "";
    public static String appSecid = "";
    public static String sdkVersion = "";
    public static String lastErrorCode = "";
    /**
     * These handles are typed as Object, so the classes of whatever is stored here are not known
     * at compile time.
     */
    private static Object sgManager;
    private static Object umidComponent;
    private static Object securityBodyComp;
    public static String wua = "";

    public static Context mContext;

    static {
        MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7.SLoad("quicksparrow-release_alijtca_plus");
    }

    public RuntimeWsg() {

    }

    /**
     * Takes a key and a context and returns an int status from native code.
     */
    public static native int init(String key, Context ctx);

    public static native String getUmidToken();
    public static native String getMiniWua();
    public static native String getWsgAppkey();
    public static native String getWua();
    public static native String getAppSecid(Context ctx);
    public static native String getUtdid(Context ctx);

    public static native int requestUmidToken();
}
