/*
 * Binds each ImageBucket to one row of the album list: the bucket name, its image count followed
 * by the 张 suffix, and a thumbnail taken from the bucket's first image.
 */
package com.valravel.ebai.niceuilib.photo.logo_photo;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.lbs.xinlingshou.R;
import com.bumptech.glide.Glide;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.niceuilib.bq_adapter.BaseViewHolder;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageBucket;

import java.io.File;

public class AdapterPhotoClassifyForLogo extends BaseQuickAdapter<ImageBucket, BaseViewHolder> {

    public AdapterPhotoClassifyForLogo() {
        super(R.layout.photo_item_photo_adapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageBucket item ) {
        holder.setText(R.id.tv_title,item.getBucketName());
        holder.setText(R.id.tv_count,item.getCount() + " 张");

        ImageView iv_thumbnail = holder.getView(R.id.iv_thumbnail);
        // A bucket with no images gets its thumbnail cleared, so a recycled row does not keep the
        // picture of the bucket it showed before.
        if (DataUtils.isListEmpty(item.getImageList())) {
            iv_thumbnail.setImageBitmap(null);
        } else {
            String thumbPath = "";
            // Only the first image is used for the thumbnail; when its path is empty, the empty
            // default stays and Glide is still called with it.
            if (!TextUtils.isEmpty(item.getImageList().get(0).getImagePath())){
                thumbPath = item.getImageList().get( 0 ).getImagePath();
            }

            // The file URI goes to Glide as is, so its percent escapes keep special characters
            // in the file name literal.
            Glide.with( this.mContext ).load(Uri.fromFile(new File(thumbPath))).into( iv_thumbnail );
        }
    }
}
