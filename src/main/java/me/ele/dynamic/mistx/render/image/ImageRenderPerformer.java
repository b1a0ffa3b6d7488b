/*
 * Renders an image node as a MistImageView. When the node supports rasterizing, it renders instead
 * as an ImageDrawable, taken from a component pool or newly built, then configured from the node's
 * props.
 */
package me.ele.dynamic.mistx.render.image;

import android.content.Context;
import android.view.View;

import com.lorrezo.android.mist.flex.node.container.BaseContainer;
import com.lorrezo.android.mist.flex.node.image.ImageDrawable;
import com.lorrezo.android.mist.flex.node.image.MistImageView;
import com.lorrezo.android.mist.flex.node.pool.ComponentPools;
import com.lorrezo.android.mist.flex.node.pool.ImageComponent;

import me.ele.dynamic.mistx.render.RasterizeSupportHelper;
import me.ele.dynamic.mistx.render.RenderNode;
import me.ele.dynamic.mistx.render.RenderPerformer;

public class ImageRenderPerformer extends RenderPerformer {


  /**
   * Shared instance with no per-node state.
   */
  public static ImageRenderPerformer INSTANCE = new ImageRenderPerformer();

  @Override
  public Object renderContentInternal(Context context,
      RenderNode node, BaseContainer parent) {
    if (!RasterizeSupportHelper.isSupport(node)) {
      return renderViewInternal(context, node, parent, null);
    }
    // Acquisition can return null when nothing is pooled, and a fresh drawable is created in that
    // case.
    ImageDrawable drawable = (ImageDrawable) ComponentPools
        .acquire(context, ImageComponent.get());
    if (drawable == null) {
      drawable = new ImageDrawable();
    }
    // Props are applied whether the drawable came from the pool or is new, so this call configures
    // it in both cases.
    node.getProps().apply(drawable, parent);
    return drawable;
  }

  @Override
  public View create(Context context, RenderNode node) {
    return new MistImageView(context);
  }


  @Override
  public Class<? extends View> renderViewType(RenderNode node) {
    return MistImageView.class;
  }
}
