/*
 * Measures H5 page load times and reports load and SSL errors, driven by WindVane events through
 * onEvent rather than by direct overrides of the page callbacks. onEvent maps each event code to a
 * handler: start stores the current time for the URL in LoadCenter, finish reads it back with the
 * jump start time LoadCenter holds for the same URL and reports both durations, and error events
 * go to AnswersUtil. URL loading and request interception are never taken over, so the filter only
 * observes.
 */
package com.baidu.lbs.xinlingshou.web.listener;

import android.taobao.windvane.service.WVEventContext;
import android.taobao.windvane.service.WVEventResult;
import android.taobao.windvane.service.WVWebViewClientFilter;
import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.WVWrapWebResourceResponse;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.web.LoadCenter;
import com.valravel.ebai.baselib.answers.AnswersUtil;

public class PageLifeListener extends WVWebViewClientFilter {

    private static transient  IpChange $ipChange;

    @Override
    public boolean shouldOverrideUrlLoading(IWVWebView view, String url) {
        IpChange ipChange = $ipChange;
        // Returning false leaves loading of the URL to the WebView.
        if(!AndroidInstantRuntime.support(ipChange, "1302817116")) {
            return false;
        } else {
            return (Boolean)ipChange.ipc$dispatch("1302817116", new Object[]{this, view, url});
        }
    }

    @Override
    public WVWrapWebResourceResponse shouldInterceptRequest(IWVWebView view, String url) {
        IpChange ipChange = $ipChange;
        // With no replacement this is always null, so request events never report success.
        return !AndroidInstantRuntime.support(ipChange, "-1144919083") ? null : (WVWrapWebResourceResponse)ipChange.ipc$dispatch("-1144919083", new Object[]{this, view, url});
    }

    public void onPageStarted(String url) {
        IpChange ipChange = $ipChange;
        if(!AndroidInstantRuntime.support(ipChange, "2062716395")) {
            // Keyed by URL; onPageFinished only reports when it later finds an entry under the
            // exact same URL.
            LoadCenter.getInstance().putPageStartTime(url, System.currentTimeMillis());
        } else {
            ipChange.ipc$dispatch("2062716395", new Object[]{this, url});
        }
    }

    public void onPageFinished(String url) {
        IpChange ipChange = $ipChange;
        if(!AndroidInstantRuntime.support(ipChange, "-1958529888")) {
            Long jumpStartTime = LoadCenter.getInstance().getJumpStartTime(url);
            Long pageStartTime = LoadCenter.getInstance().getPageStartTime(url);
            // Either time may be missing, e.g. a page opened without a recorded jump, or a finish
            // URL under which no start was stored; then nothing is recorded.
            if (jumpStartTime != null && pageStartTime != null) {
                long readyTime = System.currentTimeMillis();
                long jumpCostTime = readyTime - jumpStartTime;
                // Both durations end at the same instant: jump at 1000 ms, page start at 1300 ms
                // and ready at 2000 ms give jumpCost 1000 and pageLoadCost 700.
                long pageLoadCostTime = readyTime - pageStartTime;
                AnswersUtil.recordPageInitUseTime(url, jumpCostTime, pageLoadCostTime);
            }
        } else {
            ipChange.ipc$dispatch("-1958529888", new Object[]{this, url});
        }
    }

    public void onReceivedError(int errorCode, String description, String failingUrl) {
        IpChange ipChange = $ipChange;
        if(!AndroidInstantRuntime.support(ipChange, "-1505944309")) {
            AnswersUtil.recordPageError(errorCode, failingUrl, description);
            AnswersUtil.recordErrorRouterBuried(failingUrl);
        } else {
            ipChange.ipc$dispatch("-1505944309", new Object[]{this, errorCode, description, failingUrl});
        }
    }

    public void onReceivedSSLError(String error, String errorCode) {
        IpChange ipChange = $ipChange;
        if(!AndroidInstantRuntime.support(ipChange, "-1930304082")) {
            // The error parameter receives the page URL from onEvent, so the URL, not an error
            // text, is logged here and passed on as the router error.
            AnswersUtil.recordPageSSLError(error, errorCode);
            AnswersUtil.recordErrorRouterBuried(error);
        } else {
            ipChange.ipc$dispatch("-1930304082", new Object[]{this, error, errorCode});
        }
    }

    @Override
    public WVEventResult onEvent(int type, WVEventContext wvEventContext, Object... objects) {

        WVEventResult result = null;
        IpChange ipChange = $ipChange;
        if(!AndroidInstantRuntime.support(ipChange, "-920630367")) {
            // Handled events default to not successful; only the override and intercept cases may
            // change that, while unknown codes return null.
            result = new WVEventResult(false);
            switch (type) {
                case 1001: {
                    this.onPageStarted(wvEventContext.url);
                    break;
                }
                case 1002: {
                    this.onPageFinished(wvEventContext.url);
                    break;
                }
                case 1003: {
                    boolean res = this.shouldOverrideUrlLoading(wvEventContext.webView, wvEventContext.url);
                    result.isSuccess = res;
                    break;
                }
                case 1004:
                case 1008: {
                    WVWrapWebResourceResponse rst = this.shouldInterceptRequest(wvEventContext.webView, wvEventContext.url);
                    if (rst != null) {
                        result.isSuccess = true;
                        result.resultObj = rst;
                    }
                    break;
                }
                case 1005: {
                    // Expects at least three extra arguments in the order code, description, URL;
                    // fewer arguments or other types throw here.
                    onReceivedError(
                            ((Integer) objects[0]).intValue(),
                            (String) objects[1],
                            (String) objects[2]
                    );
                    break;
                }
                case 1006: {
                    onReceivedSSLError(wvEventContext.url, (String) objects[0]);
                }
                break;
                default:
                    result = null;
                    break;
            }
            return result;
        } else {
            return (WVEventResult)ipChange.ipc$dispatch("-920630367", new Object[]{this, type, wvEventContext, objects});
        }
    }


}
