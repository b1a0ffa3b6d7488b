/*
 * Base class for the state that every qualification record shares: review state, a reason string,
 * a type model, an expiry state and a food business scope list. state starts as unLoad and
 * timeState as fine. The constructor is protected, so instances are created through subclasses or
 * from code in this package.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity;

import com.baidu.lbs.xinlingshou.model.FoodBusinessScopeMo;
import com.baidu.lbs.xinlingshou.model.QualificationTypeMo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QualificationEntity implements Serializable {
    private QualificationConst.State state = QualificationConst.State.unLoad;
    private String reason;
    private QualificationTypeMo type;

    private QualificationConst.TimeState timeState = QualificationConst.TimeState.fine;

    protected QualificationEntity() {
    }

    public QualificationConst.State getState() {
        return state;
    }

    public void setState(QualificationConst.State state) {
        this.state = state;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public QualificationTypeMo getType() {
        return type;
    }

    public void setType(QualificationTypeMo type) {
        this.type = type;
    }

    public QualificationConst.TimeState getTimeState() {
        return timeState;
    }

    public void setTimeState(QualificationConst.TimeState timeState) {
        this.timeState = timeState;
    }

    private List<FoodBusinessScopeMo> foodBusinessScopeMoList;

    /**
     * Never returns null. When no list has been set, each call hands back a fresh empty ArrayList,
     * so items added to that result are not kept. Use the setter to store a list.
     */
    public List<FoodBusinessScopeMo> getFoodBusinessScopeMoList() {
        return foodBusinessScopeMoList == null? new ArrayList<FoodBusinessScopeMo>() :foodBusinessScopeMoList;
    }

    public void setFoodBusinessScopeMoList(List<FoodBusinessScopeMo> foodBusinessScopeMoList) {
        this.foodBusinessScopeMoList = foodBusinessScopeMoList;
    }
}
