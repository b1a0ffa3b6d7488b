// Stand-in for the web-view bridge kit (windvane): the base of the service that uploads files a page picks.
package android.taobao.windvane.jsbridge.api;

public abstract class WVUploadService {
}
