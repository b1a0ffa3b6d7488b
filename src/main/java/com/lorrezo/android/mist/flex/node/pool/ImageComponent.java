package com.lorrezo.android.mist.flex.node.pool;

/**
 * The pool key of image (ImageDrawable) drawables.
 */
public class ImageComponent extends Component {
    private static final ImageComponent INSTANCE = new ImageComponent();

    private ImageComponent() {
    }

    public static ImageComponent get() {
        return INSTANCE;
    }
}
