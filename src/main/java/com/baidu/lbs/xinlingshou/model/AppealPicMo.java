/*
 * Pairs two AppealPicDetail records, ele_photo and ele_photo_safe, each carrying a key and a url
 * string. Every getter and setter in both the outer and nested class follows the same guard. If
 * AndroidInstantRuntime supports the method's id for the class's $ipChange, the call and its
 * arguments go to ipc$dispatch and the field is skipped; otherwise the field is read or written
 * directly. The outer and nested classes each keep their own static $ipChange.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AppealPicMo {
    private static transient IpChange $ipChange;
    /**
     * Both fields start null and stay so until their setters run, so callers must null-check
     * before calling getUrl or getKey on them.
     */
    private AppealPicDetail ele_photo;
    private AppealPicDetail ele_photo_safe;

    public AppealPicDetail getEle_photo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1642345239")) {
            return (AppealPicDetail) ipChange.ipc$dispatch("-1642345239", new Object[]{this});
        }
        return this.ele_photo;
    }

    public void setEle_photo(AppealPicDetail ele_photo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "661761193")) {
            // The return after dispatch is what keeps the field unchanged when the call is
            // forwarded; without it the field would be written as well.
            ipChange.ipc$dispatch("661761193", new Object[]{this, ele_photo});
            return;
        }
        this.ele_photo = ele_photo;
    }

    public AppealPicDetail getEle_photo_safe() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-307901821")) {
            return (AppealPicDetail) ipChange.ipc$dispatch("-307901821", new Object[]{this});
        }
        return this.ele_photo_safe;
    }

    public void setEle_photo_safe(AppealPicDetail ele_photo_safe) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "901859815")) {
            ipChange.ipc$dispatch("901859815", new Object[]{this, ele_photo_safe});
            return;
        }
        this.ele_photo_safe = ele_photo_safe;
    }

    /**
     * Static nested class, so instances need no enclosing AppealPicMo and can be built or shared
     * on their own.
     */
    public static class AppealPicDetail {
        private static transient IpChange $ipChange;
        private String key;
        private String url;

        public String getUrl() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-541059804")) {
                return (String) ipChange.ipc$dispatch("-541059804", new Object[]{this});
            }
            return this.url;
        }

        public void setUrl(String url) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1825563346")) {
                ipChange.ipc$dispatch("1825563346", new Object[]{this, url});
                return;
            }
            this.url = url;
        }

        public String getKey() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-926280172")) {
                return (String) ipChange.ipc$dispatch("-926280172", new Object[]{this});
            }
            return this.key;
        }

        public void setKey(String key) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1526333470")) {
                ipChange.ipc$dispatch("-1526333470", new Object[]{this, key});
                return;
            }
            this.key = key;
        }
    }
}
