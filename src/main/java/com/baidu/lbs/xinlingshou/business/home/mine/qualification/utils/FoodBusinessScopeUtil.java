/*
 * Resolves a comma-separated string of scope codes against a list of FoodBusinessScopeMo, matching
 * each code with the string form of getScopeCode. Output follows the order of the codes, and every
 * list entry that matches is used, so duplicates in the list repeat.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils;

import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.model.FoodBusinessScopeMo;

import java.util.ArrayList;
import java.util.List;

public class FoodBusinessScopeUtil {

    /**
     * Returns "" for an empty code or list. For code "1,3" and entries 1→A, 2→B, 3→C the result is
     * "A,C"; codes with no match add nothing.
     */
    public static String getName(String code, List<FoodBusinessScopeMo> list){
        if(TextUtils.isEmpty(code)||CollectionUtil.isEmpty(list))
            return "";
        String[] arrays = code.split(",");
        StringBuffer sb = new StringBuffer();
        for(String scopeCode:arrays){
            for(FoodBusinessScopeMo mo:list){
                if(TextUtils.equals(scopeCode,String.valueOf(mo.getScopeCode()))){
                    sb.append(mo.getScopeName()).append(",");
                }
            }
        }
        // Drops the trailing comma added after the last name.
        if(sb.length()>0){
            sb.deleteCharAt(sb.length()-1);
        }
        return sb.toString();
    }

    public static List<FoodBusinessScopeMo> getBusinessScopeList(String
                                                                    code, List<FoodBusinessScopeMo> result) {
        // Returns null rather than an empty list on empty input, so callers must check for null.
        if(TextUtils.isEmpty(code)||CollectionUtil.isEmpty(result))
            return null;
        String[] arrays = code.split(",");
        List<FoodBusinessScopeMo> list = new ArrayList<>();
        for(String scopeCode:arrays){
            for(FoodBusinessScopeMo mo:result){
                if(TextUtils.equals(scopeCode,String.valueOf(mo.getScopeCode()))){
                    list.add(mo);
                }
            }
        }
        return list;
    }
}
