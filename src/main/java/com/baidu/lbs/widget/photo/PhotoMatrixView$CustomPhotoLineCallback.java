/*
 * Per-row click handler that turns an item index within one row into a grid-wide index and hands
 * it to the owning PhotoMatrixView.
 */
package com.baidu.lbs.widget.photo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhotoMatrixView$CustomPhotoLineCallback implements PhotoLineView$PhotoLineCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final com.baidu.lbs.widget.photo.PhotoMatrixView photoMatrixView;
    /**
     * Row index, taken from the row view's tag in setCallback; it stays 0 until setId is called.
     */
    private int id;

    public void onPhotoClick(int position) {
        if(PatchProxy.isSupport(new Object[] {
                Integer.valueOf(position)
        }, this, changeQuickRedirect, false, 7102, new Class[] {
                Integer.TYPE
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {
                    Integer.valueOf(position)
            }, this, changeQuickRedirect, false, 7102, new Class[] {
                    Integer.TYPE
            }, Void.TYPE);
            return;
        } else {
            // Example: with 4 per row, a click on slot 1 of row 2 gives 1 + 2 * 4 = 9.
            int index = position + id * photoMatrixView.size;
            String path = ((PhotoLineView)photoMatrixView.photoLineViewList.get(id)).getPath(position);
            // The external listener, if any, hears about the click before the subclass's
            // onItemClick receives both index and url.
            if (photoMatrixView.listener !=null) {
                photoMatrixView.listener.onItemClick(index);
            }
            photoMatrixView.onItemClick(index, path);
            return;
        }
    }

    public void setId(int row) {
        id = row;
    }

    PhotoMatrixView$CustomPhotoLineCallback(com.baidu.lbs.widget.photo.PhotoMatrixView matrixView) {
        super();
        photoMatrixView = matrixView;
        id = 0;
    }
}
