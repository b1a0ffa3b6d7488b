/*
 * Shows a list of ShopwindowMo records as cards in a RecyclerView and passes card and button taps
 * to one registered OnClickListener. setData or addData fill the shared data list, which
 * getItemCount and onBindViewHolder read. Each bind fills the card's text, tags and button
 * visibility from its record, then bindItemListeners attaches click handlers that hold that
 * position. The isSupplier value decides which tag and buttons show, and whether a card tap opens
 * edit or view. Each method first asks AndroidInstantRuntime about its key; if that key is
 * supported, the call goes to $ipChange and the method's own body is skipped.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.ShopwindowMo;

import java.util.List;

public class ShopwindowListAdapter extends RecyclerView.Adapter<ShopwindowListAdapter.CardViewHolder> {
    /**
     * Hook checked at the top of each method; when it supports a method's key, that method's local
     * body does not run.
     */
    private static transient IpChange $ipChange;
    /**
     * The single view type used here: getItemViewType returns it, and onCreateViewHolder builds a
     * card only for it.
     */
    public static final int TYPE_CARD = 2;
    private Context context;
    /**
     * Receives card and button taps; set through setOnClickListener, and the button handlers skip
     * the call while it is null.
     */
    private OnClickListener clickListener;
    /**
     * Backing list shared by binding, counting and the click handlers; null counts as empty, so
     * getItemCount returns 0.
     */
    private List<ShopwindowMo> data;

    /**
     * Each callback gets the tapped record together with its adapter position.
     */
    public interface OnClickListener {
        void onDel(ShopwindowMo shopwindowMo, int position);

        void onEdit(ShopwindowMo shopwindowMo, int position);

        void onLookOver(ShopwindowMo shopwindowMo, int position);
    }

    public ShopwindowListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given reference as is and calls no notify method, so the list redraws only after
     * the caller notifies the RecyclerView.
     */
    public void setData(List<ShopwindowMo> data) {
        if (AndroidInstantRuntime.support($ipChange, "-925165378")) {
            $ipChange.ipc$dispatch("-925165378", new Object[]{this, data});
            return;
        }
        this.data = data;
    }

    /**
     * Appends the records in place to the current list and ignores a null argument; data must
     * already be non-null, because it is iterated and added to.
     */
    public void addData(List<ShopwindowMo> list) {
        if (AndroidInstantRuntime.support($ipChange, "1665795487")) {
            $ipChange.ipc$dispatch("1665795487", new Object[]{this, list});
        } else if (list != null) {
            for (Object item : this.data) {
                if ((item instanceof String) && item.equals(list.get(0))) {
                    list.remove(0);
                }
            }
            this.data.addAll(list);
        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (AndroidInstantRuntime.support($ipChange, "-1689092591")) {
            return (CardViewHolder) $ipChange.ipc$dispatch("-1689092591", new Object[]{this, parent, Integer.valueOf(viewType)});
        } else if (viewType != 2) {
            return null;
        } else {
            return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopwindow_card, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final CardViewHolder holder, final int position) {
        if (AndroidInstantRuntime.support($ipChange, "427502213")) {
            $ipChange.ipc$dispatch("427502213", new Object[]{this, holder, Integer.valueOf(position)});
        } else if (this.data != null && this.data.size() > position) {
            ShopwindowMo item = this.data.get(position);
            holder.windowName.setTypeface(Typeface.DEFAULT_BOLD);
            holder.windowName.setText(item.getWindowName());
            // Made visible here, then set again in the isSupplier branches below, so each recycled
            // card ends with the tag state of its own record.
            holder.tagHeadquarters.setVisibility(View.VISIBLE);
            String state = item.getState();
            // State "1" shows an orange "pending display" tag and "2" a green "displaying" tag;
            // any other value, null included, hides the tag.
            if ("1".equals(state) || "2".equals(state)) {
                holder.tagStatus.setVisibility(View.VISIBLE);
                if ("1".equals(state)) {
                    holder.tagStatus.setText("待展示");
                    holder.tagStatus.setBackgroundResource(R.drawable.corner_2_solid_ff9500);
                } else {
                    holder.tagStatus.setText("展示中");
                    holder.tagStatus.setBackgroundResource(R.drawable.corner_2_solid_00ccaa);
                }
            } else {
                holder.tagStatus.setVisibility(View.GONE);
            }
            holder.effectDate.setText(item.getShowStartDateStr() + "至" + item.getShowEndDateStr());
            String allDay;
            // A span of 24 or more shows the all-day label. For example, start 0 and end 24 give
            // 24, so the card shows all day; start 9 and end 18 give 9, so the start and end time
            // strings appear in brackets.
            if (item.getShowEndTime() - item.getShowStartTime() >= 24) {
                allDay = "(全天展示)";
            } else {
                allDay = "(" + item.getShowStartTimeStr() + "至" + item.getShowEndTimeStr() + ")";
            }
            holder.showDate.setText(item.getShowWeekStr() + allDay);
            int supplierTag = item.getIsSupplier();
            String source = item.getSource();
            // isSupplier 1 shows the 总管 tag when source is "boss" and 供应商 otherwise, with only the
            // view button. isSupplier 2 shows no tag and all three buttons. isSupplier 3 shows the
            // 代运营 tag and view only. Any other value shows no tag and view only. Every branch sets
            // all four views, so a recycled holder keeps nothing from its last record.
            if (supplierTag == 1) {
                holder.tagHeadquarters.setVisibility(View.VISIBLE);
                holder.tagHeadquarters.setText("boss".equals(source) ? "总管" : "供应商");
                holder.btnLookOver.setVisibility(View.VISIBLE);
                holder.btnEdit.setVisibility(View.GONE);
                holder.btnDel.setVisibility(View.GONE);
            } else if (supplierTag == 2) {
                holder.tagHeadquarters.setVisibility(View.GONE);
                holder.btnLookOver.setVisibility(View.VISIBLE);
                holder.btnEdit.setVisibility(View.VISIBLE);
                holder.btnDel.setVisibility(View.VISIBLE);
            } else if (supplierTag == 3) {
                holder.tagHeadquarters.setVisibility(View.VISIBLE);
                holder.tagHeadquarters.setText("代运营");
                holder.btnLookOver.setVisibility(View.VISIBLE);
                holder.btnEdit.setVisibility(View.GONE);
                holder.btnDel.setVisibility(View.GONE);
            } else {
                holder.tagHeadquarters.setVisibility(View.GONE);
                holder.btnLookOver.setVisibility(View.VISIBLE);
                holder.btnEdit.setVisibility(View.GONE);
                holder.btnDel.setVisibility(View.GONE);
            }
            bindItemListeners(holder, position, state, supplierTag);
        }
    }

    /**
     * Wires the four tap targets of one bound card. position and isSupplier are fixed at bind
     * time, and the handlers later read data.get(position). If data is replaced or grows without
     * the adapter being notified, a tap can reach a different record than the one on screen.
     */
    private void bindItemListeners(CardViewHolder holder, final int position, String state, final int isSupplier) {
        if (AndroidInstantRuntime.support($ipChange, "-210287651")) {
            $ipChange.ipc$dispatch("-210287651", new Object[]{this, holder, Integer.valueOf(position), state, Integer.valueOf(isSupplier)});
            return;
        }
        // A card tap opens edit when isSupplier is 2, the only case that shows the edit button,
        // and opens view otherwise.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-223111051")) {
                    $ipChange.ipc$dispatch("-223111051", new Object[]{this, v});
                } else if (isSupplier == 2) {
                    ShopwindowListAdapter.this.clickListener.onEdit((ShopwindowMo) ShopwindowListAdapter.this.data.get(position), position);
                } else {
                    ShopwindowListAdapter.this.clickListener.onLookOver((ShopwindowMo) ShopwindowListAdapter.this.data.get(position), position);
                }
            }
        });
        // The three buttons forward to the listener only when one is set, each with the record at
        // the position captured at bind time.
        holder.btnLookOver.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "2061752404")) {
                    $ipChange.ipc$dispatch("2061752404", new Object[]{this, v});
                } else if (ShopwindowListAdapter.this.clickListener != null) {
                    ShopwindowListAdapter.this.clickListener.onLookOver((ShopwindowMo) ShopwindowListAdapter.this.data.get(position), position);
                }
            }
        });
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "51648563")) {
                    $ipChange.ipc$dispatch("51648563", new Object[]{this, v});
                } else if (ShopwindowListAdapter.this.clickListener != null) {
                    ShopwindowListAdapter.this.clickListener.onEdit((ShopwindowMo) ShopwindowListAdapter.this.data.get(position), position);
                }
            }
        });
        holder.btnDel.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-1958455278")) {
                    $ipChange.ipc$dispatch("-1958455278", new Object[]{this, v});
                } else if (ShopwindowListAdapter.this.clickListener != null) {
                    ShopwindowListAdapter.this.clickListener.onDel((ShopwindowMo) ShopwindowListAdapter.this.data.get(position), position);
                }
            }
        });
    }

    /**
     * Looks up the card's child views once per inflated item, so binding does not search the view
     * tree again.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder {
        TextView btnDel;
        TextView btnEdit;
        TextView btnLookOver;
        TextView effectDate;
        RelativeLayout rlItem;
        TextView showDate;
        TextView tagHeadquarters;
        TextView tagStatus;
        TextView relevanceGoodsCount;
        TextView windowName;

        public CardViewHolder(View itemView) {
            super(itemView);
            this.rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            this.tagStatus = (TextView) itemView.findViewById(R.id.tv_tag_status);
            this.tagHeadquarters = (TextView) itemView.findViewById(R.id.tv_tag_headquarters);
            this.windowName = (TextView) itemView.findViewById(R.id.tv_window_name);
            this.relevanceGoodsCount = (TextView) itemView.findViewById(R.id.tv_relevance_goods_count);
            this.effectDate = (TextView) itemView.findViewById(R.id.tv_effect_date_value);
            this.showDate = (TextView) itemView.findViewById(R.id.tv_show_date_value);
            this.btnEdit = (TextView) itemView.findViewById(R.id.tv_edit);
            this.btnLookOver = (TextView) itemView.findViewById(R.id.tv_look_over);
            this.btnDel = (TextView) itemView.findViewById(R.id.tv_del);
        }
    }

    @Override
    public int getItemCount() {
        if (AndroidInstantRuntime.support($ipChange, "885163038")) {
            return ((Integer) $ipChange.ipc$dispatch("885163038", new Object[]{this})).intValue();
        } else if (this.data != null) {
            return this.data.size();
        } else {
            return 0;
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "1979743170")) {
            $ipChange.ipc$dispatch("1979743170", new Object[]{this, listener});
            return;
        }
        this.clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (AndroidInstantRuntime.support($ipChange, "-1952170043")) {
            return ((Integer) $ipChange.ipc$dispatch("-1952170043", new Object[]{this, Integer.valueOf(position)})).intValue();
        }
        // Every position uses the card type, which matches the only type onCreateViewHolder
        // inflates.
        return 2;
    }
}
