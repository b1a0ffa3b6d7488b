package me.ele.im.uikit;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMBitmapLoaderAdapter {
    void loadBitmap(String arg0, EIMBitmapCallback arg1);
}
