/*
 * Adds single-selection tracking on top of a PopWindowList. It registers a click listener on that
 * list, saves the clicked position as current and the old one as previous, and hands the click to
 * the onSelect hook. Before each show it resets the previous row's view and then styles the
 * current row's view. One position can be blocked so that clicks on it change nothing.
 */
package com.baidu.lbs.widget.popwindow.popwindow_list;

import android.view.View;

import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs.SingleTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PopSelectWindowList {

    /**
     * Passed to every PatchProxy guard in this class: when PatchProxy.isSupport returns true, the
     * call goes to PatchProxy.accessDispatch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected com.baidu.lbs.widget.popwindow.popwindow_list.PopWindowList mPopList;
    int mCurrentPos = 0, mPrePos = 0;
    /**
     * -1 matches no row, because click positions are list indexes starting at 0, so nothing is
     * blocked until setDisablePos is called.
     */
    int disablePos = -1;
    boolean isDisable = false;

    /**
     * This is a field initializer, which runs before the constructor body, so the listener exists
     * by the time init registers it.
     */
    private PopWindowList.OnListItemClickListener mOnListItemClickListener = new PopWindowList.OnListItemClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public void onItemClick(int position, View view) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), view}, this, changeQuickRedirect, false, 7123, new Class[]{Integer.TYPE, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position), view}, this, changeQuickRedirect, false, 7123, new Class[]{Integer.TYPE, View.class}, Void.TYPE);
            } else if (!isDisable || disablePos != position) {
                mPrePos = mCurrentPos;
                mCurrentPos = position;
                onSelect(position, view);
            }
        }

    };

    public PopSelectWindowList(com.baidu.lbs.widget.popwindow.popwindow_list.PopWindowList mPopList) {
        if (mPopList != null) {
            this.mPopList = mPopList;
            init();
        }
    }

    public PopSelectWindowList(com.baidu.lbs.widget.popwindow.popwindow_list.PopWindowList mPopList, int selectPos) {
        if (mPopList != null) {
            this.mPopList = mPopList;
            // This presets the selection while mPrePos stays 0, so the first refresh resets row 0
            // and styles selectPos.
            this.mCurrentPos = selectPos;
            init();
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7124, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7124, new Class[0], Void.TYPE);
        } else {
            mPopList.addOnItemClickListener(mOnListItemClickListener);
        }
    }

    public void customItem(int pos, View view) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos), view}, this, changeQuickRedirect, false, 7125, new Class[]{Integer.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pos), view}, this, changeQuickRedirect, false, 7125, new Class[]{Integer.TYPE, View.class}, Void.TYPE);
        } else if (isDisable && mCurrentPos == disablePos) {
            onDisableMatch();
        } else {
            ((SingleTextView) view).setTextColor(2131558419);
        }
    }

    private void resetItem(View previousView) {
        if (PatchProxy.isSupport(new Object[]{previousView}, this, changeQuickRedirect, false, 7126, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{previousView}, this, changeQuickRedirect, false, 7126, new Class[]{View.class}, Void.TYPE);
        } else {
            ((SingleTextView) previousView).setTextColor(2131558554);
        }
    }

    /**
     * Empty hook for subclasses; it runs after both positions have been updated.
     */
    public void onSelect(int position, View view) {

    }

    public void onDisableMatch() {
        mCurrentPos = mPrePos = 0;
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7127, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7127, new Class[0], Void.TYPE);
        } else {
            // Recoloring happens before showing, so the window opens with the selection already
            // marked.
            refreshList();
            mPopList.show();
        }
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7128, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7128, new Class[0], Void.TYPE);
        } else {
            mPopList.dismiss();
        }
    }

    private void refreshList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7129, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7129, new Class[0], Void.TYPE);
        } else {
            // Order matters when both positions are equal: the reset color goes on first, then
            // customItem decides the final look.
            resetItem(mPopList.getView(this.mPrePos));
            customItem(this.mCurrentPos, mPopList.getView(this.mCurrentPos));
        }
    }

    public View getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7130, new Class[]{Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7130, new Class[]{Integer.TYPE}, View.class);
        } else {
            // Delegates to PopWindowList.getItem, which builds a new row view and appends it to
            // that list's view cache on each call.
            return mPopList.getItem(position);
        }
    }

    /**
     * set position to be unable to choose
     */
    public void setDisablePos(int pos) {
        this.disablePos = pos;
    }

    /**
     * A position is blocked only when this flag is true and the position was set through
     * setDisablePos; either one alone blocks nothing.
     */
    public void setDisable(boolean disable) {
        this.isDisable = disable;
    }
}
