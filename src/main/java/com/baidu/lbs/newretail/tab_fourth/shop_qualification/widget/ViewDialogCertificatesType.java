/*
 * Shows a list of qualification types as tappable rows inside an inflated container and reports
 * the tapped type to a registered listener. Every constructor inflates the layout through init,
 * and setData then rebuilds the rows from a list. Each tap wraps the chosen type in a map under
 * QualificationTypeEnum.FIRST_LEVEL and passes it to OnClickItemListener.onConfirm, so register
 * must be called before any row is tapped.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.QualificationType;
import com.baidu.lbs.net.type.QualificationTypeEnum;
import com.ralbevo.jinyuaniwm.lqlibrary.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class ViewDialogCertificatesType extends LinearLayout {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Kept for inflation, size conversion and colour lookups after construction.
   */
  private Context mContext;
  /**
   * Container found by id inside the inflated layout; setData fills this container, not the view
   * itself.
   */
  private LinearLayout linearLayout;
  /**
   * Set by register; row taps call it without a null check, so it must be registered before rows
   * can be tapped.
   */
  OnClickItemListener listener;

  public ViewDialogCertificatesType(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    init();
  }

  public ViewDialogCertificatesType(Context context) {
    super(context);
    mContext = context;
    init();
  }

  public ViewDialogCertificatesType(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    init();
  }

  private void init() {
    // When PatchProxy.isSupport reports support, PatchProxy.accessDispatch runs in place of the
    // body that follows.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4394, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4394, new Class[0], Void.TYPE);
      return;
    }
    // Attaches the inflated layout to this view before linearLayout is looked up, since
    // findViewById searches this view's children.
    LayoutInflater.from(mContext).inflate(2130903266, this, true);
    linearLayout = (LinearLayout) findViewById(R.id.view_linearLayout);
  }

  public void setData(List<QualificationType> qualificationTypeList) {

    if (PatchProxy.isSupport(new Object[]{qualificationTypeList}, this, changeQuickRedirect, false, 4395, new Class[]{List.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{qualificationTypeList}, this, changeQuickRedirect, false, 4395, new Class[]{List.class}, Void.TYPE);
      return;
    }
    // Clearing first makes repeated calls replace the rows rather than append to them. A null or
    // empty list leaves the container empty, without the bottom spacer.
    linearLayout.removeAllViews();
    if (qualificationTypeList == null || qualificationTypeList.size() == 0) {
      return;
    }

    // Rows follow list order, and duplicates each get their own row.
    for (QualificationType qualificationType : qualificationTypeList) {
      addItem(qualificationType);
    }

    // A spacer with height DensityUtils.dp2px(mContext, 10.0F) is added after the last row's divider.
    View view = new View(mContext);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 10.0F));
    view.setBackgroundColor(mContext.getResources().getColor(2131558567));
    view.setLayoutParams(layoutParams);
    linearLayout.addView(view);
  }

  private void addItem(final QualificationType qualificationType) {
    if (PatchProxy.isSupport(new Object[]{qualificationType}, this, changeQuickRedirect, false, 4396, new Class[]{QualificationType.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{qualificationType}, this, changeQuickRedirect, false, 4396, new Class[]{QualificationType.class}, Void.TYPE);
      return;
    }
    // Each row has the height DensityUtils.dp2px(mContext, 50.0F) and is followed by a divider with the height
    // DensityUtils.dp2px(mContext, 1.0F).
    LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 50.0F));
    layoutParams.gravity = Gravity.CENTER;

    TextView textView = new TextView(mContext);
    textView.setText(qualificationType.getName());
    textView.setBackgroundColor(mContext.getResources().getColor(2131558671));
    textView.setLayoutParams(layoutParams);
    textView.setGravity(Gravity.CENTER);
    // The listener field is read on each tap, so a later register call also applies to rows that
    // already exist.
    textView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4393, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4393, new Class[]{View.class}, Void.TYPE);
          return;
        }
        // A new map is built for each tap and holds only the FIRST_LEVEL entry; for example,
        // tapping a row built from type T gives {FIRST_LEVEL=T}.
        Map<QualificationTypeEnum, QualificationType> qualificationTypeMap = new HashMap<>();
        qualificationTypeMap.put(QualificationTypeEnum.FIRST_LEVEL, qualificationType);
        listener.onConfirm(qualificationTypeMap);
      }
    });

    // A divider follows each row, so n types give 2n+1 children once the final spacer is added;
    // for example, 3 types give 7.
    View dottedLine = new View(mContext);
    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 1.0F));
    dottedLine.setBackgroundColor(mContext.getResources().getColor(2131558567));
    dottedLine.setLayoutParams(layoutParams1);

    linearLayout.addView(textView);
    linearLayout.addView(dottedLine);
  }

  /**
   * Replaces any listener registered earlier.
   */
  public void register(OnClickItemListener listener) {
    this.listener = listener;
  }

  /**
   * Callback that receives the chosen type keyed by level; the rows here fill only FIRST_LEVEL.
   */
  public interface OnClickItemListener {
      /**
       * 点击确定
       */
      void onConfirm(Map<QualificationTypeEnum, QualificationType> map);
  }
}
