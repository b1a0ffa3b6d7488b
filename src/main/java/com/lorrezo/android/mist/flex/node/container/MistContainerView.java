/*
 * A container view that places each child at precomputed pixel bounds carried in its own
 * LayoutParams, rather than running a layout pass of its own. The mounted DisplayNode, held
 * weakly, supplies the touch handler used during interception and, for a template root, the item
 * that receives attach and detach callbacks. Drawing goes through a BorderManager: the canvas is
 * clipped before the normal draw, then restored, and the border is painted last. Each instance
 * owns a ViewReusePool, whose pointer can be reset across the whole nested container tree.
 */
package com.lorrezo.android.mist.flex.node.container;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorrezo.android.mist.flex.border.BorderManager;
import com.lorrezo.android.mist.flex.border.BorderStyle;
import com.lorrezo.android.mist.flex.border.IBorderProvider;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.IViewReusable;
import com.lorrezo.android.mist.flex.node.LayoutResult;
import com.lorrezo.android.mist.flex.node.pool.ViewReusePool;
import com.lorrezo.android.mist.flex.node.touch.TouchHandler;
import com.lorrezo.android.mist.util.KbdLog;

import java.lang.ref.WeakReference;

public class MistContainerView extends BaseContainer implements IBorderProvider, IViewReusable {
    private boolean isTemplateRoot = false;
    /**
     * Held weakly so the view does not keep its node alive; cleared to null rather than wrapping
     * null.
     */
    private WeakReference<DisplayNode> mountedNodeRef;
    WeakReference<DisplayContainerNode> displayNodeRef;
    protected BorderManager mBorderManager = new BorderManager();
    private ViewReusePool viewReusePool = new ViewReusePool(this);
    private View.OnAttachStateChangeListener extOnAttachListener;

    public MistContainerView(Context context) {
        super(context);
    }

    public void setIsTemplateRoot(boolean isRoot) {
        this.isTemplateRoot = isRoot;
    }

    public ViewReusePool getViewReusePool() {
        return viewReusePool;
    }

