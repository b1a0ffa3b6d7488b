// Stand-in for the image loading kit (phenix): a loaded picture as a drawable.
package com.taobao.phenix.cache.memory;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class PassableBitmapDrawable extends BitmapDrawable {
    public PassableBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
