/*
 * Puts a custom view in the slot a content view holds in its container. The constructor resolves
 * the context, the container and the content to replace from an Activity, Fragment or View.
 * attachView then swaps in the custom view and calls the subclass hook onAttachView.
 */
package com.valravel.ebai.niceuilib.pulltorefresh.netstateview;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 将自定义View放到原内容在父容器中的位置上，接管原内容的显示.
 * 支持传入Activity、Fragment或View.
 */
public abstract class NiceViewAttacher<T extends View> {

    protected T attachedView;
    protected View replacedContent;
    protected Object parentObj;
    protected ViewGroup contentParent;
    protected Context context;
    protected int indexInGroup;

    public NiceViewAttacher(Object parent, T customView) {
        attachedView = customView;
        parentObj = parent;
        bindParent(parent);
    }


    private void bindParent(Object parent) {
        if (parent instanceof Activity) {
            Activity activity = (Activity) parent;
            context = activity;
            //Activity的Content Parent为ID为content的容器
            contentParent = (ViewGroup) (activity.findViewById(android.R.id.content));
        } else if (parent instanceof Fragment) {
            Fragment fragment = (Fragment) parent;
            context = fragment.getActivity();
            // getView must already return non-null here, since its parent is used as the
            // container.
            contentParent = (ViewGroup) (fragment.getView().getParent());
        } else if (parent instanceof View) {
            View view = (View) parent;
            contentParent = (ViewGroup) (view.getParent());
            context = view.getContext();
        }

        // This is also reached when parent is none of the three types, because contentParent is
        // then never set.
        if (contentParent == null) {
            throw new IllegalArgumentException("the argument must hava a parent");
        }
        int count = contentParent.getChildCount();
        // For a View, its own index is saved; for example, the third child gives indexInGroup 2.
        // Otherwise the first child is replaced and the index stays 0.
        if (parentObj instanceof View) {
            replacedContent = (View) parent;
            for (int i = 0; i < count; i++) {
                if (contentParent.getChildAt(i) == replacedContent) {
                    indexInGroup = i;
                    return;
                }
            }

        } else {
            replacedContent = contentParent.getChildAt(0);
        }


    }


    //数据视图绑定控件
    public void attachView() {

        // attachedView must be non-null by now. It takes the content's index and layout params, so
        // its siblings keep their order.
        contentParent.removeView(replacedContent);
        ViewGroup.LayoutParams lp = replacedContent.getLayoutParams();
        contentParent.addView(attachedView, indexInGroup, lp);


        onAttachView();
        replacedContent.requestLayout();
    }

    public T getAttachView() {
        return attachedView;
    }

    protected abstract void onAttachView();

}
