// Stand-in for the UC web view engine (a renderer, not rebuilt): a page's resource request.
package com.uc.webview.export;

public interface WebResourceRequest extends android.webkit.WebResourceRequest {
}
