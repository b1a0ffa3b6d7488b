package com.baidu.lbs.xinlingshou.im.adapter;

import android.graphics.Bitmap;

import com.valravel.ebai.image.BitmapGenerateListener;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.util.AppUtils;

import me.ele.im.uikit.EIMBitmapCallback;
import me.ele.im.uikit.EIMBitmapLoaderAdapter;

public class LIMBitmapLoaderAdapter implements EIMBitmapLoaderAdapter {

    @Override
    public void loadBitmap(String url, EIMBitmapCallback callback) {

        ImageLoader.getBitmap(AppUtils.getApplicationContext(), url, new BitmapGenerateListener() {
            @Override
            public void onBitmapGenerate(Bitmap bitmap) {
                callback.setBitmap(bitmap);
            }
        });
    }
}
