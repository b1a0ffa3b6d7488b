/*
 * Finds where a caller's content sits in its parent ViewGroup and later swaps a replacement view
 * into that slot. The constructor resolves the context, the parent and the view to replace from an
 * Activity, a framework Fragment or a View. attachView then removes that view, inserts
 * attachedView at the same index with the same layout params, and hands off to the subclass's
 * onAttachView.
 */
package com.baidu.lbs.widget.netstateview;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ViewAttacher<T extends View> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ViewGroup contentParent;
    protected T attachedView;
    protected Context context;
    protected View replacedContent;
    /**
     * Stays 0 for Activity and Fragment callers, whose replaced view is the parent's first child.
     */
    protected int indexInGroup;
    protected Object parentObj;

    public ViewAttacher(Object caller, T view) {
        attachedView = view;
        this.parentObj = caller;
        init(caller);
    }

    private void init(Object caller) {
        if (PatchProxy.isSupport(new Object[]{caller}, this, changeQuickRedirect, false, 7039, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{caller}, this, changeQuickRedirect, false, 7039, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        if (caller instanceof Activity) {
            Activity ac = (Activity) caller;
            this.context = ac;
            this.contentParent = (ViewGroup) ac.findViewById(android.R.id.content);
        } else if (caller instanceof Fragment) {
            android.app.Fragment frag = (android.app.Fragment) caller;
            this.context = frag.getActivity();
            // Uses the parent of the fragment's own view, so getView must already return a view
            // when this runs.
            this.contentParent = (ViewGroup) frag.getView().getParent();
        } else if (caller instanceof View) {
            View content = (View) caller;
            this.contentParent = (ViewGroup) content.getParent();
            this.context = content.getContext();
        }
        // Also reached when the caller is none of the three handled types, since contentParent
        // then stays null.
        if (this.contentParent == null) {
            throw new IllegalArgumentException("the argument must hava a parent");
        }
        int childCount = contentParent.getChildCount();
        if (parentObj instanceof View) {
            replacedContent = (View) parentObj;
            // Searches the parent's children by identity; if the view is not found, indexInGroup
            // keeps 0.
            for (int i = 0; i < childCount; i++) {
                if (contentParent.getChildAt(i) == replacedContent) {
                    indexInGroup = i;
                    break;
                }
            }
        } else {
            replacedContent = contentParent.getChildAt(0);
        }
    }

    public void attachView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7040, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7040, new Class[0], Void.TYPE);
            return;
        }
        contentParent.removeView(replacedContent);
        // The layout params stay on the removed view, so the replacement gets the same size and
        // rules in the same slot.
        ViewGroup.LayoutParams lp = replacedContent.getLayoutParams();
        contentParent.addView(attachedView, indexInGroup, lp);
        // The subclass runs after the swap, when replacedContent has no parent and can be
        // re-parented.
        onAttachView();
        replacedContent.requestLayout();
    }

    public T getAttachView() {
        return attachedView;
    }

    public abstract void onAttachView();
}
