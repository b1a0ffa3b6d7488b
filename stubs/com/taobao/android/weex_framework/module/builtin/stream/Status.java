// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): the HTTP reason phrase for a status code.
package com.taobao.android.weex_framework.module.builtin.stream;

import java.util.HashMap;
import java.util.Map;

public final class Status {
    public static final String UNKNOWN_STATUS = "unknown status";

    private static final Map<String, String> TEXTS = new HashMap<>();

    static {
        String[][] pairs = {
                {"100", "Continue"}, {"101", "Switching Protocol"},
                {"200", "OK"}, {"201", "Created"}, {"202", "Accepted"}, {"203", "Non-Authoritative Information"},
                {"204", "No Content"}, {"205", "Reset Content"}, {"206", "Partial Content"},
                {"300", "Multiple Choice"}, {"301", "Moved Permanently"}, {"302", "Found"}, {"303", "See Other"},
                {"304", "Not Modified"}, {"307", "Temporary Redirect"}, {"308", "Permanent Redirect"},
                {"400", "Bad Request"}, {"401", "Unauthorized"}, {"403", "Forbidden"}, {"404", "Not Found"},
                {"405", "Method Not Allowed"}, {"406", "Not Acceptable"}, {"408", "Request Timeout"},
                {"409", "Conflict"}, {"410", "Gone"}, {"411", "Length Required"}, {"412", "Precondition Failed"},
                {"413", "Payload Too Large"}, {"414", "URI Too Long"}, {"415", "Unsupported Media Type"},
                {"429", "Too Many Requests"},
                {"500", "Internal Server Error"}, {"501", "Not Implemented"}, {"502", "Bad Gateway"},
                {"503", "Service Unavailable"}, {"504", "Gateway Timeout"}, {"505", "HTTP Version Not Supported"},
        };
        for (String[] pair : pairs) {
            TEXTS.put(pair[0], pair[1]);
        }
    }

    private Status() {
    }

    public static String getStatusText(String code) {
        String text = code == null ? null : TEXTS.get(code.trim());
        return text == null ? UNKNOWN_STATUS : text;
    }
}
