/*
 * Popup with one wheel from which the user picks a single CommodityAttr. The constructor inflates
 * the layout, finds the wheel and sets it as the popup content. setAttrs stores the array and
 * rebuilds the wheel at position 0, and setCurIndex rebuilds it at a given position. The getters
 * read the wheel's current item. Each rebuild creates a new CommodityAttrWheelAdapter over the
 * current mAttrs, so an index passed to setCurIndex refers to the array last given to setAttrs.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.content.Context;
import android.view.View;

import com.baidu.lbs.net.type.CommodityAttr;
import com.baidu.lbs.uilib.pop.MultySelectPopWindow;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kankan.wheel.widget.WheelView;

public class CommodityAttrPopWindow extends MultySelectPopWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CommodityAttr[] mAttrs; // 当前wheel view '滚轮'中显示的商品特征
    private WheelView mWheelView;   // 当前wheel view '滚轮'

    public CommodityAttrPopWindow(Context context, View view) {
        super(context, view);
        // Must run here, before any setter or getter, because those all use mWheelView.
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8018, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8018, new Class[0], Void.TYPE);
            return;
        }
        // Relies on mContext from MultySelectPopWindow, which is used only after super(context,
        // view) has returned.
        View view = View.inflate(mContext, 2130903517, null);
        mWheelView = (WheelView) view.findViewById(2131691246);    // 取对应的滚轮view
        // Hands the inflated view to the base popup as its content.
        setContent(view);
    }

    public void setAttrs(CommodityAttr[] attrs) {
        if (PatchProxy.isSupport(new Object[]{attrs}, this, changeQuickRedirect, false, 8019, new Class[]{CommodityAttr[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{attrs}, this, changeQuickRedirect, false, 8019, new Class[]{CommodityAttr[].class}, Void.TYPE);
            return;
        }
        mAttrs = attrs;
        // A new array always starts at the first item; a null or empty array gives an adapter with
        // zero items.
        refresh(0);
    }

    public void setCurIndex(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 8020, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 8020, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // The index is not range-checked here; the wheel receives it as given, along with a
            // freshly built adapter.
            refresh(index);
        }
    }

    public int getSelectedIndex() {
        // Returns the wheel position even when mAttrs is null or empty, so it need not match an
        // item; getSelectedAttr does the bounds check.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8021, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8021, new Class[0], Integer.TYPE)).intValue() : mWheelView.getCurrentItem();
    }

    public CommodityAttr getSelectedAttr() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8022, new Class[0], CommodityAttr.class)) {
            return (CommodityAttr) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8022, new Class[0], CommodityAttr.class);
        }
        int item = mWheelView.getCurrentItem();
        // Example: with three attrs, position 1 gives mAttrs[1], while position 3 or a null array
        // gives null.
        return (mAttrs == null || item < 0 || item >= mAttrs.length) ? null : mAttrs[item];
    }

    private void refresh(int pos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 8023, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 8023, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The adapter is replaced before the position is set, so the position applies to the new
        // item count.
        mWheelView.setViewAdapter(getAdapter());
        mWheelView.setCurrentItem(pos);
    }

    private CommodityAttrWheelAdapter getAdapter() {
        // Builds a new adapter on every call; it holds the same array reference as mAttrs.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8024, new Class[0], CommodityAttrWheelAdapter.class) ? (CommodityAttrWheelAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8024, new Class[0], CommodityAttrWheelAdapter.class) : new CommodityAttrWheelAdapter(mContext, mAttrs);
    }
}
