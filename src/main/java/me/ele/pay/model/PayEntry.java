/*
 * Immutable payment entry carrying a user, a merchant, an optional merchant order id and a list of
 * order briefs; it can only be created through Builder, whose build call checks the required
 * values before calling the private constructor.
 */
package me.ele.pay.model;

import java.io.Serializable;
import java.util.List;

public class PayEntry implements Serializable {
    private String userId;
    private String merchantId;
    private String merchantOrderId;
    private List<OrderBrief> odBriefList;

    private PayEntry(String uid, String mcId, String moId, List<OrderBrief> briefList) {
        userId = uid;
        merchantId = mcId;
        merchantOrderId = moId;
        // Keeps the caller's list reference itself, so later changes to that list show through
        // getOrderBriefList.
        odBriefList = briefList;
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<OrderBrief> getOrderBriefList() {
        return odBriefList;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getUserId() {
        return userId;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    /**
     * Each setter returns this for chaining and can be called in any order; a later call
     * overwrites an earlier value.
     */
    public static class Builder {
        private String userId;
        private String merchantId;
        private String merchantOrderId;
        private List<OrderBrief> orderBriefList;

        public Builder userId(String uid) {
            userId = uid;
            return this;
        }

        public Builder merchantId(String mcId) {
            merchantId = mcId;
            return this;
        }

        public Builder merchantOrderId(String moId) {
            merchantOrderId = moId;
            return this;
        }

        public Builder orderBriefList(List<OrderBrief> briefList) {
            orderBriefList = briefList;
            return this;
        }

        /**
         * Throws RuntimeException when the list is null or empty, or when userId or merchantId is
         * null, and merchantOrderId may stay null. Only null is checked, so empty strings pass.
         * Both failures give the same message.
         */
        public PayEntry build() {
            if (orderBriefList == null || orderBriefList.size() == 0) {
                throw new RuntimeException("required params { List<OrderBrief> ; userId ; merchantId } should not be null");
            }
            if (userId == null || merchantId == null) {
                throw new RuntimeException("required params { List<OrderBrief> ; userId ; merchantId } should not be null");
            }
            return new PayEntry(userId, merchantId, merchantOrderId, orderBriefList);
        }
    }
}
