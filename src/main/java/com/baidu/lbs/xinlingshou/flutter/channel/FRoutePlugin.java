/*
 * Binds a method-call handler to the route channel of the Flutter engine given by the registrar;
 * each registerWith call creates a new channel object and a fresh handler.
 */
package com.baidu.lbs.xinlingshou.flutter.channel;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * flutter 路由通道
 */
public class FRoutePlugin implements MethodChannel.MethodCallHandler {
  /**
   * Must match the channel name used on the Dart side, or calls from Flutter never reach this
   * handler.
   */
  private static final String CHANNEL_NAME = "me.ele.ebai.channel/route";
  private static final String METHOD_ROUTE = "route";

  public static void registerWith(PluginRegistry.Registrar registrar) {
    final MethodChannel channel = new MethodChannel(registrar.messenger(), CHANNEL_NAME);
    channel.setMethodCallHandler(new FRoutePlugin());
  }

  @Override
  public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
  }
}
