package me.ele.im.limoo.member;

import android.graphics.Bitmap;


/**
 * Receives the avator load result or action.
 */
public interface EIMAvatorLoadCallBack {
    void onLoad(Bitmap bitmap, Object target);
}
