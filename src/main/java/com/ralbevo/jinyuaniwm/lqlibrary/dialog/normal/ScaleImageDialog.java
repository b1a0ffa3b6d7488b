/*
 * Shows a list of image addresses in a full-screen dialog with a swipeable pager and a
 * "current/total" label. show builds the dialog through CustomDialog2's builder, displays it, then
 * attaches the pager adapter, sets the start page and keeps the label in step on each page
 * selection. The inner adapter creates one page per address, loading it with Glide into an
 * ImageLoadTarget and attaching an ImageTapListener with its position. The class itself is a
 * lazily created singleton.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.dialog.normal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageViewHolder;
import com.example.recyclerviewlib.R;

import java.util.List;

public class ScaleImageDialog {
    private static ScaleImageDialog instance;

    private ScaleImageDialog() {
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists.
     */
    public static ScaleImageDialog getInstance() {
        if (instance == null) {
            synchronized (ScaleImageDialog.class) {
                if (instance == null) {
                    instance = new ScaleImageDialog();
                }
            }
        }
        return instance;
    }

    /**
     * currentPosition is a zero-based index into images; the label shows it plus one.
     */
    public final void show(Context conTxt, List<String> images, int currentPosition) {
        View view = View.inflate(conTxt, R.layout.dialog_scale_image, null);
        final TextView position = (TextView) view.findViewById(R.id.tv_position);
        final ViewPager myViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_close);
        DialogContentView dialogContentView = new DialogContentView(view);
        DialogBuilder builder = CustomDialog2.newDialog(conTxt);
        builder
                .setContentView(dialogContentView)
                .setMatchWidth().setMatchHeight().setCancelable(true).setGravity(Gravity.CENTER);
        // The dialog is shown before the pager is filled, so pages load into an already visible
        // window.
        CustomDialog2 customDialog = builder.create();
        customDialog.show();

        // The close image gets a DismissClickListener built from this object and the dialog.
        imageView.setOnClickListener(new DismissClickListener(this, customDialog));

        myViewPager.setAdapter(new MyPagerAdapter(conTxt, images));
        myViewPager.setOffscreenPageLimit(0);
        // The start page is set before the change listener is attached, so the label is filled in
        // directly below.
        myViewPager.setCurrentItem(currentPosition);
        final int size = images.size();
        position.setText((currentPosition + 1) + "/" + size);
        myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position1, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position1) {

                // Keeps the label one-based, e.g. page index 2 of 5 reads "3/5".
                position.setText((position1 + 1) + "/" + size);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds one inflated item view per image address; the view itself is the page key.
     */
    public class MyPagerAdapter extends PagerAdapter {
        List<String> images;
        Context context;
        Bitmap bitmap;

        public MyPagerAdapter(Context context, List images) {
            this.images = images;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list counts as no pages.
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            // Identity check works because instantiateItem returns the inflated view as the page
            // key.
            return arg0 == arg1;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, @SuppressLint("RecyclerView") final int position) {
            View view = View.inflate(context, R.layout.item_scale_image, null);
            ImageView itemImageView = (ImageView) view.findViewById(R.id.iv_image);
            ImageViewHolder imageViewHolder = new ImageViewHolder(itemImageView);
            String imageUrl = images.get(position);
            ImageLoadTarget target = new ImageLoadTarget(this, itemImageView, imageViewHolder);
            try {
                // Loads as a bitmap with the default image as placeholder and error image, no
                // transform and no disk caching; any exception is only printed, so the page is
                // still added.
                Glide.with(context).load(imageUrl).asBitmap().error(R.drawable.default_image).placeholder(R.drawable.default_image).dontTransform()
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(target);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The tap listener gets this adapter and the page's position.
            imageViewHolder.setOnViewTapListener(new ImageTapListener(this, position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

    }

}
