/*
 * Shows an order's basic details (order code, creation time, expected finish time, delivered time
 * and a brand line) in a LinearLayout that inflates its own layout when constructed. init binds
 * the child views and makes the copy label put the order code on the clipboard. setData then fills
 * the rows from the order's order_basic and hides the ones that have no value. Every time arrives
 * as a string of seconds and is multiplied by 1000 before formatting.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.util.TimeUtils;
import com.valravel.ebai.util.ViewUtils;

public class BasicInfoView extends LinearLayout{
    TextView tv_ele_order_code;
    TextView mTvOrderTime;
    TextView mTvExceptFinishTime;
    TextView mTvFinishTime;


    LinearLayout mTvOrderTimeTitle;
    LinearLayout mTvExceptFinishTimeTitle;
    LinearLayout mTvFinishTimeTitle;
    TextView tv_ele_order_code_copy;
    LinearLayout ll_all_supermarket;
    TextView tv_all_supermarket;
    private Context mContext;

    public BasicInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();

    }

    public BasicInfoView(Context context) {
        super(context);
        mContext = context;
        init();
    }


    private void init() {

        // Clears any existing children first, so the inflated layout is the only content; inflate
        // with this as root attaches it directly, which lets the lookups below search that layout.
        removeAllViews();
        View view = inflate(mContext, R.layout.view_order_detail_basic_info, this);
        tv_ele_order_code = (TextView) view.findViewById(R.id.tv_ele_order_code);
        mTvOrderTime = (TextView) view.findViewById(R.id.tv_order_time);
        mTvExceptFinishTime = (TextView) view.findViewById(R.id.tv_except_finish_time);
        mTvFinishTime = (TextView) view.findViewById(R.id.tv_finish_time);
        mTvOrderTimeTitle = (LinearLayout) view.findViewById(R.id.tv_order_time_title);
        mTvExceptFinishTimeTitle = (LinearLayout) view.findViewById(R.id.tv_except_finish_time_title);
        mTvFinishTimeTitle = (LinearLayout) view.findViewById(R.id.tv_finish_time_title);
        tv_ele_order_code_copy = (TextView) view.findViewById(R.id.tv_ele_order_code_copy);
        ll_all_supermarket = (LinearLayout) view.findViewById(R.id.ll_all_supermarket);
        tv_all_supermarket = (TextView) view.findViewById(R.id.tv_all_supermarket);
        tv_ele_order_code_copy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip;
                // Copies whatever the code label currently shows, which is "0" when setData found
                // an empty id.
                myClip = ClipData.newPlainText("Label", tv_ele_order_code.getText());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
            }

        });


    }

    public void setData(OrderInfo mOrderInfo) {

        // A null order leaves every view as it was.
        if(mOrderInfo==null)return;
        tv_ele_order_code.setText(TextUtils.isEmpty(mOrderInfo.order_basic.eleme_order_id) ? "0" : mOrderInfo.order_basic.eleme_order_id);
        // create_time is whole seconds, so "1600000000" becomes 1600000000000 ms before
        // formatting; an empty or non-numeric value makes Long.parseLong throw.
        mTvOrderTime.setText(DataUtils.safe(TimeUtils.msTime2Full(Long.parseLong(mOrderInfo.order_basic.create_time) * 1000)));
        // An empty or "0" average time hides both the title row and the value.
        if (TextUtils.isEmpty(mOrderInfo.order_basic.takeout_average_time) || mOrderInfo.order_basic.takeout_average_time.equals("0")) {
            mTvExceptFinishTimeTitle.setVisibility(GONE);
            mTvExceptFinishTime.setVisibility(GONE);
        } else {
            mTvExceptFinishTime.setText(DataUtils.safe(TimeUtils.msTime2Full(Long.parseLong(mOrderInfo.order_basic.takeout_average_time) * 1000)));
        }

        // Statuses "1", "5", "7" and "8" hide the finish time value and any other status shows it.
        if (mOrderInfo.order_basic.status.equals("1") ||
                mOrderInfo.order_basic.status.equals("5") ||
                mOrderInfo.order_basic.status.equals("7") ||
                mOrderInfo.order_basic.status.equals("8")) {
            //不显示送达时间
            ViewUtils.hideView(mTvFinishTime);
        } else {
            //显示送达时间
            ViewUtils.showView(mTvFinishTime);
        }

        // Runs after the status check, so a nonzero finished_time shows the value even for
        // statuses 1, 5, 7 and 8, while an empty or "0" one hides the value and its title.
        if (!TextUtils.isEmpty(mOrderInfo.order_basic.finished_time) && !mOrderInfo.order_basic.finished_time.equals("0")) {
            //显示送达时间
            ViewUtils.showView(mTvFinishTime);
            mTvFinishTime.setText(DataUtils.safe(TimeUtils.msTime2Full(Long.parseLong(mOrderInfo.order_basic.finished_time) * 1000)));
        } else { //不显示送达时间
            ViewUtils.hideView(mTvFinishTimeTitle);
            ViewUtils.hideView(mTvFinishTime);
        }
        // The whole brand row is hidden when brandDesc is empty and shown with its text otherwise.
        if (TextUtils.isEmpty(mOrderInfo.order_basic.brandDesc)) {
            ViewUtils.hideView(ll_all_supermarket);
        } else {
            ViewUtils.showView(ll_all_supermarket);
            tv_all_supermarket.setText(mOrderInfo.order_basic.brandDesc);
        }
    }
}
