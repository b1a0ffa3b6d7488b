/*
 * Holds one material entry parsed from JSON with Gson and classifies it by its type string.
 */
package me.ele.im.base.material;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import me.ele.im.base.utils.GsonUtils;

public class MaterialData {
    public String type;
    public String name;
    public String data;

    /**
     * Returns null for null or empty input and for JSON that Gson rejects, so callers must check
     * for null.
     */
    public static MaterialData parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            try {
                return GsonUtils.singleton().fromJson(json, MaterialData.class);
            } catch (JsonSyntaxException je) {
                je.printStackTrace();
                return null;
            }
        }
    }

    /**
     * The constant is compared first, so a null type is simply no match.
     */
    public boolean isToolBar() {
        return "TOOLBAR".equals(type);
    }

    public boolean isToolBox() {
        return "TOOLBOX".equals(type);
    }

    public boolean isPhrase() {
        return "USEFUL_TEXT".equals(type);
    }

}
