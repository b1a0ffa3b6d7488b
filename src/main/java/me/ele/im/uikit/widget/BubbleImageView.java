/*
 * Displays an image with rounded corners and chooses between two layouts. Every image setter first
 * resets the view to wrap-content with FIT_XY and then passes the image to setImageBitmap. An
 * image whose width exceeds the screen width, or whose height exceeds the screen height, is a long
 * picture: the reported origin size is used for this check when it is set. A long picture gets a
 * fixed size within screen-relative bounds, is center-cropped, and has its corners masked in
 * onDraw. Any other image is wrapped in a CornerDrawable. Each method first checks the runtime for
 * a replacement registered under its key and dispatches to it instead of running its own body.
 */
package me.ele.im.uikit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.drawable.CornerDrawable;
import me.ele.im.uikit.internal.Utils;

/**
 * This class handles the operation of bubble picture
 */
public class BubbleImageView extends AppCompatImageView {
    private static transient IpChange $ipChange;
    private static final String TAG = "BubbleImageView";
    /**
     * Corner radius of 8dp in pixels, used both by CornerDrawable and by the corner mask of long
     * pictures.
     */
    private final int mCornerRadius;
    /**
     * Reported size of the source image. When both values are non-zero they replace the bitmap's
     * own size in the long-picture check, and both are passed to CornerDrawable, so they must be
     * set before the image.
     */
    private int imageOriginWidth;
    private int imageOriginHeight;
    private final int minWidth;
    private final int maxWidth;
    private final int minHeight;
    private final int maxHeight;
    private final int screenHeight;
    private final int screenWidth;
    /**
     * Size given to a long picture's layout params. onDraw builds its corner mask from these
     * values, so they must match the size the view is drawn at.
     */
    private int longPicWidth;
    private int longPicHeight;
    private Path mMaskPath;
    private Paint mMaskPaint;
    /**
     * Set when the current image took the long-picture path, which makes onDraw paint the corner
     * mask.
     */
    private boolean isLongPicture;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mCornerRadius = Utils.dp2px(context, 8.0F);
        this.screenWidth = Util.getScreenWidth(AppUtils.getContext());
        this.screenHeight = Util.getScreenHeight(AppUtils.getContext());
        // Bounds are scaled from a 375 by 812 reference screen; on a 1080 by 2436 screen, minWidth
        // is 259, maxWidth is 576, minHeight is 240 and maxHeight is 600.
        this.minWidth = screenWidth * 90 / 375;
        this.maxWidth = screenWidth * 200 / 375;
        this.minHeight = screenHeight * 80 / 812;
        this.maxHeight = screenHeight * 200 / 812;
    }

    public void setImageOriginWidth(int imageOriginWidth) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2145468490")) {
            ipChange.ipc$dispatch("2145468490", new Object[]{this, imageOriginWidth});
        } else {
            this.imageOriginWidth = imageOriginWidth;
        }
    }

    public void setImageOriginHeight(int imageOriginHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "918337343")) {
            ipChange.ipc$dispatch("918337343", new Object[]{this, imageOriginHeight});
        } else {
            this.imageOriginHeight = imageOriginHeight;
        }
    }

    @Override
    public void setImageResource(int resId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-914604832")) {
            ipChange.ipc$dispatch("-914604832", new Object[]{this, resId});
            return;
        }

        // Resets the size and scale type first, so a previous long picture's fixed size does not
        // carry over. The view must already have layout params, because restoreInitState writes
        // into them.
        restoreInitState();

        if (resId == 0) {
            super.setImageDrawable(null);
        } else {
            // The decoded bitmap goes through setImageBitmap, so resources get the same
            // long-picture check as every other source.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            setImageBitmap(bitmap);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-950688361")) {
            ipChange.ipc$dispatch("-950688361", new Object[]{this, drawable});
            return;
        }

        restoreInitState();

        if (drawable == null) {
            super.setImageDrawable(null);
        } else if (drawable instanceof CornerDrawable) {
            super.setImageDrawable(drawable);
        } else if (drawable instanceof BitmapDrawable) {
            setImageBitmap(((BitmapDrawable) drawable).getBitmap());
        } else {
            // Other drawables are drawn into a bitmap first. If generateBitmap returns null
            // because there is no intrinsic size, setImageBitmap clears the image.
            setImageBitmap(generateBitmap(drawable));
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-269183060")) {
            ipChange.ipc$dispatch("-269183060", new Object[]{this, bitmap});
            return;
        }
        restoreInitState();

        if (bitmap == null) {
            super.setImageDrawable(null);
        } else {
            // longPictureDisplay both decides and, when it returns true, has already applied the
            // sized layout and the drawable, so only the log remains here.
            boolean longPicDisplay = longPictureDisplay(bitmap);
            if (longPicDisplay) {
                Log.i(TAG, "Bitmap is a long picture");
            } else {
                isLongPicture = false;
                Drawable drawable = createBubbleDrawable(bitmap);
                setImageDrawable(drawable);
            }
        }
    }

    /**
     * Returns true and shows the image as a long picture when its width exceeds the screen width
     * or, failing that, its height exceeds the screen height; the width case wins when both do.
     * The overflowing side is set to its maximum, the other side is scaled by the same factor and
     * then clamped. On a 1080 by 2436 screen, a 2160 by 1000 image gives a height of 266, so it
     * shows at 576 by 266. A 500 by 5000 image gives a height of 600 and a width of 60, which is
     * raised to 259.
     */
    private boolean longPictureDisplay(Bitmap bitmap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-445945592")) {
            return ((Boolean) ipChange.ipc$dispatch("-445945592", new Object[]{this, bitmap})).booleanValue();
        }
        int bitmapWidth = 0;
        int bitmapHeight = 0;
        if (bitmap == null) {
            return false;
        } else {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
        }

        // Both origin dimensions must be non-zero to be used; otherwise the decoded bitmap's own
        // size decides.
        if (this.imageOriginWidth != 0 && this.imageOriginHeight != 0) {
            bitmapWidth = this.imageOriginWidth;
            bitmapHeight = this.imageOriginHeight;
        }

        if (bitmapWidth > screenWidth) {
            int dstWidth = maxWidth;//max support display width
            float scale = dstWidth / (float) bitmapWidth;
            int dstHeight = (int) (bitmapHeight * scale);
            dstHeight = limitHeight(dstHeight);
            setImageBitmap(dstWidth, dstHeight, bitmap);
            return true;
        } else if (bitmapHeight > screenHeight) {
            int dstHeight = maxHeight;//max support display height
            float scale = dstHeight / (float) bitmapHeight;
            int dstWdith = (int) (bitmapWidth * scale);
            dstWdith = limitWidth(dstWdith);
            setImageBitmap(dstWdith, dstHeight, bitmap);
            return true;
        }
        return false;
    }

    /**
     * Clamps a width into minWidth..maxWidth. The parameter shadows the field, so the field is
     * reached through this.
     */
    private int limitWidth(int maxWidth) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "172313751")) {
            return ((Integer) ipChange.ipc$dispatch("172313751", new Object[]{this, maxWidth})).intValue();
        } else {
            return maxWidth < minWidth ? this.minWidth : Math.min(maxWidth, this.maxWidth);
        }
    }

    /**
     * Same clamp for heights, into minHeight..maxHeight.
     */
    private int limitHeight(int maxHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-119917032")) {
            return ((Integer) ipChange.ipc$dispatch("-119917032", new Object[]{this, maxHeight})).intValue();
        } else {
            return maxHeight < minHeight ? this.minHeight : Math.min(maxHeight, this.maxHeight);
        }
    }

    /**
     * Fixes the view to the given size and center-crops the bitmap into it, so the overflowing
     * part is cut off rather than squeezed. It calls super.setImageDrawable directly, so
     * restoreInitState does not undo the size.
     */
    private void setImageBitmap(int newWidth, int newHeight, Bitmap bitmap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1918370868")) {
            ipChange.ipc$dispatch("-1918370868", new Object[]{this, Integer.valueOf(newWidth), Integer.valueOf(newHeight), bitmap});
            return;
        }
        isLongPicture = true;
        this.longPicWidth = newWidth;
        this.longPicHeight = newHeight;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = newWidth;
        params.height = newHeight;
        setLayoutParams(params);
        setScaleType(ScaleType.CENTER_CROP);

        // A plain BitmapDrawable has square corners; onDraw masks them while isLongPicture is set.
        final BitmapDrawable drawable = new BitmapDrawable(bitmap);
        super.setImageDrawable(drawable);
    }

    /**
     * Returns to wrap-content sizing with FIT_XY, the state the CornerDrawable path uses. It
     * leaves isLongPicture alone; setImageBitmap clears that flag for normal pictures.
     */
    private void restoreInitState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1612835287")) {
            ipChange.ipc$dispatch("1612835287", new Object[]{this});
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(params);
        setScaleType(ScaleType.FIT_XY);
    }

    private CornerDrawable createBubbleDrawable(Bitmap bitmap) {
        IpChange ipChange = $ipChange;
        // For normal pictures, the rounded corners come from CornerDrawable, which receives the
        // radius and the origin size.
        return AndroidInstantRuntime.support(ipChange, "2028349351") ? (CornerDrawable) ipChange.ipc$dispatch("2028349351", new Object[]{this, bitmap}) : new CornerDrawable(bitmap, mCornerRadius, imageOriginWidth, imageOriginHeight);
    }

    /**
     * Returns null when either intrinsic dimension is 0 or, as for a colour, none (-1). RGB_565
     * keeps no alpha channel.
     */
    private static Bitmap generateBitmap(Drawable drawable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2076486168")) {
            return (Bitmap) ipChange.ipc$dispatch("-2076486168", new Object[]{drawable});
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must cover the full bitmap, or the drawable draws at whatever bounds it last had.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "173458046")) {
            ipChange.ipc$dispatch("173458046", new Object[]{this, canvas});
            return;
        }
        // The mask is drawn after the image so that it covers the image's corners.
        super.onDraw(canvas);
        if (isLongPicture) {
            // The path is rebuilt on each draw from the current long-picture size.
            initRoundCornerPath();
            canvas.drawPath(mMaskPath, mMaskPaint);
        }
    }

    /**
     * Builds four closed corner pieces and a fill paint in the page background colour. Each piece
     * is the area between one corner of the longPicWidth by longPicHeight box and its quarter arc
     * of radius mCornerRadius. Painting them over a square image makes its corners look rounded.
     * With a radius of 24, the top-left piece runs from (0,24) to (0,0) to (24,0), then along the
     * arc back to (0,24).
     */
    private void initRoundCornerPath() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "292831624")) {
            ipChange.ipc$dispatch("292831624", new Object[]{this});
            return;
        }
        mMaskPaint = new Paint();
        mMaskPaint.setAntiAlias(true);
        mMaskPaint.setColor(AppUtils.getContext().getResources().getColor(R.color.im_color_ui_page_bg));
        mMaskPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mMaskPath = new Path();
        //left top
        mMaskPath.moveTo(0, mCornerRadius);
        mMaskPath.lineTo(0, 0);
        mMaskPath.lineTo(mCornerRadius, 0);
        mMaskPath.arcTo(new RectF(0, 0, mCornerRadius * 2, mCornerRadius * 2), -90, -90);
        mMaskPath.close();
        //left bottom
        mMaskPath.moveTo(0, longPicHeight - mCornerRadius);
        mMaskPath.lineTo(0, longPicHeight);
        mMaskPath.lineTo(mCornerRadius, longPicHeight);
        mMaskPath.arcTo(new RectF(0, longPicHeight - mCornerRadius * 2, mCornerRadius * 2, longPicHeight), 90, 90);
        mMaskPath.close();
        //right top
        mMaskPath.moveTo(longPicWidth, mCornerRadius);
        mMaskPath.lineTo(longPicWidth, 0);
        mMaskPath.lineTo(longPicWidth - mCornerRadius, 0);
        mMaskPath.arcTo(new RectF(longPicWidth - mCornerRadius * 2, 0, longPicWidth, mCornerRadius * 2), -90, 90);
        mMaskPath.close();
        //right bottom
        mMaskPath.moveTo(longPicWidth - mCornerRadius, longPicHeight);
        mMaskPath.lineTo(longPicWidth, longPicHeight);
        mMaskPath.lineTo(longPicWidth, longPicHeight - mCornerRadius);
        mMaskPath.arcTo(new RectF(longPicWidth - mCornerRadius * 2, longPicHeight - mCornerRadius * 2, longPicWidth, longPicHeight), 0, 90);
        mMaskPath.close();
    }
}
