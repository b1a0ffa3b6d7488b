// Stand-in for the web-view bridge kit (windvane): how a page placed a native view: its attributes and size.
package android.taobao.windvane.embed;

import java.util.HashMap;
import java.util.Map;

public class EmbedViewConfig {
    public Map<String, String> mObjectParam = new HashMap<>();
    public int mWidth;
    public int mHeight;
}
