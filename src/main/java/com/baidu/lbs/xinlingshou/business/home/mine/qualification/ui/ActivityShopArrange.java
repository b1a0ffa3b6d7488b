/*
 * Shows a read-only list of shop business scope details passed in by the caller, with a header
 * line giving the count. The list arrives as a serializable intent extra and is handed to the
 * adapter once in onCreate. There is no editing and no result is returned.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.adapter.ShopArrangeAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.model.ShopArrangeMo;

import java.util.ArrayList;

public class ActivityShopArrange extends BaseTitleActivity {
    private static final String ARRANGES = "Arranges";
    private TextView tv;
    private RecyclerView rv;
    private ShopArrangeAdapter adapter;

    private ArrayList<ShopArrangeMo.Detail> list;

    /**
     * The list is passed as a Serializable extra, so it must be non-null-safe for serialization; a
     * null list is allowed and leads to an empty screen.
     */
    public static void start(Activity activity, ArrayList<ShopArrangeMo.Detail> list) {
        Intent intent = new Intent(activity, ActivityShopArrange.class);
        intent.putExtra(ARRANGES, list);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
        initView(savedInstanceState);
        loadData();
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_qualification_arrange, null);
        tv = (TextView) view.findViewById(R.id.tv);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        adapter = new ShopArrangeAdapter(this);
        rv.setAdapter(adapter);
        return view;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.shop_arrange);
    }

    private void initVariable() {
        // The unchecked cast relies on start having stored an ArrayList of Detail under ARRANGES.
        list = getIntent() == null ? null : (ArrayList<ShopArrangeMo.Detail>) getIntent().getSerializableExtra(ARRANGES);
    }

    private void initView(Bundle savedInstanceState) {}

    private void loadData() {
        // With a null or empty list, the header text and the adapter are left as the layout sets
        // them up.
        if(CollectionUtil.isEmpty(list)) return;
        // The shop_arrange1 string is formatted with the item count; for example, three details
        // fill in 3.
        tv.setText(ResUtil.getStringRes(R.string.shop_arrange1, list.size()));
        adapter.updateDataSetChanged(list);
    }
}
