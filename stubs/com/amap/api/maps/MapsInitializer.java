// Stand-in for the map kit's MapsInitializer (a kit of the app maker's own group; a renderer): the privacy answers need no record, as nothing is sent.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
