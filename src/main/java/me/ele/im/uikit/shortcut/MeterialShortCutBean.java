/*
 * Holds one shortcut entry deserialized from JSON by Gson. Top-level fields describe its look and
 * action type, and the nested Data holds the action details. The getters supply fallbacks so
 * callers need not null-check: default colors, -1 or 0 for missing numbers, and empty strings for
 * dialog text.
 */
package me.ele.im.uikit.shortcut;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import me.ele.im.base.utils.GsonUtils;

public class MeterialShortCutBean {
    /**
     * These initial values are kept when the JSON omits the key; the getters also restore them
     * when the parsed value is empty.
     */
    public String titleColor = "#11192D";
    public String bgColor = "#E6FFFFFF";
    public String bgFrameColor;
    public String icon;
    public String title;
    public Integer actionType;
    public Data actionData;

    public class Data {
        public String msgContent;
        public String extension;
        public String url;
        public String requestUri;
        public String paramExtension;
        public Integer requestType;
        public String dialogTitle;
        public String dialogContent;
        public String dialogCancel;
        public String dialogConfirm;
    }

    /**
     * Returns null for empty input or malformed JSON, so callers must handle a missing shortcut.
     */
    public static MeterialShortCutBean parse(String actionData) {
        if (TextUtils.isEmpty(actionData)) {
            return null;
        }
        try {
            return GsonUtils.singleton().fromJson(actionData, MeterialShortCutBean.class);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
        }
        return null;
    }

    public String getTitleColor() {
        return TextUtils.isEmpty(titleColor) ? "#11192D" : titleColor;
    }

    public String getBgColor() {
        return TextUtils.isEmpty(bgColor) ? "#E6FFFFFF" : bgColor;
    }

    public String getBgFrameColor() {
        return bgFrameColor;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A missing actionType is reported as -1.
     */
    public int getActionType() {
        return actionType == null ? -1 : actionType;
    }

    public String getContent() {
        return actionData == null ? null : actionData.msgContent;
    }

    public String getExtension() {
        return actionData == null ? null : actionData.extension;
    }

    /**
     * These action getters return null when actionData is absent, unlike the dialog getters below.
     */
    public String getActionUrl() {
        return this.actionData == null ? null : this.actionData.url;
    }

    public String getActionRequestUri() {
        return this.actionData == null ? null : this.actionData.requestUri;
    }

    public String getActionParamExtension() {
        return this.actionData == null ? null : this.actionData.paramExtension;
    }

    /**
     * A missing requestType, or missing actionData, is reported as 0.
     */
    public int getActionRequestType() {
        return this.actionData == null || this.actionData.requestType == null ? 0 : this.actionData.requestType;
    }

    /**
     * The dialog text getters return an empty string rather than null, so they can be shown
     * directly.
     */
    public String getActionDialogTitle() {
        return this.actionData == null || this.actionData.dialogTitle == null ? "" : this.actionData.dialogTitle;
    }

    public String getActionDialogContent() {
        return this.actionData == null || this.actionData.dialogContent == null ? "" : this.actionData.dialogContent;
    }

    public String getActionDialogCancel() {
        return this.actionData == null || this.actionData.dialogCancel == null ? "" : this.actionData.dialogCancel;
    }

    public String getActionDialogConfirm() {
        return this.actionData == null || this.actionData.dialogConfirm == null ? "" : this.actionData.dialogConfirm;
    }
}
