package com.ralbevo.jinyuaniwm.lqlibrary.dialog.normal;

import android.view.View;

import com.valravel.ebai.galleryfinal.widget.zoonview.PhotoViewAttacher;
import com.valravel.ebai.image.ImageUtils;
import com.valravel.ebai.niceuilib.photo.take_photo.SaveDialog;

/** A tap on a page offers to save the picture that was loaded last. */
class ImageTapListener implements PhotoViewAttacher.OnViewTapListener {
    private final ScaleImageDialog.MyPagerAdapter adapter;
    private final int position;

    ImageTapListener(ScaleImageDialog.MyPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        final SaveDialog saveDialog = new SaveDialog(adapter.context);
        saveDialog.register(new SaveDialog.OnClickItemListener() {
            @Override
            public void onSave() {
                saveDialog.dismiss();
                ImageUtils.saveBitmapToFile(adapter.images.get(position), adapter.bitmap);
            }

            @Override
            public void onCancel() {
                saveDialog.dismiss();
            }
        });
        saveDialog.show();
    }
}
