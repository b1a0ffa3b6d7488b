/*
 * Keeps a working copy of an other-qualification entity and edits its item list in response to
 * list screen events. init copies the incoming entity and shows its list. Add and modify clicks
 * only route to the item editor, with -1 for a new item or the row index. The editor's result
 * comes back through updateQualification, which changes one list item, sets the load state and
 * tells the view which single change to apply. clickBack and an emptied list both end in gotoSave
 * with changed=false.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst.State;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 功能: 其他资质
 *
 */
public class PresenterOtherQualificationGuideEdit extends
        BasePresenter<PresenterOtherQualificationGuideEdit$UI> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by init and stays null until init gets a non-null entity; every list change lands
     * here, and gotoSave hands this same object back.
     */
    private OtherQualificationEntity entity;

    public PresenterOtherQualificationGuideEdit(PresenterOtherQualificationGuideEdit$UI view) {
        super(view);
    }

    public void init(OtherQualificationEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 3773, new Class[]{OtherQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 3773, new Class[]{OtherQualificationEntity.class}, Void.TYPE);
            return;
        }

        if (entity == null) {
            return;
        }

        Gson gson = new Gson();
        // A Gson round trip yields a separate object, so list edits do not reach the caller's
        // entity.
        this.entity = gson.fromJson(gson.toJson(entity), OtherQualificationEntity.class);
        getView().showView(this.entity.getList());
    }

    public void clickBack(OtherQualificationEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 3774, new Class[]{OtherQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 3774, new Class[]{OtherQualificationEntity.class}, Void.TYPE);
            return;
        }

        getView().gotoSave(false, this.entity);
    }

    public void qualificationAdd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3775, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3775, new Class[0], Void.TYPE);
            return;
        }

        if (entity == null || getView() == null) {
            return;
        }

        int count = 0;
        // count is the number of selectable types; with no type or no levels it stays 0, so an
        // empty list also counts as complete. Example: 3 levels and 3 listed items show the
        // message, while 2 items open the editor.
        if (entity.getType() != null && !CollectionUtil.isEmpty(entity.getType().getLevel())) {
            count = entity.getType().getLevel().size();
        }
        if (count == entity.getList().size()) {
            getView().showMessage("您已添加了所有类型的资质");
        } else {
            // Position -1 tells the editor, and later updateQualification, that this is a new
            // item.
            getView().gotoOtherQualificationEdit(-1, entity);
        }
    }

    public void qualificationModify(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3776, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3776, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        if (entity == null || getView() == null) {
            return;
        }

        getView().gotoOtherQualificationEdit(position, entity);
    }

    /**
     * The parameter entity is the edited item and shadows the field; this.entity is the working
     * copy. -1 with an item inserts, a real position without an item deletes, a real position with
     * an item replaces, and -1 without an item does nothing.
     */
    public void updateQualification(int oldPosition, int position, OtherQualificationEntity entity) {
        if (PatchProxy.isSupport(new Object[]{new Integer(oldPosition), new Integer(position), entity}, this, changeQuickRedirect, false, 3777, new Class[]{Integer.TYPE, Integer.TYPE, OtherQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(oldPosition), new Integer(position), entity}, this, changeQuickRedirect, false, 3777, new Class[]{Integer.TYPE, Integer.TYPE, OtherQualificationEntity.class}, Void.TYPE);
            return;
        }
        if (position == -1 && entity != null) { // 插入
            this.entity.setState(QualificationConst.State.loaded);
            // Index 0 places new items ahead of existing ones.
            this.entity.getList().add(0, entity);
            getView().showInsertView(entity);
            return;
        }
        if (position != -1 && entity == null) { // 删除
            this.entity.getList().remove(position);
            // Removing the last item resets the state to unLoad and leaves through gotoSave
            // instead of refreshing one row.
            if (CollectionUtil.isEmpty(this.entity.getList())) {
                this.entity.setState(QualificationConst.State.unLoad);
                getView().gotoSave(false, this.entity);
            } else {
                this.entity.setState(QualificationConst.State.loaded);
                getView().showDeleteView(position);
            }
            return;
        }
        if (position != -1) { // 更新
            this.entity.setState(QualificationConst.State.loaded);
            this.entity.getList().set(position, entity);
            getView().showUpdateView(position, entity);
            return;
        }
    }
}
