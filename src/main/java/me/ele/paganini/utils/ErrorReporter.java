/*
 * Static error reporting through native report and a reportOnce variant. The two key sets are
 * created in the static block after the library loads, and no Java code here touches them after
 * that.
 */
package me.ele.paganini.utils;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ErrorReporter {

    private static Set<String> pendingKeys;
    private static Set<String> sentKeys;

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
        pendingKeys = new HashSet<>();
        sentKeys = new HashSet<>();
    }

    public native static void report(String key, Exception exception, Map<String, Object> extra);
    public native static void reportOnce(String key, Exception exception, Map<String, Object> extra);
}
