/*
 * A full-screen image preview that can show product details beneath the picture. Intents come from
 * startImagePreActivity or, for React Native, from fromReactNative, and both carry a photo URL and
 * a Serializable Product under fixed extra keys. onCreate binds the views, then reads the extras,
 * then fills the views. Tapping the image or the back button closes the screen, and the copy
 * button puts the shown bar code on the clipboard.
 */
package com.baidu.lbs.xinlingshou.web.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.rn.modules.Screen;
import com.baidu.lbs.xinlingshou.widget.statusbar.StatusBarCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valravel.ebai.baselib.model.Product;
import com.valravel.ebai.galleryfinal.widget.zoonview.PhotoView;
import com.valravel.ebai.galleryfinal.widget.zoonview.PhotoViewAttacher;
import com.valravel.ebai.util.DisplayUtils;
import com.google.gson.Gson;

import java.util.Map;

public class WebImgPreviewActivity extends BaseEBaiActivity {

    /**
     * Extra key for the image URL; the product extra uses the literal key "product" instead of a
     * constant.
     */
    public static final String PHOTO_URL = "photo_url";
    private PhotoView photoView;
    private String photoUrl;

    private ImageView backButton;
    private TextView pageIndexView;

    private LinearLayout productShowLayout;
    private LinearLayout extCodeLayout;
    private LinearLayout barCodeLayout;
    private TextView goodsNameView;
    private TextView barCodeView;
    private TextView extCodeView;
    private TextView copyButton;

    private Product product;

    public static void startImagePreActivity(Context ctx, String url, Product product) {
        Intent intent = new Intent(ctx, WebImgPreviewActivity.class);
        intent.putExtra(PHOTO_URL, url);
        intent.putExtra("product",product);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_img_preview);

        photoView = (PhotoView) findViewById(R.id.photoview);
        backButton = (ImageView) findViewById(R.id.rn_common_title_back);
        pageIndexView = (TextView) findViewById(R.id.tv_page_index);

        productShowLayout = (LinearLayout) findViewById(R.id.ll_product_show);
        extCodeLayout = (LinearLayout) findViewById(R.id.ll_ext_code);
        barCodeLayout = (LinearLayout) findViewById(R.id.ll_bar_code);

        goodsNameView = (TextView) findViewById(R.id.tv_goods_name);
        barCodeView = (TextView) findViewById(R.id.tv_bar_code);
        extCodeView = (TextView) findViewById(R.id.tv_ext_code);
        copyButton = (TextView) findViewById(R.id.tv_code_copy);

        // loadIntentData writes to pageIndexView, so it must run after the findViewById calls.
        // bindPreview reads photoUrl and product, so it must come after loadIntentData.
        loadIntentData();
        bindPreview();
        bindListeners();
        setStatusBar(this.getResources().getColor(R.color.black));
        StatusBarCompat.cancelLightStatusBar(this);

    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This copies only the bar code text. The ext code is never copied, and if no bar
                // code was set the view's layout text is copied.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", barCodeView.getText());
                cmb.setPrimaryClip(clip);

                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The image area is made square to the screen width: on a 1080-pixel-wide display it gets a
     * height of 1080.
     */
    private void bindPreview() {
        int diwithd = DisplayUtils.getDisplayWidth();
        ViewGroup.LayoutParams layoutParams = photoView.getLayoutParams();
        layoutParams.height = diwithd;
        photoView.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(photoUrl)) {
            // Both disk and memory caching are turned off, so the image is fetched again each time
            // the screen opens. A failed load shows common_error.
            Glide.with(this).load(photoUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .error(R.drawable.common_error).into(photoView);
        }

        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });

        // Views for missing fields keep the visibility set in the layout; this code only ever
        // makes them visible.
        if (product != null) {
            productShowLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(product.name)) {
                goodsNameView.setText(product.name);
                goodsNameView.setVisibility(View.VISIBLE);
            }

            if (product.ext != null) {
                if (!TextUtils.isEmpty(product.ext.ext_code)) {
                    extCodeView.setText(product.ext.ext_code);
                    extCodeLayout.setVisibility(View.VISIBLE);
                }

                // When both ext_code and extCode are non-empty, extCode is written second and is
                // the one shown. In the same way, upcCode overrides bar_code below.
                if (!TextUtils.isEmpty(product.ext.extCode)) {
                    extCodeView.setText(product.ext.extCode);
                    extCodeLayout.setVisibility(View.VISIBLE);
                }

                if (product.ext.store_attr != null && !TextUtils.isEmpty(product.ext.store_attr.bar_code)) {
                    barCodeView.setText(product.ext.store_attr.bar_code);
                    barCodeLayout.setVisibility(View.VISIBLE);
                }

                if (product.ext.storeAttr != null && !TextUtils.isEmpty(product.ext.storeAttr.upcCode)) {
                    barCodeView.setText(product.ext.storeAttr.upcCode);
                    barCodeLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void loadIntentData() {
        photoUrl = getIntent().getStringExtra(PHOTO_URL);
        product = (Product) getIntent().getSerializableExtra("product");
        // Only one image is shown, so the index is always "1/1".
        pageIndexView.setText(1 + "/" + 1);
    }

    @Screen.IntentBuilder
    public static Intent fromReactNative(Context context, Map<String, Object> parameters) {
        Intent intent = new Intent(context, WebImgPreviewActivity.class);
        String photoUrl = (String)parameters.get("goodItem");
        Product product = new Gson().fromJson(photoUrl,Product.class);
        intent.putExtra("photo_url",product.url);
        intent.putExtra("product",product);
        return intent;
    }
}
