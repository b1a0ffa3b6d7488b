package com.baidu.lbs.xinlingshou.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import com.baidu.lbs.xinlingshou.business.common.adapter.ListSelectAdapter;

import java.util.List;

/**
 * Dialog with a title and a list of texts (the debug page's server environments); tapping one
 * hands it to the listener and closes the dialog.
 */
public class ListSelectDialog {

    public interface OnContentSelectListener {
        void onSelect(String content);
    }

    private final Dialog dialog;
    private OnContentSelectListener listener;

    public ListSelectDialog(Context context, List<String> contents, String title) {
        dialog = new Dialog(context);
        dialog.setTitle(title);
        ListSelectAdapter adapter = new ListSelectAdapter(context);
        adapter.setGroup(contents);
        adapter.setItemClickListener(new ListSelectAdapter.OnItemClickListener() {
            @Override
            public void onSelect(String content) {
                if (listener != null) {
                    listener.onSelect(content);
                }
                dismiss();
            }
        });
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        dialog.setContentView(listView);
    }

    public ListSelectDialog setOnItemSelectListener(OnContentSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
