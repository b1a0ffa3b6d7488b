package com.baidu.lbs.xinlingshou.business.detail.refund;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valravel.ebai.baselib.model.RefundOrderInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The goods rows of a refund order. */
@RunWith(RobolectricTestRunner.class)
public class RefundGoodViewAdapterTest {

    @Test
    public void aRowBoundAgainShowsItsLabelsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<RefundOrderInfo.RefundOrderProductInfoListBean> goods = new Gson().fromJson("[{\"name\":\"Tea\",\"number\":\"1\","
                + "\"productLabelList\":[{\"code\":1,\"lable\":\"New\"}],\"goodsTagsList\":[\"Chilled\"]}]",
                new TypeToken<List<RefundOrderInfo.RefundOrderProductInfoListBean>>() { }.getType());
        RefundGoodViewAdapter adapter = new RefundGoodViewAdapter(activity, goods);
        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, RefundGoodViewAdapter.TYPE_GOOD);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals(2, ((ViewGroup) row.itemView.findViewById(R.id.label_container)).getChildCount());
    }

    @Test
    public void aChilledRowBoundAgainKeepsItsNameWhereItWas() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        List<RefundOrderInfo.RefundOrderProductInfoListBean> goods = new Gson().fromJson("[{\"name\":\"Tea\",\"number\":\"1\","
                + "\"typeLabelList\":[{\"type\":\"1\",\"label\":\"Chilled\"}]}]",
                new TypeToken<List<RefundOrderInfo.RefundOrderProductInfoListBean>>() { }.getType());
        RefundGoodViewAdapter adapter = new RefundGoodViewAdapter(activity, goods);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, RefundGoodViewAdapter.TYPE_GOOD);
        parent.addView(row.itemView);
        android.widget.TextView name = row.itemView.findViewById(R.id.tv_goods_name);
        String[] shown = new String[2];
        for (int i = 0; i < shown.length; i++) {
            adapter.onBindViewHolder(row, 0);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            shown[i] = name.getText().toString();
        }
        assertEquals(shown[0], shown[1]);
    }
}
