// Stand-in for the bank's secure-keyboard kit (part of a billing service, not served): it never
// claims a web page's URL, so the page goes on loading as a plain web page.
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

public class CMBKeyboardFunc {
    public CMBKeyboardFunc(Activity activity) {
    }

    public boolean HandleUrlCall(WebView view, String url) {
        return false;
    }
}
