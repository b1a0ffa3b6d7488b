package com.ralbevo.jinyuaniwm.lqlibrary.dialog;

import android.view.View;

/** Holds a view that a CustomDialog2 shows above its buttons (the name the picture views use). */
public class DialogViewHolder extends DialogContentView {
    public DialogViewHolder(View view) {
        super(view);
    }
}
