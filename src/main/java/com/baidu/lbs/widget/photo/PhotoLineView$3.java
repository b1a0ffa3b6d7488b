package com.baidu.lbs.widget.photo;

import com.baidu.lbs.util.ImagePickHelper$ImgLoadCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhotoLineView$3 implements ImagePickHelper$ImgLoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final com.baidu.lbs.widget.photo.PhotoLineView photoLineView;
    public void onCropFail() {
    }
    public void onCropSuccess(String s) {
    }
    public void onLoadFail() {
    }
    /**
     * Load callback for createView. i is the index passed to loadImg and s is the loaded path.
     * setImg writes s into the item and into data at i. Failures leave the slot as showLoading
     * left it.
     */
    public void onLoadSuccess(int i, String s) {
        if(PatchProxy.isSupport(new Object[] {
                Integer.valueOf(i), s
        }, this, changeQuickRedirect, false, 7092, new Class[] {
                Integer.TYPE, String.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {
                    Integer.valueOf(i), s
            }, this, changeQuickRedirect, false, 7092, new Class[] {
                    Integer.TYPE, String.class
            }, Void.TYPE);
            return;
        } else {
          photoLineView.setImg(i, s);
          return;
        }
    }

    public void onTransCodeFail() {
    }

    public void onTransCodeSuccess(String s) {
    }

    PhotoLineView$3(com.baidu.lbs.widget.photo.PhotoLineView view) {
        super();
        photoLineView = view;
    }
}
