/*
 * Binds each CustomItem into a settings row with an on/off switch and two value rows, one showing
 * a from-to range and one a fixed notice label. Each of the three parts carries a lock flag: a
 * locked part shows a gray lock icon, its title opens a dialog saying the setting cannot be
 * changed, and clicks on its value are ignored. An unlocked part forwards clicks to the inherited
 * xListener with an action tag and the current values. Item fields arg0 to arg6 are read through
 * unchecked casts, and a null field falls back to empty text or an unlocked, zero default.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.BaseRvAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.model.CustomItem;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.utils.Utils;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;

import java.util.List;
import java.util.Locale;

public class OrderBookSettingAdapter extends BaseRvAdapter<CustomItem> {

    /**
     * Each method first asks AndroidInstantRuntime whether this id is supported; if so, the call
     * goes to $ipChange and its result is returned instead.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    public OrderBookSettingAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder createRvViewHolder(ViewGroup parent, View itemView, int viewType) {

        if (AndroidInstantRuntime.support($ipChange, "-1676753501")) {

            return (RecyclerView.ViewHolder) $ipChange
                    .ipc$dispatch("-1676753501", new Object[] {this, parent, itemView, viewType});
        }

        // parent and viewType are not used; each row uses the one layout from getRvLayoutId.
        return new ViewHolder1(itemView);
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder viewHolder, final int position, List<Object> payloads) {

        if (AndroidInstantRuntime.support($ipChange, "-1120191191")) {
            $ipChange.ipc$dispatch(
                    "-1120191191", new Object[] {this, viewHolder, position, payloads});

            return;
        }

        final ViewHolder1 holder = (ViewHolder1) viewHolder;
        // getItems() must hold an entry at position, or the lookup throws.
        final CustomItem item = this.getItems().get(position);

        // Null becomes empty text so a recycled holder does not keep the previous row's text.
        holder.titleText.setText(item.arg0 == null ? "" : (String) item.arg0);
        holder.descText.setText(item.arg1 == null ? "" : (String) item.arg1);
        // arg2 is (lock, on); null means unlocked and off. Any other type throws
        // ClassCastException here.
        Pair<Boolean, Boolean> pair1 = item.arg2 == null ? new Pair<>(false, false) : (Pair<Boolean, Boolean>) item.arg2;

        final boolean isOpenLock = pair1.first;
        final boolean isOpen = pair1.second;

        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, isOpenLock ? ResUtil.getDrawable(com.baidu.lbs.xinlingshou.R.drawable.item_lock_gray) : null, null);
        holder.switchView.setBackgroundResource(isOpenLock ? com.baidu.lbs.xinlingshou.R.drawable.com_slip1 : com.baidu.lbs.xinlingshou.R.drawable.com_slip);
        // Selected state draws on or off, while the background resource marks whether the switch
        // is locked.
        holder.switchView.setSelected(isOpen);
        holder.switchView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-2146461156")) {
                    $ipChange.ipc$dispatch(
                            "-2146461156", new Object[] {this, v});

                    return;
                }

                // Reports the current on value, not a toggled one; the listener decides what to
                // change.
                if (xListener != null && !isOpenLock) {
                    xListener.onClick(context, position, "ACTION1", isOpen);
                }
            }
        });

        // rootLayout is shown only while the switch is on, whatever the other lock flags are.
        holder.rootLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);

        if (isOpenLock) {
            holder.titleText.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "138402299")) {
                        $ipChange.ipc$dispatch("138402299", new Object[] {this, v});

                        return;
                    }

                    showLockedDialog();
                }
            });
        } else {
            // Clearing is needed because holders are recycled: a row first bound while locked
            // would otherwise keep opening the dialog after it becomes unlocked.
            holder.titleText.setOnClickListener(null);
        }

        holder.itemTitle.setText(item.arg3 == null ? "" : (String) item.arg3);
        Pair<Boolean, Integer> pair2 = item.arg4 == null ? new Pair<>(false, 0) : (Pair<Boolean, Integer>) item.arg4;
        final boolean isArrangeLock = pair2.first;
        // arg4's int packs two 4-bit indexes, bits 4 to 7 for the start and bits 0 to 3 for the
        // end; e.g. 0x25 (37) gives from 2 and to 5, and bits above 7 are dropped.
        final int indexFrom = (pair2.second & 0xf0) >> 4;
        final int indexTo = pair2.second & 0x0f;

        String arrangeTimeStringFrom = Utils.getArrangeTimeByIndex(indexFrom);
        String arrangeTimeStringTo = Utils.getArrangeTimeByIndex(indexTo);

        // Locked rows get the lock icon on the title and no arrow on the value, so only editable
        // values show an arrow.
        holder.itemTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, isArrangeLock ? ResUtil.getDrawable(com.baidu.lbs.xinlingshou.R.drawable.item_lock_gray) : null, null);
        holder.itemValue.setCompoundDrawablesWithIntrinsicBounds(null, null, isArrangeLock ? null : ResUtil.getDrawable(com.baidu.lbs.xinlingshou.R.drawable.coupon_right_arrow), null);

        // When both ends give "当天", a single "仅当天" label is shown; otherwise both strings are
        // joined as from-to. The equals call needs the start lookup to return non-null.
        holder.itemValue.setText(arrangeTimeStringFrom.equals(arrangeTimeStringTo) && "当天".equals(arrangeTimeStringFrom) ? "仅当天" : String.format(Locale.getDefault(), "%s-%s", arrangeTimeStringFrom, arrangeTimeStringTo));
        holder.itemValue.setTextColor(ResUtil.getColor(isArrangeLock ? 2131100281 : 2131100054));
        holder.itemValue.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-1871701542")) {
                    $ipChange.ipc$dispatch(
                            "-1871701542", new Object[] {this, v});

                    return;
                }

                if (xListener != null && !isArrangeLock) {
                    // Passes the decoded start and end indexes, not the packed value.
                    xListener.onClick(context, position, "ACTION2", indexFrom, indexTo);
                }
            }
        });

        if (isArrangeLock) {
            holder.itemTitle.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "413161913")) {
                        $ipChange.ipc$dispatch("413161913", new Object[] {this, v});

                        return;
                    }

                    showLockedDialog();
                }
            });
        } else {
            holder.itemTitle.setOnClickListener(null);
        }

        holder.noticeTitle.setText(item.arg5 != null ? (String) item.arg5 : "");
        Pair<Boolean, Integer> pair3 = item.arg6 == null ? new Pair<>(false, 0) : (Pair<Boolean, Integer>) item.arg6;
        final boolean isNoticeLock = pair3.first;
        // Used only as the argument of ACTION3 clicks; the label text below does not depend on it.
        final int noticeIndex = pair3.second;

        holder.noticeTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, isNoticeLock ? ResUtil.getDrawable(com.baidu.lbs.xinlingshou.R.drawable.item_lock_gray) : null, null);
        holder.noticeValue.setCompoundDrawablesWithIntrinsicBounds(null, null, isNoticeLock ? null : ResUtil.getDrawable(com.baidu.lbs.xinlingshou.R.drawable.coupon_right_arrow), null);
        holder.noticeValue.setText("提前1小时");
        holder.noticeValue.setTextColor(ResUtil.getColor(isNoticeLock ? 2131100281 : 2131100054));
        holder.noticeValue.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-1596941928")) {
                    $ipChange.ipc$dispatch(
                            "-1596941928", new Object[] {this, v});

                    return;
                }

                if (xListener != null && !isNoticeLock) {
                    xListener.onClick(context, position, "ACTION3", noticeIndex);
                }
            }
        });

        if (isNoticeLock) {
            holder.noticeTitle.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "687921527")) {
                        $ipChange.ipc$dispatch("687921527", new Object[] {this, v});

                        return;
                    }

                    showLockedDialog();
                }
            });
        } else {
            holder.noticeTitle.setOnClickListener(null);
        }
    }

    /**
     * Builds a new centered, cancelable dialog on each call, with an empty title, a message that
     * the setting cannot be changed for now, and one button that only dismisses it.
     */
    private void showLockedDialog() {
        if (AndroidInstantRuntime.support($ipChange, "-1274881208")) {
            $ipChange.ipc$dispatch("-1274881208", new Object[] {this});

            return;
        }

        DialogSimpleContentView dialogSimpleContentView = new DialogSimpleContentView(context);

        dialogSimpleContentView.setData("", "此设置项暂无法修改");

        ViewHolder viewHolder = new ViewHolder(dialogSimpleContentView);
        NiceDialogBuilder niceDialogBuilder = NiceDialog.newDialog(context);

        niceDialogBuilder.setContentHolder(viewHolder).
                setCancelable(true).
                setOnOkClickListener("知道了", 2131100067, new OnOkClickListener() {

                    public void onOkClick(NiceDialog dialog, View view) {
                        if (AndroidInstantRuntime.support($ipChange, "-2134773359")) {
                            $ipChange.ipc$dispatch(
                                    "-2134773359", new Object[] {this, dialog, view});

                            return;
                        }

                        dialog.dismiss();
                    }
                }).
                setGravity(Gravity.CENTER);

        NiceDialog niceDialog = niceDialogBuilder.create();

        niceDialog.show();
    }

    @Override
    protected int getRvLayoutId(int viewType) {
        if (AndroidInstantRuntime.support($ipChange, "-1463852221")) {

            return ((Integer) $ipChange.ipc$dispatch(
                    "-1463852221", new Object[] {this, viewType})).intValue();
        }

        // Every viewType maps to this same layout.
        return com.baidu.lbs.xinlingshou.R.layout.item_bookingorder_setting;
    }

    /**
     * Looks up the row's views once per holder so each bind only sets data.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {
        // root
        private TextView titleText;
        private TextView switchView;
        private TextView descText;

        private LinearLayout rootLayout;

        // child
        private TextView itemTitle;
        private TextView itemValue;

        // child
        private TextView noticeTitle;
        private TextView noticeValue;

        ViewHolder1(View itemView) {
            super(itemView);

            // root
            titleText = itemView.findViewById(com.baidu.lbs.xinlingshou.R.id.tv_title);
            switchView = itemView.findViewById(com.baidu.lbs.xinlingshou.R.id.tv_state);
            descText = itemView.findViewById(com.baidu.lbs.xinlingshou.R.id.tv_content);
            rootLayout = itemView.findViewById(com.baidu.lbs.xinlingshou.R.id.ll);

            // child
            View child1 = itemView.findViewById(com.baidu.lbs.xinlingshou.R.id.in1);
            itemTitle = child1.findViewById(com.baidu.lbs.xinlingshou.R.id.tv_title);
            itemValue = child1.findViewById(2131364045);

            // child
            View child2 = itemView.findViewById(com.baidu.lbs.xinlingshou.R.id.in2);

            noticeTitle = child2.findViewById(com.baidu.lbs.xinlingshou.R.id.tv_title);
            noticeValue = child2.findViewById(2131364045);
        }
    }
}
