/*
 * Titled screen that the failed-auto-accept banner opens. It sets only the title text and returns
 * null from createContentView, so it supplies no body view.
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_new;

import android.view.View;

import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 手动接单
 */
public class ActivityAutoAcceptFrontError extends BaseTitleActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override public String getMidText() {
        return "手动接单";
    }

    @Override public View createContentView() {
        return null;
    }
}
