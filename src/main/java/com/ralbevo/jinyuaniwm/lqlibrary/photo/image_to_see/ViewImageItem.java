/*
 * Shows one image with an optional action icon, and can open a full-screen dialog that pages
 * through a list of images. The load and bind methods size the image from dp values, load it with
 * Glide past both caches, and attach listener objects that receive this view. showImageDialog
 * fills the pageIndicator, viewPager, backButton, adapter and dialog fields, which those listeners
 * and PageNumberListener read later. clearDialog drops the cached dialog so the next call builds a
 * new one.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogViewHolder;

import java.util.List;

public class ViewImageItem extends RelativeLayout {

    /**
     * Both are looked up in initViews, so they are set before any load or bind method runs.
     */
    private ImageView imageView;
    private ImageView actionView;
    
    ItemClickListener listener;
    Context context;
    TextView pageIndicator;
    ImageView backButton;
    NiceForBigImageViewPager viewPager;
    AdapterImageViewPager adapter;
    /**
     * Built on the first showImageDialog call and reused until clearDialog empties it.
     */
    CustomDialog2 dialog;

    // 弹出对话框，从指定位置开始浏览图片
    static void showImageDialog(ViewImageItem item, List list, int position) {
        // Expects a non-empty list of ImageItem2, because it reads the last element, and a
        // position that is a valid page.
        View view = View.inflate(item.context, com.example.recyclerviewlib.R.layout.dialog_image_pager, null);
        item.pageIndicator = (TextView) view.findViewById(com.example.recyclerviewlib.R.id.image_count_text);
        item.viewPager = (NiceForBigImageViewPager) view.findViewById(com.example.recyclerviewlib.R.id.image_view_pager);
        item.backButton = (ImageView) view.findViewById(com.example.recyclerviewlib.R.id.back_image);
        DialogViewHolder holder = new DialogViewHolder(view);
        DialogBuilder builder = CustomDialog2.newDialog(item.context);
        builder.setContentPercent(100).setContentHolder(holder).fillWidth().fillHeight().setCancelable(true)
                .setOnDismissListener(new ImageDialogDismissListener(item)).setGravity(Gravity.CENTER);
        // A cached dialog is shown again as it is, so the builder set up above only takes effect
        // when no dialog is cached.
        if (item.dialog == null) {
            item.dialog = builder.create();
        }
        item.dialog.show();
        item.backButton.setOnClickListener(new ImageDialogBackListener(item));
        item.adapter = null;
        // A new adapter is made on each call so the pager shows the list passed now.
        item.adapter = new AdapterImageViewPager(item.context, list);
        item.viewPager.setAdapter(item.adapter);
        // ViewPager treats a limit below 1 as 1, so one neighbour on each side is still kept.
        item.viewPager.setOffscreenPageLimit(0);
        item.viewPager.setCurrentItem(position);
        // 最后一项为占位项时不计入总数
        int total;
        // For five items ending in a placeholder, total is 4, and opening at position 0 shows 1/4.
        if (((ImageItem2) list.get(list.size() - 1)).isPlaceholder()) {
            total = list.size() - 1;
        } else {
            total = list.size();
        }
        // Set here because the page listener is attached only afterwards and does not see the jump
        // made by setCurrentItem.
        item.pageIndicator.setText(position + 1 + "/" + total);
        item.viewPager.setOnPageChangeListener(new PageNumberListener(item, total));
    }

    /**
     * The return value is always null. The effect that counts is emptying the cached dialog.
     */
    static CustomDialog2 clearDialog(ViewImageItem item) {
        item.dialog = null;
        return null;
    }

    public ViewImageItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ViewImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ViewImageItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
    	
        LayoutInflater.from(context).inflate(com.example.recyclerviewlib.R.layout.view_image_item, this, true);
        
        imageView = (ImageView) findViewById(com.example.recyclerviewlib.R.id.iv_image);
        actionView = (ImageView) findViewById(com.example.recyclerviewlib.R.id.iv_action);
        
    }

    /**
     * width and height are in dp. Each is multiplied by screen density and then 0.5 is added
     * before truncating, so 33 dp at density 1.5 gives 49.5 + 0.5 = 50 px.
     */
    public final void loadSizedResource(int resource, int width, int height) {
        actionView.setVisibility(View.GONE);

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams((int) (width * context.getResources().getDisplayMetrics().density + 0.5f),
                		(int) (height * context.getResources().getDisplayMetrics().density + 0.5f));
        layoutParams.gravity = 13;

        imageView.setLayoutParams(layoutParams);

        // The id is boxed to Integer so Glide loads it as a resource. No cache is used, so every
        // call decodes it again.
        Glide.with(context)
                .load(Integer.valueOf(resource))
                .centerCrop()
                .error(com.example.recyclerviewlib.R.drawable.image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(com.example.recyclerviewlib.R.drawable.image_placeholder)
                .into(imageView);
        
        actionView.setOnClickListener(new SizedResourceActionListener(this));
    }

    public final void loadResource(int resource, int size) {
        actionView.setVisibility(View.GONE);

        applySize(size);

        Glide.with(context)
        .load(Integer.valueOf(resource))
        .error(com.example.recyclerviewlib.R.drawable.image_placeholder)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(true)
        .placeholder(com.example.recyclerviewlib.R.drawable.image_placeholder)
        .centerCrop()
        .into(imageView);
        
        actionView.setOnClickListener(new ResourceActionListener(this));
    }

    public final void bind(GalleryEntry entry) {

        // Visibility is set in both branches, so the icon never keeps the state of an earlier
        // entry.
        if (entry.getConfig().isShowAction()) {
            actionView.setVisibility(View.VISIBLE);
        } else {
            actionView.setVisibility(View.GONE);
        }

        applySize(entry.getConfig().getSize());

        // When the entry is not clickable no listener is attached here, so one set earlier on this
        // view stays.
        if (entry.getConfig().isClickable()) {
        	imageView.setOnClickListener(new EntryImageClickListener(this, entry));
        } 

        Glide.with(context)
                .load(entry.getImage().getSource())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(com.example.recyclerviewlib.R.drawable.image_placeholder)
                .placeholder(com.example.recyclerviewlib.R.drawable.image_placeholder)
                .centerCrop()
                .into(imageView);
        
        actionView.setOnClickListener(new EntryActionListener(this));
    }

    /**
     * Works like bind, but takes separate width and height in dp and gets the placeholder drawable
     * from imageSize.
     */
    public final void bindWithSize(GalleryEntry entry, ImageSize imageSize) {

        if (entry.getConfig().isShowAction()) {
            actionView.setVisibility(View.VISIBLE);
        } else {
            actionView.setVisibility(View.GONE);
        }

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams((int) (imageSize.getWidth() * context.getResources().getDisplayMetrics().density + 0.5f),
                		(int) (imageSize.getHeight() * context.getResources().getDisplayMetrics().density + 0.5f));
        layoutParams.gravity = 13;

        imageView.setLayoutParams(layoutParams);

        if (entry.getConfig().isClickable()) {
            imageView.setOnClickListener(new SizedEntryImageClickListener(this, entry));
        }

        Glide.with(context)
                .load(entry.getImage().getSource())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(imageSize.getPlaceholder())
                .placeholder(imageSize.getPlaceholder())
                .centerCrop()
                .into(imageView);
        
        actionView.setOnClickListener(new SizedEntryActionListener(this));
    }

    /**
     * Sets a square frame of size by size dp, rounded to pixels. A size of 0 leaves the current
     * layout as it is.
     */
    private void applySize(int size) {
        if (size != 0) {
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams((int) (size * context.getResources().getDisplayMetrics().density + 0.5f),
                    		(int) (size * context.getResources().getDisplayMetrics().density + 0.5f));
            layoutParams.gravity = 13;

            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Replaces any listener set by bind or bindWithSize.
     */
    public final void setOnImageClickListener(OnClickListener onClickListener) {
        imageView.setOnClickListener(onClickListener);
    }

    public final void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
