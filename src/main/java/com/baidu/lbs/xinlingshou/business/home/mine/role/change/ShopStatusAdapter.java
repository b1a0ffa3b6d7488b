/*
 * Builds each row of a shop list: the shop name with an optional highlighted range, a divider
 * under the last row only, and, when enabled, a colored business-state label plus an extra tip.
 * getView reuses recycled rows through a Holder kept in the view's tag, so each branch resets the
 * visibility of the views it touches. The showBusinessStatus flag, stored through
 * setShowBusinessStatus, decides whether the state and tip views appear at all.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.role.change;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.ShopMo;
import com.valravel.ebai.widget.baseui.adapter.BaseGroupAdapter;

public class ShopStatusAdapter extends BaseGroupAdapter<ShopMo> {
  /**
   * When AndroidInstantRuntime.support accepts a method's id string, that method passes its
   * arguments to this object and skips its own body.
   */
  private static transient IpChange $ipChange;
  private Context context;
  /**
   * Defaults to false, so state and tips stay hidden until the setter is called; the setter only
   * stores the value and does not itself redraw rows already shown.
   */
  private boolean showBusinessStatus;

  public ShopStatusAdapter(Context context) {
    super(context);
    this.context = context;
  }

  public void setShowBusinessStatus(boolean showBusinessStatus) {
    if (AndroidInstantRuntime.support($ipChange, "-1622882425")) {
      $ipChange.ipc$dispatch("-1622882425", new Object[]{this, Boolean.valueOf(showBusinessStatus)});
      return;
    }
    this.showBusinessStatus = showBusinessStatus;
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    boolean isLast = false;
    if (AndroidInstantRuntime.support($ipChange, "1683443507")) {
      return (View) $ipChange.ipc$dispatch("1683443507", new Object[]{this, Integer.valueOf(position), view, viewGroup});
    }
    Holder holder;
    // A new row is inflated and its child views are looked up once; a recycled row brings its
    // Holder back through the tag.
    if (view == null) {
      view = View.inflate(this.context, R.layout.item_single_shops, null);
      holder = new Holder();
      holder.tips = (TextView) view.findViewById(R.id.tv_state_tips);
      holder.name = (TextView) view.findViewById(R.id.tv_name);
      holder.state = (TextView) view.findViewById(R.id.tv_state);
      holder.line = view.findViewById(R.id.line);
      view.setTag(holder);
    } else {
      holder = (Holder) view.getTag();
    }
    ShopMo shopMo = getItem(position);
    Integer startIndex = shopMo.getStartIndex();
    Integer endIndex = shopMo.getEndtIndex();
    // A missing or negative start, or a missing end, shows the plain name; otherwise characters
    // from start up to end are tinted blue, and setSpan needs both indexes to lie within the name.
    if (startIndex == null || startIndex.intValue() < 0 || endIndex == null) {
      holder.name.setText(shopMo.getName());
    } else {
      SpannableString spannableString = new SpannableString(shopMo.getName());
      spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.blue_0076FF)), startIndex.intValue(), endIndex.intValue(), 17);
      holder.name.setText(spannableString);
    }
    View lineView = holder.line;
    // With 3 items only position 2 matches, so the divider shows only below the final row.
    if (getCount() == position + 1) {
      isLast = true;
    }
    lineView.setVisibility(isLast ? View.VISIBLE : View.GONE);
    if (!this.showBusinessStatus) {
      holder.state.setVisibility(View.GONE);
      holder.tips.setVisibility(View.GONE);
    } else {
      // Gray is the fallback color; each recognized state overwrites it, so it only stays for a
      // null state, where the label is visible but empty.
      holder.state.setTextColor(this.context.getResources().getColor(R.color.gray_99A0AD));
      holder.state.setVisibility(View.VISIBLE);
      if (shopMo.getCbusinessState() == null) {
        holder.state.setText("");
        holder.tips.setVisibility(View.GONE);
        return view;
      }
      String cbusinessState = shopMo.getCbusinessState();
      // 65535 matches no case below, so any unrecognized state string falls through to default,
      // which hides both label and tip.
      char stateCase = 65535;
      // Matches by hash and then equals to pick a case number; "4" maps to 5 and "5" maps to 4, so
      // "5" (hash 53) lands in the yellow resting branch while "4" shows the open label with a
      // tip. "-1" (hash 1444) maps to 8, which has no branch and so hides the views like an
      // unknown value.
      switch (cbusinessState.hashCode()) {
        case 48:
          if (cbusinessState.equals("0")) {
            stateCase = 0;
            break;
          }
          break;
        case 49:
          if (cbusinessState.equals("1")) {
            stateCase = 1;
            break;
          }
          break;
        case 50:
          if (cbusinessState.equals("2")) {
            stateCase = 2;
            break;
          }
          break;
        case 51:
          if (cbusinessState.equals("3")) {
            stateCase = 3;
            break;
          }
          break;
        case 52:
          if (cbusinessState.equals("4")) {
            stateCase = 5;
            break;
          }
          break;
        case 53:
          if (cbusinessState.equals("5")) {
            stateCase = 4;
            break;
          }
          break;
        case 54:
          if (cbusinessState.equals("6")) {
            stateCase = 6;
            break;
          }
          break;
        case 55:
          if (cbusinessState.equals("7")) {
            stateCase = 7;
            break;
          }
          break;
        case 1444:
          if (cbusinessState.equals("-1")) {
            stateCase = 8;
            break;
          }
          break;
      }
      // Cases 0, 5 and 7 show a green label, 1 and 2 a red one, 3, 4 and 6 a yellow one; only 5, 6
      // and 7 make the tip visible.
      switch (stateCase) {
        case 0:
          holder.state.setTextColor(this.context.getResources().getColor(R.color.green_24C79D));
          holder.state.setText("营业中");
          holder.tips.setVisibility(View.GONE);
          break;
        case 1:
          holder.state.setTextColor(this.context.getResources().getColor(R.color.red_ff2d48));
          holder.state.setText("长期停业");
          holder.tips.setVisibility(View.GONE);
          break;
        case 2:
          holder.state.setTextColor(this.context.getResources().getColor(R.color.red_ff2d48));
          holder.state.setText("休息中");
          holder.tips.setVisibility(View.GONE);
          break;
        case 3:
        case 4:
          holder.state.setText("休息中");
          holder.state.setTextColor(this.context.getResources().getColor(R.color.main_yellow));
          holder.tips.setVisibility(View.GONE);
          break;
        case 5:
          holder.state.setText("营业中");
          holder.state.setTextColor(this.context.getResources().getColor(R.color.green_24C79D));
          holder.tips.setText("即将休息");
          holder.tips.setVisibility(View.VISIBLE);
          break;
        case 6:
          holder.state.setTextColor(this.context.getResources().getColor(R.color.main_yellow));
          holder.state.setText("休息中");
          holder.tips.setText("接受预订");
          holder.tips.setVisibility(View.VISIBLE);
          break;
        case 7:
          holder.state.setTextColor(this.context.getResources().getColor(R.color.green_24C79D));
          holder.state.setText("营业中");
          holder.tips.setText("繁忙");
          holder.tips.setVisibility(View.VISIBLE);
          break;
        default:
          holder.state.setVisibility(View.GONE);
          holder.tips.setVisibility(View.GONE);
          break;
      }
    }
    return view;
  }

  /**
   * Holds a row's child views so a recycled row skips findViewById.
   */
  static class Holder {
    public View line;
    public TextView name;
    public TextView state;
    public TextView tips;

    Holder() {
    }
  }
}
