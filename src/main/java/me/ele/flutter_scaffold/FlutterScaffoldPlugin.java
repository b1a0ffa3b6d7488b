/*
 * Routes every call on the scaffold channel through one shared handler. Fixed method names for
 * crash reports, analytics, network requests and toasts are checked first. Next comes the
 * preference method set, then custom action channels registered by name. A call that matches none
 * of these gets notImplemented.
 */
package me.ele.flutter_scaffold;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

import me.ele.flutter_scaffold.channel.ActionChannel;
import me.ele.flutter_scaffold.channel.CrashReportChannel;
import me.ele.flutter_scaffold.channel.EventReportChannel;
import me.ele.flutter_scaffold.channel.NetworkChannel;
import me.ele.flutter_scaffold.channel.PreferenceChannel;
import me.ele.flutter_scaffold.channel.ToastChannel;

/**
 * Singleton method handler for the "me.ele.flutter_scaffold" channel; built-in methods
 * are handled first, then registered action channels by method name.
 */
public class FlutterScaffoldPlugin implements MethodChannel.MethodCallHandler {

  private static final String METHOD_REPORT_CRASH = "reportCrash";
  private static final String METHOD_REPORT_ANALYTICS = "reportAnalytics";
  private static final String METHOD_SHOW_TOAST = "showToast";
  private static final String METHOD_SEND_REQUEST = "sendRequest";

  /**
   * Created eagerly at class load. registerWith hands this same object to the channel, so action
   * channels added through getInstance before or after registration are seen by incoming calls.
   */
  private static FlutterScaffoldPlugin instance = new FlutterScaffoldPlugin();
  private Map<String, ActionChannel> actionChannelMap;
  
  private FlutterScaffoldPlugin() {
    actionChannelMap = new HashMap<>();
  }

  public static FlutterScaffoldPlugin getInstance(){
    return instance;
  }

  /**
   * A second put with the same name replaces the earlier channel. Names equal to a built-in or
   * preference method are never reached, because those checks run first.
   */
  public void addActionChannel(String actionName, ActionChannel actionChannel){
    actionChannelMap.put(actionName,actionChannel);
  }

  public static void registerWith(PluginRegistry.Registrar registrar) {
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "me.ele.flutter_scaffold");
    channel.setMethodCallHandler(instance);
  }

  @Override
  public  void onMethodCall(MethodCall call, MethodChannel.Result result) {
    // reportCrash and showToast return without touching result, while the other handlers are
    // passed result to answer.
    if(call.method.equals(METHOD_REPORT_CRASH)){
      //handler reportCrash
      CrashReportChannel.sendFlutterException(call);
      return;
    }

    if(call.method.equals(METHOD_REPORT_ANALYTICS)){
      //handler reportAnalytics
      EventReportChannel.send(call,result);
      return;
    }

    if(call.method.equals(METHOD_SEND_REQUEST)){
      NetworkChannel.sendRequest(call,result);
      return;
    }
    
    if(call.method.equals(METHOD_SHOW_TOAST)){
      ToastChannel.showToast(call);
      return;
    }
    
    //sharedPreference
    if(PreferenceChannel.getMethods().contains(call.method)){
      PreferenceChannel.dispatchMethodCall(call,result);
      return;
    }
    
    // Map keys are unique, so at most one entry matches, and its channel is then responsible for
    // answering result.
    for (Map.Entry<String, ActionChannel> entry: actionChannelMap.entrySet()) {
      String key = entry.getKey();
      ActionChannel value = entry.getValue();
      if(call.method.equals(key)){
        value.onActionCall(call, result);
        return;
      }
    }
    result.notImplemented();
  }
}
