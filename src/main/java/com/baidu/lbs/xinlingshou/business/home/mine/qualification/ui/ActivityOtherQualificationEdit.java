/*
 * Edits one qualification entry. The page reads a list position and an entry from the launching
 * intent and hands them to PresenterOtherQualificationEdit, then acts as that presenter's view: it
 * redraws the form rows, shows the type and validity-date wheels and opens the business-scope
 * editor. Save, back and delete actions go to the presenter, which calls gotoSave or gotoBack to
 * decide how the page closes. A saved change returns the same position with the edited entry so
 * the caller can put it back in place. The presenter's current entry is written to the saved-state
 * bundle so edits survive recreation.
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
import com.baidu.lbs.xinlingshou.business.home.mine.model.CustomItem;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.adapter.OtherQualificationEditAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.PresenterOtherQualificationEdit;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.model.FoodBusinessScopeMo;
import com.baidu.lbs.xinlingshou.model.QualificationNecessaryItems;
import com.baidu.lbs.xinlingshou.model.QualificationTypeMo;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;

public class ActivityOtherQualificationEdit extends BaseTitleActivity implements PresenterOtherQualificationEdit.UI {

    //常量
    public static final String    POSITION                      = "Position";
    /**
     * Key used both for the saved-state bundle and for the result intent;
     * ActivityOtherQualificationGuideEdit reads results back through this constant.
     */
    public static final String    OTHER_QUALIFICATION_ENTITY_NEW1  = "OtherQualificationEntityNew";
    /**
     * Request code for the business-scope editor, matched in onActivityResult.
     */
    private static final int      BUSINESS_SCOPE_REQUEST_CODE   = 1002;

    //私有变量
    private static final String TAG = "ActivityOtherQualificationEdit";

    private PresenterOtherQualificationEdit presenter;
    private TextView tvExpireTips;
    private RecyclerView rv;
    private OtherQualificationEditAdapter adapter;
    /**
     * Index of the entry in the caller's list, or -1 when the intent has none; it is echoed back
     * unchanged in the result.
     */
    private int position;
    /**
     * Entry exactly as received from the intent, not the presenter's working copy; it is used for
     * the duplicate-type check and passed to clickSave and clickBack.
     */
    private OtherQualificationEntity entity;
    /**
     * Last scope list sent to or received from the business-scope editor.
     */
    private ArrayList<FoodBusinessScopeMo> businessScopeList = new ArrayList<>();

    //静态方法
    public static void startForResult(int requestCode, Activity context, int position, OtherQualificationEntity entity) {
        Intent starter = new Intent(context, ActivityOtherQualificationEdit.class);
        starter.putExtra(POSITION, position);
        // This literal key must match the one read in initVariable.
        starter.putExtra("OtherQualificationEntity", entity);
        context.startActivityForResult(starter, requestCode);
    }

    //第一步，设置Layout的布局
    @Override
    protected View createContentView() {
        View contentView = View.inflate(this, R.layout.activity_qualification_other_edit, null);
        tvExpireTips = (TextView) contentView.findViewById(R.id.item_expire_tips);
        rv = (RecyclerView) contentView.findViewById(R.id.rv);
        adapter = new OtherQualificationEditAdapter(this, 1, 0);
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
        // initVariable must run first, because presenter.init in initView needs position and
        // entity.
        initVariable();
        initView(savedInstanceState);
    }

    private void initVariable() {
        position = getIntent().getIntExtra(POSITION, -1);
        entity = (OtherQualificationEntity) getIntent().getSerializableExtra("OtherQualificationEntity");
    }

    private void initView(Bundle savedInstanceState) {
        setRightBg(R.drawable.btn_delete_dark2);//设置右按钮背景
        presenter = new PresenterOtherQualificationEdit(this);
        // When the page is recreated, the entry stored in the saved bundle under
        // OTHER_QUALIFICATION_ENTITY_NEW1, if any, takes the place of the one from the intent. The
        // `entity` field still holds the intent's copy.
        if (savedInstanceState != null) {
            OtherQualificationEntity entityNew = (OtherQualificationEntity) savedInstanceState.get(OTHER_QUALIFICATION_ENTITY_NEW1);
            presenter.init(position,entityNew != null ? entityNew : entity);
        }else {
            presenter.init(position,entity);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the presenter's entry, which holds the user's edits; initView reads it back on
        // recreation.
        outState.putSerializable(OTHER_QUALIFICATION_ENTITY_NEW1, presenter.getEntity());
    }

    //保存按钮点击，交给presenter处理
    public void onSave(View view) {
        // The original intent entry is handed over, not the edited copy; the result comes back
        // through the gotoSave callback.
        presenter.clickSave(entity);
    }

    //返回按钮点击，交给presenter处理
    @Override
    protected void onLeftClick() {
        presenter.clickBack(entity);
    }

    @Override
    protected void onRightClick() {
        // Confirmation dialog: only the confirm button calls clickDel, while cancel just
        // dismisses.
        DialogUtil.showTvNormal(ActivityOtherQualificationEdit.this, R.layout.dialog_tv_center,
                "确认删除该资质吗？", ResUtil.getStringRes(R.string.ok), new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog niceDialog, Object... args) {
                        niceDialog.dismiss();
                        presenter.clickDel();
                    }
                }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog niceDialog, Object... args) {
                        niceDialog.dismiss();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the title-bar left button and does not call super,
        // so the page closes only through gotoBack.
        onLeftClick();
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
        AlertMessage.showLong(this, msg);
    }

    //更新大list
    @Override
    public void showView(QualificationConst.TimeState timeState, List<CustomItem> modelList) {
        // The tips stay hidden only when the state equals fine; any other state, including null,
        // shows them.
        tvExpireTips.setVisibility(QualificationConst.TimeState.fine.equals(timeState) ? View.GONE : View.VISIBLE);
        adapter.updateDataSetChanged(modelList);
    }

    //大list中某项更新
    @Override
    public void updateView(boolean isRefreshPartial, int pos, Object value) {
        // Writes the value into arg1 of the row at pos; when isRefreshPartial is false the row is
        // not redrawn here.
        adapter.getItems().get(pos).arg1 = value;
        if (isRefreshPartial) {
            adapter.updateItemChanged(pos);
        }
    }

    //弹出框
    //选择证件类型
    @Override
    public void showTypeDialog(final int pos, List<QualificationTypeMo> types, QualificationTypeMo item) {
        DialogUtil.showQualificationWheel(this, types, item, ResUtil.getStringRes(R.string.ok),
                new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog niceDialog, Object... args) {
                        QualificationTypeMo mo = (QualificationTypeMo) args[0];
                        // No selection, or the same type as the current one, closes the dialog
                        // with nothing changed.
                        if (mo == null || mo.equals(item)) {
                            niceDialog.dismiss();
                            return;
                        }

                        boolean matchFlag = false;
                        // Checks the sibling entries in entity.getList(); the loop variable
                        // shadows the field. If any sibling's level2 equals the chosen type, a
                        // warning is shown and the method returns before dismiss, so the wheel
                        // stays open.
                        if (entity != null && !CollectionUtil.isEmpty(entity.getList())) {
                            for (OtherQualificationEntity entity : entity.getList()) {
                                if (mo.getType() == entity.getLevel2()) {
                                    matchFlag = true;
                                    break;
                                }
                            }
                        }
                        if (matchFlag) {
                            AlertMessage.show("您已添加过该资质，请勿重复添加");
                            return;
                        }

                        // For a newly chosen type, each of the four presenter calls gets true or
                        // false from QualificationNecessaryItems, so the extra rows follow the
                        // type; the type itself is updated last.
                        niceDialog.dismiss();
                        if (QualificationNecessaryItems.isNeedMainBusiness(mo.getType())) {
                            presenter.showMainBusiness(true);
                        } else {
                            presenter.showMainBusiness(false);
                        }
                        if (QualificationNecessaryItems.isNeedBusinessMode(mo.getType())) {
                            presenter.showOperateType(true);
                        } else {
                            presenter.showOperateType(false);
                        }
                        if (QualificationNecessaryItems.isNeedBusinessScope(mo.getType())) {
                            presenter.createFoodBusinessScope(ResUtil.getStringRes(R.string.shop_arrange), true);
                        } else {
                            presenter.createFoodBusinessScope(ResUtil.getStringRes(R.string.shop_arrange), false);
                        }
                        if (QualificationNecessaryItems.isNeedBusinessScopeDesc(mo.getType())) {
                            presenter.createBusinessScopeDesc("经营范围说明", true);
                        } else {
                            presenter.createBusinessScopeDesc("经营范围说明", false);
                        }
                        presenter.updateQualificationType(pos, mo);
                    }
                }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
            @Override
            public void onClick(NiceDialog dialog, Object... args) {
                dialog.dismiss();
            }
        });
    }

    //有效期
    @Override
    public void showTimeDialog(final int pos, final boolean isLong, final long time) {
        // The stored time is in seconds and the wheel takes milliseconds, e.g. 1000 s becomes
        // 1,000,000 ms.
        DialogUtil.showDateWheel(this, isLong, time * 1000, ResUtil.getStringRes(R.string.ok),
                new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... args) {
                        dialog.dismiss();

                        // A wheel value of -1 means long-term, and the stored time becomes 0.
                        // Otherwise milliseconds become seconds, e.g. 86,400,000 gives 86,400, and
                        // integer division drops any sub-second part.
                        boolean isLongNew = (((long) args[0] == -1)) ? true : false;
                        long timeNew = (isLongNew) ? 0 : (long) args[0] / 1000;

                        // If neither the long-term flag nor the time changed, the presenter is not
                        // updated.
                        if (isLongNew == isLong && timeNew == time){
                            return;
                        }

                        presenter.updateValidTime(pos, isLongNew, timeNew);
                    }
                }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... args) {
                        dialog.dismiss();
                    }
                });
    }

    //返回结果并关闭页面
    @Override
    public void gotoSave(boolean isUpdated, OtherQualificationEntity entityNew) {
        // A result is set only when something changed; the position is echoed so the caller knows
        // which row to replace.
        if (isUpdated){
            Intent starter = new Intent();
            starter.putExtra(POSITION, position);
            starter.putExtra(OTHER_QUALIFICATION_ENTITY_NEW1, entityNew);
            setResult(RESULT_OK, starter);
        }else {
            setResult(RESULT_CANCELED);
        }

        finish();
    }

    //返回表单
    @Override
    public void gotoBack(boolean needShowTips) {
        // With tips, the user picks stay or leave. Leaving finishes without setting a result, so
        // the caller receives the default RESULT_CANCELED.
        if (needShowTips){
            DialogUtil.showTvNormal(ActivityOtherQualificationEdit.this, R.layout.dialog_tv_center,
                    "您所编辑的内容还未提交审核，确认离开此页面吗", "留下", new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(NiceDialog niceDialog, Object... args) {
                            niceDialog.dismiss();
                        }
                    }, "离开", new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(NiceDialog niceDialog, Object... args) {
                            niceDialog.dismiss();
                            finish();
                        }
                    });
        }else {
            finish();
        }
    }

    //跳转
    @Override
    public void gotoExample() {
    }

    //营业范围编辑
    @Override
    public void goToBusinessScopeEdit(List<FoodBusinessScopeMo> list, OtherQualificationEntity entity) {
        // The cast requires the presenter to pass an ArrayList. The editor receives this list plus
        // the entry's level1, level2 and typeNumber.
        businessScopeList = (ArrayList<FoodBusinessScopeMo>) list;
        FoodBusinessScopeEditActivity.startForResult(BUSINESS_SCOPE_REQUEST_CODE,
                this, businessScopeList, entity.getLevel1(), entity.getLevel2(), entity.getTypeNumber());
    }

    //系统操作
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both handled branches ignore a missing intent or a result other than RESULT_OK.
        switch (requestCode) {
            case 1: //资质图片选择结果
                if (data == null || Activity.RESULT_OK != resultCode) {
                    return;
                }
                // The string under "imagelist" is passed to the presenter as it is.
                String urls = data.getStringExtra("imagelist");
                presenter.updateQualificationPhotos(urls);
                break;
            case BUSINESS_SCOPE_REQUEST_CODE:
                if (data == null || Activity.RESULT_OK != resultCode) {
                    return;
                }
                // The returned "Arranges" list replaces the stored one before the presenter is
                // told.
                businessScopeList = (ArrayList<FoodBusinessScopeMo>) data.getSerializableExtra("Arranges");
                presenter.updateBusinessScope(businessScopeList);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base teardown and the reference is cleared.
        presenter.onDestory();
        presenter = null;
    }
}
