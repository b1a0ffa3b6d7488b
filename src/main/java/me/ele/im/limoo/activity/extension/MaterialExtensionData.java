/*
 * Parses a JSON payload into an icon, title and scheme. It checks that all three are present and
 * shortens the title for display.
 */
package me.ele.im.limoo.activity.extension;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import me.ele.im.base.utils.GsonUtils;

public class MaterialExtensionData {
    public String icon;
    public String title;
    public String scheme;

    /**
     * Returns null for empty input or malformed JSON. Only JsonSyntaxException is caught, so any
     * other failure propagates.
     */
    public static MaterialExtensionData parse(String json) {
        MaterialExtensionData entity = null;
        if (TextUtils.isEmpty(json)) {
            return entity;
        }
        try {
            Gson gson = GsonUtils.singleton();
            entity = gson.fromJson(json, MaterialExtensionData.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return entity;
    }


    public boolean isValid() {
        return !TextUtils.isEmpty(icon) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(scheme);
    }

    /**
     * A title of at most 4 characters is returned unchanged. "ABCDEFG" becomes "ABCD...", and a
     * null or empty title becomes "".
     */
    public String getTitle() {
       if (TextUtils.isEmpty(title)) {
           return "";
       }
        try {
            if(title.length() > 4) {
                return title.substring(0, 4) + "...";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }
}
