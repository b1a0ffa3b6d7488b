/*
 * Shows the details of an other-qualification entity as a list. start puts the entity in the
 * intent, and onCreate passes it to a PresenterOtherQualification. The presenter answers through
 * showOtherView with the time state and the rows for the adapter. Clicking an adapter row can open
 * the food business scope screen, built from the same entity.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.model.CustomItem;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.adapter.OtherQualificationAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.PresenterOtherQualification;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.FoodBusinessScopeUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityOtherQualification extends BaseTitleActivity implements PresenterOtherQualification.UI {
    private static final String TAG = "ActivityOtherQualification";
    private OtherQualificationEntity entity;
    private OtherQualificationAdapter adapter;
    private PresenterOtherQualification presenter;
    private TextView tvExpireTips;
    private RecyclerView rv;


    /**
     * The extra key must match the one initVariable reads back.
     */
    public static void start(Activity activity, OtherQualificationEntity entity) {
        Intent intent = new Intent(activity, ActivityOtherQualification.class);
        intent.putExtra("OtherQualificationEntity", entity);
        activity.startActivity(intent);
    }

    @Override
    protected View createContentView() {
        View contentView = View.inflate(this, R.layout.activity_qualification_other, null);
        tvExpireTips = contentView.findViewById(R.id.item_expire_tips);
        rv = contentView.findViewById(R.id.rv);
        adapter = new OtherQualificationAdapter(this, 1, 0);
        rv.setAdapter(adapter);
        adapter.setOnClickListener(new OtherQualificationAdapter.onClickListener() {
            @Override
            public void click() {
                // Opens the scope screen only when the entity has a non-empty business scope
                // string; otherwise the click does nothing. The raw cast requires
                // FoodBusinessScopeUtil to return an ArrayList at runtime.
                if(!TextUtils.isEmpty(entity.getEntBusinessScope())) {
                    //跳转餐饮经营范围
                    FoodBusinessScopeActivity.startActivity(ActivityOtherQualification.this,
                            (ArrayList) FoodBusinessScopeUtil.getBusinessScopeList(entity.getEntBusinessScope(),
                                    entity.getFoodBusinessScopeMoList()));
                }
            }
        });

        return contentView;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.other_qualification_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initVariable runs before initView so the presenter gets the entity from the intent; the
        // adapter's click listener reads the same field.
        initVariable();
        initView(savedInstanceState);
    }


    private void initVariable() {
        if (getIntent() != null) {
            entity = (OtherQualificationEntity) getIntent().getSerializableExtra("OtherQualificationEntity");
        }
    }

    private void initView(Bundle savedInstanceState) {
        presenter = new PresenterOtherQualification(this);
        presenter.init(entity);
    }


    @Override
    public void showOtherView(QualificationConst.TimeState timeState, List<CustomItem> customItems) {
        // The tip shows for any state other than fine, null included, and the adapter receives the
        // whole item list in one update.
        tvExpireTips.setVisibility(QualificationConst.TimeState.fine.equals(timeState) ? View.GONE : View.VISIBLE);
        adapter.updateDataSetChanged(customItems);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base teardown and drops this activity's reference to
        // it.
        presenter.onDestory();
        presenter = null;
    }
}
