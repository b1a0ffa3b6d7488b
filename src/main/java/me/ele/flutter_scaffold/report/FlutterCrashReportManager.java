/*
 * Rebuilds a Dart-side crash as a Java RuntimeException. The method-call arguments supply the
 * message and a list of frame maps. Each frame map becomes a StackTraceElement, and the resulting
 * array replaces the exception's own stack trace.
 */
package me.ele.flutter_scaffold.report;

import io.flutter.plugin.common.MethodCall;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 将 Flutter 侧传来的 crash 堆栈信息（List of Map）构造成一个 RuntimeException，
 * 并将该异常的堆栈设置为 Flutter 侧提供的真实 crash 堆栈。
 */
public class FlutterCrashReportManager {

    public static RuntimeException create(MethodCall methodCall) {
        String message = methodCall.argument("message");
        // trace is List of Map
        List trace = methodCall.argument("trace");
        RuntimeException runtimeException = new RuntimeException(message);
        List stackTraceElementList = new ArrayList();
        // With a null or empty trace, the exception keeps the Java stack captured when it was
        // constructed inside create.
        if (trace != null && !trace.isEmpty()) {
            Iterator iterator = trace.iterator();
            while (iterator.hasNext()) {
                // Each trace element must be a Map; anything else fails this cast.
                Map<String, Object> map = (Map<String, Object>) iterator.next();
                stackTraceElementList.add(stackTraceElement(map));
            }
            StackTraceElement[] stackTraceElements = new StackTraceElement[stackTraceElementList.size()];
            runtimeException.setStackTrace((StackTraceElement[]) stackTraceElementList.toArray(stackTraceElements));
        }
        return runtimeException;
    }

    /**
     * Frame keys map as follows: class to declaring class, method to method name, library to file
     * name, and line to line number.
     */
    private static StackTraceElement stackTraceElement(Map<String, Object> stackTraceTuple) {
        return new StackTraceElement(
                parseStringOrEmpty(stackTraceTuple.get("class")),
                parseStringOrEmpty(stackTraceTuple.get("method")),
                parseStringOrEmpty(stackTraceTuple.get("library")),
                parseIntOrEmpty(stackTraceTuple.get("line")));
    }

    private static String parseStringOrEmpty(Object maybeString) {
        return maybeString instanceof String ? (String) maybeString : "";
    }

    /**
     * Only an Integer counts, so a Long or the String "12" yields 0.
     */
    private static int parseIntOrEmpty(Object maybeInt) {
        return maybeInt instanceof Integer ? (Integer) maybeInt : 0;
    }

}
