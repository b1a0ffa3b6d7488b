// Stand-in for the web-view bridge kit (windvane): where the bridge writes its log.
package android.taobao.windvane.util.log;

public interface ILog {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
