/*
 * Gathers string constants for events about IM sessions: a session added, deleted or updated,
 * session info updated, messages changed, message send status, unread counts for sessions, and a
 * forced refresh of IM.
 */
package com.baidu.lbs.xinlingshou.rn.constants;

/**
 * desc: 定义了react-native相关自定义事件EVENT_NAME常量类
 */
public final class SessionEvents {
    public static final String EVENT_ADD_SESSION = "didAddSessionNotification";
    public static final String EVENT_DELETE_SESSION = "didDeleteSessionNotification";
    public static final String EVENT_UPDATE_SESSION = "didUpdateSessionNotification";
    public static final String EVENT_MESSAGES_CHANGED = "didMessagesChangedNotification";
    public static final String EVENT_UPDATE_SESSION_INFO = "didUpdateSessionInfoNotification";
    public static final String EVENT_MESSAGES_SEND_STATUS = "messagesSendStatusNotification";
    public static final String EVENT_UPDATE_SESSIONS_UNREADCOUNT = "didUpdateSessionsUnreadCount";
    public static final String EVENT_FORCE_REFRESH_IM = "forceRefreshIM";
}
