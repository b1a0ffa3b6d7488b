/*
 * Shows a swipeable set of full-page images built from a list of image beans, loading each page
 * from the bean's URL getter. If the list ends with an entry flagged for adding, that entry gets
 * no page. getCount sets the number of pages, instantiateItem inflates a page, starts an uncached
 * bitmap load into it and wires a long-press save dialog, and destroyItem removes the page. The
 * load callback and the save action share that page's bitmap slot.
 */
package com.valravel.ebai.niceuilib.photo.image_to_see;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.baidu.lbs.xinlingshou.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valravel.ebai.image.ImageUtils;
import com.valravel.ebai.niceuilib.photo.take_photo.SaveDialog;

import java.util.List;

public class AdapterImageViewPager extends PagerAdapter {

    public List<BeanImageCanAdd> mList = null;

    public Context mContext = null;

    /**
     * The list is kept by reference, not copied, so edits to it reach getCount once the pager is
     * told the data changed.
     */
    public AdapterImageViewPager(Context context, List<BeanImageCanAdd> str_list) {

        mList = str_list;
        mContext = context;
    }

    @Override
    public int getCount() {

        // A null or empty list gives zero pages, which also keeps the last-entry lookup below from
        // running on an empty list.
        if (null == mList || mList.size() < 1) {
            return 0;
        }

        // 最后一项是“添加”占位时不计入
        if (mList.get(mList.size() - 1).isLastForAdd()) {
            return mList.size() - 1;
        }

        return mList.size();
    }


    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The key returned by instantiateItem is the page view, so matching is by identity.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View v = View.inflate(mContext, R.layout.photo_for_big_image_item, null);

        final ImageView imageView = (ImageView) v.findViewById(R.id.image_for_big);

        final PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView);

        // Bitmap loaded for this page only.
        final Bitmap[] pageBitmap = new Bitmap[1];

        // No disk cache and no transformation are used. On a failed load onResourceReady is never
        // called and the slot stays null.
        Glide.with(mContext).load(mList.get(position).getNarmal_url()).asBitmap()
                .error(R.drawable.photo_icon_defult_big)
                .placeholder(R.drawable.photo_icon_defult_big)
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                //# 加载的时候，只加载为bitmap
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        pageBitmap[0] = resource;
                        imageView.setImageBitmap(resource);
                        // The attacher is updated after the new bitmap is set on the view.
                        mAttacher.update();
                    }
                });

        mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Each long press builds a new dialog.
                final SaveDialog saveDialog = new SaveDialog(mContext);
                saveDialog.register(new SaveDialog.OnClickItemListener() {
                    @Override
                    public void onSave() {
                        if (saveDialog != null) {
                            saveDialog.dismiss();
                        }
                        // position is captured per page, so the URL is that page's own; the bitmap
                        // is the one loaded for this page, and nothing is saved before it loads.
                        if (pageBitmap[0] != null) {
                            ImageUtils.saveBitmapToFile( mList.get(position).getNarmal_url(), pageBitmap[0]);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (saveDialog != null) {
                            saveDialog.dismiss();
                        }
                    }
                });
                saveDialog.show();


                // Returning false leaves the long press unconsumed.
                return false;
            }
        });


        // The pager shows only views added here; destroyItem later removes this same view.
        container.addView(v);

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
