// Stand-in for the Baidu map kit's marker-picture factory (com.baidu.mapapi, a renderer): the picture is never drawn, so the view is not rendered.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
