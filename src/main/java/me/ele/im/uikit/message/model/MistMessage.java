/*
 * Models a custom message rendered from a remote layout template plus a JSON data object. One
 * constructor parses the message's custom data as JSON into a temporary instance to copy its
 * title, template descriptor and data. The other builds a descriptor from a given layout id and
 * version, filling defaults for any that are empty. Either way the template JSON is requested from
 * MistTemplateMananger by layout id, version and message id, and fetched again lazily if it was
 * missing. getMistData builds the render data by layering the remote extension, the private
 * extension, local extensions and the message's own data, then adds fixed context keys.
 */
package me.ele.im.uikit.message.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonSyntaxException;

import java.util.Set;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.content.EIMCustomContentImpl;
import me.ele.im.base.mist.MistTemplateMananger;
import me.ele.im.base.mist.MistUtils;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.message.Utils;

public class MistMessage extends Message {

    public static final String DEFAULT_ERROR = "[当前消息不支持，请升级版本]";

    private JSONObject mTemplateJson;

    private boolean isMiddle = false;

    public MistMessage(MemberInfo from, EIMMessage sdkMessage, int messageTypeId) {
        // 20 is the message type id handed to the base class.
        super(from, sdkMessage, 20);

        // On any early return mistTemplate stays null, so getMistTemplate and getPlaceHolder
        // return null and getErrorInfo falls back to DEFAULT_ERROR.
        if (sdkMessage == null || sdkMessage.getContent() == null) return;

        String data = ((EIMCustomContentImpl) sdkMessage.getContent()).getData();

        if (TextUtils.isEmpty(data)) return;

        MistMessage mistMessage = null;
        try {
            // Gson fills a throwaway instance only to read its shortTitle, mistTemplate and
            // mistData; malformed JSON is printed and leaves it null.
            mistMessage = GsonUtils.singleton().fromJson(data, MistMessage.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (mistMessage == null || mistMessage.mistTemplate == null) return;

        this.shortTitle = mistMessage.shortTitle;
        this.mistTemplate = mistMessage.mistTemplate;
        this.mistData = mistMessage.mistData;

        String id = getId();
        mTemplateJson = MistTemplateMananger.INT().getTemplate(mistTemplate.layoutId, mistTemplate.layoutVersion, id);
        // isMiddle drives isSystemSend, so type ids at or above MIDDLE_TYPE are shown as system
        // messages.
        this.isMiddle = messageTypeId >= MistUtils.MIDDLE_TYPE;
    }

    public MistMessage(MemberInfo from, EIMMessage sdkMessage, int messageTypeId, String title, boolean isMiddle, String layoutId, String layoutVersion) {
        super(from, sdkMessage, 20);
        // An empty version is replaced by one fixed version for the PRERELEASE environment and
        // another for every other environment.
        if (TextUtils.isEmpty(layoutVersion)) {
            if (EIMClient.getIMEnv() == EIMClient.EIMEnv.PRERELEASE) {
                layoutVersion = "20250304170947";
            } else {
                layoutVersion = "20250319195703";
            }
        }
        MistTemplate mistTemplate = new MistTemplate();
        mistTemplate.error = DEFAULT_ERROR;
        // An empty layout id falls back to "17020".
        mistTemplate.layoutId = TextUtils.isEmpty(layoutId) ? "17020" : layoutId;
        mistTemplate.layoutVersion = layoutVersion;
        PlaceHolder placeHolder = new PlaceHolder();
        // Placeholder size is stored as strings: height "600", width "300".
        placeHolder.hight = "600";
        placeHolder.width = "300";
        mistTemplate.placeHolder = placeHolder;
        this.isMiddle = isMiddle;
        this.mistTemplate = mistTemplate;

        String id = getId();
        mTemplateJson = MistTemplateMananger.INT().getTemplate(mistTemplate.layoutId, mistTemplate.layoutVersion, id);

        // mistData stays null here, so getContentMistData contributes an empty object.
        this.shortTitle = title;
    }

    /**
     * Reads the "mistData" remote extension, or "" when there is no raw message.
     */
    private String getExtendMistData() {
        if (getRawMessage() != null) {
            return getRawMessage().getRemoteExt("mistData", "");
        } else {
            return "";
        }
    }

    public String getUserExtendMistData() {
        if (getRawMessage() != null) {
            return getRawMessage().getRemotePrivateExt("mistData", "");
        } else {
            return "";
        }
    }

    private JSONObject getMistLocalExtJson() {
        if (getRawMessage() != null) {
            return getRawMessage().getLocalExtJSON();
        }
        return new JSONObject();
    }

    @Override
    public boolean isSystemSend() {
        return isMiddle;
    }

    public static class MistTemplate {
        public String layoutId;
        public String layoutVersion;
        public PlaceHolder placeHolder;
        public String error;
    }

    public static class PlaceHolder {
        public String hight;
        public String width;
    }

    /**
     * These public field names match the JSON keys Gson reads from the custom data.
     */
    public MistTemplate mistTemplate;
    public String shortTitle;
    public String mistData;

    public PlaceHolder getPlaceHolder() {
        if (mistTemplate == null) return null;
        return mistTemplate.placeHolder;
    }

    public String getErrorInfo() {
        if (mistTemplate != null && !TextUtils.isEmpty(mistTemplate.error)) {
            return mistTemplate.error;
        }
        return DEFAULT_ERROR;
    }

    public boolean isLoading() {
        if (mistTemplate == null)
            return false;
        // The loading key is the layout id followed by the version, e.g. "17020" and "v1" give
        // "17020v1".
        return MistTemplateMananger.INT().isLoading(mistTemplate.layoutId + mistTemplate.layoutVersion);
    }

    public JSONObject getMistTemplate() {
        if (mistTemplate == null)
            return null;

        // Retries the lookup when the template was not available at construction.
        if (mTemplateJson == null) {
            String id = getId();
            mTemplateJson = MistTemplateMananger.INT().getTemplate(mistTemplate.layoutId, mistTemplate.layoutVersion, id);
        }

        return mTemplateJson;
    }

    /**
     * Empty data, a null parse result or a parse failure all give an empty object, so the putAll
     * in getMistData never gets null.
     */
    private JSONObject getContentMistData() {
        if (TextUtils.isEmpty(mistData)) return new JSONObject();

        try {
            JSONObject jsonObject = JSONObject.parseObject(mistData);
            return jsonObject == null ? new JSONObject() : jsonObject;
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public JSONObject getMistData() {

        try {
            // Later layers win: a key "x" of 1 in the remote extension and 2 in the content data
            // ends as 2, and the fixed context keys below override both.
            JSONObject jsonObject = pushLocalExtension(pushUserExtension(JSONObject.parseObject(getExtendMistData())));
            jsonObject.putAll(getContentMistData());
            jsonObject.put("role", EIMUserManager.INT().getCurRoleCode());
            jsonObject.put("appName", AppNameTypeManager.getInstance().getCurrentType().name);
            jsonObject.put("userId", EIMClient.getCurrentUserId());
            //添加MessageId
            jsonObject.put("messageId", this.getId());
            jsonObject.put("cId", this.getConvId());
            jsonObject.put("limoo_ext", Utils.Limoo_ext);
            return jsonObject;
        } catch (Exception e) {
            return null;
        }
    }

    //推入本地消息中的key_value
    private JSONObject pushLocalExtension(JSONObject jsonObject) {
        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            JSONObject localJson = getMistLocalExtJson();
            if (localJson != null && !localJson.isEmpty()) {
                Set<String> keySet = localJson.keySet();
                for (String key : keySet) {
                    // The switch is checked per key; when it is off, a non-string value fails the
                    // String cast and the catch returns the keys copied so far.
                    if (LimooSwitchManager.beOpenNewExtension()) {
                        jsonObject.put(key, localJson.get(key));
                    } else {
                        jsonObject.put(key, (String) localJson.get(key));
                    }
                }
            }
        } catch (Exception e) {
            return jsonObject;
        }
        return jsonObject;
    }

    //推入user_ext中的key_value
    private JSONObject pushUserExtension(JSONObject jsonObject) {
        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            // Private extension keys are copied over the remote ones; a null parse result, e.g.
            // from empty text, skips the copy.
            JSONObject userEx = JSONObject.parseObject(getUserExtendMistData());
            if (userEx != null && !userEx.isEmpty()) {
                Set<String> keySet = userEx.keySet();
                for (String key : keySet) {
                    if (LimooSwitchManager.beOpenNewExtension()) {
                        jsonObject.put(key, userEx.get(key));
                    } else {
                        jsonObject.put(key, (String) userEx.get(key));
                    }
                }
            }
        } catch (Exception e) {
            return jsonObject;
        }
        return jsonObject;
    }
}
