/*
 * Empty-state view for the group message search list. It inflates its layout into itself and lets
 * the caller replace the title text, as IMGroupSearchActivity does with a message naming the
 * searched keyword. Every constructor runs initView, so titleView is set whichever way the view is
 * created.
 */
package com.baidu.lbs.xinlingshou.im.groupchat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class IMGroupSearchEmptyView extends RelativeLayout {

  private static transient IpChange $ipChange;

  private TextView titleView;

  public IMGroupSearchEmptyView(Context context) {
    super(context);
    initView(context);
  }


  public IMGroupSearchEmptyView(Context context,
      AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public IMGroupSearchEmptyView(Context context,
      AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public IMGroupSearchEmptyView(Context context,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context);
  }

  private void initView(Context context) {
    if (AndroidInstantRuntime.support($ipChange, "895155571")) {
      $ipChange.ipc$dispatch("895155571", new Object[]{this, context});
      return;
    }

    // Inflating with this as the root attaches the layout to this view, so v is this view and the
    // title is found among its children.
    View v = inflate(context, R.layout.empty_im_search, this);
    titleView = v.findViewById(R.id.empty_im_search_title);
  }

  /**
   * Package-private, so only classes in this package can change the text; it relies on titleView
   * having been set by initView.
   */
  void setEmptySearchText(String title) {
    if (AndroidInstantRuntime.support($ipChange, "-1026354641")) {
      $ipChange.ipc$dispatch("-1026354641", new Object[]{this, title});
      return;
    }
    titleView.setText(title);
  }

}
