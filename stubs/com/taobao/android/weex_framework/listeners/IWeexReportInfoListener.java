// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): hears the renderer's reports
package com.taobao.android.weex_framework.listeners;

public interface IWeexReportInfoListener {
    void onReportInfo(String type, String info);
}
