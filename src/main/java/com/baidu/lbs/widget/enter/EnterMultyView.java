package com.baidu.lbs.widget.enter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry form's list field: a title row (a name on the left, a note and the add button on the
 * right) above one row per item (the item's icon and text, and a delete button). Tapping an item's
 * text or its delete button tells the listeners the item's position.
 */
public class EnterMultyView extends LinearLayout {
    protected Context mContext;
    protected int mItemHeight;
    protected int mLeftTextSize;
    protected int mRightTextSize;
    protected int mLeftPadding;
    protected int mRightPadding;
    protected int mTitleAddPadding;
    protected int mDividerColor;
    protected TextView mTitleLeft;
    protected TextView mTitleRight;
    protected Drawable addBtn;
    protected View.OnClickListener mOnAddClickListener;
    private final List<String> mItems = new ArrayList<>();
    private LinearLayout mItemsView;
    private EnterMultyView$OnItemDelListener mOnItemDelListener;
    private EnterMultyView$OnItemTxtClickListener mOnItemTxtClickListener;

    public EnterMultyView(Context context) {
        this(context, null);
    }

    public EnterMultyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
        initDimen();
        addBtn = context.getResources().getDrawable(android.R.drawable.ic_input_add);
        addBtn.setBounds(0, 0, addBtn.getIntrinsicWidth(), addBtn.getIntrinsicHeight());
        LinearLayout title = new LinearLayout(context);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setPadding(mLeftPadding, 0, mRightPadding, 0);
        mTitleLeft = text(mLeftTextSize);
        title.addView(mTitleLeft, new LayoutParams(0, mItemHeight, 1f));
        mTitleRight = text(mRightTextSize);
        mTitleRight.setCompoundDrawablePadding(mTitleAddPadding);
        mTitleRight.setCompoundDrawables(null, null, addBtn, null);
        mTitleRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddClickListener != null) {
                    mOnAddClickListener.onClick(v);
                }
            }
        });
        title.addView(mTitleRight, new LayoutParams(LayoutParams.WRAP_CONTENT, mItemHeight));
        addView(title);
        mItemsView = new LinearLayout(context);
        mItemsView.setOrientation(VERTICAL);
        addView(mItemsView);
    }

    /** Sets the row height, text sizes, paddings and divider colour; subclasses set their own. */
    public void initDimen() {
        mItemHeight = dp(48);
        mLeftTextSize = dp(15);
        mRightTextSize = dp(13);
        mLeftPadding = dp(15);
        mRightPadding = dp(15);
        mTitleAddPadding = dp(5);
        mDividerColor = 0xFFE5E5E5;
    }

    /** The icon shown before each item's text; none by default. */
    public int getDrawableId() {
        return 0;
    }

    public void setTitleLeft(int resId) {
        mTitleLeft.setText(resId);
    }

    public void setTitleLeft(String text) {
        mTitleLeft.setText(text);
    }

    public void setTitleRight(int resId) {
        mTitleRight.setText(resId);
    }

    public void setTitleRight(String text) {
        mTitleRight.setText(text);
    }

    public void setOnAddClickListener(View.OnClickListener listener) {
        mOnAddClickListener = listener;
    }

    public void setOnItemDelListener(EnterMultyView$OnItemDelListener listener) {
        mOnItemDelListener = listener;
    }

    public void setOnItemTxtClickListener(EnterMultyView$OnItemTxtClickListener listener) {
        mOnItemTxtClickListener = listener;
    }

    public int getItemCount() {
        return mItems.size();
    }

    /** Shows one row per text, in order, in place of the rows shown before. */
    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mItemsView.removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            View divider = new View(mContext);
            divider.setBackgroundColor(mDividerColor);
            mItemsView.addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
            LinearLayout row = new LinearLayout(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(mLeftPadding, 0, mRightPadding, 0);
            TextView text = text(mLeftTextSize);
            text.setText(mItems.get(i));
            if (getDrawableId() != 0) {
                text.setCompoundDrawablesWithIntrinsicBounds(getDrawableId(), 0, 0, 0);
                text.setCompoundDrawablePadding(mTitleAddPadding);
            }
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemTxtClickListener != null) {
                        mOnItemTxtClickListener.onItemTxtClick(position);
                    }
                }
            });
            row.addView(text, new LayoutParams(0, mItemHeight, 1f));
            ImageView delete = new ImageView(mContext);
            delete.setImageResource(android.R.drawable.ic_delete);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemDelListener != null) {
                        mOnItemDelListener.onItemDel(position);
                    }
                }
            });
            row.addView(delete, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mItemsView.addView(row);
        }
    }

    private TextView text(int sizePx) {
        TextView view = new TextView(mContext);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
