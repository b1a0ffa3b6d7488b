/*
 * Shows a list of image URLs as full-screen, swipeable pages in a dialog, opening at the page the
 * caller passes in. The constructor stores the URLs and position and builds everything at once:
 * one inflated page per URL, each loading its image with Glide and labelled with its 1-based index
 * over the total, all handed to AdapterForBigImage for the ViewPager. Tapping any page or outside
 * the dialog closes it, and show and dismiss act only when the dialog's showing state allows it.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.AdapterForBigImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图dialog
 */

public class BigPhotoDialog {
    private Dialog dialog;
    private List<String> photoUrls = new ArrayList<>();
    private Context context;
    private ViewPager viewPager;
    private int currentPosition;
    private List<View> itemViews = new ArrayList<>();
    private AdapterForBigImage adapter;

    /**
    @param currentPosition 当前被点击的图片的位置
     */
    public BigPhotoDialog(Context context, List<String> photoUrls, final int currentPosition) {
        this.context = context;
        // The list is kept by reference, replacing the empty default; setupViews reads its size at
        // once, so a null list throws there.
        this.photoUrls = photoUrls;
        this.currentPosition = currentPosition;
        // All views are built here, so show can be called right after construction.
        setupViews();
    }

    private void setupViews() {
        View view = View.inflate(context, R.layout.activity_for_big_image, null);
        this.dialog = new Dialog(context, 2131886703);
        this.dialog.setContentView(view);
        // Sizing the window after setContentView makes the dialog fill the screen in both
        // directions.
        this.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.dialog.setCanceledOnTouchOutside(true);
        viewPager = (ViewPager) view.findViewById(R.id.item_viewpager);
        // Pages are created eagerly, one per URL, so an empty list builds no pages.
        for (int i = 0; i < photoUrls.size(); i++) {
            View itemView = View.inflate(context, R.layout.item_for_big_imageview, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.item_img);
            TextView tvTopNumber = (TextView) itemView.findViewById(R.id.top_num);

            ((RelativeLayout) itemView.findViewById(R.id.item_container)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Both disk and memory caching are turned off, so each image is fetched afresh rather
            // than taken from Glide's caches.
            Glide.with(context).load(photoUrls.get((i))).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
            // For example, the third of five URLs is labelled 3/5.
            tvTopNumber.setText(((i + 1) + "/" + photoUrls.size()));
            itemViews.add(itemView);
        }
        adapter = new AdapterForBigImage(context, itemViews);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one attached to the pager.
        viewPager.setOffscreenPageLimit(1);
        // Must follow setAdapter; ViewPager clamps an out-of-range position to the nearest valid
        // page.
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public void show() {

        // Checking isShowing avoids a second show, and any exception from show is printed and
        // swallowed rather than passed to the caller.
        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    public void dismiss() {
        if (dialog.isShowing()) {
            try {
                itemViews = null;
                adapter = null;
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Returns the dialog built in the constructor, which is non-null once construction finishes.
     */
    public Dialog getmDialog() {
        return dialog;
    }
}
