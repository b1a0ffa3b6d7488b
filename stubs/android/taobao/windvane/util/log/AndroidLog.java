// Stand-in for the web-view bridge kit (windvane): the bridge log on the platform log.
package android.taobao.windvane.util.log;

import android.util.Log;

public class AndroidLog implements ILog {
    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
