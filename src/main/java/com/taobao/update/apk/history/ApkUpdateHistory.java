/*
 * Keeps one update-history record as a JSON string under a single key in the app's default
 * SharedPreferences, reached through the context that UpdateRuntime supplies. getData reads and
 * parses the record, update overwrites it and reset deletes it, so at most one record exists at a
 * time. A missing, empty or unparseable value reads back as null.
 */
package com.taobao.update.apk.history;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.update.framework.UpdateRuntime;

import java.io.Serializable;

public class ApkUpdateHistory {
    private transient static IpChange $ipChange;
    private static final String PERF_KEY = "update_history";

    public static Data getData(){
        IpChange ipChange = $ipChange;
        // When the installed IpChange reports support for this method key, it takes the call and
        // the body below is skipped; the other methods here follow the same pattern.
        if (AndroidInstantRuntime.support(ipChange,"1715318598")) {
            return (Data)ipChange.ipc$dispatch("1715318598",new Object[0]);
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(UpdateRuntime.getContext());
        String rawData = preferences.getString(PERF_KEY, "");
        // The empty-string default makes an absent key and a stored empty string both return null.
        if (TextUtils.isEmpty(rawData)) {
            return null;
        }

        try {
            // A parse failure is swallowed here and falls through to the null return below.
            return JSON.parseObject(rawData, Data.class);
        } catch (Throwable throwable) {
            // ignore
        }

        return null;
    }


    public static void update(Data data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-376677003")) {
            ipChange.ipc$dispatch("-376677003",new Object[]{data});
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
                UpdateRuntime.getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PERF_KEY, JSON.toJSONString(data));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later getData already sees the new value.
        editor.apply();
    }

    public static void reset() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1896134052")) {
            ipChange.ipc$dispatch("1896134052",new Object[0]);
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
                UpdateRuntime.getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(PERF_KEY);
        editor.apply();
    }

    /**
     * fastjson fills and writes these public fields by name, so renaming one stops an already
     * stored record from reading back into it.
     */
    public static class Data implements Serializable{
        public String fromVersion;
        public String toVersion;
        public String ext;
    }
}
