package me.ele.im.limoo.member;

import android.graphics.Bitmap;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMAvatorLoadCallBack {
    void onLoad(Bitmap bitmap, Object target);
}
