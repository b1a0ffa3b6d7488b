package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dish_enter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.baidu.lbs.net.type.Attr;
import java.util.ArrayList;
import java.util.List;

/**
 * The dish's attributes, one AttrItemLay line each. An add line below them stays while there are fewer than the maximum.
 */
public class DishAttrView extends LinearLayout {
    private final List<Attr> mItems = new ArrayList<>();
    private final LinearLayout mLines;
    private final TextView mAdd;
    private int mMaxItem = Integer.MAX_VALUE;
    private AttrItemLay.OnItemAddClickListener mAddListener;
    private AttrItemLay.OnItemDelClickListener mDelListener;
    private AttrItemLay.OnItemTextClickListener mTextListener;

    public DishAttrView(Context context) {
        this(context, null);
    }

    public DishAttrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mLines = new LinearLayout(context);
        mLines.setOrientation(VERTICAL);
        mAdd = new TextView(context);
        mAdd.setText("+ 添加");
        mAdd.setPadding(0, 16, 0, 16);
        mAdd.setOnClickListener(v -> {
            if (mAddListener != null) {
                mAddListener.onAddClick();
            }
        });
        addView(mLines);
        addView(mAdd);
    }

    public void setMaxItem(int maxItem) {
        mMaxItem = maxItem;
        refresh();
    }

    public void setOnAddClickListener(AttrItemLay.OnItemAddClickListener listener) {
        mAddListener = listener;
    }

    public void setOnItemDelListener(AttrItemLay.OnItemDelClickListener listener) {
        mDelListener = listener;
        refresh();
    }

    public void setOnItemTxtClickListener(AttrItemLay.OnItemTextClickListener listener) {
        mTextListener = listener;
        refresh();
    }

    public void setAttrs(List<Attr> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        refresh();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refresh();
    }

    private void refresh() {
        mLines.removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            Attr item = mItems.get(i);
            AttrItemLay line = new AttrItemLay(getContext());
            line.bind(item == null ? "" : item.name, i, mTextListener, mDelListener);
            line.setEnabled(isEnabled());
            mLines.addView(line);
        }
        mAdd.setVisibility(isEnabled() && mItems.size() < mMaxItem ? VISIBLE : GONE);
    }
}
