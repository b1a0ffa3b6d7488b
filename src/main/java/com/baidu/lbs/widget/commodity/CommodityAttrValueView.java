/*
 * Edits the list of values for one attribute: a fixed first EditText from the inflated layout plus
 * a column of removable CommodityAttrValueItemView rows in a LinearLayout wrapper. The add button
 * appends rows up to a cap, and each row's delete callback removes that row from the wrapper.
 * setValues rebuilds the rows from a list, and getValues reads them back in display order,
 * skipping empty entries. Both depend on the views that init looks up.
 */
package com.baidu.lbs.widget.commodity;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.widget.commodity.CommodityAttrValueItemView.OnDelClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品名称属性view
 * 
 * 
 */
public class CommodityAttrValueView extends FrameLayout {
    Context mContext;
    /**
     * Pixel height given to every added row, read once in init.
     */
    int mItemHeight;
    private View mAddView;
    private EditText mValueView;
    LinearLayout mItemWrapper;

    private OnClickListener mOnAddClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // 属性值最多允许存在5个，当前已有4个属性item
            // 第1个不可删除，其他的可以通过删除再添加
            if (mItemWrapper.getChildCount() >= 4) {
                AlertMessage.show(2131231138);
            } else {
                CommodityAttrValueItemView itemView = new CommodityAttrValueItemView(mContext);
                itemView.setOnDelClickListener(mOnDelClickListener);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, mItemHeight);
                mItemWrapper.addView(itemView, params);
            }
        }
    };

    /**
     * One instance serves every row; removing the view from the wrapper is all that deletion does,
     * so its text simply drops out of the next getValues.
     */
    OnDelClickListener mOnDelClickListener = new OnDelClickListener() {

        @Override
        public void onDelClick(CommodityAttrValueItemView view) {
            mItemWrapper.removeView(view);
        }
    };

    public CommodityAttrValueView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CommodityAttrValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * 设置属性值
     * 
     * @param values
     */
    public void setValues(List<String> values) {
        // Old rows are cleared first, but the fixed first field keeps its previous text when the
        // list is null, empty or starts with an empty string.
        mItemWrapper.removeAllViews();
        if (values == null || values.size() == 0) {
            return;
        }
        String value = values.get(0);
        if (!TextUtils.isEmpty(value)) {
            mValueView.setText(value);
        }
        // Index 0 went into the fixed field, so rows start at 1. Null entries are skipped while
        // empty strings still get a row. The add button's four-row cap is not checked here; for
        // example, seven values give six rows.
        for (int i = 1; i < values.size(); i++) {
            value = values.get(i);
            if (value == null) {
                continue;
            }
            CommodityAttrValueItemView itemView = new CommodityAttrValueItemView(mContext);
            itemView.setEditText(value);
            itemView.setOnDelClickListener(mOnDelClickListener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, mItemHeight);
            mItemWrapper.addView(itemView, params);
        }
    }

    /**
     * 获得属性值
     * 
     * @return
     */
    public List<String> getValues() {
        List<String> values = new ArrayList<String>();
        String value = mValueView.getText().toString();
        //去掉第一个空的item
        if (!TextUtils.isEmpty(value)) {
            values.add(value);
        }
        //获取用户编辑的属性值
        int count = mItemWrapper.getChildCount();
        for (int i = 0; i < count; i++) {
            // The cast relies on every wrapper child being an item row, which holds for the rows
            // this class adds.
            value = ((CommodityAttrValueItemView) mItemWrapper.getChildAt(i)).getEditText();
            if (!TextUtils.isEmpty(value)) {
                values.add(value);
            }
        }
        return values;
    }

    private void init() {
        mItemHeight = mContext.getResources()
                .getDimensionPixelSize(2131296393);
        // Inflates with this FrameLayout as parent, so the returned view is this and findViewById
        // searches the inflated children.
        View contentView = inflate(mContext, 2130903305, this);
        mItemWrapper = (LinearLayout) contentView.findViewById(R.id.commodity_add_item_wrapper);
        mValueView = (EditText) contentView.findViewById(R.id.commodity_add_attr_value_item);
        mAddView = contentView.findViewById(R.id.commodity_add_attr_value_add);
        mAddView.setOnClickListener(mOnAddClickListener);
    }

}
