/*
 * Turns JavaScript errors reported from React Native into native exception reports. report builds
 * a ReactNativeRuntimeError whose stack trace is parsed from the JS stack text, then sends it
 * through the exception upload manager. It also logs a react_error count event with the raw
 * message and stack. An exception from either step is only printed.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import com.baidu.lbs.xinlingshou.manager.MotuUploadManager;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ReactNative Exception => Native Exception
 */

public class ErrorTracker extends ReactContextBaseJavaModule {

    @ReactMethod
    public void report(String message, String stack) {
        // Catching here keeps a failure in reporting from being raised into the bridge call that
        // reported the JS error.
        try {
            MotuUploadManager.sendExceptionToMotu(AppUtils.getApplicationContext(), Thread.currentThread(), new ReactNativeRuntimeError(message, stack));

            Trackers.countBuilder("react_error")
                    .extra("message", message)
                    .extra("stack", stack)
                    .log();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "ErrorTracker";
    }

    /**
     * Matches frames such as "at render (/app/main.jsbundle:12:34)": group 1 is the function
     * ("render"), group 2 is the text after the last slash ("main.jsbundle"), and groups 3 and 4
     * are the line ("12") and column ("34").
     */
    static final Pattern STACK_TRACE = Pattern.compile("^at ([^ ]+) \\((?:address at )?(?:.*/)?([^/]+)(?:\\?.*)?:(\\d+):(\\d+)\\)$");
    static class ReactNativeRuntimeError extends Throwable {
        public ReactNativeRuntimeError(String message, String stack) {
            super(message);
            List<StackTraceElement> elements = new ArrayList<>();
            if (stack != null) {
                for (String line : stack.split("\n")) {
                    line = line.trim();
                    Matcher matcher = STACK_TRACE.matcher(line.trim());
                    if (matcher.matches()) {
                        String function = matcher.group(1);
                        String script = matcher.group(2);
                        String lineno = matcher.group(3);
                        String colno = matcher.group(4);

                        // StackTraceElement has one file slot and one line slot, so the JS line is
                        // folded into the file name and the column is stored as the line number;
                        // the frame above prints as ReactApp.render(main.jsbundle@12:34).
                        elements.add(new StackTraceElement("ReactApp", function, script + "@" + lineno, Integer.valueOf(colno)));
                    }
                }
            }
            // Replaces the trace captured at construction, which would point into this Java code,
            // with the parsed JS frames.
            setStackTrace(elements.toArray(new StackTraceElement[elements.size()]));
        }
    }
}
