/*
 * Builds IPage objects through PageBuilder, either from a bare root view or from a page already
 * started by a fragment with a known name and URL. Both methods read the global
 * DynamicConstants.needCustomPage flag at call time, so changing that flag affects only pages
 * created afterwards.
 */
package com.taobao.monitor.impl.processor.custom;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.monitor.impl.common.DynamicConstants;
import com.taobao.monitor.procedure.IPage;
import com.taobao.monitor.procedure.IPageFactory;

public class PageFactory implements IPageFactory {
    /**
     * Shared redirect handler checked first by every method; when it is supported, the method's
     * arguments go to it under a fixed key instead of running the body.
     */
    private static transient IpChange $ipChange;

    @Override
    public IPage createPage(View view, boolean needPageLoadCalculate) {
        final IpChange ipc$ = $ipChange;
        if (AndroidInstantRuntime.support(ipc$, "-1637740137")) {
            return (IPage) ipc$.ipc$dispatch("-1637740137", new Object[]{this, view, needPageLoadCalculate});
        } else {
            // Only the root view, the custom-page flag and the load-calculation switch are set
            // here; no fragment, name or URL is passed to the builder.
            return new PageBuilder()
                    .setSupportCustomPage(DynamicConstants.needCustomPage)
                    .setPageRootView(view)
                    .setNeedPageLoadCalculate(needPageLoadCalculate)
                    .create();
        }
    }

    @Override
    public IPage createStartedPage(Fragment fragment, String pageName, String pageUrl, View root, boolean needPageLoadCalculate) {
        final IpChange ipc$ = $ipChange;
        if (AndroidInstantRuntime.support(ipc$, "-1664681456")) {
            return (IPage) ipc$.ipc$dispatch("-1664681456", new Object[]{this, fragment, pageName, pageUrl, root, needPageLoadCalculate});
        } else {
            // Same chain as createPage plus the source fragment, page name and URL, so the built
            // page carries its origin from creation.
            return new PageBuilder()
                    .setPageOnCreateFrom(fragment)
                    .setPageName(pageName)
                    .setPageUrl(pageUrl)
                    .setSupportCustomPage(DynamicConstants.needCustomPage)
                    .setPageRootView(root)
                    .setNeedPageLoadCalculate(needPageLoadCalculate)
                    .create();
        }
    }
}
