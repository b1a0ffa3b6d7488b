/*
 * Callback that ScanTrackerInstance hands each monitored scan event and its Activity to.
 */
package com.valravel.ebai.scan.tracker;

import android.app.Activity;

/** 扫码性能埋点监听 */
public interface ScanEventListener {

    void onScanEventCallBack(ScanEvent event, Activity activity);

}
