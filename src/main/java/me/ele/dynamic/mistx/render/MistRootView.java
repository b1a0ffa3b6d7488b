/*
 * Root container for one rendered template. It holds a single content view, remembers which
 * AndroidMistRender is bound to it, forwards window attach and detach to that render's item, and
 * passes layout-transition clearing up through its ancestors. In debug builds with the core-render
 * flag set, it also draws the bound template's name over its children.
 */
package me.ele.dynamic.mistx.render;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;
import android.widget.FrameLayout;

import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.flex.node.LayoutTransitionHost;
import com.lorrezo.android.mist.util.LayoutTransitionUtil;
import com.lorrezo.dynamic.mistx.render.IRootView;

import me.ele.dynamic.mistx.AndroidMistRender;

public class MistRootView extends FrameLayout implements LayoutTransitionHost, IRootView {

    /**
     * In debug builds, draws the template name over the content.
     */
    volatile boolean showCoreRender = false;

    private View content;

    private AndroidMistRender hostRender;

    public MistRootView(Context context) {
        super(context);
        // The flag is fixed at construction, and paint is created only when it is true, which is
        // what lets dispatchDraw use paint without a null check.
        showCoreRender = MistCore.getInstance().isDebug() && MistCore.getInstance().getConfig().isShowCoreRender();
        if (showCoreRender) {
            paint = new TextPaint();
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(Color.RED);
            paint.setTextSize(RenderNode.sDensity * debugTextSize);
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.DEFAULT);
        }
    }

    public View getContent() {
        return content;
    }

    public void setContent(View content) {
        // Replacing content removes the old view first; setting the same view again returns early,
        // so it is never added twice.
        if (this.content != null) {
            if (content == this.content) {
                return;
            }
            removeView(this.content);
        }
        addView(content);
        this.content = content;
    }

    public void bindHostRender(AndroidMistRender render) {
        // checkHostRender takes the same lock, so it sees the latest binding.
        synchronized (this) {
            this.hostRender = render;
        }
        // The name is only updated when the new render has a template model, so binding null keeps
        // the previous name.
        if (hostRender != null && hostRender.getMistContext().templateModel != null) {
            templateName = hostRender.getMistContext().templateModel.getName();
        }
    }

    public boolean checkHostRender(AndroidMistRender render) {
        synchronized (this) {
            return hostRender == render;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showCoreRender) {
            canvas.save();
            // Drawn after the children so the label sits on top, at the left edge with its
            // baseline one scaled text size down, for example 10 × density 3 = 30 px.
            canvas.drawText("mistcore:" + templateName, 0, debugTextSize * RenderNode.sDensity, paint);
            canvas.restore();
        }
    }

    private static final float debugTextSize = 10F;
    TextPaint paint = null;
    String templateName = "";


    /**
     * Delegates to {@link com.lorrezo.android.mist.util.LayoutTransitionUtil}.
     */
    public void setupLayoutTransition(LayoutTransition layoutTransition) {
        LayoutTransitionUtil.setupLayoutTransition(this, layoutTransition);
    }

    @Override
    public void clearLayoutTransition() {
        setLayoutTransition(null);
        // Clearing climbs the parent chain for as long as each parent is also a
        // LayoutTransitionHost.
        if (getParent() instanceof LayoutTransitionHost) {
            ((LayoutTransitionHost) getParent()).clearLayoutTransition();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (hostRender != null) {
            hostRender.getMistContext().getMistItem().onViewAttachedToWindow(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (hostRender != null) {
            // The item is notified before super.onDetachedFromWindow runs, while on attach it is
            // notified after super.
            hostRender.getMistContext().getMistItem().onViewDetachedFromWindow(this);
        }
        super.onDetachedFromWindow();
    }
}
