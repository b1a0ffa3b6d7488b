// Stand-in for the APM monitor kit: the page factory the monitor installs, or a recording page when none is.
package com.taobao.monitor.procedure;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.taobao.monitor.ProcedureGlobal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PageFactoryProxy implements IPageFactory {
    private static final PageFactoryProxy INSTANCE = new PageFactoryProxy();
    private volatile IPageFactory real;

    public static PageFactoryProxy getInstance() {
        return INSTANCE;
    }

    public void setReal(IPageFactory real) {
        this.real = real;
    }

    @Override
    public IPage createPage(View view, boolean needPageLoadCalculate) {
        IPageFactory factory = real;
        return factory != null ? factory.createPage(view, needPageLoadCalculate) : new RecordingPage();
    }

    @Override
    public IPage createStartedPage(Fragment fragment, String pageName, String pageUrl, View root, boolean needPageLoadCalculate) {
        IPageFactory factory = real;
        if (factory != null) {
            return factory.createStartedPage(fragment, pageName, pageUrl, root, needPageLoadCalculate);
        }
        RecordingPage page = new RecordingPage();
        page.onPageCreate(pageName, pageUrl, null);
        return page;
    }

    /** A page that writes its lifecycle and data into the procedure the manager keeps for it. */
    static class RecordingPage implements IPage, IPage.PageLifecycleCallback, IPage.PageBeginStandard,
            IPage.PageRenderStandard, IPage.PageDataSetter {
        final List<String> events = new ArrayList<>();

        private IProcedure procedure() {
            return ProcedureGlobal.PROCEDURE_MANAGER.getProcedure(this);
        }

        @Override public PageLifecycleCallback getPageLifecycleCallback() { return this; }
        @Override public PageBeginStandard getPageBeginStandard() { return this; }
        @Override public PageRenderStandard getPageRenderStandard() { return this; }
        @Override public PageDataSetter getPageDataSetter() { return this; }

        @Override
        public void onPageCreate(String pageName, String pageUrl, Map<String, Object> params) {
            procedure().addProperty("pageName", pageName).addProperty("pageUrl", pageUrl)
                    .stage("pageCreateTime", System.currentTimeMillis());
        }

        @Override public void onPageAppear() { procedure().stage("pageAppearTime", System.currentTimeMillis()); }
        @Override public void onPageDisappear() { procedure().stage("pageDisappearTime", System.currentTimeMillis()); }

        @Override
        public void onPageDestroy() {
            procedure().stage("pageDestroyTime", System.currentTimeMillis());
            ProcedureGlobal.PROCEDURE_MANAGER.remove(this);
        }

        @Override public void onPageClickTime(long time) { procedure().stage("clickTime", time); }
        @Override public void onPageRenderStart(long time) { procedure().stage("renderStartTime", time); }
        @Override public void onPageVisible(long time) { procedure().stage("displayedTime", time); }
        @Override public void onPageInteractive(long time) { procedure().stage("interactiveTime", time); }
        @Override public void onStage(String name, long time) { procedure().stage(name, time); }
        @Override public void addProperty(String key, Object value) { procedure().addProperty(key, value); }
        @Override public void addBiz(String bizId, Map<String, Object> properties) { procedure().addBiz(bizId, properties); }
    }
}
