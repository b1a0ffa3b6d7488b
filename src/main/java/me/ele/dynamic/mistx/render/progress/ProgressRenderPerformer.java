/*
 * Supplies the view for progress nodes: create returns a new MistProgressView and renderViewType
 * reports that class, while the node's ProgressProperties configure the view through apply.
 */
package me.ele.dynamic.mistx.render.progress;

import android.content.Context;
import android.view.View;

import com.lorrezo.android.mist.flex.node.progress.MistProgressView;

import me.ele.dynamic.mistx.render.RenderNode;
import me.ele.dynamic.mistx.render.RenderPerformer;

public class ProgressRenderPerformer extends RenderPerformer{
    public static ProgressRenderPerformer INSTANCE = new ProgressRenderPerformer();

    @Override
    public View create(Context context, RenderNode node) {
        return new MistProgressView(context);
    }

    @Override
    public Class<? extends View> renderViewType(RenderNode node) {
        return MistProgressView.class;
    }
}
