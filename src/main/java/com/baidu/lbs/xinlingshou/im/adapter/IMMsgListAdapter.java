/*
 * Feeds a RecyclerView in one of two fixed modes chosen at construction: message cards, which are
 * IM conversations or message categories from itemList, or supplier notices from supplierList.
 * getItemViewType, getItemCount and onBindViewHolder all read the same viewType field, so every
 * row uses one holder class and one list. Binding fills the row views and attaches click handlers.
 * For supplier notices, the favorite handler calls MtopService and redraws the list, and the card
 * handler routes to the notice's page, marks it read, and asks the listener to refresh. For
 * message cards, clicks are passed to the onClickListener, and per-message remote extras decide
 * the reply-status label.
 */
package com.baidu.lbs.xinlingshou.im.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMUtils;
import com.baidu.lbs.xinlingshou.im.model.IMCategoryModel;
import com.baidu.lbs.xinlingshou.im.model.IMCollapseMessageDTOList;
import com.baidu.lbs.xinlingshou.im.model.IMMsgItemMo;
import com.baidu.lbs.xinlingshou.im.utils.StringUtil;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.IconFontView;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.image.BitmapCircleUtil;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.ele.im.base.conversation.EIMConversation;
import me.ele.pay.ui.util.DimenUtil;

/**
 * Raw RecyclerView.Adapter; onBindViewHolder checks the holder's class to pick the binding path.
 */
public class IMMsgListAdapter extends RecyclerView.Adapter {

    public static final int TYPE_MSG_CARD = 0;
    public static final int TYPE_SUPPLIER = 1;
    private String logTag = IMMsgListAdapter.class.getSimpleName() + "_ymq_";
    /**
     * Starts empty so addData works before setData; setData replaces it, and clearData and addData
     * then change whichever list was passed in.
     */
    private List<IMMsgItemMo> itemList = new ArrayList<>();
    /**
     * Created on the first addSupplierData call; until then getItemCount reports 0 in supplier
     * mode and clearSupplierData does nothing.
     */
    private List<IMCollapseMessageDTOList.CollapseMessageDTOListBean> supplierList;
    private onClickListener clickListener;
    private Context context;

    /**
     * TYPE_MSG_CARD or TYPE_SUPPLIER. getItemViewType returns this for every position, so rows of
     * both kinds never appear together.
     */
    private int viewType = TYPE_MSG_CARD;
    /**
     * Read when a supplier row is bound (2 hides the favorite icon) and again when a card is
     * clicked (1 selects the normal read-status request, any other value the agent one).
     */
    private int shopType = 1;

    public IMMsgListAdapter(Context context) {
        this.context = context;
    }

    public IMMsgListAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    /**
     * data must be non-null because addAll is called on it directly; new items go after the
     * existing ones and every row is rebound.
     */
    public void addSupplierData(List<IMCollapseMessageDTOList.CollapseMessageDTOListBean> data) {
        if (supplierList == null) {
            supplierList = new ArrayList<>();
        }
        supplierList.addAll(data);
        notifyDataSetChanged();
    }

