/*
 * A full-screen popup that shows a vertical list of tappable rows, each with an icon, a label and
 * an optional divider line. Every constructor stores the context and then calls initView, which
 * inflates the container layout, sets up dismiss-on-tap and installs it as the content view.
 * addItem inflates one row into containerList and returns the popup so calls can be chained; clear
 * removes all rows so the popup can be refilled.
 */
package me.ele.kiwimobile.components;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.kiwimobile.databinding.KiwiCenterPopItemLayoutBinding;
import me.ele.kiwimobile.databinding.KiwiCenterPopLayoutBinding;

public class CenterPopView extends PopupWindow {
  private static transient IpChange $ipChange;

  /**
   * Used by initView and addItem to inflate layouts and load drawables, so each constructor
   * assigns it before calling initView.
   */
  private Context context;

  private KiwiCenterPopLayoutBinding layoutBinding;

  public CenterPopView(Context context) {
    super(context);
    this.context = context;

    initView();
  }

  public CenterPopView(Context context, int width, int height) {
    // The width and height given here do not last, because initView then sets both to -1.
    super(width, height);
    this.context = context;

    initView();
  }

  public CenterPopView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;

    initView();
  }

  public CenterPopView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;

    initView();
  }

  public void clear() {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "703817464")) {
      ipChange.ipc$dispatch("703817464", new Object[]{this});
      return;
    }
    // Removes only the rows added through addItem; the popup itself stays configured and can take
    // new rows.
    if(layoutBinding != null) {
      layoutBinding.containerList.removeAllViews();
    }
  }

  public void initView() {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "-238265200")) {
      ipChange.ipc$dispatch("-238265200", new Object[]{this});
      return;
    }
    // Inflated without a parent and not attached, because the root becomes the popup's content
    // view at the end of this method.
    layoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.kiwi_center_pop_layout, null, false);
    // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup covers the full width and height.
    setWidth(-1);
    setHeight(-1);
    setFocusable(true);
    setOutsideTouchable(true);
    // A tap on the backdrop dismisses the popup; a tap on a row goes to that row's own listener
    // instead, which does not dismiss unless the caller's listener does.
    layoutBinding.getRoot().setOnClickListener(new View.OnClickListener() {
      private transient IpChange $ipChange;

      @Override
      public void onClick(View v) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "-1544919031")) {
          ipChange.ipc$dispatch("-1544919031", new Object[]{this, v});
          return;
        }
        dismiss();
      }
    });
    setBackgroundDrawable(new BitmapDrawable());
    setContentView(layoutBinding.getRoot());
  }

  /**
   * Uses the default add icon and hides the divider line.
   */
  public CenterPopView addItem(String text, View.OnClickListener onClickListener) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "-646534582")) {
      return (CenterPopView)ipChange.ipc$dispatch("-646534582", new Object[]{this, text, onClickListener});
    }
    return addItem(R.drawable.kiwi_base_icon_add, text, false, onClickListener);
  }

  public CenterPopView addItem(String text, boolean showLine, View.OnClickListener onClickListener) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "-1983444024")) {
      return (CenterPopView)ipChange.ipc$dispatch("-1983444024", new Object[]{this, text, showLine, onClickListener});
    }
    return addItem(R.drawable.kiwi_base_icon_add, text, showLine, onClickListener);
  }

  public CenterPopView addItem(int imgId, String text, boolean showLine,
      View.OnClickListener onClickListener) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "-292662297")) {
      return (CenterPopView)ipChange.ipc$dispatch("-292662297", new Object[]{this, imgId, text, showLine, onClickListener});
    }
    // containerList is passed so the row gets the container's layout params, but attachToParent is
    // false because the row is added explicitly below.
    KiwiCenterPopItemLayoutBinding itemLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.kiwi_center_pop_item_layout, layoutBinding.containerList, false);
    itemLayoutBinding.kiwiCenterPopItemText.setText(text);
    // An id of 0 or less keeps whatever icon the row layout defines.
    if(imgId > 0) {
      itemLayoutBinding.kiwiCenterPopItemIcon.setImageDrawable(context.getResources().getDrawable(imgId));
    }
    if(showLine) {
      itemLayoutBinding.kiwiCenterPopLine.setVisibility(View.VISIBLE);
    } else {
      itemLayoutBinding.kiwiCenterPopLine.setVisibility(View.GONE);
    }
    itemLayoutBinding.getRoot().setOnClickListener(onClickListener);
    layoutBinding.containerList.addView(itemLayoutBinding.getRoot());
    // Returns the same popup so addItem calls can be chained.
    return this;
  }
}
