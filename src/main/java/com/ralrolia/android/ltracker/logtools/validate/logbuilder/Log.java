package com.ralrolia.android.ltracker.logtools.validate.logbuilder;

import com.ralrolia.android.ltracker.UTMonitor.LTracker;

import java.util.Map;

/**
 * One tracking event as the validation tool reads it: the event fields, the device's reserve
 * field and the event's key/value pairs, "||" between fields and "," between pairs.
 */
public class Log {
    static final String FIELD_SEPARATOR = "||";
    static final String PAIR_SEPARATOR = ",";

    private final String content;

    public Log(String eventType, String pageId, String controlId, String actionId, String spmGUid, Map<String, String> keyPairs) {
        StringBuilder sb = new StringBuilder();
        sb.append(nullToEmpty(eventType)).append(FIELD_SEPARATOR)
                .append(nullToEmpty(pageId)).append(FIELD_SEPARATOR)
                .append(nullToEmpty(controlId)).append(FIELD_SEPARATOR)
                .append(nullToEmpty(actionId)).append(FIELD_SEPARATOR)
                .append(nullToEmpty(spmGUid)).append(FIELD_SEPARATOR)
                .append(Reserve5Helper.getReserve(LTracker.getApplication())).append(FIELD_SEPARATOR);
        if (keyPairs != null) {
            boolean first = true;
            for (Map.Entry<String, String> e : keyPairs.entrySet()) {
                if (!first) {
                    sb.append(PAIR_SEPARATOR);
                }
                sb.append(e.getKey()).append('=').append(nullToEmpty(e.getValue()));
                first = false;
            }
        }
        content = sb.toString();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public String getContent() {
        return content;
    }
}
