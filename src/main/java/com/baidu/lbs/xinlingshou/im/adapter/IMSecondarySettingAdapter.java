/*
 * Shows one settings row per first-level subscription category, each with an icon, name,
 * description and optional tip. Rows with second-level categories host a nested RecyclerView
 * driven by a fresh IMSecondarySettingCheckAdapter, plus a tappable arrow that folds or unfolds
 * it. Refresh requests from every nested adapter are funneled through dispatchRefresh to the
 * single listener given to setOnRefreshClickListener. addData replaces the whole list and redraws.
 */
package com.baidu.lbs.xinlingshou.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.im.model.IMSubscribeCategoryList;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class IMSecondarySettingAdapter extends
    RecyclerView.Adapter<IMSecondarySettingAdapter.ViewHolder> {

  /**
   * Null until addData runs; getItemCount reports 0 meanwhile.
   */
  private ArrayList<IMSubscribeCategoryList.CategoryOneDTO> categories;
  private Context context;
  /**
   * Typed with the check adapter's listener interface, so refresh calls from nested adapters can
   * be forwarded unchanged.
   */
  private IMSecondarySettingCheckAdapter.OnRefreshClickListener refreshListener;

  public IMSecondarySettingAdapter(Context context) {
    this.context = context;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_recycle_im_secordary_setting, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    final IMSubscribeCategoryList.CategoryOneDTO bean = categories.get(position);
    // Final so the arrow listener can read this row's own list when clicked.
    final ArrayList<IMSubscribeCategoryList.CategoryOneDTO.CategoryTwoDTOListBean> categoryTwoDTOList = bean.categoryTwoDTOList;
    // With a null child list, the fold views are hidden as for an empty one.
    if (categoryTwoDTOList!=null){

      // Non-empty rows are bound expanded; the arrow toggles each row on its own. The sort event
      // is sent on every bind of a non-empty row, including rebinds during scrolling.
      if (categoryTwoDTOList.size()>0){
        // Analytics parameters: the category id and the supplier flag, which also selects the page
        // and event names sent below.
        HashMap<String,String> map=new HashMap<>();
        map.put("categoryOneId",""+bean.categoryOneId);
        map.put("isSupplier",""+ LoginManager.getInstance().isSupplier());
        if(LoginManager.getInstance().isSupplier()){
          UTUtil.sendControlEventInPage("Page_SupplierNotificationCenter", "SettingSort",
                  "a2f0g.b88030625", map);
        }else {
          UTUtil.sendControlEventInPage("Page_ShopNotificationCenterSetting", "Sort",
                  "a2f0g.b85062155", map);
        }

        // A new layout manager and check adapter are set on every bind, so a recycled holder never
        // shows the previous row's second-level items.
        holder.categoryRecyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        IMSecondarySettingCheckAdapter adapter = new IMSecondarySettingCheckAdapter(context);
        holder.categoryRecyclerView.setAdapter(adapter);
        // The lambda reads refreshListener only when a refresh happens, so a listener set after
        // binding still receives it.
        adapter.setOnRefreshClickListener(() -> dispatchRefresh());
        adapter.addData(categoryTwoDTOList);
        holder.categoryRecyclerView.setVisibility(View.VISIBLE);
        holder.openListIcon.setVisibility(View.VISIBLE);
        holder.openListIcon.setBackground(context.getResources().getDrawable(R.drawable.arrow_up_grey));
        holder.lineView.setVisibility(View.GONE);
        holder.arrowLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Reads this row's own child list visibility at click time.
            if (holder.categoryRecyclerView.getVisibility() == View.VISIBLE && categoryTwoDTOList.size()>0){
              // Folding hides the list, points the arrow down and shows the divider; the else
              // branch restores the state set at bind time.
              holder.categoryRecyclerView.setVisibility(View.GONE);
              holder.openListIcon.setBackground(context.getResources().getDrawable(R.drawable.arrow_down_grey));
              holder.lineView.setVisibility(View.VISIBLE);
            }else {
              holder.categoryRecyclerView.setVisibility(View.VISIBLE);
              holder.lineView.setVisibility(View.GONE);
              holder.openListIcon.setBackground(context.getResources().getDrawable(R.drawable.arrow_up_grey));
            }
          }
        });
      }else {
        // Empty: the child list and arrow are hidden and the divider line is shown.
        holder.openListIcon.setVisibility(View.GONE);
        holder.categoryRecyclerView.setVisibility(View.GONE);
        holder.lineView.setVisibility(View.VISIBLE);
      }
    } else {
      // Clears any arrow handler left on a recycled holder by an earlier row that had children.
      holder.openListIcon.setVisibility(View.GONE);
      holder.categoryRecyclerView.setVisibility(View.GONE);
      holder.lineView.setVisibility(View.VISIBLE);
      holder.arrowLayout.setOnClickListener(null);
    }
    // Loads the icon only when categoryOneIcon is set.
    if (bean.categoryOneIcon != null) {
      ImageLoader.loadImage(context, bean.categoryOneIcon, holder.iconView);
    }
    // A tip shows only when canCancelSubscribe is the string "0", with tipText wrapped in
    // brackets; for example "0" with tip X gives (X), while "1" or null hides the view.
    String tipText = "0".equals(bean.canCancelSubscribe) ? "（" + bean.tipText + ")":"";
    if("0".equals(bean.canCancelSubscribe)){
      holder.tipView.setText(tipText);
      holder.tipView.setVisibility(View.VISIBLE);
    }else {
      holder.tipView.setVisibility(View.GONE);
    }
    holder.nameView.setText(bean.categoryOneName);
    holder.descView.setText(bean.categoryOneDesc);
  }

  /**
   * Forwards a nested refresh to the outer listener; nothing happens if none is set.
   */
  private void dispatchRefresh() {
    if (refreshListener!=null){
      refreshListener.onRefresh();
    }
  }

  @Override
  public int getItemCount() {
    return categories != null ? categories.size() : 0;
  }

  /**
   * Clears any earlier categories first, so each call shows exactly the given list; a null
   * argument throws from addAll.
   */
  public void addData(ArrayList<IMSubscribeCategoryList.CategoryOneDTO> list) {
    if (categories == null) {
      categories = new ArrayList<>();
    } else {
      categories.clear();
    }
    categories.addAll(list);
    notifyDataSetChanged();
  }

  /**
   * Holder for a category row; arrowLayout is the tap target, and lineView is the divider shown
   * whenever the child list is hidden.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    private TextView tipView;
    private TextView descView;
    private TextView nameView;
    private ImageView iconView;
    private ImageView openListIcon;
    private RelativeLayout arrowLayout;
    private RecyclerView categoryRecyclerView;
    private View lineView;

    public ViewHolder(View itemView) {
      super(itemView);
      tipView = itemView.findViewById(R.id.tv_secondary_tip);
      descView = itemView.findViewById(R.id.tv_secondary_des);
      nameView = itemView.findViewById(R.id.tv_secondary_name);
      iconView = itemView.findViewById(R.id.iv_secondary);
      arrowLayout=itemView.findViewById(R.id.rl_secondary);
      categoryRecyclerView=itemView.findViewById(R.id.rv_msg_setting_check);
      lineView=itemView.findViewById(R.id.v_line);
      openListIcon=itemView.findViewById(R.id.iv_open_list);
    }
  }

  /**
   * Stores the listener that dispatchRefresh calls; passing null stops forwarding.
   */
  public void setOnRefreshClickListener(IMSecondarySettingCheckAdapter.OnRefreshClickListener refreshListener) {
    this.refreshListener=refreshListener;
  }

  public interface OnRefreshClickListener{

    void onRefresh();
  }
}
