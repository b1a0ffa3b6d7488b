// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): the renderer's texture view
package io.unicorn.embedding.android;

import android.content.Context;
import android.view.TextureView;

public class UnicornTextureView extends TextureView {
    public UnicornTextureView(Context context) {
        super(context);
    }
}
