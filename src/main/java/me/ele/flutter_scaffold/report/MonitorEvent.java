/*
 * Holds one monitoring event: a name, a metric type, string parameters and extra values. These are
 * filled through chainable add calls and handed to an ITracker by commit. The KEY constants are
 * parameter names; only KEY_VALUE is read here, by getLongValue.
 */
package me.ele.flutter_scaffold.report;

import java.util.HashMap;

/**
 * 监控事件
 */
public class MonitorEvent {

    public static final String KEY_CATEGORY = "category";
    public static final String KEY_DATA = "data";
    public static final String KEY_ERROR_CODE = "error_code";
    public static final String KEY_ERROR_DESC = "error_description";
    public static final String KEY_ERROR_DOMAIN = "error_domain";
    public static final String KEY_METHOD = "method";
    public static final String KEY_PAGE_NAME = "page_name";
    public static final String KEY_PROTOCOL = "protocol";
    public static final String KEY_REQUEST_ID = "request_id";
    public static final String KEY_TYPE_ID = "id";
    public static final String KEY_URL = "url";
    public static final String KEY_VALUE = "value";

    /**
     * Parameters map String to String. Extras accept any Object, though addExtra only stores
     * Strings.
     */
    private HashMap<String, String> paramMap;
    private HashMap<String, Object> extraMap;
    private String eventName;
    private ITracker.Type type;

    public MonitorEvent(String eventName, ITracker.Type type) {
        paramMap = new HashMap<>();
        extraMap = new HashMap<>();
        this.eventName = eventName;
        this.type = type;
    }

    public static MonitorEvent of(String eventName, ITracker.Type type) {
        return new MonitorEvent(eventName, type);
    }

    public String getId() {
        return eventName;
    }

    /**
     * Reads and removes the value parameter, so a second call returns 0. For example, value=150
     * gives 150. A missing or non-numeric value such as 1.5 gives 0, after the parse error is
     * printed.
     */
    public long getLongValue() {
        HashMap<String, String> params = getParams();
        if (params != null && params.containsKey(KEY_VALUE)) {
            String value = params.remove(KEY_VALUE);
            try {
                long val = Long.valueOf(value);
                return val;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Both getters return the live maps, so changes made through them alter the event itself.
     */
    public HashMap<String, Object> getExtras() {
        return extraMap;
    }

    public HashMap<String, String> getParams() {
        return paramMap;
    }

    public MonitorEvent addParams(String key, String value) {
        paramMap.put(key, value);
        return this;
    }

    public MonitorEvent addExtra(String key, String value) {
        extraMap.put(key, value);
        return this;
    }

    public ITracker.Type getType() {
        return type;
    }

    /**
     * A null tracker makes commit do nothing.
     */
    public void commit(ITracker tracker) {
        if (tracker != null) {
            tracker.onTracker(this);
        }
    }

    @Override
    public String toString() {
        return "MonitorEvent{" +
                "paramMap=" + paramMap +
                ", extraMap=" + extraMap +
                ", eventName='" + eventName + '\'' +
                ", type=" + type +
                '}';
    }
}
