/*
 * Names each server action with a URL path and a key prefix, and converts between an action's
 * argument list and a single string. pack joins the arguments after the prefix with commas. unpack
 * splits such a string back into typed values using the declared parameter classes. toRequest and
 * toQueryRequest build an OkHttp POST by appending the path to the chosen environment's base URL.
 * unpack only splits out a List when it is the last declared class.
 */
package me.ele.mt.taco.internal.interactor;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.ele.mt.taco.internal.TacoEnv;
import me.ele.mt.taco.internal.TacoQueryEnv;

import okhttp3.Request;
import okhttp3.RequestBody;

public enum RequestAction {

    /**
     * SET_CHANNEL and SET_CHANNEL_INFO post to the same path and differ only in prefix, so a
     * packed string still tells them apart. SET_TAGS and UPDATE_APP_VERSION have no colon, so
     * their prefix runs straight into the first value.
     */
    SIGN_UP("/user/signup", "sign_up:"),
    SET_ALIAS("/user/alias/set", "set_alias:", String.class, String.class),
    DELETE_ALIAS("/user/alias/del", "delete_alias:", String.class),
    SET_CHANNEL("/user/tp", "set_channel:", String.class, Integer.class, String.class),
    SET_CHANNEL_INFO("/user/tp", "set_channel_info:", String.class, Integer.class, String.class),
    SDK_VER("/user/sdkver", "sdk_ver:", String.class),
    UPDATE_DEVICE_ID("/user/deviceid", "update_deviceid:", String.class, String.class),
    UPLOAD_MULTICHANNEL_TOKEN("/user_v2/ch-option", "upload_multichannel_token:", String.class, Integer.class),
    SET_TAGS("/user_v2/set-tags", "set_tags", String.class, List.class),
    DELETE_TAG("/user_v2/del-tag", "delete_tag:", String.class, String.class),
    UPDATE_APP_VERSION("/user_v2/appver", "update_app_version", String.class, String.class);

    private final String keyPrefix;
    /**
     * Declared argument types, in order. pack checks only their count, while unpack uses them to
     * convert each field.
     */
    private final Class[] clazz;
    private final String path;

    RequestAction(String path, String keyPrefix, Class... clazz) {
        this.path = path;
        this.keyPrefix = keyPrefix;
        this.clazz = clazz;
    }

    public Request toRequest(@NonNull TacoEnv tacoEnv, @NonNull okhttp3.RequestBody body) {
        return new Request.Builder()
                .url(tacoEnv.getUrl() + path)
                .post(body)
                .build();
    }

    public Request toQueryRequest(@NonNull TacoQueryEnv tacoQueryEnv, @NonNull okhttp3.RequestBody body) {
        return new Request.Builder()
                .url(tacoQueryEnv.getUrl() + path)
                .post(body)
                .build();
    }

    /**
     * Example: SET_ALIAS.pack("tok", "a1") gives "set_alias:tok,a1". A null argument is appended
     * as the text "null", and a wrong argument count throws IllegalArgumentException.
     */
    public String pack(Object... pl) {
        StringBuilder sb = new StringBuilder();
        sb.append(keyPrefix);
        if (pl.length != clazz.length) {
            throw new IllegalArgumentException();
        }
        if (pl.length > 0) {
            boolean firstPrinted = false;
            for (Object p : pl) {
                if (!firstPrinted) {
                    firstPrinted = true;
                } else {
                    sb.append(',');
                }
                // A List argument is appended through its toString; for standard lists this yields
                // the bracketed "[x, y]" form that unpack expects.
                sb.append(p);
            }
        }
        return sb.toString();
    }

    /**
     * Returns null rather than throwing when the input is shorter than the prefix, has the wrong
     * number of fields, or has an unparsable Integer.
     */
    public Object[] unpack(String p) {
        if (p == null || p.length() < keyPrefix.length()) {
            return null;
        }
        p = p.substring(keyPrefix.length());
        if (p.length() == 0 && clazz.length == 0) {
            return new Object[0];
        }

        // a trailing List parameter is packed as "[a, b]" after the other values
        boolean isTag = clazz[clazz.length - 1] == List.class;

        String tagSplit = "";
        if (isTag) {
            if (p.indexOf('[') < 0) {
                // A null list is packed as "null" after the last comma, for example "tok,null".
                int comma = p.lastIndexOf(',');
                if (comma < 0) {
                    return null;
                }
                p = p.substring(0, comma);
            } else {
                // Example: "tok,[x, y]" gives tagSplit "[x, y]" and p "tok"; the minus one drops
                // the comma before the bracket.
                tagSplit = p.substring(p.indexOf('['), p.indexOf(']') + 1);
                p = p.substring(0, p.indexOf('[') - 1);
            }
        }

        String[] ps = p.split(",");
        // With a trailing List, the comma-split fields cover every class but the last, so one
        // fewer field is expected. A value that itself contained a comma adds a field and makes
        // the count check fail.
        if ((!isTag && ps.length != clazz.length) || (isTag && ps.length + 1 != clazz.length)) {
            return null;
        }
        Object[] result = new Object[clazz.length];
        for (int i = 0; i < result.length; ++i) {
            if (clazz[i] == String.class) {
                // The literal "null" that pack writes for a null String is turned back into null.
                result[i] = "null".equals(ps[i]) ? null : ps[i];
            } else if (clazz[i] == Integer.class) {
                try {
                    // Integer.valueOf("3") recovers the 3 that SET_CHANNEL packed; the text "null"
                    // fails here and rejects the whole string.
                    result[i] = Integer.valueOf(ps[i]);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (clazz[i] == List.class) {
                if (!TextUtils.isEmpty(tagSplit)) {
                    // Strips the brackets and splits on commas, trimming the spaces after commas,
                    // so "[x, y]" becomes [x, y]. An empty "[]" yields a list holding one empty
                    // string.
                    String[] split = tagSplit.substring(1, tagSplit.length() - 1).split(",");
                    List<String> tags = new ArrayList<>();
                    for (int j = 0; j < split.length; j++) {
                        String temp = split[j];
                        if (!TextUtils.isEmpty(temp)) {
                            tags.add(temp.trim());
                        } else {
                            tags.add(temp);
                        }
                    }
                    result[i] = tags;
                } else {
                    result[i] = null;
                }
            } else {
                throw new AssertionError();
            }
        }
        return result;
    }
}
