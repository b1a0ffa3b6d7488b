/*
 * Compares dot-separated numeric version strings. versionIsSame, aSmallerThanB and aBiggerThanB
 * all reduce to compareVersions, which compares segment by segment as integers and returns
 * GREATER, LESS or EQUAL. Extra trailing zero segments count as equal. The smaller and bigger
 * checks swallow exceptions from bad input and answer false.
 */
package me.ele.pkg_sdk.resplatform;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class VersionCompareUtils {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Identical strings, including two nulls, are equal without any parsing. Otherwise the numeric
     * comparison decides, so "1.0" and "1.0.0" count as the same version.
     */
    public static boolean versionIsSame(String aVersion, String bVersion) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34937490")) {
            return (Boolean) ipChange.ipc$dispatch("34937490", new Object[]{aVersion, bVersion});
        } else if (!TextUtils.equals(aVersion, bVersion)) {
            return compareVersions(aVersion, bVersion) == EQUAL;
        } else {
            return true;
        }
    }

    public static boolean aSmallerThanB(String aVersion, String bVersion) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "843937100")) {
            return (Boolean) ipChange.ipc$dispatch("843937100", new Object[]{aVersion, bVersion});
        } else {
            // Stays false if parsing throws, for example on a non-numeric segment such as "1.a",
            // so bad input never reads as smaller.
            boolean resCompare = false;

            try {
                resCompare = isSmallerThan(aVersion, bVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return resCompare;
        }
    }

    public static boolean aBiggerThanB(String aVersion, String bVersion) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "818617364")) {
            return (Boolean) ipChange.ipc$dispatch("818617364", new Object[]{aVersion, bVersion});
        } else {
            boolean resCompare = false;

            try {
                resCompare = isBiggerThan(aVersion, bVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return resCompare;
        }
    }

    /**
     * Reverses the arguments: a is smaller than b exactly when b is bigger than a.
     */
    private static boolean isSmallerThan(String aVersion, String bVersion) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "461332280")) {
            return (Boolean) ipChange.ipc$dispatch("461332280", new Object[]{aVersion, bVersion});
        } else {
            return isBiggerThan(bVersion, aVersion);
        }
    }

    private static boolean isBiggerThan(String aVersion, String bVersion) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1021490544")) {
            return (Boolean) ipChange.ipc$dispatch("1021490544", new Object[]{aVersion, bVersion});
        } else {
            // Only a strict GREATER counts, so equal versions are not bigger.
            return compareVersions(aVersion, bVersion) == GREATER;
        }
    }

    /**
     * 按点分段比较版本号；段数不同时，多出的各段均为 0 视为相等
     */
    private static int compareVersions(String version1, String version2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-790900807")) {
            return (Integer) ipChange.ipc$dispatch("-790900807", new Object[]{version1, version2});
        } else {
            // split drops trailing empty strings, so "1.2." yields two segments, while an empty
            // inner segment as in "1..2" makes Integer.parseInt throw.
            String[] arr1 = version1.split("\\.");
            String[] arr2 = version2.split("\\.");
            int index;
            int lastPart;
            int result1;
            int result2;
            // With equal segment counts, the first differing segment decides. Segments are
            // compared as numbers, so "1.10" against "1.9" gives 10 > 9 and GREATER. If no segment
            // differs, the method falls through to the final EQUAL.
            if (arr1.length == arr2.length) {
                for(index = 0; index < arr1.length; ++index) {
                    String ver1 = arr1[index];
                    String ver2 = arr2[index];
                    result1 = Integer.parseInt(ver1);
                    result2 = Integer.parseInt(ver2);
                    if (result1 != result2) {
                        if (result1 > result2) {
                            return GREATER;
                        }

                        return LESS;
                    }
                }
            } else if (arr1.length < arr2.length) {
                for(index = 0; index < arr1.length; ++index) {
                    String ver1 = arr1[index];
                    String ver2 = arr2[index];
                    result1 = Integer.parseInt(ver1);
                    result2 = Integer.parseInt(ver2);
                    if (result1 != result2) {
                        if (result1 > result2) {
                            return GREATER;
                        }

                        return LESS;
                    }
                }

                // After the shared segments match, every extra segment of the longer version is
                // checked: "1.2" vs "1.2.0" is EQUAL, "1.2" vs "1.2.3" is LESS.
                for(index = arr1.length; index < arr2.length; ++index) {
                    lastPart = Integer.parseInt(arr2[index]);
                    if (lastPart != 0) {
                        return LESS;
                    }
                }

                return EQUAL;
            } else {
                // Mirrors the branch above with version1 longer. A nonzero extra segment, such as
                // the 3 in "1.2.3" against "1.2", makes it GREATER, while "1.2.0" stays EQUAL.
                for(index = 0; index < arr2.length; ++index) {
                    String ver1 = arr1[index];
                    String ver2 = arr2[index];
                    result1 = Integer.parseInt(ver1);
                    result2 = Integer.parseInt(ver2);
                    if (result1 != result2) {
                        if (result1 > result2) {
                            return GREATER;
                        }

                        return LESS;
                    }
                }

                for(index = arr2.length; index < arr1.length; ++index) {
                    lastPart = Integer.parseInt(arr1[index]);
                    if (lastPart != 0) {
                        return GREATER;
                    }
                }

                return EQUAL;
            }

            return EQUAL;
        }
    }

    /**
     * Result codes of compareVersions. They are not final, but they are only read within this
     * class.
     */
    private static int GREATER = 1;
    private static int LESS = -1;
    private static int EQUAL = 0;
}
