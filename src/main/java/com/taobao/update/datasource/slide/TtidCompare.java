/*
 * A Slide StringCompare for field values of the form "prefix@suffix". equals and equalsNot compare
 * only the text before the first '@' with the expression. fuzzy and fuzzyNot pass straight to the
 * superclass.
 */
package com.taobao.update.datasource.slide;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.slide.compare.StringCompare;

public class TtidCompare extends StringCompare {
    private static transient /* synthetic */ IpChange $ipChange;

    @Override
    public boolean equals(String field, String exp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1690178887")) {
            return ((Boolean) ipChange.ipc$dispatch("1690178887", new Object[]{this, field, exp})).booleanValue();
        }
        // Compare only the part before '@'
        if (TextUtils.isEmpty(field) || field.indexOf("@") <= 0 || TextUtils.isEmpty(exp)) {
            return super.equals(field, exp);
        }
        // split keeps the first segment: "abc@xyz" and "abc@x@y" both compare "abc", so exp "abc"
        // gives true.
        return field.split("@")[0].equals(exp);
    }

    @Override
    public boolean equalsNot(String field, String exp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1724405376")) {
            return ((Boolean) ipChange.ipc$dispatch("1724405376", new Object[]{this, field, exp})).booleanValue();
        }
        if (TextUtils.isEmpty(field) || field.indexOf("@") <= 0 || TextUtils.isEmpty(exp)) {
            return super.equalsNot(field, exp);
        }
        // Exact negation of the prefix test in equals: "abc@xyz" against "abd" gives true.
        return !field.split("@")[0].equals(exp);
    }

    @Override
    public boolean fuzzy(String field, String exp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1049041354")) {
            return ((Boolean) ipChange.ipc$dispatch("1049041354", new Object[]{this, field, exp})).booleanValue();
        }
        return super.fuzzy(field, exp);
    }

    @Override
    public boolean fuzzyNot(String field, String exp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1315725085")) {
            return ((Boolean) ipChange.ipc$dispatch("1315725085", new Object[]{this, field, exp})).booleanValue();
        }
        return super.fuzzyNot(field, exp);
    }
}