    public void clearSupplierData() {
        if (supplierList == null) {
            return;
        }
        supplierList.clear();
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must notify after it; passing null makes
     * getItemCount return 0 and clearData a no-op.
     */
    public void setData(List<IMMsgItemMo> data) {
        this.itemList = data;
    }

    /**
     * Null input is ignored, but itemList itself must be non-null, so this fails after
     * setData(null).
     */
    public void addData(List<IMMsgItemMo> data) {
        if (null != data) {
            itemList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        if (itemList == null) {
            return;
        }
        itemList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    /**
     * The null branch is never reached through getItemCount, since any other viewType yields zero
     * rows.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SUPPLIER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_im_secordary, parent, false);
            return new SupplierViewHolder(view);
        } else if (viewType == TYPE_MSG_CARD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_msg_list, parent, false);
            return new IMMsgViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SupplierViewHolder) {
            // Indexes supplierList because getItemCount counts supplierList when viewType is
            // TYPE_SUPPLIER.
            IMCollapseMessageDTOList.CollapseMessageDTOListBean bean = supplierList.get(position);
            // The same map is captured by both click handlers below, so both analytics events
            // carry this row's messageId.
            HashMap<String, String> map = new HashMap<>();
            map.put("messageId", "" + bean.messageId);
            SupplierViewHolder supplierViewHolder = (SupplierViewHolder) holder;
            supplierViewHolder.msgTypeView.setText(bean.categoryTwoName);
            supplierViewHolder.titleView.setText(bean.title);
            supplierViewHolder.descView.setText(bean.summary);

            // isRead equal to 0 shows the unread dot; any other value hides it.
            supplierViewHolder.unreadPointView.setVisibility(bean.isRead == 0 ? View.VISIBLE : View.GONE);

            // With a shop name the time sits next to it inside shopTimeContainer; without one,
            // that container is hidden and the standalone time view is used instead.
            if (!TextUtils.isEmpty(bean.shopName)) {
                supplierViewHolder.shopTimeContainer.setVisibility(View.VISIBLE);
                supplierViewHolder.timeWithoutShopView.setVisibility(View.GONE);
                supplierViewHolder.shopNameView.setText(bean.shopName);
                supplierViewHolder.shopNameView.setVisibility(View.VISIBLE);
                // gmtCreate is shown as its raw string form, with no date formatting.
                supplierViewHolder.timeWithShopView.setText(bean.gmtCreate + "");
            } else {
                supplierViewHolder.shopTimeContainer.setVisibility(View.GONE);
                supplierViewHolder.timeWithoutShopView.setVisibility(View.VISIBLE);
                supplierViewHolder.timeWithoutShopView.setText(bean.gmtCreate + "");
            }

            // 供应商类型/代理消息 代理消息不能收藏
            if (shopType == 2) {
                supplierViewHolder.favoriteView.setVisibility(View.GONE);
            } else {
                supplierViewHolder.favoriteView.setVisibility(View.VISIBLE);
                // Both branches use the same colour; only the icon-font glyph differs between
                // favorite and not favorite.
                if (bean.isFavorite == 1) {
                    supplierViewHolder.favoriteView.setText(context.getResources().getString(R.string.icon_font_favorite));
                    supplierViewHolder.favoriteView.setTextColor(context.getResources().getColor(R.color.blue_0A7FF5));
                } else {
                    supplierViewHolder.favoriteView.setText(context.getResources().getString(R.string.icon_font_not_favorite));
                    supplierViewHolder.favoriteView.setTextColor(context.getResources().getColor(R.color.blue_0A7FF5));
                }
                // Set again on every bind, so a recycled holder's listener always acts on the bean
                // now shown.
                supplierViewHolder.favoriteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UTUtil.sendControlEventInPage("Page_SupplierNotificationCenter", "CardCollectClick", "a2f0g.b93862452", map);
                        MtopService.setMessageFavoriteStatus(
                                bean.messageId, bean.isFavorite != 1 ? 1 : 0, new MtopDataCallback<Void>() {
                                    @Override
                                    public void onRequestComplete(String retCode, String retMsg, Void retData) {
                                        // Flips the local flag by the same rule as the request,
                                        // then rebinds every row so the icon and colour match the
                                        // new state.
                                        bean.isFavorite = bean.isFavorite != 1 ? 1 : 0;
                                        AlertMessage.showShort(bean.isFavorite == 1 ? "收藏成功" : "取消收藏成功");
                                        notifyDataSetChanged();
                                    }
                                });

                    }
                });
            }
            // shopType is read when the click happens, not when the row was bound, so a later
            // addShopType changes what an existing row does.
            supplierViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UTUtil.sendControlEventInPage("Page_SupplierNotificationCenter", "CardClick", "a2f0g.b93862452", map);
                    if (shopType == 1) {
                        ERouter.route(context, bean.h5Url);
                        // Only unread notices send a read request and ask the listener to refresh;
                        // bean.isRead is not changed here, and the refresh is requested right away
                        // rather than after the request completes.
                        if (bean.isRead == 0) {
                            MtopService.setMessageReadStatus(bean.messageId, 1, new MtopDataCallback<Void>() {
                                @Override
                                public void onRequestComplete(String retCode, String retMsg, Void retData) {
                                }
                            });
                            if (clickListener != null) {
                                clickListener.onClickSupplierRefresh();
                            }
                        }
                    } else {
                        ERouter.route(context, bean.h5Url);
                        if (bean.isRead == 0) {
                            MtopService.setAgentMessageReadStatus(bean.messageId, new MtopDataCallback<Void>() {
                                @Override
                                public void onRequestComplete(String retCode, String retMsg, Void retData) {
                                }
                            });
                            if (clickListener != null) {
                                clickListener.onClickSupplierRefresh();
                            }
                        }
                    }
                }
            });
        } else if (holder instanceof IMMsgViewHolder) {
            IMMsgViewHolder msgHolder = (IMMsgViewHolder) holder;
            final IMMsgItemMo bean = itemList.get(position);
            // An item holding neither a conversation nor a category leaves the recycled row
            // showing whatever it was last bound with.
            if (bean.mIMConversation != null) {
                // A row counts as last only when the list has more than one item: size 3, position
                // 2 gives true; size 1, position 0 gives false, so a single row keeps its divider.
                final Boolean isLast = position == itemList.size() - 1 && itemList.size() != 1;
                bindConversationItem(bean, msgHolder, isLast);
            } else if (bean.imCategoryModel != null) {
                final boolean isLast = position == itemList.size() - 1 && itemList.size() != 1;
                bindCategoryItem(bean, msgHolder, isLast);
            }
        }
    }

    /**
     * Binds a category row, hiding the conversation-only views so a recycled holder does not keep
     * a mute icon or reply label from a conversation.
     */
    private void bindCategoryItem(final IMMsgItemMo bean, IMMsgViewHolder msgHolder, boolean isLast) {
        if (bean == null || msgHolder == null) {
            return;
        }
        final IMCategoryModel categoryModel = bean.imCategoryModel;

        msgHolder.tvImReplyStatus.setVisibility(View.GONE);
        msgHolder.ivImMsgMute.setVisibility(View.GONE);
        // Only null hides the tag; an empty string still shows an empty, visible tag view.
        if (categoryModel.tag == null) {
            msgHolder.tvImTag.setVisibility(View.GONE);
        } else {
            msgHolder.tvImTag.setVisibility(View.VISIBLE);
            msgHolder.tvImTag.setText(categoryModel.tag);
        }
        msgHolder.tvImMsgTitle.setText(categoryModel.categoryOneName);
        msgHolder.tvImMsgContent.setText(categoryModel.lastTitle);
        // A timestamp of 0 or less hides the time instead of formatting it.
        if (categoryModel.timestamp > 0) {
            msgHolder.tvImMsgTime.setText(EbaiIMUtils.getMessageTimeNew(categoryModel.timestamp));
            msgHolder.tvImMsgTime.setVisibility(View.VISIBLE);
        } else {
            msgHolder.tvImMsgTime.setVisibility(View.GONE);
        }
        // A category whose name equals this literal never shows an unread count.
        if ("星标消息".equals(categoryModel.categoryOneName)) {
            msgHolder.tvImListUnreadCount.setVisibility(View.GONE);
        } else {
            // The raw count is shown with no cap, so 150 displays as "150", unlike the "99+" limit
            // in updateIMUnreadCount.
            if (categoryModel.unreadMsgNum > 0) {
                msgHolder.tvImListUnreadCount.setVisibility(View.VISIBLE);
                msgHolder.tvImListUnreadCount.setText(categoryModel.unreadMsgNum + "");
            } else {
                msgHolder.tvImListUnreadCount.setVisibility(View.GONE);
            }
        }

        // 默认头像
        int defaultHeadId = R.drawable.icon_im_supplier;
        // The default drawable is passed for both fallback arguments, and the 8dp corner radius is
        // converted to pixels for this context.
        ImageLoader.loadImageWithCircleCorner(context, categoryModel.categoryOneIcon, defaultHeadId,
                defaultHeadId,
                msgHolder.ivImHeadImg, DimenUtil.dip2px(context, 8f), BitmapCircleUtil.CornerType.ALL);
        msgHolder.llImMsgContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickCategory(categoryModel);
                }
            }
        });
        if (isLast) {
            msgHolder.viewLineBottom.setVisibility(View.GONE);
        } else {
            msgHolder.viewLineBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a conversation row: mute icon, tag, title, content, time, unread badge, avatar, click
     * handler, reply-status label and divider, in that order.
     */
    private void bindConversationItem(final IMMsgItemMo bean, IMMsgViewHolder msgHolder, final Boolean isLast) {
        if (bean == null || msgHolder == null) {
            return;
        }
        final EIMConversation conversation = bean.mIMConversation;
        final View viewBottom = msgHolder.viewLineBottom;
        if (!bean.getMuteNotification()) {
            msgHolder.ivImMsgMute.setVisibility(View.GONE);
        } else {
            msgHolder.ivImMsgMute.setVisibility(View.VISIBLE);
        }
        if (bean.getGroupTag() == null) {
            msgHolder.tvImTag.setVisibility(View.GONE);
        } else {
            msgHolder.tvImTag.setVisibility(View.VISIBLE);
            msgHolder.tvImTag.setText(bean.getGroupTag());
        }
        msgHolder.tvImMsgTitle.setText(bean.getName());
        bean.showConversationContent(msgHolder.tvImMsgContent);
        msgHolder.tvImMsgTime.setText(bean.getConversationTime());
        final int msgUnreadCount = bean.getUnReadCount();
        updateIMUnreadCount(msgHolder.tvImListUnreadCount, msgUnreadCount, bean.getMuteNotification());
        // Business conversations load the group icon over a group placeholder; all others load the
        // user's image over a personal-head placeholder.
        if (bean.isBusinessConversation()) {
            int defaultHeadId = R.drawable.icon_im_head_group;
            ImageLoader.loadImageWithCircleCorner(context, bean.getGroupIcon(), defaultHeadId,
                    defaultHeadId,
                    msgHolder.ivImHeadImg, DimenUtil.dip2px(context, 8f), BitmapCircleUtil.CornerType.ALL);
        } else {
            // 默认头像
            int defaultHeadId = R.drawable.icon_im_head_img;
            ImageLoader.loadImageWithCircleCorner(context, bean.getIMUserImageUrl(), defaultHeadId,
                    defaultHeadId,
                    msgHolder.ivImHeadImg, DimenUtil.dip2px(context, 8f), BitmapCircleUtil.CornerType.ALL);
        }
        msgHolder.llImMsgContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(bean);
                }
            }
        });

        // Always non-null when called from onBindViewHolder, which checks mIMConversation first;
        // getLastMessage is assumed non-null, since it is dereferenced directly.
        if (conversation != null) {
            // Each flag comes from the last message's remote extras, defaulting to "", so only the
            // exact string "1" counts as set.
            String needReply = conversation.getLastMessage().getRemoteExt("need_reply", "");
            String replyTimeOut = conversation.getLastMessage().getRemoteExt("reply_time_out", "");
            String isAutoReply = conversation.getLastMessage().getRemoteExt("is_auto_reply", "");
            long lastMsgTime = conversation.getLastMessage().getCreateTime();
            if ("1".equals(needReply) || "1".equals(replyTimeOut) || "1".equals(isAutoReply)) {
                // A reply timeout takes precedence: reply_time_out "1" with need_reply "1" still
                // shows the timeout label, not "需回复".
                if ("1".equals(replyTimeOut)) {
                    String isRead = conversation.getLastMessage().getRemoteExt("has_feedback", "");
                    boolean isToday = false;
                    // If the today check throws, isToday stays false, so the timeout label is
                    // shown.
                    try {
                        isToday = StringUtil.isToday(lastMsgTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 判断是否今日且是否已经评价了，是就不显示
                    if ("1".equals(isRead) && isToday) {
                        msgHolder.tvImReplyStatus.setVisibility(View.GONE);
                    } else {
                        msgHolder.tvImReplyStatus.setVisibility(View.VISIBLE);
                        msgHolder.tvImReplyStatus.setTextColor(Color.parseColor("#DD3429"));
                        msgHolder.tvImReplyStatus.setText("回复超时");
                    }
                } else {
                    msgHolder.tvImReplyStatus.setVisibility(View.VISIBLE);
                    // An #AARRGGBB value, giving translucent black for the non-timeout labels.
                    msgHolder.tvImReplyStatus.setTextColor(Color.parseColor("#3c000000"));
                    // Auto-reply wins over need-reply: is_auto_reply "1" with need_reply "1" shows
                    // "已自动回复".
                    if ("1".equals(isAutoReply)) {
                        msgHolder.tvImReplyStatus.setText("已自动回复");
                    } else {
                        msgHolder.tvImReplyStatus.setText("需回复");
                    }
                }
            } else {
                msgHolder.tvImReplyStatus.setVisibility(View.GONE);
            }
        } else {
            msgHolder.tvImReplyStatus.setVisibility(View.GONE);
        }

        if (isLast) {
            viewBottom.setVisibility(View.GONE);
        } else {
            viewBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Muted conversations never show a badge; otherwise a count of 0 or less hides it, 1 to 99
     * shows the number, and anything above shows "99+", e.g. 100 → "99+".
     */
    public void updateIMUnreadCount(TextView view, int unReadCount, boolean muteNotification) {
        if (muteNotification) {
            view.setVisibility(View.GONE);
        } else {
            if (unReadCount <= 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                if (unReadCount <= 99) {
                    view.setText(unReadCount + "");
                } else {
                    view.setText("99+");
                }
            }
        }
    }

    /**
     * Any viewType other than TYPE_SUPPLIER and TYPE_MSG_CARD yields no rows.
     */
    @Override
    public int getItemCount() {
        // Counts only the list that matches the mode, so data added to the other list never shows.
        if (TYPE_SUPPLIER == viewType) {
            return supplierList != null ? supplierList.size() : 0;
        }
        if (TYPE_MSG_CARD == viewType) {
            return itemList != null ? itemList.size() : 0;
        }
        return 0;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the generated _ViewBinding
     * class; the returned Unbinder is discarded, so the fields stay bound for the holder's
     * lifetime.
     */
    static class IMMsgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_im_head_img)
        ImageView ivImHeadImg;
        @BindView(R.id.tv_im_msg_title)
        TextView tvImMsgTitle;
        @BindView(R.id.tv_im_list_unread_count)
        TextView tvImListUnreadCount;
        @BindView(R.id.tv_im_msg_time)
        TextView tvImMsgTime;
        @BindView(R.id.tv_im_msg_content)
        TextView tvImMsgContent;
        @BindView(R.id.ll_im_msg_container)
        LinearLayout llImMsgContainer;
        @BindView(R.id.view_line_bottom)
        View viewLineBottom;
        @BindView(R.id.iv_im_msg_mute)
        ImageView ivImMsgMute;
        @BindView(R.id.tv_im_tag)
        TextView tvImTag;

        @BindView(R.id.tv_im_reply_status)
        TextView tvImReplyStatus;

        IMMsgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Looks up views by id and casts them by hand; an id absent from item_recycle_im_secordary
     * leaves its field null, and onBindViewHolder then fails on it.
     */
    static
    class SupplierViewHolder extends RecyclerView.ViewHolder {
        private TextView msgTypeView;
        private TextView titleView;
        private TextView descView;
        private View shopTimeContainer;
        private TextView timeWithShopView;
        private TextView timeWithoutShopView;
        private IconFontView favoriteView;
        private TextView shopNameView;
        private TextView unreadPointView;

        public SupplierViewHolder(View itemView) {
            super(itemView);
            msgTypeView = (TextView) itemView.findViewById(R.id.msg_secondary_type_tv);
            titleView = (TextView) itemView.findViewById(R.id.tv_secondary_title);
            descView = (TextView) itemView.findViewById(R.id.tv_secondary_des);
            shopTimeContainer = itemView.findViewById(R.id.shop_time_container);
            timeWithShopView = (TextView) itemView.findViewById(R.id.tv_secondary_time_with_shop);
            timeWithoutShopView = (TextView) itemView.findViewById(R.id.tv_secondary_time_without_shop);
            favoriteView = (IconFontView) itemView.findViewById(R.id.iv_favorite);
            shopNameView = (TextView) itemView.findViewById(R.id.tv_shop_name);
            unreadPointView = (TextView) itemView.findViewById(R.id.tv_secondary_unread_point);
        }
    }

    /**
     * Does not rebind rows; the favorite icon changes only on the next bind, while card clicks use
     * the new value at once.
     */
    public void addShopType(int shopType) {
        this.shopType = shopType;
    }

    /**
     * onClick and onClickCategory report message-card taps by item kind; onClickSupplierRefresh is
     * called after an unread supplier notice is opened.
     */
    public interface onClickListener {
        void onClick(IMMsgItemMo item);

        void onClickCategory(IMCategoryModel item);

        void onClickSupplierRefresh();
    }

    /**
     * The listener is optional, and every call site checks it for null, so taps without one only
     * do the adapter's own work.
     */
    public void setOnClickListener(onClickListener listener) {
        this.clickListener = listener;
    }
}
