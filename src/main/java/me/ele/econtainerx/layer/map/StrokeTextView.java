/*
 * Text view that draws its text as outlines rather than filled glyphs.
 */
package me.ele.econtainerx.layer.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import me.ele.econtainerx.layer.util.DimenUtil;

public class StrokeTextView extends AppCompatTextView {

  public StrokeTextView(Context context) {
    this(context, null);
  }

  public StrokeTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Changes the view's own paint before the superclass draws, so the stroke style and the
    // DimenUtil.dp2px(2.0F) width apply to this draw and stay set on the paint afterwards.
    TextPaint paint = getPaint();
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(DimenUtil.dp2px(2.0F));
    super.onDraw(canvas);
  }
}
