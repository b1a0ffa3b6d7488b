/*
 * Collects linear-gradient props for a render node and turns them into an Android LinearGradient
 * shader. onHandlePropItem sends each gradient key to a setter, which stores a direction code,
 * optional start and end points, colors and stop factors in fields. Both apply methods read the
 * node bounds, mount the background and install the shader from createShader. One targets a
 * GradientView and the other a LinearGradientDrawable. createShader turns either the direction or
 * the two fractional points into pixel endpoints, then fits the factors to the color count.
 */
package me.ele.dynamic.mistx.render.gradient;

import android.graphics.LinearGradient;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.lorrezo.android.mist.flex.node.gradient.GradientView;
import com.lorrezo.android.mist.flex.node.gradient.LinearGradientDrawable;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.dynamic.mistx.Const;

import java.util.List;

import me.ele.dynamic.mistx.render.NodeProperties;
import me.ele.dynamic.mistx.render.RenderNode;

public class LinearGradientProperties extends NodeProperties {


  /**
   * Prop names matched in onHandlePropItem; any key other than these five makes it return false.
   */
  private static final String directionKey = "direction";
  private static final String startPointKey = "start-point";
  private static final String endPointKey = "end-point";
  private static final String colorsKey = "colors";
  private static final String factorsKey = "factors";


  // 0:to right 1:to left 2:to top 3:to bottom  4:to top left 5:to bottom left  6:to top right  7:to bottom right
  private int direction = 0;
  /**
   * Fractions of the node's width and height, not pixels; they replace the direction only when
   * both points are non-null.
   */
  private PointF startPoint = null;
  private PointF endPoint = null;
  /**
   * Null until a colors prop arrives; createShader returns no shader while fewer than two colors
   * are held.
   */
  private int[] colors;
  /**
   * Stop positions paired with colors; createShader overwrites this field with an array padded or
   * cut to the color count.
   */
  private float[] factors = null;


  public LinearGradientProperties(RenderNode mRenderNode) {
    super(mRenderNode);
  }

  @Override
  protected boolean onHandlePropItem(String key,
      Const.Type type, Object value) {

    // The base handler runs for every key, and its result is ignored; only the five gradient keys
    // make this method return true.
    super.onHandlePropItem(key, type, value);

    if (directionKey.equals(key)) {
      setDirection(value);
    } else if (startPointKey.equals(key)) {
      setStartPoint(value);
    } else if (endPointKey.equals(key)) {
      setEndPoint(value);
    } else if (colorsKey.equals(key)) {
      setColors(value);
    } else if (factorsKey.equals(key)) {
      setFactors(value);
    } else {
      return false;
    }

    return true;
  }

  private void setDirection(Object value) {
    // Any non-string value, and any unrecognised string, sets direction 0 (to-right).
    if (value instanceof String) {
      // |to-left| |to-top| |to-bottom| |to-top-left| |to-bottom-left| |to-top-right| |to-bottom-right|
      String leftRight = (String) value;
      switch (leftRight) {
        case "to-left":
          direction = 1;
          break;
        case "to-top":
          direction = 2;
          break;
        case "to-bottom":
          direction = 3;
          break;
        case "to-top-left":
          direction = 4;
          break;
        case "to-bottom-left":
          direction = 5;
          break;
        case "to-top-right":
          direction = 6;
          break;
        case "to-bottom-right":
          direction = 7;
          break;
        case "to-right":
        default:
          direction = 0;
      }
    } else {
      direction = 0;
    }
  }

  private void setStartPoint(Object value) {
    // A non-list value leaves the previous point unchanged; a list with fewer than two entries
    // sets it to null, so the direction is used instead.
    if (value instanceof List) {
      startPoint = parsePoint((List) value);
    }
  }

  private void setEndPoint(Object value) {
    if (value instanceof List) {
      endPoint = parsePoint((List) value);
    }
  }

  private void setColors(Object value) {
    if (value instanceof List) {
      List<Object> colorList = (List<Object>) value;
      int[] colors = new int[colorList.size()];
      for (int i = 0; i < colorList.size(); i++) {
        // Each entry goes through String.valueOf, so numbers and strings are both parsed as color
        // text.
        colors[i] = FlexParseUtil.getHtmlColor(String.valueOf(colorList.get(i)), false);
      }
      this.colors = colors;
    }
  }

  private void setFactors(Object value) {
    if (value instanceof List) {
      List<Object> factorList = (List<Object>) value;
      float[] fFactors = new float[factorList.size()];
      for (int i = 0; i < factorList.size(); i++) {
        // Non-numeric entries become 0 rather than being dropped, so positions stay aligned with
        // colors by index.
        fFactors[i] = factorList.get(i) instanceof Number ? ((Number) factorList.get(i)).floatValue() : 0;
      }
      this.factors = fFactors;
    }
  }

  static PointF parsePoint(List point) {
    // Only the first two entries are read; a non-numeric coordinate becomes 0.
    if (point.size() > 1) {
      float x = point.get(0) instanceof Number ? ((Number) point.get(0)).floatValue() : 0;
      float y = point.get(1) instanceof Number ? ((Number) point.get(1)).floatValue() : 0;
      return new PointF(x, y);
    }
    return null;
  }

