/*
 * Base panel that switches between a dot-loading indicator and content supplied by a subclass.
 * init inflates a layout into this view and keeps references to its dot container, loading view
 * and content container. showLoad empties the content and shows the dots. showContent empties the
 * content, hides the dots and lets the subclass fill contentView through addContent with data of
 * type T. The three child fields are set only in init, so every other method depends on the
 * constructor having run it.
 */
package com.baidu.lbs.widget.dotloadview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class DotLoadingLayout<T> extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Container that subclasses fill in addContent; it is emptied before each switch between
     * loading and content.
     */
    protected LinearLayout contentView;
    protected Context context;
    protected RelativeLayout dotLy;
    /**
     * Dot indicator inside dotLy; startLoad shows it and stopLoad hides it, each time together
     * with its container.
     */
    protected DotLoadingView loadingView;

    /**
     * Implementations add views for the data to contentView. showContent calls this after clearing
     * the container and stopping the dots, so implementations do not need to clear it.
     */
    public abstract void addContent(T t);

    public DotLoadingLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DotLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6766, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6766, new Class[0], Void.TYPE);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(2131558671);
        // Inflating with this as the root attaches the layout's children to this view and returns
        // this, so the findViewById calls below search this panel's own children.
        View view = inflate(this.context, 2130903238, this);
        this.loadingView = (DotLoadingView) view.findViewById(2131690471);
        this.contentView = (LinearLayout) view.findViewById(2131690472);
        this.dotLy = (RelativeLayout) view.findViewById(2131690470);
    }

    public void showLoad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6767, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6767, new Class[0], Void.TYPE);
            return;
        }
        // The old content is cleared before the dots appear, so the dots never show alongside
        // stale rows.
        removeContent();
        startLoad();
    }

    public void showContent(T data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 6768, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 6768, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Clearing and stopping happen before addContent, so the new rows replace both the old
        // content and the dots.
        removeContent();
        stopLoad();
        addContent(data);
    }

    /**
     * Public so subclasses can end loading without going through showContent; it hides the dot
     * container and the loading view together.
     */
    public void stopLoad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6769, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6769, new Class[0], Void.TYPE);
            return;
        }
        Util.hideView(this.dotLy);
        this.loadingView.hide(0);
    }

    private void startLoad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6770, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6770, new Class[0], Void.TYPE);
            return;
        }
        Util.showView(this.dotLy);
        this.loadingView.show(0);
    }

    private void removeContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6771, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6771, new Class[0], Void.TYPE);
        } else {
            this.contentView.removeAllViews();
        }
    }
}
