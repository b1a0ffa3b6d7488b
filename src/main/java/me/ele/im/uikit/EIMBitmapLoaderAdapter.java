package me.ele.im.uikit;

/**
 * Supplied by the host app: adapts bitmap loader for the chat screens.
 */
public interface EIMBitmapLoaderAdapter {
    void loadBitmap(String url, EIMBitmapCallback callback);
}
