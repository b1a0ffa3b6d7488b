/*
 * Builds one log entry through chained calls and hands it to EIMLogUtil when submit() is called. A
 * new entry starts at INFO, and its detail equals its text. tag(), level(), the e/i/w/d shortcuts,
 * addDetail() and env() then adjust the same instance. submit() chooses the EIMLogUtil method from
 * the final level. getIMEnvironmentLog() takes a static snapshot of client config, init state, IM2
 * login and the open conversation, which env() stores for getExtraMsg() to prefix.
 */
package me.ele.im.base.log;

import android.util.Log;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMConfig;
import me.ele.im.base.EIMGrayConfig;
import me.ele.im.base.EIMOnlineConfig;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.user.EIMUserId;

public class LogMsg {
    public static final String TAG = "eimsdk-NEW";

    private String simpleMsg = "";
    private String detailMsg = "";
    private String tag = "";
    private int logLevel = Log.INFO;
    /**
     * Null until env() is called, and getExtraMsg() leaves the env part out while it is null.
     */
    private String env;

    public LogMsg(String msg) {
        init(null, msg);
    }

    public LogMsg(String tag, String msg) {
        init(tag, msg);
    }

    public String getSimpleMsg() {
        return simpleMsg;
    }

    public String getExtraMsg() {
        StringBuilder sb = new StringBuilder();
        // No separator follows the env text, so the result reads "env: <snapshot>simpleMsg: ...".
        sb.append(env != null ? "env: " + env : "");
        sb.append("simpleMsg: ").append(simpleMsg).append(", ").append("detailMsg: ").append(detailMsg);
        return sb.toString();
    }

    public static String getIMEnvironmentLog() {
        StringBuilder sb = new StringBuilder();
        boolean isFinished = false;
        // The whole build is wrapped, so any failure appends a failure note with the stack trace
        // instead of throwing to the caller.
        try {
            sb.append("IM Environment Log: ");
            EIMConfig eimConfig = EIMClient.getEimConfig();
            if (eimConfig != null) {
                sb.append("env: " + eimConfig.getEnv().toString());
                EIMOnlineConfig onlineConfig = eimConfig.getOnlineConfig();
                sb.append("use IM Version: " + (onlineConfig != null ? onlineConfig.useIMVersion().state : "null"));
            }

            sb.append(",im init: ");
            // The init check is guarded on its own, so a failing check records "false" and the
            // later sections still run.
            try {
                isFinished = EIMClient.checkInitFinished();
                sb.append(isFinished);
            } catch (Throwable t) {
                t.printStackTrace();
                sb.append("false");
            }

            // IM2 user details are read only when init has finished and the gray config enables
            // IM2.
            if (isFinished && EIMGrayConfig.useIM2()) {
                EIMUserId im2 = EIMClient.getCurrentIM2UserId();
                sb.append(",im2UserId:");
                sb.append(im2 != null ? im2.toString() : "");
                if (im2 != null) {
                    sb.append("isIM2Login: ").append(EIMClient.isLogin(im2.uid));
                }
            }

            EIMConversation conversation = EIMConvManager.getInstance().getConversation();
            if (conversation != null) {
                sb.append(",current conversation: ");
                sb.append(conversation.toString());
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                sb.append("获取Env失败" + Log.getStackTraceString(t));
            } catch (Throwable tt) {
                sb.append("获取Env失败" + tt.getMessage());
            }
        }

        return sb.toString();
    }

    public String getTag() {
        return tag;
    }

    public void submit() {
        try {
            // Levels other than DEBUG, WARN and ERROR, such as Log.VERBOSE, fall through to info.
            switch (logLevel) {
                case Log.DEBUG:
                    EIMLogUtil.d(this);
                    break;
                case Log.WARN:
                    EIMLogUtil.w(this);
                    break;
                case Log.ERROR:
                    EIMLogUtil.e(this);
                    break;
                case Log.INFO:
                default:
                    EIMLogUtil.i(this);
                    break;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            EIMLogUtil.e(t.getMessage());
        }
    }

    public static LogMsg buildMsg(String msg) {
        return new LogMsg(msg);
    }

    /**
     * Each extra gets a trailing comma and follows msg directly, so buildMsg("a", 1, null) yields
     * "a1, null, ".
     */
    public static LogMsg buildMsg(String msg, Object... moreMsg) {
        StringBuilder sb = new StringBuilder();
        if (moreMsg != null && moreMsg.length > 0) {
            try {
                for (Object obj : moreMsg) {
                    sb.append(String.valueOf(obj)).append(", ");
                }
            } catch (Throwable t) {
                sb.append("转换moreMsg 出错" + t.getMessage());
            }
        }

        return new LogMsg(msg + sb.toString());
    }

    private void init(String tag, String msg) {
        // A given tag is appended to TAG, so "Chat" becomes "eimsdk-NEWChat". tag() later replaces
        // the whole value without this prefix.
        this.tag = tag == null ? TAG : TAG + tag;
        // Null text is stored as "-NS-" and copied into the detail until addDetail() replaces it.
        this.simpleMsg = msg == null ? "-NS-" : msg;
        this.detailMsg = this.simpleMsg;
        this.logLevel = Log.INFO;
    }

    public LogMsg tag(String tag) {
        this.tag = tag;
        return this;
    }

    public LogMsg level(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public LogMsg addDetail(String detail) {
        this.detailMsg = detail == null ? "-ND-" : detail;
        return this;
    }

    /**
     * The level is always applied. The detail is replaced only when the level reaches
     * EIMLogUtil.minDetailLogLevel and an array is given, so an empty array leaves an empty
     * detail. For example, (WARN, 5, "x") gives "5, x, ".
     */
    public LogMsg addDetail(int logLevel, Object... moreDetail) {
        this.logLevel = logLevel;
        if (logLevel >= EIMLogUtil.minDetailLogLevel && moreDetail != null) {
            try {
                StringBuilder sb = new StringBuilder();
                for (Object obj : moreDetail) {
                    sb.append(String.valueOf(obj)).append(", ");
                }
                detailMsg = sb.toString();
            } catch (Throwable t) {
                detailMsg = "解析detail失败,error: " + t.getMessage();
            }
        }

        return this;
    }

    /**
     * Raises the level to at least INFO: a DEBUG entry becomes INFO, while WARN or ERROR stay as
     * they are. A null argument is wrapped as one element and yields "null, ".
     */
    public LogMsg addDetail(Object moreMsg) {
        int msgLevel = Log.INFO;
        return addDetail(Math.max(logLevel, msgLevel), moreMsg);
    }

    /**
     * Takes the snapshot now, so changes made before submit() are not reflected.
     */
    public LogMsg env() {
        this.env = LogMsg.getIMEnvironmentLog();
        return this;
    }

    public LogMsg e() {
        return level(Log.ERROR);
    }

    public LogMsg i() {
        return level(Log.INFO);
    }

    public LogMsg w() {
        return level(Log.WARN);
    }

    public LogMsg d() {
        return level(Log.DEBUG);
    }


}
