/*
 * Lets JavaScript ask for permission to write to external storage through the current activity.
 * The promise resolves with null if permission is granted and rejects with code PERMISSION in
 * every other case. Only "write_storage" is recognised, and the activity must implement
 * PermissionRequestHandler, which asks for the permission and reports back through the callback.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.Manifest;

import com.baidu.lbs.xinlingshou.rn.PermissionRequestHandler;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.Random;

public class Permissions extends ReactContextBaseJavaModule {

    public Permissions(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Permissions";
    }

    @ReactMethod
    public void requestIfNotGranted(String permissionName, final Promise promise) {
        if ("write_storage".equals(permissionName)) {
            if (getCurrentActivity() instanceof PermissionRequestHandler) {
                ((PermissionRequestHandler) getCurrentActivity()).requestPermissionIfNotGranted(new Random().nextInt(1024), Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionRequestHandler.PermissionCallback() {
                    @Override
                    public void onResponse(int requestCode, boolean allPermissionGranted) {
                        if (allPermissionGranted) {
                            // The promise resolves with null, so JavaScript learns of success only
                            // from the promise settling.
                            promise.resolve(null);
                        } else {
                            promise.reject("PERMISSION", "not granted");
                        }
                    }
                });
            } else {
                // This branch also covers having no current activity, in which case the message
                // reads "current activity null".
                promise.reject("PERMISSION", "current activity " + getCurrentActivity() + " doesn't implement PermissionRequestHandler");
            }
        } else {
            promise.reject("PERMISSION", "unknown permission " + permissionName);
        }
    }
}
