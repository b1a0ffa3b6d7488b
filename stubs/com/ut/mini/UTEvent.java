// Stand-in for the analytics kit's UTEvent: one duration event, kept in memory while open.
package com.ut.mini;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UTEvent {
    private String mKey;
    private int mEventId;
    private String mPageName;
    private String mArg1;
    private String mArg2;
    private String mDuration;
    private String mBizId;
    private Object mContext;
    private boolean mToLog = true;
    private String mScene;
    private boolean mToTrigger;
    private long mBeginTime;
    private boolean mH5Pv;
    private long mDuringTimeBegin;
    private boolean mBeginScroll;
    private int mScrollX;
    private int mScrollY;
    private List<Object> mScheduledFutureList;
    private List<String> mSceneNameList;
    private final Map<String, String> mProperties = new HashMap<>();

    UTEvent(String key) {
        mKey = key;
    }

    public String getKey() { return mKey; }
    public int getEventId() { return mEventId; }
    public void setEventId(int eventId) { mEventId = eventId; }
    public String getPageName() { return mPageName; }
    public void setPageName(String pageName) { mPageName = pageName; }
    public String getArg1() { return mArg1; }
    public void setArg1(String arg1) { mArg1 = arg1; }
    public String getArg2() { return mArg2; }
    public void setArg2(String arg2) { mArg2 = arg2; }
    public String getArg3() { return mDuration; }
    public String getBizId() { return mBizId; }
    public void setBizId(String bizId) { mBizId = bizId; }
    public Object getContext() { return mContext; }
    public void setContext(Object context) { mContext = context; }
    public boolean getToLog() { return mToLog; }
    public void setToLog(boolean toLog) { mToLog = toLog; }
    public String getScene() { return mScene; }
    public void setScene(String scene) { mScene = scene; }
    public boolean getToTrigger() { return mToTrigger; }
    public void setToTrigger(boolean toTrigger) { mToTrigger = toTrigger; }
    public long getBeginTime() { return mBeginTime; }

    void begin() {
        mBeginTime = System.currentTimeMillis();
    }

    void end() {
        mDuration = String.valueOf(System.currentTimeMillis() - mBeginTime);
    }

    public synchronized Map<String, String> getProperties() {
        return new HashMap<>(mProperties);
    }

    /** One of the event's properties. */
    public synchronized String get(String key) {
        return mProperties.get(key);
    }

    public synchronized void updateProperty(String key, String value) {
        if (key != null) {
            mProperties.put(key, value);
        }
    }

    public synchronized void updateProperties(Map<String, String> properties) {
        if (properties != null) {
            for (Map.Entry<String, String> e : properties.entrySet()) {
                updateProperty(e.getKey(), e.getValue());
            }
        }
    }

    /** The log that endEvent sends for this event. */
    Map<String, String> toLog() {
        Map<String, String> log = getProperties();
        log.put("PAGE", mPageName == null ? "" : mPageName);
        log.put("EVENTID", String.valueOf(mEventId));
        log.put("ARG1", mArg1 == null ? "" : mArg1);
        log.put("ARG2", mArg2 == null ? "" : mArg2);
        log.put("ARG3", mDuration == null ? "" : mDuration);
        if (mBizId != null) {
            log.put("_bizid", mBizId);
        }
        return log;
    }
}
