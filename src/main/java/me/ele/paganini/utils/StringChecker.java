/*
 * Native string helpers returning int: validate, measure and check take one string, while
 * validate, measure and compare take two. The meaning of the returned values is set by the native
 * code.
 */
package me.ele.paganini.utils;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

public class StringChecker {
    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    public native static int validate(String str);

    public native static int validate(String str, String str2);

    public native static int measure(String str);

    public native static int measure(String str, String str2);

    public native static int compare(String str, String str2);

    public native static int check(String str);

}
