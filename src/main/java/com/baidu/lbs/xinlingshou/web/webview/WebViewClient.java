/*
 * Intercepts CORS preflight OPTIONS requests in a WindVane UC web view and answers them locally
 * when a domain rule allows it. The rules are stored in shared preferences under
 * "config_domain_set" as a JSON array. Each entry has a "url" pattern that matchesDomain checks
 * against the current page URL, and an "options" list of substrings to find in the request URL. On
 * a match, OptionsAllowResponse.build is returned with the page's origin. Everything else,
 * including any parse or lookup failure, goes to the parent client.
 */
package com.baidu.lbs.xinlingshou.web.webview;

import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.web.OptionsAllowResponse;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.util.AppUtils;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;

public class WebViewClient extends WVUCWebViewClient {

    private static transient IpChange $ipChange;

    public WebViewClient(Context context) {
        super(context);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-516166006")) {
            return (WebResourceResponse)ipChange.ipc$dispatch("-516166006", new Object[]{this, webView, request});
        }

        try {
            // Only preflight requests are considered; other methods go straight to the parent
            // handling at the end.
            if (request.getMethod().equalsIgnoreCase("OPTIONS")) {

                SharedPrefManager sharedPrefManager = new SharedPrefManager(AppUtils.getApplicationContext());

                // The preference is read and parsed again on each OPTIONS request; an empty value
                // means there are no rules.
                if (!TextUtils.isEmpty(sharedPrefManager.getString("config_domain_set"))) {
                    JSONArray jsonArray = JSONArray.parseArray(sharedPrefManager.getString("config_domain_set"));
                    String callUrl = webView.getUrl();
                    String fetchUrl = request.getUrl().toString();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject property = (JSONObject) jsonArray.get(i);
                        String domain = property.get("url").toString();
                        if (callUrl != null && matchesDomain(callUrl, domain)) {
                            List options = (List) property.get("options");
                            for (int j = 0; j < options.size(); j++) {
                                try {
                                    URL targetUrl = new URL(webView.getUrl());
                                    String host = targetUrl.getHost();
                                    int port = targetUrl.getPort();
                                    if (port != -1 && port != targetUrl.getDefaultPort()) {
                                        host = host + ":" + port;
                                    }
                                    String protocol = targetUrl.getProtocol();
                                    if (fetchUrl.contains((CharSequence) options.get(j))) {
                                        return OptionsAllowResponse.build(protocol + "://" + host, request);
                                    }
                                } catch (MalformedURLException ignored) {
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A bad JSON value, a missing "url" or "options" that is not a list ends the whole
            // scan here and falls through to the parent.
            System.out.println("获取跨域错误");
        }
        return super.shouldInterceptRequest(webView, request);
    }

    private static boolean matchesDomain(String pageUrl, String domain) {
        try {
            URL url = new URL(pageUrl);
            String entry = domain.trim();
            int schemeEnd = entry.indexOf("://");
            if (schemeEnd >= 0) {
                if (!entry.substring(0, schemeEnd).equalsIgnoreCase(url.getProtocol())) {
                    return false;
                }
                entry = entry.substring(schemeEnd + 3);
            }
            int slash = entry.indexOf('/');
            String entryHost = (slash >= 0 ? entry.substring(0, slash) : entry).toLowerCase(Locale.ROOT);
            String entryPath = slash >= 0 ? entry.substring(slash) : "";
            if (entryHost.isEmpty()) {
                return false;
            }
            String host = url.getHost().toLowerCase(Locale.ROOT);
            if (entryHost.indexOf(':') >= 0) {
                int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
                host = host + ":" + port;
            }
            boolean hostMatches = entryHost.startsWith(".")
                    ? host.endsWith(entryHost)
                    : (host.equals(entryHost) || host.endsWith("." + entryHost));
            return hostMatches && url.getPath().startsWith(entryPath);
        } catch (MalformedURLException e) {
            return false;
        }
    }
}
