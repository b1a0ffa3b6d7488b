/*
 * A WebView that answers the Pullable checks: pull down only when enabled through setCanPullDown
 * and scrolled to the very top, pull up never.
 */
package com.baidu.lbs.services.bridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.baidu.lbs.xinlingshou.widget.pullable.Pullable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WMWebView extends WebView implements Pullable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tracks whether the page is at the top; updated on every scroll change.
     */
    private boolean canPull = true;

    public WMWebView(Context context) {
        super(context);
    }

    public WMWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean canLoad = true;

    /**
     * Pulling down stays off until a caller enables it.
     */
    private boolean isSetCanPullDown = false;

    public void setCanPullDown(boolean b) {
        isSetCanPullDown = b;
    }

    public boolean canPullDown() {
        return isSetCanPullDown && canPull;
    }

    public boolean canPullUp() {
        return false;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.isSupport(new Object[]{l, t, oldl, oldt}, this, changeQuickRedirect, false, 5710, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{l, t, oldl, oldt}, this, changeQuickRedirect, false, 5710, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Only a vertical offset of exactly 0 allows pull down; any scroll away from the top turns
        // it off until the page returns there.
        canPull = t == 0;
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
