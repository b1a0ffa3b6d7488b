/*
 * Exposes two static native request overloads, one with an explicit method string and one without,
 * both returning a String-to-String map; the static block loads the native library first, so
 * neither can run before it.
 */
package me.ele.paganini.async;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import java.util.HashMap;

public class Requester {
    /**
     * Volatile, so a write from one thread is visible to readers in others; getInstance itself is
     * synchronized on the class.
     */
    public static volatile Requester instance = null;

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    public static native HashMap<String, String> request(String url, String method, String[] headers);
    public static native HashMap<String, String> request(String url, String headers[]);

    public static synchronized native Requester getInstance();
}
