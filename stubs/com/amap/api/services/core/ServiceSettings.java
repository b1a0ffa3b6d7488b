// Stand-in for the map kit's search ServiceSettings (a kit of the app maker's own group; a renderer): the privacy answers need no record, as nothing is sent.
package com.amap.api.services.core;

import android.content.Context;

public final class ServiceSettings {

    private ServiceSettings() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
