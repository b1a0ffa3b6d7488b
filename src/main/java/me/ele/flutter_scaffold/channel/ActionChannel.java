/*
 * Handler for one custom method name; implementations answer result themselves.
 */
package me.ele.flutter_scaffold.channel;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * 自定义Channel
 */
public interface ActionChannel {
    void onActionCall(MethodCall call, MethodChannel.Result result);
}
