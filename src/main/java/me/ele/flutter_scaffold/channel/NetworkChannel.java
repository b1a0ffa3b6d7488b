/*
 * Hands the raw request string from a Flutter call to one registered sender, which is responsible
 * for answering the call's result.
 */
package me.ele.flutter_scaffold.channel;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class NetworkChannel {
    
    public interface RequestSender {
        void sendRequest(String request, MethodChannel.Result result);
    }
    
    static RequestSender mSender;
    
    public static void registerSender(RequestSender sender) {
        mSender = sender;
    }
    
    public static void sendRequest(MethodCall call, MethodChannel.Result result) {
        String request = call.argument("request");
        // With no sender registered, the call is never answered.
        if (mSender != null) {
            mSender.sendRequest(request, result);
        }
    }
}
