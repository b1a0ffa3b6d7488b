// Stand-in for the APM monitor kit: a monitored page and the interfaces it reports through.
package com.taobao.monitor.procedure;

import java.util.Map;

public interface IPage {
    PageLifecycleCallback getPageLifecycleCallback();

    PageBeginStandard getPageBeginStandard();

    PageRenderStandard getPageRenderStandard();

    PageDataSetter getPageDataSetter();

    interface PageLifecycleCallback {
        void onPageCreate(String pageName, String pageUrl, Map<String, Object> params);

        void onPageAppear();

        void onPageDisappear();

        void onPageDestroy();
    }

    interface PageBeginStandard {
        void onPageClickTime(long time);
    }

    interface PageRenderStandard {
        void onPageRenderStart(long time);

        void onPageVisible(long time);

        void onPageInteractive(long time);
    }

    interface PageDataSetter {
        void onStage(String name, long time);

        void addProperty(String key, Object value);

        void addBiz(String bizId, Map<String, Object> properties);
    }

    interface IFspBackCalculator {
        BackCalculateResult doBackCalculate(IPage page);
    }
}
