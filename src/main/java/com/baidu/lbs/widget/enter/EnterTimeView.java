package com.baidu.lbs.widget.enter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.baidu.lbs.net.type.Time;
import java.util.ArrayList;
import java.util.List;

/**
 * The sale times, one EnterTimeChild line each (start-end). An add line below them stays while there are fewer than the maximum.
 */
public class EnterTimeView extends LinearLayout {
    private final List<Time> mItems = new ArrayList<>();
    private final LinearLayout mLines;
    private final TextView mAdd;
    private int mMaxItem = Integer.MAX_VALUE;
    private EnterTimeChild.OnItemAddClickListener mAddListener;
    private EnterTimeChild.OnItemDelClickListener mDelListener;
    private EnterTimeChild.OnItemTextClickListener mTextListener;

    public EnterTimeView(Context context) {
        this(context, null);
    }

    public EnterTimeView(Context context, AttributeSet attrs) {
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

    public void setOnAddClickListener(EnterTimeChild.OnItemAddClickListener listener) {
        mAddListener = listener;
    }

    public void setOnItemDelListener(EnterTimeChild.OnItemDelClickListener listener) {
        mDelListener = listener;
        refresh();
    }

    public void setOnItemTxtClickListener(EnterTimeChild.OnItemTextClickListener listener) {
        mTextListener = listener;
        refresh();
    }

    public void setTimes(List<Time> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        refresh();
    }

    /** The time at this line, or null when there is none. */
    public Time get(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refresh();
    }

    private void refresh() {
        mLines.removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            Time item = mItems.get(i);
            EnterTimeChild line = new EnterTimeChild(getContext());
            line.bind(item == null ? "" : item.start_time + "-" + item.end_time, i, mTextListener, mDelListener);
            line.setEnabled(isEnabled());
            mLines.addView(line);
        }
        mAdd.setVisibility(isEnabled() && mItems.size() < mMaxItem ? VISIBLE : GONE);
    }
}
