/*
 * Maps a shorthand style name to its four per-side names, and expandStyleMap uses the result to
 * copy one value to every side. Margin, padding and border rows are ordered left, top, right,
 * bottom. Corner radius rows run from top-left around to bottom-left. Unknown names return null.
 * Callers receive the shared static row itself, so any write to it would affect every later
 * lookup.
 */
package com.lorrezo.android.mist.flex.snap;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class StyleName {
    private static transient IpChange $ipChange;
    public static final String[][] SPLIT_NAME = new String[][]{
            new String[]{"margin-left", "margin-top", "margin-right", "margin-bottom"},
            new String[]{"padding-left", "padding-top", "padding-right", "padding-bottom"},
            new String[]{"border-left-width", "border-top-width", "border-right-width", "border-bottom-width"},
            new String[]{"border-left-color", "border-top-color", "border-right-color", "border-bottom-color"},
            new String[]{"corner-radius-top-left", "corner-radius-top-right", "corner-radius-bottom-right", "corner-radius-bottom-left"}
    };

    public static String[] getSplitStyleNameList(String originalName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1850798352")) {
            return (String[]) ipChange.ipc$dispatch("1850798352", new Object[]{originalName});
        }
        int index = -1;
        switch (originalName) {
            case "padding":
                index = 1;
                break;
            case "border-width":
                index = 2;
                break;
            case "border-color":
                index = 3;
                break;
            case "corner-radius":
                index = 4;
                break;
            case "margin":
                index = 0;
                break;
        }
        // For example, "border-color" selects row 3 and returns the four border color names. A
        // name like "border" keeps index -1 and returns null.
        return index >= 0 ? SPLIT_NAME[index] : null;
    }
}
