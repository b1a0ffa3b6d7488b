/*
 * Pages through a list of LocalMedia in a ViewPager, one inflated page per entry, each showing a
 * single image loaded through the static PictureSelectionConfig.imageEngine. An uncompressed GIF
 * loads as animated; otherwise the cut image loads when the entry is cut and has a cut path, else
 * the original path. When a bitmap arrives its size is written back onto the LocalMedia and the
 * image fades in. Because getItemPosition always reports POSITION_NONE, each setData rebuilds
 * every live page.
 */
package com.altezo.sdk.picker.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.baidu.lbs.xinlingshou.R;
import com.altezo.sdk.picker.config.PictureMimeType;
import com.altezo.sdk.picker.config.PictureSelectionConfig;
import com.altezo.sdk.picker.entity.LocalMedia;
import com.altezo.sdk.picker.tools.PictureFileUtils;

import java.util.List;

/**
 * 预览图
 */
public class PreviewAdapter extends PagerAdapter {
    private List<LocalMedia> media;
    private boolean cutEnabled = false;
    private boolean compressEnabled = false;

    public PreviewAdapter(boolean cutEnabled, boolean compressEnabled) {
        this.cutEnabled = cutEnabled;
        this.compressEnabled = compressEnabled;
    }

    public void setData(List<LocalMedia> media) {
        this.media = media;
        notifyDataSetChanged();
    }

    public LocalMedia getItem(int position) {
        // With no data this gives null; with data, an out-of-range position throws from List.get.
        return media == null ? null : media.get(position);
    }

    @Override
    public int getCount() {
        return media == null ? 0 : media.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View contentView = LayoutInflater.from(container.getContext()).inflate(R.layout.mps_picture_preview_item, container, false);
        if (contentView != null) {
            container.addView(contentView);
            // Loading starts after the page is attached, and the bitmap arrives through the
            // engine's callback.
            loadPreviewImage(contentView, media.get(position));
        }
        return contentView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view returned by instantiateItem, so it is removed directly.
        container.removeView((View) object);
    }

    private void loadPreviewImage(View contentView, LocalMedia localMedia) {
        AppCompatImageView iv = contentView.findViewById(R.id.preview_image);
        String pictureType = localMedia.getMimeType();
        String realPath = localMedia.getPath();
        //是否是gif图
        boolean isGif = PictureMimeType.isGif(pictureType);
        // A GIF marked compressed falls through to the still-image branch below.
        if (isGif && !localMedia.isCompressed()) {
            //加载gif图
            if (PictureSelectionConfig.imageEngine != null) {
                PictureSelectionConfig.imageEngine.loadAsGifImage(contentView.getContext(),
                        PictureFileUtils.parUri(realPath), iv);
            }
        } else {
            //加载图片
            if (PictureSelectionConfig.imageEngine != null) {
                // The cut image is used only when the entry is marked cut and its cut path is
                // non-empty; otherwise the original path is tried.
                if (localMedia.isCut() && !TextUtils.isEmpty(localMedia.getCutPath())) {
                    //加载裁剪图
                    PictureSelectionConfig.imageEngine.loadImage(contentView.getContext(), PictureFileUtils.parUri(localMedia.getCutPath()), -1, -1, bitmap -> onCutImageLoaded(iv, localMedia, bitmap));
                } else {
                    //加载原图
                    if (!TextUtils.isEmpty(realPath)) {
                        // An empty original path loads nothing, leaving the page blank.
                        PictureSelectionConfig.imageEngine.loadImage(contentView.getContext(), PictureFileUtils.parUri(realPath), -1, -1, bitmap -> onImageLoaded(iv, localMedia, bitmap));
                    }
                }
            }
        }
    }

    private void onCutImageLoaded(AppCompatImageView iv, LocalMedia localMedia, Bitmap bitmap) {
        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
            // Width and height are taken from the decoded bitmap and stored on the shared
            // LocalMedia, replacing any earlier values.
            localMedia.setWidth(bitmap.getWidth());
            localMedia.setHeight(bitmap.getHeight());
            fadeInImage(iv);
        }
    }

    private void onImageLoaded(AppCompatImageView iv, LocalMedia localMedia, Bitmap bitmap) {
        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
            localMedia.setWidth(bitmap.getWidth());
            localMedia.setHeight(bitmap.getHeight());
            fadeInImage(iv);
        }
    }

    private void fadeInImage(View view) {
        // Fades from transparent to opaque over 200 ms; fillAfter keeps the view at full opacity
        // after the animation ends.
        AlphaAnimation animation = new AlphaAnimation(0F, 1F);
        animation.setDuration(200);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged, so new data replaces visible pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is its own root view.
        return view == object;
    }
}
