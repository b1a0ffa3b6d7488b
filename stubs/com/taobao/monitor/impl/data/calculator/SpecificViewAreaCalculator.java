// Stand-in for the APM monitor kit: the "specific view area" page-load algorithm: the share of the container
// that the page's loaded views (and views tagged valid) cover.
package com.taobao.monitor.impl.data.calculator;

import android.view.View;

import com.taobao.monitor.impl.util.DeviceUtils;

import java.util.List;

public class SpecificViewAreaCalculator implements ICalculator {
    private final View container;
    private final View pageRootView;

    public SpecificViewAreaCalculator(View container, View pageRootView) {
        this.container = container;
        this.pageRootView = pageRootView;
    }

    @Override
    public CalculateResult calculate() {
        ViewInfoCollector collector = new ViewInfoCollector(container, pageRootView);
        List<ViewInfo> valid = collector.collectValid();
        float percent = new LineTreeCalculator(DeviceUtils.dip2px(30)).calculate(container, valid, pageRootView);
        ShadowCalculator.recycle(valid);
        collector.releaseRes();
        View root = collector.getRootView();
        return new CalculateResult(SpecificViewAreaCalculator.class, percent, collector.isEditFocus(),
                collector.getMasterView(), root != pageRootView ? root : null);
    }
}
