/*
 * Binds reminder messages into a RecyclerView as a title row plus message rows and reports taps
 * through a caller-set listener. createRvViewHolder and getRvLayoutId split on the same view type,
 * so each row's holder matches its layout. onBindRvViewHolder fills each row and attaches click
 * handlers. Each handler calls the listener and sends an analytics event for known reminder types.
 * With no listener set, clicks only send analytics.
 */
package com.baidu.lbs.xinlingshou.business.common.widget.remindbar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.BaseRvAdapter;
import com.baidu.lbs.xinlingshou.model.YellowPrompt;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;

import java.util.List;

public class RemindAdapter extends BaseRvAdapter<YellowPrompt.MsgListBean> {
    /**
     * May stay null; each use below checks it first.
     */
    private OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * headCnt and tailCnt go to BaseRvAdapter. Item binding relies on its getDataPosition to turn
     * an adapter position into an index into getItems.
     */
    public RemindAdapter(Context context, int headCnt, int tailCnt) {
        super(context, headCnt, tailCnt);
    }

    @Override
    protected RecyclerView.ViewHolder createRvViewHolder(ViewGroup parent, View rootView, int viewType) {
        // 2048 is the title row's view type
        if (viewType != 2048) {
            // Any view type other than 2048 gets a message-row holder.
            return new ItemVh(rootView);
        } else {
            return new TitleVh(rootView);
        }
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The title row shows the unfold half of view_remind_bar_title and hides the pack-up half,
        // which is the reverse of RemindBarTitleView.setData on the same layout. A tap anywhere on
        // the row asks the listener to dismiss.
        if (holder instanceof TitleVh) {
            TitleVh titleVh = (TitleVh) holder;
            titleVh.packUpLayout.setVisibility(View.GONE);
            titleVh.unfoldLayout.setVisibility(View.VISIBLE);
            titleVh.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            });
        } else if (holder instanceof ItemVh) {
            // Final because the click handlers capture it. It is the data index, not the adapter
            // position, so onIgnore receives the message's index in getItems.
            final int clicked = getDataPosition(position);
            YellowPrompt.MsgListBean msgListBean = getItems().get(clicked);
            // Null msg and subMsg become empty strings so setText never gets null. An empty subMsg
            // hides the tips line.
            String msg = msgListBean.getMsg() == null ? "" : msgListBean.getMsg();
            String subMsg = msgListBean.getSubMsg() == null ? "" : msgListBean.getSubMsg();
            final ItemVh itemVh = (ItemVh) holder;
            itemVh.titleView.setText(msg);
            itemVh.tipsView.setVisibility(TextUtils.isEmpty(subMsg) ? View.GONE : View.VISIBLE);
            itemVh.tipsView.setText(subMsg);
            // Only the value 1 makes a message ignorable. Zero or any other value hides the ignore
            // button.
            boolean canIgnore = msgListBean.getCanIgnore() == 1 ? true : false;
            // 消息类型
            final int remind_type = msgListBean.getType();
            // 店铺数量
            final int shop_count = msgListBean.getShopCount();

            itemVh.ignoreView.setVisibility(canIgnore ? View.VISIBLE : View.GONE);
            // The listener is told first, then the analytics event is sent. A type matching none
            // of the five ReminderType entries sends no event.
            itemVh.ignoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onIgnore(clicked, remind_type, shop_count);
                    }
                    //来电提醒
                    if (remind_type == ReminderType.MISSED_CAll.type) {
                        UTUtil.sendControlEventInPage("Bottom_Remind_Dialog", "RemindBar_MissedCall_Ignore_click", "a2f0g.b92012557");
                    } else if (remind_type == ReminderType.VOICE.type) {
                        UTUtil.sendControlEventInPage("Bottom_Remind_Dialog", "RemindBar_PromptToneSmall_Ignore", "a2f0g.b92012557");
                    } else if (remind_type == ReminderType.NOTIFY.type) {
                        UTUtil.sendControlEventInPage("Bottom_Remind_Dialog", "RemindBar_OrderSetUpAbnormal_Ignore", "a2f0g.b92012557");
                    } else if (remind_type == ReminderType.PRINTER.type) {
                        UTUtil.sendControlEventInPage("Bottom_Remind_Dialog", "RemindBar_PrinterNotConnect_Ignore", "a2f0g.b92012557");
                    } else if (remind_type == ReminderType.RISK.type) {
                        UTUtil.sendControlEventInPage("Bottom_Remind_Dialog", "RemindBar_OrderReminderAbnormal_Ignore", "a2f0g.b92012557");
                    }
                }
            });
            String buttonTips = null;
            // Types 11 to 14 always get "去设置". Other types get "去设置" for non-supplier accounts
            // unless the type is 15, and "去查看" otherwise. For example, type 15 gives "去查看" for
            // everyone, while type 3 gives "去设置" for a non-supplier and "去查看" for a supplier.
            if (remind_type == 11 || remind_type == 12 || remind_type == 13 || remind_type == 14 || (!LoginManager.getInstance().isSupplier() && remind_type != 15)) {
                buttonTips = "去设置";
            } else {
                buttonTips = "去查看";
            }
            // Captured for the click handler and passed unchanged to onDetail, even when null.
            final String url = msgListBean.getUrl();
            itemVh.detailView.setVisibility(TextUtils.isEmpty(buttonTips) ? View.GONE : View.VISIBLE);
            itemVh.detailView.setText(buttonTips);
            itemVh.detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDetail(url, shop_count);
                    }
                    //来电提醒
                    if (TextUtils.equals(url, ReminderType.MISSED_CAll.url)) {
                        UTUtil.sendControlEventInPage("Bottom_Remind_Dialog", "RemindBar_MissedCall_detail_click", "a2f0g.b92012557");
                    } else if (remind_type == ReminderType.VOICE.type) {
                        UTUtil.sendControlEventInPage("Bottom_Remind_Dialog", "RemindBar_PromptToneSmall_Set", "a2f0g.b92012557");
                    } else if (remind_type == ReminderType.NOTIFY.type) {
                        UTUtil.sendControlEventInPage("Bottom_Remind_Dialog", "RemindBar_OrderSetUpAbnormal_Set", "a2f0g.b92012557");
                    } else if (remind_type == ReminderType.PRINTER.type) {
                        UTUtil.sendControlEventInPage("Bottom_Remind_Dialog", "RemindBar_PrinterNotConnect_Set", "a2f0g.b92012557");
                    } else if (remind_type == ReminderType.RISK.type) {
                        UTUtil.sendControlEventInPage("Bottom_Remind_Dialog", "RemindBar_OrderReminderAbnormal_Set", "a2f0g.b92012557");
                    }
                }
            });
        }
    }

    @Override
    protected int getRvLayoutId(int viewType) {
        int resId;
        // Mirrors the split in createRvViewHolder: 2048 selects the title layout and every other
        // type the item layout.
        if (viewType == 2048) {
            resId = R.layout.view_remind_bar_title;
        } else {
            resId = R.layout.view_remind_bar_item;
        }
        return resId;
    }

    /**
     * Caches the four views of a message row so binding does no repeated lookups.
     */
    private static class ItemVh extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView tipsView;
        private TextView ignoreView;
        private TextView detailView;


        ItemVh(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_title);
            tipsView = itemView.findViewById(R.id.item_tips);
            ignoreView = itemView.findViewById(R.id.item_ignore);
            detailView = itemView.findViewById(R.id.item_button_to_detail);
        }
    }

    /**
     * Keeps the row root so the whole title row can take the dismiss click.
     */
    private static class TitleVh extends RecyclerView.ViewHolder {
        private LinearLayout packUpLayout;
        private RelativeLayout unfoldLayout;
        private View rootView;


        TitleVh(View itemView) {
            super(itemView);
            rootView = itemView;
            packUpLayout = itemView.findViewById(R.id.ll_packUp);
            unfoldLayout = itemView.findViewById(R.id.ll_unfold);
        }
    }

    /**
     * onIgnore gets the data index, message type and shop count. onDetail gets the message url and
     * shop count.
     */
    public interface OnClickListener{
        void onDismiss();
        void onIgnore(int position, int type, int shopCount);
        void onDetail(String url,int shopCount);
    }
}
