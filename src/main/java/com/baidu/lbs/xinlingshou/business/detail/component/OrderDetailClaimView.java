/*
 * Shows a one-line summary of an order's compensation claims, counted by claim status, and opens
 * ClaimSearchActivity when the row is tapped. setData decides whether the view is shown at all. It
 * also stores the order id that the click handler reads later, so a tap before setData sends a
 * null "orderId" extra. The text is built from the count map in two steps: each status key becomes
 * a number, and each number becomes a Chinese label.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.claim.activity.ClaimSearchActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.valravel.ebai.baselib.model.OrderCompensationSummary;
import com.valravel.ebai.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单中心-索赔筛选view
 */
public class OrderDetailClaimView extends RelativeLayout {
    private TextView tv_claim_num_count;
    private TextView tv_claim_go_to_see;
    /**
     * Written only by setData and read when the row is tapped, so the launched screen gets
     * whatever id the latest setData stored.
     */
    private String mOrderId;
    private Context mContext;

    public OrderDetailClaimView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public OrderDetailClaimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }


    /**
     * Both constructors call this; it inflates the claim layout into this view and wires the click
     * on the whole rl_detail_claim row.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.view_order_detail_claim_view, this);
        tv_claim_num_count = findViewById(R.id.tv_claim_num_count);
        tv_claim_go_to_see = findViewById(R.id.tv_claim_go_to_see);
        findViewById(R.id.rl_detail_claim).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ClaimSearchActivity.class);
                intent.putExtra("orderId", mOrderId);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Returns false and hides this view when there is no summary, its status map is empty or its
     * count map is null; otherwise fills the count text and returns true.
     */
    public boolean setData(OrderCompensationSummary orderCompensationSummary) {
        // The status description map only decides whether the view is shown; the labels shown come
        // from the switches below.
        if (orderCompensationSummary == null || CollectionUtil.isEmpty(orderCompensationSummary.getCompensationStatusDescMap())
                || orderCompensationSummary.getCompensationOrderCountMap() == null) {
            ViewUtils.hideView(this);
            return false;
        } else {
            ViewUtils.showView(this);
            mOrderId = orderCompensationSummary.getOrderId();
            Map<String, Integer> compensationSummaryMap = orderCompensationSummary.getCompensationOrderCountMap();
            //将NOT状态的去掉
            compensationSummaryMap.remove("NOT");
            //将map.entrySet()转换成list
            List<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>(compensationSummaryMap.entrySet());

            StringBuffer stringBuffer = new StringBuffer();
            // A 1-based position compared with list.size(), so every entry except the last is
            // followed by the full-width comma.
            int cnt = 1;
            for (Map.Entry<String, Integer> compensationSummary : list) {
                String key = compensationSummary.getKey();
                Integer value = compensationSummary.getValue();
                if (compensationSummaryMap.containsKey(key)) {
                    Integer count = compensationSummaryMap.get(key);
                    String desc = "";

                    int status;
                    // Two steps: the status key becomes a code from 0 to 4, and the code becomes a
                    // label. An unrecognised key gets -1, leaves desc empty and renders as just
                    // "N个".
                    switch (key) {
                        case "PENDING":
                            status = 0;
                            break;
                        case "APPEAL_PROCESS":
                            status = 1;
                            break;
                        case "SETTLE_PENDING":
                            status = 2;
                            break;
                        case "SETTLE_SUCCESS":
                            status = 3;
                            break;
                        case "CLAIM_FAILURE":
                            status = 4;
                            break;
                        default:
                            status = -1;
                            break;
                    }

                    switch (status) {
                        case 0:
                            desc = "待索赔";
                            break;
                        case 1:
                            desc = "索赔审核中";
                            break;
                        case 2:
                            desc = "索赔待到账";
                            break;
                        case 3:
                            desc = "索赔已到账";
                            break;
                        case 4:
                            desc = "索赔失败";
                            break;
                    }

                    // For example, entries PENDING=2 then SETTLE_SUCCESS=1 give "2个待索赔，1个索赔已到账".
                    // The order follows the map's entrySet order.
                    if (cnt != list.size()) {
                        stringBuffer.append(count + "个" + desc + "，");
                    } else {
                        stringBuffer.append(count + "个" + desc);
                    }
                    cnt++;
                }
            }

            // If only "NOT" was present, the text is set empty while the view stays visible and
            // the method returns true.
            tv_claim_num_count.setText(stringBuffer);
        }
        return true;
    }

}
