/*
 * Drives a RecyclerView of editable CustomItem rows, where each item's type picks both a layout
 * and a holder: a title row, a tap-to-select row, a labelled text field, a free-text EditText and
 * a single-photo picker. Data flows one way into the views on bind. Each user interaction (tap,
 * text change, photo delete) is reported back through the item's own action callback with its tag
 * and position, so the caller owns the list and updates its state. getRvLayoutId and
 * createRvViewHolder must agree on type values, because each holder looks up view ids that exist
 * only in its matching layout.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.adapter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvEdLayout$TextWatcher;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvEdLayout;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.XTextWatcher;
import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.PhotoDeleteListener;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.ViewPhotoCombination;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

//其他资质
public class OtherQualificationEditAdapter extends BaseRvAdapter<CustomItem> {
  /**
   * Shared static redirect checked at the start of each method; when PatchProxy.isSupport reports
   * a redirect for a method's numbered entry, the call goes to PatchProxy.accessDispatch and its
   * result replaces the body below.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public OtherQualificationEditAdapter(Context ctx) {
    super(ctx);
  }

  @Override
  public int getItemViewType(int position) {
    if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3684,
        new Class[]{int.class}, Integer.TYPE)) {
      return ((Integer) PatchProxy
          .accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3684,
              new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
    }
    // The row type comes straight from the item, so an item whose type is not 16, 32, 64 or 128
    // falls through to the title layout and holder.
    return getItems().get(position).getType();
  }

  @Override
  public int getRvLayoutId(int viewType) {
    // Maps each view type to its layout; any other value gets item_title1. Example: type 64
    // inflates item_tev3_ed, whose ids DataVH3 reads.
    switch (viewType) {
      case 16:
        return R.layout.item_tev1;
      case 32:
        return R.layout.item_tev2_es1;
      case 64:
        return R.layout.item_tev3_ed;
      case 128:
        return R.layout.item_tev4_rvp;
      default:
        return R.layout.item_title1;
    }
  }

  @Override
  public RecyclerView.ViewHolder createRvViewHolder(ViewGroup parent, View view, int viewType) {
    if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(viewType)}, this, changeQuickRedirect, false, 3685,
        new Class[]{ViewGroup.class, View.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
      return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(viewType)}, this, changeQuickRedirect, false, 3685,
          new Class[]{ViewGroup.class, View.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
    }
    RecyclerView.ViewHolder vh = null;
    // Must mirror getRvLayoutId case for case: building, say, DataVH3 over a title layout would
    // leave its findViewById results null.
    switch (viewType) {
      case 16:
        vh = new DataVH1(view);
        break;
      case 32:
        vh = new DataVH2(view);
        break;
      case 64:
        vh = new DataVH3(view);
        break;
      case 128:
        vh = new DataVH4(view);
        break;

      default:
        vh = new TitleVH(view);
        break;

    }
    return vh;
  }

  @Override
  public void onBindRvViewHolder(RecyclerView.ViewHolder holder, final int position, List payload) {
    if (PatchProxy.isSupport(new Object[]{holder, new Integer(position), payload}, this, changeQuickRedirect, false, 3686,
        new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{holder, new Integer(position), payload}, this, changeQuickRedirect, false, 3686,
          new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE);
      return;
    }
    // Each branch fills the views from the item and wires a listener that reports back through
    // item.getAction(); a null action ignores the interaction. The position captured at bind time
    // is what the callback receives.
    final CustomItem item = getItems().get(position);
    if (holder instanceof TitleVH) {
      TitleVH vh = (TitleVH) holder;
      // Null titles become empty text so a recycled holder does not keep a previous row's title.
      vh.tv.setText(item.getTitle() == null ? "" : item.getTitle());
      // For title rows a non-null arg1 only toggles the example link; its value is not read here.
      vh.tvExample.setVisibility(item.arg1 == null ? View.GONE : View.VISIBLE);
      vh.tvExample.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3679,
              new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3679,
                new Class[]{View.class}, Void.TYPE);
            return;
          }
          if (item.getAction() != null) {
            item.getAction().onAction(context, item.getTag(), position);
          }
        }
      });
    } else if (holder instanceof DataVH1) {
      DataVH1 vh = (DataVH1) holder;
      // The divider is hidden only when this row sits at position 1, directly below the first row.
      vh.line.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
      vh.tvTitle.setText(item.getTitle() == null ? "" : item.getTitle());
      vh.tvStar.setVisibility(item.arg0 != null ? View.VISIBLE : View.GONE);
      // arg1 is cast to String here, so for this type it must be a String or null; null or empty
      // shows the select prompt and leaves the view unselected, while any value marks it selected.
      boolean isEmpty = TextUtils.isEmpty((String) item.arg1);
      vh.tvContent.setSelected(isEmpty ? false : true);
      vh.tvContent.setText(isEmpty ? ResUtil.getStringRes(R.string.click_2_select) : (String) item.arg1);
      vh.ll.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3680,
              new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3680,
                new Class[]{View.class}, Void.TYPE);
            return;
          }
          if (item.getAction() != null) {
            item.getAction().onAction(context, item.getTag(), position);
          }
        }
      });
    } else if (holder instanceof DataVH2) {
      DataVH2 vh = (DataVH2) holder;
      vh.line.setVisibility(View.VISIBLE);
      vh.layout.getTvTitle().setText(item.getTitle() == null ? "" : item.getTitle());
      vh.layout.getTvStar().setVisibility(item.arg0 == null ? View.GONE : View.VISIBLE);
      vh.layout.getLine().setVisibility(View.GONE);
      // Detach the old watcher before setContentText so refilling a recycled row does not report
      // this item's text through the previous item's callback.
      vh.layout.setItemTextWatcher(null);
      // arg2 supplies an optional hint; null falls back to the generic input string.
      vh.layout.setContentHint(item.arg2 == null ? ResUtil.getStringRes(R.string.input) : (String) item.arg2);
      vh.layout.setContentText(item.arg1 == null ? "" : (String) item.arg1);
      ItemTvEdLayout$TextWatcher watcher = new ItemTvEdLayout$TextWatcher() {
        @Override
        public void itemAfterTextChanged(View v, Editable s) {
          if (PatchProxy.isSupport(new Object[]{v, s}, this, changeQuickRedirect, false, 3681,
              new Class[]{View.class, Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v, s}, this, changeQuickRedirect, false, 3681,
                new Class[]{View.class, Editable.class}, Void.TYPE);
            return;
          }
          if (item.getAction() != null) {
            // Cleared text is reported as null rather than an empty string, matching the null that
            // means no value on bind.
            item.getAction().onAction(context, item.getTag(), position, TextUtils.isEmpty(s.toString()) ? null : s.toString());
          }
        }
      };
      vh.layout.setItemTextWatcher(watcher);
    } else if (holder instanceof DataVH3) {
      DataVH3 vh = (DataVH3) holder;
      vh.line.setVisibility(View.VISIBLE);
      vh.tvTitle.setText(item.getTitle() == null ? "" : item.getTitle());
      vh.tvStar.setVisibility(item.arg0 != null ? View.VISIBLE : View.GONE);
      // The watcher from an earlier bind is kept in the EditText's tag because a TextWatcher can
      // only be removed by reference; removing it before setText keeps the new text from reaching
      // the old row's callback.
      XTextWatcher wt = (XTextWatcher) vh.ed.getTag();
      if (wt != null) {
        vh.ed.removeTextChangedListener(wt);
      }
      vh.ed.setHintTextColor(ResUtil.getColor(R.color.base_font_999));
      vh.ed.setHint("\u7ecf\u8425\u8bc1\u4e66\u4e0a\u7684\u7ecf\u8425\u8303\u56f4");
      vh.ed.setText(TextUtils.isEmpty((String) item.arg1) ? "" : (String) item.arg1);
      XTextWatcher watcher = new XTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
          if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 3682,
              new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 3682,
                new Class[]{Editable.class}, Void.TYPE);
            return;
          }
          if (item.getAction() != null) {
            item.getAction().onAction(context, item.getTag(), position, TextUtils.isEmpty(s.toString()) ? null : s.toString());
          }
        }
      };
      // Attached after setText, so filling the field on bind does not itself fire onAction; the
      // tag is stored so the next rebind can remove it.
      vh.ed.setTag(watcher);
      vh.ed.addTextChangedListener(watcher);
    } else if (holder instanceof DataVH4) {
      DataVH4 vh = (DataVH4) holder;
      // For this type arg1 must be a List of ImageItem2 or null; null shows an empty list.
      List<ImageItem2> photos = item.arg1 == null? new ArrayList() : (List<ImageItem2>) item.arg1;
      vh.photoView.setPhotos(photos,1);
      // Each delete hands the removed ImageItem2 to the action; the adapter itself does not change
      // arg1 here, so the caller must update the item and refresh.
      vh.photoView.setOnDeleteListener(new PhotoDeleteListener() {
        @Override
        public void onDelete(ImageItem2 imageItem2) {
          if (PatchProxy.isSupport(new Object[]{imageItem2}, this, changeQuickRedirect, false, 3683,
              new Class[]{ImageItem2.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageItem2}, this, changeQuickRedirect, false, 3683,
                new Class[]{ImageItem2.class}, Void.TYPE);
            return;
          }
          if (item.getAction() != null) {
            item.getAction().onAction(context, item.getTag(), position, imageItem2);
          }
        }
      });
    }

  }

  /**
   * Holder for title rows; tvExample is the optional link shown when the item's arg1 is non-null.
   */
  public static class TitleVH extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView tv;
    TextView tvExample;

    TitleVH(View view) {
      super(view);
      tv = (TextView) view.findViewById(R.id.item_title_id_1);
      tvExample = (TextView) view.findViewById(R.id.item_tev4_tv);

    }
  }

  /**
   * Holder for the tap-to-select row: the whole ll container is the click target, and tvContent
   * shows either the chosen value or the prompt.
   */
  public static class DataVH1 extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView tvTitle;
    TextView tvStar;
    TextView tvContent;
    LinearLayout ll;
    View line;

    DataVH1(View v) {
      super(v);
      ll = (LinearLayout) v.findViewById(R.id.item_tev_ll);
      line = v.findViewById(R.id.item_line);
      tvTitle = (TextView) v.findViewById(R.id.item_tev_title);
      tvStar = (TextView) v.findViewById(R.id.item_tev_star);
      tvContent = (TextView) v.findViewById(R.id.item_tev_content);
    }
  }

  /**
   * Holder for the compound ItemTvEdLayout row; on bind the layout's internal line is hidden and
   * this outer line is shown instead.
   */
  public static class DataVH2 extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    ItemTvEdLayout layout;
    View line;

    DataVH2(View v) {
      super(v);
      line = v.findViewById(R.id.item_line);
      layout = (ItemTvEdLayout) v.findViewById(R.id.item_tte_pe_1);
    }
  }

  /**
   * Holder for the free-text row; ed's tag carries the currently attached XTextWatcher between
   * binds.
   */
  public static class DataVH3 extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView tvTitle;
    TextView tvStar;
    View line;
    EditText ed;

    DataVH3(View v) {
      super(v);
      line = v.findViewById(R.id.item_line);
      tvTitle = (TextView) v.findViewById(R.id.item_tev_title);
      tvStar = (TextView) v.findViewById(R.id.item_tev_star);
      ed = (EditText) v.findViewById(R.id.item_tte_ed_2);
    }
  }

  public static class DataVH4 extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    ViewPhotoCombination photoView;

    DataVH4(View v) {
      super(v);
      // The item_tev4_ll block of this layout is always hidden for this type, and the photo view
      // is capped at one image before init() is called.
      View layout = v.findViewById(R.id.item_tev4_ll);
      layout.setVisibility(View.GONE);
      photoView = (ViewPhotoCombination) v.findViewById(R.id.item_tev4_rvp);
      photoView.setMaxCount(1);
      photoView.init();
    }
  }

}
