// Stand-in for the APM monitor kit: picks the page-load calculator for a page
package com.taobao.monitor.impl.data.calculator;

import android.view.View;

public interface ICalculatorFactory {
    ICalculator createCalculator(String pageName, View container, View pageRootView);
}
