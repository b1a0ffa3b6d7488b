package com.lorrezo.android.mist.flex.node.pool;

/**
 * The pool key of clip-restoring (NodeDrawable.RestoreClipDrawable) drawables.
 */
public class RestoreClipComponent extends Component {
    private static final RestoreClipComponent INSTANCE = new RestoreClipComponent();

    private RestoreClipComponent() {
    }

    public static RestoreClipComponent get() {
        return INSTANCE;
    }
}
