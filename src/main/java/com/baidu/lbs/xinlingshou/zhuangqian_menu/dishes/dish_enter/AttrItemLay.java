package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dish_enter;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One attribute line of the dish entry screen: its name and values. A tap on the text asks to edit the line, a tap on the cross to delete it.
 */
public class AttrItemLay extends LinearLayout {
    private final TextView mText;
    private final TextView mDelete;

    public AttrItemLay(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mText = new TextView(context);
        mText.setPadding(0, 16, 0, 16);
        mDelete = new TextView(context);
        mDelete.setText("\u00d7");
        mDelete.setPadding(24, 16, 24, 16);
        addView(mText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mDelete);
    }

    void bind(String text, final int index, final OnItemTextClickListener textListener, final OnItemDelClickListener delListener) {
        mText.setText(text);
        mText.setOnClickListener(textListener == null ? null : v -> textListener.onItemTxtCLicked(index));
        mDelete.setOnClickListener(delListener == null ? null : v -> delListener.onItemDelClicked(index));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mText.setEnabled(enabled);
        mDelete.setEnabled(enabled);
        mDelete.setVisibility(enabled ? VISIBLE : GONE);
    }

    public interface OnItemAddClickListener {
        void onAddClick();
    }

    public interface OnItemDelClickListener {
        void onItemDelClicked(int index);
    }

    public interface OnItemTextClickListener {
        void onItemTxtCLicked(int index);
    }
}
