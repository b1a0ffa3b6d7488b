// Stand-in for the privacy kit (aliprivacy): the kinds of permission pages may ask about, each with the system permissions it needs.
package com.alibaba.wireless.aliprivacy;

import android.Manifest;

public enum AuthType {
    LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
    CAMERA(Manifest.permission.CAMERA),
    MICROPHONE(Manifest.permission.RECORD_AUDIO),
    ALBUM(Manifest.permission.READ_EXTERNAL_STORAGE),
    CONTACTS(Manifest.permission.READ_CONTACTS),
    CALENDAR(Manifest.permission.READ_CALENDAR),
    PHONE(Manifest.permission.READ_PHONE_STATE);

    public final String[] permissions;

    AuthType(String... permissions) {
        this.permissions = permissions;
    }
}
