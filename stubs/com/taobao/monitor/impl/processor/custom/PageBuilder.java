// Stand-in for the APM monitor kit: builds a monitored page (processor/custom/Page) from what the caller knows of it.
// A page of a monitor with custom pages switched off is silent; otherwise its lifecycle and render times go into
// the procedure that the procedure manager keeps for it.
package com.taobao.monitor.impl.processor.custom;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.taobao.monitor.ProcedureGlobal;
import com.taobao.monitor.procedure.IPage;

import java.util.Map;

public class PageBuilder {
    private boolean supportCustomPage;
    private View pageRootView;
    private boolean needPageLoadCalculate;
    private Fragment fragment;
    private String pageName;
    private String pageUrl;

    public PageBuilder setSupportCustomPage(boolean supportCustomPage) {
        this.supportCustomPage = supportCustomPage;
        return this;
    }

    public PageBuilder setPageRootView(View pageRootView) {
        this.pageRootView = pageRootView;
        return this;
    }

    public PageBuilder setNeedPageLoadCalculate(boolean needPageLoadCalculate) {
        this.needPageLoadCalculate = needPageLoadCalculate;
        return this;
    }

    public PageBuilder setPageOnCreateFrom(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public PageBuilder setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public PageBuilder setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    public IPage create() {
        Page page = new Page();
        page.setPageRootView(pageRootView);
        page.setNeedPageLoadCalculate(needPageLoadCalculate);
        page.setPageName(pageName);
        page.setPageUrl(pageUrl);
        if (fragment != null) {
            page.setFragment(fragment);
            page.setIsFragmentPage(true);
            if (fragment.getActivity() != null) {
                page.setParentActivityName(fragment.getActivity().getClass().getName());
            }
        }
        PageCallbacks callbacks = supportCustomPage ? new PageCallbacks(page) : new SilentCallbacks(page);
        page.setProcessor(callbacks);
        page.setLifecycle(callbacks);
        page.setPageRenderStandard(callbacks);
        return page;
    }

    /** Writes the page's lifecycle and render times into its procedure. */
    static class PageCallbacks extends BasePageProcessor implements IPage.PageLifecycleCallback, IPage.PageRenderStandard {
        final Page page;

        PageCallbacks(Page page) {
            super(page);
            this.page = page;
        }

        @Override
        public void onPageCreate(String pageName, String pageUrl, Map<String, Object> params) {
            long now = System.currentTimeMillis();
            if (pageName != null) {
                page.setPageName(pageName);
            }
            if (pageUrl != null) {
                page.setPageUrl(pageUrl);
            }
            page.setOnCreateTime(now);
            ProcedureGlobal.PROCEDURE_MANAGER.getProcedure(page).addProperty("pageName", page.getPageName())
                    .addProperty("pageUrl", page.getPageUrl()).stage("pageCreateTime", now);
        }

        @Override
        public void onPageAppear() {
            onStage("pageAppearTime", System.currentTimeMillis());
        }

        @Override
        public void onPageDisappear() {
            onStage("pageDisappearTime", System.currentTimeMillis());
        }

        @Override
        public void onPageDestroy() {
            page.setFinishing(true);
            onStage("pageDestroyTime", System.currentTimeMillis());
            ProcedureGlobal.PROCEDURE_MANAGER.remove(page);
        }

        @Override
        public void onPageRenderStart(long time) {
            onStage("renderStartTime", time);
        }

        @Override
        public void onPageVisible(long time) {
            onStage("displayedTime", time);
        }

        @Override
        public void onPageInteractive(long time) {
            onStage("interactiveTime", time);
        }
    }

    /** A page of a monitor that has custom pages switched off: every call is dropped. */
    static class SilentCallbacks extends PageCallbacks {
        SilentCallbacks(Page page) {
            super(page);
        }

        @Override public void onPageCreate(String pageName, String pageUrl, Map<String, Object> params) {}
        @Override public void onPageAppear() {}
        @Override public void onPageDisappear() {}
        @Override public void onPageDestroy() {}
        @Override public void onPageRenderStart(long time) {}
        @Override public void onPageVisible(long time) {}
        @Override public void onPageInteractive(long time) {}
        @Override public void onPageClickTime(long time) {}
        @Override public void onStage(String name, long time) {}
        @Override public void addProperty(String key, Object value) {}
        @Override public void addBiz(String bizId, Map<String, Object> properties) {}
    }
}
