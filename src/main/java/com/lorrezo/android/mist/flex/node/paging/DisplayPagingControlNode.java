/*
 * A display node for a page-dot indicator that stores dot colors, size, margin, page count and
 * scale. It sizes its flex node from the page count and binds the stored values into a
 * PagingControlView each time the view is fetched. A view class named through setBackingClazz can
 * supply sizing through a reflected sizeByPageCount(int, float), cached per class, with
 * PagingControlView.sizeForPageSize as the fallback.
 */
package com.lorrezo.android.mist.flex.node.paging;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.flex.node.container.MistContainerView;
import com.lorrezo.android.mist.util.KbdLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import p.r.o.x.y.PrivacyApi;

public class DisplayPagingControlNode extends DisplayNode {

    /**
     * global $ipChange
     */
    private static transient IpChange $ipChange;

    /**
     * Unselected and selected dot colors used until setAttributes replaces both.
     */
    protected int pageControlColor = Integer.MAX_VALUE;
    protected int pageControlSelectedColor = 0xFFFFFFFF;
    protected float pageControlScale;
    protected float mDotSize;
    protected float mDotMargin;

    private int pageSize;
    /**
     * One ConcurrentHashMap shared by every instance; only found methods are stored, so a class
     * lacking the method is looked up again on each setSize.
     */
    private static Map<Class, Method> methodCache = new ConcurrentHashMap<>();

    public DisplayPagingControlNode(MistContext mistContext) {
        super(mistContext, false);
        float density = mistContext.getDisplayInfo().getDensity();
        // Example: with density 2 the dot size is 5 * 2 * 2 = 20 and the margin 2 * 2 * 2 = 8.
        this.mDotSize = 5 * 2f * density;
        this.mDotMargin = 2 * 2f * density;

        this.mFlexNode.setFixed(true);
    }

    public void setAttributes(int unSelectColor, int selectColor) {
        if (AndroidInstantRuntime.support($ipChange, "-1768001949")) {
            $ipChange.ipc$dispatch("-1768001949",new Object[]{this, unSelectColor, selectColor});
            return;
        }

        this.pageControlColor = unSelectColor;
        this.pageControlSelectedColor = selectColor;
    }

    public void setPageSize(int pageSize, float systemDensityScale) {
        if (AndroidInstantRuntime.support($ipChange, "1360454183")) {
            $ipChange.ipc$dispatch("1360454183",new Object[]{this, pageSize, systemDensityScale});
            return;
        }

        // Multiplies rather than sets, so calls compound: a 20 dot becomes 30 at scale 1.5 and 45
        // on a second call with the same scale.
        this.mDotSize *= systemDensityScale;
        this.mDotMargin *= systemDensityScale;

        this.pageSize = pageSize;
        this.pageControlScale = systemDensityScale;
    }

    public void setSize(FlexDimension[] size) {
        if (AndroidInstantRuntime.support($ipChange, "-312376363")) {
            $ipChange.ipc$dispatch("-312376363",new Object[]{this, size});
            return;
        }

        // A non-null size is used as given; only a null size is computed from pageSize and
        // pageControlScale.
        if (size == null) {
            if (viewClass != null) {
                Method theMethod = null;
                if (methodCache.containsKey(viewClass)) {
                    theMethod = methodCache.get(viewClass);
                } else {
                    try {
                        theMethod = viewClass.getMethod("sizeByPageCount", Integer.TYPE, Float.TYPE);
                    } catch (Throwable e) {
                        KbdLog.e("error occur while reflect 'sizeByPageCount'.", e);
                    }

                    if (theMethod != null) {
                        methodCache.put(viewClass, theMethod);
                    }
                }

                if (theMethod != null) {
                    try {
                        // Called with no receiver and the page count and scale; a failure or null
                        // result leaves size null, so the default sizing below applies.
                        size = (FlexDimension[])PrivacyApi.invoke(theMethod,null, pageSize, pageControlScale);
                    } catch (Throwable e) {
                        KbdLog.e("error occur while invoke reflected method 'sizeByPageCount'.", e);
                    }
                }

            }

            if (size == null) {
                size = PagingControlView.sizeForPageSize(pageSize, pageControlScale);
            }

        }

        this.mFlexNode.setSize(size);
    }

    public void setBackingClazz(String clzName) {
        if (AndroidInstantRuntime.support($ipChange, "1016833063")) {
            $ipChange.ipc$dispatch("1016833063",new Object[]{this, clzName});
            return;
        }

        try {
            // Both fields change only if the class is a View with a public Context constructor;
            // otherwise the error is logged and earlier values stay.
            Class<? extends View> theClass = Class.forName(clzName).asSubclass(View.class);
            Constructor theConstructor = theClass.getConstructor(Context.class);
            this.viewClass = theClass;
            this.constructor = theConstructor;
        } catch (Throwable e) {
            KbdLog.e("error occur while find class '" + clzName + "'", e);
        }

    }

    @Override
    protected View createView(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "-1744792131")) {
            return (View) $ipChange.ipc$dispatch("-1744792131",new Object[]{this, context});
        }

        return new PagingControlView(context);
    }

    @Override
    public View getView(Context context, ViewGroup parent, View reuse) {
        if (AndroidInstantRuntime.support($ipChange, "-218821842")) {
            return (View) $ipChange.ipc$dispatch("-218821842",new Object[]{this, context, parent, reuse});
        }

        // super.getView must return a PagingControlView. Every bind reapplies the stored count,
        // scale, dot size, margin and colors, and resets the selection to page 0.
        PagingControlView pagingControlView = (PagingControlView) super.getView(context, parent, reuse);
        pagingControlView.setVisibility(View.VISIBLE);
        pagingControlView.setPageSize(this.pageSize)
                .setScale(this.pageControlScale)
                .setDotSize(this.mDotSize).setDotMargin(this.mDotMargin)
                .setSelectColor(this.pageControlSelectedColor)
                .setUnSelectColor(this.pageControlColor);

        pagingControlView.setSelected(0);

        // Layout params are rebuilt from this node's layout result on every bind, so a reused view
        // takes this node's position.
        MistContainerView.LayoutParams layoutParams = new MistContainerView.LayoutParams(this.layoutResult, this.density);
        layoutParams.fillLayoutResult(this.layoutResult, getParentNode(), this.density);
        pagingControlView.setLayoutParams(layoutParams);
        return pagingControlView;
    }

    @Override
    public Object viewTypeKey() {
        if (AndroidInstantRuntime.support($ipChange, "1617992342")) {
            return (Object) $ipChange.ipc$dispatch("1617992342",new Object[]{this});
        }

        // One fixed key shared by every instance, so all such nodes report the same view type.
        return "com.lorrezo.android.mist.flex.node.paging.PagingControlView";
    }
}
