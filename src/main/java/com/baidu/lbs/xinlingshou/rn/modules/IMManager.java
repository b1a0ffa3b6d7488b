package com.baidu.lbs.xinlingshou.rn.modules;

import android.os.SystemClock;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.im.EbaiIMMonitor;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMUtils;
import com.baidu.lbs.xinlingshou.manager.OrangeConfigManager;
import com.baidu.lbs.xinlingshou.rn.im.converter.ConverterHelper;
import com.baidu.lbs.xinlingshou.utils.LogUtil;
import com.valravel.ebai.baselib.GlobalEvent;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.uikit.LIMCallback;
import me.ele.im.uikit.search.EIMSearchResult;

/**
 * React Native bridge module registered to JS as "IMManager". Every argument-check failure rejects
 * with code ERROR_ILLEGAL_ARGUMENT.
 */
public class IMManager extends ReactContextBaseJavaModule {

    /**
     * Process-wide flag, so the preloaded session list is offered at most once per process. It is
     * not reset anywhere in this class.
     */
    public static boolean sIsFirst = true;

    public IMManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "IMManager";
    }

    @ReactMethod
    public void getTodoConversationList(ReadableMap conversationMap, Promise promise) {
        if (conversationMap != null && conversationMap.hasKey("conversationIds")) {
            // Non-string entries are dropped without error. An empty id list is still passed on to
            // the lookup.
            ArrayList array = conversationMap.getArray("conversationIds").toArrayList();
            ArrayList<String> conversationIds = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                if (array.get(i) instanceof String) {
                    conversationIds.add((String) array.get(i));
                }
            }
            // The promise settles inside the IM callback, so JS waits until the conversation
            // lookup answers.
            EbaiIMUtils.getIMConversationForIds(conversationIds, eimConversations ->
                    promise.resolve(ConverterHelper.fromEIMConversations(eimConversations)));
        } else {
            promise.reject("ERROR_ILLEGAL_ARGUMENT", "input args invalid");
        }
    }

    @ReactMethod
    public void getEIMConversationList(ReadableMap conversationMap, Promise promise) {
        if (conversationMap != null) {
            int offset = conversationMap.getInt("offset");
            int count = conversationMap.getInt("count");

            LogUtil.e("ApmStrategy","[%d] getEIMConversationList: offset=%d",SystemClock.uptimeMillis(),offset);

            // Only a first-page request (offset 0, count 200) with preload enabled in config can
            // take the preload path. All other paging goes straight to the IM store.
            if (offset == 0 && count == 200 && sIsFirst && OrangeConfigManager.getInstance().enableImPreload()) {
                // Cleared before the preload is read. If the preload is null, this call falls
                // through to a normal fetch and later calls never retry the preload.
                sIsFirst = false;
                WritableArray preloadSessionData = EbaiIMManager.getInstance().getPreloadSessionData();
                if (preloadSessionData != null) {
                    promise.resolve(preloadSessionData);
                    return;
                }
            }

            EbaiIMUtils.getAllIMConversationListOffPage(offset, count,
                    eimConversations -> {
                        // A null or empty result still resolves to JS. It is only reported to the
                        // monitor, not treated as an error.
                        if (eimConversations == null || eimConversations.isEmpty()) {
                        	//给IM发现告警，监控问题
                            EbaiIMMonitor.get().onFetchMessages("无数据");
                        }
                        promise.resolve(ConverterHelper.fromEIMConversations(eimConversations));
                    });
        } else {
            promise.reject("ERROR_ILLEGAL_ARGUMENT", "input args invalid");
        }
    }

    @ReactMethod
    public void searchChatByKeyword(ReadableMap searchMap, Promise promise) {
        if (searchMap != null) {
            EbaiIMUtils.searchChatByKeyword(searchMap.getString("keyword"), searchMap.getInt("offset"), searchMap.getInt("maxNum"), new LIMCallback<List<EIMSearchResult>>() {
                @Override
                public void onResult(List<EIMSearchResult> eimSearchResults) {
                    WritableArray resultArr = ConverterHelper.fromEIMSearchResults(eimSearchResults);
                    promise.resolve(resultArr);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // The numeric IM error code is turned into a string because Promise.reject
                    // takes a string code.
                    promise.reject(String.valueOf(errorCode), errorMessage);
                }
            });
        } else {
            promise.reject("ERROR_ILLEGAL_ARGUMENT", "input args invalid");
        }

    }

    @ReactMethod
    public void IMTabRefreshUnreadNum(ReadableMap unreadNum, Promise promise) {
        if (unreadNum != null) {
            // 供应商是否有未读消息
            if (LoginManager.getInstance().isSupplier()) {
                // A missing key counts as zero unread.
                int supplierUnreadCount = unreadNum.hasKey("supplier_unreadCount") ? unreadNum.getInt("supplier_unreadCount") : 0;
                if (supplierUnreadCount > 0) {
                    // Tab 1 remind value: -1 shows a plain red dot, 0 clears it, and a positive
                    // number shows a numeric badge.
                    GlobalEvent.sendMsgUpdateBottomBarRemind(1, -1);
                } else {
                    GlobalEvent.sendMsgUpdateBottomBarRemind(1, 0);
                }
            } else {
                /**
                 * 消息红圈点规则
                 * 1、消息找平台红色小圈
                 * 2、群消息红色小圈
                 * 3、顾客消息,优先级采用催单或预约单数字角标，次优先级采用小红圈
                 */
                // 获取各个类型消息的未读数，customMessage_unreadCount, customMessage_needRepay_unread, customMessage_reminder_unread, platform_unreadCount, groupMessage_unreadCount|0;
                int customMessage_unreadCount = unreadNum.hasKey("customMessage_unreadCount") ? unreadNum.getInt("customMessage_unreadCount") : 0;
                int customMessage_needRepay_unread = unreadNum.hasKey("customMessage_needRepay_unread") ? unreadNum.getInt("customMessage_needRepay_unread") : 0;
                int customMessage_reminder_unread = unreadNum.hasKey("customMessage_reminder_unread") ? unreadNum.getInt("customMessage_reminder_unread") : 0;
                int platform_unreadCount = unreadNum.hasKey("platform_unreadCount") ? unreadNum.getInt("platform_unreadCount") : 0;
                int groupMessage_unreadCount = unreadNum.hasKey("groupMessage_unreadCount") ? unreadNum.getInt("groupMessage_unreadCount") : 0;

                // 规则3，顾客消息,优先级采用催单或预约单数字角标，次优先级采用小红圈
                int tabNum = customMessage_needRepay_unread + customMessage_reminder_unread;
                // The order of this chain is the priority. A numeric badge beats the customer dot,
                // which beats platform, which beats group. Only when all counts are zero or less
                // is the mark cleared.
                if (tabNum > 0) {
                    // 催单、预约单 数字角标
                    GlobalEvent.sendMsgUpdateBottomBarRemind(1, tabNum);
                } else if (customMessage_unreadCount > 0) {
                    // 次优先级采用小红圈
                    GlobalEvent.sendMsgUpdateBottomBarRemind(1, -1);

                    // 规则1、消息找平台红色小圈
                } else if (platform_unreadCount > 0) {
                    GlobalEvent.sendMsgUpdateBottomBarRemind(1, -1);

                    // 规则2、群消息红色小圈
                } else if (groupMessage_unreadCount > 0) {
                    GlobalEvent.sendMsgUpdateBottomBarRemind(1, -1);

                } else {
                    // 取消标记
                    GlobalEvent.sendMsgUpdateBottomBarRemind(1, 0);
                }
            }

        } else {
            promise.reject("ERROR_ILLEGAL_ARGUMENT", "input args invalid");
        }
    }
}
