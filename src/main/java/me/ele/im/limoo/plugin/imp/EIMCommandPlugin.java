/*
 * Handles the command plugin's keyboardOperation scheme for EIMActivity screens. It decodes the
 * params query value as JSON into a CommandParam. An operate of "1" disables input, with a message
 * that getDescText picks from the desc list by current role and app name. Any other non-empty
 * operate enables input again. Both branches update the activity's fields and then notify
 * AppDecideUtils and IMUtils.
 */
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
import me.ele.im.limoo.plugin.LIMScheme;
import me.ele.im.lmagex.activity.EIMActivity;
import me.ele.im.lmagex.utils.AppDecideUtils;
import me.ele.im.lmagex.utils.IMUtils;

public class EIMCommandPlugin {


    private static final String TAG = "EIMCommandPlugin";

    public static final String NAME = "command";

    /**
     * Only OPERATE_DISABLE is compared; any other non-empty value takes the enable branch.
     */
    public static final String OPERATE_ENABLE = "0";//启用键盘
    public static final String OPERATE_DISABLE = "1";//禁用键盘

    /**
     * A JSON array holding one schema entry that targets this plugin's keyboardOperation method.
     */
    public static final String DEFAULT_SCHEME =
            "[{\"schema\":\"limoo://v1/command/keyboardOperation?params=%7B%22operate%22%3A%220%22%7D\"}]";

    /**
     * 启用或禁用键盘
     */
    public void keyboardOperation(LIMScheme LIMScheme) {
        if (LIMScheme == null) return;

        String param = LIMScheme.getQueryParameter("params", null);

        if (TextUtils.isEmpty(param)) return;

        try {
            // Gson throws JsonSyntaxException on malformed JSON, which the catch below logs.
            CommandParam commandParam =
                    GsonUtils.singleton().fromJson(param, CommandParam.class);

            if (commandParam == null || TextUtils.isEmpty(commandParam.getOperate())) return;

            String operate = commandParam.getOperate();

            Context context = LIMScheme.getContext();
            // Other context types, including null, are ignored without a log.
            if (context instanceof EIMActivity) {
                EIMActivity activity = (EIMActivity)context;
                if (OPERATE_DISABLE.equals(operate)) {
                    // Passes 1 when disabling and 0 when enabling.
                    AppDecideUtils.handleSilenceDecide((EIMActivity)
                            context, 1);
                    List<CommandParam.DescText> descList = commandParam.getDesc();
                    activity.mIsDisableInput = true;
                    ((EIMActivity) context).mDisableText =
                            "\u60a8\u7684\u4f1a\u8bdd\u5df2\u88ab\u7981\u7528";
                    if (CollectionUtils.isNotEmpty(descList)) {
                        String desc = getDescText(descList);
                        if (!TextUtils.isEmpty(desc)) {
                            activity.mDisableText = desc;
                        }
                    }

                    // Called after the fields are set, so it receives the final disable text.
                    IMUtils.onGroupSilence(activity, true, ((EIMActivity) context).mDisableText);

                } else {
                    AppDecideUtils.handleSilenceDecide((EIMActivity)
                            context, 0);
                    activity.mIsDisableInput = false;
                    activity.mDisableText = "";
                    IMUtils.onGroupSilence(activity, false,
                            ((EIMActivity) context).mDisableText);
                }
            }

        } catch (JsonSyntaxException e) {
            EIMLogUtil.e(TAG, e.getMessage());
        }

    }

    /**
     * Scans the entries in order and returns the first text whose role equals the current role's
     * appType as a string; for example, appType 2 matches the role "2". An entry with an app name
     * must also match the current app-type name after the entry's name is upper-cased, so an entry
     * name of "abc" matches a current name of "ABC". Any entry reached with an empty role ends the
     * search with null, even if a later entry would match. The method also returns null when there
     * is no config, app type or role type.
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
                                if (appName.equals(name.toUpperCase())) {
                                    return descText.getText();
                                }
                            }
                        }


                    }
                }

            }

            return null;
        }

        return null;
    }

}
