/*
 * Shows a refund's timeline entries in a RecyclerView, collapsed to the first two when there are
 * more. init inflates view_refund_timeline into this layout. setListData then finds the list and
 * the toggle, builds a fresh TimeLineFeedAdapter and feeds it either the first two entries or the
 * whole list. Tapping the toggle swaps between the full list and the first two, flips the label
 * and arrow, and sends one tracking event carrying the order id.
 */
package com.baidu.lbs.xinlingshou.business.detail.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
     * True while the full list is shown, and read and flipped only by the toggle's click listener.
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

    private void init() {
        // The layout is attached to this view, which the findViewById calls in setListData depend
        // on.
        LayoutInflater.from(mContext).inflate(R.layout.view_refund_timeline, this);
    }

    /**
     * A null list leaves the view untouched. The adapter is recreated on every call, and isExpend
     * is reset to collapsed.
     */
    public void setListData(Context context, List<RefundOrderInfo.RefundOrderTimeLineListBean> refundOrderTimeLineList,String order_id) {
        List<RefundOrderInfo.RefundOrderTimeLineListBean> refundOrderTimeLineListBeans;
        List<RefundOrderInfo.RefundOrderTimeLineListBean> sub;
        if(refundOrderTimeLineList!=null){
        rcy_refund_timeline=findViewById(R.id.rcy_refund_timeline);
        mExpend=findViewById(R.id.rl_item_expend);
        ImageView ivExpend=findViewById(R.id.tv_expend);
        TextView tvExpend=findViewById(R.id.tv_item_expend);
        // More than two entries shows the first two and the expand toggle. Two or fewer shows the
        // whole list and hides the toggle.
        if(refundOrderTimeLineList.size()>2){
            sub = refundOrderTimeLineList.subList(0, 2);
            refundOrderTimeLineListBeans=refundOrderTimeLineList;
            mExpend.setVisibility(VISIBLE);
            isExpend=false;
            tvExpend.setText("展开全部");
            ivExpend.setBackground(mContext.getResources().getDrawable(R.drawable.arrow_down_refund));
            mExpend.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!isExpend){
                        isExpend=true;
                        // The listener reads refundGoodViewAdapter at click time, so it drives the
                        // adapter created at the end of this call.
                        refundGoodViewAdapter.setDataTwo(refundOrderTimeLineListBeans,2);
                        tvExpend.setText("收起日志");
                        ivExpend.setBackground(mContext.getResources().getDrawable(R.drawable.arrow_up_refund));

                    }else{
                        isExpend=false;
                        refundGoodViewAdapter.setDataTwo(refundOrderTimeLineListBeans.subList(0,2),2);
                        tvExpend.setText("展开全部");
                        ivExpend.setBackground(mContext.getResources().getDrawable(R.drawable.arrow_down_refund));

                    }
                    // An event is sent on every tap, whether it expands or collapses the list.
                    HashMap<String, String> param = new HashMap<>();
                    param.put("order_id", order_id);
                    UTUtil.sendControlEventInPage("Page_ActivityRefundDetail", "OrderLog", "a2f0g.b77564612", param);
                }
            });
        }else{
            sub=refundOrderTimeLineList;
            mExpend.setVisibility(GONE);
            // Clearing the listener stops one left over from an earlier, longer list from swapping
            // in that list's entries.
            mExpend.setOnClickListener(null);
        }
        // A new layout manager and adapter are installed on each call, so no adapter state carries
        // over from a previous list.
        rcy_refund_timeline.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        refundGoodViewAdapter = new TimeLineFeedAdapter(mContext);
        refundGoodViewAdapter.setDataTwo(sub,2);
        rcy_refund_timeline.setAdapter(refundGoodViewAdapter);
        refundGoodViewAdapter.notifyDataSetChanged();
    }


    }
}
