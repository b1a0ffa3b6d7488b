package me.ele.im.limoo.plugin.imp;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import me.ele.im.base.AppName.AppNameType;
import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.base.utils.model.CommandParam;
import me.ele.im.limoo.activity.LIMActivity;
import me.ele.im.limoo.plugin.LIMScheme;

/**
 * Handles the command plugin's keyboardOperation scheme for LIMActivity screens. It decodes the
 * params JSON into a CommandParam and calls the activity's disableKeyboardOperation, with a
 * message chosen by role and app name, or its enableKeyboardOperation. It selects the text like
 * EIMCommandPlugin but keeps no state of its own on the activity.
 */
public class LIMCommandPlugin {


    private static final String TAG = "LIMCommandPlugin";
    /**
     * Only OPERATE_DISABLE is compared; any other non-empty operate enables the keyboard.
     */
    private static final String OPERATE_ENABLE = "0";//启用键盘
    private static final String OPERATE_DISABLE = "1";//禁用键盘
    public static final String NAME = "command";

    /**
     * 启用或禁用键盘
     */
    public void keyboardOperation(LIMScheme LIMScheme) {
        if (LIMScheme == null) return;

        // The params value is percent-decoded before Gson parses it.
        String param = LIMScheme.getQueryParameter("params", null);

        if (TextUtils.isEmpty(param)) return;

        try {
            CommandParam commandParam =
                    GsonUtils.singleton().fromJson(param, CommandParam.class);
            if (commandParam == null)
                return;
            String operate = commandParam.getOperate();

            if (TextUtils.isEmpty(operate)) return;
            Context context = LIMScheme.getContext();
            // The null check is already covered by instanceof; any other context is ignored.
            if (context != null && context instanceof LIMActivity) {
                if (OPERATE_DISABLE.equals(operate)) {
                    List<CommandParam.DescText> descList = commandParam.getDesc();
                    if (CollectionUtils.isNotEmpty(descList)) {
                        String desc = getDescText(descList);
                        // Falls back to the fixed text when no entry matches or the matched text
                        // is empty, so disabling always shows a non-empty message.
                        if (TextUtils.isEmpty(desc)) {
                            ((LIMActivity) context).disableKeyboardOperation("您的会话已被禁用");
                        } else
                            ((LIMActivity) context).disableKeyboardOperation(desc);
                    } else {
                        ((LIMActivity) context).disableKeyboardOperation("您的会话已被禁用");
                    }
                } else
                    ((LIMActivity) context).enableKeyboardOperation();

            }

        } catch (JsonSyntaxException e) {
            EIMLogUtil.e(TAG, e.getMessage());
        }

    }

    /**
     * Returns the text of the first entry whose role equals the current role's appType as a
     * string, and, when the entry names an app, whose upper-cased name equals the current app-type
     * name. An empty role on any entry reached stops the scan with null. The method also returns
     * null when there is no config, app type or role type.
     */
    private String getDescText(List<CommandParam.DescText> descList) {
        if (EIMClient.getEimConfig() != null) {
            EIMRoleModel.EIMRoleType roleType = EIMUserManager.INT().getCurrentRoleType();
            AppNameType type = AppNameTypeManager.getInstance().getCurrentType();
            if (type == null)
                return null;
            String appName = type.name;
            if (roleType != null) {
                if (CollectionUtils.isNotEmpty(descList)) {
                    for (CommandParam.DescText descText : descList) {
                        String name = descText.getAppName();
                        if (TextUtils.isEmpty(name)) {
                            String role = descText.getRoleType();
                            if (TextUtils.isEmpty(role)) return null;
                            if (role.equals(String.valueOf(roleType.appType))) {
                                return descText.getText();
                            }
                        } else {
                            String role = descText.getRoleType();
                            if (TextUtils.isEmpty(role)) return null;
                            if (role.equals(String.valueOf(roleType.appType))) {
                                // Only the entry's name is upper-cased, so the current app-type
                                // name must already be in upper case to match.
                                if (appName.equals(name.toUpperCase())) {
                                    return descText.getText();
                                }
                            }
                        }


                    }
                }

            }

        }
        return null;
    }

}
