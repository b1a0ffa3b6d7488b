/*
 * Static helpers for the LMagex-based chat screen. registerActions installs native action APIs and
 * view stubs with the LMagex engine. onConversationExtensionChanged and sendAppDecideToMist put a
 * params map into a Bundle and post it through IMUtils.sendNotificationToMist under a fixed event
 * name. The other helpers read from the screen or the activity: the bottom bar height, the at-user
 * flag in the config params, and the MessageController, which is fetched differently for
 * EIMActivity and LIMActivity. Methods defer to $ipChange.ipc$dispatch when
 * AndroidInstantRuntime.support reports it.
 */
package me.ele.im.lmagex.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.util.TypeUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;

import me.ele.android.lmagex.LMagex;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.limoo.activity.LIMActivity;
import me.ele.im.lmagex.action.AddLocalPhrase;
import me.ele.im.lmagex.action.DeleteLocalPhrase;
import me.ele.im.lmagex.action.FetchConversationParamsAction;
import me.ele.im.lmagex.action.FetchLocalPhraseAction;
import me.ele.im.lmagex.action.LoadEmoticonAction;
import me.ele.im.lmagex.action.SendPhraseAction;
import me.ele.im.lmagex.action.SendShopInfoAction;
import me.ele.im.lmagex.activity.EIMActivity;
import me.ele.im.lmagex.view.InputTextNodeStub;
import me.ele.im.lmagex.view.SendVoiceNodeStub;
import me.ele.im.location.DimenUtil;
import me.ele.im.uikit.MessageController;

public class LmagexUtil {
    private static transient /* synthetic */ IpChange $ipChange;
    public static boolean isAddPhraseDialogClose = false;

    /**
     * All registrations run in order inside one try. If one step throws, the actions and view
     * stubs after it are not registered, and the error is only printed.
     */
    public static void registerActions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1391838987")) {
            ipChange.ipc$dispatch("-1391838987", new Object[0]);
            return;
        }
        try {
            LMagex.getApiCenter().registApi(new SendShopInfoAction());
            LMagex.getApiCenter().registApi(new LoadEmoticonAction());
            LMagex.getApiCenter().registApi(new FetchLocalPhraseAction());
            LMagex.getApiCenter().registApi(new SendPhraseAction());
            LMagex.getApiCenter().registApi(new DeleteLocalPhrase());
            LMagex.getApiCenter().registApi(new AddLocalPhrase());
            LMagex.getApiCenter().registApi(new FetchConversationParamsAction());
            InputTextNodeStub.registerView();
            SendVoiceNodeStub.registerView();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Subtracts i from the screen height and converts the result with DimenUtil.px2dip. With a
     * 2000 px screen and i = 1800, the remaining 200 px are converted. An i larger than the screen
     * height gives a negative input.
     */
    public static long getBottomBarHeight(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1418279883")) {
            return ((Long) ipChange.ipc$dispatch("-1418279883", new Object[]{Integer.valueOf(i)})).longValue();
        }
        return DimenUtil.px2dip(DimenUtil.getScreenHeight() - i);
    }

    /**
     * Nothing is sent when the context, the conversation or its AIM conversation is null, or when
     * both extension maps are null. If only one map is null, the params map still carries both
     * keys, with null for the missing one.
     */
    public static void onConversationExtensionChanged(Context context, EIMConversation eIMConversation) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1519346238")) {
            if (context != null && eIMConversation != null && eIMConversation.getAimConversation() != null) {
                HashMap<String, String> extension = eIMConversation.getAimConversation().extension;
                HashMap<String, String> userExtension = eIMConversation.getAimConversation().userExtension;
                if (extension != null || userExtension != null) {
                    Bundle bundle = new Bundle();
                    HashMap params = new HashMap();
                    params.put("extension", extension);
                    params.put("userExtension", userExtension);
                    bundle.putSerializable("params", params);
                    IMUtils.sendNotificationToMist(context, "LIMN2MN_Session_Update", bundle);
                }
            }
        } else {
            ipChange.ipc$dispatch("-1519346238", new Object[]{context, eIMConversation});
        }
    }

    /**
     * Returns true only when the config param "showAtUserIfExist" casts to the integer 1, for
     * example 1 or "1". A value of 0, a missing key, a null activity or config map, or any
     * exception while casting gives false.
     */
    public static boolean isShowAtUser(EIMActivity eIMActivity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "85905125")) {
            return ((Boolean) ipChange.ipc$dispatch("85905125", new Object[]{eIMActivity})).booleanValue();
        }
        try {
            if (eIMActivity == null || eIMActivity.mConfigParams == null) {
                return false;
            }
            Object showAtUserIfExist = eIMActivity.mConfigParams.get("showAtUserIfExist");
            if (showAtUserIfExist == null) {
                return false;
            }
            Integer castToInt = TypeUtils.castToInt(showAtUserIfExist);
            if (castToInt == null || castToInt.intValue() != 1) {
                return false;
            }
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    /**
     * An EIMActivity supplies the controller as a named system service, and an LIMActivity through
     * its getter. Any other context, or an exception, gives null.
     */
    public static MessageController getMessageController(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11132696")) {
            return (MessageController) ipChange.ipc$dispatch("11132696", new Object[]{context});
        }
        try {
            if (context instanceof EIMActivity) {
                return (MessageController) context.getSystemService("me.ele.im.service.EIM_SERVICE_MESSAGE_CONTROLLER");
            }
            if (!(context instanceof LIMActivity)) {
                return null;
            }
            return ((LIMActivity) context).getMessageController();
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Posts only when the activity is non-null and not finishing, items is non-null and position
     * is non-empty. Otherwise the call is dropped silently.
     */
    public static void sendAppDecideToMist(EIMActivity eIMActivity, String position, JSONArray items) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-147824365")) {
            if (eIMActivity != null && !eIMActivity.isFinishing()) {
                if (items != null && !TextUtils.isEmpty(position)) {
                    Bundle bundle = new Bundle();
                    HashMap params = new HashMap();
                    params.put("position", position);
                    params.put("items", items);
                    bundle.putSerializable("params", params);
                    IMUtils.sendNotificationToMist(eIMActivity, "LIMN2MN_AppDecide_Response", bundle);
                }
            }
        } else {
            ipChange.ipc$dispatch("-147824365", new Object[]{eIMActivity, position, items});
        }
    }
}
