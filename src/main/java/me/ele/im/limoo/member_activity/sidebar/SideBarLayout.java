/*
 * Combines a SideBarView letter index and a tip TextView in one FrameLayout. The constructor reads
 * styling from XML attributes, then inflates the layout and pushes those styles into the
 * SideBarView, so initAttrs must run before initView. Selections made by touch come back through
 * the listener methods: the tip shows the chosen letter during the gesture, hides when it ends,
 * and the letter is passed on to an outside listener. In the other direction, updateSideBar moves
 * the highlight without firing any of these callbacks.
 */
package me.ele.im.limoo.member_activity.sidebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class SideBarLayout extends FrameLayout implements SideBarView.OnSideBarChangedListener {

  /**
   * Checked at the top of each method except the constructor; when supported, the call goes to
   * ipc$dispatch and the body is skipped.
   */
  private static transient /* synthetic */ IpChange $ipChange;

  /**
   * Saved by initAttrs and used by initView to inflate the layout.
   */
  private Context context;
  private SideBarView sideBarView;
  private TextView tipView;
  private OnUpdateExternalComponentListener onUpdateExternalComponentListener;

  /**
   * 默认样式
   */
  private int unselectTextColor;
  private int selectTextColor;
  private float selectTextSize;
  private float unselectTextSize;
  private float tipTextSize;
  private int tipTextColor;
  private Drawable tipBackground;

  /**
   * Reads styles before building views, because initView copies the fields initAttrs fills.
   */
  public SideBarLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttrs(context, attrs);
    initView();
  }

  public void initAttrs(Context context, AttributeSet attrs) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1479222830")) {
          ipChange.ipc$dispatch("-1479222830", new Object[] {this, context, attrs });
          return;
      }

    this.context = context;
    // With null attrs nothing is read: sizes stay 0 and tipBackground null, so SideBarView's
    // paintText finds its sizes unset and draws nothing.
    if (attrs != null) {
      // The TypedArray is recycled at the end of this block, after all values are read.
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SideBarLayout);
      unselectTextColor = array
          .getColor(R.styleable.SideBarLayout_sidebarUnSelectTextColor, Color.parseColor("#333333"));
      selectTextColor = array
          .getColor(R.styleable.SideBarLayout_sidebarSelectTextColor, Color.parseColor("#333333"));
      // Dimension attributes come back in pixels, and the defaults go through sp2px, so both paths
      // give pixels; 10sp at scaledDensity 3 becomes 30px.
      selectTextSize = array
          .getDimension(R.styleable.SideBarLayout_sidebarSelectTextSize, sp2px(context, 10));
      unselectTextSize = array
          .getDimension(R.styleable.SideBarLayout_sidebarUnSelectTextSize, sp2px(context, 10));
      tipTextSize = array
          .getDimension(R.styleable.SideBarLayout_sidebarTipTextSize, sp2px(context, 35));
      tipTextColor = array
          .getColor(R.styleable.SideBarLayout_sidebarTipTextColor, Color.parseColor("#FFFFFF"));
      tipBackground = array.getDrawable( R.styleable.SideBarLayout_sidebarTipBackground);
      // Falls back to the bundled tip drawable when the attribute is absent.
      if(tipBackground == null){
        tipBackground = context.getResources().getDrawable(R.drawable.sidebar_tip_background);
      }
      array.recycle();
    }
  }

  public void initView() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1013111447")) {
          ipChange.ipc$dispatch("1013111447", new Object[] {this });
          return;
      }

    //加载布局
    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflated with attachToRoot false and added by addView below, so layout params are generated
    // against this FrameLayout.
    View view = inflater.inflate(R.layout.im_view_sidebar_layout, this, false);
    //获取控件
    tipView = view.findViewById(R.id.sidebarTip);
    sideBarView = view.findViewById(R.id.sidebarView);
    sideBarView.setOnSideBarChangedListener(this);
    sideBarView.setTextColorNormal(unselectTextColor);
    sideBarView.setTextSizeNormal(unselectTextSize);
    sideBarView.setTextColorChoose(selectTextColor);
    sideBarView.setTextSizeChoose(selectTextSize);
    // The setters only store values, so a redraw is requested after all four are set.
    sideBarView.invalidate();
    //设置提示框
    tipView.setTextColor(tipTextColor);
    // COMPLEX_UNIT_PX because tipTextSize is already in pixels; setTextSize(float) alone would
    // treat it as sp and scale it a second time.
    tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        tipTextSize);
    tipView.setBackground(tipBackground);
    addView(view);
  }

  /**
   * Adding 0.5 before truncating rounds to the nearest pixel: 10sp at scaledDensity 2.75 is 27.5 +
   * 0.5 = 28.0, giving 28.
   */
  public static int sp2px(Context context, float spValue) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "822106636")) {
          return ((Integer)ipChange.ipc$dispatch("822106636", new Object[] {context, spValue}))
              .intValue();
      }

    final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    return (int) (spValue * fontScale + 0.5f);
  }

  /**
   * Called by SideBarView on touch down and on moves into a new row, so the tip text follows the
   * finger.
   */
  @Override
  public void onSideBarSelected(String letter) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1054956176")) {
          ipChange.ipc$dispatch("-1054956176", new Object[] {this, letter});
          return;
      }

    tipView.setVisibility(VISIBLE);
    tipView.setText(letter);

    // The outside listener is optional; without one only the tip updates.
    if (onUpdateExternalComponentListener != null) {
      onUpdateExternalComponentListener.onUpdate(letter);
    }
  }

  @Override
  public void onSideBarSelectFinish() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1259500398")) {
          ipChange.ipc$dispatch("-1259500398", new Object[] {this });
          return;
      }

    // GONE also frees the tip's space in the layout until the next selection.
    tipView.setVisibility(GONE);
  }

  public void setOnUpdateExternalComponentListener(
      OnUpdateExternalComponentListener onUpdateExternalComponentListener) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1423134049")) {
          ipChange.ipc$dispatch("1423134049",
                  new Object[] {this, onUpdateExternalComponentListener });
          return;
      }

    this.onUpdateExternalComponentListener = onUpdateExternalComponentListener;
  }

  /**
   * Lets outside code, such as a scrolling list, move the highlight; it calls no listener, so the
   * tip stays hidden and no onUpdate goes back to the caller.
   */
  public void updateSideBar(String letter) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1477513397")) {
          ipChange.ipc$dispatch("1477513397", new Object[] {this, letter });
          return;
      }

    if (sideBarView != null) {
      sideBarView.onUpdateSideBar(letter);
    }
  }

  /**
   * 外部组件，右侧拼音表更新
   */
  public interface OnUpdateExternalComponentListener {

    void onUpdate(String letter);
  }
}
