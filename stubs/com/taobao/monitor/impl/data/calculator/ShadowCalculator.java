// Stand-in for the APM monitor kit: the "shadow" page-load algorithm. Collects the loaded (valid) and the
// marked-invalid blocks of the page and measures how much of the container the valid ones cover; with
// minusInvalid the invalid blocks' share is taken out of the whole first.
package com.taobao.monitor.impl.data.calculator;

import android.view.View;

import com.taobao.monitor.impl.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class ShadowCalculator implements ICalculator {
    private final View container;
    private final View pageRootView;
    private final boolean minusInvalid;

    public ShadowCalculator(View container, View pageRootView, boolean minusInvalid) {
        this.container = container;
        this.pageRootView = pageRootView;
        this.minusInvalid = minusInvalid;
    }

    @Override
    public CalculateResult calculate() {
        ViewInfoCollector collector = new ViewInfoCollector(container, pageRootView);
        List<ViewInfo> valid = new ArrayList<>();
        List<ViewInfo> invalid = new ArrayList<>();
        collector.collectAssorted(valid, invalid);
        LineTreeCalculator lineTree = new LineTreeCalculator(DeviceUtils.dip2px(30));
        float percent = lineTree.calculate(container, valid, pageRootView);
        if (minusInvalid && !invalid.isEmpty()) {
            float invalidShare = new LineTreeCalculator(0).calculate(container, invalid, pageRootView);
            percent = invalidShare >= 1f ? 0f : Math.min(1f, percent / (1f - invalidShare));
        }
        recycle(valid);
        recycle(invalid);
        collector.releaseRes();
        View root = collector.getRootView();
        return new CalculateResult(ShadowCalculator.class, percent, collector.isEditFocus(), collector.getMasterView(),
                root != pageRootView ? root : null);
    }

    static void recycle(List<ViewInfo> list) {
        for (ViewInfo info : list) {
            info.recycle();
        }
        list.clear();
    }
}
