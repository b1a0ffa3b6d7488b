/*
 * Packs an id, a version and a cover URL into one string joined by "&&" and parses such strings
 * back. parse accepts only text that splits into exactly three parts, and toString writes that
 * same layout.
 */
package me.ele.im.base.emoji;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class EmojiCacheData {

    private transient static IpChange $ipChange;

    public String id;
    public String version;
    public String coverUrl;

    /**
     * Used both as the regex in split and as the literal joiner in toString; "&&" has no regex
     * metacharacters, so the two uses agree.
     */
    private static String split = "&&";

    public static EmojiCacheData parse(String dataString) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1114858539")) {
            return (EmojiCacheData) ipChange.ipc$dispatch("1114858539", new Object[]{dataString});
        }
        if (TextUtils.isEmpty(dataString)) {
            return null;
        }
        // A value that itself contains "&&" yields more than three parts, and String.split drops
        // trailing empty parts, so "7&&2&&" gives only two. Both cases return null.
        String[] strings = dataString.split(split);
        if (strings != null && strings.length == 3) {
            try {
                EmojiCacheData cacheData = new EmojiCacheData();
                cacheData.id = strings[0];
                cacheData.version = strings[1];
                cacheData.coverUrl = strings[2];
                return cacheData;
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1372824273")) {
            return (String) ipChange.ipc$dispatch("-1372824273", new Object[]{this});
        }
        // Null fields are written as the text "null", which parse will read back as that literal
        // string. For example, id 7, version 2 and cover c.png give "7&&2&&c.png".
        return id + split + version + split + coverUrl;
    }
}
