/*
 * Edits a list of attribute values. The first value lives in a fixed EditText from the inflated
 * layout, and any further values are EditAttrValueItemView rows in a LinearLayout. The add button
 * appends an empty row, or shows an alert once four rows exist. Each row's delete callback removes
 * that row from the wrapper. setValues spreads a list over the fixed field and the rows, and
 * getValues reads them back in the same order, skipping empty texts.
 */
package com.baidu.lbs.widget.enter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.lbs.R;
import com.baidu.lbs.net.type.AttrValue;
import com.baidu.lbs.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;

public class EditAttrValueView extends FrameLayout {

    private View mAddView;
    Context mContext;
    private EditText mValueView;
    private View.OnClickListener mOnAddClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Four extra rows plus the fixed field allow at most five values through this button.
            if (mItemWrapper.getChildCount() >= 4) {
                AlertMessage.show(R.string.add_attr_value_tip2);
            } else {
                EditAttrValueItemView view = new EditAttrValueItemView(mContext);
                view.setOnDelClickListener(mOnDelClickListener);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        mItemHeight);
                mItemWrapper.addView(view, lp);
            }
        }
    };
    int mItemHeight;
    LinearLayout mItemWrapper;
    /**
     * One shared listener for every row; it removes exactly the row passed in.
     */
    EditAttrValueItemView.OnDelClickListener mOnDelClickListener = new EditAttrValueItemView.OnDelClickListener() {
        @Override
        public void onDelClick(EditAttrValueItemView view) {
            mItemWrapper.removeView(view);
        }
    };

    public EditAttrValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public EditAttrValueView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * 设置属性值
     * 
     * @param values
     */
    public void setValues(List<AttrValue> values) {
        // Only the rows are cleared here. On null or empty input the fixed field keeps whatever
        // text it had.
        mItemWrapper.removeAllViews();
        if (values == null || values.size() == 0) {
            return;
        }

        // Example: [A, null, B] puts "A" in the fixed field and adds a single row "B". If the
        // first entry is null, the fixed field is left unchanged.
        AttrValue value = values.get(0);
        if (value != null) {
            mValueView.setText(value.name_value);
        }

        // This loop adds one row per non-null value after the first. It does not apply the
        // four-row limit used by the add button.
        for (int i = 1; i < values.size(); i++) {
            AttrValue v1 = values.get(i);
            if (v1 != null) {
                EditAttrValueItemView item = new EditAttrValueItemView(mContext);
                item.setEditText(v1.name_value);
                item.setOnDelClickListener(mOnDelClickListener);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        mItemHeight);
                mItemWrapper.addView(item, lp);
            }
        }
    }

    /**
     * 返回属性值
     * 
     * @return
     */
    public List<AttrValue> getValues() {
        // Example: fixed field "" with rows "B" and "" yields a list with only B. Order follows
        // the fixed field, then rows from top to bottom.
        List<AttrValue> values = new ArrayList<AttrValue>();
        String v1 = mValueView.getText().toString();
        if (!TextUtils.isEmpty(v1)) {
            AttrValue v = new AttrValue();
            v.name_value = v1;
            values.add(v);
        }

        int count = mItemWrapper.getChildCount();
        for (int i = 0; i < count; i++) {
            // The cast requires every child of the wrapper to be an EditAttrValueItemView; this
            // class only adds such rows.
            EditAttrValueItemView item = (EditAttrValueItemView) mItemWrapper.getChildAt(i);
            String text = item.getEditText();
            if (!TextUtils.isEmpty(text)) {
                AttrValue v = new AttrValue();
                v.name_value = text;
                values.add(v);
            }
        }

        return values;
    }

    /**
     * 初始化
     */
    private void init() {
        // The row height is read once and reused for every row that is added later.
        mItemHeight = mContext.getResources().getDimensionPixelSize(R.dimen.item_height_4);
        // Inflating with this view as root attaches the layout inside it. The returned view is
        // searched for the fixed field, the wrapper and the add button, which the other methods
        // need.
        View wrapper = inflate(mContext, R.layout.edit_attr_value_items, this);
        mItemWrapper = (LinearLayout) wrapper.findViewById(R.id.item_wrapper);
        mValueView = (EditText) wrapper.findViewById(R.id.value_view);
        mAddView = wrapper.findViewById(R.id.add_view);
        mAddView.setOnClickListener(mOnAddClickListener);
    }
}
