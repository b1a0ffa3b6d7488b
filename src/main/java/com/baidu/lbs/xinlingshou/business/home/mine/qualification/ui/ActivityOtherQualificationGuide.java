/*
 * Shows a read-only list of qualification entries. The entry from the intent goes to
 * PresenterOtherQualificationGuide, which fills the adapter through showView, and tapping a row
 * opens ActivityOtherQualification for that row's entry.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.BaseRvAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.adapter.OtherQualificationListAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.PresenterOtherQualificationGuide;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;

import java.util.List;

public class ActivityOtherQualificationGuide extends BaseTitleActivity implements PresenterOtherQualificationGuide.UI,
        BaseRvAdapter.OnItemActionXListener {

    private RecyclerView rv;
    private OtherQualificationListAdapter adapter;
    private PresenterOtherQualificationGuide presenter;

    private OtherQualificationEntity entity;

    public static void start(Activity context, OtherQualificationEntity entity) {
        Intent starter = new Intent(context, ActivityOtherQualificationGuide.class);
        starter.putExtra("OtherQualificationEntity", entity);
        context.startActivity(starter);
    }

    //第一步，设置Layout的布局
    @Override
    protected View createContentView() {
        View contentView = View.inflate(this, R.layout.activity_qualification_other_guide, null);
        rv = (RecyclerView) contentView.findViewById(R.id.rv);
        adapter = new OtherQualificationListAdapter(this, 1, 0);
        // Row taps arrive in this activity's onClick.
        adapter.setOnItemActionListener(this);
        rv.setAdapter(adapter);
        return contentView;
    }

    //第二步，设置title名称
    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.other_qualification);
    }

    //生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
        initView(savedInstanceState);
    }

    private void initVariable() {
        // Without an intent the entity stays null, and the presenter is initialised with null.
        if (getIntent() != null) {
            entity = (OtherQualificationEntity) getIntent().getSerializableExtra("OtherQualificationEntity");
        }
    }

    private void initView(Bundle savedInstanceState) {
        presenter = new PresenterOtherQualificationGuide(this);
        presenter.init(entity);
    }

    @Override
    public void onClick(Context context, int position, Object... arguments) {
        // The position indexes the adapter's current items, so the page opens the entry shown at
        // that row.
        ActivityOtherQualification.start(this, adapter.getItems().get(position));
    }

    //更新大list
    @Override
    public void showView(List<OtherQualificationEntity> list) {
        adapter.updateDataSetChanged(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base teardown and the reference is cleared.
        presenter.onDestory();
        presenter = null;
    }

}
