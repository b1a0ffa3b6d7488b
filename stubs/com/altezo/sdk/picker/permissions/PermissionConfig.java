// Stand-in for the picker kit's permission lists: the permissions that reading pictures and videos
// needs on this Android version.
package com.altezo.sdk.picker.permissions;

import android.Manifest;
import android.content.Context;

import me.ele.econtainerx.layer.util.SdkVersionUtils;

public final class PermissionConfig {

    public static String[] getReadPermissionArray(Context context) {
        return SdkVersionUtils.isTIRAMISU()
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }
}
