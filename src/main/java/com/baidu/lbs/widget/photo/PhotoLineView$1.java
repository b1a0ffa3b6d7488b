/*
 * Forwards a click on one photo item to the owning PhotoLineView's callback, passing the index
 * each item received from setIdentify; with no callback set, the click is ignored.
 */
package com.baidu.lbs.widget.photo;

import com.baidu.lbs.xinlingshou.widget.photo.PhotoLineItemView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhotoLineView$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final com.baidu.lbs.widget.photo.PhotoLineView photoLineView;

    PhotoLineView$1(com.baidu.lbs.widget.photo.PhotoLineView view) {
        super();
        photoLineView = view;
    }

    public void onClick(View view) {
        // When PatchProxy reports a registered replacement for this method, the call goes to it
        // with the same arguments and the body below is skipped.
        if(PatchProxy.isSupport(new Object[]{
                view
        }, this, changeQuickRedirect, false, 7090, new Class[] {
            View.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {
                view
            }, this, changeQuickRedirect, false, 7090, new Class[] {
                View.class
            }, Void.TYPE);
            return;
        }
        if(photoLineView.callback != null)
            photoLineView.callback.onPhotoClick(((PhotoLineItemView)view).getIdentify());
    }

}
