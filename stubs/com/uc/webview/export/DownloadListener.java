// Stand-in for the UC web view engine (a renderer, not rebuilt): hears downloads a page starts.
package com.uc.webview.export;

public interface DownloadListener extends android.webkit.DownloadListener {
}
