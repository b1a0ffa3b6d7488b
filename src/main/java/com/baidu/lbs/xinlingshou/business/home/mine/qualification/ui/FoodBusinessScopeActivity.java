/*
 * Shows a list of food business scope entries handed over by the caller; nothing is fetched.
 * startActivity packs the list into the intent as a Serializable extra, and initVariable reads it
 * back. loadData then chooses between a RecyclerView bound to FoodBusinessScopeEditAdapter, headed
 * by a count line, and the empty net view. createContentView hides both views first, so the screen
 * shows neither until loadData decides.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.adapter.FoodBusinessScopeEditAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.model.FoodBusinessScopeMo;
import com.baidu.lbs.xinlingshou.widget.net.status.BasicNetView;

import java.util.ArrayList;

/**
 * description: 经营范围展示界面
 */
public class FoodBusinessScopeActivity extends BaseTitleActivity {
    /**
     * Extra key for the ArrayList of FoodBusinessScopeMo entries; writer and reader in this class
     * must use the same key.
     */
    public static final String ARRANGES = "Arranges";//ArrayList<FoodBusinessScopeMo>

    private FoodBusinessScopeEditAdapter adapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView rv;
    private TextView tv;
    private BasicNetView netView;
    private ArrayList<FoodBusinessScopeMo> list;

    public static void startActivity(Activity context, ArrayList<FoodBusinessScopeMo> arrangeList) {
        Intent it = new Intent(context, FoodBusinessScopeActivity.class);
        // ArrayList is Serializable, so the whole list is copied into the intent.
        it.putExtra(ARRANGES, arrangeList);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
        loadData();
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_qualification_arrange, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        tv = (TextView) view.findViewById(R.id.tv);
        netView = (BasicNetView) view.findViewById(R.id.net_empty_view);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        // The adapter is created empty and receives data only in loadData.
        adapter = new FoodBusinessScopeEditAdapter(this);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(adapter);
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv.setItemAnimator(new DefaultItemAnimator());
        adapter.setHide(true);
        // Both list and empty view start hidden, so nothing flashes before loadData picks one.
        rv.setVisibility(View.GONE);
        netView.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.shop_arrange);
    }

    private void initVariable() {
        // A missing intent or a missing extra leaves list null, which loadData treats like an
        // empty list.
        list = getIntent() == null ? null
            : (ArrayList) getIntent().getSerializableExtra(ARRANGES);
    }

    private void loadData() {
        if (!CollectionUtil.isEmpty(list)) {
            // The count line is formatted from list.size(); with 4 entries shop_arrange1 receives
            // 4.
            tv.setText(ResUtil.getStringRes(R.string.shop_arrange1, list.size()));
            netView.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            adapter.setData(list);
        } else {
            // Null and empty lists both land here. The count text is not set in this case.
            netView.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }

    }
}
