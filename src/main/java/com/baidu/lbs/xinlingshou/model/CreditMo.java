/*
 * Holds a shop's credit data: shop id, integer score, a last-updated date string and a list of
 * ShopCurrentPunishListBean entries, each with measure text, effect and expire times and a
 * prescription flag. On the field-reading path, every string getter in both classes returns an
 * empty string in place of null. The list getter, by contrast, returns the stored reference, which
 * may be null. All accessors first consult a static $ipChange hook and defer to ipc$dispatch when
 * AndroidInstantRuntime.support accepts their key.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class CreditMo {
    private static transient IpChange $ipChange;
    private int creditScore;
    private String lastUpdatedDate;
    /**
     * Stored and returned as given: the getter hands out this same list, so changes made through
     * it show up here.
     */
    private List<ShopCurrentPunishListBean> shopCurrentPunishList;
    private long shopId;

    /**
     * Static nested class, so entries need no enclosing CreditMo; each has its own $ipChange hook,
     * separate from the outer class's.
     */
    public static class ShopCurrentPunishListBean {
        private static transient IpChange $ipChange;
        private String incentiveEffectTime;
        private String incentiveExpireTime;
        private String incentiveMeasures;
        private boolean prescription;

        public String getIncentiveMeasures() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "40808889")) {
                return (String) ipChange.ipc$dispatch("40808889", new Object[]{this});
            }
            // Reads into a local first so the null test and the return see one value; for example,
            // a never-set field gives "" rather than null.
            String result = this.incentiveMeasures;
            return result == null ? "" : result;
        }

        public void setIncentiveMeasures(String incentiveMeasures) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2018896931")) {
                ipChange.ipc$dispatch("-2018896931", new Object[]{this, incentiveMeasures});
            } else {
                this.incentiveMeasures = incentiveMeasures;
            }
        }

        public boolean isPrescription() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1667797713")) {
                // The dispatched result is cast to Boolean and unboxed, so it must not be null on
                // this path.
                return ((Boolean) ipChange.ipc$dispatch("1667797713", new Object[]{this})).booleanValue();
            }
            return this.prescription;
        }

        public void setPrescription(boolean prescription) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-44547369")) {
                ipChange.ipc$dispatch("-44547369", new Object[]{this, Boolean.valueOf(prescription)});
            } else {
                this.prescription = prescription;
            }
        }

        public String getIncentiveEffectTime() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "317639202")) {
                return (String) ipChange.ipc$dispatch("317639202", new Object[]{this});
            }
            String result = this.incentiveEffectTime;
            return result == null ? "" : result;
        }

        public void setIncentiveEffectTime(String incentiveEffectTime) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1363397228")) {
                ipChange.ipc$dispatch("-1363397228", new Object[]{this, incentiveEffectTime});
            } else {
                this.incentiveEffectTime = incentiveEffectTime;
            }
        }

        public String getIncentiveExpireTime() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1528642640")) {
                return (String) ipChange.ipc$dispatch("-1528642640", new Object[]{this});
            }
            String result = this.incentiveExpireTime;
            return result == null ? "" : result;
        }

        public void setIncentiveExpireTime(String incentiveExpireTime) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1531407814")) {
                ipChange.ipc$dispatch("1531407814", new Object[]{this, incentiveExpireTime});
            } else {
                this.incentiveExpireTime = incentiveExpireTime;
            }
        }
    }

    public long getShopId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-141339836")) {
            // On the redirected path, the Object from ipc$dispatch is cast to Long and unboxed to
            // the primitive return type.
            return ((Long) ipChange.ipc$dispatch("-141339836", new Object[]{this})).longValue();
        }
        return this.shopId;
    }

    public void setShopId(long shopId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "687594368")) {
            // Long.valueOf boxes the id for the Object array; for example, 1024L arrives at
            // ipc$dispatch as a Long in slot 1, after the receiver in slot 0.
            ipChange.ipc$dispatch("687594368", new Object[]{this, Long.valueOf(shopId)});
        } else {
            this.shopId = shopId;
        }
    }

    public int getCreditScore() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1345600771")) {
            return ((Integer) ipChange.ipc$dispatch("1345600771", new Object[]{this})).intValue();
        }
        // Defaults to 0 when never set, with no range check on either side.
        return this.creditScore;
    }

    public void setCreditScore(int creditScore) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-315985561")) {
            // Integer.valueOf boxes the score so it fits the Object[] argument; the field is not
            // written when the call is redirected.
            ipChange.ipc$dispatch("-315985561", new Object[]{this, Integer.valueOf(creditScore)});
        } else {
            this.creditScore = creditScore;
        }
    }

    public String getLastUpdatedDate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2039409142")) {
            return (String) ipChange.ipc$dispatch("-2039409142", new Object[]{this});
        }
        String result = this.lastUpdatedDate;
        // Same null-to-empty mapping as the bean's getters: a null date becomes "", and any other
        // value, empty or not, is returned unchanged.
        return result == null ? "" : result;
    }

    public void setLastUpdatedDate(String lastUpdatedDate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1484639404")) {
            ipChange.ipc$dispatch("1484639404", new Object[]{this, lastUpdatedDate});
        } else {
            this.lastUpdatedDate = lastUpdatedDate;
        }
    }

    public List<ShopCurrentPunishListBean> getShopCurrentPunishList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1602919180")) {
            return (List) ipChange.ipc$dispatch("-1602919180", new Object[]{this});
        }
        // Unlike the string getters, this returns null when no list was set, so callers iterating
        // it must check.
        return this.shopCurrentPunishList;
    }

    public void setShopCurrentPunishList(List<ShopCurrentPunishListBean> shopCurrentPunishList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "134381808")) {
            ipChange.ipc$dispatch("134381808", new Object[]{this, shopCurrentPunishList});
        } else {
            this.shopCurrentPunishList = shopCurrentPunishList;
        }
    }
}
