/*
 * Manages an editable list of qualification entries for a parent form. The incoming entry goes to
 * PresenterOtherQualificationGuideEdit, which fills the list and decides on adds, edits and
 * leaving. Row taps and the right title button go to the presenter, which opens
 * ActivityOtherQualificationEdit through gotoOtherQualificationEdit. That page's result is handed
 * back to the presenter along with the current row count. The presenter reports changes through
 * showInsertView, showDeleteView or showUpdateView, and gotoSave returns the edited entry to the
 * caller.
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
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.PresenterOtherQualificationGuideEdit;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.valravel.ebai.util.AlertMessage;

import java.util.List;

public class ActivityOtherQualificationGuideEdit extends BaseTitleActivity implements PresenterOtherQualificationGuideEdit.UI,
        BaseRvAdapter.OnItemActionXListener {

    /**
     * Request code for the edit page, checked in onActivityResult.
     */
    private static final int OTHER_QUALIFICATION_EDIT = 71;
    /**
     * Key under which this page's result carries the entry; it has the same string value as the
     * edit page's key.
     */
    public static final String OTHER_QUALIFICATION_ENTITY_NEW  = "OtherQualificationEntityNew";

    private RecyclerView rv;
    private OtherQualificationListAdapter adapter;
    private PresenterOtherQualificationGuideEdit presenter;

    private OtherQualificationEntity entity;

    public static void startForResult(int requestCode, Activity context, OtherQualificationEntity entity) {
        Intent starter = new Intent(context, ActivityOtherQualificationGuideEdit.class);
        starter.putExtra("OtherQualificationEntity", entity);
        context.startActivityForResult(starter, requestCode);
    }

    //第一步，设置Layout的布局
    @Override
    protected View createContentView() {
        View contentView = View.inflate(this, R.layout.activity_qualification_other_guide, null);
        rv = (RecyclerView) contentView.findViewById(R.id.rv);
        adapter = new OtherQualificationListAdapter(this, 1, 1);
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
        entity = (OtherQualificationEntity) getIntent().getSerializableExtra("OtherQualificationEntity");
    }

    private void initView(Bundle savedInstanceState) {
        setRightBg(R.drawable.icon_photo_normal);

        presenter = new PresenterOtherQualificationGuideEdit(this);
        presenter.init(entity);
    }

    //返回按钮点击，交给presenter处理
    @Override
    protected void onLeftClick() {
        presenter.clickBack(entity);
    }

    @Override
    protected void onRightClick() {
        // The right button, whose icon is set in initView, forwards to the presenter to add an
        // entry.
        presenter.qualificationAdd();
    }

    @Override
    public void onBackPressed() {
        // The back key does not call super, so the page closes only when the presenter calls
        // gotoSave.
        presenter.clickBack(entity);
    }

    @Override
    public void onClick(Context context, int position, Object... arguments) {
        presenter.qualificationModify(position);
    }

    //loading
    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    //消息提示
    @Override
    public void showMessage(String msg) {
        AlertMessage.show(msg);
    }

    //更新大list
    @Override
    public void showView(List<OtherQualificationEntity> list) {
        adapter.updateDataSetChanged(list);
    }


    //大list中插入一项
    @Override
    public void showInsertView(OtherQualificationEntity value) {
        // New entries go in at index 0, and the header is refreshed after each insert or removal.
        adapter.updateItemInserted(value, 0);
        adapter.updateHeaderView(0);
    }

    //大list中移除一项
    @Override
    public void showDeleteView(int position){
        adapter.updateItemRemoved(position);
        adapter.updateHeaderView(0);
    }

    //大list中某项更新
    @Override
    public void showUpdateView(int pos, OtherQualificationEntity value) {
        adapter.updateItemChanged(value, pos);
    }

    //编辑某项
    @Override
    public void gotoOtherQualificationEdit(int pos, OtherQualificationEntity entity) {
        ActivityOtherQualificationEdit.startForResult(OTHER_QUALIFICATION_EDIT,this, pos, entity);
    }

    //返回结果并关闭页面
    @Override
    public void gotoSave(boolean needShowTips, OtherQualificationEntity entityNew) {
        // The result is set and the page closed only when needShowTips is false; when it is true,
        // this method does nothing.
        if (!needShowTips){
            Intent starter = new Intent();
            starter.putExtra(OTHER_QUALIFICATION_ENTITY_NEW, entityNew);
            setResult(RESULT_OK, starter);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base teardown and the reference is cleared.
        presenter.onDestory();
        presenter = null;
    }

    //系统操作
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case OTHER_QUALIFICATION_EDIT:
                if (data == null || Activity.RESULT_OK != resultCode) {
                    return;
                }
                // The position echoed by the edit page, or -1 if it is absent, is passed with the
                // adapter's current row count and the edited entry.
                int pos = data.getIntExtra(ActivityOtherQualificationEdit.POSITION, -1);
                OtherQualificationEntity entity = (OtherQualificationEntity) data.getSerializableExtra(ActivityOtherQualificationEdit.OTHER_QUALIFICATION_ENTITY_NEW1);
                presenter.updateQualification(adapter.getItems().size(), pos, entity);
                break;
            default:
                break;
        }
    }

}
