// Stand-in for the web-view bridge kit (windvane): a response given in place of a page request.
package android.taobao.windvane.webview;

import java.io.InputStream;
import java.util.Map;

public class WVWrapWebResourceResponse {
    public String mMimeType;
    public String mEncoding;
    public InputStream mInputStream;
    public Map<String, String> mHeaders;

    public WVWrapWebResourceResponse(String mimeType, String encoding, InputStream inputStream, Map<String, String> headers) {
        this.mMimeType = mimeType;
        this.mEncoding = encoding;
        this.mInputStream = inputStream;
        this.mHeaders = headers;
    }
}
