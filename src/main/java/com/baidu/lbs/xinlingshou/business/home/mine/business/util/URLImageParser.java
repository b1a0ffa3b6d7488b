/*
 * Supplies the images for HTML text shown in one TextView, loading each image URL with Glide.
 * getDrawable returns an empty URLDrawable at once. When the bitmap arrives, it is shrunk to fit
 * the limits set in the constructor and stored in that drawable with matching bounds. The
 * TextView's text is then set again so the drawable is laid out and drawn at its new size. Failed
 * loads leave the drawable empty, and an empty drawable draws nothing.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valravel.ebai.util.AppUtils;

import me.ele.im.base.utils.Utils;

public class URLImageParser implements Html.ImageGetter {
    private Context context;
    private TextView textView;
    private int maxWidth;
    private int maxHeight;

    public URLImageParser(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Images may be at most the screen width less 100 dp wide and the screen height tall, and
        // larger ones are scaled down in onResourceReady.
        maxWidth = displayMetrics.widthPixels - Utils.dp2px(AppUtils.getApplicationContext(), 100.0F);
        maxHeight = displayMetrics.heightPixels;
    }

    @Override
    public Drawable getDrawable(String source) {
        final URLDrawable urlDrawable = new URLDrawable();

        // Backslashes and double quotes are removed from the source, and then one trailing slash,
        // before it is used as the URL.
        String filteredAddress = source.replace("\\", "").replace("\"", "");
        String newAddress = filteredAddress;
        if (filteredAddress.endsWith("/")) {// 去掉结尾多余的"/"
            newAddress = filteredAddress.substring(0, filteredAddress.length() - 1);
        }
        // The load is asynchronous, so the caller gets the drawable before its bitmap is set.
        Glide.with(context).load(newAddress).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int width = resource.getWidth();
                int height = resource.getHeight();

                // Images within both limits are used at their own size, and only larger ones are
                // resampled.
                if (width > maxWidth || height > maxHeight) {
                    Matrix matrix = new Matrix();
                    // Both axes use the smaller of maxWidth/width and maxHeight/height, which keeps
                    // the aspect ratio. For example, 1560x800 with maxWidth 780 scales by 0.5 to 780x400.
                    float scale = (float) Math.min(maxWidth * 1.0 / width, maxHeight * 1.0 / height);
                    matrix.postScale(scale, scale);
                    resource = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);
                }
                urlDrawable.bitmap = resource;
                // Bounds must match the bitmap, since the text layout sizes the image span from
                // them.
                urlDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());

                textView.invalidate();
                // Setting the same text again makes the TextView rebuild its layout so the span
                // picks up the new bounds, while invalidate alone would only redraw.
                textView.setText(textView.getText());
            }

            @Override
            public Request getRequest() {
                return null;
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public void onLoadCleared(Drawable drawable) {
            }

            @Override
            public void onLoadFailed(Exception e, Drawable drawable) {
            }

            @Override
            public void onLoadStarted(Drawable drawable) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void setRequest(Request request) {
            }
        });
        return urlDrawable;
    }

    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                // Draws the loaded bitmap at the drawable's origin with its paint, and before the
                // load completes nothing is drawn.
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
