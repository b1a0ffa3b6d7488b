/*
 * Connects the IM library's tracker callbacks to the UT analytics SDK for the chat page. Only
 * skipPage and the page appear and disappear callbacks do any work; the click, exposure,
 * back-press, stage and exposure-start callbacks are empty. The page name, spm b-part and extra
 * properties come from the conversation EIMConvManager currently holds, not from the callback
 * arguments, so they follow whichever conversation is active when the callback runs.
 */
package com.baidu.lbs.xinlingshou.im.ut;

import android.app.Activity;
import android.view.View;

import com.baidu.lbs.xinlingshou.im.manager.EbaiIMUtils;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;

import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.ut.EIMUTTracker;
import me.ele.im.base.ut.TraceStage;

/**
 * IM额外数据采集，方便后期数据统计接口
 */
public class EbaiIMUTTracker implements EIMUTTracker {


    public static final String TAG = "EbaiIMUTTracker";

    @Override
    public void trackBackPressed(Activity activity) {

    }

    @Override
    public void skipPage(Activity activity) {
        UTAnalytics.getInstance().getDefaultTracker().skipPage(activity);
    }

    @Override
    public void trackClickEvent(View view, String arg, String arg1, String arg2, Map<String, String> map) {

    }

    @Override
    public void trackExposureView(View exposureView, String pageName, String pageSpm, String exposureSpm, Map<String, String> properties) {
    }

    @Override
    public void trackPVForPageAppear(Activity activity, String pageName, String spm, Map<String, String> extra) {
        // Reports the page view under the name getPageName picks for the current conversation, not
        // under the pageName argument.
        UTAnalytics.getInstance().getDefaultTracker().pageAppear(activity, getPageName());
    }

    @Override
    public void trackPVForPageAppearDonotSkip(Activity activity, String pageName, String spm, Map<String, String> extra) {
        UTUtil.pageAppearDonotSkip(activity, getPageName(), getSpmb(), getPageExtras(extra));
    }

    @Override
    public void trackPVForPageDisappear(Activity activity, String pageName, String spm, Map<String, String> extra) {
        // Passes the conversation properties to UTUtil.pageDisAppear, then puts this page's spmb
        // under spm-url in UT's next-page properties, so the page opened next carries the chat's
        // spm.
        UTUtil.pageDisAppear(activity, getPageExtras(extra));

        Map extraMap = new HashMap();
        extraMap.put("spm-url", getSpmb());
        UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(extraMap);
    }

    /**
     * Builds a fresh map with conversationId and groupType (default empty string) when a
     * conversation exists, then adds the caller's extras, which override those two keys on a
     * clash; the map is empty when there is no conversation and extras is null.
     */
    protected Map<String, String> getPageExtras(Map<String, String> extras) {
        Map<String, String> properties = new HashMap<>();
        EIMConversation conversation = EIMConvManager.getInstance().getConversation();
        if (conversation != null) {
            properties.put("conversationId", conversation.getId());
            properties.put("groupType", conversation.getRemoteExt("groupType", ""));
        }

        if (extras != null) {
            properties.putAll(extras);
        }
        return properties;
    }

    /**
     * Group chats get the group page name; a single chat or no current conversation falls back to
     * the message chat name.
     */
    protected String getPageName() {
        EIMConversation conversation = EIMConvManager.getInstance().getConversation();
        if (conversation != null && EbaiIMUtils.isGroupChat(conversation)) {
            return "Page_IMChat_Group";
        }
        return "Page_Message_Chat";
    }

    /**
     * Uses the same group test as getPageName, so the spm b-part always matches the reported page
     * name.
     */
    protected String getSpmb() {
        EIMConversation conversation = EIMConvManager.getInstance().getConversation();
        if (conversation != null && EbaiIMUtils.isGroupChat(conversation)) {
            return "a2f0g.b84540411";
        }
        return "a2f0g.b96295801";
    }


    @Override
    public void startExposureTrack(Activity activity) {
    }

    @Override
    public void trackStage(Activity activity, TraceStage stage) {

    }

}
