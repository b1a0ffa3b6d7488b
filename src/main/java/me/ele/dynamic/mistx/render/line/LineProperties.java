/*
 * Holds a line node's color and dash pattern, parsed from its properties, and pushes them onto a
 * MistLineView when the node is applied. Dash and space lengths are multiplied by the display
 * density as they are parsed, so the view receives pixel values. Keys other than the three handled
 * here go to the base class.
 */
package me.ele.dynamic.mistx.render.line;

import android.view.View;
import android.view.ViewGroup;

import com.lorrezo.android.mist.flex.node.MistLineView;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.dynamic.mistx.Const;

import me.ele.dynamic.mistx.render.NodeProperties;
import me.ele.dynamic.mistx.render.RenderNode;

public class LineProperties extends NodeProperties {
  public int color = 0;
  public float dashLength = 0;
  public float spaceLength = 0;

  public LineProperties(RenderNode node) {
    super(node);
  }

  @Override
  public void apply(View view, ViewGroup parent) {
    // Base properties are applied first. The cast below requires the view to be a MistLineView.
    super.apply(view, parent);
    ((MistLineView) view).updateAttributes(color,dashLength,spaceLength);
  }

  @Override
  protected void handlePropItem(String key, Const.Type type, Object valueObject) {
    if ("color".equals(key)) {
      if (type == Const.Type.Number) {
        color = ((Number) valueObject).intValue();
      } else if (type == Const.Type.String) {
        // Color text is parsed with FlexParseUtil.getHtmlColor. Values of other types leave the
        // previous color unchanged.
        color = FlexParseUtil.getHtmlColor(String.valueOf(valueObject));
      }
    } else if ("dash-length".equals(key)) {
      if (type == Const.Type.Number) {
        // Example: a dash-length of 4 at density 2.0 is stored as 8. Non-number values are
        // ignored.
        dashLength = ((Number) valueObject).floatValue() * mRenderNode.getDisplayMetrics().density;
      }
    } else if ("space-length".equals(key)) {
      if (type == Const.Type.Number) {
        spaceLength = ((Number) valueObject).floatValue() * mRenderNode.getDisplayMetrics().density;
      }
    } else {
      super.handlePropItem(key, type, valueObject);
    }
  }
}
