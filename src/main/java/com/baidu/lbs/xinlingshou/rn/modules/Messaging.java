/*
 * Bridges Android broadcasts and React Native events in both directions. The constructor registers
 * a receiver on the application context for the WindVane.Messaging.Send action, and the receiver
 * re-emits each broadcast's message as a JS device event named by its topic. send goes the other
 * way, broadcasting a ReactNative.Messaging.Send intent limited to this app's package. The
 * receiver stays registered until the catalyst instance is destroyed.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class Messaging extends ReactContextBaseJavaModule {

    /**
     * Kept so the receiver is unregistered from the same context it was registered on.
     */
    private Context mAppContext;
    private BroadcastReceiver mReceiver;

    public Messaging(final ReactApplicationContext reactContext) {
        super(reactContext);
        final Context appContext = reactContext.getApplicationContext();
        final BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // The topic extra becomes the JS event name, so JS listeners subscribe by topic
                // and receive the message string.
                String topic = intent.getStringExtra("topic");
                String message = intent.getStringExtra("message");

                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(topic, message);
            }
        };
        final IntentFilter filter = new IntentFilter("WindVane.Messaging.Send");
        // From API 33 a receiver registered at runtime must state whether it is exported; older
        // versions instead restrict senders with a package-scoped permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter, appContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        mAppContext = appContext;
        mReceiver = receiver;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // Clearing the field makes a second destroy call do nothing, instead of unregistering a
        // receiver that is already gone, which Android rejects with an exception.
        if (mReceiver != null) {
            mAppContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public String getName() {
        return "Messaging";
    }

    @ReactMethod
    public void send(String topic, String message) {

        final Intent intent = new Intent("ReactNative.Messaging.Send");
        // setPackage keeps the broadcast inside this app.
        intent.setPackage(getReactApplicationContext().getPackageName());
        intent.putExtra("topic", topic);
        intent.putExtra("message", message);
        getReactApplicationContext().sendBroadcast(intent);
    }

}
