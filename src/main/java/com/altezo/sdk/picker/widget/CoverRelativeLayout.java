/*
 * Draws its children, then overlays a mask that paints the area outside a rounded rectangle with
 * roundColor, so the content appears with rounded corners against that color. dispatchDraw builds
 * the mask on a fresh full-size bitmap each time. It fills the whole bounds, punches out a rounded
 * rectangle of radius 6 dp in CLEAR mode, and draws the bitmap over the children.
 */
package com.altezo.sdk.picker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class CoverRelativeLayout extends RelativeLayout {
    private transient static IpChange $ipChange;

    private int roundColor = Color.parseColor("#222222");
    private Paint paint = new Paint();
    /**
     * Cached at construction to turn the 6 dp corner radius into pixels, e.g. 6 × 3.0 = 18 px on a
     * density-3 screen.
     */
    private float density;

    public CoverRelativeLayout(Context context) {
        this(context, null);
    }

    public CoverRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        this.density = this.getResources().getDisplayMetrics().density;
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "936417413")) {
            ipChange.ipc$dispatch("936417413", new Object[]{this, canvas});
            return;
        }
        // Children are drawn first so the mask painted afterwards covers their corners.
        super.dispatchDraw(canvas);
        canvas.save();
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cacheCanvas = new Canvas(bitmap);
        Rect rect = new Rect(0, 0, getWidth(), getHeight());
        paint.setColor(roundColor);
        cacheCanvas.drawRect(rect, paint);
        // CLEAR erases the bitmap pixels under the rounded rectangle to transparent, whatever the
        // paint color. Only the four corner regions outside it keep roundColor.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        paint.setColor(Color.WHITE);
        cacheCanvas.drawRoundRect(rectF, 6 * this.density, 6 * this.density, paint);
        // The paint is a shared field reused on every draw. Resetting the mode keeps the next
        // full-bounds fill from clearing instead of painting.
        paint.setXfermode(null);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
    }

    public void setRoundColor(int roundColor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1142218734")) {
            ipChange.ipc$dispatch("1142218734", new Object[]{this, Integer.valueOf(roundColor)});
            return;
        }
        // Read on each dispatchDraw, so the new color shows at the view's next redraw.
        this.roundColor = roundColor;
    }
}
