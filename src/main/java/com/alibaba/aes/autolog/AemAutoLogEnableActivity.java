/*
 * Login screen that opens the configured login page in a WebView with JavaScript enabled and turns
 * on visualized mode once login finishes. Links using the alilang scheme are handed to the system
 * as ACTION_VIEW intents instead of loading in the page; if starting that fails, a short toast is
 * shown and the WebView loads the link itself. When a page finishes loading at exactly
 * AEMSystemConfig.getLoginSuccessUrl(), AES.setVisualizedEnabled(true) is called and the activity
 * finishes.
 */
package com.alibaba.aes.autolog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.aes.AEMSystemConfig;
import com.alibaba.aes.AES;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AemAutoLogEnableActivity extends Activity {

    private static transient IpChange $ipChange;

    private static final String TAG = "AemLoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "165623328")) {
            change.ipc$dispatch("165623328", new Object[]{this, savedInstanceState});
            return;
        }

        super.onCreate(savedInstanceState);
        // The WebView is built in code and is the whole content view; the client is attached
        // before loadUrl, so every navigation, the first included, passes through webViewClient.
        WebView webview = new WebView(this);
        setContentView(webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(webViewClient);

        webview.loadUrl(AEMSystemConfig.getADataLoginUrl());
    }

    /**
     * Created along with the activity instance, before onCreate runs, so it is ready to attach
     * there.
     */
    private final WebViewClient webViewClient = new WebViewClient() {
        private static transient IpChange $ipChange;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            final IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "64191367")) {
                return ((Boolean) change.ipc$dispatch("64191367", new Object[]{this, view, url})).booleanValue();
            } else {
                try {
                    Uri uri = Uri.parse(url);
                    if (isAlilangUrl(uri)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // Started from the WebView's context; if no app handles the link,
                        // startActivity throws and the catch below shows the toast.
                        view.getContext().startActivity(intent);
                        return true;
                    }
                } catch (Throwable e) {
                    // alilang 协议没有安装？
                    e.printStackTrace();
                    Toast.makeText(view.getContext(), "请安装阿里郎", Toast.LENGTH_SHORT).show();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            final IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1818734068")) {
                change.ipc$dispatch("-1818734068", new Object[]{this, view, url, favicon});
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            final IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1648697711")) {
                change.ipc$dispatch("1648697711", new Object[]{this, view, url});
                return;
            }
            super.onPageFinished(view, url);
            // Exact string match, so a success URL with extra query parameters or a trailing slash
            // does not trigger.
            if (AEMSystemConfig.getLoginSuccessUrl().equals(url)) {
                AES.setVisualizedEnabled(true);
                finish();
            }
        }

    };

    private boolean isAlilangUrl(Uri uri) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1788279982")) {
            return ((Boolean) change.ipc$dispatch("-1788279982", new Object[]{this, uri})).booleanValue();
        }
        // The comparison is case-sensitive, and a URI without a scheme gives false.
        String schema = uri.getScheme();
        return "alilang".equals(schema);
    }

}
