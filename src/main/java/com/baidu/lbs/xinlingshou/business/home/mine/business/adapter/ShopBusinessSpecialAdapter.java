/*
 * RecyclerView adapter for editing a list of special business-time entries in place. Each row
 * offers a three-way business-hour type choice, start and end dates chosen through a date-picker
 * dialog, and a reason field capped at three characters. It also holds a nested time-slot list
 * that is visible only when the type is neither "1" nor "3". Every edit writes straight into the
 * model objects of the list given to setData, then asks RecyclerView to rebind. The flag passed to
 * setData enables or disables every control in every row and is also handed to each nested slot
 * adapter.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.model.ShopBusinessHourMo;
import com.baidu.lbs.xinlingshou.utils.TimesUtil;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShopBusinessSpecialAdapter extends RecyclerView.Adapter<ShopBusinessSpecialAdapter.ItemViewHolder> {


    /**
     * Set only by setData. onBindViewHolder reads it to enable or disable the row's controls, and
     * passes it to each new nested slot adapter.
     */
    boolean mIsClick;
    /**
     * The very list passed to setData, kept by reference. Type, date and reason edits therefore
     * change the caller's objects directly.
     */
    private List<ShopBusinessHourMo.SpecialBusinessTimeList> specialTimes;
    private Context context;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;


    public ShopBusinessSpecialAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same special-time layout, because viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_shoptime_special, parent, false);
        return new ItemViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, final int position) {
        // A null entry returns before any view is touched, so a recycled holder keeps whatever it
        // last displayed.
        final ShopBusinessHourMo.SpecialBusinessTimeList model = specialTimes.get(position);

        if (model == null) {
            return;
        }

        // If businessHour is null, the option selection and slot visibility are left as the
        // recycled holder had them.
        if (model.businessHour != null) {
            // Type "1" selects allOption and "3" selects noOption, and both hide the slot list and
            // instructions. Any other value, including a null type, selects partOption and shows
            // them.
            if ("1".equals(model.businessHour.type)) {
                itemViewHolder.allOption.setSelected(true);
                itemViewHolder.noOption.setSelected(false);
                itemViewHolder.partOption.setSelected(false);
                itemViewHolder.timeSlotList.setVisibility(View.GONE);
                itemViewHolder.instructionsLayout.setVisibility(View.GONE);
            } else if ("3".equals(model.businessHour.type)) {
                itemViewHolder.noOption.setSelected(true);
                itemViewHolder.allOption.setSelected(false);
                itemViewHolder.partOption.setSelected(false);
                itemViewHolder.timeSlotList.setVisibility(View.GONE);
                itemViewHolder.instructionsLayout.setVisibility(View.GONE);
            } else {
                itemViewHolder.partOption.setSelected(true);
                itemViewHolder.allOption.setSelected(false);
                itemViewHolder.noOption.setSelected(false);
                itemViewHolder.timeSlotList.setVisibility(View.VISIBLE);
                itemViewHolder.instructionsLayout.setVisibility(View.VISIBLE);

            }
        }
        // A new nested adapter is built on every bind so that it receives this row's ranges and
        // position. A null businessHour hands it null ranges.
        itemViewHolder.timeSlotAdapter = new ShopBusinessTimeSlotItemAdapter(context, mIsClick, model.businessHour != null ? model.businessHour.getRanges() : null, position);
        itemViewHolder.timeSlotList.setAdapter(itemViewHolder.timeSlotAdapter);


        // A null dateRange leaves both date texts as they were, and the two date click handlers
        // also return early for it.
        if (model.dateRange != null) {
            // If any of year, month or day is empty, the placeholder hint is shown in the lighter
            // color. A complete date uses the darker color.
            if (TextUtils.isEmpty(model.dateRange.startYear) || TextUtils.isEmpty(model.dateRange.startMonth) || TextUtils.isEmpty(model.dateRange.startDay)) {
                itemViewHolder.startDateText.setTextColor(Color.parseColor("#3c000000"));
                itemViewHolder.startDateText.setText("选择生效时间");
            } else {
                itemViewHolder.startDateText.setTextColor(Color.parseColor("#d6000000"));
                // Both the stored date and the current time are formatted as yyyy-MM-dd before
                // comparing, so the check matches on calendar day and ignores the hour.
                if (TimeUtils.milliseconds2String(TimesUtil.getTimeStamps(model.dateRange.getStartYear() + "-" + model.dateRange.getStartMonth() + "-" + model.dateRange.getStartDay()), "yyyy-MM-dd").equals(TimeUtils.milliseconds2String(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                    String temp = model.dateRange.startYear + "年" + model.dateRange.startMonth + "月" + model.dateRange.startDay + "日";
                    SpannableString sp = new SpannableString(temp + "(今天)");
                    // The "(今天)" suffix is four characters long, so length minus four marks
                    // exactly where it starts. For example, with a four-digit year, one-digit
                    // month and two-digit day, temp has 10 characters and sp has 14. The date then
                    // gets 40 px over characters 0 to 10 and the suffix gets 30 px over characters
                    // 10 to 14.
                    sp.setSpan(new AbsoluteSizeSpan(40), 0, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int start = sp.length() > 4 ? sp.length() - 4 : 0;
                    sp.setSpan(new AbsoluteSizeSpan(30), start, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    itemViewHolder.startDateText.setText(sp);
                } else {
                    itemViewHolder.startDateText.setText(model.dateRange.startYear + "年" + model.dateRange.startMonth + "月" + model.dateRange.startDay + "日");
                }

            }

            // The end date follows the same placeholder, color and today-suffix rules as the start
            // date above.
            if (TextUtils.isEmpty(model.dateRange.endYear) || TextUtils.isEmpty(model.dateRange.endMonth) || TextUtils.isEmpty(model.dateRange.endDay)) {
                itemViewHolder.endDateText.setTextColor(Color.parseColor("#3c000000"));
                itemViewHolder.endDateText.setText("选择失效时间");
            } else {
                itemViewHolder.endDateText.setTextColor(Color.parseColor("#d6000000"));
                if (TimeUtils.milliseconds2String(TimesUtil.getTimeStamps(model.dateRange.getEndYear() + "-" + model.dateRange.getEndMonth() + "-" + model.dateRange.getEndDay()), "yyyy-MM-dd").equals(TimeUtils.milliseconds2String(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                    String temp = model.dateRange.endYear + "年" + model.dateRange.endMonth + "月" + model.dateRange.endDay + "日";
                    SpannableString sp = new SpannableString(temp + "(今天)");
                    sp.setSpan(new AbsoluteSizeSpan(40), 0, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int start = sp.length() > 4 ? sp.length() - 4 : 0;
                    sp.setSpan(new AbsoluteSizeSpan(30), start, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    itemViewHolder.endDateText.setText(sp);
                } else {
                    itemViewHolder.endDateText.setText(model.dateRange.endYear + "年" + model.dateRange.endMonth + "月" + model.dateRange.endDay + "日");
                }


            }
        }
        // The old watcher was bound to whichever model this holder showed before. Removing it
        // first stops the setText below from writing this row's reason into that other model.
        if (itemViewHolder.reasonWatcher != null) {
            itemViewHolder.reasonInput.removeTextChangedListener(itemViewHolder.reasonWatcher);
        }
        // An empty reason clears the EditText.
        if (!TextUtils.isEmpty(model.reason)) {
            itemViewHolder.reasonInput.setText(model.reason);
        } else {
            itemViewHolder.reasonInput.setText("");
        }
        // Disabled views do not deliver clicks, so the listeners set below fire only while the
        // flag is true. refresh passes the same flag to the nested slot adapter.
        if (mIsClick) {
            itemViewHolder.reasonInput.setEnabled(true);
            itemViewHolder.noOption.setEnabled(true);
            itemViewHolder.allOption.setEnabled(true);
            itemViewHolder.partOption.setEnabled(true);
            itemViewHolder.startDateLayout.setEnabled(true);
            itemViewHolder.endDateLayout.setEnabled(true);
            itemViewHolder.timeSlotAdapter.refresh(true);
        } else {
            itemViewHolder.reasonInput.setEnabled(false);
            itemViewHolder.noOption.setEnabled(false);
            itemViewHolder.allOption.setEnabled(false);
            itemViewHolder.partOption.setEnabled(false);
            itemViewHolder.startDateLayout.setEnabled(false);
            itemViewHolder.endDateLayout.setEnabled(false);
            itemViewHolder.timeSlotAdapter.refresh(false);
        }

        // Listeners are set again on every bind so they capture this bind's model and position. A
        // BusinessHour is created when missing so the type can be stored. notifyItemChanged then
        // rebinds only this row, which updates the selection and the slot visibility.
        itemViewHolder.noOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //无营业时间
                if (model.businessHour == null) {
                    model.businessHour = new ShopBusinessHourMo.BusinessHour();
                }
                model.getBusinessHour().setType("3");
                notifyItemChanged(position);
            }
        });
        itemViewHolder.allOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.businessHour == null) {
                    model.businessHour = new ShopBusinessHourMo.BusinessHour();
                }
                model.getBusinessHour().setType("1");
                notifyItemChanged(position);
            }
        });
        itemViewHolder.partOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.businessHour == null) {
                    model.businessHour = new ShopBusinessHourMo.BusinessHour();
                }
                model.getBusinessHour().setType("2");
                notifyItemChanged(position);
            }
        });


        // Start-date picker. It does nothing without a dateRange, and otherwise opens at the
        // stored start if all three parts are present, or at the current time if not.
        itemViewHolder.startDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long defoutTime;


                if (model.dateRange == null) {
                    return;
                }
                if (!TextUtils.isEmpty(model.dateRange.getStartYear()) && !TextUtils.isEmpty(model.dateRange.getStartMonth()) && !TextUtils.isEmpty(model.dateRange.getStartDay())) {
                    String time = model.dateRange.getStartYear() + "-" + model.dateRange.getStartMonth() + "-" + model.dateRange.getStartDay();
                    defoutTime = TimesUtil.getTimeStamps(time);

                } else {
                    defoutTime = new Date().getTime();

                }


                DialogUtil.showDatePickPop(context, defoutTime, "选择生效时间", ResUtil.getStringRes(R.string.confirm), new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... param) {
                        // The dialog's first parameter is cast from Object to a long millisecond
                        // time. A value of any other boxed type would throw ClassCastException
                        // here.
                        int year = TimeUtils.getMsTimeYear((long) param[0]);
                        int month = TimeUtils.getMsTimeMonth((long) param[0]);
                        int day = TimeUtils.getMsTimeDay((long) param[0]);
                        // A start after the stored end, or more than ten days before it, clears
                        // the end, so a whole range can be moved; the end picker then checks the
                        // new end against this start.
                        if (!TextUtils.isEmpty(model.dateRange.getEndYear()) && !TextUtils.isEmpty(model.dateRange.getEndMonth()) && !TextUtils.isEmpty(model.dateRange.getEndDay())) {
                            long start = TimesUtil.getTimeStamps(year + "-" + month + "-" + day);
                            long end = TimesUtil.getTimeStamps(model.dateRange.getEndYear() + "-" + model.dateRange.getEndMonth() + "-" + model.dateRange.getEndDay());
                            if (TimesUtil.isTimeRangeUnreasonable(start, TimesUtil.getTimeFormat(end)) || TimesUtil.isIntervalTenDayTime(start, TimesUtil.getTimeFormat(end))) {
                                model.dateRange.endYear = "";
                                model.dateRange.endMonth = "";
                                model.dateRange.endDay = "";
                            }
                        }

                        // The end check above runs before these assignments, so it compares the
                        // newly picked start against the end that is already stored.
                        model.dateRange.setStartYear(String.valueOf(year));
                        model.dateRange.setStartMonth(String.valueOf(month));
                        model.dateRange.setStartDay(String.valueOf(day));
                        // Rebinds every row, although only this row's dates changed.
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... param) {
                        dialog.dismiss();
                    }
                });

            }
        });
        // End-date picker. It defaults to the stored end if complete, or to the current time, and
        // returns early without a dateRange.
        itemViewHolder.endDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                long defoutTime;
                if (model.dateRange == null) {
                    return;
                }
                if (!TextUtils.isEmpty(model.dateRange.getEndYear()) && !TextUtils.isEmpty(model.dateRange.getEndMonth()) && !TextUtils.isEmpty(model.dateRange.getEndDay())) {
                    defoutTime = TimesUtil.getTimeStamps(model.dateRange.getEndYear() + "-" + model.dateRange.getEndMonth() + "-" + model.dateRange.getEndDay());
                } else {
                    defoutTime = new Date().getTime();
                }
                DialogUtil.showDatePickPop(context, defoutTime, "选择失效时间", ResUtil.getStringRes(R.string.confirm), new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... param) {
                        // With a start present, an end that fails either range check only shows a
                        // toast. The dialog stays open because dismiss is called only when the end
                        // is accepted.
                        if (!TextUtils.isEmpty(model.dateRange.getStartYear()) && !TextUtils.isEmpty(model.dateRange.getStartMonth()) && !TextUtils.isEmpty(model.dateRange.getStartDay())) {
                            long l = TimesUtil.getTimeStamps(model.dateRange.getStartYear() + "-" + model.dateRange.getStartMonth() + "-" + model.dateRange.getStartDay());
                            if (TimesUtil.isTimeRangeUnreasonable(l, TimesUtil.getTimeFormat((long) param[0]))) {
                                AlertMessage.show("结束时间不能早于开始时间");
                            }else if(TimesUtil.isIntervalTenDayTime(TimesUtil.getTimeStamps(model.dateRange.getStartYear() + "-" + model.dateRange.getStartMonth() + "-" + model.dateRange.getStartDay()), TimesUtil.getTimeFormat((long) param[0]))){
                                AlertMessage.show("特殊营业时间最多设置十天");
                            } else {
                                int year = TimeUtils.getMsTimeYear((long) param[0]);
                                int month = TimeUtils.getMsTimeMonth((long) param[0]);
                                int day = TimeUtils.getMsTimeDay((long) param[0]);
                                model.dateRange.endYear = String.valueOf(year);
                                model.dateRange.endMonth = String.valueOf(month);
                                model.dateRange.endDay = String.valueOf(day);
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }

                        }else {
                            int year = TimeUtils.getMsTimeYear((long) param[0]);
                            int month = TimeUtils.getMsTimeMonth((long) param[0]);
                            int day = TimeUtils.getMsTimeDay((long) param[0]);
                            model.dateRange.endYear = String.valueOf(year);
                            model.dateRange.endMonth = String.valueOf(month);
                            model.dateRange.endDay = String.valueOf(day);
                            notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    }
                }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... param) {
                        dialog.dismiss();
                    }
                });

            }
        });

        // A fresh watcher is bound to this bind's model. Typing a fourth character shows a toast,
        // cuts the text back to three characters and moves the cursor to the end. The setText call
        // re-enters the watcher once with length 3, which passes, so both passes store the same
        // three characters in model.reason. The limit counts UTF-16 chars, not just Chinese
        // characters.
        itemViewHolder.reasonWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (itemViewHolder.reasonInput.getText().toString().length() > 3) {
                    AlertMessage.show("最多只能输入三个汉字");
                    itemViewHolder.reasonInput.setText(itemViewHolder.reasonInput.getText().toString().substring(0, 3));
                    itemViewHolder.reasonInput.setSelection(itemViewHolder.reasonInput.getText().toString().length());
                }
                model.reason = itemViewHolder.reasonInput.getText().toString();
            }
        };
        // The watcher is attached only after the initial setText, so filling the field from the
        // model does not trigger it.
        itemViewHolder.reasonInput.addTextChangedListener(itemViewHolder.reasonWatcher);

    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks this only for positions below getItemCount, which equals the list
        // size.
        if (position < specialTimes.size()) {
            //普通View
            return TYPE_ITEM;
        } else {
            //底部View
            return TYPE_FOOTER;
        }
    }

    @Override
    public int getItemCount() {
        // A null list, before setData or after setData with null, yields zero rows.
        if (specialTimes != null) {
            return specialTimes.size();
        } else {
            return 0;
        }

    }

    /**
     * View lookups happen once per inflated row. timeSlotAdapter and reasonWatcher are replaced on
     * each bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView timeSlotList;
        private ShopBusinessTimeSlotItemAdapter timeSlotAdapter;
        private TextView allOption;
        private TextView noOption;
        private TextView partOption;
        private RelativeLayout startDateLayout;
        private TextView startDateText;
        private RelativeLayout endDateLayout;
        private TextView endDateText;
        private EditText reasonInput;
        private RelativeLayout instructionsLayout;
        private TextWatcher reasonWatcher;

        public ItemViewHolder(View view) {
            super(view);
            timeSlotList = (RecyclerView) view.findViewById(R.id.rv_shoptimeslot);
            // The nested list gets its vertical layout manager once per holder. Its adapter is
            // swapped on every bind.
            timeSlotList.setLayoutManager(new LinearLayoutManager(context));
            allOption = (TextView) view.findViewById(R.id.tv_shoptimedaily_timeslot_all);
            noOption = (TextView) view.findViewById(R.id.tv_shoptimedaily_timeslot_no);
            partOption = (TextView) view.findViewById(R.id.tv_shoptimedaily_timeslot_part);
            startDateLayout = (RelativeLayout) view.findViewById(R.id.rv_timestartcontent_right);
            startDateText = (TextView) view.findViewById(R.id.tv_timestartcontent_right_time);
            endDateLayout = (RelativeLayout) view.findViewById(R.id.rv_timeendcontent_right);
            endDateText = (TextView) view.findViewById(R.id.tv_timeendcontent_right_time);
            reasonInput = (EditText) view.findViewById(R.id.ed_shoptimeslot_right);
            instructionsLayout = (RelativeLayout) view.findViewById(R.id.rv_shoptimespecal_instructions);

        }
    }

    /**
     * Replaces the adapter's list with the given one by reference and sets the enable flag. The
     * full refresh then applies both to every row, and a null list shows nothing.
     */
    public void setData(boolean isClick, List<ShopBusinessHourMo.SpecialBusinessTimeList> specialTimes) {
        if (this.specialTimes == null) {
            this.specialTimes = new ArrayList<>();
        }
        this.specialTimes = specialTimes;
        this.mIsClick = isClick;
        notifyDataSetChanged();
    }
}