  @Override
  public void apply(View nativeView, ViewGroup parentView) {
    super.apply(nativeView, parentView);
    GradientView gradientView = (GradientView) nativeView;
    // Bounds are read once, so the mounted background and the shader cover the same rectangle.
    RectF rect = mRenderNode.readNodeBoundsF();
    gradientView.mount(backgroundColor, rect, backgroundDrawable);
    gradientView.setShader(createShader(rect));
  }

  @Override
  public void apply(Drawable nativeDrawable, View parentView) {
    final RectF rect = mRenderNode.readNodeBoundsF();
    LinearGradientDrawable linearGradientDrawable = (LinearGradientDrawable) nativeDrawable;
    linearGradientDrawable.mount(backgroundColor, rect, backgroundDrawable);
    linearGradientDrawable.setClip(mRenderNode.isClip());
    linearGradientDrawable.setClipChild(false);
    linearGradientDrawable.setShader(createShader(rect));
    // The border is cleared each time and set again only for a nonzero border, a corner radius or
    // a border style, with radii computed from the bounds' width and height.
    linearGradientDrawable.clearBorder();
    if (borderNotZero || cornerRadius != null || borderStyle != null) {
      linearGradientDrawable.setBorderInfo(borderWidth, borderColor, hasBorderColor, borderStyle,
          createRadius(cornerRadius, rect.width(), rect.height()), getMistContext().isAppX());
    }
  }

  Shader createShader(RectF rect) {
    // Android's LinearGradient needs at least two colors, so a missing or single-color list yields
    // a null shader.
    if (colors == null || colors.length < 2) {
      return null;
    }

    float startX = 0;
    float startY = 0;
    float endX = 0;
    float endY = 0;
    // The direction is used unless both points are set; horizontal cases keep both ends at
    // rect.top, and diagonal cases run corner to corner.
    if (startPoint == null || endPoint == null) {
      switch (direction) {
        case 1: {
          // to-left 从右向左
          startX = rect.right;
          startY = rect.top;

          endX = rect.left;
          endY = rect.top;
          break;

        }
        case 2: {
          // to-top 从下到上
          startX = rect.left;
          startY = rect.bottom;

          endX = rect.left;
          endY = rect.top;
          break;
        }
        case 3: {
          // to-bottom 从上到下
          startX = rect.left;
          startY = rect.top;

          endX = rect.left;
          endY = rect.bottom;
          break;
        }
        case 4: {
          // to-top-left  从右下向左上
          startX = rect.right;
          startY = rect.bottom;

          endX = rect.left;
          endY = rect.top;

          break;
        }
        case 5: {
          // to-bottom-left 从右上向左下
          startX = rect.right;
          startY = rect.top;

          endX = rect.left;
          endY = rect.bottom;

          break;
        }
        case 6: {
          // to-top-right 从左下向右上
          startX = rect.left;
          startY = rect.bottom;

          endX = rect.right;
          endY = rect.top;

          break;
        }
        case 7: {
          // to-bottom-right 从左上向右下
          startX = rect.left;
          startY = rect.top;

          endX = rect.right;
          endY = rect.bottom;

          break;
        }
        case 0:
        default: {
          // to-right 从左向右
          startX = rect.left;
          startY = rect.top;

          endX = rect.right;
          endY = rect.top;
        }
      }
    } else {
      // With left 10, top 20, width 100, height 50, a start of (0.5, 0) gives (60, 20).
      startX = rect.left + (startPoint.x * rect.width());
      startY = rect.top + (startPoint.y * rect.height());
      endX = rect.left + (endPoint.x * rect.width());
      endY = rect.top + (endPoint.y * rect.height());
    }
    // An empty array becomes null, which makes LinearGradient spread the colors evenly.
    if (factors != null && factors.length == 0) {
      factors = null;
    }
    if (factors != null && factors.length < colors.length) {
      // fewer factors than colors: spread the missing ones evenly up to 1
      float[] fits = new float[colors.length];
      int lastValue = 0;
      // Inside this branch factors is shorter than fits, so the bound is factors.length and every
      // given factor is copied.
      for (; lastValue < (factors.length == fits.length ? lastValue : factors.length);
          lastValue++) {
        fits[lastValue] = factors[lastValue];
      }
      // Example: four colors with factors [0, 0.4] give unit = (1 - 0.4) / 2 = 0.3, so fits
      // becomes [0, 0.4, 0.7, 1.0].
      float unit = (1 - fits[lastValue - 1]) / (colors.length - factors.length);
      for (int i = lastValue; i < colors.length; i++) {
        fits[i] = fits[lastValue - 1] + (i - lastValue + 1) * unit;
      }
      factors = fits;
    } else if (factors != null && factors.length > colors.length) {
      // Factors beyond the color count are dropped, keeping only the first colors.length values.
      float[] colorFits = new float[colors.length];
      System.arraycopy(factors, 0, colorFits, 0, colorFits.length);
      factors = colorFits;
    }
    // CLAMP repeats the end colors outside the start-to-end segment.
    return new LinearGradient(startX, startY, endX, endY, colors, factors, Shader.TileMode.CLAMP);
  }

  @Override
  public boolean isRasterizeSupport() {
    return true;
  }
}
