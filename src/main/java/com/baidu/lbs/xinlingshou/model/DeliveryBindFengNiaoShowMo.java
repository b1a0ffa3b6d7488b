/*
 * Serializable container for a scene type, an action, its description text and an optional nested
 * GuideRegistrationDTO. The nested DTO carries before and after completion-rate strings, a
 * nullable Integer isShowFulfillMetrics and a primitive isSilentRegistration flag. Neither class
 * maps nulls to defaults; getters return stored values as they are, so a missing nested object or
 * rate reaches callers as null. Every accessor in both classes first checks its class's static
 * $ipChange hook and, when AndroidInstantRuntime.support accepts the method's key, returns or
 * forwards through ipc$dispatch instead.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class DeliveryBindFengNiaoShowMo implements Serializable {
    /**
     * Static and so outside the serialized form; only action, actionDesc, guideRegistrationInfo
     * and sceneType are written.
     */
    private static transient IpChange $ipChange;
    private String action;
    private String actionDesc;
    /**
     * Must itself be Serializable for the whole object to serialize, which GuideRegistrationDTO
     * is.
     */
    private GuideRegistrationDTO guideRegistrationInfo;
    private String sceneType;

    /**
     * Static nested class, so it serializes on its own without pulling in an enclosing instance as
     * an inner class would.
     */
    public static class GuideRegistrationDTO implements Serializable {
        private static transient IpChange $ipChange;
        private String completionRateAfter;
        private String completionRateBefore;
        /**
         * Boxed Integer, so it can be null when unset; unboxing it to int without a check would
         * throw NullPointerException.
         */
        private Integer isShowFulfillMetrics;
        /**
         * Primitive, defaulting to false; its setter is named setSilentRegistration, without the
         * is prefix.
         */
        private boolean isSilentRegistration;

        public Integer getIsShowFulfillMetrics() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1622229004")) {
                // The dispatched result is cast straight to Integer with no unboxing, so a null
                // from ipc$dispatch passes through.
                return (Integer) ipChange.ipc$dispatch("-1622229004", new Object[]{this});
            }
            return this.isShowFulfillMetrics;
        }

        public void setIsShowFulfillMetrics(Integer isShowFulfillMetrics) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1081848150")) {
                // The Integer already is an Object, so it goes into the array without boxing, null
                // included.
                ipChange.ipc$dispatch("1081848150", new Object[]{this, isShowFulfillMetrics});
            } else {
                this.isShowFulfillMetrics = isShowFulfillMetrics;
            }
        }

        public String getCompletionRateBefore() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2027787804")) {
                return (String) ipChange.ipc$dispatch("-2027787804", new Object[]{this});
            }
            return this.completionRateBefore;
        }

        public void setCompletionRateBefore(String completionRateBefore) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "620776826")) {
                ipChange.ipc$dispatch("620776826", new Object[]{this, completionRateBefore});
            } else {
                this.completionRateBefore = completionRateBefore;
            }
        }

        public String getCompletionRateAfter() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-343369651")) {
                return (String) ipChange.ipc$dispatch("-343369651", new Object[]{this});
            }
            return this.completionRateAfter;
        }

        public void setCompletionRateAfter(String completionRateAfter) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-379835191")) {
                ipChange.ipc$dispatch("-379835191", new Object[]{this, completionRateAfter});
            } else {
                this.completionRateAfter = completionRateAfter;
            }
        }

        public boolean isSilentRegistration() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1791103145")) {
                // Here the result is cast to Boolean and unboxed, so a null from ipc$dispatch
                // would throw.
                return ((Boolean) ipChange.ipc$dispatch("1791103145", new Object[]{this})).booleanValue();
            }
            return this.isSilentRegistration;
        }

        public void setSilentRegistration(boolean isSilentRegistration) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1196652119")) {
                // Boolean.valueOf boxes the primitive for the Object array; the field stays
                // unchanged on this path.
                ipChange.ipc$dispatch("1196652119", new Object[]{this, Boolean.valueOf(isSilentRegistration)});
            } else {
                this.isSilentRegistration = isSilentRegistration;
            }
        }
    }

    public String getSceneType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1327944947")) {
            return (String) ipChange.ipc$dispatch("1327944947", new Object[]{this});
        }
        return this.sceneType;
    }

    public void setSceneType(String sceneType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "546382819")) {
            ipChange.ipc$dispatch("546382819", new Object[]{this, sceneType});
        } else {
            this.sceneType = sceneType;
        }
    }

    public String getAction() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2096944127")) {
            return (String) ipChange.ipc$dispatch("2096944127", new Object[]{this});
        }
        return this.action;
    }

    public void setAction(String action) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-814333505")) {
            ipChange.ipc$dispatch("-814333505", new Object[]{this, action});
        } else {
            this.action = action;
        }
    }

    public String getActionDesc() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1381878320")) {
            return (String) ipChange.ipc$dispatch("1381878320", new Object[]{this});
        }
        return this.actionDesc;
    }

    public void setActionDesc(String actionDesc) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2073638830")) {
            ipChange.ipc$dispatch("2073638830", new Object[]{this, actionDesc});
        } else {
            this.actionDesc = actionDesc;
        }
    }

    public GuideRegistrationDTO getGuideRegistrationInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "205303903")) {
            return (GuideRegistrationDTO) ipChange.ipc$dispatch("205303903", new Object[]{this});
        }
        // Returns the stored reference, which is null until setGuideRegistrationInfo is called;
        // callers reaching into it need a null check.
        return this.guideRegistrationInfo;
    }

    public void setGuideRegistrationInfo(GuideRegistrationDTO guideRegistrationDTO) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1779802365")) {
            ipChange.ipc$dispatch("-1779802365", new Object[]{this, guideRegistrationDTO});
        } else {
            // Keeps the reference passed in, so later changes to that DTO are visible through this
            // object.
            this.guideRegistrationInfo = guideRegistrationDTO;
        }
    }
}
