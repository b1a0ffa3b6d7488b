/*
 * Injects a remote script into WindVane web pages once a heat map has started. On success,
 * onSuccess wraps the received "webJsUrl" in a HeatMapWVEventListener and registers it with the
 * global WVEventService. From then on, each event at stage 1002 adds a script tag with that URL to
 * the page head. onClose unregisters and drops the listener, so the next onSuccess builds a new
 * one from fresh data.
 */
package com.ralrolia.android.ltracker.adapter.heatmap;

import android.taobao.windvane.service.WVEventContext;
import android.taobao.windvane.service.WVEventListener;
import android.taobao.windvane.service.WVEventResult;
import android.taobao.windvane.service.WVEventService;

import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.ltracker.SpmLogCator;
import com.ralrolia.android.ltracker.logtools.heatmap.HeatMap;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class EleHeatMapListener implements HeatMap.HeatMapListener {
    public static class HeatMapWVEventListener implements WVEventListener {
        /**
         * When AndroidInstantRuntime.support accepts a method id, the call is forwarded through
         * this field's ipc$dispatch and the method's own body is skipped; every method here
         * follows that pattern.
         */
        private static transient IpChange $ipChange;
        private String url;

        public HeatMapWVEventListener(String url) {
            this.url = url;
        }

        public WVEventResult onEvent(int stage, WVEventContext wvEventContext, Object... params) {
            if (AndroidInstantRuntime.support($ipChange, "-1608717702")) {
                return (WVEventResult) $ipChange.ipc$dispatch("-1608717702", new Object[]{this, Integer.valueOf(stage), wvEventContext, params});
            }
            // Other stages pass through untouched, and an injection failure is only logged, never
            // rethrown into the event dispatch; the result is null in every case.
            if (stage == 1002) {
                try {
                    injectScript(wvEventContext, this.url);
                } catch (Throwable t) {
                    SpmLogCator.handleThrowable("HeatMapWVEventListener", t);
                }
            }
            return null;
        }

        private void injectScript(WVEventContext wvEventContext, String scriptUrl) {
            if (AndroidInstantRuntime.support($ipChange, "-783615527")) {
                $ipChange.ipc$dispatch("-783615527", new Object[]{this, wvEventContext, scriptUrl});
            } else if (wvEventContext != null && wvEventContext.webView != null) {
                // The URL is escaped before being spliced into the double-quoted src value, so a
                // quote or backslash in it cannot end the JavaScript string early.
                wvEventContext.webView.loadUrl("javascript:var jsref=document.createElement('script');jsref.setAttribute(\"type\",\"text/javascript\");jsref.setAttribute(\"src\", \"" + escapeJsString(scriptUrl) + "\");document.getElementsByTagName(\"head\")[0].appendChild(jsref)");
            }
        }

        private static String escapeJsString(String value) {
            String text = String.valueOf(value);
            StringBuilder sb = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                    sb.append(c);
                } else {
                    sb.append(String.format("\\u%04x", (int) c));
                }
            }
            return sb.toString();
        }
    }

    private static transient IpChange $ipChange;

    private WVEventListener listener;

    public void onSuccess(JSONObject data) {
        if (AndroidInstantRuntime.support($ipChange, "-789265490")) {
            $ipChange.ipc$dispatch("-789265490", new Object[]{this, data});
            return;
        }
        // Built only once per open session, so a repeated success keeps the first URL until
        // onClose clears the field.
        if (this.listener == null) {
            this.listener = new HeatMapWVEventListener(data.getString("webJsUrl"));
        }
        WVEventService.getInstance().addEventListener(this.listener);
    }

    public void onClose() {
        if (AndroidInstantRuntime.support($ipChange, "47418733")) {
            $ipChange.ipc$dispatch("47418733", new Object[]{this});
            return;
        }
        if (this.listener != null) {
            WVEventService.getInstance().removeEventListener(this.listener);
            this.listener = null;
        }
    }

    public void onFail() {
        if (AndroidInstantRuntime.support($ipChange, "1512027815")) {
            $ipChange.ipc$dispatch("1512027815", new Object[]{this});
        }
    }
}
