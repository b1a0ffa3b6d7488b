package com.ralbevo.jinyuaniwm.lqlibrary.dialog;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the view that a CustomDialog2 shows above its buttons.
 */
public class DialogContentView {
    private final View view;

    public DialogContentView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    /** The view, taken out of any parent it had from an earlier dialog. */
    View detachedView() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
