/*
 * Draws a vertical column of 28 index entries, an up arrow, A to Z and #, in equal rows and turns
 * touches on it into selections. onDraw paints every entry, the selected one in the choose style.
 * A touch down or move maps its y to a row, reports that letter to the listener, stores it as
 * selected and redraws; up or cancel reports the end of the gesture. Styles come from the four
 * setters, and nothing is drawn until all are set.
 */
package me.ele.im.limoo.member_activity.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.ta.utdid2.android.utils.StringUtils;

public class SideBarView extends View {

  private static transient /* synthetic */ IpChange $ipChange;

  /**
   * Unicode upward arrow, the first index entry.
   */
  public static final String UP_ARROW = "\u2191";
  /**
   * One Paint reused for every entry and reset after each.
   */
  private final Paint paint = new Paint();

  private final String[] letterArray = {UP_ARROW, "A", "B", "C", "D", "E", "F",
      "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
      "W", "X", "Y", "Z", "#"};

  //选中索引
  private int selectIndex = 0;

  /**
   * 0 and -1 mark a style as unset for paintText; -1 is also opaque white (0xFFFFFFFF), so a color
   * of white counts as unset and nothing is drawn.
   */
  private float textSizeNormal = 0;
  private int textColorNormal = -1;
  private float textSizeChoose = 0;
  private int textColorChoose = -1;
  /**
   * paintText draws into this field, so it needs onDraw to have stored a canvas first.
   */
  private Canvas canvas;
  private OnSideBarChangedListener onSideBarChangedListener;

  public SideBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-798707369")) {
          ipChange.ipc$dispatch("-798707369", new Object[] {this, canvas });
          return;
      }

    super.onDraw(canvas);
    if (canvas != null) {
      this.canvas = canvas;
      paintText();
    }
  }

  /**
   * 绘制字母索引，选中项使用选中样式
   * 样式未全部设置时不绘制
   */
  public void paintText() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1204420498")) {
          ipChange.ipc$dispatch("-1204420498", new Object[] {this });
          return;
      }

    if (textSizeNormal == 0 || textColorNormal == -1 || textSizeChoose == 0 || textColorChoose == -1) {
      return;
    }
    int length = letterArray.length;
    // Integer division: on a 600px view rows are 600 / 28 = 21px, leaving the bottom 12px empty.
    int lineHeight = getHeight() / length;
    for (int i = 0; i < length; i++) {
      String letter = letterArray[i];
      if (i == selectIndex) {
        //选中
        paint.setColor(textColorChoose);
        paint.setTextSize(textSizeChoose);
      } else {
        //正常
        paint.setColor(textColorNormal);
        paint.setTextSize(textSizeNormal);
      }
      paint.setAntiAlias(true);
      paint.setTypeface(Typeface.DEFAULT_BOLD);
      //X坐标，水平居中
      float xPos = getWidth() / 2.0f - paint.measureText(letter) / 2;
      //Y坐标
      float yPos = lineHeight * i + lineHeight;
      canvas.drawText(letter, xPos, yPos, paint);
      // reset clears color, size, anti-alias and typeface, so all of them are set again for each
      // entry.
      paint.reset();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-292080464")) {
          return ((Boolean)ipChange.ipc$dispatch("-292080464", new Object[] {this, event}))
              .booleanValue();
      }

    switch (event.getAction()) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        //回调接口
        if (onSideBarChangedListener != null) {
          onSideBarChangedListener.onSideBarSelectFinish();
        }
        // The event is consumed so this view keeps receiving the rest of the gesture.
        return true;
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
        break;
      default:
        return true;
    }

    // The row comes from the touch position divided by the drawn row height. For example, y = 150
    // on a 560px view gives 150 / (560 / 28) = 7.5, truncated to 7, which is "G".
    int pos = (int) (event.getY() / (getHeight() / letterArray.length));
    // Touches above the view truncate toward zero, so y = -5 on 21px rows gives -0.24, row 0,
    // while y = -25 gives -1 and is ignored; on a 600px view, y = 590 gives 28 and is ignored.
    if (pos < 0 || pos >= letterArray.length) return true;//边界校验
    // During a drag, staying in the same row sends nothing; a fresh ACTION_DOWN on the selected
    // row still reports it, so the tip shows again.
    if (event.getAction() == MotionEvent.ACTION_MOVE && pos == selectIndex) return true;//span过密时紊乱校验
    String letter = letterArray[pos];
    if (onSideBarChangedListener != null) {
      onSideBarChangedListener.onSideBarSelected(letter);
    }
    // The selection is stored after the listener has run.
    this.selectIndex = pos;
    //重绘
    invalidate();
    return true;
  }

  /**
   * 根据外部选中位置，更新自己的选中位置及样式
   */
  public void onUpdateSideBar(String letter) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1727220881")) {
          ipChange.ipc$dispatch("-1727220881", new Object[] {this, letter });
          return;
      }

    // Returns early when the letter is already selected; a letter matching no entry leaves the
    // selection unchanged.
    if (StringUtils.equals(letterArray[selectIndex], letter)) return;

    int letterArrayLen = letterArray.length;
    for (int i = 0; i < letterArrayLen; i++) {
      if (StringUtils.equals(letterArray[i], letter)) {
        if (selectIndex == i) break;
        selectIndex = i;
        //重绘
        invalidate();
        return;
      }
    }

  }

  public void setOnSideBarChangedListener(OnSideBarChangedListener onSideBarChangedListener) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-516885731")) {
          ipChange.ipc$dispatch("-516885731",
                  new Object[] {this, onSideBarChangedListener });
          return;
      }

    this.onSideBarChangedListener = onSideBarChangedListener;
  }

  /**
   * The style setters only store values and do not redraw; the caller invalidates, as
   * SideBarLayout.initView does.
   */
  public void setTextSizeNormal(float textSizeNormal) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1788807490")) {
          ipChange.ipc$dispatch("-1788807490", new Object[] {this, textSizeNormal});
          return;
      }

    this.textSizeNormal = textSizeNormal;
  }

  public void setTextColorNormal(int textColorNormal) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "788576557")) {
          ipChange.ipc$dispatch("788576557", new Object[] {this, textColorNormal});
          return;
      }

    this.textColorNormal = textColorNormal;
  }

  public void setTextSizeChoose(float textSizeChoose) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1490524142")) {
          ipChange.ipc$dispatch("1490524142", new Object[] {this, textSizeChoose});
          return;
      }

    this.textSizeChoose = textSizeChoose;
  }

  public void setTextColorChoose(int textColorChoose) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-227059107")) {
          ipChange.ipc$dispatch("-227059107", new Object[] {this, textColorChoose});
          return;
      }

    this.textColorChoose = textColorChoose;
  }

  /**
   * onSideBarSelected fires on ACTION_DOWN and on moves into a new row; onSideBarSelectFinish
   * fires on ACTION_UP and ACTION_CANCEL, whether or not any letter was chosen.
   */
  public interface OnSideBarChangedListener {

    /**
     * 字母索引选中时的回调
     */
    void onSideBarSelected(String letter);

    /**
     * 字母索引选中完成时的回调
     */
    void onSideBarSelectFinish();
  }
}
