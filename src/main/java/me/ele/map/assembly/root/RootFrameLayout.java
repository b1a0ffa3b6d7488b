/*
 * A FrameLayout subclass whose four constructors each call the matching FrameLayout constructor
 * and then an init hook with an empty body. It also holds its runtime class name as a key and a
 * log tag string.
 */
package me.ele.map.assembly.root;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RootFrameLayout extends FrameLayout {

    /**
     * getClass() gives the runtime class, so a subclass stores its own name here rather than this
     * class's name.
     */
    private String mKey = getClass().getName();

    String TAG = "RootFrameLayout";

    public RootFrameLayout(Context context) {
        super(context);
        init();
    }

    public RootFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RootFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument FrameLayout constructor exists only from API level 21.
     */
    @TargetApi(21)
    public RootFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
    }
}
