// Stand-in for the privacy kit's facade (aliprivacyext): setting it up hands the context to the kit's
// settings-page engine and joins its Weex and web plug-ins, which the app carries; permission states
// come from the system, asking shows the system dialog, and the settings page is the system's page of the app.
package com.alibaba.wireless.aliprivacyext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.wireless.aliprivacy.ApException;
import com.alibaba.wireless.aliprivacy.AuthRequestListener;
import com.alibaba.wireless.aliprivacy.AuthStatus;
import com.alibaba.wireless.aliprivacy.AuthType;
import com.alibaba.wireless.aliprivacy.router.SettingPageEngine;
import com.alibaba.wireless.aliprivacy.router.listener.OnOpenSettingListener;
import com.alibaba.wireless.aliprivacyext.plugins.ApPluginManager;

public class AliPrivacy {
    private static final AliPrivacy INSTANCE = new AliPrivacy();
    private static final int REQUEST_CODE = 0x5a17;

    public static void init(Context context) {
        SettingPageEngine.init(context, null);
        ApPluginManager.registerPlugins();
    }

    public static AliPrivacy getInstance() {
        return INSTANCE;
    }

    public AuthStatus getAuthStatus(Activity activity, AuthType type) throws ApException {
        if (type == null) {
            throw new ApException("no permission kind");
        }
        boolean granted = true;
        boolean rationale = false;
        for (String permission : type.permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (granted) {
            return AuthStatus.GRANTED;
        }
        return rationale ? AuthStatus.DENIED : AuthStatus.FIRST_TIME_OR_NEVER_AGAIN;
    }

    /** Shows the system dialog when the context is an activity (result 3 with the state before it); else 1. */
    public void requestAuth(Context context, AuthType type, AuthRequestListener listener) throws ApException {
        if (!(context instanceof Activity)) {
            if (listener != null) {
                listener.onResult(1, type, null);
            }
            return;
        }
        Activity activity = (Activity) context;
        AuthStatus status = getAuthStatus(activity, type);
        if (status != AuthStatus.GRANTED) {
            ActivityCompat.requestPermissions(activity, type.permissions, REQUEST_CODE);
        }
        if (listener != null) {
            listener.onResult(3, type, status);
        }
    }

    public void openAuthSettings(Context context, AuthType type, OnOpenSettingListener listener) throws ApException {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            if (listener != null) {
                listener.onOpenSuccess(intent);
            }
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onOpenFailed(e, intent);
            }
        }
    }
}
