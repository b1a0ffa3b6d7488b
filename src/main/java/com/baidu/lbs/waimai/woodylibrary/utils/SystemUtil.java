package com.baidu.lbs.waimai.woodylibrary.utils;

import java.lang.reflect.Array;

/** Where a log call came from, and objects as log text. */
public class SystemUtil {
    private static final String LOG_PACKAGE = "com.baidu.lbs.waimai.woodylibrary";

    /** The first frame outside the log classes: the code that asked for the line. */
    public static StackTraceElement getStackTrace() {
        StackTraceElement[] frames = new Throwable().getStackTrace();
        for (StackTraceElement frame : frames) {
            String className = frame.getClassName();
            if (!className.startsWith(LOG_PACKAGE + ".utils") && !className.equals(LOG_PACKAGE + ".LogUtil")
                    && !className.equals(LOG_PACKAGE + ".Logger")) {
                return frame;
            }
        }
        return frames[frames.length - 1];
    }

    /** The object's text; arrays list their elements, null is "null". */
    public static String objectToString(Object object) {
        if (object == null) {
            return "null";
        }
        if (object.getClass().isArray()) {
            StringBuilder text = new StringBuilder("[");
            int length = Array.getLength(object);
            for (int i = 0; i < length; i++) {
                if (i > 0) {
                    text.append(", ");
                }
                text.append(objectToString(Array.get(object, i)));
            }
            return text.append(']').toString();
        }
        return object.toString();
    }
}
