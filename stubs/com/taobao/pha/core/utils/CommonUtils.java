// Stand-in for the PHA web-app container (a container, not rebuilt): small helpers.
package com.taobao.pha.core.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CommonUtils {
    /** The throwable with its stack trace, as text. */
    public static String getErrorMsg(Throwable e) {
        if (e == null) {
            return null;
        }
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
