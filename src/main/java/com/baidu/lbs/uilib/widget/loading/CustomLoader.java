/*
 * A custom View that draws a rounded background, a continuously spinning bitmap and an optional
 * text label placed either right of the image (textPosition 5) or below it (80). The constructor
 * reads styled attributes with dp-based defaults. onMeasure sizes the view from text metrics,
 * image height, spacing and padding, then restarts the rotation animation. That animation keeps
 * writing currentdegrees, which drawImage reads on each redraw. The bitmap is decoded and scaled
 * lazily during the first draw, and drawText places the label from that bitmap's size, so the
 * image must be drawn before the text.
 */
package com.baidu.lbs.uilib.widget.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.baidu.lbs.uilib.R;

public class CustomLoader extends View {
    private String text;//文字内容
    private int textSize;//字体大小
    private int textColor;//文字颜色
    private int textPosition;//文字在图片右[5]/下[80]方

    private int imageId;//图片资源文件
    private int imageHeight;//图片直接控制图片的高度
    private int backgroundColor;

    private int spacing;//文字和图片之间的距离

    private int cornerRadius;//角的半径

    private int cycle;//旋转的周期

    /**
     * Shared by measuring and every drawing step; each step sets the text size, colour or style it
     * needs before using it.
     */
    private Paint paint = new Paint();
    /**
     * Null until the first drawImage call, then kept; its height equals imageHeight after scaling.
     */
    private Bitmap bitmap;
    /**
     * Reused first for the background bounds and then for the image clip area within one draw.
     */
    private RectF rect = new RectF();
    private CustomLoader$RotateAnimation animation = new CustomLoader$RotateAnimation(this);
    /**
     * Written by the rotation animation and read by drawImage; holds a value from 0 to 359.
     */
    int currentdegrees = 0;

    /**
     * These come from the custom attributes (default 5dp each), not from View's built-in padding.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    /**
     * Leaves every field at its Java default: text null, textPosition 0 (neither 5 nor 80) and
     * zero padding, so the default measured size is 0x0.
     */
    public CustomLoader(Context context) {
        super(context);
    }

