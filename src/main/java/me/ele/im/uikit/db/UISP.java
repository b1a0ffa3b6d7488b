/*
 * Stores small UI flags and values in one private SharedPreferences file, opened through the
 * application Context from AppContext on every call. Each getter reads one key with a fixed
 * default, and each setter writes that key back. The boolean flags are written with commit, which
 * blocks until saved; the announcement hashes and the location time use apply, which saves in the
 * background. The shortcut list is kept as a JSON string and parsed with Gson when read.
 */
package me.ele.im.uikit.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.utils.AppContext;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.uikit.bean.ShortCutBean;

public class UISP {

    public final static String KEY_SP_NAME = "uikit_sp";
    public final static String KEY_FIRST_SEND = "first_send";
    public final static String KEY_READ_HINT = "read_status_hint";
    public final static String KEY_SHORT_CUT_LIST = "shortcut_list";
    public static final String KEY_UPLOAD_PHRASE = "akey_upload_phrase";
    public static final String KEY_ANNOUNCEMENT_UPDATE_PREFIX = "announcement_update_cid_";
    /**
     * 86,400,000 ms; the product is computed in int and still fits before it is widened to long.
     */
    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    /**
     * Holds a millisecond timestamp written by setLocationTime and read by getLocationTime.
     */
    private static String LOCATION_KEY = "location_permission";

    /**
     * Reads false until setUpLoadPhrase has stored a value.
     */
    public static boolean isUpLoad() {
        SharedPreferences preferences = getSharedPreferences();
        return preferences.getBoolean(KEY_UPLOAD_PHRASE, false);
    }

    public static void setUpLoadPhrase(boolean upLoad) {
        SharedPreferences preferences = getSharedPreferences();
        preferences.edit().putBoolean(KEY_UPLOAD_PHRASE, upLoad).commit();
    }


    /**
     * Reads true until updateFirstReadStatus runs; no method here sets it back to true.
     */
    public static boolean isFirstReadStatus() {
        SharedPreferences preferences = getSharedPreferences();
        return preferences.getBoolean(KEY_READ_HINT, true);
    }

    private static SharedPreferences getSharedPreferences() {
        return getContext().getSharedPreferences(KEY_SP_NAME, Context.MODE_PRIVATE);
    }

    public static void updateFirstReadStatus() {
        SharedPreferences preferences = getSharedPreferences();
        preferences.edit().putBoolean(KEY_READ_HINT, false).commit();
    }


    /**
     * Reads true until updateFirstSend runs, the same one-way pattern as the read hint.
     */
    public static boolean isFirstSend() {
        SharedPreferences preferences = getSharedPreferences();
        return preferences.getBoolean(KEY_FIRST_SEND, true);
    }

    public static void updateFirstSend() {
        SharedPreferences preferences = getSharedPreferences();
        preferences.edit().putBoolean(KEY_FIRST_SEND, false).commit();
    }

    public static Context getContext() {
        return AppContext.singleton().getContext();
    }


    /**
     * Returns null, not an empty list, when nothing is stored or parsing throws, so callers must
     * check for null.
     */
    public static List<ShortCutBean> getShortCut() {
        try {
            SharedPreferences preferences = getSharedPreferences();
            String jsonString = preferences.getString(KEY_SHORT_CUT_LIST, "");
            if (!TextUtils.isEmpty(jsonString)) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // ShortCutBean objects for the list.
                Type type = new TypeToken<ArrayList<ShortCutBean>>() {
                }.getType();
                return GsonUtils.singleton().fromJson(jsonString, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void updateAnnouncementContentHash(String cid, int contentHashCode) {
        // Each conversation gets its own key: cid "42" becomes "announcement_update_cid_42", and a
        // null cid becomes the literal "announcement_update_cid_null".
        String key = KEY_ANNOUNCEMENT_UPDATE_PREFIX + cid;
        SharedPreferences sp = getSharedPreferences();
        sp.edit().putInt(key, contentHashCode).apply();
    }


    public static void setLocationTime(long time) {
        SharedPreferences sp = getSharedPreferences();
        sp.edit().putLong(LOCATION_KEY, time).apply();
    }

    public static long getLocationTime() {
        // Falls back to 0 when the key is missing or holds a non-long value, which would throw
        // ClassCastException.
        long locationTime = 0;
        try {
            SharedPreferences sp = getSharedPreferences();
            locationTime = sp.getLong(LOCATION_KEY, 0);
        } catch (ClassCastException ignore) {
            ignore.printStackTrace();
        }
        return locationTime;
    }

    public static boolean isInLocationTime() {
        // True when the stored time is under two days old. With nothing stored the time is 0, so
        // the difference is the whole epoch time and the result is false. A timestamp in the
        // future gives a negative difference, so the result is true.
        return System.currentTimeMillis() - getLocationTime() < 2 * ONE_DAY_MILLIS;
    }

    public static int getAnnouncementContentHash(String cid) {
        String key = KEY_ANNOUNCEMENT_UPDATE_PREFIX + cid;
        SharedPreferences sp = getSharedPreferences();
        // -1 is returned when the key is absent or holds a non-int value.
        int hashCode = -1;
        try {
            hashCode = sp.getInt(key, -1);
        } catch (ClassCastException ignore) {
            ignore.printStackTrace();
        }
        return hashCode;
    }

    public static void removeAnnouncementContentHash(String cid) {
        try {
            String key = KEY_ANNOUNCEMENT_UPDATE_PREFIX + cid;
            SharedPreferences sp = getSharedPreferences();
            sp.edit().remove(key).apply();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
