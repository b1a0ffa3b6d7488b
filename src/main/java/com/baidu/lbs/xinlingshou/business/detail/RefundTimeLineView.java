/*
 * Custom layout that shows a refund order's timeline in a RecyclerView through
 * TimeLineFeedAdapter. When there are more than two entries it starts with the first two and adds
 * a toggle row that switches between those two and the full list. setListData wires everything up,
 * and the toggle's click listener drives the adapter field that this method creates; each toggle
 * click also sends a tracking event tagged with the order id.
 */
package com.baidu.lbs.xinlingshou.business.detail;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.component.adapter.TimeLineFeedAdapter;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.model.RefundOrderInfo;

import java.util.HashMap;
import java.util.List;

public class RefundTimeLineView extends RelativeLayout {

    private Context mContext;
    private RecyclerView rcy_refund_timeline;
    private TimeLineFeedAdapter refundGoodViewAdapter;
    private RelativeLayout mExpend;
    /**
     * Starts collapsed, is flipped by the toggle row and is reset to collapsed by setListData.
     */
    private boolean isExpend = false;


    public RefundTimeLineView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public RefundTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    // 加载自定义控件布局
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.view_refund_timeline, this);
    }

    public void setListData(Context context, List<RefundOrderInfo.RefundOrderTimeLineListBean> refundOrderTimeLineListBeans,String order_id) {
        // A null list leaves the view exactly as it was, including any adapter and toggle set up
        // by an earlier call.
        if (refundOrderTimeLineListBeans!=null){
            rcy_refund_timeline = findViewById(R.id.rcy_refund_timeline);
            mExpend = findViewById(R.id.rl_item_expend);
            ImageView ivExpend = findViewById(R.id.tv_expend);
            TextView tvExpend = findViewById(R.id.tv_item_expend);
            // With five entries, for example, the first two are shown and the toggle reads "展开全部";
            // one click shows all five and switches to "收起日志", and a second click returns to two.
            // Lists of two or fewer show everything and hide the toggle.
            if (refundOrderTimeLineListBeans.size()>2){
                List<RefundOrderInfo.RefundOrderTimeLineListBean> defaultRefundOrderTimeLineListBeans = refundOrderTimeLineListBeans.subList(0,2);
                mExpend.setVisibility(VISIBLE);
                isExpend = false;
                tvExpend.setText("展开全部");
                ivExpend.setBackground(mContext.getResources().getDrawable(R.drawable.arrow_down_refund));
                final List<RefundOrderInfo.RefundOrderTimeLineListBean> allRefundOrderTimeLineListBeans = refundOrderTimeLineListBeans;
                // The listener reads refundGoodViewAdapter when clicked, not when created, so it
                // uses the adapter assigned further down in this same call; each collapse rebuilds
                // the two-entry list with subList from the full list.
                mExpend.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isExpend){
                            isExpend = true;
                            refundGoodViewAdapter.setData(allRefundOrderTimeLineListBeans,2,"2");
                            tvExpend.setText("收起日志");
                            ivExpend.setBackground(mContext.getResources().getDrawable(R.drawable.arrow_up_refund));
                        }else {
                            isExpend = false;
                            refundGoodViewAdapter.setData(allRefundOrderTimeLineListBeans.subList(0,2),2,"2");
                            tvExpend.setText("展开全部");
                            ivExpend.setBackground(mContext.getResources().getDrawable(R.drawable.arrow_down_refund));
                        }
                        HashMap<String,String> map = new HashMap<>();
                        map.put("order_id",order_id);
                        UTUtil.sendControlEventInPage("Page_ActivityRefundDetail","OrderLog","a2f0g.b77564612",map);
                    }
                });
                // The parameter is narrowed to the first two entries so the adapter created below
                // starts in the collapsed state.
                refundOrderTimeLineListBeans = defaultRefundOrderTimeLineListBeans;
            } else {
                mExpend.setVisibility(GONE);
                mExpend.setOnClickListener(null);
            }
            rcy_refund_timeline.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // A new adapter is created on every non-null call; since the toggle listener reads the
            // field, it drives the newest adapter.
            refundGoodViewAdapter = new TimeLineFeedAdapter(mContext);
            refundGoodViewAdapter.setData(refundOrderTimeLineListBeans,2,"2");
            rcy_refund_timeline.setAdapter(refundGoodViewAdapter);
            refundGoodViewAdapter.notifyDataSetChanged();
        }
    }
}
