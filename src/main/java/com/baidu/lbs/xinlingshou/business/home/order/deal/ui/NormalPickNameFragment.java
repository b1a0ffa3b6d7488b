/*
 * Lets the user edit a default pick duration and a list of daily time slices. setData only stores
 * a PickTimeBean; updateView, run on resume while visible, copies it in: the duration text, the
 * minute choices built from timeRange, and the slice list handed to a PickTimeAdapter. Adapter
 * callbacks open picker dialogs, write the chosen values straight into the slice entries, and set
 * isChange. onAdd appends slices until there are three, and slice times are checked so the end is
 * after the start and does not overlap other filled slices. The host reads results back through
 * getData, getPickTime and isChange, and resets the flag with setChange.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.order.deal.adapter.PickTimeAdapter;
import com.baidu.lbs.xinlingshou.model.PickTimeBean;
import com.baidu.lbs.xinlingshou.widget.calendar.DateUtil;
import com.valravel.ebai.baselib.fragment.BaseFragment;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class NormalPickNameFragment extends BaseFragment {
    /**
     * Parses "HH:mm" strings to millisecond values for comparing slice bounds; all instances share
     * it.
     */
    public static final SimpleDateFormat HHmm_SDF = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private RecyclerView recyclerView;
    private Context mContext;
    private RecyclerView.LayoutManager mLayoutManager;
    private TextView tvTime;
    /**
     * Duration labels built by initList. It stays empty until a bean with a timeRange is shown,
     * and while empty both duration pickers do nothing.
     */
    private List<String> dataList = new ArrayList<>();
    private PickTimeBean pickingTimeData;
    /**
     * Shared by reference with the adapter. It is replaced by the bean's own list when that list
     * is non-empty, so edits then write into the bean.
     */
    private List<PickTimeBean.SliceShipmentTimeBean> list = new ArrayList<>();
    private PickTimeAdapter mAdapter;
    /**
     * Set by every edit path; only setChange clears it.
     */
    private boolean isChange;
    /**
     * Start-hour choices 00 to 23.
     */
    private List<String> hourList = new ArrayList<>((Arrays.asList("00", "01", "02", "03", "04",
            "05", "06", "07", "08", "09", "10",
            "11", "12", "13", "14", "15", "16",
            "17", "18", "19", "20", "21", "22", "23")));
    /**
     * End-hour choices also include 24, so a slice can end at 24.
     */
    private List<String> hourList2 = new ArrayList<>((Arrays.asList("00", "01", "02", "03", "04",
            "05", "06", "07", "08", "09", "10",
            "11", "12", "13", "14", "15", "16",
            "17", "18", "19", "20", "21", "22", "23", "24")));
    /**
     * Minutes come in half-hour steps only.
     */
    private List<String> minuteList = new ArrayList<>((Arrays.asList("00", "30")));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mContentView = inflater.inflate(R.layout.fragment_picking_time_normal, null);
        tvTime = (TextView) mContentView.findViewById(R.id.tv_time);
        recyclerView = (RecyclerView) mContentView.findViewById(R.id.rv);
        // initView needs recyclerView and tvTime, so it must run after both are found.
        initView();
        return mContentView;
    }

    /**
     * Only stores the bean; nothing is displayed until updateView runs on the next resume.
     */
    public void setData(PickTimeBean bean) {
        pickingTimeData = bean;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only while the fragment is visible to the user.
        if (getUserVisibleHint()) {
           updateView();
        }
    }

    private void updateView(){
        // Without data the views keep their inflated defaults.
        if (pickingTimeData == null) {
            return;
        }
        tvTime.setText(pickingTimeData.time + "分钟");
        if (pickingTimeData.timeRange != null) {
            // Example: min 5 and max 7 give the choices 5, 6 and 7, each with the minutes suffix.
            initList(pickingTimeData.timeRange.min, pickingTimeData.timeRange.max);
        }
        if (!CollectionUtil.isEmpty(pickingTimeData.sliceShipmentTime)) {
            // An empty incoming list keeps the current list instead.
            list = pickingTimeData.sliceShipmentTime;
        }
        // Each of these two calls triggers a full adapter refresh.
        mAdapter.setData(list);
        mAdapter.setTimeRange(pickingTimeData.timeRange);
    }

    private void initView() {
        // The adapter starts out holding the same empty list object as this fragment.
        mAdapter = new PickTimeAdapter(getActivity(), list);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        //设置item动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter.setOnPickTimeClickListener(new PickTimeAdapter.PickTimeClickListener() {
            @Override
            public void onTimeClick(final View view, final int position) {
                // Defaults are the first entry of each list. The result args are start hour, start
                // minute, end hour and end minute, in that order.
                DialogUtil.showPickTime(getActivity(), hourList,
                        hourList.get(0), minuteList, minuteList.get(0),
                        hourList2,
                        hourList2.get(0), minuteList, minuteList.get(0),
                        "选择生效时段", ResUtil.getStringRes(R.string.ok),
                        new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(NiceDialog dialog, Object... args) {
                                // Rejects an end equal to or before the start, e.g. 10:00 to
                                // 10:00, and leaves the dialog open.
                                if (TimeUtils.string2Milliseconds(args[2] + ":" + args[3], HHmm_SDF) <= TimeUtils.string2Milliseconds(args[0] + ":" + args[1], HHmm_SDF)) {
                                    AlertMessage.show("结束时间应晚于开始时间，请修改");
                                } else {
                                    //  检查时间是否重叠
                                    for (int i = 0; i < list.size(); i++) {
                                        // Skips the slice being edited, so it is not compared with
                                        // its own old value. Slices missing either end are skipped
                                        // too.
                                        if (i != position) {
                                            if ((!TextUtils.isEmpty(list.get(i).start)) && (!TextUtils.isEmpty(list.get(i).end))) {
                                                if (DateUtil.isOverLap(TimeUtils.string2Milliseconds(args[0] + ":" + args[1], HHmm_SDF), TimeUtils.string2Milliseconds(args[2] + ":" + args[3], HHmm_SDF), TimeUtils.string2Milliseconds(list.get(i).start, HHmm_SDF), TimeUtils.string2Milliseconds(list.get(i).end, HHmm_SDF))) {
                                                    // Reports the first conflicting slice by its 1-based
                                                    // number, then returns without saving or dismissing
                                                    // the dialog.
                                                    AlertMessage.show("与时段" + (i + 1) + "有重叠，请重新选择");
                                                    return;
                                                }
                                            }
                                        }
                                    }

                                    ((TextView) view).setText(args[0] + ":" + args[1] + "至" + args[2] + ":" + args[3]);
                                    // Stores both ends in the same "HH:mm" form that the overlap
                                    // check parses.
                                    list.get(position).start = args[0] + ":" + args[1];
                                    list.get(position).end = args[2] + ":" + args[3];
                                    isChange = true;
                                    dialog.dismiss();
                                }
                            }
                        },
                        ResUtil.getStringRes(R.string.cancel),
                        new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(NiceDialog dialog, Object... arg1) {
                                dialog.dismiss();
                            }
                        });
            }

            @Override
            public void onPickTimeClick(final View view, final int position) {
                // There are no choices until a timeRange has been loaded.
                if (CollectionUtil.isEmpty(dataList)) {
                    return;
                }
                DialogUtil.showPickingTime(getActivity(), dataList,
                        dataList.get(0),
                        ResUtil.getStringRes(R.string.ok),
                        new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(NiceDialog dialog, Object... arg0) {
                                ((TextView) view).setText(arg0[0] + "");
                                // Reads the number back by stripping the minutes suffix from the
                                // label, e.g. a label of 15 minutes becomes 15.
                                list.get(position).time = Integer.parseInt(((TextView) view).getText().toString().replace("分钟", ""));
                                isChange = true;
                                dialog.dismiss();
                            }
                        },
                        ResUtil.getStringRes(R.string.cancel),
                        new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(NiceDialog dialog, Object... arg1) {
                                dialog.dismiss();
                            }
                        });
            }

            @Override
            public void onAdd(View view, int position) {
                // Caps the list at three slices. The clicked position is ignored and the new slice
                // is always appended at the end.
                if (list == null || list.size() >= 3) {
                    return;
                }
                isChange = true;
                mAdapter.addData(list.size());
            }

            @Override
            public void onCancel(int position) {
                //  判断该时间段是否已选
                for (int i = 0; i < list.size(); i++) {
                    // Only the entry at position is acted on; a position outside the list does
                    // nothing.
                    if (i == position) {
                        // A slice with both ends filled asks for confirmation first; an incomplete
                        // slice is removed at once.
                        if ((!TextUtils.isEmpty(list.get(i).start)) && (!TextUtils.isEmpty(list.get(i).end))) {
                            //  该时间段已选，弹窗确认删除
                            showDelDialog(position);
                        } else {
                            // Removal goes through the adapter, which removes from the same list
                            // this fragment holds.
                            mAdapter.removeData(position);
                            isChange = true;
                        }
                    }
                }
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (CollectionUtil.isEmpty(dataList)) {
                    return;
                }
                DialogUtil.showPickingTime(getActivity(), dataList,
                        dataList.get(0),
                        ResUtil.getStringRes(R.string.ok),
                        new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(NiceDialog dialog, Object... arg0) {
                                // Stores the label with its suffix; getPickTime strips it again.
                                tvTime.setText(arg0[0] + "");
                                isChange = true;
                                dialog.dismiss();
                            }
                        },
                        ResUtil.getStringRes(R.string.cancel),
                        new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(NiceDialog dialog, Object... arg1) {
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * The range is inclusive; a start greater than end leaves the list empty.
     */
    private void initList(int start, int end) {
        dataList.clear();
        for (int i = start; i <= end; i++) {
            dataList.add(i + "分钟");
        }
    }

    /**
     * Returns the live list, including entries that may still lack a start, end or time.
     */
    public List<PickTimeBean.SliceShipmentTimeBean> getData() {
        return list;
    }

    public String getPickTime() {
        // Returns "" before onCreateView has run, or when no duration is shown.
        if (tvTime == null || TextUtils.isEmpty(tvTime.getText())) {
            return "";
        }
        return tvTime.getText().toString().replace("分钟", "");
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    /**
     * Removes the slice at pos on confirm; pos is fixed when the dialog opens, not read again on
     * confirm.
     */
    public void showDelDialog(final int pos) {
        DialogSimpleContentView content = new DialogSimpleContentView(getActivity());
        content.setData("", "是否删除当前时间段");
        ViewHolder contentViewRender = new ViewHolder(content);

        NiceDialogBuilder builder = NiceDialog.newDialog(getActivity());
        builder.setContentHolder(contentViewRender)
                .setCancelable(true)
                .setOnOkClickListener("确认", R.color.blue_0088FF, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull NiceDialog ProDialog, @NonNull View buttonView) {
                        mAdapter.removeData(pos);
                        isChange = true;
                        ProDialog.dismiss();
                    }
                }).setOnCancelClickListener("取消", new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(@NonNull NiceDialog Dialog, @NonNull View dialogCancelView) {
                        Dialog.dismiss();
                    }
                }).setGravity(Gravity.CENTER);
        builder.create().show();
    }
}
