/*
 * An ImageView that hands border and rounded-corner settings to a BorderManager and uses it while
 * drawing, clipping around the image and then painting the border on top. It also keeps a weak
 * link to the DisplayNode mounted on it and holds an ImageInfo for whoever binds one. Each method
 * first checks AndroidInstantRuntime.support for its id. When that check is true, the method
 * forwards the call to $ipChange.ipc$dispatch and skips its own body.
 */
package com.lorrezo.android.mist.flex.node.image;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.border.BorderManager;
import com.lorrezo.android.mist.flex.border.BorderStyle;
import com.lorrezo.android.mist.flex.border.IBorderProvider;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.IViewReusable;

import java.lang.ref.WeakReference;

public class MistImageView extends ImageView implements IBorderProvider, IViewReusable, ImageInfoHost {

    /**
     * global $ipChange
     */
    private static transient IpChange $ipChange;

    /**
     * Weak, so the view does not keep a node alive; getMountedNode returns null once the node is
     * collected or after setMountedNode(null).
     */
    private WeakReference<DisplayNode> mountedNodeRef;

    public MistImageView(Context context) {
        super(context);
    }

    /**
     * Per-view border state: setBorder, setRoundedRadius and clearBorder only update it, and draw
     * reads it on the next pass.
     */
    protected BorderManager mBorderManager = new BorderManager();
    private ImageInfo imageInfo = null;

    /**
     * 设置边框
     *
     * @param widthFourEdge
     * @param colorFourEdge
     * @param isTwoColors
     */
    @Override
    public void setBorder(int[] widthFourEdge, int[] colorFourEdge, boolean isTwoColors, BorderStyle borderStyle, boolean hasRoundedRadius) {
        if (AndroidInstantRuntime.support($ipChange, "-793916174")) {
            $ipChange.ipc$dispatch("-793916174",new Object[]{this, widthFourEdge, colorFourEdge, isTwoColors, borderStyle, hasRoundedRadius});
            return;
        }

        mBorderManager.setBorder(widthFourEdge, colorFourEdge, isTwoColors, borderStyle, hasRoundedRadius);
    }

    @Override
    public void setRoundedRadius(float[] radius) {
        if (AndroidInstantRuntime.support($ipChange, "529058943")) {
            $ipChange.ipc$dispatch("529058943",new Object[]{this, radius});
            return;
        }

        mBorderManager.setRoundedRadius(radius);
    }

    @Override
    public void clearBorder() {
        if (AndroidInstantRuntime.support($ipChange, "-899098944")) {
            $ipChange.ipc$dispatch("-899098944",new Object[]{this});
            return;
        }

        mBorderManager.clearBorder();
    }

    @Override
    public void draw(Canvas canvas) {
        if (AndroidInstantRuntime.support($ipChange, "-278777704")) {
            $ipChange.ipc$dispatch("-278777704",new Object[]{this, canvas});
            return;
        }

        if (canvas == null) { return; }
        // The clip is applied before super.draw so the image itself is drawn inside the bordered
        // or rounded shape; a null count leaves the canvas as it is afterwards.
        Integer restoreCount = mBorderManager.applyClip(canvas);
        super.draw(canvas);
        if (restoreCount != null) {
            canvas.restoreToCount(restoreCount);
        }
        // Runs after the restore, so the border is drawn without the clip that bounded the image.
        mBorderManager.applyDraw(canvas);
    }

    @Override
    public void setMountedNode(DisplayNode node) {
        if (AndroidInstantRuntime.support($ipChange, "-1011018079")) {
            $ipChange.ipc$dispatch("-1011018079",new Object[]{this, node});
            return;
        }

        if (node == null) {
            mountedNodeRef = null;
        } else {
            mountedNodeRef = new WeakReference<DisplayNode>(node);
        }
    }

    @Override
    public DisplayNode getMountedNode() {
        if (AndroidInstantRuntime.support($ipChange, "-428421737")) {
            return (DisplayNode) $ipChange.ipc$dispatch("-428421737",new Object[]{this});
        }

        return mountedNodeRef != null ? mountedNodeRef.get() : null;
    }

    @Override
    public void bindImageInfo(ImageInfo imageInfo) {
        if (AndroidInstantRuntime.support($ipChange, "1977120380")) {
            $ipChange.ipc$dispatch("1977120380",new Object[]{this, imageInfo});
            return;
        }

        // Stores the reference as given, including null.
        this.imageInfo = imageInfo;
    }

    @Override
    public ImageInfo getImageInfo() {
        if (AndroidInstantRuntime.support($ipChange, "1386634359")) {
            return (ImageInfo) $ipChange.ipc$dispatch("1386634359",new Object[]{this});
        }

        return imageInfo;
    }

}
