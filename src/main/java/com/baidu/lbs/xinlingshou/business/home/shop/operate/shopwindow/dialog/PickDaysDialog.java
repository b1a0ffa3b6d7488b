/*
 * Shows a bottom-anchored dialog in which the user picks one or more weekdays, reported back as
 * day values 1 to 7 plus a display label. showPickDaysDialog copies the starting selection,
 * inflates the layout, wires the header buttons and a four-column grid of DayMo cells through
 * setupViews, then builds and shows a NiceDialog. While the dialog is open, the grid's
 * DaysPickAdapter holds the picked flags. Only the confirm button reads them back into
 * selectedDays and passes them to the result listener. The dismiss listener clears the dialog
 * field, so dismissDialog does nothing until the next show.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.DayMo;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class PickDaysDialog {
    private static transient IpChange $ipChange;
    /**
     * Labels indexed by day value minus one, so value 1 takes the first entry and 7 the last.
     * setupDayList relies on exactly seven entries.
     */
    private static final String[] dayNames = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private NiceDialog dialog;
    private Context context;
    /**
     * Internal copy reused across shows. It is this same instance that onResult receives, and it
     * is cleared again on the next show or confirm.
     */
    private List<Integer> selectedDays;
    private DaysPickAdapter adapter;
    private OnDaysPickResultListener resultListener;

    public PickDaysDialog() {
        selectedDays = new ArrayList<>();
    }

    public void showPickDaysDialog(Context context, List<Integer> selectedDays, OnDaysPickResultListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-593915761")) {
            change.ipc$dispatch("-593915761", new Object[]{this, context, selectedDays, listener});
            return;
        }
        // Must be set before setupViews, because the adapter and the grid layout manager are built
        // from this context.
        this.context = context;

        View view = View.inflate(this.context, R.layout.dialog_pick_days, null);

        // Copies rather than keeps the argument, so a null or empty list simply opens with nothing
        // picked.
        this.selectedDays.clear();
        if (null != selectedDays && selectedDays.size() > 0) {
            this.selectedDays.addAll(selectedDays);
        }
        this.resultListener = listener;
        // Views are fully wired before the content holder and dialog are built around them.
        setupViews(view);

        ViewHolder viewHolder = new ViewHolder(view);
        dialog = NiceDialog.newDialog(this.context)
                .setContentHolder(viewHolder)
                .setCancelable(true)
                .setContentBackgroundResource(2131100582)
                .setOnDismissListener(new OnDismissListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onDismiss(NiceDialog dialog) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-705333889")) {
                            change.ipc$dispatch("-705333889", new Object[]{this, dialog});
                            return;
                        }
                        // Dismisses again only if the dialog is still showing. It then drops the
                        // reference, so later dismissDialog calls become no-ops.
                        if (null != PickDaysDialog.this.dialog && PickDaysDialog.this.dialog.isShowing()) {
                            PickDaysDialog.this.dialog.dismiss();
                        }
                        PickDaysDialog.this.dialog = null;
                    }
                })
                .setPadding(0, 0, 0, 0)
                .setGravity(Gravity.BOTTOM)
                .create();
        dismissDialog();
        dialog.show();
    }

    private void setupViews(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-836942444")) {
            change.ipc$dispatch("-836942444", new Object[]{this, view});
            return;
        }
        setupHeader(view);
        setupDayList(view);
    }

    private void setupDayList(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1995497049")) {
            change.ipc$dispatch("-1995497049", new Object[]{this, view});
            return;
        }
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.rv_days);
        adapter = new DaysPickAdapter(context);
        // Four columns, so the seven days lay out as four cells on the first row and three on the
        // second.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        List<DayMo> days = new ArrayList<>();
        // Day values run from 1 to 7. A cell starts picked when the copied selection contains its
        // value; for example, a selection of [1, 7] picks the first and last cells.
        for (int i = 1; i < 8; i++) {
            DayMo dayMo = new DayMo();
            if (selectedDays.contains(i)) {
                dayMo.setPicked(true);
            } else {
                dayMo.setPicked(false);
            }
            dayMo.setValue(i);
            dayMo.setDes(dayNames[i - 1]);
            days.add(dayMo);
        }
        // The list is set before the adapter is attached, so the first layout already sees all
        // seven items without a notify.
        adapter.setData(days);
        recyclerView.setAdapter(adapter);
    }

    private void setupHeader(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-270339322")) {
            change.ipc$dispatch("-270339322", new Object[]{this, view});
            return;
        }
        View header = view.findViewById(R.id.fl_header);
        // Fixes the header height at 44dp, converted to pixels for the current screen density.
        header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(44.0F)));
        TextView title = (TextView)header.findViewById(R.id.tv_title);
        title.setText("请选择生效周天");
        header.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-708478695")) {
                    change.ipc$dispatch("-708478695", new Object[]{this, view});
                    return;
                }
                dismissDialog();
            }
        });
        header.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1576384760")) {
                    change.ipc$dispatch("1576384760", new Object[]{this, view});
                    return;
                }
                // Rebuilds the selection from the adapter's live flags in list order, so values
                // come out ascending from 1 to 7 whatever order they were tapped in. j counts the
                // picked days.
                if (null != adapter) {
                    List<DayMo> list = adapter.getList();
                    selectedDays.clear();
                    StringBuilder stringBuilder = new StringBuilder();
                    int j = 0;
                    for (int i = 0; i < list.size(); i++) {
                        DayMo dayMo = list.get(i);
                        if (dayMo.isPicked()) {
                            selectedDays.add(dayMo.getValue());
                            String text = dayMo.getDes();
                            // The first name is appended bare and each later one after the
                            // separator. For example, picking days 1 and 3 gives the first label,
                            // the separator, then the third label.
                            if (j == 0) {
                                stringBuilder.append(text);
                            } else {
                                stringBuilder.append("、");
                                stringBuilder.append(text);
                            }
                            j++;
                        }
                    }
                    // With nothing picked the dialog stays open and a message asks for a choice.
                    // Otherwise the listener gets the values and a label, where the fixed
                    // whole-week text replaces the joined names once j reaches 7.
                    if (null != selectedDays && selectedDays.size() > 0) {
                        if (null != PickDaysDialog.this.resultListener) {
                            PickDaysDialog.this.resultListener.onResult(selectedDays,j == 7 ? "整周" : stringBuilder.toString());
                        }
                        dismissDialog();
                    } else {
                        AlertMessage.show("请选择生效周天");
                    }
                }
            }
        });
    }

    /**
     * Does nothing when no dialog is held or the held one is already hidden.
     */
    private void dismissDialog() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-635928140")) {
            change.ipc$dispatch("-635928140", new Object[]{this});
            return;
        }
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * days holds the picked values in ascending order. showText holds either the joined day labels
     * or the whole-week label.
     */
    public interface OnDaysPickResultListener {
        void onResult(List<Integer> days, String showText);
    }


}
