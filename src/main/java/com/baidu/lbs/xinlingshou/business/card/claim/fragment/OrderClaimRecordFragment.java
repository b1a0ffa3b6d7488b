/*
 * Shows a claim record list that can be filtered by a date range and by a claim status. Date
 * choices arrive from a CalendarPopupWindow through onSelectDay and onSelectExtensionDay, which
 * only store the picked day and range flags. The popup's confirm button, handled by
 * onClickListener, turns that stored state into start and end timestamps for the list. The status
 * filter toggles an OrderClaimStatusView dropdown whose items are loaded in refreshData; picking
 * one sets claimStatusStr and reloads the list. refreshTopSelector keeps the status label's
 * colour, arrow and text in step with the dropdown's open state and the current status.
 */
package com.baidu.lbs.xinlingshou.business.card.claim.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.claim.model.ClaimStatusMo;
import com.baidu.lbs.xinlingshou.business.card.claim.view.OrderClaimRecordListView;
import com.baidu.lbs.xinlingshou.business.card.claim.view.OrderClaimStatusView;
import com.baidu.lbs.xinlingshou.business.home.order.record.ui.Calendar.CalendarPopupWindow;
import com.baidu.lbs.xinlingshou.model.CalendarMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.utils.TimesUtil;
import com.valravel.ebai.baselib.fragment.BaseLazyFragment;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.TimeUtils;

