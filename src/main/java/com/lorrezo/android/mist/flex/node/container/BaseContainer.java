/*
 * Keeps views and drawables mounted into one container in a single table ordered by mount key, and
 * draws them interleaved, so drawables mounted before a view are painted before that view.
 * mountItem and unMountItem keep three sparse arrays in step under the same keys, and mark the
 * child order dirty whenever a view changes. During dispatchDraw, each getChildDrawingOrder call
 * lets InterleavedDispatchDraw paint the pending drawables before the next child is drawn.
 * Drawables left over after the last view are painted at the end. clean parks detached drawables
 * on a stack, and recycle must follow to return them to ComponentPools.
 */
package com.lorrezo.android.mist.flex.node.container;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;

import com.lorrezo.android.mist.flex.node.pool.Component;
import com.lorrezo.android.mist.flex.node.pool.ComponentPools;

import java.util.Stack;

/**
 * Enables support for embedding Drawable content as one of this ViewGroup's children.
 */
public abstract class BaseContainer extends ViewGroup {
    /**
     * Holds every mounted item by mount key; mountedViews and mountedDrawables hold the same
     * objects under the same keys.
     */
    private final SparseArrayCompat<Object> mountedItems = new SparseArrayCompat<>();
    private final InterleavedDispatchDraw interleavedDraw = new InterleavedDispatchDraw();
    private final SparseArrayCompat<View> mountedViews = new SparseArrayCompat<>();
    private final SparseArrayCompat<Drawable> mountedDrawables = new SparseArrayCompat<>();
    /**
     * Drawables detached by clean wait here until recycle hands them to their pools.
     */
    private final Stack<Drawable> recycledDrawables = new Stack<>();
    /**
     * Maps a draw position to a child index; it can be longer than the child count because it
     * grows with slack.
     */
    private int[] drawingOrder = new int[0];
    private boolean childOrderDirty;

    /**
     * Counts how many drawChild calls may still draw in the current pass; once it reaches zero,
     * further children are skipped.
     */
    private int remainingViewDraws = 0;
    public BaseContainer(Context context) {
        this(context, null);
    }

