// Stand-in for the UC web view engine (a renderer, not rebuilt): the platform web view under the engine's names.
package com.uc.webview.export;

import android.content.Context;
import android.util.AttributeSet;

import com.uc.webview.export.extension.UCExtension;

public class WebView extends android.webkit.WebView {
    private WebSettings settings;
    private final UCExtension ucExtension = new UCExtension();

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public WebSettings getSettings() {
        if (settings == null) {
            settings = new WebSettings(super.getSettings());
        }
        return settings;
    }

    /** Installs the engine's chrome client by handing the platform view's calls on to it. */
    public void setWebChromeClient(final WebChromeClient client) {
        if (client == null) {
            super.setWebChromeClient(null);
            return;
        }
        super.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }

            @Override
            public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
                return client.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<android.net.Uri[]> callback,
                                             FileChooserParams params) {
                return client.onShowFileChooser(WebView.this, callback, new WebChromeClient.FileChooserParams(params));
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, final android.webkit.GeolocationPermissions.Callback callback) {
                client.onGeolocationPermissionsShowPrompt(origin, new GeolocationPermissions.Callback() {
                    @Override
                    public void invoke(String o, boolean allow, boolean retain) {
                        callback.invoke(o, allow, retain);
                    }
                });
            }
        });
    }

    public UCExtension getUCExtension() {
        return ucExtension;
    }

    /** Frees the engine core; with the platform view that is the view's own destroy. */
    public void coreDestroy() {
        destroy();
    }
}
