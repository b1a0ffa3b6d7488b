package com.taobao.update.datasource.slide;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.slide.compare.StringCompare;

public class TtidCompare extends StringCompare {
    private static transient /* synthetic */ IpChange $ipChange;

    @Override
    public boolean equals(String str, String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1690178887")) {
            return ((Boolean) ipChange.ipc$dispatch("1690178887", new Object[]{this, str, str2})).booleanValue();
        }
        // Compare only the part before '@'
        if (TextUtils.isEmpty(str) || str.indexOf("@") <= 0 || TextUtils.isEmpty(str2)) {
            return super.equals(str, str2);
        }
        return str.split("@")[0].equals(str2);
    }

    @Override
    public boolean equalsNot(String str, String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1724405376")) {
            return ((Boolean) ipChange.ipc$dispatch("1724405376", new Object[]{this, str, str2})).booleanValue();
        }
        if (TextUtils.isEmpty(str) || str.indexOf("@") <= 0 || TextUtils.isEmpty(str2)) {
            return super.equalsNot(str, str2);
        }
        return !str.split("@")[0].equals(str2);
    }

    @Override
    public boolean fuzzy(String str, String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1049041354")) {
            return ((Boolean) ipChange.ipc$dispatch("1049041354", new Object[]{this, str, str2})).booleanValue();
        }
        return super.fuzzy(str, str2);
    }

    @Override
    public boolean fuzzyNot(String str, String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1315725085")) {
            return ((Boolean) ipChange.ipc$dispatch("1315725085", new Object[]{this, str, str2})).booleanValue();
        }
        return super.fuzzyNot(str, str2);
    }
}
