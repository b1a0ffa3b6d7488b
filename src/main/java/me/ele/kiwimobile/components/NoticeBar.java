/*
 * A horizontal notice bar that shows a text line inside a content layout, with an optional cancel
 * icon. Each constructor stores the context and calls initViews, which inflates the bar's layout
 * into this view, looks up the text, content and cancel views, and applies any kiwi_* XML
 * attributes. The setters change those child views afterwards. A tap on the cancel icon is
 * forwarded to whatever CancelButtonClickListener is set when the tap happens.
 */
package me.ele.kiwimobile.components;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class NoticeBar extends LinearLayout {
  private static transient IpChange $ipChange;

  /**
   * Used in initViews to resolve color resources named by XML attributes.
   */
  private Context context;

  private RelativeLayout contentLayout;

  private TextView textView;

  private ImageView cancelButton;

  /**
   * May stay null; the cancel click handler checks it, so tapping cancel with no listener does
   * nothing.
   */
  CancelButtonClickListener cancelButtonClickListener;

  /**
   * Callback with no arguments, run when the cancel icon is tapped.
   */
  public interface CancelButtonClickListener {
    public void onClick();
  }

  public NoticeBar(Context context) {
    super(context);
    this.context = context;

    // A bar built in code gets null attributes, so the XML attribute loop is skipped and the
    // layout's defaults stay.
    initViews(null);
  }

  public NoticeBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;

    initViews(attrs);
  }

  public NoticeBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;

    initViews(attrs);
  }

  private void initViews(AttributeSet attr) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "-82782445")) {
      ipChange.ipc$dispatch("-82782445", new Object[]{this, attr});
      return;
    }
    // Inflated with this as parent and attached, so the found child views live inside the bar.
    View view = LayoutInflater.from(this.getContext())
      .inflate(R.layout.kiwi_napos_notice_view, this);

    cancelButton = (ImageView) view.findViewById(R.id.cancel_btn);
    contentLayout = (RelativeLayout) view.findViewById(R.id.content);
    textView = (TextView) view.findViewById(R.id.text);

    // Walks the raw attribute set and matches each entry by attribute resource id; attributes
    // without a kiwi_* match are ignored.
    if (attr != null) {
      int count = attr.getAttributeCount();
      for (int i = 0; i < count; i++) {
        int name = attr.getAttributeNameResource(i);
        if (name == R.attr.kiwi_text) {
          // The attribute's raw string value is used as the text.
          String s = attr.getAttributeValue(i);
          textView.setText(s);
        } else if(name == R.attr.kiwi_textColor) {
          // Expects a reference to a color resource; the resolved id is looked up with getColor.
          // The same read is used for the background and cancel colors below.
          int color = context.getResources().getColor(attr.getAttributeResourceValue(i, Color.BLACK));
          textView.setTextColor(color);
        } else if(name == R.attr.kiwi_bgColor) {
          int color = context.getResources().getColor(attr.getAttributeResourceValue(i, Color.BLACK));
          contentLayout.setBackgroundColor(color);
        } else if(name == R.attr.kiwi_cancelColor) {
          int color = context.getResources().getColor(attr.getAttributeResourceValue(i, Color.BLACK));
          cancelButton.setColorFilter(color);
        } else if(name == R.attr.kiwi_cancelVisible) {
          // If the value cannot be read as a boolean, the icon stays visible.
          boolean flag = attr.getAttributeBooleanValue(i, true);
          if(flag) {
            cancelButton.setVisibility(View.VISIBLE);
          } else {
            cancelButton.setVisibility(View.GONE);
          }
        } else if(name == R.attr.kiwi_textGravityLeft) {
          // true aligns the text to the left and centers it vertically; false, or an unreadable
          // value, centers it both ways.
          boolean toLeft = attr.getAttributeBooleanValue(i, false);
          if(toLeft) {
            contentLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
          } else {
            contentLayout.setGravity(Gravity.CENTER);
          }
        }
      }
    }
    // The listener field is read when the tap happens, so setCancelButtonClickListener can be
    // called before or after inflation.
    cancelButton.setOnClickListener(new View.OnClickListener() {
      private transient IpChange $ipChange;

      @Override
      public void onClick(View v) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "-30877521")) {
          ipChange.ipc$dispatch("-30877521", new Object[]{this, v});
          return;
        }
        if(cancelButtonClickListener != null) {
          cancelButtonClickListener.onClick();
        }
      }
    });
  }

  public void setCancelButtonClickListener(CancelButtonClickListener cancelButtonClick) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "-1766119767")) {
      ipChange.ipc$dispatch("-1766119767", new Object[]{this, cancelButtonClick});
      return;
    }
    this.cancelButtonClickListener = cancelButtonClick;
  }

  /**
   * Colors the inner content layout, not the bar itself.
   */
  @Override
  public void setBackgroundColor(int backgroundColor) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "1083859019")) {
      ipChange.ipc$dispatch("1083859019", new Object[]{this, backgroundColor});
      return;
    }
    contentLayout.setBackgroundColor(backgroundColor);
  }

  public void setTextColor(int textColor) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "-1311312596")) {
      ipChange.ipc$dispatch("-1311312596", new Object[]{this, textColor});
      return;
    }
    textView.setTextColor(textColor);
  }

  public void setCancelButtonColor(int cancelButtonColor) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "-1076967699")) {
      ipChange.ipc$dispatch("-1076967699", new Object[]{this, cancelButtonColor});
      return;
    }
    cancelButton.setColorFilter(cancelButtonColor);
  }

  public void setCancelButtonVisible(boolean visible) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "541155661")) {
      ipChange.ipc$dispatch("541155661", new Object[]{this, visible});
      return;
    }
    if(visible) {
      cancelButton.setVisibility(View.VISIBLE);
    } else {
      cancelButton.setVisibility(View.GONE);
    }
  }

  /**
   * Same gravity as kiwi_textGravityLeft set to true; no setter here restores centered text.
   */
  public void setTextLeft() {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "-1896636951")) {
      ipChange.ipc$dispatch("-1896636951", new Object[]{this});
      return;
    }
    contentLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
  }

  public void setText(String text) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "-561546566")) {
      ipChange.ipc$dispatch("-561546566", new Object[]{this, text});
      return;
    }
    // A null text is ignored and the current text stays.
    if(text != null) {
      textView.setText(text);
    }
  }
}
