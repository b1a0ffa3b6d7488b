// Stand-in for the PHA web-app container (a container, not rebuilt): the answer to a page's resource request.
package com.taobao.pha.core.ui.view;

import java.io.InputStream;
import java.util.Map;

public interface IWebResourceResponse {
    String getMimeType();

    String getEncoding();

    int getStatusCode();

    String getReasonPhrase();

    Map<String, String> getResponseHeaders();

    InputStream getData();
}
