// Stand-in for the APM monitor kit: makes monitored pages.
package com.taobao.monitor.procedure;

import android.view.View;

import androidx.fragment.app.Fragment;

public interface IPageFactory {
    IPage createPage(View view, boolean needPageLoadCalculate);

    IPage createStartedPage(Fragment fragment, String pageName, String pageUrl, View root, boolean needPageLoadCalculate);
}
