/*
 * Lists order-limit periods as editable rows followed by one footer row for adding another, with
 * three as the count the footer shows as full. Positions below data.size() bind to the period
 * beans in data, and the last position (extraItemCount is 1) binds to the footer; with null data
 * only the footer exists. Holders report taps to one LimitOrderClickListener with their layout
 * position: the footer calls onAdd, a row's time text calls onTimeClick and its cancel icon calls
 * onCancel, while the adapter changes data only in addData and removeData. Typing into a row's
 * count field writes straight into that row's bean. The listener is handed to holders when they
 * are created, so it has to be set before the list first lays out.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.LimitOrderSettingMo;
import com.baidu.lbs.xinlingshou.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class LimitOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static transient IpChange $ipChange;
    /**
     * View type for the footer row, returned for every position at or past data.size().
     */
    public static final int ITEM_TYPE_BOTTOM = 2;
    /**
     * View type for a period row, whose position equals its index in data.
     */
    public static final int ITEM_TYPE_CONTENT = 1;
    private LimitOrderClickListener clickListener;
    private Context context;
    private List<LimitOrderSettingMo.OrderLimitdataBean> data;
    /**
     * Rows after the periods; with one footer, getItemCount is data.size() + 1.
     */
    private int extraItemCount = 1;

    static class BottomViewHolder extends RecyclerView.ViewHolder {
        LimitOrderClickListener mLimitOrderClickListener;
        LinearLayout llAdd;
        TextView tvAdd;
        ImageView ivAdd;

        public BottomViewHolder(View view, LimitOrderClickListener limitOrderClickListener) {
            super(view);
            this.mLimitOrderClickListener = limitOrderClickListener;
            this.llAdd = (LinearLayout) view.findViewById(R.id.ll_add);
            this.tvAdd = (TextView) view.findViewById(R.id.bt_add);
            this.ivAdd = (ImageView) view.findViewById(R.id.iv_add);
            this.llAdd.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-994272843")) {
                        ipChange.ipc$dispatch("-994272843", new Object[]{this, view});
                    } else if (BottomViewHolder.this.mLimitOrderClickListener != null) {
                        // The footer sits at index data.size(), so the position passed equals the
                        // number of periods, which is also the end index addData accepts.
                        BottomViewHolder.this.mLimitOrderClickListener.onAdd(view, BottomViewHolder.this.getLayoutPosition());
                    }
                }
            });
        }
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCancel;
        LimitOrderClickListener mLimitOrderClickListener;
        EditText editCount;
        TextView tvDan;
        TextView tvTimePeriod;
        TextView tvTitle;

        public ContentViewHolder(View view, LimitOrderClickListener limitOrderClickListener) {
            super(view);
            this.mLimitOrderClickListener = limitOrderClickListener;
            this.ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
            this.tvTitle = (TextView) view.findViewById(R.id.tv1);
            this.editCount = (EditText) view.findViewById(R.id.edit_count);
            this.tvTimePeriod = (TextView) view.findViewById(R.id.tv_time_period);
            this.tvDan = (TextView) view.findViewById(R.id.tv_dan);
            this.tvTimePeriod.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-439348427")) {
                        ipChange.ipc$dispatch("-439348427", new Object[]{this, view});
                    } else if (ContentViewHolder.this.mLimitOrderClickListener != null) {
                        // Content rows come first, so this layout position is the period's index
                        // in data.
                        ContentViewHolder.this.mLimitOrderClickListener.onTimeClick(view, ContentViewHolder.this.getLayoutPosition());
                    }
                }
            });
            this.ivCancel.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1845515028")) {
                        ipChange.ipc$dispatch("1845515028", new Object[]{this, view});
                    } else if (ContentViewHolder.this.mLimitOrderClickListener != null) {
                        // Passes only the index; removing the period is left to the listener, for
                        // example through removeData.
                        ContentViewHolder.this.mLimitOrderClickListener.onCancel(ContentViewHolder.this.getLayoutPosition());
                    }
                }
            });
            this.tvDan.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-164588813")) {
                        ipChange.ipc$dispatch("-164588813", new Object[]{this, view});
                        return;
                    }
                    // The field is made focusable before requestFocus, so tapping the unit label
                    // starts editing the count and opens the soft keyboard.
                    ContentViewHolder.this.editCount.setFocusable(true);
                    ContentViewHolder.this.editCount.setFocusableInTouchMode(true);
                    ContentViewHolder.this.editCount.requestFocus();
                    ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(ContentViewHolder.this.editCount, 0);
                    // Moves the cursor after the last character so typing appends; skipped when
                    // the field is empty.
                    if (!TextUtils.isEmpty(ContentViewHolder.this.editCount.getText())) {
                        ContentViewHolder.this.editCount.setSelection(ContentViewHolder.this.editCount.getText().length());
                    }
                }
            });
        }
    }

    /**
     * Callbacks for row taps; each receives the holder's layout position at the time of the tap.
     */
    public interface LimitOrderClickListener {
        void onAdd(View view, int position);

        void onCancel(int position);

        void onTimeClick(View view, int position);
    }

    /**
     * Keeps the given list itself, so edits and inserts land in the caller's list; null means no
     * periods yet and is replaced on the first addData.
     */
    public LimitOrderAdapter(Context context, List<LimitOrderSettingMo.OrderLimitdataBean> list) {
        this.context = context;
        this.data = list;
    }

    /**
     * Inserts an empty period at index position and creates the list on first use. position must
     * be between 0 and data.size().
     */
    public void addData(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-210609637")) {
            ipChange.ipc$dispatch("-210609637", new Object[]{this, Integer.valueOf(position)});
            return;
        }
        if (this.data == null) {
            this.data = new ArrayList();
        }
        this.data.add(position, new LimitOrderSettingMo.OrderLimitdataBean());
        notifyItemInserted(position);
        // Rebinds from position through the footer so that titles renumber and the footer
        // counter updates. Example: inserting at 1 gives 3 periods, and (3 + 1) - 1 = 3 rows
        // change, at positions 1 to 3.
        notifyItemRangeChanged(position, (this.data.size() + this.extraItemCount) - position);
    }

    /**
     * Removes the period at position and refreshes every row, so later titles and the footer count
     * renumber. Example: removing index 0 of three makes the old period 2 the new period 1. data
     * must already exist here.
     */
    public void removeData(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "122717370")) {
            ipChange.ipc$dispatch("122717370", new Object[]{this, Integer.valueOf(position)});
            return;
        }
        this.data.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        IpChange ipChange = $ipChange;
        // Example: with 2 periods, positions 0 and 1 are content rows and position 2 is the
        // footer; with null data, position 0 is the footer.
        return AndroidInstantRuntime.support(ipChange, "-232341557") ? ((Integer) ipChange.ipc$dispatch("-232341557", new Object[]{this, Integer.valueOf(position)})).intValue() : this.extraItemCount != 0 && position >= (this.data == null ? 0 : this.data.size()) ? ITEM_TYPE_BOTTOM : ITEM_TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-691827135")) {
            return (RecyclerView.ViewHolder) ipChange.ipc$dispatch("-691827135", new Object[]{this, viewGroup, Integer.valueOf(viewType)});
        }
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the row itself.
        if (viewType == ITEM_TYPE_CONTENT) {
            return new ContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_limit_order_content, viewGroup, false), this.clickListener);
        }
        if (viewType != ITEM_TYPE_BOTTOM) {
            // getItemViewType only returns 1 or 2, so this branch is not reached through it.
            return null;
        }
        return new BottomViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_limit_order_bottom, viewGroup, false), this.clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "455927637")) {
            ipChange.ipc$dispatch("455927637", new Object[]{this, viewHolder, Integer.valueOf(position)});
            return;
        }
        if (viewHolder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) viewHolder;
            // A recycled holder still carries the watcher of the bean it showed before; removing
            // it first keeps the setText below and later typing from writing into that old bean.
            if (contentViewHolder.editCount.getTag() instanceof TextWatcher) {
                contentViewHolder.editCount.removeTextChangedListener((TextWatcher) contentViewHolder.editCount.getTag());
            }
            final LimitOrderSettingMo.OrderLimitdataBean orderLimitdataBean = this.data.get(position);
            // Titles count from 1: position 0 shows "时段1", position 2 shows "时段3".
            contentViewHolder.tvTitle.setText("时段" + (position + 1));
            // The range is shown only when both ends are set; otherwise the text is cleared so a
            // recycled row shows no old range.
            if (TextUtils.isEmpty(orderLimitdataBean.startTime) || TextUtils.isEmpty(orderLimitdataBean.endTime)) {
                contentViewHolder.tvTimePeriod.setText("");
            } else {
                contentViewHolder.tvTimePeriod.setText(orderLimitdataBean.startTime + "-" + orderLimitdataBean.endTime);
            }
            // Runs while no watcher is attached, so filling in the stored number does not write
            // back into any bean; appending "" turns the int into its decimal text.
            contentViewHolder.editCount.setText(orderLimitdataBean.orderLimitNum + "");
            // Each bind makes a new watcher bound to this position's bean, which is why the old
            // one must be removed.
            TextWatcher textWatcher = new TextWatcher() {
                private static transient IpChange $ipChange;

                public void afterTextChanged(Editable editable) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1011049020")) {
                        ipChange.ipc$dispatch("1011049020", new Object[]{this, editable});
                    } else if (Util.isNumeric(editable.toString())) {
                        orderLimitdataBean.orderLimitNum = Integer.parseInt(editable.toString());
                    } else {
                        orderLimitdataBean.orderLimitNum = 0;
                    }
                }

                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1942118279")) {
                        ipChange.ipc$dispatch("1942118279", new Object[]{this, charSequence, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)});
                    }
                }

                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1981878361")) {
                        ipChange.ipc$dispatch("-1981878361", new Object[]{this, charSequence, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)});
                    }
                }
            };
            contentViewHolder.editCount.addTextChangedListener(textWatcher);
            // The tag keeps this watcher so the next bind of this holder can remove it.
            contentViewHolder.editCount.setTag(textWatcher);
        } else if (viewHolder instanceof BottomViewHolder) {
            // Example: no periods shows the plain add text; 2 periods shows "(2/3)" in the active
            // style; 3 or more switch to the grey style below.
            if (this.data == null || this.data.size() < 3) {
                if (this.data == null || this.data.size() == 0) {
                    ((BottomViewHolder) viewHolder).tvAdd.setText("添加限单时段");
                } else {
                    ((BottomViewHolder) viewHolder).tvAdd.setText("添加限单时段(" + this.data.size() + "/3)");
                }
                BottomViewHolder bottomViewHolder = (BottomViewHolder) viewHolder;
                // Below three periods the footer uses this colour and the blue add icon.
                bottomViewHolder.tvAdd.setTextColor(this.context.getResources().getColor(2131100067));
                bottomViewHolder.ivAdd.setImageResource(R.drawable.ic_circle_add_blue);
                return;
            }
            // At three or more the text keeps the count but turns grey with a grey icon; the
            // footer's click handler does not check the count and still calls onAdd.
            BottomViewHolder bottomViewHolder2 = (BottomViewHolder) viewHolder;
            bottomViewHolder2.tvAdd.setText("添加限单时段(" + this.data.size() + "/3)");
            bottomViewHolder2.tvAdd.setTextColor(this.context.getResources().getColor(R.color.font_color_main_d));
            bottomViewHolder2.ivAdd.setImageResource(R.drawable.ic_circle_add_gray);
        }
    }

    @Override
    public int getItemCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-303958236")) {
            return ((Integer) ipChange.ipc$dispatch("-303958236", new Object[]{this})).intValue();
        }
        List<LimitOrderSettingMo.OrderLimitdataBean> list = this.data;
        // Null data still gives one row, the footer, so the add button is always shown.
        return list == null ? this.extraItemCount : list.size() + this.extraItemCount;
    }

    /**
     * Holders take the listener at creation, so a listener set later does not reach holders that
     * already exist.
     */
    public void setOnLimitOrderClickListener(LimitOrderClickListener limitOrderClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1191286999")) {
            ipChange.ipc$dispatch("-1191286999", new Object[]{this, limitOrderClickListener});
        } else {
            this.clickListener = limitOrderClickListener;
        }
    }
}
