/*
 * Wraps android.util.Log so every SDK message goes out under one shared tag, with the module name
 * in brackets in front of the text. A static switch gates debug and info output, while warnings
 * and errors are always written. The convenience helpers only add markers to the text and route
 * through d, i or e, so they follow the same gating. Tags holds module names meant for the first
 * argument.
 */
package com.altezo.sdk.util;

import android.util.Log;

/**
 * MediaPickerSDK 统一日志管理工具
 *
 * 功能：
 * 1. 统一的TAG管理
 * 2. 调试开关
 * 3. 格式化的日志输出
 * 4. 关键节点日志追踪
 */
public class MediaPickerLog {

    // ==================== 常量定义 ====================

    /**
     * 统一日志TAG前缀 - SDK固定使用此TAG
     */
    private static final String TAG = "MediaPickerSDK";

    /**
     * 调试开关 - 可通过setDebugEnabled控制
     */
    private static boolean debugEnabled = true;

    // ==================== 调试开关控制 ====================

    /**
     * 设置是否启用调试日志
     * @param enabled 是否启用
     */
    public static void setDebugEnabled(boolean enabled) {
        // Affects only d, i and the helpers built on them; w and e ignore it.
        debugEnabled = enabled;
    }

    /**
     * 获取调试开关状态
     */
    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    // ==================== 基础日志方法 ====================

    /**
     * Debug日志 - 仅在debug模式下输出
     */
    public static void d(String module, String message) {
        // The check comes before format, so disabled output skips that concatenation, though the
        // caller has already built the message.
        if (debugEnabled) {
            Log.d(TAG, format(module, message));
        }
    }

    /**
     * Info日志 - 关键节点信息，仅在debug模式下输出
     */
    public static void i(String module, String message) {
        if (debugEnabled) {
            Log.i(TAG, format(module, message));
        }
    }

    /**
     * Warning日志
     */
    public static void w(String module, String message) {
        // Not gated, so warnings print even when debug logging is off.
        Log.w(TAG, format(module, message));
    }

    /**
     * Warning日志（带异常）
     */
    public static void w(String module, String message, Throwable throwable) {
        Log.w(TAG, format(module, message), throwable);
    }

    /**
     * Error日志
     */
    public static void e(String module, String message) {
        Log.e(TAG, format(module, message));
    }

    /**
     * Error日志（带异常）
     */
    public static void e(String module, String message, Throwable throwable) {
        Log.e(TAG, format(module, message), throwable);
    }

    // ==================== 日志格式化 ====================

    /**
     * 格式化日志消息
     * @param module 模块名称
     * @param message 日志消息
     * @return 格式化后的完整消息
     */
    private static String format(String module, String message) {
        // For example, format("Upload", "start") gives "[Upload] start"; a null module prints as
        // "[null]".
        return "[" + module + "] " + message;
    }

    // ==================== 常用TAG常量 ====================

    public static final class Tags {
        /**
         * Values for the module argument, e.g. d(Tags.API, "x") logs "[API] x".
         */
        public static final String FRAGMENT = "Fragment";
        public static final String SELECTOR = "Selector";
        public static final String ADAPTER = "Adapter";
        public static final String UPLOAD = "Upload";
        public static final String CALLBACK = "Callback";
        public static final String CONFIG = "Config";
        public static final String API = "API";
    }

    // ==================== 便捷方法 ====================

    /**
     * 打印方法入口日志
     */
    public static void logMethodCall(String module, String methodName) {
        // Goes through d, so it is silent when debug is off; logMethodCall("API", "load") logs
        // "[API] >>> load()".
        d(module, ">>> " + methodName + "()");
    }

    /**
     * 打印方法入口日志（带参数）
     */
    public static void logMethodCall(String module, String methodName, String params) {
        d(module, ">>> " + methodName + "(" + params + ")");
    }

    /**
     * 打印关键事件日志
     */
    public static void logEvent(String module, String event) {
        // Uses i, so even key events are dropped when debug is off.
        i(module, "★ " + event);
    }

    /**
     * 打印选择结果日志
     */
    public static void logSelectResult(String module, int count) {
        i(module, "✓ 选择完成, 数量: " + count);
    }

    /**
     * 打印错误日志（带错误码）
     */
    public static void logError(String module, String errorCode, String errorMessage) {
        // Uses e, so it is always written, e.g. "[Upload] ✗ 错误 [E1]: timeout".
        e(module, "✗ 错误 [" + errorCode + "]: " + errorMessage);
    }
}
