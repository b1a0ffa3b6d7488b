/*
 * Three static helpers turn an image URL into a thumbnail URL by appending a fixed processing
 * suffix, each in its own query style. None of them parse or check the URL apart from the trailing
 * "?" test in the one-argument getThubnailUrl.
 */
package com.valravel.ebai.niceuilib.photo.image_to_see;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class UtilsForGetThumbnail {
    private static transient IpChange $ipChange;

    public static String getThubnailUrl(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1708372795")) {
            return (String) ipChange.ipc$dispatch("1708372795", new Object[]{url});
        }
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // String.matches must match the whole string, so this is true only when url ends in "?";
        // any other url, such as "a.jpg?v=1", gets another "?" added, and a null or empty url
        // becomes just "?" before the suffix.
        if (!url.matches(".*\\?")) {
            url = url + "?";
        }
        return url + "x-oss-process=image/resize,w_150,h_150";
    }

    public static String getThubnailUrl(String url, int width, int height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1871766555")) {
            return (String) ipChange.ipc$dispatch("1871766555", new Object[]{url, width, height});
        }
        // Sizes are put in as given with no "?" separator, for example "a.png", 100, 80 gives
        // "a.png@w_100,h_80,s_0,l_1,q_60".
        return url + "@w_" + width + ",h_" + height + ",s_0,l_1,q_60";
    }

    public static String getFussUrl(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1158341987")) {
            return (String) ipChange.ipc$dispatch("1158341987", new Object[]{url});
        }
        // The "?" is always added, whatever url already holds, and the size is fixed at 150x150.
        return url + "?imageMogr2/auto-orient/thumbnail/150x150/gravity/center/format/jpg/quality/60";
    }
}
