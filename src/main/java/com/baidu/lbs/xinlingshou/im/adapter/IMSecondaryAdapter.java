/*
 * Binds a flat list of message beans to three row kinds: category headers, rows that offer to
 * expand similar messages, and message cards. getItemViewType derives the kind from each bean,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder picks its branch from the
 * holder class. Message cards call MtopService to toggle favorite and mark read, then update the
 * same bean in place and redraw the whole list with notifyDataSetChanged. Expand clicks are only
 * forwarded, with the bound position, to the OnExpendClickListener. The list stays null until the
 * first addData.
 */
package com.baidu.lbs.xinlingshou.im.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.model.IMCollapseMessageDTOList.CollapseMessageDTOListBean;
import com.baidu.lbs.xinlingshou.im.model.IMCollapseMessageDTOList.MessageCategoryModel;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.IconFontView;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 二级分类RecyclerView适配器
 *
 */
public class IMSecondaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
   */
  public static final int ITEM_TYPE = 1;
  public static final int ITEM_TYPE_EXPEND = 2;
  public static final int ITEM_CATEGORY = 3;

  /**
   * Backing list, null until addData first runs; getItemCount reports 0 while it is null, and
   * getData hands out this same instance.
   */
  private List<CollapseMessageDTOListBean> messages;
  private Context context;
  /**
   * First-level category id, sent in the analytics maps and passed to the delayed unread refresh.
   */
  private long categoryOneId;

  /**
   * Receives expand-row clicks; while it is null those clicks do nothing.
   */
  private OnExpendClickListener expendClickListener;

  public IMSecondaryAdapter(Context context, long categoryOneId) {
    this.context = context;
    this.categoryOneId = categoryOneId;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Each type code gets its own layout and holder class, and onBindViewHolder relies on these
    // holder classes to choose how to bind.
    if (viewType == ITEM_TYPE) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_recycle_im_secordary_msg, parent, false);
      return new ViewHolder(view);
    } else if (viewType == ITEM_TYPE_EXPEND) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_recycle_im_secordary_expend, parent, false);
      return new ViewHolderExpend(view);
    } else if (viewType == ITEM_CATEGORY) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_recycle_im_secordary_category, parent, false);
      return new ViewHolderCategory(view);
    }

    return null;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    // The bean is read before the holder check, so every row kind binds from the same list
    // position.
    final CollapseMessageDTOListBean bean = messages.get(position);
    if (holder instanceof ViewHolderExpend) {
      ViewHolderExpend viewHolderExpend = (ViewHolderExpend) holder;
      int expendNum = bean.expendNum;
      // The row text embeds the bean's expendNum, the count shown for the collapsed similar
      // messages.
      viewHolderExpend.expendTextView.setText("展开" + expendNum + "条相似信息");
      viewHolderExpend.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (expendClickListener != null) {
            // Passes the position captured when this row was last bound; the adapter does no
            // expanding itself.
            expendClickListener.onClick(position);
          }
        }
      });
    } else if (holder instanceof ViewHolderCategory) {
      ViewHolderCategory viewHolder = (ViewHolderCategory) holder;
      viewHolder.categoryNameView.setText(bean.categoryTwoName);
    } else {
      ViewHolder viewHolder = (ViewHolder) holder;
      // gmtCreate is shown as its raw value, with no date formatting.
      viewHolder.timeView.setText("" + bean.gmtCreate);
      viewHolder.titleView.setText(bean.title);
      viewHolder.summaryView.setText(bean.summary);
      // Only isRead 0 shows the unread dot; any other value hides it.
      viewHolder.unreadPointView.setVisibility(bean.isRead == 0 ? View.VISIBLE : View.GONE);
      // Only isFavorite 1 gets the favorite glyph; any other value gets the not-favorite glyph.
      if (1 == bean.isFavorite) {
        viewHolder.favoriteIcon
            .setText(context.getResources().getString(R.string.icon_font_favorite));
        viewHolder.favoriteIcon.setTextColor(context.getResources().getColor(R.color.blue_0A7FF5));
      } else {
        viewHolder.favoriteIcon
            .setText(context.getResources().getString(R.string.icon_font_not_favorite));
        viewHolder.favoriteIcon.setTextColor(context.getResources().getColor(R.color.blue_0A7FF5));
      }
      // Cards flagged isBottomAtThisCategory get the bottom background; all others get the middle
      // one.
      viewHolder.rootView.setBackgroundResource(
          bean.isBottomAtThisCategory ? R.drawable.im_collapse_message_bg_bottom
              : R.drawable.im_collapse_message_bg_middle);
      // Built once per bind and shared by the favorite and card click listeners as analytics
      // parameters.
      final HashMap<String, String> map = new HashMap<>();
      map.put("categoryOneId", "" + categoryOneId);
      map.put("messageId", "" + bean.messageId);
      viewHolder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          UTUtil.sendControlEventInPage("Page_ShopNotificationCenterOneCategoryList",
              "CollectClick", "a2f0g.b83330739", map);
          // Requests the opposite state: isFavorite 1 sends 0, and any other value sends 1.
          int favoriteType = 1 == bean.isFavorite ? 0 : 1;
          MtopService
              .setMessageFavoriteStatus(bean.messageId, favoriteType,
                  new MtopDataCallback<Void>() {
                    @Override
                    public void onRequestComplete(String retCode, String retMsg,
                        @Nullable Void aVoid) {
                      // Flips the bean itself when the request completes, then picks the toast
                      // from the new value; for example, starting at 1 the flag becomes 0 and the
                      // cancel-favorite text shows.
                      bean.isFavorite = 1 == bean.isFavorite ? 0 : 1;
                      String toastText = 1 == bean.isFavorite ? "收藏成功" : "取消收藏成功";
                      AlertMessage.showShort(toastText);
                      // A full redraw rebinds this card so the icon follows the new flag.
                      notifyDataSetChanged();

                    }
                  });
        }
      });
      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Routes to the bean's h5Url first; the read request and the delayed unread refresh
          // still fire after it.
          ERouter.route(context, bean.h5Url);
          UTUtil.sendControlEventInPage("Page_ShopNotificationCenterOneCategoryList",
              "DetailsCardClick", "a2f0g.b83330739", map);

          // Only unread cards send a read request, and on completion the dot disappears through
          // the full redraw.
          if (bean.isRead == 0) {
            MtopService
                .setMessageReadStatus(bean.messageId, 1, new MtopDataCallback<Void>() {
                  @Override
                  public void onRequestComplete(String retCode, String retMsg,
                      @Nullable Void aVoid) {
                    bean.isRead = 1;
                    notifyDataSetChanged();
                  }
                });
          }

          // refresh the unread count of this category after a delay
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              // Runs 5 * 1000 ms, five seconds, after the click, on the looper of the thread that
              // created the Handler, which is the main thread inside onClick; each click schedules
              // its own refresh.
              GlobalEvent.refreshIMPlatFromUnreadMsg(categoryOneId);
            }
          }, 5 * 1000);

        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return messages != null ? messages.size() : 0;
  }

  @Override
  public int getItemViewType(int position) {
    if (messages != null) {
      CollapseMessageDTOListBean messageItem = messages.get(position);
      // Category models are checked first, so a MessageCategoryModel becomes a header even if its
      // isExpend is set.
      if (messageItem instanceof MessageCategoryModel) {
        return ITEM_CATEGORY;
      } else if (messageItem.isExpend) {
        return ITEM_TYPE_EXPEND;
      } else {
        return ITEM_TYPE;
      }
    }

    return 0;
  }

  /**
   * Appends rather than replaces, so replacing the list takes clearData followed by addData; a
   * null argument throws from addAll.
   */
  public void addData(List<CollapseMessageDTOListBean> list) {
    if (messages == null) {
      messages = new ArrayList<>();
    }
    messages.addAll(list);
    notifyDataSetChanged();

  }

  /**
   * Empties the list but keeps the instance, so a list obtained from getData is emptied too; an
   * adapter that was never filled returns without notifying.
   */
  public void clearData() {
    if (messages == null) {
      return;
    }
    messages.clear();
    notifyDataSetChanged();
  }

  public List<CollapseMessageDTOListBean> getData() {
    return messages;
  }

  public void setOnExpendClickListener(
      OnExpendClickListener expendClickListener) {
    this.expendClickListener = expendClickListener;
  }

  /**
   * Callback for expand rows, given the adapter position of the tapped row.
   */
  public interface OnExpendClickListener {

    void onClick(int position);
  }

  /**
   * Holder for expand rows; its text view uses the tv_secondary_des id from its own layout.
   */
  public class ViewHolderExpend extends RecyclerView.ViewHolder {

    private TextView expendTextView;

    public ViewHolderExpend(View itemView) {
      super(itemView);
      expendTextView = itemView.findViewById(R.id.tv_secondary_des);
    }
  }

  public class ViewHolderCategory extends RecyclerView.ViewHolder {

    private TextView categoryNameView;

    public ViewHolderCategory(View itemView) {
      super(itemView);
      categoryNameView = itemView.findViewById(R.id.msg_secondary_type_tv);
    }
  }

  /**
   * Holder for message cards; rootView is the item view itself, whose background is switched
   * between bottom and middle styles.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private TextView summaryView;
    private TextView timeView;
    private IconFontView favoriteIcon;
    private TextView unreadPointView;
    private View rootView;

    public ViewHolder(View itemView) {
      super(itemView);
      rootView = itemView;
      titleView = itemView.findViewById(R.id.tv_secondary_title);
      summaryView = itemView.findViewById(R.id.tv_secondary_des);
      timeView = itemView.findViewById(R.id.tv_secondary_time);
      favoriteIcon = itemView.findViewById(R.id.iv_favorite);
      unreadPointView = itemView.findViewById(R.id.tv_secondary_unread_point);
    }
  }

}
