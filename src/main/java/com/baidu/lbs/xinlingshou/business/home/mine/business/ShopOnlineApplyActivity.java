/*
 * Shows the reason list of a CheckOnlineMo in a vertical RecyclerView, under the title "上线申请". The
 * model arrives as a JSON string in the "checkOnlineMo" intent extra and is parsed with fastjson.
 * The reasons are handed to ShopOnlineApplyAdapter.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.business.adapter.ShopOnlineApplyAdapter;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CheckOnlineMo;

public class ShopOnlineApplyActivity extends BaseTitleActivity {

    /**
     * Set only by createContentView; initView reads it to find the RecyclerView.
     */
    private View view;
    private RecyclerView mRvOnlineApply;
    private CheckOnlineMo checkOnlineMo;
    private ShopOnlineApplyAdapter mShopOnlineApplyAdapter;

    @Override
    protected View createContentView() {
        view = View.inflate(this, R.layout.activity_online_apply, null);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView needs view from createContentView, so it runs after super.onCreate rather than
        // before.
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mRvOnlineApply = view.findViewById(R.id.rv_online_apply);
        checkOnlineMo = JSON.parseObject(getIntent().getStringExtra("checkOnlineMo"), CheckOnlineMo.class);
        mShopOnlineApplyAdapter = new ShopOnlineApplyAdapter(mContext);
        mRvOnlineApply.setAdapter(mShopOnlineApplyAdapter);
        mRvOnlineApply.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the reasons through setdata, and notifyDataSetChanged then redraws the
        // list with them.
        mShopOnlineApplyAdapter.setdata(checkOnlineMo.getReasonList());
        mShopOnlineApplyAdapter.notifyDataSetChanged();
    }


    @Override
    protected String getMidText() {
        return "上线申请";
    }

}
