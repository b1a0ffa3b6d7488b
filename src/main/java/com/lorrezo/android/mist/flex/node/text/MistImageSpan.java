/*
 * Inline image span that draws a pooled ImageDrawable within text and loads its image through that
 * drawable. Size and baseline offset are stored in units multiplied by display density, and NaN
 * width or height means unset. loadImage fills unset sizes with a default, sets the drawable's
 * pixel bounds and starts the load. getDrawable scales the size into bounds, and draw shifts the
 * bottom-aligned image toward the baseline. Load results arrive through onSuccess and onFail.
 */
package com.lorrezo.android.mist.flex.node.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;
import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.flex.node.image.ImageDrawable;
import com.lorrezo.android.mist.flex.node.pool.ComponentPools;
import com.lorrezo.android.mist.flex.node.pool.ImageComponent;
import com.lorrezo.android.mist.util.KbdLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MistImageSpan extends ImageSpan implements ImageDrawable.ImageLoadFinish {

    private static transient IpChange $ipChange;

    /**
     * NaN until setSize or loadImage gives a value.
     */
    private float width;
    private float height;
    /**
     * Extra downward shift applied in draw; NaN disables it.
     */
    private float baselineOffset;
    private float density;
    private Context context;
    /**
     * When true, the load request sends width and height 0 with origin true.
     */
    private boolean originalSize = false;
    private ImageDrawable.Image image;
    private Uri uri;
    /**
     * Held only so onSuccess can invalidate the placeholder.
     */
    private WeakReference<Drawable> drawableRef;

    private ImageDrawable imageDrawable;

    public MistImageSpan(Context context, Uri uri, ImageDrawable.Image image) {
        // The 0 selects bottom vertical alignment, which draw then moves to the baseline.
        super(context, uri, 0);
        width = Float.NaN;
        height = Float.NaN;
        baselineOffset = 0;
        density = -1f;

        this.context = context;
        this.image = image;
        this.uri = uri;
        // density starts negative, so this always runs.
        if (density < 0) {
            density = context.getResources().getDisplayMetrics().density;
        }

        ImageDrawable drawable = (ImageDrawable) ComponentPools.acquire(context, ImageComponent.get());
        if (drawable == null) {
            drawable = new ImageDrawable();
        }

        imageDrawable = drawable;
    }

    public void setSize(float width, float height) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "832714471")) {
            change.ipc$dispatch("832714471", new Object[]{this,width,height});
            return;
        }
        this.width = width;
        this.height = height;
    }

    public void setOriginalSize(boolean originalSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-375706882")) {
            change.ipc$dispatch("-375706882", new Object[]{this,originalSize});
            return;
        }
        this.originalSize = originalSize;
    }

    public void setBaselineOffset(float baselineOffset) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1507278992")) {
            change.ipc$dispatch("-1507278992", new Object[]{this,baselineOffset});
            return;
        }
        this.baselineOffset = baselineOffset;
    }

    public void loadImage(Env env, Drawable placeholder, int defaultSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "953543653")) {
            change.ipc$dispatch("953543653", new Object[]{this,env,placeholder,defaultSize});
            return;
        }
        // Unset sizes take defaultSize and are written back for getDrawable: defaultSize 20 at
        // density 3 gives 60-pixel bounds.
        final float newWidth = Float.isNaN(width) ? defaultSize : width;
        final float newHeight = Float.isNaN(height) ? defaultSize : height;
        width = newWidth;
        height = newHeight;

        if (!Float.isNaN(baselineOffset)) {
            float offset = baselineOffset + (newHeight - newHeight) / 2;
            offset = density * offset;
        }

        imageDrawable.init(new RectF(0f, 0f, newWidth * density, newHeight * density), 0, ImageView.ScaleType.FIT_XY, context.getResources());

        drawableRef = new WeakReference<>(placeholder);
        // Without an image, a new Image built from env alone is passed for both image arguments.
        ImageDrawable.Image defaultImg = image == null ? new ImageDrawable.Image(env, null) : image;

        Map<String, Object> customInfo = new HashMap<>();
        customInfo.put("width", originalSize ? 0f : newWidth);
        customInfo.put("height", originalSize ? 0f : newHeight);
        customInfo.put("origin", originalSize);
        customInfo.put("bizId", "MIST");
        imageDrawable.loadImage(env, context.getResources(), uri != null ? uri.toString() : null, defaultImg, defaultImg, this, customInfo);
    }

    @Override
    public boolean onSuccess(String url, Drawable drawable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1609469544")) {
            return (Boolean) change.ipc$dispatch("-1609469544", new Object[]{this,url,drawable});
        }
        // Returns true whether or not the placeholder is still reachable.
        final WeakReference<Drawable> d = drawableRef;
        final Drawable placeholder = d == null ? null : d.get();
        if (placeholder == null) {
            return true;
        }
        placeholder.invalidateSelf();
        return true;
    }

    @Override
    public void onFail(String reason) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "260267405")) {
            change.ipc$dispatch("260267405", new Object[]{this,reason});
            return;
        }
        KbdLog.w("download image failed for url:" + (uri != null ? uri.toString() : null) + ". reason:" + reason);
    }

    @Override
    public Drawable getDrawable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-724189180")) {
            return (Drawable) change.ipc$dispatch("-724189180", new Object[]{this});
        }
        // With no setSize call, loadImage stores the defaultSize fallback in width and height.
        int w = Math.round(width * density);
        int h = Math.round(height * density);
        // Math.round(NaN) is 0, so bounds are empty until a size is set; 20 at density 2.75 gives
        // 55.
        imageDrawable.setBounds(0, 0, w, h);
        return imageDrawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2077610981")) {
            change.ipc$dispatch("2077610981", new Object[]{this,canvas,text,start,end,x,top,y,bottom,paint});
            return;
        }
        // save and restore keep the translation from affecting later drawing.
        canvas.save();

        // The base draw puts the drawable's bottom at the line bottom, so adding y - bottom moves
        // it to the baseline. For example, y 40, bottom 50 and baselineOffset 2 at density 3 give
        // -4.
        float offset = y - bottom;
        if (!Float.isNaN(baselineOffset)) {
            offset += baselineOffset * density;
        }

        canvas.translate(0, offset);
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        canvas.restore();
    }

}
