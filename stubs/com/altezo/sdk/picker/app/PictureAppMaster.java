// Stand-in for the picker kit's application registry: the app registers no selector engine (each
// MediaPicker call hands its image engine in itself), so there is none.
package com.altezo.sdk.picker.app;

import com.altezo.sdk.picker.engine.PictureSelectorEngine;

public final class PictureAppMaster {
    private static final PictureAppMaster instance = new PictureAppMaster();

    public static PictureAppMaster getInstance() {
        return instance;
    }

    public PictureSelectorEngine getPictureSelectorEngine() {
        return null;
    }
}
