package me.ele.ebai.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Formats a message (String.format with the arguments, a throwable argument adds its stack) and
 * hands it to every adapter that takes its priority and tag.
 */
public class Printer {
    private final List<LogAdapter> adapters = new ArrayList<>();
    private final ThreadLocal<String> onceTag = new ThreadLocal<>();

    Printer t(String tag) {
        if (tag != null) {
            onceTag.set(tag);
        }
        return this;
    }

    public void d(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public void i(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    public void w(String message, Object... args) {
        log(Log.WARN, message, args);
    }

    public void e(String message, Object... args) {
        log(Log.ERROR, message, args);
    }

    public void log(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public void json(String json) {
        if (json == null || json.trim().isEmpty()) {
            d("Empty/Null json content");
            return;
        }
        try {
            String text = json.trim();
            if (text.startsWith("{")) {
                d(new JSONObject(text).toString(2));
            } else if (text.startsWith("[")) {
                d(new JSONArray(text).toString(2));
            } else {
                e("Invalid Json");
            }
        } catch (JSONException ex) {
            e("Invalid Json");
        }
    }

    synchronized void addAdapter(LogAdapter adapter) {
        adapters.add(Utils.checkNotNull(adapter));
    }

    synchronized void clearLogAdapters() {
        adapters.clear();
    }

    private synchronized void log(int priority, String message, Object... args) {
        String tag = onceTag.get();
        onceTag.remove();
        String text = format(message, args);
        for (LogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, text);
            }
        }
    }

    private static String format(String message, Object... args) {
        String text = message == null ? "null" : message;
        Throwable throwable = null;
        if (args != null && args.length > 0) {
            if (args[args.length - 1] instanceof Throwable) {
                throwable = (Throwable) args[args.length - 1];
            }
            if (text.contains("%")) {
                try {
                    text = String.format(text, args);
                } catch (RuntimeException ignored) {
                }
            } else if (throwable == null || args.length > 1) {
                StringBuilder sb = new StringBuilder(text);
                for (Object arg : args) {
                    if (arg != throwable) {
                        sb.append(' ').append(arg);
                    }
                }
                text = sb.toString();
            }
        }
        if (throwable != null) {
            text = text + " : " + Log.getStackTraceString(throwable);
        }
        return text;
    }
}
