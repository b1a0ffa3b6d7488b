/*
 * Holds store growth-score and level details as public strings, with isNull telling whether none
 * of them was filled in.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class StoreOperateStoreInfoMo implements Serializable {
    private static transient IpChange $ipChange;
    public String storeGrowthScore;         // 店铺成长分
    public String storeGrowthScoreGrade;    // 店铺成长分等级
    public String storeGrowthScoreRankDesc; // 店铺成长分排名信息
    public String storeLevel;               // 店铺等级
    public String diagnosisUrl;             // 店铺诊断URL

    /**
     * True only when all five fields are null. An empty string counts as present, so a single
     * field set to "" makes this false. When support accepts the key, the dispatched Boolean is
     * unboxed instead.
     */
    public boolean isNull() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "663088479")) {
            return ((Boolean) ipChange.ipc$dispatch("663088479", new Object[]{this})).booleanValue();
        }
        return storeGrowthScore == null && storeGrowthScoreGrade == null && storeGrowthScoreRankDesc == null && storeLevel == null && diagnosisUrl == null;
    }
}
