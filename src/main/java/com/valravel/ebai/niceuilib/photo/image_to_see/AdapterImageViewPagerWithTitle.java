/*
 * Shows a swipeable set of full-page images from a list of titled image beans, one page per bean,
 * each loaded from the bean's URL getter. A long press opens a save dialog that writes the page's
 * bitmap. instantiateItem builds each page and destroyItem removes it, while the load callback and
 * the save action share a per-page bitmap slot. Saving therefore depends on that page's load
 * having finished.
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

public class AdapterImageViewPagerWithTitle extends PagerAdapter {

    public List<BeanImageWithTitle> mList = null;

    public Context mContext = null;

    /**
     * The list is held by reference, not copied, so changes reach getCount after the pager is told
     * the data changed.
     */
    public AdapterImageViewPagerWithTitle(Context context, List<BeanImageWithTitle> str_list) {

        mList = str_list;
        mContext = context;
    }

    @Override
    public int getCount() {

        // Every bean gets a page, and a null list gives zero.
        return mList != null ? mList.size() : 0;
    }


    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {

        // instantiateItem hands back the page view as its key, so identity comparison is enough.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View v = View.inflate(mContext, R.layout.photo_for_big_image_item, null);

        final ImageView imageView = (ImageView) v.findViewById(R.id.image_for_big);

        final PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView);
        // A single-slot array lets the anonymous target below store the loaded bitmap in a final
        // local; a new slot is made per page.
        final Bitmap[] pageBitmap = new Bitmap[1];

        // Loads without a disk cache or transformation. If loading fails, onResourceReady never
        // runs and the slot stays null.
        Glide.with(mContext).load(mList.get(position).getNormal_url()).asBitmap()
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
                        // The attacher is updated only after the bitmap is on the view.
                        mAttacher.update();
                    }
                });

        mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // A fresh dialog is created for every long press.
                final SaveDialog saveDialog = new SaveDialog(mContext);
                saveDialog.register(new SaveDialog.OnClickItemListener() {
                    @Override
                    public void onSave() {
                        if (saveDialog != null) {
                            saveDialog.dismiss();
                        }
                        // The page's own URL is passed with this page's loaded bitmap as the
                        // file to save under.
                        if (pageBitmap[0] != null) {
                            ImageUtils.saveBitmapToFile( mList.get(position).getNormal_url(), pageBitmap[0]);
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


                // Returning false does not consume the long press.
                return false;
            }
        });


        // The view has to be added here to be shown; destroyItem removes the same view.
        container.addView(v);

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
