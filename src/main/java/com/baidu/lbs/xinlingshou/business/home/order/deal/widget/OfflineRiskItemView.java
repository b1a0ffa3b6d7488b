/*
 * Row view for one qualification entry from OffLineRiskMo, showing its type and its validity date.
 * initView inflates view_offline_risk into this layout and looks up the text views, and setData
 * fills them from one entry.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.OffLineRiskMo;

public class OfflineRiskItemView extends LinearLayout {
    private TextView typeView;
    private TextView timeView;

    private LinearLayout itemContainer;
    private Context context;

    private void initView() {
        View view = inflate(context, R.layout.view_offline_risk, this);
        itemContainer = view.findViewById(R.id.item_container);
        typeView = view.findViewById(R.id.item_type);
        timeView = view.findViewById(R.id.item_time);
    }


    /**
     * Every constructor calls initView. setData relies on the views that initView looks up.
     */
    public OfflineRiskItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public OfflineRiskItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public OfflineRiskItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setData(OffLineRiskMo.ListsBean.AptitudeListBean data) {
        typeView.setText(data.getAptitude_type());
        timeView.setText(data.getValiddate());
        // An empty or null desc shows the date alone in black. Otherwise the date text turns red
        // and desc goes on a second line, so date D with desc E displays as D, a line break, then
        // E. data must be non-null.
        if (TextUtils.isEmpty(data.getDesc())) {
            timeView.setTextColor(context.getResources().getColor(R.color.black_323A45));
        } else {
            timeView.setTextColor(context.getResources().getColor(R.color.red_ff2d48));
            timeView.setText(data.getValiddate() + "\n" + data.getDesc());
        }
    }
}
