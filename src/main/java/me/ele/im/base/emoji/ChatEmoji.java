/*
 * Holds one emoji's id, display name and icon name, plus an optional numeric position, and turns
 * itself into a JSON object for callers. The icon name is resolved to an absolute file path
 * through EmojiMananger's icon-file lookup only at JSON time, so the stored field keeps the bare
 * name.
 */
package me.ele.im.base.emoji;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ChatEmoji {

    private transient static IpChange $ipChange;

    public String id;

    public String emojiName;

    public String iconName;

    /**
     * This stays 0 when the three-argument constructor is used; the String constructor stores -1
     * for text it cannot parse.
     */
    public int index = 0;

    public ChatEmoji(String id, String emojiName, String iconName) {
        this.id = id;
        this.emojiName = emojiName;
        this.iconName = iconName;
    }

    public ChatEmoji(String id, String emojiName, String iconName, int index) {
        this.id = id;
        this.emojiName = emojiName;
        this.iconName = iconName;
        this.index = index;
    }

    public ChatEmoji(String id, String emojiName, String iconName, String index) {
        this.id = id;
        this.emojiName = emojiName;
        this.iconName = iconName;
        this.index = parseInt(index);
    }

    /**
     * Integer.parseInt throws on null, empty or non-numeric text, and every such case maps to -1.
     * For example, "12" gives 12 and "abc" gives -1.
     */
    private int parseInt(String index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-227953480")) {
            return ((Number) ipChange.ipc$dispatch("-227953480", new Object[]{this, index})).intValue();
        }
        try {
            return Integer.parseInt(index);
        } catch (Exception e) {
        }
        return -1;
    }

    public JSONObject toJSON() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1167624276")) {
            return (JSONObject) ipChange.ipc$dispatch("1167624276", new Object[]{this});
        }
        // If any put or the icon-file lookup throws, the partly filled object is discarded and an
        // empty JSONObject is returned instead, so callers never get null.
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            object.put("emojiName", emojiName);
            object.put("iconName", EmojiMananger.INT().getIconFile(iconName).getAbsolutePath());
            return object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }
}
