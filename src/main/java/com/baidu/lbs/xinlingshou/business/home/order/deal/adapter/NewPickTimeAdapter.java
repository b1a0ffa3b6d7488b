/*
 * Turns one mixed list of pick-time beans into the rows of a RecyclerView and keeps that list as
 * the single source of truth for adding, removing and reading back settings. Each bean's type
 * picks one of five row kinds: normal time slots, special-date slots, the add-buttons row, the
 * expand/collapse row and the delivery-duration row. addData inserts a new slot at the end of its
 * group, so normal rows must come first and special rows right after them. The binders count both
 * groups again on each bind to set titles, limits of three and visibility. Clicks go out through
 * one PickTimeClickListener, which has to be set before rows are created.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.PickTimeBean;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a caller-supplied list; row positions map straight onto list indices, so any index
 * a listener receives can be used on the same list.
 */
public class NewPickTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Instant-runtime hook: in each method, when AndroidInstantRuntime reports that this object
     * supports the method's key, the call is handed to it and the local body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Row-kind values stored in each bean's type field and returned as view types; any type value
     * not equal to 1, 3, 4 or 5 is handled as a special-date row (kind 2).
     */
    public static final int ITEM_TYPE_CONTENT = 1;

    public static final int ITEM_TYPE_CONTENT_SPECIAL = 2;

    public static final int ITEM_TYPE_ADD_ITEM = 3;

    public static final int ITEM_TYPE_EXPEND_AND_KEEP = 4;

    public static final int ITEM_TYPE_CONTENT_DELIVER = 5;

    private List<PickTimeBean.SpecialShipmentTimeBean> cachedTimes = new ArrayList<>();

    /**
     * Used only to load drawables and colours when binding the add-buttons row.
     */
    private Context context;

    /**
     * Holds every row kind in one list; the counting and filtering methods below all scan it in
     * full, so its order matters only for positions and titles.
     */
    private List<PickTimeBean.SpecialShipmentTimeBean> pickTimes;

    /**
     * Starts expanded; while false, slot rows at position 2 and beyond are bound with zero size
     * and hidden.
     */
    private boolean expanded = true;

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show up
     * here once a notify call is made.
     */
    public NewPickTimeAdapter(Context context, List<PickTimeBean.SpecialShipmentTimeBean> pickTimes) {
        this.context = context;
        this.pickTimes = pickTimes;
    }

    /**
     * Replaces the list reference and redraws every row; passing null would make getItemCount
     * throw on the next layout.
     */
    public void setData(List<PickTimeBean.SpecialShipmentTimeBean> pickTimes) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1319957915")) {
            change.ipc$dispatch("1319957915", new Object[]{this, pickTimes});
            return;
        }
        this.pickTimes = pickTimes;
        notifyDataSetChanged();
    }

    /**
     * Inserts one empty slot, creating the list first if it is null; specialFlag chooses which
     * group it joins.
     */
    public void addData(boolean specialFlag) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "806508713")) {
            change.ipc$dispatch("806508713", new Object[]{this, specialFlag});
            return;
        }
        if (pickTimes == null) {
            pickTimes = new ArrayList();
        }

        // The insert position assumes normal rows sit at the start, followed directly by special
        // rows: with 2 normal and 1 special, a special row goes in at 3 and a normal row at 2.
        int addPos;
        if (specialFlag) {
            addPos = getNormalPickTimeNum() + getSpecialPickTimeNum();
            // The special bean is given no type, so its row kind depends on the bean's default
            // type, which getItemViewType treats as special unless it matches one of the other
            // four constants.
            pickTimes.add(addPos, new PickTimeBean.SpecialShipmentTimeBean());
        } else {
            addPos = getNormalPickTimeNum();
            PickTimeBean.SpecialShipmentTimeBean normalTime = new PickTimeBean.SpecialShipmentTimeBean();
            normalTime.type = ITEM_TYPE_CONTENT;
            pickTimes.add(addPos, normalTime);
        }
        notifyItemInserted(addPos);
        // Every row from the insert point onward is rebound because the titles number each row by
        // its position and would otherwise show stale numbers.
        notifyItemRangeChanged(addPos, pickTimes.size() - addPos);
    }

    /**
     * Removes the row at pos in the list; pos must be a valid index, and the full refresh
     * afterwards renumbers all remaining titles.
     */
    public void removeData(int pos) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-385486627")) {
            change.ipc$dispatch("-385486627", new Object[]{this, pos});
            return;
        }
        pickTimes.remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
    }

    /**
     * Maps a bean's type to a view type; a value not matched here falls through to
     * ITEM_TYPE_CONTENT_SPECIAL.
     */
    @Override
    public int getItemViewType(int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1622045064")) {
            return (Integer) change.ipc$dispatch("1622045064", new Object[]{this, position});
        } else if (pickTimes.get(position).type == ITEM_TYPE_CONTENT) {
            return ITEM_TYPE_CONTENT;
        } else if (pickTimes.get(position).type == ITEM_TYPE_ADD_ITEM) {
            return ITEM_TYPE_ADD_ITEM;
        } else if (pickTimes.get(position).type == ITEM_TYPE_EXPEND_AND_KEEP) {
            return ITEM_TYPE_EXPEND_AND_KEEP;
        } else if (pickTimes.get(position).type == ITEM_TYPE_CONTENT_DELIVER) {
            return ITEM_TYPE_CONTENT_DELIVER;
        }
        return ITEM_TYPE_CONTENT_SPECIAL;
    }

    /**
     * Inflates the layout for each view type and hands the current listener to the holders that
     * need it; a view type outside the five constants returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1029029374")) {
            return (RecyclerView.ViewHolder) change.ipc$dispatch("1029029374", new Object[]{this, parent, viewType});
        } else if (viewType == ITEM_TYPE_CONTENT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycle_pick_time_content, parent, false);
            // The listener is captured when the holder is created, so setOnPickTimeClickListener
            // must run before the first layout or these holders keep the earlier value.
            return new ContentViewHolder(view, mPickTimeClickListener);
        } else if (viewType == ITEM_TYPE_CONTENT_SPECIAL) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycle_special_pick_time_content, parent, false);
            return new ContentSpecialViewHolder(view, mPickTimeClickListener);
        } else if (viewType == ITEM_TYPE_ADD_ITEM) {
            View viewAdd = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycle_pick_time_add_item, parent, false);
            return new AddItemViewHolder(viewAdd, mPickTimeClickListener);
        } else if (viewType == ITEM_TYPE_EXPEND_AND_KEEP) {
            View viewExpend = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycle_pick_time_expend, parent, false);
            // No listener is passed in; the expand row changes adapter state itself.
            return new ExpendViewHolder(viewExpend);
        } else if (viewType == ITEM_TYPE_CONTENT_DELIVER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycle_pick_time_deliver, parent, false);
            return new DeliverViewHolder(view, mPickTimeClickListener);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "355288312")) {
            change.ipc$dispatch("355288312", new Object[]{this, holder, position});
        } else if (holder instanceof ContentViewHolder) {
            // Hidden rows get zero width and height as well as GONE, so that RecyclerView leaves
            // no empty space for them; the visible branch must restore both sizes because holders
            // are recycled.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // While collapsed, only the first two rows stay visible
            if (expanded || position < 2) {
                holder.itemView.setVisibility(View.VISIBLE);
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            } else {
                holder.itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            holder.itemView.setLayoutParams(params);
            // Normal rows are numbered by position + 1, which matches their order only while
            // normal rows start at index 0.
            final PickTimeBean.SpecialShipmentTimeBean pickTime = pickTimes.get(position);
            ((ContentViewHolder) holder).tvTitle.setText("拣货时长" + (position + 1));

            // The period is shown only when both ends are set; otherwise the text is cleared so a
            // recycled holder does not show an older value.
            if (!TextUtils.isEmpty(pickTime.startDate) && !TextUtils.isEmpty(pickTime.endDate)) {
                ((ContentViewHolder) holder).tvTimePeriod.setText(
                        pickTime.startDate + "-" + pickTime.endDate);

            } else {
                ((ContentViewHolder) holder).tvTimePeriod.setText("");
            }

            // Zero or negative minutes show an empty field instead of a number.
            if (pickTime.time > 0) {
                ((ContentViewHolder) holder).tvPickTime.setText(pickTime.time + "分钟");
            } else {
                ((ContentViewHolder) holder).tvPickTime.setText("");
            }

        } else if (holder instanceof ContentSpecialViewHolder) {
            // Uses the same collapse rule as normal rows, with position counted over the whole
            // list, so while collapsed the first two rows are shown whatever group they belong to.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (expanded || position < 2) {
                holder.itemView.setVisibility(View.VISIBLE);
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            } else {
                holder.itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            holder.itemView.setLayoutParams(params);
            // The special title number is the position minus the count of normal rows: with 2
            // normal rows, a special row at position 2 is shown as number 1.
            final PickTimeBean.SpecialShipmentTimeBean pickTime = pickTimes.get(position);
            ((ContentSpecialViewHolder) holder).tvTitle.setText(
                    "特殊日期拣货时长" + (position + 1 - getNormalPickTimeNum()));

            // Date and time ranges are each joined with the same separator and are shown only when
            // both ends are present; otherwise they are cleared.
            if (!TextUtils.isEmpty(pickTime.startDate) && !TextUtils.isEmpty(pickTime.endDate)) {
                ((ContentSpecialViewHolder) holder).tvDatePeriod.setText(
                        pickTime.startDate + "至" + pickTime.endDate);

            } else {
                ((ContentSpecialViewHolder) holder).tvDatePeriod.setText("");
            }

            if (!TextUtils.isEmpty(pickTime.startTime) && !TextUtils.isEmpty(pickTime.endTime)) {
                ((ContentSpecialViewHolder) holder).tvTimePeriod.setText(
                        pickTime.startTime + "至" + pickTime.endTime);

            } else {
                ((ContentSpecialViewHolder) holder).tvTimePeriod.setText("");
            }

            if (pickTime.time > 0) {
                ((ContentSpecialViewHolder) holder).tvPickTime.setText(pickTime.time + "分钟");
            } else {
                ((ContentSpecialViewHolder) holder).tvPickTime.setText("");
            }

        } else if (holder instanceof AddItemViewHolder) {

            // When the shop's delivery type is anything but "1", this row gets an 80dp bottom
            // margin; the margin is changed on the existing params object and not set back.
            if (!"1".equals(ShopInfoNewManager.getInstance().getDeliveryType())) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ((AddItemViewHolder) holder).relativeLayout
                        .getLayoutParams();
                layoutParams.bottomMargin = DisplayUtils.dip2px(80.0F);
            }
            // Both buttons allow at most 3 entries: under the limit they get the dark, active
            // style with an n/3 counter, and at the limit the gray style; the click handlers apply
            // the same limit.
            if (getSpecialPickTimeNum() < 3) {
                // The zero case writes the counter out as a fixed string; it reads the same as the
                // general branch with n = 0.
                if (getSpecialPickTimeNum() == 0) {
                    ((AddItemViewHolder) holder).tvAddSpecial.setText("添加特殊日期段拣货时长(0/3)");
                } else {
                    ((AddItemViewHolder) holder).tvAddSpecial.setText(
                            "添加特殊日期段拣货时长(" + getSpecialPickTimeNum() + "/3)");
                }
                ((AddItemViewHolder) holder).llAddSpecial.setBackground(
                        context.getResources().getDrawable(R.drawable.corner_6_3d000000));
                ((AddItemViewHolder) holder).tvAddSpecial.setTextColor(
                        context.getResources().getColor(R.color.black_84));
                ((AddItemViewHolder) holder).ivAddSpecial.setImageResource(R.drawable.ic_circle_add_black);
            } else {
                ((AddItemViewHolder) holder).llAddSpecial.setBackground(
                        context.getResources().getDrawable(R.drawable.corner_6_cccccc));
                ((AddItemViewHolder) holder).tvAddSpecial.setText(
                        "添加特殊日期段拣货时长(" + getSpecialPickTimeNum() + "/3)");
                ((AddItemViewHolder) holder).tvAddSpecial.setTextColor(
                        context.getResources().getColor(R.color.gray_cccccc));
                ((AddItemViewHolder) holder).ivAddSpecial.setImageResource(R.drawable.ic_circle_add_gray_litter);
            }
            // Same limit and styling as above for normal slots, counted with getNormalPickTimeNum.
            if (getNormalPickTimeNum() < 3) {
                if (getNormalPickTimeNum() == 0) {
                    ((AddItemViewHolder) holder).tvAdd.setText("添加时段(0/3)");
                } else {
                    ((AddItemViewHolder) holder).tvAdd.setText("添加时段(" + getNormalPickTimeNum() + "/3)");
                }
                ((AddItemViewHolder) holder).llAdd.setBackground(
                        context.getResources().getDrawable(R.drawable.corner_6_3d000000));
                ((AddItemViewHolder) holder).tvAdd.setTextColor(context.getResources().getColor(R.color.black_84));
                ((AddItemViewHolder) holder).ivAdd.setImageResource(R.drawable.ic_circle_add_black);
            } else {
                ((AddItemViewHolder) holder).llAdd.setBackground(
                        context.getResources().getDrawable(R.drawable.corner_6_cccccc));
                ((AddItemViewHolder) holder).tvAdd.setText("添加时段(" + getNormalPickTimeNum() + "/3)");
                ((AddItemViewHolder) holder).tvAdd.setTextColor(
                        context.getResources().getColor(R.color.gray_cccccc));
                ((AddItemViewHolder) holder).ivAdd.setImageResource(R.drawable.ic_circle_add_gray_litter);
            }
        } else if (holder instanceof ExpendViewHolder) {
            // The expand row appears only when there are more than two slot rows in total, which
            // is exactly when collapsing would hide any: with 2 normal and 1 special it shows,
            // with 1 and 1 it is hidden.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (getNormalPickTimeNum() + getSpecialPickTimeNum() > 2) {
                holder.itemView.setVisibility(View.VISIBLE);
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            } else {
                holder.itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            holder.itemView.setLayoutParams(params);
        } else if (holder instanceof DeliverViewHolder) {
            // Delivery row; both range values are strings parsed as ints, so a non-numeric value
            // other than the "-1" skipped below throws NumberFormatException while binding.
            final PickTimeBean.SpecialShipmentTimeBean pickTime = pickTimes.get(position);
            if (pickTime.deliveryTimeDTO != null) {
                if (pickTime.deliveryTimeDTO.rangeOne != null) {
                    int rangeOne = Integer.parseInt(pickTime.deliveryTimeDTO.rangeOne);
                    // A value of zero or less leaves the text as it was, so the layout's own text
                    // stays unless a positive value is bound.
                    if (rangeOne > 0) {
                        ((DeliverViewHolder) holder).tvTimeInThree.setText(rangeOne + "分钟");
                    }
                }
                // "-1" in rangeTwo is skipped before parsing, so that value never reaches parseInt
                // and never shows the per-kilometre line.
                if (pickTime.deliveryTimeDTO.rangeTwo != null && !"-1".equals(
                        pickTime.deliveryTimeDTO.rangeTwo)) {
                    int rangeTwo = Integer.parseInt(pickTime.deliveryTimeDTO.rangeTwo);
                    if (rangeTwo > 0) {
                        ((DeliverViewHolder) holder).tvTimeOutThree.setText("每增加1公里，时长增加" + rangeTwo + "分钟");
                    }
                }
            }
        }
    }

    /**
     * Builds new slice beans from the normal rows, copying startDate and endDate into start and
     * end plus the minutes; editing the result does not change the adapter's list.
     */
    public List<PickTimeBean.SliceShipmentTimeBean> getNormalPickTimeList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1504322170")) {
            return (List) change.ipc$dispatch("1504322170", new Object[]{this});
        } else {
            List<PickTimeBean.SliceShipmentTimeBean> normalPickTimeList = new ArrayList<>();
            for (PickTimeBean.SpecialShipmentTimeBean pickTime : pickTimes) {
                if (pickTime.type == ITEM_TYPE_CONTENT) {
                    PickTimeBean.SliceShipmentTimeBean normalTime = new PickTimeBean.SliceShipmentTimeBean();
                    normalTime.start = pickTime.startDate;
                    normalTime.end = pickTime.endDate;
                    normalTime.time = pickTime.time;
                    normalPickTimeList.add(normalTime);
                }
            }
            return normalPickTimeList;
        }
    }

    /**
     * Returns the special rows themselves, not copies, using the same type test as
     * getSpecialPickTimeNum, so changing an entry changes what the adapter shows.
     */
    public List<PickTimeBean.SpecialShipmentTimeBean> getSpecialPickTimeList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1832132350")) {
            return (List) change.ipc$dispatch("-1832132350", new Object[]{this});
        } else {
            List<PickTimeBean.SpecialShipmentTimeBean> specialPickTimeList = new ArrayList<>();
            for (PickTimeBean.SpecialShipmentTimeBean pickTime : pickTimes) {
                if (pickTime.type != ITEM_TYPE_CONTENT && pickTime.type != ITEM_TYPE_ADD_ITEM
                        && pickTime.type != ITEM_TYPE_EXPEND_AND_KEEP
                        && pickTime.type != ITEM_TYPE_CONTENT_DELIVER) {
                    specialPickTimeList.add(pickTime);
                }
            }
            return specialPickTimeList;
        }
    }

    /**
     * Returns the first row of the delivery type, or null when there is none; later delivery rows
     * are ignored.
     */
    public PickTimeBean.SpecialShipmentTimeBean getDelivelPickTimeBean() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1925390611")) {
            return (PickTimeBean.SpecialShipmentTimeBean) change.ipc$dispatch("1925390611",
                    new Object[]{this});
        } else {
            for (PickTimeBean.SpecialShipmentTimeBean pickTime : pickTimes) {
                if (pickTime.type == ITEM_TYPE_CONTENT_DELIVER) {
                    return pickTime;
                }
            }
            return null;
        }
    }

    /**
     * Counts rows of type ITEM_TYPE_CONTENT in one pass over the list; addData, the binders and
     * the add-button handler all rely on it, so it must agree with getItemViewType.
     */
    public int getNormalPickTimeNum() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "903114060")) {
            return (Integer) change.ipc$dispatch("903114060", new Object[]{this});
        } else {
            int num = 0;
            for (PickTimeBean.SpecialShipmentTimeBean pickTime : pickTimes) {
                if (pickTime.type == ITEM_TYPE_CONTENT) {
                    num++;
                }
            }
            return num;
        }
    }

    /**
     * Counts rows whose type is none of the four other constants, which is the same rule
     * getItemViewType uses for special rows.
     */
    public int getSpecialPickTimeNum() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1108622292")) {
            return (Integer) change.ipc$dispatch("1108622292", new Object[]{this});
        } else {
            int num = 0;
            for (PickTimeBean.SpecialShipmentTimeBean pickTime : pickTimes) {
                if (pickTime.type != ITEM_TYPE_CONTENT && pickTime.type != ITEM_TYPE_ADD_ITEM
                        && pickTime.type != ITEM_TYPE_EXPEND_AND_KEEP
                        && pickTime.type != ITEM_TYPE_CONTENT_DELIVER) {
                    num++;
                }
            }
            return num;
        }
    }

    /**
     * Every bean is one row, including the add, expand and delivery rows.
     */
    @Override
    public int getItemCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1121587041")) {
            return (Integer) change.ipc$dispatch("1121587041", new Object[]{this});
        } else {
            return pickTimes.size();
        }
    }

    /**
     * Holder for a normal slot row; its three click handlers report getLayoutPosition, which
     * indexes the adapter's list directly.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        ImageView ivCancel;

        TextView tvTimePeriod;

        TextView tvPickTime;

        PickTimeClickListener mPickTimeClickListener;

        /**
         * The view IDs must exist in the normal-slot layout, otherwise the setOnClickListener
         * calls below throw.
         */
        public ContentViewHolder(View view, PickTimeClickListener listener) {
            super(view);
            mPickTimeClickListener = listener;
            ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
            tvTitle = (TextView) view.findViewById(R.id.tv1);
            tvTimePeriod = (TextView) view.findViewById(R.id.tv_time_period);
            tvPickTime = (TextView) view.findViewById(R.id.tv_time_pick);
            tvTimePeriod.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-798499790")) {
                        change.ipc$dispatch("-798499790", new Object[]{this, v});
                    } else if (mPickTimeClickListener != null) {
                        // The clicked view and position go to the listener, which decides how to
                        // edit the bean; nothing in the adapter changes here.
                        mPickTimeClickListener.onTimeClick(v, getLayoutPosition());
                    }
                }
            });

            ivCancel.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1486363665")) {
                        change.ipc$dispatch("1486363665", new Object[]{this, v});
                    } else if (mPickTimeClickListener != null) {
                        // Removal is left to the listener, which is expected to call removeData
                        // with this position.
                        mPickTimeClickListener.onCancel(getLayoutPosition());
                    }
                }
            });

            tvPickTime.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-523740176")) {
                        change.ipc$dispatch("-523740176", new Object[]{this, v});
                    } else if (mPickTimeClickListener != null) {
                        mPickTimeClickListener.onPickTimeClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Holder for a special-date row; besides the time period it has a separate date period with
     * its own callback.
     */
    static class ContentSpecialViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        ImageView ivCancel;

        TextView tvDatePeriod;

        TextView tvTimePeriod;

        TextView tvPickTime;

        PickTimeClickListener mPickTimeClickListener;

        public ContentSpecialViewHolder(View view, PickTimeClickListener listener) {
            super(view);
            mPickTimeClickListener = listener;
            ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
            tvTitle = (TextView) view.findViewById(R.id.tv1);
            tvDatePeriod = (TextView) view.findViewById(R.id.tv_date_period);
            tvTimePeriod = (TextView) view.findViewById(R.id.tv_time_period);
            tvPickTime = (TextView) view.findViewById(R.id.tv_time_pick);
            tvDatePeriod.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1100849629")) {
                        change.ipc$dispatch("-1100849629", new Object[]{this, v});
                    } else if (mPickTimeClickListener != null) {
                        // Date and time clicks go to different listener methods, so the listener
                        // can tell which range to edit.
                        mPickTimeClickListener.onDateClick(v, getLayoutPosition());
                    }
                }
            });
            tvTimePeriod.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1184013826")) {
                        change.ipc$dispatch("1184013826", new Object[]{this, v});
                    } else if (mPickTimeClickListener != null) {
                        // Special rows report time clicks through onSpecialTimeClick, not
                        // onTimeClick, so one listener can tell them apart from normal-row time
                        // clicks.
                        mPickTimeClickListener.onSpecialTimeClick(v, getLayoutPosition());
                    }
                }
            });
            ivCancel.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-826090015")) {
                        change.ipc$dispatch("-826090015", new Object[]{this, v});
                    } else if (mPickTimeClickListener != null) {
                        mPickTimeClickListener.onCancel(getLayoutPosition());
                    }
                }
            });

            tvPickTime.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1458773440")) {
                        change.ipc$dispatch("1458773440", new Object[]{this, v});
                    } else if (mPickTimeClickListener != null) {
                        mPickTimeClickListener.onPickTimeClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Declared as an inner class, not static, because its click handler reads and flips the
     * adapter's expanded flag and redraws.
     */
    class ExpendViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;

        TextView tvExpend;

        public ExpendViewHolder(View view) {
            super(view);
            // The whole RelativeLayout is the tap target; tvExpend only shows the label.
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            tvExpend = (TextView) view.findViewById(R.id.tv_expend);
            layout.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1469800389")) {
                        change.ipc$dispatch("1469800389", new Object[]{this, v});
                    } else {
                        // The label is set to the text for the state being entered before the flag
                        // is flipped; the full refresh is needed because every slot row's
                        // visibility depends on expanded.
                        if (expanded) {
                            tvExpend.setText("展开更多时段");
                        } else {
                            tvExpend.setText("收起");
                        }
                        expanded = !expanded;
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Inner class so its click handlers can call the adapter's counting methods at click time.
     */
    class AddItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llAdd;

        TextView tvAdd;

        ImageView ivAdd;

        LinearLayout llAddSpecial;

        TextView tvAddSpecial;

        ImageView ivAddSpecial;

        /**
         * Its layout params are changed in onBindViewHolder to add the bottom margin.
         */
        RelativeLayout relativeLayout;

        PickTimeClickListener mPickTimeClickListener;

        public AddItemViewHolder(View view, PickTimeClickListener listener) {
            super(view);
            mPickTimeClickListener = listener;
            llAdd = (LinearLayout) view.findViewById(R.id.ll_add);
            tvAdd = (TextView) view.findViewById(R.id.bt_add);
            ivAdd = (ImageView) view.findViewById(R.id.iv_add);
            llAddSpecial = (LinearLayout) view.findViewById(R.id.ll_add_special);
            tvAddSpecial = (TextView) view.findViewById(R.id.bt_add_special);
            ivAddSpecial = (ImageView) view.findViewById(R.id.iv_add_special);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_add_time_container);

            // Method references keep the limit checks in the private handlers below.
            llAdd.setOnClickListener(v -> onAddNormalClick(v));

            llAddSpecial.setOnClickListener(v -> onAddSpecialClick(v));
        }

        /**
         * The limit of three is checked again when clicked, so a tap on the grayed button does
         * nothing even if the styling is stale.
         */
        private void onAddNormalClick(View v) {
            if (getNormalPickTimeNum() < 3 && mPickTimeClickListener != null) {
                // Passes false for a normal slot; the listener gets this row's position, not where
                // the new row will go, and is expected to call addData.
                mPickTimeClickListener.onAdd(v, getLayoutPosition(), false);
            }
        }

        private void onAddSpecialClick(View v) {
            if (getSpecialPickTimeNum() < 3 && mPickTimeClickListener != null) {
                // Passes true so the listener adds a special-date slot.
                mPickTimeClickListener.onAdd(v, getLayoutPosition(), true);
            }
        }
    }

    /**
     * Holder for the delivery row; the listener comes in as a final constructor argument and is
     * only used by the click handlers.
     */
    static class DeliverViewHolder extends RecyclerView.ViewHolder {

        TextView tvTimeInThree;

        TextView tvTimeOutThree;

        public DeliverViewHolder(View itemView, final PickTimeClickListener listener) {
            super(itemView);
            tvTimeInThree = (TextView) itemView.findViewById(R.id.tv_time_in_three);
            tvTimeOutThree = (TextView) itemView.findViewById(R.id.tv_time_out_three);
            tvTimeInThree.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1571990522")) {
                        change.ipc$dispatch("-1571990522", new Object[]{this, v});
                    } else if (listener != null) {
                        // Only the position is reported; the listener can read the values through
                        // getDelivelPickTimeBean.
                        listener.onTimeInThreeClick(getLayoutPosition());
                    }
                }
            });
            tvTimeOutThree.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "712872933")) {
                        change.ipc$dispatch("712872933", new Object[]{this, v});
                    } else if (listener != null) {
                        listener.onTimeOutThreeClick(getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Callbacks for every editable control; each position is a layout position that maps onto the
     * adapter's list.
     */
    public interface PickTimeClickListener {

        /**
         * specialFlag matches the argument addData expects, so it can be passed straight through.
         */
        void onAdd(View view, int pos, boolean specialFlag);

        void onPickTimeClick(View view, int pos);

        void onSpecialTimeClick(View view, int pos);

        void onCancel(int pos);

        void onDateClick(View view, int pos);

        void onTimeClick(View view, int pos);

        void onTimeInThreeClick(int pos);

        void onTimeOutThreeClick(int pos);

    }

    /**
     * Read only in onCreateViewHolder; holders keep the value they were given at creation.
     */
    private PickTimeClickListener mPickTimeClickListener;

    /**
     * Takes effect only for holders created after this call; existing holders keep their earlier
     * listener.
     */
    public void setOnPickTimeClickListener(PickTimeClickListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1728366243")) {
            change.ipc$dispatch("1728366243", new Object[]{this, listener});
        } else {
            mPickTimeClickListener = listener;
        }
    }
}
