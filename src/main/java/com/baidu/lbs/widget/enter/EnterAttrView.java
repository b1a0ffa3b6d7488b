/*
 * Keeps an ordered list of Attr objects and shows each one as a line of text in the inherited
 * multi-item view. Every change through setAttrs, add, replace or remove edits the list and then
 * calls refresh. refresh turns the title's add button on or off against maxItem and rebuilds all
 * the lines. The overrides of initDimen and getDrawableId supply this view's sizes, color and icon
 * id to the parent class.
 */
package com.baidu.lbs.widget.enter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.lbs.R;
import com.baidu.lbs.net.type.Attr;
import com.baidu.lbs.net.type.AttrValue;
import com.baidu.lbs.util.Util;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 录入属性视图
 */
public class EnterAttrView extends EnterMultyView {

    /**
     * Stays 0 until setMaxItem is called. At 0, any list size meets the limit check in refresh, so
     * the add button is removed.
     */
    private int maxItem;

    /**
     * getAttrs hands out this same instance, so edits made through it are not shown until the next
     * refresh.
     */
    private List<Attr> mAttrs = new LinkedList<Attr>();

    public EnterAttrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EnterAttrView(Context context) {
        super(context);
        init();
    }

    public void setMaxItem(int count) {
        // This does not call refresh, so the add button updates only at the next setAttrs, add,
        // replace or remove.
        maxItem = count;
        // For example, a count of 3 gives "最多3个 ", with a trailing space.
        setTitleRight("最多" + maxItem + "个 ");
    }

    /**
     * 返回属性列表
     * 
     * @return 属性列表
     */
    public List<Attr> getAttrs() {
        return mAttrs;
    }

    /**
     * 设置属性列表
     * 
     * @param attrs
     *            属性列表
     */
    public void setAttrs(List<Attr> attrs) {
        // The caller's entries are copied into the owned list, so later changes to the caller's
        // list do not show here; null just empties it.
        mAttrs.clear();
        if (attrs != null) {
            mAttrs.addAll(attrs);
        }
        refresh();
    }

    /**
     * 增加属性
     */
    public void add(Attr attr) {
        // A null attribute is ignored and triggers no refresh.
        if (attr != null) {
            mAttrs.add(attr);
            refresh();
        }
    }

    /**
     * 替换属性
     * 
     * @param index
     *            位置
     * @param attr
     *            属性
     */
    public void replace(int index, Attr attr) {
        // A null attribute or an index outside 0..size-1 is silently ignored.
        if (attr != null && index >= 0 && index < mAttrs.size()) {
            mAttrs.set(index, attr);
            refresh();
        }
    }

    /**
     * 删除属性
     * 
     * @param index
     *            位置
     */
    public void remove(int index) {
        if (index >= 0 && index < mAttrs.size()) {
            // With an int argument this removes by position, not by object.
            mAttrs.remove(index);
            refresh();
        }
    }

    /**
     * 返回指定位置的属性
     * 
     * @param index
     * @return
     */
    public Attr get(int index) {
        // Returns null for an out-of-range index, so callers must check the result.
        if (index >= 0 && index < mAttrs.size()) {
            return mAttrs.get(index);
        } else {
            return null;
        }
    }

    @Override
    public void initDimen() {
        Resources resources = mContext.getResources();
        mItemHeight = resources.getDimensionPixelSize(R.dimen.item_height_2);
        mLeftTextSize = resources.getDimensionPixelSize(R.dimen.text_size_3);
        mRightTextSize = resources.getDimensionPixelSize(R.dimen.text_size_5);
        mLeftPadding = Util.dip2px(mContext, 15.0f);
        mRightPadding = Util.dip2px(mContext, 15.0f);
        mTitleAddPadding = resources.getDimensionPixelSize(R.dimen.card_padding_1);
        mDividerColor = resources.getColor(R.color.common_line);
    }

    @Override
    public int getDrawableId() {
        // Resource id handed to the parent class.
        return R.drawable.brownstar;
    }

    /**
     * 初始化
     */
    private void init() {
        setTitleLeft(R.string.attr);
    }

    /**
     * 刷新
     */
    private void refresh() {
        Resources res = mContext.getResources();
        // The add button is hidden once the list reaches or exceeds maxItem.
        if (mAttrs.size() >= maxItem) {
            // Clearing the drawable and listener together makes the title's right side purely
            // text.
            mTitleRight.setCompoundDrawables(null, null, null, null);
            mTitleRight.setOnClickListener(null);
        } else {
            mTitleRight.setCompoundDrawables(null, null, addBtn, null);
            mTitleRight.setOnClickListener(mOnAddClickListener);
        }

        // Tip text placed between an attribute's name and its values.
        String tips = res.getString(R.string.attr_tip);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < mAttrs.size(); i++) {
            Attr attr = mAttrs.get(i);
            if (attr != null) {
                // Builds one line per non-null attribute. Example: name "Color" with values [Red,
                // null, Blue] gives "Color  " + tip + "Red, Blue". The first flag adds commas only
                // between non-null values.
                StringBuffer text = new StringBuffer();
                if (!TextUtils.isEmpty(attr.name)) {
                    text.append(attr.name);
                }
                List<AttrValue> values = attr.value;
                if (values != null && values.size() > 0) {
                    text.append("  " + tips);
                    boolean first = true;
                    for (int j = 0; j < values.size(); j++) {
                        AttrValue value = values.get(j);
                        if (value != null) {
                            if (!first) {
                                text.append(", ");
                            }
                            text.append(value.name_value);
                            first = false;
                        }
                    }
                }
                // Added even when empty, for example for an attribute with no name and no values.
                // Null attributes are skipped, so line positions can differ from list indexes.
                texts.add(text.toString());
            }
        }
        // Hands the rebuilt lines to the parent view.
        setItems(texts);
    }
}
