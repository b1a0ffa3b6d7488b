/*
 * Fragment for editing up to three special-date rows. Each row holds a date range, a daily time
 * window and a minute count, and the rows are shown in a RecyclerView through
 * SpecialPickTimeAdapter. A caller hands in a PickTimeBean with setData, and whenever the page
 * becomes visible, updateView turns its time range into minute choices and loads its special rows.
 * Adapter callbacks open a calendar popup, an hour-and-minute dialog or a minute picker, and each
 * accepted choice is written to the clicked TextView and to the matching list entry. Dates and
 * times pass checkTime before they are stored, and every edit sets the isChange flag.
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
import com.baidu.lbs.xinlingshou.business.home.order.deal.adapter.SpecialPickTimeAdapter;
import com.baidu.lbs.xinlingshou.model.PickTimeBean;
import com.baidu.lbs.xinlingshou.widget.calendar.DateUtil;
import com.baidu.lbs.xinlingshou.widget.popwindow.PopWindowCalendar;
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

public class SpecialPickTimeFragment extends BaseFragment {

    private Context mContext;

    private SpecialPickTimeAdapter mAdapter;

    private RecyclerView recyclerView;

    private RecyclerView.LayoutManager mLayoutManager;

    private PickTimeBean pickingTimeData;

    /**
     * Minute choices for onPickTimeClick, rebuilt by initList from the bean's time range; each
     * entry ends in 分钟 so the chosen label can be parsed back to an int.
     */
    private List<String> dataList = new ArrayList<>();

    /**
     * Rows being edited, indexed by the adapter's row position in every callback; updateView
     * replaces it with the bean's specialShipmentTime only when that list is non-empty.
     */
    private List<PickTimeBean.SpecialShipmentTimeBean> list = new ArrayList<>();

    /**
     * Start-hour choices, 00 to 23.
     */
    private List<String> hourList = new ArrayList<>(Arrays.asList("00",
            "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11"
            , "12", "13", "14", "15"
            , "16", "17", "18", "19", "20", "21", "22", "23"));

    /**
     * End-hour choices, which add 24 so an end hour of 24 can be picked.
     */
    private List<String> hourList2 = new ArrayList<>(Arrays.asList("00",
            "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11"
            , "12", "13", "14", "15"
            , "16", "17", "18", "19", "20", "21", "22", "23", "24"));

    /**
     * Minutes come in half-hour steps, shared by the start and end of the window.
     */
    private List<String> minuteList = new ArrayList<>(Arrays.asList("00",
            "30"));

    /**
     * Parses the HH:mm strings built from dialog values into milliseconds for the ordering and
     * overlap checks.
     */
    public static final SimpleDateFormat HHmm_SDF = new SimpleDateFormat(
            "HH:mm", Locale.getDefault());

    /**
     * Parses the yyyy-MM-dd strings from the calendar popup for the date overlap check.
     */
    public static final SimpleDateFormat YMD_SDF = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.getDefault());
    /**
     * Set by any add, delete or accepted edit; only setChange clears it.
     */
    private boolean isChange;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // mContentView is also handed to PopWindowCalendar in onDateClick.
        mContentView = inflater.inflate(R.layout.fragment_picking_time_special, null);

        recyclerView = (RecyclerView) mContentView.findViewById(R.id.rv);

        // initView needs recyclerView to be found first, because it attaches the layout manager
        // and adapter to it.
        initView();

        return mContentView;
    }

    /**
     * Only stores the bean; nothing is shown until updateView runs on the next resume or
     * visibility change.
     */
    public void setData(PickTimeBean data) {
        pickingTimeData = data;

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            updateView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            updateView();
        }
    }

    /**
     * Rebuilds the minute choices and rows from pickingTimeData. It does nothing before setData
     * has supplied a bean, and it expects initView to have created mAdapter.
     */
    private void updateView() {
        if (pickingTimeData == null) {
            return;
        }
        if (pickingTimeData.timeRange != null) {
            initList(pickingTimeData.timeRange.min, pickingTimeData.timeRange.max);
        }
        // An empty specialShipmentTime keeps the current list, so rows already added remain.
        if (!CollectionUtil.isEmpty(pickingTimeData.specialShipmentTime)) {
            list = pickingTimeData.specialShipmentTime;
        }
        mAdapter.setData(list);
        mAdapter.setTimeRange(pickingTimeData.timeRange);
    }


    /**
     * Fills dataList with every whole minute from begin to end inclusive; for example, min 5 and
     * max 7 give 5分钟, 6分钟 and 7分钟, and a begin greater than end leaves the list empty.
     */
    private void initList(int begin, int end) {
        dataList.clear();
        int i = begin;
        while (i <= end) {
            dataList.add(i + "分钟");
            i++;
        }
    }

    private void initView() {
        mAdapter = new SpecialPickTimeAdapter(getActivity(), list);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Each callback receives the clicked TextView and the row position, and writes its result
        // both to that view and to list.get(position).
        mAdapter.setOnPickTimeClickListener(new SpecialPickTimeAdapter.PickTimeClickListener() {
            @Override
            public void onDateClick(final View view, final int position) {
                final PopWindowCalendar popWindowCalendar = new PopWindowCalendar(getActivity(), mContentView);
                popWindowCalendar.setOnCalendarClickListener(
                        new PopWindowCalendar.CalendarClickListener() {
                            @Override
                            public void onClickListener(String startDate, String endDate) {
                                // Checks the new dates against the row's stored times; on overlap,
                                // checkTime has already shown a message and the popup stays open
                                // for another pick.
                                if(checkTime(position, startDate, endDate, list.get(position).startTime, list.get(position).endTime)){
                                    return;
                                }
                                ((TextView) view).setText(startDate + "至" + endDate);
                                list.get(position).startDate = startDate;
                                list.get(position).endDate = endDate;
                                isChange = true;
                                popWindowCalendar.dismiss();
                            }
                        }
                );
                popWindowCalendar.showBelow();
            }

            @Override
            public void onTimeClick(final View view, final int position) {

                // The code reads the returned params as start hour, start minute, end hour and end
                // minute; all four wheels start at 00.
                DialogUtil.showPickTime(getActivity(),
                        hourList, hourList.get(0),
                        minuteList, minuteList.get(0),
                        hourList2, hourList2.get(0),
                        minuteList, minuteList.get(0),
                        "选择生效时段",
                        ResUtil.getStringRes(R.string.ok), new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(NiceDialog dialog, Object... params) {
                                // Rejects windows whose end is not after the start, so 10:30 to
                                // 10:30 or 12:00 to 09:00 shows a message and leaves the dialog
                                // open.
                                if (TimeUtils.string2Milliseconds(params[2] + ":" + params[3], HHmm_SDF)
                                        <=
                                        TimeUtils.string2Milliseconds(params[0] + ":" + params[1], HHmm_SDF)) {
                                    AlertMessage.show("结束时间应晚于开始时间，请修改");
                                    return;
                                }
                                // Pairs the new times with the row's stored dates, so the overlap
                                // test uses this row's date range.
                                if(checkTime(position, list.get(position).startDate, list.get(position).endDate,
                                        params[0] + ":" + params[1], params[2] + ":" + params[3])){
                                    return;
                                }
                                ((TextView) view).setText(params[0] + ":" + params[1] + "至" + params[2] + ":" + params[3]);
                                list.get(position).startTime = params[0] + ":" + params[1];
                                list.get(position).endTime = params[2] + ":" + params[3];
                                isChange = true;
                                dialog.dismiss();
                            }
                        }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(NiceDialog dialog, Object... params) {
                                dialog.dismiss();
                            }
                        });


            }

            @Override
            public void onPickTimeClick(final View view, final int position) {


                // Without a time range there are no minute choices, so the picker is not opened.
                if (CollectionUtil.isEmpty(dataList)) {
                    return;
                }
                DialogUtil.showPickingTime(getActivity(), dataList, dataList.get(0), ResUtil.getStringRes(R.string.ok),
                        new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(NiceDialog dialog, Object... params) {
                                ((TextView) view).setText(params[0] + "");
                                // Reads the number back from the label by stripping 分钟, so
                                // choosing 15分钟 stores time = 15.
                                list.get(position).time = Integer.parseInt(((TextView) view).getText().toString()
                                        .replace("分钟", ""));
                                isChange = true;
                                dialog.dismiss();
                            }
                        }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(NiceDialog dialog, Object... params) {

                                dialog.dismiss();
                            }
                        });


            }

            @Override
            public void onAdd(View view, int positon) {
                // Caps the rows at three; the new row is added at index list.size(), the end of
                // the list.
                if (list != null && list.size() < 3) {
                    isChange = true;
                    mAdapter.addData(list.size());
                }
            }

            @Override
            public void onCancel(int position) {
                // Only the entry at position acts; other indices pass through the loop untouched.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        // A row with an empty start date, start time or end time is removed at
                        // once; any other row is confirmed through showDelDialog first.
                        if (TextUtils.isEmpty(list.get(i).startDate)
                                || TextUtils.isEmpty(list.get(i).startDate)
                                || TextUtils.isEmpty(list.get(i).startTime)
                                || TextUtils.isEmpty(list.get(i).endTime)) {
                            mAdapter.removeData(position);
                            isChange = true;
                        } else {
                            showDelDialog(position);
                        }
                    }
                }


            }


        });
    }

    /**
     * Returns true after naming the clashing row when the candidate's dates and times both overlap
     * another row. Rows with any empty field are skipped, and a candidate without both times never
     * clashes. Dates are compared in seconds and times in milliseconds of their HH:mm value.
     */
    private boolean checkTime(int currentPos, String startDate, String endDate, String
            startTime, String endTime) {
        for (int i = 0; i < list.size(); i++) {
            //跳过当前项
            if (i == currentPos) {
                continue;
            }

            if (TextUtils.isEmpty(list.get(i).startDate)
                    || TextUtils.isEmpty(list.get(i).endDate)
                    || TextUtils.isEmpty(list.get(i).startTime)
                    || TextUtils.isEmpty(list.get(i).endTime)) {
                continue;
            }
            // The date overlap is worked out before the candidate's times are checked for
            // emptiness; a clash needs both this and the time overlap.
            boolean dateOverLap = DateUtil.isDateOverLap(TimeUtils.string2Milliseconds(startDate, YMD_SDF) / 1000,
                    TimeUtils.string2Milliseconds(endDate, YMD_SDF) / 1000,
                    TimeUtils.string2Milliseconds(list.get(i).startDate, YMD_SDF) / 1000,
                    TimeUtils.string2Milliseconds(list.get(i).endDate, YMD_SDF) / 1000
            );
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                continue;
            }
            boolean overLap = DateUtil.isOverLap(TimeUtils.string2Milliseconds(startTime, HHmm_SDF),
                    TimeUtils.string2Milliseconds(endTime, HHmm_SDF),
                    TimeUtils.string2Milliseconds(list.get(i).startTime, HHmm_SDF),
                    TimeUtils.string2Milliseconds(list.get(i).endTime, HHmm_SDF));
            if (overLap & dateOverLap) {
                // The message numbers rows from one, so a clash with index 1 names special date 2.
                AlertMessage.show("与特殊日期" + (i + 1) + "有重叠，请重新选择");
                return true;
            }
        }
        return false;
    }

    /**
     * Lets the host tell whether any row was added, removed or edited since the flag was last
     * reset with setChange.
     */
    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    /**
     * Asks before removing the row at pos; confirming removes it through the adapter and sets
     * isChange, while cancelling only closes the dialog.
     */
    public void showDelDialog(final int pos) {
        DialogSimpleContentView contentView = new DialogSimpleContentView(getActivity());
        contentView.setData("", "是否删除当前时间段");

        ViewHolder customDialog = new ViewHolder(contentView);
        NiceDialogBuilder builder = NiceDialog.newDialog(getActivity());
        builder.setContentHolder(customDialog)
                .setCancelable(true)
                .setOnOkClickListener("确认", R.color.blue_0088FF,
                        new OnOkClickListener() {
                            @Override
                            public void onOkClick(@NonNull NiceDialog dialog, @NonNull View v) {
                                mAdapter.removeData(pos);
                                isChange = true;
                                dialog.dismiss();
                            }
                        })
                .setOnCancelClickListener("取消", new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View v) {
                        dialog.dismiss();
                    }
                })
                .setGravity(Gravity.CENTER);
        NiceDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns the bean's specialShipmentTime when it is non-empty, because after updateView ran,
     * list refers to that same object; otherwise it returns the fragment's own list.
     * pickingTimeData must be set with setData before this call.
     */
    public List<PickTimeBean.SpecialShipmentTimeBean> getData() {
        if (!CollectionUtil.isEmpty(pickingTimeData.specialShipmentTime)) {
            return pickingTimeData.specialShipmentTime;
        }
        return this.list;
    }
}
