// Stand-in for the UC web view engine (a renderer, not rebuilt): the page-chrome client; the engine's web view
// hands the platform view's calls on to it under the engine's types.
package com.uc.webview.export;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
    }

    /** What a page's file input asks for. */
    public static class FileChooserParams {
        private final android.webkit.WebChromeClient.FileChooserParams base;

        public FileChooserParams(android.webkit.WebChromeClient.FileChooserParams base) {
            this.base = base;
        }

        public String[] getAcceptTypes() {
            return base.getAcceptTypes();
        }

        public Intent createIntent() {
            return base.createIntent();
        }
    }
}
