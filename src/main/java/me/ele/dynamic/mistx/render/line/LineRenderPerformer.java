/*
 * Supplies the view for line nodes. One shared, stateless instance creates a new MistLineView on
 * each call and reports MistLineView as the view type for every node.
 */
package me.ele.dynamic.mistx.render.line;

import android.content.Context;
import android.view.View;

import com.lorrezo.android.mist.flex.node.MistLineView;

import me.ele.dynamic.mistx.render.RenderNode;
import me.ele.dynamic.mistx.render.RenderPerformer;

public class LineRenderPerformer extends RenderPerformer {
  public static final LineRenderPerformer INSTANCE = new LineRenderPerformer();

  private static final Class<? extends View> viewType = MistLineView.class;

  @Override
  public View create(Context context, RenderNode node) {
    return new MistLineView(context);
  }

  @Override
  public Class<? extends View> renderViewType(RenderNode renderNode) {
    return viewType;
  }
}