import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class OrderClaimRecordFragment extends BaseLazyFragment implements CalendarPopupWindow.OnSelectDayListener, CalendarPopupWindow.OnSelectExtensionListener {
    /**
     * Created on the first calendar click and reused afterwards, so the constructor arguments
     * below are read from these fields only once.
     */
    private CalendarPopupWindow takePhotoPopWin;
    private int mLastMon;
    private int mLastDay;
    /**
     * 4 is only the starting value handed to the popup; both selection callbacks overwrite it with
     * what the popup reports.
     */
    private int mPosition = 4;
    /**
     * onClickListener checks these range flags in the order seven, thirty, ninety, and the first
     * true one wins; the single chosen day applies only when all are false.
     */
    boolean isSevenSelect = true;
    boolean isSevenHidden = false;
    boolean isThirtySelect = false;
    boolean isNinetySelect = false;
    /**
     * Strings reported by the popup, null until a day is reported. They are joined into
     * "yyyy-MM-dd" text and parsed with Integer.parseInt on confirm.
     */
    private String mYear;
    private String mMonth;
    private String mDay;
    /**
     * Reset when a preset range is confirmed, and updated to the chosen year, month and day when a
     * single day is confirmed.
     */
    private final CalendarMo info = new CalendarMo();
    private OrderClaimRecordListView orderClaimListRecordView;
    private TextView calendarView;
    private TextView statusView;
    private OrderClaimStatusView claimStatusView;
    /**
     * This is both the initial label and the value refreshTopSelector compares against to choose
     * between the grey and blue text colours.
     */
    private String claimStatusStr = "全部状态";
    /**
     * Stays null until a status request returns a non-empty list, so the first setData call made
     * from initData receives null.
     */
    private List<ClaimStatusMo.CompensationStatusDTO> compensationStatusList;
    private RelativeLayout rv_claimrecord_content;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_claim_record, null);
        mContext = getContext();
        initView(view);
        return view;
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
        // Only becoming visible reloads the list and the status options.
        if (isVisibleToUser) {
            refreshData();
        }
    }

    private void initView(View view) {
        orderClaimListRecordView = view.findViewById(R.id.order_claim_record_lv);
        rv_claimrecord_content = view.findViewById(R.id.rv_claimrecord_content);
        calendarView = view.findViewById(R.id.tv_selector_calendar);
        Drawable drawableRight = getResources().getDrawable(R.drawable.claim_pull_down);
        drawableRight.setBounds(0, 0, DisplayUtils.dip2px(12), DisplayUtils.dip2px(12));//必须设置图片大小，否则不显示
        calendarView.setCompoundDrawables(null, null, drawableRight, null);
        statusView = view.findViewById(R.id.tv_selector_state);
        claimStatusView = view.findViewById(R.id.order_claim_record_statusView);
        initData();
        initListener();
    }

    private void initData() {
        // The calendar label is marked selected from the start, and nothing here clears it.
        calendarView.setSelected(true);
        statusView.setText(claimStatusStr);
        // At this point statusView is not selected and the label is the default, so the text turns
        // grey (#a8000000, black at alpha 168 of 255) with the grey arrow.
        refreshTopSelector();
    }

    public void refreshData() {
        orderClaimListRecordView.refreshData();
        // The status options are fetched again on every refresh. Only a non-empty result replaces
        // compensationStatusList; a null or empty one keeps the earlier list.
        MtopService.getOrderClaimStatusList(new MtopDataCallback<ClaimStatusMo>() {

            @Override
            public void onRequestComplete(String apiName, String apiVersion, ClaimStatusMo entity) {
                if (entity != null && entity.compensationStatusList != null && entity.compensationStatusList.size() > 0) {
                    compensationStatusList = entity.compensationStatusList;
                    // The current label is passed along with the list, so a status picked earlier
                    // is still handed to the dropdown after a reload.
                    claimStatusView.setData(claimStatusStr, compensationStatusList);
                }

            }

            @Override
            public void onCallError(int errorNo, MtopResponse errorInfo, String errorMessage, Object businessError) {
                // Errors go only to the base callback, so the dropdown keeps whatever list it had.
                super.onCallError(errorNo, errorInfo, errorMessage, businessError);
            }
        });
    }

    private void refreshTopSelector() {
        // While the dropdown is open, the label is always blue with the blue arrow. Once it is
        // closed, the label is blue only if a status other than the default is chosen.
        if (statusView.isSelected()) {
            statusView.setTextColor(Color.parseColor("#006be6"));
            Drawable drawableRight = getResources().getDrawable(R.drawable.claim_pull_down_blue);
            drawableRight.setBounds(0, 0, DisplayUtils.dip2px(12), DisplayUtils.dip2px(12));//必须设置图片大小，否则不显示
            statusView.setCompoundDrawables(null, null, drawableRight, null);
        } else {
            if (claimStatusStr.equals("全部状态")) {
                statusView.setTextColor(Color.parseColor("#a8000000"));
            } else {
                statusView.setTextColor(Color.parseColor("#006be6"));
            }
            Drawable drawableRight = getResources().getDrawable(R.drawable.claim_pull_down);
            drawableRight.setBounds(0, 0, DisplayUtils.dip2px(12), DisplayUtils.dip2px(12));//必须设置图片大小，否则不显示
            statusView.setCompoundDrawables(null, null, drawableRight, null);
        }
        statusView.setText(claimStatusStr);
        // setData is also called on every open and close, so the dropdown is refreshed with the
        // current label each time the selector changes.
        claimStatusView.setData(claimStatusStr, compensationStatusList);
    }


    private void initListener() {
        calendarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (takePhotoPopWin == null) {
                    takePhotoPopWin = new CalendarPopupWindow(getContext(), true,
                            onClickListener, mLastMon, mLastDay, isSevenSelect, isSevenHidden, mPosition);
                    takePhotoPopWin.showAtLocation(calendarView, Gravity.CENTER, 0, 0);
                    // The selection callbacks are forwarded to this fragment's own methods, which
                    // store the state that onClickListener reads on confirm.
                    takePhotoPopWin.setOnSelectDayListener(new CalendarPopupWindow.OnSelectDayListener() {
                        @Override
                        public void onSelectDay(int lastMon, int lastDay, String year, String month, String day, boolean isSevenSelect, int mPosition) {
                            OrderClaimRecordFragment.this.onSelectDay(lastMon, lastDay, year, month, day, isSevenSelect, mPosition);
                        }
                    });
                    takePhotoPopWin.setOnSelectExtensionListener(new CalendarPopupWindow.OnSelectExtensionListener() {
                        @Override
                        public void onSelectExtensionDay(int lastMon,
                                                         int lastDay,
                                                         String year,
                                                         String month,
                                                         String day,
                                                         Boolean isSevenSelect,
                                                         Boolean isThirtySelect,
                                                         Boolean isNinetySelect,
                                                         int position) {
                            OrderClaimRecordFragment.this.onSelectExtensionDay(lastMon, lastDay, year, month, day, isSevenSelect, isThirtySelect, isNinetySelect,
                                    position);
                        }
                    });
                } else {
                    // Later clicks show the same popup again, which keeps its own earlier
                    // selection.
                    takePhotoPopWin.showAtLocation(calendarView, Gravity.CENTER, 0, 0);
                }
            }
        });
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the selected state, so the same label both opens and closes the
                // dropdown.
                statusView.setSelected(!statusView.isSelected());
                if (statusView.isSelected()) {
                    claimStatusView.setVisibility(View.VISIBLE);
                    rv_claimrecord_content.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_white_ffffff_0));

                } else {
                    claimStatusView.setVisibility(View.GONE);
                    rv_claimrecord_content.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_white_ffffff_half_bottom_12));
                }
                // Called after the visibility change, so the label colour and arrow follow the new
                // open state.
                refreshTopSelector();
            }
        });
        claimStatusView.setOnClaimContentInterface(new OrderClaimStatusView.OnClaimContentInterface() {
            @Override
            public void onClaimCntent() {
                statusView.setSelected(false);
                claimStatusView.setVisibility(View.GONE);
                rv_claimrecord_content.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_white_ffffff_half_bottom_12));
                refreshTopSelector();
            }
        });
        claimStatusView.setOnItemClickListener(new OrderClaimStatusView.OnItemClickListener() {
            @Override
            public void OnClick(int position) {
                // The size check ignores positions beyond the loaded list.
                if (compensationStatusList.size() > position) {
                    claimStatusStr = compensationStatusList.get(position).getName();
                    statusView.setSelected(false);
                    claimStatusView.setVisibility(View.GONE);
                    rv_claimrecord_content.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_white_ffffff_half_bottom_12));
                    refreshTopSelector();
                    // The list is reloaded with the status name itself, not with its position.
                    orderClaimListRecordView.refreshDataWithClaimStatus(claimStatusStr);
                }
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the confirm button is handled; other clicks reach this listener without effect
            // and the popup stays open.
            if (v.getId() == R.id.btn_take_sure) {
                if (isSevenSelect) {
                    calendarView.setText("最近7天");
                    info.reset();
                    orderClaimListRecordView.refreshDataWithCalendar(TimesUtil.getSevenTimeStamp(), TimesUtil.getTodayTimeStamp());
                } else if (isThirtySelect) {
                    calendarView.setText("近30天");
                    info.reset();
                    orderClaimListRecordView.refreshDataWithCalendar(TimesUtil.getThirtyTimeStamp(), TimesUtil.getTodayTimeStamp());
                } else if (isNinetySelect) {
                    calendarView.setText("近90天");
                    info.reset();
                    orderClaimListRecordView.refreshDataWithCalendar(TimesUtil.getNinetyTimeStamp(), TimesUtil.getTodayTimeStamp());
                } else {
                    // If no day has been reported yet, the label and list stay as they were, but
                    // the popup is still dismissed below.
                    if (mMonth != null && mDay != null) {
                        calendarView.setText(mMonth + "月" + mDay + "日");
                        CalendarMo calendarMo = new CalendarMo();
                        calendarMo.year = Integer.parseInt(mYear);
                        calendarMo.month = Integer.parseInt(mMonth);
                        calendarMo.day = Integer.parseInt(mDay);
                        info.update(calendarMo.year, calendarMo.month, calendarMo.day);
                        // The two times bound the whole chosen day, so after the division by 1000
                        // they differ by 86399 seconds.
                        long startTimeMills = TimeUtils.string2Milliseconds(mYear + "-" + mMonth + "-" + mDay + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
                        long endTimeMills = TimeUtils.string2Milliseconds(mYear + "-" + mMonth + "-" + mDay + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
                        //毫秒转为秒
                        long startTime = startTimeMills / 1000;
                        long endTime = endTimeMills / 1000;
                        orderClaimListRecordView.refreshDataWithCalendar(startTime, endTime);
                    }
                }
                takePhotoPopWin.dismiss();
            }
        }
    };

    @Override
    public void onSelectDay(int lastMon, int lastDay, String year, String month, String day, boolean isSevenSelect, int mPosition) {
        // Only isSevenSelect is updated here; isThirtySelect and isNinetySelect keep their earlier
        // values, and onClickListener checks them before the single day.
        this.isSevenSelect = isSevenSelect;
        mLastMon = lastMon;
        mLastDay = lastDay;
        mYear = year;
        mMonth = month;
        mDay = day;
        this.mPosition = mPosition;
    }

    @Override
    public void onSelectExtensionDay(int lastMon, int lastDay, String year, String month, String day, Boolean isSevenSelect, Boolean isThirtySelect, Boolean isNinetySelect, int mPosition) {
        // The Boolean arguments are unboxed into boolean fields, so the popup must pass non-null
        // values or a NullPointerException is thrown.
        this.isSevenSelect = isSevenSelect;
        this.isThirtySelect = isThirtySelect;
        this.isNinetySelect = isNinetySelect;
        mLastMon = lastMon;
        mLastDay = lastDay;
        mYear = year;
        mMonth = month;
        mDay = day;
        this.mPosition = mPosition;
    }

}