    public CustomLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.customLoader);

        text = a.getString(R.styleable.customLoader_text);
        // Null becomes the empty string, so the checks in measuring and drawing skip the text.
        text = text == null ? "" : text.trim();
        // getDimension returns pixels; the 16dp default is converted first, then truncated to int.
        textSize = (int) a.getDimension(R.styleable.customLoader_fontSize, CustomLoader.dip2px(getContext(), 16));
        textColor = a.getColor(R.styleable.customLoader_textColor, 0);
        textPosition = a.getColor(R.styleable.customLoader_textPosition, 5);

        if (textColor == 0) {
            int id = a.getResourceId(R.styleable.customLoader_textColor, 0);
            textColor = id;
        }
        // A zero colour, whether unset or explicitly transparent, ends up black.
        if (textColor == 0) {
            textColor = Color.BLACK;
        }

        imageId = a.getResourceId(R.styleable.customLoader_image, R.drawable.loading_common);

        imageHeight = (int) a.getDimension(R.styleable.customLoader_imageHeight, CustomLoader.dip2px(getContext(), 50));

        backgroundColor = a.getColor(R.styleable.customLoader_backgroundColor, 0);
        if (backgroundColor == 0) {
            int id = a.getResourceId(R.styleable.customLoader_backgroundColor, 0);
            backgroundColor = id;
        }

        spacing = (int) a.getDimension(R.styleable.customLoader_spacing, CustomLoader.dip2px(getContext(), 10));
        cornerRadius = (int) a.getDimension(R.styleable.customLoader_cornerRadius, CustomLoader.dip2px(getContext(), 5));
        // Rotation period in milliseconds, used as the animation duration.
        cycle = a.getInt(R.styleable.customLoader_cycle, 1000);

        paddingLeft = (int) a.getDimension(R.styleable.customLoader_paddingLeft, CustomLoader.dip2px(getContext(), 5));
        paddingTop = (int) a.getDimension(R.styleable.customLoader_paddingTop, CustomLoader.dip2px(getContext(), 5));
        paddingRight = (int) a.getDimension(R.styleable.customLoader_paddingRight, CustomLoader.dip2px(getContext(), 5));
        paddingBottom = (int) a.getDimension(R.styleable.customLoader_paddingBottom, CustomLoader.dip2px(getContext(), 5));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        // Runs on every measure pass, and startAnimation resets first, so each layout restarts the
        // spin from 0 degrees.
        startAnimation();
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the content default at the spec size, and
     * UNSPECIFIED takes the default as is; e.g. default 150 under AT_MOST 100 gives 100.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {// 确定的值和match_parent
            result = specSize;
        } else {
            result = getDefaultWidth();
            if (specMode == MeasureSpec.AT_MOST) {// wrap_content
                result = Math.min(result, specSize);
            }
        }
        Log.e("CustomLoader", "width:" + result);
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {// 确定的值和match_parent
            result = specSize;
        } else {
            result = getDefaultHeight();
            if (specMode == MeasureSpec.AT_MOST) {// wrap_content
                result = Math.min(result, specSize);
            }

        }
        Log.e("CustomLoader", "height:" + result);
        return result;
    }

    /**
     * Uses imageHeight as the image width. Example with text 80px wide, imageHeight 50, spacing 10
     * and padding 5: below gives 5+max(80,50)+5 = 90, right gives 5+80+10+50+5 = 150.
     */
    private int getDefaultWidth() {
        int width = 0;
        if (textPosition == 80) {// 文字在图片下方
            int tempW = 0;
            int tempTW = 0;
            if (text != null && !text.trim().equals("")) {
                paint.setTextSize(textSize);
                tempTW = (int) paint.measureText(text);
            }
            tempW = tempTW;

            if (imageId != 0) {
                int imageW = imageHeight;
                if (imageW > tempW) {
                    tempW = imageW;
                }
            }
            width = paddingLeft + tempW + paddingRight;
        } else if (textPosition == 5) {// 文字在图片右侧
            int tempW = 0;
            int tempTW = 0;
            if (text != null && !text.trim().equals("")) {
                paint.setTextSize(textSize);
                tempTW = (int) paint.measureText(text);
            }
            tempW = tempTW;

            if (imageId != 0) {
                tempW += spacing + imageHeight;
            }
            width = paddingLeft + tempW + paddingRight;
        } else {
            width = paddingLeft + paddingRight;
        }

        return width;
    }

    /**
     * Text height is bottom minus ascent (ascent is negative), so it covers the full line. Example
     * with text 20, spacing 10, image 50 and padding 5: below gives 5+20+10+50+5 = 90, right gives
     * 5+max(20,50)+5 = 60.
     */
    private int getDefaultHeight() {
        int height = 0;
        if (textPosition == 80) {// 文字在图片下方
            int tempH = 0;
            int tempTH = 0;
            if (text != null && !text.trim().equals("")) {
                paint.setTextSize(textSize);
                Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                tempTH = tempH + fm.bottom - fm.ascent;
                tempH = tempTH;
                // Spacing is added only when there is text to separate from the image.
                tempH += spacing;
            }
            if (imageId != 0) {
                tempH += imageHeight;
            }
            height = paddingTop + tempH + paddingBottom;
        } else if (textPosition == 5) {// 文字在图片右侧
            int tempH = 0;
            int tempTH = 0;
            if (text != null && !text.trim().equals("")) {
                paint.setTextSize(textSize);
                Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                tempTH = fm.bottom - fm.ascent;
                tempH = tempTH;
            }
            if (imageId != 0) {
                int imageH = imageHeight;
                if (imageH > tempH) {
                    tempH = imageH;
                }
            }
            height = paddingTop + tempH + paddingBottom;
        } else {
            height = paddingTop + paddingBottom;
        }

        return height;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Order matters: drawImage decodes the bitmap that drawText reads. Exceptions are printed
        // and swallowed, so a failure leaves only the parts drawn before it.
        try {
            super.onDraw(canvas);
            drawBackground(canvas);
            drawImage(canvas);
            drawText(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the whole view; a backgroundColor of 0 is fully transparent, so nothing shows.
     */
    private void drawBackground(Canvas canvas) {
        rect.left = 0;
        rect.top = 0;
        rect.right = getWidth();
        rect.bottom = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    private void drawImage(Canvas canvas) {
        // If decoding yields null, the resize also returns null and bitmap stays null, so decoding
        // is retried on the next draw.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), imageId);
            bitmap = resizeBitmap_Height(bitmap, imageHeight);
        }
        Log.e("CustomLoader", "bitmapID:" + imageId + "===>" + "bitmap==null:" + (bitmap == null));
        if (bitmap != null) {
            int contentWidth = getWidth() - paddingLeft - paddingRight;
            int contentHeight = getHeight() - paddingTop - paddingBottom;

            // In the below layout, the text line and spacing are removed from the content height,
            // so the image centres in the area above the label.
            if (textPosition == 80) {// 文字在图片下方
                if (text != null && !text.trim().equals("")) {
                    paint.setTextSize(textSize);
                    Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                    int textHeight = fm.bottom - fm.ascent;
                    contentHeight -= textHeight;
                    contentHeight -= spacing;
                }
            }

            int left = 0;
            int top = 0;
            if (textPosition == 80) {// 文字在图片下方
                // Example: width 90 and padding 5 give contentWidth 80; a 50px bitmap gives left =
                // 5+40-25 = 20.
                left = paddingLeft + contentWidth / 2 - bitmap.getWidth() / 2;
                top = paddingTop + contentHeight / 2 - bitmap.getHeight() / 2;
            } else if (textPosition == 5) {// 文字在图片右侧
                // In the right layout, the image sits at the left padding, centred vertically in
                // the full content height; any other textPosition leaves left and top at 0.
                left = paddingLeft;
                top = paddingTop + contentHeight / 2 - bitmap.getHeight() / 2;

            }

            // The bounds grow by 1px on each side. The clip is set before the rotate, so it is in
            // unrotated coordinates, and corners of a non-circular image that swing past it are
            // cut off.
            rect.left = left - 1;
            rect.top = top - 1;
            rect.right = left + bitmap.getWidth() + 1;
            rect.bottom = top + bitmap.getHeight() + 1;

            // save and restore keep the clip and rotation from reaching drawText.
            canvas.save();
            canvas.clipRect(rect);
            // Rotates about the rect centre, which is also the bitmap centre.
            canvas.rotate(currentdegrees, rect.left + (rect.width() / 2.0f), rect.top
                    + (rect.height() / 2.0f));
            canvas.drawBitmap(bitmap, left, top, null);
            canvas.restore();
        }
    }

    /**
     * Only invalidates and does not remeasure, so the size from the last layout is kept; null and
     * blank text are skipped at draw time.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    private void drawText(Canvas canvas) {
        if (text != null && !text.trim().equals("")) {
            int left = 0;
            int top = 0;
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int textHeight = fm.bottom - fm.ascent;
            int textWidth = (int) paint.measureText(text);

            // top tracks the upper edge of the text box; the baseline is worked out at the end.
            top = paddingTop;
            if (textPosition == 80) {// 文字在图片下方
                left = paddingLeft
                        + (getWidth() - paddingLeft - paddingRight) / 2 - textWidth / 2;
                if (bitmap != null) {
                    top += bitmap.getHeight() + spacing;
                }
                // Centres the text in the space left below the image. Example: height 90, top
                // 5+50+10 = 65, bottom padding 5, textHeight 20 gives (90-65-5)/2 - 10 = 0, so top
                // stays at 65.
                top += (getHeight() - top - paddingBottom) / 2 - textHeight / 2;
            } else if (textPosition == 5) {// 文字在图片右侧
                left = paddingLeft;
                if (bitmap != null) {
                    int imageH = bitmap.getHeight();
                    // The text is centred against the image only when the image is taller;
                    // otherwise it stays at the top padding.
                    if (imageH > textHeight) {
                        top += imageH / 2 - textHeight / 2;
                    }
                    left += bitmap.getWidth() + spacing;
                }
            }

            // Subtracting the negative ascent moves the baseline down, so the glyph tops land on
            // top.
            canvas.drawText(text, left, top - fm.ascent, paint);
        }

    }

    /**
     * The same factor on both axes keeps the aspect ratio; e.g. 100x200 scaled to height 50 uses
     * 0.25 and gives 25x50. Filtering is on, and null input returns null.
     */
    public static Bitmap resizeBitmap_Height(Bitmap bitmap, int Max_height) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            float scale = (float) Max_height / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
                    true);
        }
        return null;
    }

    /**
     * Adding 0.5 before truncation rounds positive values to the nearest pixel; e.g. 5dp at
     * density 1.5 gives 7.5+0.5 = 8.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Uses scaledDensity, which also reflects the user's font-size setting, and rounds the same
     * way as dip2px.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    private void startAnimation() {
        // Reset first so a restart begins at 0; the linear interpolator gives constant speed, and
        // INFINITE repeat keeps it spinning.
        animation.reset();
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(cycle);
        animation.setRepeatCount(Animation.INFINITE);// 重复动画
        this.startAnimation(animation);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        // Only this view itself becoming VISIBLE restarts the spin. Every other call, including
        // any change on an ancestor, cancels the animation and sets this view GONE.
        if (changedView == this && visibility == VISIBLE) {
            startAnimation();
        } else {
            if (animation != null) {
                animation.cancel();
                animation.reset();
            }
            clearAnimation();
            setVisibility(View.GONE);
        }
        super.onVisibilityChanged(changedView, visibility);
    }
}
