/*
 * Keeps an ordered list of CommodityAttr entries and shows each one as a text line in the
 * EnterMultyView it extends. Every mutator that changes the list calls refresh, which rebuilds all
 * display strings and passes them to setItems, so the list and the shown lines stay in step.
 * Indexed calls ignore out-of-range indices, and add and replace ignore null attributes instead of
 * throwing.
 */
package com.baidu.lbs.widget.commodity;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.lbs.net.type.CommodityAttr;
import com.baidu.lbs.widget.enter.EnterMultyView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 商品名称属性view
 * 
 * 
 */
public class CommodityAttrView extends EnterMultyView {
    private List<CommodityAttr> mAttrs = new LinkedList<CommodityAttr>();

    public CommodityAttrView(Context context) {
        super(context);
        init();
    }

    public CommodityAttrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 获得商品属性集合
     * 
     * @return
     */
    public List<CommodityAttr> getAttrs() {
        // Returns the live internal list, not a copy; changes made through it are not shown until
        // a later mutator triggers refresh.
        return mAttrs;
    }
    
     /**
     * 设置商品属性集合
     * 
     * @param attrs
     */       
    public void setAttrs(List<CommodityAttr> attrs) {
        mAttrs.clear();
        if (attrs != null) {
            // Copies the caller's elements into the internal list, so later changes to the
            // caller's list do not affect this view; null entries are copied in as well.
            mAttrs.addAll(attrs);
        }
        refresh();
    }

    /**
     * 添加商品属性
     * 
     * @param commodityAttr
     */
    public void add(CommodityAttr commodityAttr) {
        if (commodityAttr != null) {
            mAttrs.add(commodityAttr);
            refresh();
        }
    }

    /**
     * 替换商品属性
     * 
     * @param index
     * @param commodityAttr
     */
    public void replace(int index, CommodityAttr commodityAttr) {
        if (commodityAttr != null && index >= 0 && index < mAttrs.size()) {
            mAttrs.set(index, commodityAttr);
            refresh();
        }
    }

    /**
     * 移除属性
     * 
     * @param index
     */
    public void remove(int index) {
        if (index >= 0 && index < mAttrs.size()) {
            mAttrs.remove(index);
            refresh();
        }
    }

    /**
     * 获得商品属性
     * 
     * @param index
     * @return
     */
    public CommodityAttr get(int index) {
        CommodityAttr commodityAttr = null;
        if (index >= 0 && index < mAttrs.size()) {
            commodityAttr = mAttrs.get(index);
        }
        return commodityAttr;
    }

    private void init() {
        setTitleLeft(2131230934);
        setTitleRight(2131230836);
    }

    private void refresh() {
        // Each line is the property name, two spaces, this label string, then the references
        // joined by ", ". For example, name Color with references red and blue gives Color, two
        // spaces, the label, then "red, blue".
        String referenceStr = mContext.getResources().getString(2131230841);
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < mAttrs.size(); i++) {
            CommodityAttr commodityAttr = mAttrs.get(i);
            // A null entry yields no line, so the shown rows then no longer line up one-to-one
            // with list indices.
            if (commodityAttr == null) {
                continue;
            }
            StringBuffer attrStr = new StringBuffer();
            if (!TextUtils.isEmpty(commodityAttr.property_name)) {
                attrStr.append(commodityAttr.property_name);
            }
            List<String> references = commodityAttr.reference;
            if (references != null && references.size() > 0) {
                attrStr.append("  " + referenceStr);
                for (int j = 0; j < references.size(); j++) {
                    String reference = references.get(j);
                    if (!TextUtils.isEmpty(reference)) {
                        attrStr.append(reference);
                        if (j != references.size() - 1) {
                            attrStr.append(", ");
                        }
                    }
                }
            }
            items.add(attrStr.toString());
        }
        setItems(items);
    }

}
