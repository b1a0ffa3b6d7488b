/*
 * Shows a shop's business state as a single labelled pill: update takes the state code from a
 * BeanCShopStatus, maps it to an index, then sets the pill's full text and background drawable
 * from that index.
 */
package com.baidu.lbs.newretail.common_function.shopstatus;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.BeanCShopStatus;

public class ViewShopStatusFourthTab extends LinearLayout implements ObserverShopStatus {
    private TextView tvStatus;
    private Context mContext;

    public ViewShopStatusFourthTab(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ViewShopStatusFourthTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public ViewShopStatusFourthTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.shop_status_white, this);
        tvStatus = (TextView) view.findViewById(R.id.txt_status);
    }

    @Override
    public void update(BeanCShopStatus status) {
        // A null state makes the string switch below throw NullPointerException.
        String temp = status.getProxy_business_state();
        // Stays at -1 for any code not listed (such as "5"), which matches no case in the second
        // switch, so the pill keeps its previous text and background.
        int i = -1;
        // Codes 1, 2, 3, 4, 6 and 7 map in order to indexes 0 through 5; for example, "6" becomes
        // 4 and gets the working drawable.
        switch (temp) {
            case "1":
                i = 0;

                break;
            case "2":
                i = 1;
                break;

            case "3":
                i = 2;
                break;
            case "4":
                i = 3;
                break;
            case "6":
                i = 4;
                break;

            case "7":
                i = 5;
                break;
            default:
                break;
        }

        switch (i) {
            case 0://就休息
                tvStatus.setText("休息中");
                tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_icon_rest));
                break;
            case 1://接受预订
                tvStatus.setText("休息中（接受预订）");
                tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_icon_rest));
                break;

            case 2://就营业
                tvStatus.setText("营业中");
                tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_icon_working));
                break;
            case 3: //就停业
                tvStatus.setText("长期停业");

                tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_icon_stop));
                break;
            case 4: //即将关店
                tvStatus.setText("营业中（即将关店）");

                tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_icon_working));
                break;
            // Index 5 (code 7) shows the same text and drawable as index 0 (code 1).
            case 5:
                tvStatus.setText("休息中");

                tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_icon_rest));
                break;
            default:
                break;
        }
    }
}
