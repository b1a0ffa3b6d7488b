/*
 * A pop-up list that wraps another PopWindowList: it keeps the inherited behaviour for data,
 * title, separators, background alpha, showing and dismissing, but builds the row at position 0
 * itself with its own text color. It hands every item click to the wrapped window rather than
 * handling it here. Each overridden method first passes its own method id and its argument and
 * parameter types to PatchProxy.isSupport; when that reports a patch, accessDispatch runs it in
 * place of the body below.
 */
package com.baidu.lbs.widget.popwindow.popwindow_list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs.SingleTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HighLightPopWindowList extends PopWindowList<SingleTextView, String> {
    /**
     * Static, so all instances share one hook; every PatchProxy call in this class receives it
     * together with that method's fixed id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The decorated window, kept as a raw type; onItemClick is the only method that uses it, so
     * clicks on any row, highlighted or not, end up in this object's onItemClick.
     */
    private PopWindowList mPopWindow;

    /**
     * Only stores the wrapped window and does not copy its data or title, so the rows shown come
     * from whatever setData is given on this instance.
     */
    public HighLightPopWindowList(PopWindowList<SingleTextView, String> window) {
        mPopWindow = window;
    }

    @Override
    public void addSeparate() {
        // The empty Object and Class arrays describe a method with no parameters, and Void.TYPE
        // marks the void return, so the patch lookup matches this exact signature.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5351, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5351, new Class[0], Void.TYPE);
        } else {
            super.addSeparate();
        }
    }

    @Override
    public void backGroundAlpha(Context mContext, float bgAlpha) {
        // The float is boxed for the argument array, while Float.TYPE declares the primitive
        // parameter type, keeping the lookup tied to the primitive signature.
        if (PatchProxy.isSupport(new Object[]{mContext, new Float(bgAlpha)}, this, changeQuickRedirect, false, 5352, new Class[]{Context.class, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mContext, new Float(bgAlpha)}, this, changeQuickRedirect, false, 5352, new Class[]{Context.class, Float.TYPE}, Void.TYPE);
        } else {
            super.backGroundAlpha(mContext, bgAlpha);
        }
    }

    @Override
    public void createListView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5350, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5350, new Class[0], Void.TYPE);
        } else {
            super.createListView();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5345, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5345, new Class[0], Void.TYPE);
        } else {
            super.dismiss();
        }
    }

    @Override
    public TextView getCancelView() {
        // Ternary form of the same check: a patched result is cast to TextView, otherwise the
        // inherited cancel view is returned.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5349, new Class[0], TextView.class) ? (TextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5349, new Class[0], TextView.class) : super.getCancelView();
    }

    @Override
    public View getItem(int position) {
        // The position is boxed as an Integer while Integer.TYPE declares the int parameter; a
        // patched result is cast back to View and returned directly.
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5342, new Class[]{Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5342, new Class[]{Integer.TYPE}, View.class);
        }
        // Only row 0 is built here; for example, position 2 goes straight to super.getItem and
        // keeps the default look.
        if (position == 0) {
            // Guards the empty-list case: with no data, size is 0, so 0 >= 0 holds and null is
            // returned rather than reading an element that does not exist.
            if (position < 0 || position >= mDataList.size()) {
                return null;
            }
            // The first item is drawn in the highlight color
            SingleTextView singleTextView = getView();
            // The color is set on the SingleTextView before createView builds the row from the
            // first data string.
            singleTextView.setTextColor(2131689597);
            View view = singleTextView.createView(mDataList.get(position));
            // The listener is given this list and the row index, so the click is tied to this row
            // of this list.
            PopWindowList.OnItemClickListener listener = new PopWindowList.OnItemClickListener(this, position);
            view.setOnClickListener(listener);
            // The row is added to the inherited mViewList before it is returned.
            mViewList.add(view);
            return view;
        } else {
            return super.getItem(position);
        }
    }

    @Override
    public TextView getTitleView() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5348, new Class[0], TextView.class) ? (TextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5348, new Class[0], TextView.class) : super.getTitleView();
    }

    @Override
    public SingleTextView getView() {
        // Supplies the SingleTextView that getItem uses to build the highlighted first row.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5353, new Class[0], SingleTextView.class) ? (SingleTextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5353, new Class[0], SingleTextView.class) : super.getView();
    }

    @Override
    public void onItemClick(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5341, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5341, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // The index is passed on unchanged, so the wrapped window alone decides what a click
            // on a row of this list does.
            mPopWindow.onItemClick(position);
        }
    }

    @Override
    public void setData(List<String> dataList) {
        if (PatchProxy.isSupport(new Object[]{dataList}, this, changeQuickRedirect, false, 5347, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dataList}, this, changeQuickRedirect, false, 5347, new Class[]{List.class}, Void.TYPE);
        } else {
            super.setData(dataList);
        }
    }

    @Override
    public void setTitle(String mTitle) {
        if (PatchProxy.isSupport(new Object[]{mTitle}, this, changeQuickRedirect, false, 5346, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mTitle}, this, changeQuickRedirect, false, 5346, new Class[]{String.class}, Void.TYPE);
        } else {
            super.setTitle(mTitle);
        }
    }

    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5343, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5343, new Class[0], Void.TYPE);
        } else {
            super.show();
        }
    }

    @Override
    public void show(View view, int width, int height, int gravity) {
        // All four arguments are boxed in order, and the Class array lists View followed by three
        // primitive int types in that same order.
        if (PatchProxy.isSupport(new Object[]{view, new Integer(width), new Integer(height), new Integer(gravity)}, this, changeQuickRedirect, false, 5344, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(width), new Integer(height), new Integer(gravity)}, this, changeQuickRedirect, false, 5344, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            super.show(view, width, height, gravity);
        }
    }
}
