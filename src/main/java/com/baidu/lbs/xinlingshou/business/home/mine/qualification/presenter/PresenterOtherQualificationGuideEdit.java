/*
 * Edits the list of shared sub-qualifications under one second-level qualification. init makes a
 * deep copy, and every later method reads and changes only that copy, so init must run with a
 * non-null entity first. Add and modify requests send the view to the edit screen with a position,
 * where -1 means a new entry. updateQualification then applies the result to the copy's list and
 * state and tells the view which row changed. Going back, or deleting the last entry, hands the
 * copy to gotoSave with needSave false.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.google.gson.Gson;

import java.util.List;

/**
 * 编辑共有(第二级)资质
 */

public class PresenterOtherQualificationGuideEdit extends BasePresenter<PresenterOtherQualificationGuideEdit.UI> {
    /**
     * Working copy of the entity. It is null until init receives a non-null entity.
     */
    private OtherQualificationEntity entity;


    public PresenterOtherQualificationGuideEdit(@NonNull UI view) {
        super(view);
    }

    public void init(OtherQualificationEntity entity) {
        if (entity == null) {
            return;
        }
        Gson gson = new Gson();

        // The JSON round trip makes an independent copy, so the caller's entity is not changed by
        // edits here.
        this.entity = gson.fromJson(gson.toJson(entity), OtherQualificationEntity.class);

        getView().showView(this.entity.getList());
    }


    public void clickBack(OtherQualificationEntity changedEntity) {
        getView().gotoSave(false, this.entity);

    }

    public void qualificationAdd() {
        if (this.entity == null || getView() == null) {
            return;
        }

        // The allowed count is the number of types in getType().getLevel(), or 0 when either is
        // missing. When the list is already that long, adding is refused. For example, 3 types and
        // 3 entries refuse, and so does a missing type with an empty list (0 == 0).
        int level = this.entity.getType() == null || CollectionUtil.isEmpty(this.entity.getType().getLevel()) ? 0 : this.entity.getType().getLevel().size();
        if (level == this.entity.getList().size()) {
            getView().showMessage("您已添加了所有类型的资质");
            return;
        }
        // -1 tells the edit screen that this is a new entry rather than a change at an index.
        getView().gotoOtherQualificationEdit(-1, entity);
    }

    public void qualificationModify(int position) {
        if (this.entity == null || getView() == null) {
            return;
        }

        getView().gotoOtherQualificationEdit(position, entity);
    }

    /**
     * Cases: listIndex -1 with an entity inserts it at the head; an index with null removes that
     * entry; an index with an entity replaces it. -1 with null changes nothing.
     */
    public void updateQualification(int position, int listIndex, OtherQualificationEntity entity1) {
        if (listIndex == -1 && entity1 != null) {
            this.entity.setState(QualificationConst.State.loaded);
            this.entity.getList().add(0, entity1);
            getView().showInsertView(entity1);

        } else if (listIndex != -1 && entity1 == null) {
            this.entity.getList().remove(listIndex);
            // Removing the last entry resets the state to unLoad and leaves through gotoSave
            // instead of refreshing one row.
            if (CollectionUtil.isEmpty(this.entity.getList())) {
                this.entity.setState(QualificationConst.State.unLoad);
                getView().gotoSave(false, this.entity);
            } else {
                this.entity.setState(QualificationConst.State.loaded);
                getView().showDeleteView(listIndex);
            }
        } else if (listIndex != -1) {
            this.entity.setState(QualificationConst.State.loaded);
            this.entity.getList().set(listIndex, entity1);
            getView().showUpdateView(listIndex, entity1);
        }
    }


    public interface UI {
        void showView(List<OtherQualificationEntity> entities);

        void showInsertView(OtherQualificationEntity entity);

        void showUpdateView(int position, OtherQualificationEntity entity);

        void showDeleteView(int position);

        void gotoOtherQualificationEdit(int position, OtherQualificationEntity allEntity);

        void showMessage(String message);

        void showLoading();

        void hideLoading();

        void gotoSave(boolean needSave, OtherQualificationEntity entity);
    }
}
