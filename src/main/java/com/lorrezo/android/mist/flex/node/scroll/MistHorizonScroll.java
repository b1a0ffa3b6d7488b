/*
 * Horizontal scroll container that clips its content to, and draws, a border through a
 * BorderManager, and passes scroll changes and child visibility checks to a
 * ScrollAppearanceDelegate. When it sits inside another HorizontalScrollView or ScrollView, found
 * on attach, it claims touch streams in onInterceptTouchEvent and releases them in
 * dispatchTouchEvent once a move looks mostly vertical or the gesture ends. The bound item and the
 * mounted node are held through weak references.
 */
package com.lorrezo.android.mist.flex.node.scroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.lorrezo.android.mist.flex.MistItem;
import com.lorrezo.android.mist.flex.border.BorderManager;
import com.lorrezo.android.mist.flex.border.BorderStyle;
import com.lorrezo.android.mist.flex.border.IBorderProvider;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.IViewReusable;
import com.lorrezo.android.mist.util.WindowUtil;

import java.lang.ref.WeakReference;

public class MistHorizonScroll extends HorizontalScrollView implements IBorderProvider, IViewReusable, MistScrollInterface {

    /**
     * Weak so the view does not keep the item alive; also used to tell whether setMistItem got a
     * new item.
     */
    private WeakReference<MistItem> mistItemRef;
    private BorderManager borderManager;
    private WeakReference<DisplayNode> mountedNodeRef;
    private boolean hasParentScroll = false;
    private ScrollAppearanceDelegate appearanceDelegate;

    public MistHorizonScroll(Context context) {
        super(context);
        borderManager = new BorderManager();
        // 滚动条都不设置
        setHorizontalScrollBarEnabled(false);
        appearanceDelegate = new ScrollAppearanceDelegate();
    }

    @Override
    public void setMistItem(MistItem mistItem) {
        // Only a different item resets state; rebinding the same one keeps the scroll position.
        if (mistItemRef == null || mistItemRef.get() != mistItem) {
            appearanceDelegate.setAppX(mistItem.getMistContext().isAppX());
            this.mistItemRef = new WeakReference<MistItem>(mistItem);
            // A reused view starts back at the left edge for each new item.
            scrollTo(0, 0);
        }
    }

    @Override
    public View getScrollContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public void setBorder(int[] color, int[] borderWidth, boolean isStrokeWidthRelativeToSelf, BorderStyle style, boolean hasBorderAll) {
        borderManager.setBorder(color, borderWidth, isStrokeWidthRelativeToSelf, style, hasBorderAll);
    }

    @Override
    public void setRoundedRadius(float[] roundedRadius) {
        borderManager.setRoundedRadius(roundedRadius);
    }

    @Override
    public void clearBorder() {
        borderManager.clearBorder();
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // The clip is applied before super.draw so children are cut to the border shape, then
        // restored so the border itself is drawn on top without the clip.
        Integer clipCount = borderManager.applyClip(canvas);
        super.draw(canvas);
        if (clipCount != null) {
            canvas.restoreToCount(clipCount);
        }
        borderManager.applyDraw(canvas);
    }

    /**
     * -1 marks that no gesture start is recorded.
     */
    float startX = -1, startY = -1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            startY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (hasParentScroll) {
                // The 10 added to the horizontal distance favors this view: a move of 5 across and
                // 20 down gives 15 < 20 and goes to the parent, while 15 across and 20 down gives
                // 25 and stays here.
                float deltaX = Math.abs(ev.getX() - startX) + 10;
                float deltaY = Math.abs(ev.getY() - startY);
                if (deltaX < deltaY) {
                    // Lets the outer scroll take the vertical gesture; returning false means this
                    // view does not handle the event.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    startX = startY = -1;
                    return false;
                }
            }
        }

        boolean dispatch = super.dispatchTouchEvent(ev);

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Always drops the hold on the parent at the end of a gesture so the next one starts
            // free.
            getParent().requestDisallowInterceptTouchEvent(false);
            startX = startY = -1;
        }

        return dispatch;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Checked again on each attach, since a reused view may land under a different parent.
        hasParentScroll = null != WindowUtil.findInterceptRecursive(this, HorizontalScrollView.class, ScrollView.class);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        appearanceDelegate.onScrollChange(this, l, t, oldl, oldt);
    }

    @Override
    public void triggerChildrenAppeared(Rect visibleRect, boolean postOnViewVisible) {
        appearanceDelegate.triggerChildrenAppeared(this, visibleRect, postOnViewVisible);
    }

    @Override
    public void setOnScrollListener(ScrollAppearanceDelegate.OnScrollListener onScrollChangeListener) {
        appearanceDelegate.setOnScrollChangeListener(onScrollChangeListener);
    }

    @Override
    public void setMountedNode(DisplayNode displayNode) {
        if (displayNode == null) {
            mountedNodeRef = null;
        } else {
            // Weak, so the view does not keep the node alive; getMountedNode returns null after
            // the node is collected or cleared.
            mountedNodeRef = new WeakReference<>(displayNode);
        }
    }

    @Override
    public DisplayNode getMountedNode() {
        return mountedNodeRef != null ? mountedNodeRef.get() : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getParent() != null && hasParentScroll) {
            // Claims the stream for this view early; dispatchTouchEvent gives it back when the
            // move is mostly vertical.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public int getScrollDirection() {
        // Returns the constant 0 for this horizontal scroll.
        return 0;
    }
}
