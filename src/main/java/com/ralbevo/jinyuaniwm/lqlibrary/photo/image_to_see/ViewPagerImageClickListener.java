package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

import android.view.View;

import com.valravel.ebai.image.ImageUtils;
import com.valravel.ebai.niceuilib.photo.take_photo.SaveDialog;

/** A long press on a page offers to save the picture that was loaded last. */
class ViewPagerImageClickListener implements View.OnLongClickListener {
    private final AdapterImageViewPager adapter;
    private final int position;

    ViewPagerImageClickListener(AdapterImageViewPager adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        final SaveDialog saveDialog = new SaveDialog(adapter.context);
        saveDialog.register(new SaveDialog.OnClickItemListener() {
            @Override
            public void onSave() {
                saveDialog.dismiss();
                ImageUtils.saveBitmapToFile(adapter.items.get(position).getPath(), adapter.bitmap);
            }

            @Override
            public void onCancel() {
                saveDialog.dismiss();
            }
        });
        saveDialog.show();
        return false;
    }
}