    public BaseContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);

        // Enabling this makes the framework call getChildDrawingOrder for each child, which is
        // where drawables get interleaved.
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * 清理数据
     */
    public void clean() {
        // Clearing the callback stops each drawable from invalidating this view; the drawables
        // reach their pools only when recycle runs.
        for (int i = 0, size = mountedDrawables.size(); i < size; i++) {
            Drawable item = mountedDrawables.valueAt(i);
            item.setCallback(null);
            recycledDrawables.push(item);
        }

        mountedDrawables.clear();

        mountedItems.clear();
        mountedViews.clear();

        drawingOrder = new int[0];
        // Marking the order dirty makes the next draw rebuild drawingOrder from the now-empty view
        // table.
        childOrderDirty = true;
    }

    /**
     * 将清理出的Drawable释放回池中
     */
    public void recycle() {
        while (!recycledDrawables.empty()) {
            Drawable drawable = recycledDrawables.pop();
            // Only drawables whose class maps to a Component are released to a pool; the rest are
            // simply dropped from the stack.
            Component component = Component.getComponent(drawable.getClass());
            if (null != component) {
                ComponentPools.release(getContext(), component, drawable);
            }
        }
    }

    /**
     * Mount the given {@link Object item}.
     */
    public void mountItem(Object item) {
        // The key is one past the largest key in use, so keys rise in mount order. For example,
        // after one view and one drawable, the next item gets key 2.
        int index = getMountedSize();
        mountedItems.put(index, item);

        if (item instanceof View) {
            // A new view changes the draw order, so drawingOrder is rebuilt on the next draw.
            childOrderDirty = true;
            mountedViews.put(index, (View) item);

            invalidate();
        } else if (item instanceof Drawable) {
            Drawable drawable = (Drawable) item;
            mountedDrawables.put(index, drawable);

            // Matches the drawable's visibility to the container's without restarting it, and the
            // callback lets it invalidate this view.
            drawable.setVisible(getVisibility() == View.VISIBLE, false);
            drawable.setCallback(this);

            invalidate();
        }
    }

    /**
     * Unmount the given {@link Object item}.
     */
    public void unMountItem(Object item) {
        // This is a linear search that compares values by reference; an item that was never
        // mounted is ignored.
        int index = mountedItems.indexOfValue(item);
        if (index < 0) {
            return;
        }

        int key = mountedItems.keyAt(index);
        // Keys are not renumbered, so later items keep theirs. For example, after mounting A, B
        // and C and unmounting B, the size is 2 but the next key is still 3.
        mountedItems.removeAt(index);

        if (item instanceof View) {
            childOrderDirty = true;
            mountedViews.remove(key);
        } else if (item instanceof Drawable) {
            ((Drawable) item).setCallback(null);
            mountedDrawables.remove(key);
        }
    }

    /**
     * The argument is a mount key, not a position; a free key yields null.
     */
    public Object getMountedItemAt(int index) {
        return mountedItems.get(index);
    }

    /**
     * Returns the key the next mounted item gets, which callers keep as a node's mountOffset. It
     * equals the number of items mounted to this {@link BaseContainer} view until one is unmounted.
     */
    public int getMountedSize() {
        int size = mountedItems != null ? mountedItems.size() : 0;
        return size == 0 ? 0 : mountedItems.keyAt(size - 1) + 1;
    }

    /**
     * Here i is a position in the drawable table, not a mount key.
     */
    public Drawable getMountedDrawableAt(int i) {
        int dKey = mountedDrawables.keyAt(i);
        return mountedDrawables.get(dKey);
    }

    /**
     * Returns the number of drawables that have been mounted to this {@link BaseContainer} view.
     */
    public int getMountedDrawableSize() {
        return mountedItems != null ? mountedDrawables.size() : 0;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The other public addView overloads route here too, so each added child is also mounted
        // under the next key.
        super.addView(child, index, params);
        mountItem(child);
    }

    @Override
    public void removeView(View view) {
        // Removal through removeView also unmounts the child, so it leaves the order and draw
        // tables.
        super.removeView(view);
        unMountItem(view);
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        // Allows one drawChild per mounted view in this pass, resetting the count left by the
        // previous pass.
        remainingViewDraws = mountedViews.size();
        interleavedDraw.start(canvas);
        super.dispatchDraw(canvas);
        // Drawables mounted after the last view are never reached from getChildDrawingOrder. With
        // items [view, drawable], the first call stops at the view with drawIndex 1, so the
        // drawable is painted here, on top of the children.
        if (interleavedDraw.hasMoreToDraw()) {
            interleavedDraw.drawUntilNextView();
        }
        // Dropping the canvas makes hasMoreToDraw false, so getChildDrawingOrder calls made
        // outside dispatchDraw paint nothing.
        interleavedDraw.finish();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (remainingViewDraws > 0) {
            remainingViewDraws--;
            return super.drawChild(canvas, child, drawingTime);
        }
        return true;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        updateDrawingOrder();
        if (interleavedDraw.hasMoreToDraw()) {
            interleavedDraw.drawUntilNextView();
        }

        // The clamp bound is the last valid child index, or 0 when there are no children.
        childCount = (childCount > 0) ? (childCount - 1) : 0;

        // drawingOrder[i] could be larger than childCount in case some children views are removed.
        return Math.max(Math.min(drawingOrder[i], childCount), 0);
    }

    private void updateDrawingOrder() {
        if (!childOrderDirty) {
            return;
        }

        final int viewCount = mountedViews.size();
        final int childCount = getChildCount();
        // Grows with slack; for example, 3 children and 2 views with an empty array give a new
        // int[8].
        if (drawingOrder.length < Math.max(childCount, viewCount)) {
            // Add some slack
            drawingOrder = new int[5 + Math.max(childCount, viewCount)];
        }

        // First mark indices to later views
        for (int i = 0; i < childCount; i++) {
            // For example, with 3 children and mounted views at child indices 1 and 0, this loop
            // gives [2,2,2] and the next loop gives [1,0,2].
            drawingOrder[i] = childCount - 1;
        }

        // Then overwrite with each mounted view's child index, in mount order.
        for (int i = 0; i < viewCount; i++) {
            View view = mountedViews.valueAt(i);
            // indexOfChild gives -1 for a mounted view that is not a child, and the clamp in
            // getChildDrawingOrder turns that into 0.
            drawingOrder[i] = indexOfChild(view);
        }

        childOrderDirty = false;
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting every drawable lets any drawable whose callback is this container invalidate
        // it.
        return true;
    }

    /**
     * Walks mountedItems by position during one dispatchDraw, drawing drawables and stopping at
     * each view; drawIndex is the next position to examine.
     */
    public class InterleavedDispatchDraw {
        private Canvas canvas;
        private int drawIndex;
        private int mountedCount;

        private InterleavedDispatchDraw() {
        }

        private void start(Canvas canvas) {
            this.canvas = canvas;
            this.drawIndex = 0;
            // This snapshot of the item count bounds hasMoreToDraw for the whole pass.
            mountedCount = mountedItems.size();
        }

        private boolean hasMoreToDraw() {
            return canvas != null && drawIndex < mountedCount;
        }

        private void drawUntilNextView() {
            if (canvas == null) {
                return;
            }
            int viewIndex = drawIndex;
            final int size = mountedItems.size();
            while (viewIndex < size) {
                final Object item = mountedItems.valueAt(viewIndex);
                if (item instanceof View) {
                    // Stop at the next view
                    drawIndex = viewIndex + 1;
                    return;
                } else {
                    final Drawable drawable = (Drawable) item;
                    drawable.draw(canvas);
                }
                viewIndex++;
            }
            drawIndex = mountedCount;
        }

        private void finish() {
            canvas = null;
        }
    }
}
