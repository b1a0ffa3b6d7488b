/*
 * Text style item that covers its whole text with an image span. The drawable is resolved in order
 * of precedence: an explicit drawable, then a drawable resource, then a colour (given directly or
 * as a colour resource), then a bitmap. The result is stored back in imageDrawable, so later calls
 * reuse it and ignore sources set afterwards. The image is sized from the inherited textSize, and
 * the span is either a ClickableImageSpan that forwards clicks to the click listener or a
 * baseline-aligned ImageSpan; if no source resolves, the base styled text is returned unchanged.
 */
package com.baidu.lbs.xinlingshou.im.utils.textstyle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * 图片
 */
public class ImageAdaptStyleItem extends TextStyleItem {

    private Drawable imageDrawable;
    private int imageRes;
    private int imageColor;
    private int imageColorRes;
    private Bitmap imageBitmap;
    private int width;
    private int height;
    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;
    private boolean useClickAbleUI;

    public ImageAdaptStyleItem(String text) {
        super(text);
    }

    public ImageAdaptStyleItem setImageDrawable(Drawable drawable) {
        this.imageDrawable = drawable;
        return this;
    }

    public ImageAdaptStyleItem setImageRes(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public ImageAdaptStyleItem setImageColorRes(int imageColorRes) {
        this.imageColorRes = imageColorRes;
        return this;
    }

    public ImageAdaptStyleItem setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
        return this;
    }

    public ImageAdaptStyleItem setImageColor(int imageColor) {
        this.imageColor = imageColor;
        return this;
    }

    public void setPaddingleft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public ImageAdaptStyleItem setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
        return this;
    }

    public void setUseClickAbleUI(boolean use) {
        this.useClickAbleUI = use;
    }

    /**
     * 设置大小
     *
     * @param width
     * @param height
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public SpannableString makeSpannableString(Context context) {
        // Starts from the base item's styled text; the image span covers all of it, from 0 to its
        // length.
        SpannableString spannableString = super.makeSpannableString(context);
        int start = 0;
        int end = spannableString.length();

        // The resource is looked up only when no drawable was set; a failed lookup is printed and
        // resolution falls through to the colour and bitmap sources.
        if (imageDrawable == null && imageRes != 0) {
            try {
                imageDrawable = context.getResources().getDrawable(imageRes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (imageDrawable == null) {

            // A colour of 0 counts as unset, so the colour resource is used only then, and a fully
            // transparent 0 colour never yields a ColorDrawable.
            if (imageColor == 0 && imageColorRes != 0) {

                try {
                    imageColor = context.getResources().getColor(imageColorRes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (imageColor != 0) {
                imageDrawable = new ColorDrawable(imageColor);
            }
        }

        if (imageDrawable == null) {

            if (imageBitmap != null) {
                imageDrawable = new BitmapDrawable(imageBitmap);
            }
        }

        if (imageDrawable != null) {

            // The starting bounds are textSize high and textSize plus both paddings wide, e.g.
            // textSize 30 with paddings 4 and 4 gives 38 by 30, so the first measurement of the
            // span reserves the padding on both sides.
            imageDrawable.setBounds(0, 0, textSize + paddingRight + paddingLeft, textSize);

            if (useClickAbleUI) {
                ClickableImageSpan clickableImageSpan = new ClickableImageSpan(imageDrawable) {

                    @Override
                    public void onClick(View widget) {
                        // A click is forwarded only when a listener is set, and it passes this
                        // item's text.
                        if (clickListener != null) {
                            clickListener.onClick(text);
                        }
                    }
                };

                // The draw bounds run from paddingLeft to paddingLeft+textSize; with the example
                // above that is 4..34, leaving blank space on both sides.
                clickableImageSpan.setBund(paddingLeft, 0, paddingLeft + textSize, textSize);
                clickableImageSpan.setUseDrawData(true);
                spannableString.setSpan(clickableImageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                ImageSpan span = new ImageSpan(imageDrawable, ImageSpan.ALIGN_BASELINE) {

                    @Override
                    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                        Drawable d = getDrawable();
                        // On every draw the bounds are reset to a textSize square shifted right by
                        // paddingLeft, so the image sits inside its padded slot; ALIGN_BASELINE
                        // puts the image's bottom on the text baseline.
                        d.setBounds(paddingLeft, 0, paddingLeft + textSize, textSize);
                        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                    }
                };
                spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }

}
