/*
 * Decides whether a render node may be rasterized: isBaseSupport accepts it only when every
 * disqualifying check fails, and isSupport also needs the node's props to report support.
 */
package me.ele.dynamic.mistx.render;

import android.text.TextUtils;

public class RasterizeSupportHelper {
  private static final boolean sDefaultSupport = true;
  public static final boolean sWarmLayout = true;

  public RasterizeSupportHelper() {
  }

  public static boolean isBaseSupport(RenderNode renderNode) {
    if (renderNode == null) {
      return false;
    } else if (renderNode.certainUseful) {
      return false;
    } else if (renderNode.getMistContext().isAccessibilityEnable) {
      return false;
    } else if (!renderNode.rasterize) {
      return false;
    } else if (!TextUtils.isEmpty(renderNode.getNodeId())) {
      return false;
    } else if (renderNode.getViewTag() != null) {
      return false;
    } else if (renderNode.getProps().stateInfoList == null && renderNode.viewClass == null && (renderNode.getRegisteredEvents() == null || renderNode.getRegisteredEvents().isEmpty())) {
      if (renderNode.getProps().animateLayoutChange) {
        return false;
      } else {
        return renderNode.getTemplateNode() == null || !renderNode.getTemplateNode().containsKey("traceLessConfig");
      }
    } else {
      return false;
    }
  }

  public static boolean isSupport(RenderNode renderNode) {
    if (!isBaseSupport(renderNode)) {
      return false;
    } else {
      // Null props make the node unsupported even when base support holds.
      return renderNode.getProps() != null ? renderNode.getProps().isRasterizeSupport() : false;
    }
  }
}
