package com.alibaba.security.realidentity.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A panel of the liveness screen, laid out in XML; it finds its views once they are inflated.
 */
public abstract class BaseWidget extends RelativeLayout {
    protected WidgetListener widgetListener;

    public BaseWidget(Context context) {
        super(context);
    }

    public BaseWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    protected abstract void findViews();

    protected abstract void initColors();

    /** Shows the given texts; a panel without texts leaves them. */
    public void showTexts(String... texts) {
    }

    public abstract void stop();

    /** Hears the user's answers to a panel. */
    public interface WidgetListener {
        void onConfirm();

        void onPromptTimeout();
    }
}
