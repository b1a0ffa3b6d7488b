/*
 * Builds StaticLayout instances through a reflected constructor that takes a text-direction
 * heuristic and a maximum line count, so callers can pass androidx compat heuristics. The static
 * initializer resolves the platform heuristic type, reading its constants by reflection below API
 * 18. toPlatformHeuristic turns each compat constant into the matching platform object.
 * createStatic fetches the constructor through getConstructor, which caches it weakly by string
 * key, and runs it through construct. Reflection failures are logged and come back as null results
 * rather than exceptions.
 */
package com.lorrezo.android.mist.flex.node.text;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.util.KbdLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class LayoutCompat {

    /**
     * Checked first in every method: when AndroidInstantRuntime.support accepts the method's key,
     * the arguments go to ipc$dispatch and its result replaces the method body.
     */
    private static transient IpChange $ipChange;

    private static final String TEXT_DIRECTION_HEURISTIC_CLASS_NAME =
            "android.text.TextDirectionHeuristic";
    private static final String TEXT_DIRECTION_HEURISTICS_CLASS_NAME =
            "android.text.TextDirectionHeuristics";
    private static final String TAG = "LayoutCompat";

    /**
     * Parameter type used in the constructor lookup; below API 18 it stays null if the class
     * cannot be loaded.
     */
    private static Class<?> textDirectionHeuristicClass;
    /**
     * Set only below API 18, because newer versions return the public constants directly. A failed
     * field read leaves this field and every field read after it null.
     */
    private static Object ltrHeuristic;
    private static Object rtlHeuristic;
    private static Object firstStrongLtrHeuristic;
    private static Object firstStrongRtlHeuristic;
    private static Object anyRtlLtrHeuristic;
    private static Object localeHeuristic;
    /**
     * Maps a caller-chosen key to a weakly held constructor, so a collected entry is looked up
     * again on the next request.
     */
    private static Map<String, WeakReference<Constructor>> constructorCache;

    static {
        // From API 18 the class literal is used; below that the classes are loaded by name and
        // their constants are read as static fields with get(null).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            textDirectionHeuristicClass = TextDirectionHeuristic.class;
        } else {
            try {
                ClassLoader loader = LayoutCompat.class.getClassLoader();
                textDirectionHeuristicClass = loader.loadClass(TEXT_DIRECTION_HEURISTIC_CLASS_NAME);
                Class<?> textDirectionHeuristicsClass =
                        loader.loadClass(TEXT_DIRECTION_HEURISTICS_CLASS_NAME);

                ltrHeuristic = textDirectionHeuristicsClass.getDeclaredField("LTR").get(null);
                rtlHeuristic = textDirectionHeuristicsClass.getDeclaredField("RTL").get(null);
                firstStrongLtrHeuristic = textDirectionHeuristicsClass.getDeclaredField("FIRSTSTRONG_LTR").get(null);
                firstStrongRtlHeuristic = textDirectionHeuristicsClass.getDeclaredField("FIRSTSTRONG_RTL").get(null);
                anyRtlLtrHeuristic = textDirectionHeuristicsClass.getDeclaredField("ANYRTL_LTR").get(null);
                localeHeuristic = textDirectionHeuristicsClass.getDeclaredField("LOCALE").get(null);
            } catch (ClassNotFoundException e) {
                KbdLog.e("LayoutCompatClassNotFoundException", e);
            } catch (IllegalAccessException e) {
                KbdLog.e("LayoutCompat IllegalAccessException", e);
            } catch (NoSuchFieldException e) {
                KbdLog.e("LayoutCompat NoSuchFieldException", e);
            }
        }
        constructorCache = new HashMap<>();
    }

    /**
     * Matches by reference identity, so only the exact TextDirectionHeuristicsCompat constants
     * map; any other heuristic, including null, yields null, which then becomes the constructor's
     * direction argument.
     */
    private static Object toPlatformHeuristic(TextDirectionHeuristicCompat heuristic) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1303135034")) {
            return (Object) change.ipc$dispatch("-1303135034", new Object[]{heuristic});
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (heuristic == TextDirectionHeuristicsCompat.LTR) {
                return TextDirectionHeuristics.LTR;
            } else if (heuristic == TextDirectionHeuristicsCompat.RTL) {
                return TextDirectionHeuristics.RTL;
            } else if (heuristic == TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR) {
                return TextDirectionHeuristics.FIRSTSTRONG_LTR;
            } else if (heuristic == TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL) {
                return TextDirectionHeuristics.FIRSTSTRONG_RTL;
            } else if (heuristic == TextDirectionHeuristicsCompat.ANYRTL_LTR) {
                return TextDirectionHeuristics.ANYRTL_LTR;
            } else if (heuristic == TextDirectionHeuristicsCompat.LOCALE) {
                return TextDirectionHeuristics.LOCALE;
            }
        } else {
            // Returns whatever object the static initializer stored, which is null if that read
            // failed.
            if (heuristic == TextDirectionHeuristicsCompat.LTR) {
                return ltrHeuristic;
            } else if (heuristic == TextDirectionHeuristicsCompat.RTL) {
                return rtlHeuristic;
            } else if (heuristic == TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR) {
                return firstStrongLtrHeuristic;
            } else if (heuristic == TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL) {
                return firstStrongRtlHeuristic;
            } else if (heuristic == TextDirectionHeuristicsCompat.ANYRTL_LTR) {
                return anyRtlLtrHeuristic;
            } else if (heuristic == TextDirectionHeuristicsCompat.LOCALE) {
                return localeHeuristic;
            }
        }
        return null;
    }

    /**
     * Synchronized on LayoutCompat.class, so concurrent createStatic calls reach the shared
     * HashMap cache one at a time; direct getConstructor calls are outside this lock.
     */
    public static synchronized StaticLayout createStatic(CharSequence source, int bufstart, int bufend, TextPaint paint, int outerwidth,
                                                         Layout.Alignment align, TextDirectionHeuristicCompat textDir, float spacingmult, float spacingadd,
                                                         boolean includepad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, int maxLines) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1103885097")) {
            return (StaticLayout) change.ipc$dispatch("-1103885097", new Object[]{source,
                    bufstart, bufend, paint, outerwidth, align, textDir, spacingmult, spacingadd, includepad, ellipsize, ellipsizedWidth,maxLines});
        }
        // This fixed key always names the 13-parameter signature. Reusing the key for another
        // signature would return the wrong constructor.
        Constructor<StaticLayout> c = getConstructor("StaticLayout.<init>",
                StaticLayout.class, CharSequence.class, int.class, int.class, TextPaint.class, int.class, Layout.Alignment.class, textDirectionHeuristicClass, float.class, float.class, boolean.class, TextUtils.TruncateAt.class, int.class, int.class);
        // The compat heuristic is converted first because the reflected constructor expects the
        // platform heuristic object.
        return construct(c, source, bufstart, bufend, paint, outerwidth, align, toPlatformHeuristic(textDir), spacingmult, spacingadd, includepad, ellipsize, ellipsizedWidth, maxLines);
    }

    /**
     * Lookup uses only the key, not the class or parameter types, so each key must stand for one
     * constructor. A missing constructor is logged and returns null without caching, so the next
     * call tries again.
     */
    public static <T> Constructor<T> getConstructor(String key, Class clazz, Class<?>... paramTypes) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-878755896")) {
            return (Constructor<T>) change.ipc$dispatch("-878755896", new Object[]{key, clazz, paramTypes});
        }
        WeakReference<Constructor> ref = constructorCache.get(key);
        Constructor c = ref == null ? null : ref.get();
        if (c == null) {
            try {
                c = clazz.getDeclaredConstructor(paramTypes);
                if (c != null) {
                    // Lets construct invoke constructors that are not public.
                    c.setAccessible(true);
                    constructorCache.put(key, new WeakReference<Constructor>(c));
                }
            } catch (NoSuchMethodException e) {
                KbdLog.e("LayoutCompatgetConstructor NoSuchMethodException", e);
            }
        }
        return c;
    }

    /**
     * Returns null for a null constructor, or when a checked reflection exception is logged. An
     * exception thrown inside the constructor arrives wrapped as InvocationTargetException.
     * Mismatched arguments raise IllegalArgumentException, which is not caught here.
     */
    public static <T> T construct(Constructor<T> c, Object... args) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1379642287")) {
            return (T) change.ipc$dispatch("1379642287", new Object[]{c, args});
        }
        if (c != null) {
            try {
                return c.newInstance(args);
            } catch (IllegalAccessException e) {
                KbdLog.e("LayoutCompatconstruct IllegalAccessException", e);
            } catch (InvocationTargetException e) {
                KbdLog.e("LayoutCompatconstruct InvocationTargetException", e);
            } catch (InstantiationException e) {
                KbdLog.e("LayoutCompatconstruct InstantiationException", e);
            }
        }
        return null;
    }
}
