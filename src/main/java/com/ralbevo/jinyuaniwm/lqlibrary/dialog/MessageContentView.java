package com.ralbevo.jinyuaniwm.lqlibrary.dialog;

import android.content.Context;

import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;

/** A dialog content of a title over a message (the ui library's two-line content). */
public class MessageContentView extends DialogSimpleContentView {
    public MessageContentView(Context context) {
        super(context);
    }

    /** An empty title or message is left out. */
    public void setTitleAndMessage(String title, String message) {
        setData(title, message);
    }
}
