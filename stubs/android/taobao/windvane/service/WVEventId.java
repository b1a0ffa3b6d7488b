// Stand-in for the web-view bridge kit (windvane): the web-view events' ids.
package android.taobao.windvane.service;

public final class WVEventId {
    public static final int PAGE_STARTED = 1001;
    public static final int PAGE_FINISHED = 1002;
    public static final int PAGE_SHOULD_OVERRIDE_URL_LOADING = 1003;
    public static final int PAGE_SHOULD_INTERCEPT_REQUEST = 1004;
    public static final int PAGE_RECEIVED_ERROR = 1005;
    public static final int PAGE_RECEIVED_SSL_ERROR = 1006;
    public static final int PAGE_SHOULD_INTERCEPT_REQUEST_NEW = 1008;

    private WVEventId() {
    }
}
