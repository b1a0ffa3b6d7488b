/*
 * Holds one emoji entry and converts it to and from two forms. One is a compact "@"-joined string
 * of id, local name and name. The other is a server JSON object carrying name and itemId. Both
 * parse methods return null instead of throwing when the input is empty or the id is not an
 * integer, so callers must check for null.
 */
package me.ele.im.base.emoji.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class EmojiItemDto {
    private static transient /* synthetic */ IpChange $ipChange;
    public String englishName;
    public String imageUrl;
    public int itemId;
    public String localName;
    public String name;

    private static String split = "@";

    /**
     * Writes only itemId, localName and name, so imageUrl and englishName are lost on a round trip
     * through parse(String). Example: id 12, localName "smile" and name "Smile" give
     * "12@smile@Smile".
     */
    public String toSaveSting() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "85056124")) {
            return (String) ipChange.ipc$dispatch("85056124", new Object[]{this});
        } else {
            return this.itemId + split + this.localName + split + this.name;
        }
    }

    public static EmojiItemDto parse(String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2084135050")) {
            return (EmojiItemDto) ipChange.ipc$dispatch("2084135050", new Object[]{value});
        } else if (TextUtils.isEmpty(value)) {
            return null;
        } else {
            // String.split drops trailing empty parts, so "12@smile@" yields two parts and returns
            // null. The same happens to any localName or name that contains "@".
            String[] values = value.split(split);
            if (values == null || values.length != 3) {
                return null;
            }
            try {
                EmojiItemDto info = new EmojiItemDto();
                info.itemId = Integer.parseInt(values[0]);
                info.localName = values[1];
                info.name = values[2];
                return info;
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static EmojiItemDto parse(JSONObject value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1533652676")) {
            return (EmojiItemDto) ipChange.ipc$dispatch("-1533652676", new Object[]{value});
        } else if (value == null) {
            return null;
        } else {
            String name = value.getString("name");
            String match = value.getString("itemId");
            try {
                EmojiItemDto info = new EmojiItemDto();
                // localName is filled with the itemId text, not with a name field from the JSON.
                info.itemId = Integer.parseInt(match);
                info.localName = match;
                info.name = name;
                return info;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
