package com.ralbevo.jinyuaniwm.lqlibrary.dialog.normal;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.valravel.ebai.galleryfinal.widget.zoonview.PhotoViewAttacher;
import com.valravel.ebai.image.ImageUtils;
import com.valravel.ebai.niceuilib.photo.take_photo.SaveDialog;

/** A tap on a page offers to save the picture shown on that page. */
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
        final Bitmap tapped = bitmapOf(view, adapter.bitmap);
        saveDialog.register(new SaveDialog.OnClickItemListener() {
            @Override
            public void onSave() {
                saveDialog.dismiss();
                ImageUtils.saveBitmapToFile(adapter.images.get(position), tapped);
            }

            @Override
            public void onCancel() {
                saveDialog.dismiss();
            }
        });
        saveDialog.show();
    }

    private static Bitmap bitmapOf(View view, Bitmap fallback) {
        Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return fallback;
    }
}
