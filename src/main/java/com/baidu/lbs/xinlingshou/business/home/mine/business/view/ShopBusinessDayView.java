/*
 * Shows a Monday-to-Sunday row of seven tappable cells and keeps, per day, one of three states:
 * selected, unclickable or unselected. A caller passes lists of day numbers (1 = Monday … 7 =
 * Sunday) to setData. refreshDayStates turns those lists into a seven-entry state list indexed
 * 0–6, and updateDayViews paints every cell from it. Taps on a cell change that state list and the
 * two day-number lists together, then repaint and notify the optional RefreshClickListener. The
 * rule that at least one day stays selected is enforced in the click handlers.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.ShopBusinessDayMo;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;

public class ShopBusinessDayView extends RelativeLayout {

    /**
     * Kept from initView so updateDayViews can load drawables through its resources.
     */
    private Context context;
    private RelativeLayout monContent;
    private RelativeLayout tuesContent;
    private RelativeLayout wedContent;
    private RelativeLayout thurContent;
    private RelativeLayout friContent;
    private RelativeLayout satContent;
    private RelativeLayout sunContent;
    private TextView monTitle;
    private TextView tuesTitle;
    private TextView wedTitle;
    private TextView thurTitle;
    private TextView friTitle;
    private TextView satTitle;
    private TextView sunTitle;
    /**
     * One icon per day cell; updateDayViews swaps its background drawable and toggles its
     * visibility by state.
     */
    private ImageView monPigeon;
    private ImageView tuesPigeon;
    private ImageView wedPigeon;
    private ImageView thurPigeon;
    private ImageView friPigeon;
    private ImageView satPigeon;
    private ImageView sunPigeon;
    /**
     * Day numbers 1–7, not list indexes; after setData this is the caller's own list object, and
     * clicks add to and remove from it in place.
     */
    private List<Integer> selectedDays;
    /**
     * Day numbers 1–7 that cannot be toggled unless they also appear in selectedDays, which wins
     * in refreshDayStates.
     */
    private List<Integer> unclickableDays;
    /**
     * Always seven entries, index 0 = Monday through 6 = Sunday, so day number d lives at index d
     * - 1; click handlers and updateDayViews read it by fixed index.
     */
    private List<ShopBusinessDayMo.DayState> dayStates;
    /**
     * Optional; null means clicks update the view without notifying anyone.
     */
    private RefreshClickListener refreshClickListener;

    /**
     * Programmatic constructor; like the XML one below, it does all setup in initView.
     */
    public ShopBusinessDayView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflation-from-XML constructor; attrs go only to the superclass, and no custom attributes
     * are read.
     */
    public ShopBusinessDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Attaching to this makes the layout's views children of this RelativeLayout, so the
        // findViewById calls below search the inflated layout.
        inflate(context, R.layout.item_recycle_shoptime_daily_week, this);
        monContent = findViewById(R.id.rv_week_content_mon);
        tuesContent = findViewById(R.id.rv_week_content_tues);
        wedContent = findViewById(R.id.rv_week_content_wed);
        thurContent = findViewById(R.id.rv_week_content_thur);
        friContent = findViewById(R.id.rv_week_content_fri);
        satContent = findViewById(R.id.rv_week_content_sat);
        sunContent = findViewById(R.id.rv_week_content_sun);
        monTitle = findViewById(R.id.tv_week_title_mon);
        tuesTitle = findViewById(R.id.tv_week_title_tues);
        wedTitle = findViewById(R.id.tv_week_title_wed);
        thurTitle = findViewById(R.id.tv_week_title_thur);
        friTitle = findViewById(R.id.tv_week_title_fri);
        satTitle = findViewById(R.id.tv_week_title_sat);
        sunTitle = findViewById(R.id.tv_week_title_sun);
        monPigeon = findViewById(R.id.iv_week_pigeon_mon);
        tuesPigeon = findViewById(R.id.iv_week_pigeon_tues);
        wedPigeon = findViewById(R.id.iv_week_pigeon_wed);
        thurPigeon = findViewById(R.id.iv_week_pigeon_thur);
        friPigeon = findViewById(R.id.iv_week_pigeon_fri);
        satPigeon = findViewById(R.id.iv_week_pigeon_sat);
        sunPigeon = findViewById(R.id.iv_week_pigeon_sun);
        // Lists must exist before refreshDayStates, which calls contains on them, and dayStates
        // must be filled before any click listener reads it by index.
        initLists();
        // With both lists empty every day becomes UNSELECTED, but nothing is painted here, so the
        // cells keep their layout-defined look until setData calls updateDayViews.
        refreshDayStates();
        setClickListeners();
    }

    /**
     * Starts all three lists empty; setData later replaces the two day lists with the caller's
     * lists.
     */
    private void initLists() {
        selectedDays = new ArrayList<>();
        unclickableDays = new ArrayList<>();
        dayStates = new ArrayList<>();
    }

    /**
     * 刷新DayState
     */
    private void refreshDayStates() {
        // Clearing first keeps the list at exactly seven entries on every rebuild, which the fixed
        // indexes 0–6 elsewhere depend on.
        dayStates.clear();
        for (int i = 0; i < 7; i++) {
            // This starting value is always overwritten by one of the three branches below.
            ShopBusinessDayMo.DayState dayState = ShopBusinessDayMo.DayState.UNCLICKABLE;
            // selectedDays is checked first, so a day in both lists is SELECTED. Example:
            // selectedDays [1, 3], unclickableDays [3, 5] gives index 0 SELECTED, 2 SELECTED, 4
            // UNCLICKABLE and 1, 3, 5, 6 UNSELECTED.
            if (selectedDays.contains(i + 1)) {
                dayState = ShopBusinessDayMo.DayState.SELECTED;
            } else if (unclickableDays.contains(i + 1)) {
                dayState = ShopBusinessDayMo.DayState.UNCLICKABLE;
            } else {
                dayState = ShopBusinessDayMo.DayState.UNSELECTED;
            }
            dayStates.add(dayState);
        }
    }

    /**
     * Both lists must be non-null, since refreshDayStates calls contains on them right after they
     * are stored; an empty selectedDays is accepted here, so the view can start with no day
     * selected.
     */
    public void setData(List<Integer> selectedDays, List<Integer> unclickableDays) {
        if (this.selectedDays == null) {
            this.selectedDays = new ArrayList<>();
        }
        // The reference is stored, not a copy, so later taps change the list the caller passed in
        // and the caller sees those changes.
        this.selectedDays = selectedDays;
        if (this.unclickableDays == null) {
            this.unclickableDays = new ArrayList<>();
        }
        this.unclickableDays = unclickableDays;
        // States must be rebuilt before painting, because updateDayViews reads only dayStates,
        // never the day lists.
        refreshDayStates();
        updateDayViews();
    }

    /**
     * 根据dayState更新Views信息
     */
    private void updateDayViews() {
        //0:周一  1:周二 2:周三 3:周四  ......依次类推
        if (dayStates.get(0).equals(ShopBusinessDayMo.DayState.SELECTED)) {
            // SELECTED look: light background shape, #FF6200 title, the _blue variant of the icon,
            // icon shown.
            monContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_edf6ff_4));//选中
            monTitle.setTextColor(Color.parseColor("#FF6200"));
            monPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure_blue));
            monPigeon.setVisibility(VISIBLE);
        } else if (dayStates.get(0).equals(ShopBusinessDayMo.DayState.UNCLICKABLE)) {
            monContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_f5f5f5_4));//不可点击
            monTitle.setTextColor(Color.parseColor("#666666"));
            monPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure));
            monPigeon.setVisibility(VISIBLE);
        } else {
            monContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_f5f5f5_4));//未选中
            monTitle.setTextColor(Color.parseColor("#666666"));
            monPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure));
            // GONE rather than INVISIBLE, so the hidden icon takes no space in the cell layout.
            monPigeon.setVisibility(GONE);
        }
        // Tuesday (index 1); the same three-way styling repeats for each index through 6, so a
        // style change must be made in all seven blocks.
        if (dayStates.get(1).equals(ShopBusinessDayMo.DayState.SELECTED)) {
            tuesContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_edf6ff_4));//选中
            tuesTitle.setTextColor(Color.parseColor("#FF6200"));
            tuesPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure_blue));
            tuesPigeon.setVisibility(VISIBLE);
        } else if (dayStates.get(1).equals(ShopBusinessDayMo.DayState.UNCLICKABLE)) {
            tuesContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_f5f5f5_4));//不可点击
            tuesTitle.setTextColor(Color.parseColor("#666666"));
            tuesPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure));
            tuesPigeon.setVisibility(VISIBLE);
        } else {
            tuesContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_f5f5f5_4));//未选中
            tuesTitle.setTextColor(Color.parseColor("#666666"));
            tuesPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure));
            tuesPigeon.setVisibility(GONE);
        }
        if (dayStates.get(2).equals(ShopBusinessDayMo.DayState.SELECTED)) {
            wedContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_edf6ff_4));//选中
            wedTitle.setTextColor(Color.parseColor("#FF6200"));
            wedPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure_blue));
            wedPigeon.setVisibility(VISIBLE);
        } else if (dayStates.get(2).equals(ShopBusinessDayMo.DayState.UNCLICKABLE)) {
            wedContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_f5f5f5_4));//不可点击
            wedTitle.setTextColor(Color.parseColor("#666666"));
            wedPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure));
            wedPigeon.setVisibility(VISIBLE);
        } else {
            wedContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_f5f5f5_4));//未选中
            wedTitle.setTextColor(Color.parseColor("#666666"));
            wedPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure));
            wedPigeon.setVisibility(GONE);
        }
        if (dayStates.get(3).equals(ShopBusinessDayMo.DayState.SELECTED)) {
            thurContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_edf6ff_4));//选中
            thurTitle.setTextColor(Color.parseColor("#FF6200"));
            thurPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure_blue));
            thurPigeon.setVisibility(VISIBLE);
        } else if (dayStates.get(3).equals(ShopBusinessDayMo.DayState.UNCLICKABLE)) {
            thurContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_f5f5f5_4));//不可点击
            thurTitle.setTextColor(Color.parseColor("#666666"));
            thurPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure));
            thurPigeon.setVisibility(VISIBLE);
        } else {
            thurContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_f5f5f5_4));//未选中
            thurTitle.setTextColor(Color.parseColor("#666666"));
            thurPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure));
            thurPigeon.setVisibility(GONE);
        }
        if (dayStates.get(4).equals(ShopBusinessDayMo.DayState.SELECTED)) {
            friContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_edf6ff_4));//选中
            friTitle.setTextColor(Color.parseColor("#FF6200"));
            friPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure_blue));
            friPigeon.setVisibility(VISIBLE);
        } else if (dayStates.get(4).equals(ShopBusinessDayMo.DayState.UNCLICKABLE)) {
            friContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_f5f5f5_4));//不可点击
            friTitle.setTextColor(Color.parseColor("#666666"));
            friPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure));
            friPigeon.setVisibility(VISIBLE);
        } else {
            friContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_f5f5f5_4));//未选中
            friTitle.setTextColor(Color.parseColor("#666666"));
            friPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure));
            friPigeon.setVisibility(GONE);
        }
        if (dayStates.get(5).equals(ShopBusinessDayMo.DayState.SELECTED)) {
            satContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_edf6ff_4));//选中
            satTitle.setTextColor(Color.parseColor("#FF6200"));
            satPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure_blue));
            satPigeon.setVisibility(VISIBLE);
        } else if (dayStates.get(5).equals(ShopBusinessDayMo.DayState.UNCLICKABLE)) {
            satContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_f5f5f5_4));//不可点击
            satTitle.setTextColor(Color.parseColor("#666666"));
            satPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure));
            satPigeon.setVisibility(VISIBLE);
        } else {
            satContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_f5f5f5_4));//未选中
            satTitle.setTextColor(Color.parseColor("#666666"));
            satPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure));
            satPigeon.setVisibility(GONE);
        }
        // Sunday, index 6, the last entry dayStates holds.
        if (dayStates.get(6).equals(ShopBusinessDayMo.DayState.SELECTED)) {
            sunContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_edf6ff_4));//选中
            sunTitle.setTextColor(Color.parseColor("#FF6200"));
            sunPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure_blue));
            sunPigeon.setVisibility(VISIBLE);
        } else if (dayStates.get(6).equals(ShopBusinessDayMo.DayState.UNCLICKABLE)) {
            sunContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_f5f5f5_4));//不可点击
            sunTitle.setTextColor(Color.parseColor("#666666"));
            sunPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure));
            sunPigeon.setVisibility(VISIBLE);
        } else {
            sunContent.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_f5f5f5_4));//未选中
            sunTitle.setTextColor(Color.parseColor("#666666"));
            sunPigeon.setBackground(context.getResources().getDrawable(R.drawable.icon_mine_shoptime_sure));
            sunPigeon.setVisibility(GONE);
        }
    }

    /**
     * Installs one listener per day cell; each reads and writes dayStates at its own index and
     * passes index + 1 as the day number to selectDay or deselectDay.
     */
    private void setClickListeners() {
        monContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on an unclickable day returns before the repaint and before the refresh
                // callback, so nothing changes and no one is notified.
                if (dayStates.get(0).equals(ShopBusinessDayMo.DayState.UNCLICKABLE)) {//不能被选择
                    return;
                } else if (dayStates.get(0).equals(ShopBusinessDayMo.DayState.SELECTED)) {//选中了，要取消选择

                    // Keeps at least one selected day: if this selected day is the only entry in
                    // selectedDays, a short toast is shown and the tap is ignored, again without
                    // the callback.
                    if (selectedDays.size() == 1) {//只选了1 个  则无法取消
                        AlertMessage.showShort("请至少选择一个营业日");
                        return;
                    } else {
                        // The state entry is changed directly instead of calling refreshDayStates;
                        // deselectDay keeps the day lists matching, so a later rebuild gives the
                        // same result.
                        dayStates.set(0, ShopBusinessDayMo.DayState.UNSELECTED);
                        deselectDay(1);
                    }

                } else {//未选中，要选中
                    dayStates.set(0, ShopBusinessDayMo.DayState.SELECTED);
                    selectDay(1);
                }
                // Repaint first, then notify, so the listener sees the view and selectedDays
                // already updated.
                updateDayViews();
                if (refreshClickListener != null) {
                    refreshClickListener.Refresh();
                }
            }
        });
        // Tuesday: same flow as Monday with index 1 and day number 2.
        tuesContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dayStates.get(1).equals(ShopBusinessDayMo.DayState.UNCLICKABLE)) {//不能被选择
                    return;
                } else if (dayStates.get(1).equals(ShopBusinessDayMo.DayState.SELECTED)) {//选中了，要取消选择

                    if (selectedDays.size() == 1) {//只选了1 个  则无法取消
                        AlertMessage.showShort("请至少选择一个营业日");
                        return;
                    } else {
                        dayStates.set(1, ShopBusinessDayMo.DayState.UNSELECTED);
                        deselectDay(2);
                    }

                } else {//未选中，要选中
                    dayStates.set(1, ShopBusinessDayMo.DayState.SELECTED);
                    selectDay(2);
                }
                updateDayViews();
                if (refreshClickListener != null) {
                    refreshClickListener.Refresh();
                }
            }
        });
        // Wednesday: index 2, day number 3.
        wedContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dayStates.get(2).equals(ShopBusinessDayMo.DayState.UNCLICKABLE)) {//不能被选择
                    return;
                } else if (dayStates.get(2).equals(ShopBusinessDayMo.DayState.SELECTED)) {//选中了，要取消选择

                    if (selectedDays.size() == 1) {//只选了1 个  则无法取消
                        AlertMessage.showShort("请至少选择一个营业日");
                        return;
                    } else {
                        dayStates.set(2, ShopBusinessDayMo.DayState.UNSELECTED);
                        deselectDay(3);
                    }

                } else {//未选中，要选中
                    dayStates.set(2, ShopBusinessDayMo.DayState.SELECTED);
                    selectDay(3);
                }
                updateDayViews();
                if (refreshClickListener != null) {
                    refreshClickListener.Refresh();
                }
            }
        });
        // Thursday: index 3, day number 4.
        thurContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dayStates.get(3).equals(ShopBusinessDayMo.DayState.UNCLICKABLE)) {//不能被选择
                    return;
                } else if (dayStates.get(3).equals(ShopBusinessDayMo.DayState.SELECTED)) {//选中了，要取消选择

                    if (selectedDays.size() == 1) {//只选了1 个  则无法取消
                        AlertMessage.showShort("请至少选择一个营业日");
                        return;
                    } else {
                        dayStates.set(3, ShopBusinessDayMo.DayState.UNSELECTED);
                        deselectDay(4);
                    }

                } else {//未选中，要选中
                    dayStates.set(3, ShopBusinessDayMo.DayState.SELECTED);
                    selectDay(4);
                }
                updateDayViews();
                if (refreshClickListener != null) {
                    refreshClickListener.Refresh();
                }
            }
        });
        // Friday: index 4, day number 5.
        friContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dayStates.get(4).equals(ShopBusinessDayMo.DayState.UNCLICKABLE)) {//不能被选择
                    return;
                } else if (dayStates.get(4).equals(ShopBusinessDayMo.DayState.SELECTED)) {//选中了，要取消选择

                    if (selectedDays.size() == 1) {//只选了1 个  则无法取消
                        AlertMessage.showShort("请至少选择一个营业日");
                        return;
                    } else {
                        dayStates.set(4, ShopBusinessDayMo.DayState.UNSELECTED);
                        deselectDay(5);
                    }

                } else {//未选中，要选中
                    dayStates.set(4, ShopBusinessDayMo.DayState.SELECTED);
                    selectDay(5);
                }
                updateDayViews();
                if (refreshClickListener != null) {
                    refreshClickListener.Refresh();
                }
            }
        });
        // Saturday: index 5, day number 6.
        satContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dayStates.get(5).equals(ShopBusinessDayMo.DayState.UNCLICKABLE)) {//不能被选择
                    return;
                } else if (dayStates.get(5).equals(ShopBusinessDayMo.DayState.SELECTED)) {//选中了，要取消选择

                    if (selectedDays.size() == 1) {//只选了1 个  则无法取消
                        AlertMessage.showShort("请至少选择一个营业日");
                        return;
                    } else {
                        dayStates.set(5, ShopBusinessDayMo.DayState.UNSELECTED);
                        deselectDay(6);
                    }

                } else {//未选中，要选中
                    dayStates.set(5, ShopBusinessDayMo.DayState.SELECTED);
                    selectDay(6);
                }
                updateDayViews();
                if (refreshClickListener != null) {
                    refreshClickListener.Refresh();
                }
            }
        });
        // Sunday: index 6, day number 7, the last valid day number.
        sunContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dayStates.get(6).equals(ShopBusinessDayMo.DayState.UNCLICKABLE)) {//不能被选择
                    return;
                } else if (dayStates.get(6).equals(ShopBusinessDayMo.DayState.SELECTED)) {//选中了，要取消选择

                    if (selectedDays.size() == 1) {//只选了1 个  则无法取消
                        AlertMessage.showShort("请至少选择一个营业日");
                        return;
                    } else {
                        dayStates.set(6, ShopBusinessDayMo.DayState.UNSELECTED);
                        deselectDay(7);
                    }

                } else {//未选中，要选中
                    dayStates.set(6, ShopBusinessDayMo.DayState.SELECTED);
                    selectDay(7);
                }
                updateDayViews();
                if (refreshClickListener != null) {
                    refreshClickListener.Refresh();
                }
            }
        });
    }

    /**
     * 取消选择第几天 （传入1  就是周一 ， 传入2就是周二 ）
     * @param day 1234567   分别代表 周一，周二，周三，周四，周五，周六，周日
     */
    private void deselectDay(Integer day) {
        // The parameter is Integer, not int, so remove picks List.remove(Object) and deletes the
        // value; with an int, day 7 would be read as index 7 and remove the wrong entry or throw.
        if (selectedDays.contains(day)) {//需要删除
            selectedDays.remove(day);
        }
        // Also taking the day out of unclickableDays means a later refreshDayStates shows it as
        // UNSELECTED, matching the state the click handler just set, instead of UNCLICKABLE.
        if (unclickableDays.contains(day)) {
            unclickableDays.remove(day);
        }
    }

    /**
     * 选择第几天 （传入1  就是周一 ， 传入2就是周二 ）
     * @param day 1234567   分别代表 周一，周二，周三，周四，周五，周六，周日
     */
    private void selectDay(Integer day) {
        // The contains checks keep each day number at most once in both lists, so repeated taps
        // add no duplicates.
        if (!selectedDays.contains(day)) {
            selectedDays.add(day);
            //同样的需要添加到不可点击的天中
        }
        // The day also goes into unclickableDays, but because refreshDayStates checks selectedDays
        // first, it still rebuilds as SELECTED while in both lists; deselectDay removes it from
        // both.
        if (!unclickableDays.contains(day)) {
            unclickableDays.add(day);
        }
    }


    /**
     * Callback fired with no arguments after each tap that changes a day's state; the listener
     * must read the new state from the list it passed to setData.
     */
    public interface RefreshClickListener {
        void Refresh();
    }

    /**
     * 提供给外部设置刷新点击回调的监听
     * @param refreshClickListener 刷新点击监听
     */
    public void setRefreshClickListener(RefreshClickListener refreshClickListener) {
        // Only one listener is held; a new call replaces the old one, and null turns the callback
        // off because each click handler checks for null first.
        this.refreshClickListener = refreshClickListener;
    }
}