    /**
     * Resets this pool first, then recurses depth-first into direct children that are containers,
     * so every nested pool in the subtree is reset; other child types are skipped.
     */
    public void resetViewReusePoolPointer() {
        this.viewReusePool.resetPointer();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MistContainerView) {
                ((MistContainerView) child).resetViewReusePoolPointer();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The external listener is notified before the template-root check, so it fires for every
        // container, root or not.
        if (extOnAttachListener != null) {
            extOnAttachListener.onViewAttachedToWindow(this);
        }
        if (isTemplateRoot) {
            DisplayNode node = getMountedNode();
            // Forwards only when the mounted node is the root and its view is this same instance,
            // so a reused view now bound to another node does not report attachment for it.
            if (node != null && node.isRoot() && node.getViewReference() == this) {
                node.getMistContext().item.onViewAttachedToWindow(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (extOnAttachListener != null) {
            extOnAttachListener.onViewDetachedFromWindow(this);
        }
        if (isTemplateRoot) {
            DisplayNode node = getMountedNode();
            if (node != null && node.isRoot() && node.getViewReference() == this) {
                node.getMistContext().item.onViewDetachedFromWindow(this);
            }
        }
    }

    public View.OnAttachStateChangeListener getExtOnAttachListener() {
        return extOnAttachListener;
    }

    @Deprecated
    public void setExtOnAttachListener(View.OnAttachStateChangeListener listener) {
        this.extOnAttachListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        KbdLog.d("MistContainerView.onInterceptTouchEvent >>> action:" + ev.getActionMasked());

        TouchHandler th = null;
        DisplayNode dn = getMountedNode();
        if (dn != null) {
            th = dn.getTouchHandler();
        }
        // The handler is consulted only when it exists and checkEvent passes. Its intercept call
        // runs before super's, so it sees the event even when the base class would intercept
        // anyway. Either one returning true intercepts.
        if (th != null && th.checkEvent()) {
            boolean flag = th.onInterceptTouchEvent(this, ev);
            return (super.onInterceptTouchEvent(ev) || flag);
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void setBorder(int[] borderSize, int[] borderColor, boolean clip, BorderStyle borderStyle,
                          boolean antiAlias) {
        mBorderManager.setBorder(borderSize, borderColor, clip, borderStyle, antiAlias);
    }

    @Override
    public void setRoundedRadius(float[] roundedRadius) {
        mBorderManager.setRoundedRadius(roundedRadius);
    }

    @Override
    public void clearBorder() {
        mBorderManager.clearBorder();
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        // A non-null result is a canvas save count; it is restored after the normal draw so the
        // border below is painted outside the clip.
        Integer toRestoreCount = mBorderManager.applyClip(canvas);
        // for avoid crash
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // On KitKat and older, any Throwable from the normal draw is logged and dropped, and
            // the border is still drawn afterwards.
            try {
                super.draw(canvas);
            } catch (Throwable e) {
                KbdLog.e("error occur while draw.", e);
            }
        } else {
            super.draw(canvas);
        }

        if (toRestoreCount != null) {
            canvas.restoreToCount(toRestoreCount);
        }
        mBorderManager.applyDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final ViewGroup.LayoutParams lp = getLayoutParams();
        // Mist params size this view from right - left and bottom - top, not from the width and
        // height fields, and children are measured exactly at that size.
        if (lp instanceof MistContainerView.LayoutParams) {
            MistContainerView.LayoutParams mistLayoutParams = (MistContainerView.LayoutParams)lp;
            int width = mistLayoutParams.width();
            int height = mistLayoutParams.height();

            setMeasuredDimension(width, height);

            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);
        } else if (lp.width > 0 && lp.height > 0) {
            setMeasuredDimension(lp.width, lp.height);
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);
        } else {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int index = 0; index < getChildCount(); ++index) {
            final View child = getChildAt(index);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Mist children are placed at their stored absolute bounds. Other children go to the
            // origin with their raw width and height.
            if (params instanceof MistContainerView.LayoutParams) {
                MistContainerView.LayoutParams mistLayoutParams = (MistContainerView.LayoutParams) child.getLayoutParams();
                child.layout(mistLayoutParams.left, mistLayoutParams.top, mistLayoutParams.right, mistLayoutParams.bottom);
            } else {
                child.layout(0, 0, params.width, params.height);
            }
        }
    }

    @Override
    protected MistContainerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new MistContainerView.LayoutParams(lp);
    }

    @Override
    public void setMountedNode(DisplayNode node) {
        if (node == null) {
            this.mountedNodeRef = null;
        } else {
            this.mountedNodeRef = new WeakReference<DisplayNode>(node);
        }
    }

    @Override
    public DisplayNode getMountedNode() {
        return this.mountedNodeRef != null ? this.mountedNodeRef.get() : null;
    }

    /**
     * Holds a child's absolute pixel bounds plus an outline size that includes margins; right and
     * bottom must be kept consistent with left and top, because width() and height() derive from
     * them.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int left;

        public int right;

        public int top;

        public int bottom;

        private int outlineWidth;

        private int outlineHeight;

        /**
         * Example: size [100, 50], margin [4, 2, 6, 8] and scale 2 give width 200, height 100,
         * outlineWidth round((4+6+100)*2) = 220 and outlineHeight round((2+8+50)*2) = 120; margin
         * slots 0 and 2 add to width, slots 1 and 3 to height.
         */
        public LayoutParams(LayoutResult layoutResult, float pixelScale) {
            this(Math.round(layoutResult.size[0] * pixelScale), Math.round(layoutResult.size[1] * pixelScale));
            outlineWidth = Math.round((layoutResult.margin[0] + layoutResult.margin[2] + layoutResult.size[0]) * pixelScale);
            outlineHeight = Math.round((layoutResult.margin[1] + layoutResult.margin[3] + layoutResult.size[1]) * pixelScale);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
            // Left and top start at 0, so the bounds run from the origin to width by height.
            this.right = width;
            this.bottom = height;
            this.outlineWidth = width;
            this.outlineHeight = height;
        }
        /**
         * Creates a new set of layout parameters from the given source.
         *
         * @param source
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            // Copies the source width and height; negative size constants would also become
            // negative right and bottom values here.
            this.right = this.width;
            this.bottom = this.height;
            this.outlineWidth = this.width;
            this.outlineHeight = this.height;
        }

        /**
         * Converts a layout-unit position into absolute pixels by adding the offset of the nearest
         * container node. Example: coordinatePoint (10, 20), position (5, 5) and scale 2 give left
         * 30 and top 50; with width 200, right becomes 230.
         */
        public void fillLayoutResult(LayoutResult layoutResult, DisplayNode parent, float pixelScale) {
            if (parent instanceof DisplayContainerNode) {
                DisplayContainerNode cNode = (DisplayContainerNode) parent;
                this.left = Math.round((cNode.coordinatePoint.x + layoutResult.position[0]) * pixelScale);
                this.top = Math.round((cNode.coordinatePoint.y + layoutResult.position[1]) * pixelScale);
            } else {
                // tag is component
                if (parent != null && "component".equals(parent.getTagName())) {
                    // 当前为component容器，需要取上一层的 parent 去获取容器的 coordinatePoint
                    DisplayContainerNode parentNode = (DisplayContainerNode) parent.getParentNode();
                    // The cast assumes the component's parent is a container node; any other type
                    // throws ClassCastException here.
                    this.left = Math.round((parentNode.coordinatePoint.x + layoutResult.position[0]) * pixelScale);
                    this.top = Math.round((parentNode.coordinatePoint.y + layoutResult.position[1]) * pixelScale);
                } else {
                    // With no container ancestor found, the position is used as already absolute.
                    this.left = Math.round(layoutResult.position[0] * pixelScale);
                    this.top = Math.round(layoutResult.position[1] * pixelScale);
                }

            }

            // Width and height must already be set, normally by the LayoutResult constructor,
            // since the far edges are derived from them.
            this.right = this.left + this.width;
            this.bottom = this.top + this.height;
        }

        /**
         * Sets the bounds directly and derives width and height from them.
         * @param bounds rect
         */
        public void fillLayoutResult(Rect bounds) {
            // Example: bounds (10, 20, 110, 70) give width 100 and height 50, keeping the
            // framework size fields in step with the bounds.
            this.left = bounds.left;
            this.top = bounds.top;
            this.right = bounds.right;
            this.bottom = bounds.bottom;
            this.width = right - left;
            this.height = bottom - top;
        }

        /**
         * Computed from the bounds rather than read from the width field, so it reflects the last
         * fillLayoutResult call.
         */
        public int width() {
            return right - left;
        }

        public int height() {
            return bottom - top;
        }

        /**
         * Includes margins only when built from a LayoutResult; the other constructors set it to
         * the plain width.
         */
        public int getOutlineWidth() {
            return this.outlineWidth;
        }

        public int getOutlineHeight() {
            return this.outlineHeight;
        }
    }
}
