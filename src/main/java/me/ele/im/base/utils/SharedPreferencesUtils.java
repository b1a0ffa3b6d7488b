/*
 * Reads and writes single typed values in private SharedPreferences files named by the caller,
 * with each access wrapped in try/catch. Writers build an editor, put one value and call apply().
 * apply() updates the in-memory preferences at once, writes to disk in the background and reports
 * no failure. The putLong and getLong overloads without a Context or name take the context from
 * AppContext and use its package name as the file name. Values they write can be read through the
 * Context variants only by passing that package name as name.
 */
package me.ele.im.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Every method catches any exception and prints its stack trace. Getters then return defaultValue,
 * and setters fail without telling the caller.
 */
public class SharedPreferencesUtils {
    public static void putString(Context context, String name, String key, String value) {
        try {
            // A null context throws NullPointerException here; the catch swallows it, so nothing
            // is stored.
            Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String getString(Context context, String name, String key, String defaultValue) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            // A missing key gives defaultValue. A key stored with another type makes
            // SharedPreferences throw ClassCastException, which is caught and also gives
            // defaultValue. For example, a key written with putInt and read here returns
            // defaultValue, not the number as text.
            return preferences.getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static void putInt(Context context, String name, String key, int value) {
        try {
            Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static int getInt(Context context, String name, String key, int defaultValue) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            // A key written by putLong makes getInt throw ClassCastException; it is caught, so
            // defaultValue comes back instead of a narrowed number.
            return preferences.getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static void putLong(Context context, String name, String key, long value) {
        try {
            Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
            editor.putLong(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static long getLong(Context context, String name, String key, long defaultValue) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            return preferences.getLong(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static void putLong(String key, long value) {
        // The context is looked up before the try block, so an exception thrown by AppContext is
        // not caught here. A null context fails inside the try and is caught.
        Context context = AppContext.singleton().getContext();

        try {
            Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
            editor.putLong(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static long getLong(String key, long defaultValue) {
        // Reads from the same package-named file that the no-Context putLong writes to, so the two
        // overloads pair up by key alone.
        Context context = AppContext.singleton().getContext();

        try {
            SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            return preferences.getLong(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        try {
            Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
            editor.putBoolean(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean getBoolean(Context context, String name, String key, boolean defaultValue) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            return preferences.getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
}
