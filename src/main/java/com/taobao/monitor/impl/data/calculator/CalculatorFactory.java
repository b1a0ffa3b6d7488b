/*
 * Chooses which page-visibility calculator to build for a page. A page on one of PageList's lists
 * gets that list's algorithm, checked in a fixed order: specific view area, then shadow, then
 * canvas, and each only when its DynamicConstants switch is on. If none applies, the configured
 * default algorithm is used, again only if its own switch is on. When no enabled algorithm
 * matches, the result is null, so callers must cope with having no calculator.
 */
package com.taobao.monitor.impl.data.calculator;

import android.text.TextUtils;
import android.view.View;

import com.taobao.monitor.impl.common.DynamicConstants;
import com.taobao.monitor.impl.common.PageVisibleAlgorithm;
import com.taobao.monitor.impl.processor.launcher.PageList;

public class CalculatorFactory implements ICalculatorFactory{
    @Override
    public ICalculator createCalculator(String pageName, View container, View pageRootView) {

        ICalculator calculator = null;

        //首先按照预制好的页面列表来做选择
        if (!TextUtils.isEmpty(pageName)){
            // Order decides ties: a page listed for both specific view area and shadow gets only
            // the specific view area calculator.
            if (DynamicConstants.needSpecificViewAreaAlgorithm && PageList.inSpecificViewAreaPage(pageName)){
                calculator = new SpecificViewAreaCalculator(container, pageRootView);
            } else if(DynamicConstants.needShadowAlgorithm && PageList.inShadowPage(pageName)) {
                calculator = new ShadowCalculator(container, pageRootView, PageList.isShadowPageMinusInvalid(pageName));
            }else if(DynamicConstants.needCanvasAlgorithm && PageList.inCanvasPage(pageName)) {
                calculator = new CanvasCalculator(container, pageRootView);
            }
        }

        //然后按照默认算法来评估
        if (calculator == null){
            if(DynamicConstants.needSpecificViewAreaAlgorithm && DynamicConstants.defaultAlgorithm == PageVisibleAlgorithm.SPECIFIC_VIEW_AREA){
                calculator = new SpecificViewAreaCalculator(container, pageRootView);
            } else if(DynamicConstants.needShadowAlgorithm && DynamicConstants.defaultAlgorithm == PageVisibleAlgorithm.SHADOW){
                // The flag passed to ShadowCalculator is true unless the page is on the shadow
                // list and PageList reports false for it; for example, an unlisted page gets true.
                boolean shadowMinusInvalid = true;
                if(PageList.inShadowPage(pageName) && !PageList.isShadowPageMinusInvalid(pageName)){
                  shadowMinusInvalid = false;
                }
                calculator = new ShadowCalculator(container, pageRootView, shadowMinusInvalid);
            }else if(DynamicConstants.needCanvasAlgorithm && DynamicConstants.defaultAlgorithm == PageVisibleAlgorithm.CANVAS) {
                calculator = new CanvasCalculator(container, pageRootView);
            }
        }

        // Null when every matching branch had its switch turned off, or when the default
        // algorithm's switch is off.
        return calculator;
    }
}
