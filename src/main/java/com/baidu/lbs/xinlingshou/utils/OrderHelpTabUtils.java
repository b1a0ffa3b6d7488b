/*
 * Builds the reminder list shared by the yellow bar and the order-help tab, and keeps both views
 * in step. initYellowList fetches server prompts into mtopList. updateYellowAndHelpList then
 * merges those prompts with local entries for sound-setting problems, a disconnected printer and
 * missed calls, and drops any type the user ignored within the last day. The merged list is kept
 * in mLastDataList and pushed by synchronousData. onClickIgnore records an ignore for one type,
 * removes that entry from the stored list and pushes it again. The sound-problem count comes from
 * soundExceptionDetectionList, which rereads the notification settings on every call.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.widget.remindbar.ReminderType;
import com.baidu.lbs.xinlingshou.manager.BlueToothManager;
import com.baidu.lbs.xinlingshou.manager.OrangeConfigManager;
import com.baidu.lbs.xinlingshou.model.SoundExceptionBean;
import com.baidu.lbs.xinlingshou.model.YellowPrompt;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.utils.NotificationUtil;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.notification.AppNotification;
import com.valravel.ebai.notification.model.ChannelSettings;
import com.valravel.ebai.notification.model.NotificationSettings;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.TimeUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class OrderHelpTabUtils {

    /**
     * String tags put on each SoundExceptionBean: NOTIFY for app-level notification problems,
     * CHANNEL for a per-channel problem, TIPS for a channel using the system sound while the
     * ringtone check is on, and VOICE for mute or low volume.
     */
    public static class ExceptionType {
        public static final String CHANNEL = "CHANNEL";
        public static final String NOTIFY = "NOTIFY";
        public static final String VOICE = "VOICE";
        public static final String TIPS = "TIPS";
    }

    /**
     * The sub-message count is taken once, when the class loads, and runs a full sound check at
     * that point. updateYellowAndHelpList and initOrderHelpTab rewrite it before adding the
     * bean.
     */
    public static YellowPrompt.MsgListBean riskBean = new YellowPrompt.MsgListBean("提示音不响",
            "您有" + getSoundExceptionCount() + "项设置异常，可能收不到订单或顾客消息", ReminderType.RISK.type, 0, 1, ReminderType.RISK.url, "RISK");
    public static YellowPrompt.MsgListBean printerBean = new YellowPrompt.MsgListBean("打印机未连接", "无法打印小票，可能错过订单", ReminderType.PRINTER.type, 0, 1, ReminderType.PRINTER.url, "PRINTER");
    public static YellowPrompt.MsgListBean mMissedCallBean = new YellowPrompt.MsgListBean("有用户未接来电，请关注", "", ReminderType.MISSED_CAll.type, 0, 1, ReminderType.MISSED_CAll.url, "");
    /**
     * Count behind the help-tab corner. initOrderHelpTab sets it to the size of its list;
     * synchronousData sets it to the number of printer and risk entries, or 0 when there are none.
     */
    public static int tabCount;
    /**
     * mtop 下拉订单帮助数据列表:黄条(没有黄条，返回为 null)
     */
    public static List<YellowPrompt.MsgListBean> mtopList;
    /**
     * 订单帮助最后一次真实的数据列表
     */
    public static List<YellowPrompt.MsgListBean> mLastDataList;
    /**
     * Null means the setting has not been read yet. The first call to isHelpTabIsShow() loads and
     * caches it, so later changes to the setting are not seen while the field stays set.
     */
    public static Boolean isHelpTabIsShow = null;
    public static Boolean isHelpTabIsDefault = null;


    /**
     * Builds a fresh list holding only the risk and printer beans; it adds no server or
     * missed-call entries and neither stores nor sends the list. Each getSoundExceptionCount call
     * runs a full detection, and this method calls it twice.
     */
    public static ArrayList initOrderHelpTab() {
        ArrayList orderHelpTab = new ArrayList<YellowPrompt.MsgListBean>();
        if (!isIgnore(ReminderType.RISK.type) && getSoundExceptionCount() > 0) {
            riskBean.setSubMsg("您有" + getSoundExceptionCount() + "项设置异常，可能收不到订单或顾客消息");
            orderHelpTab.add(riskBean);
        }
        boolean isPrinterLinked = BlueToothManager.getInstance().getBlueConnecteStatus();
        String result = SharedPrefManager.getInstance().getString("PRINT_USED_KEY", "");
        // The printer reminder is suppressed while the ignore window is active, while Bluetooth
        // reports a connection, or once "PRINT_USED_KEY" holds "NO_MORE_USE".
        if (!isIgnore(ReminderType.PRINTER.type) && !isPrinterLinked && !result.equals("NO_MORE_USE")) {
            orderHelpTab.add(printerBean);
        }
        tabCount = orderHelpTab.size();
        return orderHelpTab;
    }

    /**
     * Asynchronous: the list is rebuilt only after the request completes.
     */
    public static void initYellowList() {
        MtopService.getYellowPrompt(new MtopDataCallback<YellowPrompt>() {

            @Override
            public void onRequestComplete(String code, String msg, YellowPrompt result) {
                // A null or empty result clears mtopList, so the rebuild then drops all earlier
                // server prompts.
                if (result != null && result.getMsgList() != null && result.getMsgList().size() > 0) {
                    mtopList = result.getMsgList();
                } else {
                    mtopList = null;
                }
                updateYellowAndHelpList();
            }

            @Override
            public void onCallError(int code, MtopResponse response, String errorMsg, Object baseOutDo) {
                super.onCallError(code, response, errorMsg, baseOutDo);
                // On error the server list is cleared but no rebuild runs, so the bar keeps
                // showing its previous content until the next update.
                mtopList = null;
            }
        });
    }

    /**
     * Rebuilds the list from scratch in a fixed order: server prompts, then risk, printer and
     * missed call.
     */
    public static void updateYellowAndHelpList() {
        List<YellowPrompt.MsgListBean> list = new ArrayList<>();
        /// mtop 的普通 yellow
        if (null != mtopList && mtopList.size() > 0) {
            for (int i = 0; i < mtopList.size(); i++) {
                // Null server entries and types still inside their one-day ignore window are
                // skipped.
                if (null != mtopList.get(i) && !isIgnore(mtopList.get(i).getType())) {
                    list.add(mtopList.get(i));
                }
            }
        }
        /// 提示音异常三角:黄条+订单帮助列表
        if (!isIgnore(ReminderType.RISK.type) && getSoundExceptionCount() > 0 && !LoginManager.getInstance().isSupplier()) {
            riskBean.setSubMsg("您有" + getSoundExceptionCount() + "项设置异常，可能收不到订单或顾客消息");
            list.add(riskBean);
        }
        /// 打印机异常：订单帮助列表
        boolean isPrinterLinked = BlueToothManager.getInstance().getBlueConnecteStatus();
        String result = SharedPrefManager.getInstance().getString("PRINT_USED_KEY", "");
        if (!isIgnore(ReminderType.PRINTER.type) && !isPrinterLinked && !result.equals("NO_MORE_USE")) {
            list.add(printerBean);
        }

        // The missed-call flag is stored per shop or supplier. The bean is skipped when an entry
        // of the same type is already present, for example one the server sent.
        if (SharedPrefManager.getInstance().getBoolean(getMissedCallSPKey(), false)
                && !hasModelInList(list, mMissedCallBean)) {
            list.add(mMissedCallBean);
        }

        mLastDataList = list;
        // The stored list itself is passed on, so onClickIgnore later edits this same list in
        // place.
        synchronousData(mLastDataList);
    }

    /**
     * 实时通知订单帮助tab 和 黄条一起更新数据
     */
    public static void synchronousData(List<YellowPrompt.MsgListBean> list) {
        // The yellow bar always gets the full list, even when it is null; the help-tab part below
        // runs only when the tab is enabled.
        GlobalEvent.refreshYellowBar(list);
        if (isHelpTabIsShow()) {
            WritableMap data = Arguments.createMap();
            if (list != null && list.size() > 0) {
                List<YellowPrompt.MsgListBean> tempList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Only printer and risk entries go to the help tab. Example: [server prompt,
                    // RISK, missed call] gives tempList [RISK], so tabCount becomes 1.
                    if (list.get(i) != null && (list.get(i).getType() == ReminderType.PRINTER.type || list.get(i).getType() == ReminderType.RISK.type)) {
                        tempList.add(list.get(i));
                    }
                }
                if (tempList.size() > 0) {
                    data.putString("orderExceptionList", JSON.toJSONString(tempList));
                    tabCount = tempList.size();
                } else {
                    // An empty string, not an empty JSON array, tells the React Native side that
                    // there is nothing to show.
                    data.putString("orderExceptionList", "");
                    tabCount = 0;
                }
            } else {
                data.putString("orderExceptionList", "");
                tabCount = 0;
            }
            // tabCount is already updated at this point, so the corner refresh reads the new
            // count.
            GlobalEvent.refreshOrderHelpTabCorner();
            RNEvent.sendEventToRnNew(AppUtils.getApplicationContext(), "na_to_rn_order_help_notify", data);
        }
    }

    /**
     * The ignore is stored before the list is edited, so any rebuild within the next day filters
     * this type too.
     */
    public static void onClickIgnore(int type) {
        putIgnore(type);
        String targetPosition = "";
        if (mLastDataList != null && mLastDataList.size() > 0) {
            for (int i = 0; i < mLastDataList.size(); i++) {
                // The loop keeps the last matching index, so only one entry is removed. Example:
                // types [5, RISK, 5] with type 5 removes index 2 and leaves index 0.
                if (mLastDataList.get(i).getType() == type) {
                    targetPosition = i + "";
                }
            }
        }
        if (!TextUtils.isEmpty(targetPosition) && mLastDataList != null && mLastDataList.size() > Integer.parseInt(targetPosition)) {
            mLastDataList.remove(Integer.parseInt(targetPosition));
        }
        // The list is pushed again even when nothing matched, which still refreshes both views.
        synchronousData(mLastDataList);
    }

    public static String getMissedCallSPKey() {
        // Appending the current shop or supplier id keeps the missed-call flag separate for each
        // store.
        return "show_missed_call_reminder" + LoginManager.getInstance().getCurrentShopIdOrSupplierId();
    }

    /**
     * Matches on type alone, not on identity, so any bean of the same type counts as present.
     */
    public static boolean hasModelInList(List<YellowPrompt.MsgListBean> list, YellowPrompt.MsgListBean bean) {
        if (list != null && bean != null) {
            for (YellowPrompt.MsgListBean listBean : list) {
                if (listBean != null && bean.getType() == listBean.getType()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores a flag and the current time in milliseconds; isIgnore reads both to end the ignore
     * after one day.
     */
    public static void putIgnore(int exceptionType) {
        final String publicKey = "exceptionType/" + exceptionType;
        final String publicTimeStampKey = "exceptionType/" + exceptionType + "/time";
        SettingsManager.getInstance().putBoolean(publicKey, true);
        SettingsManager.getInstance().putLong(publicTimeStampKey, System.currentTimeMillis());
    }

    /**
     * Returns the flag after expiring it. If it was set at T, a call at T+25h finds it past T plus
     * one day, clears it and returns false; at T+2h it stays true.
     */
    public static Boolean isIgnore(int type) {
        final String publicKey = "exceptionType/" + type;
        final String publicTimeStampKey = "exceptionType/" + type + "/time";
        if (SettingsManager.getInstance().getBoolean(publicKey, false)) {
            if (System.currentTimeMillis() > SettingsManager.getInstance().getLong(publicTimeStampKey) + 1 * TimeUtils.day2msTime(1)) {
                SettingsManager.getInstance().putBoolean(publicKey, false);
            }
        }
        return SettingsManager.getInstance().getBoolean(publicKey, false);
    }

    /**
     * Only the exact string "1" turns the tab on; anything else, including an empty value, leaves
     * it off.
     */
    public static Boolean isHelpTabIsShow() {
        if (isHelpTabIsShow == null) {
            isHelpTabIsShow = false;
            String active = SettingsManager.getInstance().getString("help_tab_is_show");
            if (!TextUtils.isEmpty(active) && "1".equals(active)) {
                isHelpTabIsShow = true;
            }
        }
        return isHelpTabIsShow;
    }

    public static Boolean isHelpTabIsDefault() {
        if (isHelpTabIsDefault == null) {
            isHelpTabIsDefault = false;
            String active = SettingsManager.getInstance().getString("help_tab_is_default");
            if (!TextUtils.isEmpty(active) && "1".equals(active)) {
                isHelpTabIsDefault = true;
            }
        }
        return isHelpTabIsDefault;
    }


    /**
     * Works from one settings snapshot. A notifications-off entry comes first, then one entry per
     * problem channel while notifications are on, then the volume entry. The OPPO guidance entry
     * is moved to the front.
     */
    public static ArrayList<SoundExceptionBean> soundExceptionDetectionList() {
        NotificationSettings result = AppNotification.get().getNotificationSettings();
        ArrayList<SoundExceptionBean> errorList = new ArrayList<>();
        List<ChannelSettings> problemChannels = result.problemChannels;
        if (!result.isNotificationEnabled()) {
            // While notifications are off, the channels are not listed one by one; only their
            // count appears in the third argument, or an empty string when there are none.
            SoundExceptionBean soundExceptionBean = new SoundExceptionBean("未开启通知，可能错过订单",
                    Arrays.asList("可能导致提示音不响，错过订单或聊天消息"),
                    (problemChannels != null && problemChannels.size() > 0) ? "有 " + problemChannels.size() + " 项异常需开启系统通知后设置" : "",
                    ExceptionType.NOTIFY, "");
            errorList.add(soundExceptionBean);
        }

        boolean openEnable = false;
        if (result.isNotificationEnabled() && problemChannels != null && problemChannels.size() > 0) {
            for (int i = 0; i < problemChannels.size(); i++) {
                ChannelSettings channelSettings = problemChannels.get(i);
                List<String> detailMsgList = new ArrayList<>();
                if (!channelSettings.enabled) {
                    detailMsgList.add("未开启" + channelSettings.channelName.toString() + "通道通知权限");
                }
                if (TextUtils.isEmpty(channelSettings.sound)) {
                    // getOsMajorVersion returns -1 when the release string cannot be parsed, so
                    // the OPPO branch is then never taken.
                    int majorVersion = getOsMajorVersion();
                    if (NotificationUtil.isOPPOSeries() && majorVersion >= 13) {
                        openEnable = true;
                        detailMsgList.add(String.format("未设置铃声，请确保打开应用通知铃声开关设置后，再设置「%s-铃声」", channelSettings.channelName));
                    } else {
                        detailMsgList.add("未设置铃声");
                    }
                }
                // With the ringtone check on, a channel on the system sound gets an extra line and
                // the TIPS tag; every other problem channel is tagged CHANNEL.
                if (OrangeConfigManager.getInstance().checkElemeRingtone() && "system".equals(channelSettings.soundType)) {
                    detailMsgList.add("未设置为淘宝闪购提示音，请按提示音设置教程调整设置");
                    errorList.add(new SoundExceptionBean(channelSettings.channelName.toString() + "设置异常",
                            detailMsgList,
                            "", ExceptionType.TIPS, channelSettings.channelId));
                } else {
                    errorList.add(new SoundExceptionBean(channelSettings.channelName.toString() + "设置异常",
                            detailMsgList,
                            "", ExceptionType.CHANNEL, channelSettings.channelId));
                }
            }
            if (openEnable) {
                SoundExceptionBean soundExceptionBean = new SoundExceptionBean("应用通知铃声开关设置",
                        Arrays.asList("请检查「系统设置-通知与状态栏-零售商家版-铃声」开关是否开启"),
                        "", ExceptionType.NOTIFY, "");
                // Index 0 puts the switch guidance ahead of the channel entries it refers to. It
                // is added once, however many channels set openEnable.
                errorList.add(0, soundExceptionBean);
            }

        }

        String musicVolume = result.musicVolumes.level();
        // Only "mute" and "low" add an entry; any other level adds nothing.
        if ("mute".equals(musicVolume)) {
            SoundExceptionBean soundExceptionBean = new SoundExceptionBean("已静音，可能错过订单",
                    Arrays.asList("无法听到提示音"),
                    "", ExceptionType.VOICE, "");
            errorList.add(soundExceptionBean);
        } else if ("low".equals(musicVolume)) {
            SoundExceptionBean soundExceptionBean = new SoundExceptionBean("音量过小，可能错过订单",
                    Arrays.asList("调节音量键进行控制"),
                    "", ExceptionType.VOICE, "");
            errorList.add(soundExceptionBean);
        }
        return errorList;
    }

    /**
     * Keeps the text before the first dot and parses it: "13.1" gives 13 and "14" gives 14. A
     * value that does not parse is logged and gives -1.
     */
    private static int getOsMajorVersion() {
        int majorVersion = -1;
        try {
            String osVersion = Build.VERSION.RELEASE;
            if (osVersion.contains(".")) {
                osVersion = osVersion.substring(0, osVersion.indexOf("."));
            }
            majorVersion = Integer.parseInt(osVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return majorVersion;
    }

    /**
     * Reruns the full detection on each call, so callers that need the count twice trigger two
     * queries.
     */
    public static int getSoundExceptionCount(){
        List<SoundExceptionBean> list =  soundExceptionDetectionList();
        return list != null ? list.size() : 0;
    }
}
