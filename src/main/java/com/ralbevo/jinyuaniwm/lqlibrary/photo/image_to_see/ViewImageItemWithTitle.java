/*
 * Shows one image and, when enabled, opens a full-screen dialog that pages through PhotoInfo2
 * entries with each entry's title and a page counter. showTitledImage sizes and loads the
 * thumbnail. showImageDialog fills the titleView, pageIndicator, viewPager, backButton, adapter
 * and dialog fields, which TitlePageListener and the dialog listeners read afterwards. clearDialog
 * empties the cached dialog so the next call builds a new one.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogViewHolder;

import java.util.List;

public class ViewImageItemWithTitle extends RelativeLayout {

	private ImageView imageView;

	/**
	 * Taken from the dialog layout by showImageDialog, not from this view's own layout, and null
	 * until it runs.
	 */
	TextView titleView, pageIndicator;
	ImageView backButton;
	Context context;

	NiceForBigImageViewPager viewPager;
	CustomDialog2 dialog;

	// 弹出带标题的对话框，从指定位置开始浏览图片
	static void showImageDialog(ViewImageItemWithTitle title, List list, int position) {
		// List elements must be PhotoInfo2 and position must index one of them, because the title
		// is read from list.get(position).
		View view = View.inflate(title.context, com.example.recyclerviewlib.R.layout.dialog_image_pager_with_title, null);
		title.titleView = (TextView) view.findViewById(com.example.recyclerviewlib.R.id.tv_image_title);
		title.pageIndicator = (TextView) view.findViewById(com.example.recyclerviewlib.R.id.tv_title_page_number);
		title.viewPager = (NiceForBigImageViewPager) view.findViewById(com.example.recyclerviewlib.R.id.vp_big_image);
		title.backButton = (ImageView) view.findViewById(com.example.recyclerviewlib.R.id.iv_back);
		title.backButton.setOnClickListener(new TitleDialogBackListener(title));
		DialogViewHolder holder = new DialogViewHolder(view);
		DialogBuilder builder = CustomDialog2.newDialog(title.context);
		builder.setContentPercent(100).setContentHolder(holder).fillHeight().fillWidth().setCancelable(true)
				.setOnDismissListener(new TitleDialogDismissListener(title)).setGravity(Gravity.CENTER);
		// A cached dialog is reused, so the builder above matters only the first time or after
		// clearDialog.
		if (title.dialog == null) {
			title.dialog = builder.create();
		}
		title.dialog.show();
		title.adapter = new AdapterImageViewPagerWithTitle(title.context, list);
		title.viewPager.setAdapter(title.adapter);
		// Keeps one page on each side of the current one alive.
		title.viewPager.setOffscreenPageLimit(1);
		title.viewPager.setCurrentItem(position);
		// Filled here because TitlePageListener is attached after setCurrentItem and does not
		// report this first page. Position 2 of 6 shows 3/6.
		title.titleView.setText(((PhotoInfo2) list.get(position)).getTitle());
		title.pageIndicator.setText(position + 1 + "/" + list.size());
		title.viewPager.setOnPageChangeListener(new TitlePageListener(title, list));
	}

	static CustomDialog2 clearDialog(ViewImageItemWithTitle title) {
		title.dialog = null;
		return null;
	}

	public ViewImageItemWithTitle(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public ViewImageItemWithTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public ViewImageItemWithTitle(Context context, AttributeSet attrs,
			 int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(com.example.recyclerviewlib.R.layout.view_image_item_with_title, this, true);
		imageView = (ImageView) findViewById(com.example.recyclerviewlib.R.id.iv_image);
	}

	AdapterImageViewPagerWithTitle adapter;

	/**
	 * size is a square edge in dp, and 0 keeps the layout's own size. isCanScal decides whether a
	 * TitledImageClickListener holding this view, items and index is attached.
	 */
	public final void showTitledImage(String url, final int index,
			final List<PhotoInfo2> items, int size, boolean isCanScal) {
		if (size != 0) {
			// Uses RelativeLayout parameters with no gravity. 40 dp at density 2 gives 80.5, which
			// truncates to 80 px.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
			// dp到像素的转换
					(int) (size
							* context.getResources().getDisplayMetrics().density + 0.5f),
					(int) (size
							* context.getResources().getDisplayMetrics().density + 0.5f));
			imageView.setLayoutParams(layoutParams);
		}

		if (isCanScal) {
			imageView.setOnClickListener(new TitledImageClickListener(this, items, index));
		}

		// Centre-cropped with neither memory nor disk caching, so every call decodes the image
		// from its URL.
		Glide.with(context).load(url)
				.error(com.example.recyclerviewlib.R.drawable.image_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE)
				.skipMemoryCache(true).placeholder(com.example.recyclerviewlib.R.drawable.image_placeholder).centerCrop().into(imageView);

	}

}
