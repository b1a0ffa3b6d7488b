package com.baidu.lbs.widget.photo;

import com.baidu.lbs.util.ImagePickHelper$ImgLoadCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhotoLineView$3 implements ImagePickHelper$ImgLoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final com.baidu.lbs.widget.photo.PhotoLineView photoLineView;
    public void onCropFail() {
    }
    public void onCropSuccess(String path) {
    }
    public void onLoadFail() {
    }
    /**
     * Load callback for createView. position is the index passed to loadImg and path is the loaded
     * path. setImg writes path into the item and into data at position. Failures leave the slot as
     * showLoading left it.
     */
    public void onLoadSuccess(int position, String path) {
        if(PatchProxy.isSupport(new Object[] {
                Integer.valueOf(position), path
        }, this, changeQuickRedirect, false, 7092, new Class[] {
                Integer.TYPE, String.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {
                    Integer.valueOf(position), path
            }, this, changeQuickRedirect, false, 7092, new Class[] {
                    Integer.TYPE, String.class
            }, Void.TYPE);
            return;
        } else {
          photoLineView.setImg(position, path);
          return;
        }
    }

    public void onTransCodeFail() {
    }

    public void onTransCodeSuccess(String path) {
    }

    PhotoLineView$3(com.baidu.lbs.widget.photo.PhotoLineView view) {
        super();
        photoLineView = view;
    }
}
