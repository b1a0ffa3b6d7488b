/*
 * Lists a shop's business-hour ranges as editable rows, plus an add footer, and writes edits back
 * into the range objects it holds. Each range row shows its hours as text, opens a four-column
 * time picker on tap and removes its range through the delete icon. The footer appends a blank
 * range while fewer than three exist. Every change alters the shared timeRanges list and then
 * calls notifyDataSetChanged, so the row count, footer, delete icons and the last row's bottom
 * content are all recomputed together. The mIsClick flag, set in the constructor and by refresh,
 * enables or disables the time text, delete icons and footer.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.model.ShopBusinessHourMo;
import com.baidu.lbs.xinlingshou.utils.TimesUtil;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.util.AlertMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ShopBusinessTimeSlotItemAdapter extends RecyclerView.Adapter{
    /**
     * When AndroidInstantRuntime.support reports a method's key as handled, that method hands its
     * arguments to this object's ipc$dispatch and skips its own body; the same check opens each
     * method and listener below.
     */
    private static transient IpChange $ipChange;
    /**
     * Held by reference, so picker edits, deletions and additions change the caller's list and its
     * Ranges objects directly.
     */
    private List<ShopBusinessHourMo.BusinessHour.Ranges> timeRanges;
    private Context context;
    boolean mIsClick;
    /**
     * Picker column labels carry an hour or minute suffix; the picked values pass through
     * TimesUtil.setDailyTimeHour and setDailyTimeMinute before they are stored on a range.
     */
    private List<String> startHourOptions = new ArrayList(Arrays.asList("0时", "1时", "2时",
            "3时", "4时", "5时", "6时", "7时", "8时", "9时", "10时", "11时", "12时",
            "13时", "14时", "15时", "16时", "17时", "18时", "19时", "20时", "21时",
            "22时", "23时"));
    /**
     * End hours add 24 so a range can end at midnight; a picked 24:00 is stored as endHour "0" and
     * shown again as 24.
     */
    private List<String> endHourOptions = new ArrayList(Arrays.asList("0时", "1时", "2时",
            "3时", "4时", "5时", "6时", "7时", "8时", "9时", "10时", "11时", "12时",
            "13时", "14时", "15时", "16时", "17时", "18时", "19时", "20时", "21时",
            "22时", "23时", "24时"));
    private List<String> startMinuteOptions = new ArrayList(Arrays.asList("0分", "5分", "10分",
            "15分", "20分", "25分", "30分", "35分", "40分", "45分", "50分", "55分"));
    /**
     * Shared by all rows and replaced on every time-text tap to suit that row's end hour, so each
     * dialog gets a list built for its own row.
     */
    private List<String> endMinuteOptions = new ArrayList(Arrays.asList("0分", "5分", "10分",
            "15分", "20分", "25分", "30分", "35分", "40分", "45分", "50分", "55分"));

    public static final SimpleDateFormat HHmm_SDF;
    //普通子条目类型
    public static final int TYPE_ITEM = 1;
    //footer类型
    public static final int TYPE_FOOTER = 2;

    static {
        HHmm_SDF = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    /**
     * A null list is replaced by an empty one so getItemCount still counts the footer; mIsClick
     * sets the first enabled state of rows and footer.
     */
    public ShopBusinessTimeSlotItemAdapter(Context context, boolean mIsClick, List<ShopBusinessHourMo.BusinessHour.Ranges> timeRanges, int timeSeq) {
        this.context = context;
        if (timeRanges != null) {
            this.timeRanges = timeRanges;
        } else {
            this.timeRanges = new ArrayList<>();
        }
        this.mIsClick = mIsClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(AndroidInstantRuntime.support($ipChange,"-479248169")){
            return (RecyclerView.ViewHolder)$ipChange.ipc$dispatch("-479248169",new Object[]{this,parent,viewType});
        }

        // Types come from getItemViewType: indices inside timeRanges inflate a range row, and the
        // one index after them inflates the footer.
        if (viewType == TYPE_ITEM) {
            //获取普通子条目View
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_shoptime_slot_item, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            //获取footer的布局
            View foot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_shoptime_slot_item_footer, parent, false);
            return new FooterViewHolder(foot);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(AndroidInstantRuntime.support($ipChange,"469919743")){
            $ipChange.ipc$dispatch("469919743",new Object[]{this,holder,new Integer(position)});
            return;
        }

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // position indexes timeRanges directly, which holds because only positions below its
            // size get TYPE_ITEM.
            final ShopBusinessHourMo.BusinessHour.Ranges model = timeRanges.get(position);
            if (model != null) {
                // A row shows text only when all four time fields are non-empty. A range with an
                // empty field shows no time and no bottom content.
                if (!TextUtils.isEmpty(model.startHour) && !TextUtils.isEmpty(model.startMinute) && !TextUtils.isEmpty(model.endHour) && !TextUtils.isEmpty(model.endMinute)) {
                    String endHour = model.endHour;
                    // an end time of 0:00 is shown as 24
                    if (model.endHour.equals("0") && model.endMinute.equals("0")) {
                        endHour = "24";
                    }

                    // Minutes are multiples of five, so only "0" and "5" need padding: a start of
                    // 9 and 5 reads "9:05", while 30 stays "30".
                    String startMinute = "0".equals(model.startMinute) || "5".equals(model.startMinute) ? "0" + model.startMinute : model.startMinute;
                    String endHourText;
                    // An end hour below the start hour crosses midnight and gets the next-day
                    // prefix, so start 22:00 and end 2:30 give "22:00-次日2:30". A stored 0:00 end
                    // becomes 24, which is never below a start hour from the 0-23 list, so
                    // 8:00-0:00 shows as "8:00-24:00".
                    if (Integer.parseInt(endHour) < Integer.parseInt(model.startHour)) {
                        endHourText = "次日" + endHour;
                    } else {
                        endHourText = endHour;
                    }

                    boolean endMinuteSingleDigit = "0".equals(model.endMinute) || "5".equals(model.endMinute);
                    String endMinute;
                    if (endMinuteSingleDigit) {
                        endMinute = "0" + model.endMinute;
                    } else {
                        endMinute = model.endMinute;
                    }

                    itemViewHolder.timeText.setText(model.startHour + ":" + startMinute + "-" + endHourText + ":" + endMinute);
                    itemViewHolder.timeText.setTextColor(Color.parseColor("#666666"));
                    // Only the last row can show the bottom content, and only when
                    // TimesUtil.busTimeSegmentValid accepts the whole list. Because this depends
                    // on every range, a change to any range must rebind the last row too, which
                    // the notifyDataSetChanged calls below do.
                    if (position == this.timeRanges.size() - 1 && TimesUtil.busTimeSegmentValid(this.timeRanges)) {
                        itemViewHolder.bottomContent.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.bottomContent.setVisibility(View.GONE);
                    }
                } else {
                    // Both are reset because holders are recycled and would otherwise keep an
                    // earlier range's text and bottom content.
                    itemViewHolder.timeText.setText("");
                    itemViewHolder.bottomContent.setVisibility(View.GONE);
                }

                // With a single range the delete icon is hidden, so the icon can never empty the
                // list.
                if (this.timeRanges.size() == 1) {
                    itemViewHolder.deleteIcon.setVisibility(View.GONE);
                } else {
                    itemViewHolder.deleteIcon.setVisibility(View.VISIBLE);
                }

                // A disabled view does not fire its click listener, so with mIsClick false the
                // listeners set below stay attached but do nothing.
                if (this.mIsClick) {
                    itemViewHolder.deleteIcon.setEnabled(true);
                    itemViewHolder.timeText.setEnabled(true);
                } else {
                    itemViewHolder.deleteIcon.setEnabled(false);
                    itemViewHolder.timeText.setEnabled(false);
                }

                // A new listener is set on each bind and captures this bind's model, so a picked
                // time is written to the range the row currently shows.
                itemViewHolder.timeText.setOnClickListener(new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    public void onClick(View v) {
                        if (AndroidInstantRuntime.support($ipChange,"-98018031")) {
                            $ipChange.ipc$dispatch("-98018031", new Object[]{this, v});
                        } else {
                            // End-minute choices depend on the end hour as shown, where a stored
                            // 0:00 end is 24. For "0" there are 5-55 only, for "24" there is 0
                            // only, and otherwise there are all twelve.
                            String pickerEndHour = model.endHour;
                            if (model.endHour.equals("0") && "0".equals(model.endMinute)) {
                                pickerEndHour = "24";
                            }
                            if (pickerEndHour.equals("0")) {
                                ShopBusinessTimeSlotItemAdapter.this.endMinuteOptions = new ArrayList(Arrays.asList("5分", "10分", "15分", "20分", "25分", "30分", "35分", "40分", "45分", "50分", "55分"));
                            } else if (pickerEndHour.equals("24")) {
                                ShopBusinessTimeSlotItemAdapter.this.endMinuteOptions = new ArrayList(Arrays.asList("0分"));
                            } else {
                                ShopBusinessTimeSlotItemAdapter.this.endMinuteOptions = new ArrayList(Arrays.asList("0分", "5分", "10分", "15分", "20分", "25分", "30分", "35分", "40分", "45分", "50分", "55分"));
                            }

                            // The picker opens at values that TimesUtil.getDailyTimeHour and
                            // getDailyTimeMinute derive from the stored start fields and the shown
                            // end hour, so a 0:00 end opens on 24 in the end-hour column.
                            DialogUtil.showBusinessTime(ShopBusinessTimeSlotItemAdapter.this.context, ShopBusinessTimeSlotItemAdapter.this.startHourOptions, TimesUtil.getDailyTimeHour(model.startHour), ShopBusinessTimeSlotItemAdapter.this.startMinuteOptions, TimesUtil.getDailyTimeMinute(model.startMinute), ShopBusinessTimeSlotItemAdapter.this.endHourOptions, TimesUtil.getDailyTimeHour(pickerEndHour), ShopBusinessTimeSlotItemAdapter.this.endMinuteOptions, TimesUtil.getDailyTimeMinute(model.endMinute), new DialogUtil.OnClickListener() {
                                private static transient IpChange $ipChange;

                                public void onClick(NiceDialog dialog, Object... v) {
                                    if (AndroidInstantRuntime.support($ipChange,"-1025112646")) {
                                        $ipChange.ipc$dispatch("-1025112646", new Object[]{this, dialog, v});
                                    } else {
                                        // v holds the four picked columns in the order the
                                        // assignments below read them: start hour, start minute,
                                        // end hour, end minute. When TimesUtil.isSelectAllDay
                                        // matches them, an alert is shown and the dialog stays
                                        // open with the model unchanged.
                                        if (TimesUtil.isSelectAllDay(String.valueOf(v[0]), String.valueOf(v[1]), String.valueOf(v[2]), String.valueOf(v[3]))) {
                                            AlertMessage.show("开始时间不能等于结束时间");
                                            return;
                                        }

                                        model.startHour = TimesUtil.setDailyTimeHour(String.valueOf(v[0]));
                                        model.startMinute = TimesUtil.setDailyTimeMinute(String.valueOf(v[1]));
                                        // Reverses the display rule: a pick of 24 hours and 0
                                        // minutes is stored as endHour "0", and the next step sets
                                        // endMinute to "0".
                                        if (TimesUtil.setDailyTimeHour(String.valueOf(v[2])).equals("24") && TimesUtil.setDailyTimeMinute(String.valueOf(v[3])).equals("0")) {
                                            model.endHour = "0";
                                        } else {
                                            model.endHour = TimesUtil.setDailyTimeHour(String.valueOf(v[2]));
                                        }

                                        model.endMinute = TimesUtil.setDailyTimeMinute(String.valueOf(v[3]));
                                        dialog.dismiss();
                                        // Rebinds every row rather than one, because the last
                                        // row's bottom content depends on all ranges.
                                        ShopBusinessTimeSlotItemAdapter.this.notifyDataSetChanged();
                                    }
                                }
                            }, new DialogUtil.OnClickListener() {
                                private static transient IpChange $ipChange;

                                public void onClick(NiceDialog dialog, Object... v) {
                                    // Cancel only dismisses the dialog and leaves every range as
                                    // it was.
                                    if (!AndroidInstantRuntime.support($ipChange,"-581501223")) {
                                        dialog.dismiss();
                                    } else {
                                        $ipChange.ipc$dispatch("-581501223", new Object[]{this, dialog, v});
                                    }
                                }
                            });
                        }
                    }
                });
                itemViewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    public void onClick(View v) {
                        if (AndroidInstantRuntime.support($ipChange,"-2108121872")) {
                            $ipChange.ipc$dispatch("-2108121872", new Object[]{this, v});
                        } else {
                            // Removes by the position captured at bind time; the full refresh that
                            // follows rebinds every row, so the remaining listeners capture their
                            // new positions.
                            ShopBusinessTimeSlotItemAdapter.this.timeRanges.remove(position);
                            ShopBusinessTimeSlotItemAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
            }
        } else if (holder instanceof FooterViewHolder) {
            // Same mIsClick gating as the range rows; a disabled footer does not fire its add
            // listener.
            if (this.mIsClick) {
                holder.itemView.setEnabled(true);
            } else {
                holder.itemView.setEnabled(false);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange,"176741583")) {
                        $ipChange.ipc$dispatch("176741583", new Object[]{this, v});
                    } else {
                        // The new range has whatever its no-arg constructor sets; while any of its
                        // four time fields is empty, its row shows blank text until a time is
                        // picked.
                        ShopBusinessHourMo.BusinessHour.Ranges ranges = new ShopBusinessHourMo.BusinessHour.Ranges();
                        // Reaching three ranges makes getItemCount drop the footer, so the footer
                        // alone can raise the count to three at most.
                        ShopBusinessTimeSlotItemAdapter.this.timeRanges.add(ranges);
                        ShopBusinessTimeSlotItemAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        if(AndroidInstantRuntime.support($ipChange,"-1786376607")){
            return (int) $ipChange.ipc$dispatch("-1786376607", new Object[]{this,position});
        }

        // A position at or past the end of timeRanges is the footer; getItemCount adds at most one
        // such position.
        if (position < timeRanges.size()) {
            return TYPE_ITEM;
        } else {
            return TYPE_FOOTER;
        }
    }

    @Override
    public int getItemCount() {
        if(AndroidInstantRuntime.support($ipChange,"-1087635270")){
            return (int)$ipChange.ipc$dispatch("-1087635270",new Object[]{this});
        }
        // The footer slot is counted only while fewer than three ranges exist. Two ranges give 3
        // items with the footer at index 2; three ranges give 3 items and no footer.
        int count = 0;
        if (timeRanges != null) {
            if (timeRanges.size() < 3) {
                count = timeRanges.size() + 1;
            } else {
                count = timeRanges.size();
            }
        }
        return count;
    }

    /**
     * Appends to the held list, which may then pass three ranges, in which case getItemCount shows
     * no footer; a null argument throws from addAll.
     */
    public void addData(List<ShopBusinessHourMo.BusinessHour.Ranges> list) {
        if (AndroidInstantRuntime.support($ipChange,"698077059")) {
            $ipChange.ipc$dispatch("698077059", new Object[]{this, list});
        } else {
            if (timeRanges == null) {
                timeRanges = new ArrayList<>();
            }
            timeRanges.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Changes the enabled state and rebinds all rows and the footer so each view picks up the new
     * state.
     */
    public void refresh(boolean isClick) {
        if (AndroidInstantRuntime.support($ipChange,"1878775154")) {
            $ipChange.ipc$dispatch("1878775154", new Object[]{this,isClick});
        } else {
            mIsClick = isClick;
            notifyDataSetChanged();
        }
    }

    /**
     * Has no fields; its click handling is set on the whole item view in onBindViewHolder.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Looks up the time text, delete icon and bottom content once, when the row is inflated, so
     * binds reuse them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private ImageView deleteIcon;
        private RelativeLayout bottomContent;
        public ItemViewHolder(View view) {
            super(view);
            timeText = (TextView) view.findViewById(R.id.tv_shoptimeslot_right);
            deleteIcon = (ImageView) view.findViewById(R.id.iv_shoptimeslot_left);
            bottomContent = (RelativeLayout) view.findViewById(R.id.rv_shoptimeslot_bottomContent);
        }
    }

}
