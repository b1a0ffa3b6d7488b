package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dish_enter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.baidu.lbs.net.type.Specification;
import java.util.ArrayList;
import java.util.List;

/**
 * The dish's specifications, one SpecItemLay line each. An add line below them stays while there are fewer than the maximum.
 */
public class DishSpecView extends LinearLayout {
    private final List<Specification> mItems = new ArrayList<>();
    private final LinearLayout mLines;
    private final TextView mAdd;
    private int mMaxItem = Integer.MAX_VALUE;
    private SpecItemLay.OnItemAddClickListener mAddListener;
    private SpecItemLay.OnItemDelClickListener mDelListener;
    private SpecItemLay.OnItemTextClickListener mTextListener;

    public DishSpecView(Context context) {
        this(context, null);
    }

    public DishSpecView(Context context, AttributeSet attrs) {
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

    public void setOnAddClickListener(SpecItemLay.OnItemAddClickListener listener) {
        mAddListener = listener;
    }

    public void setOnItemDelListener(SpecItemLay.OnItemDelClickListener listener) {
        mDelListener = listener;
        refresh();
    }

    public void setOnItemTxtClickListener(SpecItemLay.OnItemTextClickListener listener) {
        mTextListener = listener;
        refresh();
    }

    public void setSpecifications(List<Specification> items) {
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
            Specification item = mItems.get(i);
            SpecItemLay line = new SpecItemLay(getContext());
            line.bind(item == null ? "" : item.name + "  " + (item.current_price == null ? "" : item.current_price), i, mTextListener, mDelListener);
            line.setEnabled(isEnabled());
            mLines.addView(line);
        }
        mAdd.setVisibility(isEnabled() && mItems.size() < mMaxItem ? VISIBLE : GONE);
    }
}
