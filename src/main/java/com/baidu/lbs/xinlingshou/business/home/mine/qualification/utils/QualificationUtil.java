/*
 * Lookup and display helpers for qualifications. Two search the level children of a
 * QualificationTypeMo by type; three map a QualificationConst.State to a text color, an arrow
 * drawable or a follow-on state.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils;

import android.graphics.drawable.Drawable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.model.QualificationTypeMo;

public final class QualificationUtil {

    /**
     * Returns the name of the first level child whose type matches, or "" when mo is null, has no
     * levels, or nothing matches.
     */
    public static String getName(int type, QualificationTypeMo mo){
        if(mo==null||CollectionUtil.isEmpty(mo.getLevel())){
            return "";
        }
        for(QualificationTypeMo temp:mo.getLevel()){
            if(temp.getType()==type){
                return temp.getName();
            }
        }
        return "";
    }

    /**
     * Same search as getName, but returns the child itself, or null.
     */
    public static QualificationTypeMo getType(int type, QualificationTypeMo mo){
        if(mo==null||CollectionUtil.isEmpty(mo.getLevel())){
            return null;
        }
        for(QualificationTypeMo temp:mo.getLevel()){
            if(temp.getType()==type){
                return temp;
            }
        }
        return null;
    }

    /**
     * Refused and incomplete states use the error color, and passed states use green. Unloaded
     * states are lighter gray when editable and darker when not. Any other state, null included,
     * returns 0 because equals on the constant is false.
     */
    public static int getColor(boolean editable,
                               QualificationConst.State state) {
        if(QualificationConst.State.refuse.equals(state)||QualificationConst.State.uncomplete.equals(state)){
            return ResUtil.getColor(R.color.error_msg);
        }else if(QualificationConst.State.unLoad.equals(state)){
            return ResUtil.getColor(editable?R.color.gray_C7CCD4:R.color.gray_667080);
        }else if(QualificationConst.State.loaded.equals(state)){
            return ResUtil.getColor(R.color.black_292D33);
        }else if(QualificationConst.State.pass.equals(state)){
            return ResUtil.getColor(R.color.green_00CCAA);
        }
        return 0;
    }

    /**
     * Every listed state except unLoad always shows the arrow; unLoad shows it only when editable.
     * Null or any other state gets no drawable.
     */
    public static Drawable getDrawable(boolean editable,
                                       QualificationConst.State state) {
        if(QualificationConst.State.refuse.equals(state)||
                QualificationConst.State.loaded.equals(state)||
                QualificationConst.State.pass.equals(state)
                ||QualificationConst.State.uncomplete.equals(state)){
            return ResUtil.getDrawable(R.drawable.coupon_right_arrow);
        }else if(QualificationConst.State.unLoad.equals(state)){
            return editable?ResUtil.getDrawable(R.drawable.coupon_right_arrow):null;
        }
        return null;
    }

    /**
     * loaded maps to pass and uncomplete stays uncomplete; every other value, including pass,
     * refuse and null, falls back to unLoad.
     */
    public static QualificationConst.State convertStateByRefuse(QualificationConst.State state) {
        if(QualificationConst.State.loaded.equals(state)){
            return QualificationConst.State.pass;
        }else if(QualificationConst.State.uncomplete.equals(state)){
            return QualificationConst.State.uncomplete;
        }
        return QualificationConst.State.unLoad;
    }

}
