package com.baidu.lbs.widget.photo;

import com.baidu.lbs.util.ImagePickHelper$ImgLoadCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhotoLineView$2 implements ImagePickHelper$ImgLoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final com.baidu.lbs.widget.photo.PhotoLineView photoLineView;
    public void onCropFail() {
    }
    public void onCropSuccess(String path) {
    }
    public void onLoadFail() {
    }
    /**
     * Load callback for testCreateView. position is the index passed to loadImg and path is the
     * loaded path, handed to testsetImg. Failure callbacks do nothing, so a failed slot keeps what
     * showLoading put up.
     */
    public void onLoadSuccess(int position, String path) {
        if(PatchProxy.isSupport(new Object[] {
                Integer.valueOf(position), path
        }, this, changeQuickRedirect, false, 7091, new Class[] {
                Integer.TYPE, String.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {
                    Integer.valueOf(position), path
            }, this, changeQuickRedirect, false, 7091, new Class[] {
                    Integer.TYPE, String.class
            }, Void.TYPE);
            return;
        } else {
            //图片加载好的回调呀
            photoLineView.testsetImg(position, path);
            return;
        }
    }

    public void onTransCodeFail() {
    }

    public void onTransCodeSuccess(String path) {
    }

    PhotoLineView$2(com.baidu.lbs.widget.photo.PhotoLineView view) {
        super();
        photoLineView = view;
    }
}
