/*
 * Renders a linear-gradient node either as a GradientView or, when the node supports rasterizing,
 * as a new LinearGradientDrawable filled from the node's props.
 */
package me.ele.dynamic.mistx.render.gradient;

import android.content.Context;
import android.view.View;

import com.lorrezo.android.mist.flex.node.container.BaseContainer;
import com.lorrezo.android.mist.flex.node.gradient.GradientView;
import com.lorrezo.android.mist.flex.node.gradient.LinearGradientDrawable;

import me.ele.dynamic.mistx.render.RasterizeSupportHelper;
import me.ele.dynamic.mistx.render.RenderNode;
import me.ele.dynamic.mistx.render.RenderPerformer;

public class LinearGradientRenderPerformer extends RenderPerformer {


  /**
   * One shared instance; the class keeps no per-node state.
   */
  public static LinearGradientRenderPerformer INSTANCE = new LinearGradientRenderPerformer();

  @Override
  public View create(Context context,
      RenderNode node) {
    return new GradientView(context);
  }

  @Override
  public Class<? extends View> renderViewType(RenderNode node) {
    // Matches create, since the properties' view apply casts the native view to GradientView.
    return GradientView.class;
  }

  @Override
  public Object renderContentInternal(Context context, RenderNode node,
      BaseContainer parent) {
    if (!RasterizeSupportHelper.isSupport(node)) {
      return renderViewInternal(context, node, parent, null);
    }
    // A new drawable is built on each call and configured from the node's props, with the parent
    // container passed as its view.
    LinearGradientDrawable linearGradient = new LinearGradientDrawable();
    node.getProps().apply(linearGradient, parent);
    return linearGradient;
  }
}
