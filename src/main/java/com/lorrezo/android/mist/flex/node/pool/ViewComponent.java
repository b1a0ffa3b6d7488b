package com.lorrezo.android.mist.flex.node.pool;

/**
 * The pool key of plain node (NodeDrawable) drawables.
 */
public class ViewComponent extends Component {
    private static final ViewComponent INSTANCE = new ViewComponent();

    private ViewComponent() {
    }

    public static ViewComponent get() {
        return INSTANCE;
    }
}
