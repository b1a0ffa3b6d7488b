package com.lorrezo.android.mist.flex.node.pool;

/**
 * The pool key of text (TextDrawable) drawables.
 */
public class TextComponent extends Component {
    private static final TextComponent INSTANCE = new TextComponent();

    private TextComponent() {
    }

    public static TextComponent get() {
        return INSTANCE;
    }
}
