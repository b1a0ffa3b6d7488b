// Stand-in for the picker kit's engine source: an application's image engine and result listener.
package com.altezo.sdk.picker.engine;

import com.altezo.sdk.picker.listener.OnResultCallbackListener;

public interface PictureSelectorEngine {

    ImageEngine createEngine();

    OnResultCallbackListener getResultCallbackListener();
}
