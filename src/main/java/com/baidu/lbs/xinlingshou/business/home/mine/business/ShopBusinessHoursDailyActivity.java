/*
 * Edits the shop's daily business time segments that the summary screen hands over as JSON.
 * fillData decodes the "businessHourMo" extra, fills the read-only summaries and gives the normal
 * time list to ShopBusinessDayAdapter. The adapter's delete and add callbacks then change
 * normalBusinessTimeList, which is the list that gets saved. Save rejects overlapping segments
 * through TimesUtil, then sends the list through MtopService, records the time since the screen
 * opened, refreshes shop data and finishes. The order in onCreate matters: views are bound before
 * fillData writes to them, and listeners are set after the adapter exists.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.business.adapter.ShopBusinessDayAdapter;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.model.ShopBusinessHourMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopNetCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.TimesUtil;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

public class ShopBusinessHoursDailyActivity extends BaseTitleActivity {

    private TextView normalTitleView;
    private TextView normalDescView;
    private TextView specialTitleView;
    private TextView specialDescView;
    private TextView courierDescView;

    private RecyclerView dayList;
    private ShopBusinessDayAdapter dayAdapter;
    private Button saveButton;

    private ShopBusinessHourMo businessHour;
    /**
     * Starts empty, so the delete bounds check, add and save still work when no data arrived. When
     * the decoded object has a list, this field is replaced by that same list object, so edits
     * here also change businessHour's list.
     */
    List<ShopBusinessHourMo.NormalBusinessTimeList> normalBusinessTimeList = new ArrayList<>();

    private long startTime;  // 页面打开时间, 用于统计保存耗时

    @Override
    protected View createContentView() {
        return View.inflate(this, R.layout.activity_mine_shop_time_daily, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        styleTitle();
        bindViews();
        fillData();
        setListeners();

        // Taken at the end of onCreate, so the measured save time starts once the screen is built
        // rather than when the intent was sent.
        startTime = SystemClock.elapsedRealtime();
    }

    private void styleTitle() {
        mTitle.setBackgroundColor(Color.parseColor("#ffffff"));
        mTitle.getmDividerView().setVisibility(View.GONE);
        mTitle.getmMidView().setTextColor(Color.parseColor("#333333"));
        mTitle.getmMidView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void bindViews() {
        dayList = findViewById(R.id.rv_businessday);
        dayList.setLayoutManager(new LinearLayoutManager(mContext));
        dayList.setFocusableInTouchMode(false);
        dayList.setFocusable(false);
        // The adapter starts without data here. fillData passes it the list only when businessHour
        // decodes to a non-null object.
        dayAdapter = new ShopBusinessDayAdapter(this);
        dayList.setAdapter(dayAdapter);
        saveButton = findViewById(R.id.btn_timedaily_save);
        courierDescView = (TextView) findViewById(R.id.tv_shoptime_curcourierdesc);
        normalTitleView = (TextView) findViewById(R.id.tv_shoptime_normal_curtitle);
        normalDescView = (TextView) findViewById(R.id.tv_shoptime_curdesc);
        specialTitleView = (TextView) findViewById(R.id.tv_shoptime_spec_curtitle);
        specialDescView = (TextView) findViewById(R.id.tv_shoptime_spec_curdesc);
    }

    private void fillData() {
        Intent intent = getIntent();
        Gson gson = new Gson();
        // Without the extra, getStringExtra gives null and Gson returns null for it. Nothing is
        // then filled, and normalBusinessTimeList stays empty.
        businessHour = gson.fromJson(intent.getStringExtra("businessHourMo"), new TypeToken<ShopBusinessHourMo>() {
        }.getType());
        if (businessHour != null) {
            if (!TextUtils.isEmpty(businessHour.normalBusinessTimeDesc)) {
                normalTitleView.setVisibility(View.VISIBLE);
                normalDescView.setVisibility(View.VISIBLE);
                normalDescView.setText(businessHour.normalBusinessTimeDesc);
            } else {
                normalTitleView.setVisibility(View.GONE);
                normalDescView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(businessHour.specialBusinessTimeDesc)) {
                specialTitleView.setVisibility(View.VISIBLE);
                specialDescView.setVisibility(View.VISIBLE);
                specialDescView.setText(businessHour.specialBusinessTimeDesc);
            } else {
                specialTitleView.setVisibility(View.GONE);
                specialDescView.setVisibility(View.GONE);
            }

            if (businessHour.deliveryBusinessTimeList != null && businessHour.deliveryBusinessTimeList.size() > 0) {
                String courierTime = TimesUtil.createDeliveryOpenTime(businessHour.deliveryBusinessTimeList);
                courierDescView.setText(courierTime);
                courierDescView.setVisibility(View.VISIBLE);
            } else {
                courierDescView.setVisibility(View.GONE);
            }

            if (businessHour.getNormalBusinessTimeList() != null) {
                normalBusinessTimeList = businessHour.getNormalBusinessTimeList();
            }
            // This is reached only inside the non-null branch, so with no extra the adapter never
            // receives setData.
            dayAdapter.setData(normalBusinessTimeList);
        }
    }

    private void setListeners() {
        dayAdapter.setDeleteClickListener(new ShopBusinessDayAdapter.DeleteClickListener() {
            @Override
            public void deleteClick(final int position) {

                // A position at or past the list size does nothing and shows no dialog. For
                // example, with a size of 2, position 2 is skipped.
                if (normalBusinessTimeList.size() > position) {
                    final DialogSimpleContentView contentView = new DialogSimpleContentView(mContext);
                    contentView.setData("提示", "确认删除该营业日设置？？");
                    ViewHolder contentHeader = new ViewHolder(contentView);

                    NiceDialog.newDialog(mContext)
                            .setContentHolder(contentHeader)
                            .setCancelable(true)
                            .setOnCancelClickListener("取消", new OnCancelClickListener() {
                                // Cancel changes nothing, so the list stays as it was.
                                @Override
                                public void onCancelClick(NiceDialog dialog, View v) {

                                }
                            })
                            .setOnOkClickListener("确认", R.color.ele_style, new OnOkClickListener() {
                                @Override
                                public void onOkClick(NiceDialog dialog, View v) {
                                    // position is the index captured when delete was tapped. The
                                    // dialog closes only after the entry leaves both this list and
                                    // the adapter.
                                    normalBusinessTimeList.remove(position);
                                    dayAdapter.removeData(position);
                                    dialog.dismiss();
                                }
                            })
                            .setGravity(Gravity.CENTER)
                            .create().show();
                }
            }
        });

        dayAdapter.setAddClickListener(new ShopBusinessDayAdapter.AddClickListener() {
            @Override
            public void addClick(List<Integer> workDayList) {
                // A new segment is built from the chosen work days and appended at the end, and
                // refreshData then redraws the rows.
                ShopBusinessHourMo.NormalBusinessTimeList normalBusinessTime = new ShopBusinessHourMo.NormalBusinessTimeList(workDayList);
                normalBusinessTimeList.add(normalBusinessTime);
                dayAdapter.refreshData();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 营业时段存在重叠时不允许保存
                if (TimesUtil.busTimeSegmentUnite(normalBusinessTimeList)) {
                    // The check runs before the request, so an overlapping list is never sent and
                    // the screen stays open with the edits intact.
                    AlertMessage.show("营业时段不能存在重叠");
                    return;
                }

                // The whole current list is sent, including an empty one if every segment was
                // deleted.
                MtopService.modifyShopTakeoutNormalTime(normalBusinessTimeList, new MtopNetCallback<Void>() {
                    @Override
                    public void onRequestSuccess(String retCode, String msg, Void contentObject) {
                        // ut 埋点: 记录从打开页面到保存成功的耗时
                        Map<String, String> trackMap = new HashMap<>();
                        long nowTime = SystemClock.elapsedRealtime();
                        // elapsedRealtime is monotonic, so changing the wall clock doesn't skew
                        // this value. For example, opening at 12000 ms and saving at 27500 ms
                        // records "15500".
                        long saveTime = nowTime - startTime;
                        trackMap.put("saveTime", "" + saveTime);
                        UTUtil.spmClick("Page_NormalOpenTime", "Save", "a2f0g.b36407624.c1711592693692.d1711592693692", trackMap);

                        // After the shop data refresh and the toast, finish returns to the summary
                        // screen, whose onResume fetches the saved hours again.
                        ShopInfoDetailManager.refreshShopOrSupplierData();
                        AlertMessage.show("保存成功");
                        finish();
                    }

                    @Override
                    public void onCallError(int retType, MtopResponse response, String retCode, Object owner) {
                        // On failure only the base handling runs, and the screen stays open with
                        // its edits.
                        super.onCallError(retType, response, retCode, owner);
                    }
                });
            }
        });
    }

    @Override
    protected String getMidText() {
        return "日常营业时间";
    }


    @Override
    protected String getUTPageName() {
        return "Page_NormalOpenTime";
    }

    @Override
    protected String getUTSpm() {
        return "a2f0g.b36407624";
    }
}
