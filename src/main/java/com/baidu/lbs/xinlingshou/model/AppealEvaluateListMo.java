/*
 * Holds the parsed appeal history for a shop's rating appeals: four summary counts kept as strings
 * plus a list of history entries, each entry holding shop, user, status and item fields and two
 * nested lists of order-level and item-level rating details. Each getter and setter of all four
 * classes first asks AndroidInstantRuntime whether the class's static IpChange handler supports
 * that method's key, and if so hands the call to ipc$dispatch and returns its result instead of
 * running the body. Otherwise most getters turn a null field into "" or a fresh empty ArrayList,
 * so readers of a partly filled object do not meet nulls. The exceptions are getHideItemText and
 * all getters of OrderItemRateInfosBean, which return the raw field. Setters store the given
 * reference as is, with no copy and no check.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：好评率申诉Mo,历史申诉记录
 */
public class AppealEvaluateListMo {
    /**
     * One handler slot per class, shared by all of its instances; every method below reads it and
     * passes it to AndroidInstantRuntime.support before doing its own work.
     */
    private static transient IpChange $ipChange;
    /**
     * The four counts are kept as strings, not numbers, and their getters return "" when unset, so
     * a caller that converts one to an int must handle "" as well as digits; for example
     * Integer.parseInt("") throws NumberFormatException.
     */
    private String appealFailCount;
    private String appealSuccessCount;
    private String appealingCount;
    private String dataCount;
    /**
     * Entries in the order the setter's list holds them; the getter returns this same list when it
     * is non-null, so changes made through the returned list change the model.
     */
    private List<RateAppealHistorysBean> rateAppealHistorys;

    /**
     * One history entry. Its string getters map null to "" except getHideItemText, and its list
     * getters map null to a new empty ArrayList that is not stored back into the field.
     */
    public static class RateAppealHistorysBean {
        private static transient IpChange $ipChange;
        private String appealStatus;
        private String appealStatusStr;
        /**
         * Unlike the other strings of this class, getHideItemText returns this field unchanged, so
         * it can give null to callers.
         */
        private String hideItemText;
        /**
         * Kept apart from urls below; each has its own getter and setter, and neither is derived
         * from the other.
         */
        private List<String> imageUrls;
        /**
         * Held as a string rather than a boolean; the getter gives "" when unset, so a plain
         * equals test against a flag value is false for a missing field.
         */
        private String isOld;
        private List<String> itemNames;
        /**
         * Item-level rating rows of type OrderItemRateInfosBean, whose getters do not replace null
         * with "".
         */
        private List<OrderItemRateInfosBean> orderItemRateInfos;
        /**
         * Order-level rating rows of type OrderRateInfosBean, whose string getters do replace null
         * with "".
         */
        private List<OrderRateInfosBean> orderRateInfos;
        private String rateId;
        private String shopId;
        private String shopName;
        private List<String> urls;
        private String username;

        public String getIsOld() {
            // The static handler is read once into a local, so the support check and the dispatch
            // below use the same reference even if the field is reassigned between them.
            IpChange ipChange = $ipChange;
            // When support returns true for this handler and key, the method's whole result comes
            // from ipc$dispatch, called with an argument array that starts with this instance; the
            // field is not read on that path.
            if (AndroidInstantRuntime.support(ipChange, "-2043742329")) {
                return (String) ipChange.ipc$dispatch("-2043742329", new Object[]{this});
            }
            // A null field yields "", so getIsOld().length() is 0 rather than a
            // NullPointerException.
            return this.isOld == null ? "" : this.isOld;
        }

        public void setIsOld(String isOld) {
            IpChange ipChange = $ipChange;
            // Setters pass both the instance and the new value to the dispatcher; on that path the
            // return below skips the assignment, so the field keeps its old value unless the
            // dispatched handler sets it.
            if (AndroidInstantRuntime.support(ipChange, "-735102513")) {
                ipChange.ipc$dispatch("-735102513", new Object[]{this, isOld});
                return;
            }
            this.isOld = isOld;
        }

        public List<String> getImageUrls() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1538289872")) {
                return (List) ipChange.ipc$dispatch("-1538289872", new Object[]{this});
            }
            // The fallback list is created per call and not stored, so with a null field
            // getImageUrls().add(x) is lost: a later call returns another new empty list of size
            // 0.
            return this.imageUrls == null ? new ArrayList() : this.imageUrls;
        }

        public void setImageUrls(List<String> imageUrls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1153052620")) {
                ipChange.ipc$dispatch("-1153052620", new Object[]{this, imageUrls});
                return;
            }
            // The caller's list is kept by reference; later changes the caller makes to it show up
            // through getImageUrls.
            this.imageUrls = imageUrls;
        }

        public List<String> getItemNames() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1183730490")) {
                return (List) ipChange.ipc$dispatch("-1183730490", new Object[]{this});
            }
            // Same null rule as getImageUrls: a fresh empty list on each call while the field is
            // null, the stored list otherwise.
            return this.itemNames == null ? new ArrayList() : this.itemNames;
        }

        public void setItemNames(List<String> itemNames) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1248353630")) {
                ipChange.ipc$dispatch("1248353630", new Object[]{this, itemNames});
                return;
            }
            this.itemNames = itemNames;
        }

        public String getAppealStatus() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "233112365")) {
                return (String) ipChange.ipc$dispatch("233112365", new Object[]{this});
            }
            // Both appealStatus and appealStatusStr are plain strings held independently; nothing
            // here keeps one in step with the other when either is set.
            return this.appealStatus == null ? "" : this.appealStatus;
        }

        public void setAppealStatus(String appealStatus) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-965570223")) {
                ipChange.ipc$dispatch("-965570223", new Object[]{this, appealStatus});
                return;
            }
            this.appealStatus = appealStatus;
        }

        public String getAppealStatusStr() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "840868026")) {
                return (String) ipChange.ipc$dispatch("840868026", new Object[]{this});
            }
            return this.appealStatusStr == null ? "" : this.appealStatusStr;
        }

        public void setAppealStatusStr(String appealStatusStr) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "578918396")) {
                ipChange.ipc$dispatch("578918396", new Object[]{this, appealStatusStr});
                return;
            }
            this.appealStatusStr = appealStatusStr;
        }

        public String getRateId() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1825697113")) {
                return (String) ipChange.ipc$dispatch("-1825697113", new Object[]{this});
            }
            // This entry's rateId is held apart from the rateId fields in the nested beans;
            // setting one does not change the others.
            return this.rateId == null ? "" : this.rateId;
        }

        public void setRateId(String rateId) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2137839639")) {
                ipChange.ipc$dispatch("2137839639", new Object[]{this, rateId});
                return;
            }
            this.rateId = rateId;
        }

        public String getShopId() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1987267645")) {
                return (String) ipChange.ipc$dispatch("1987267645", new Object[]{this});
            }
            // Returns "" for an unset shop id, so an emptiness check on the result covers both
            // null and empty.
            return this.shopId == null ? "" : this.shopId;
        }

        public void setShopId(String shopId) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "80662849")) {
                ipChange.ipc$dispatch("80662849", new Object[]{this, shopId});
                return;
            }
            this.shopId = shopId;
        }

        public String getShopName() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1425356819")) {
                return (String) ipChange.ipc$dispatch("-1425356819", new Object[]{this});
            }
            return this.shopName == null ? "" : this.shopName;
        }

        public void setShopName(String shopName) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1118716271")) {
                ipChange.ipc$dispatch("-1118716271", new Object[]{this, shopName});
                return;
            }
            this.shopName = shopName;
        }

        public String getUsername() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2034091426")) {
                return (String) ipChange.ipc$dispatch("2034091426", new Object[]{this});
            }
            // Null maps to "", the same rule as the other string getters of this entry.
            return this.username == null ? "" : this.username;
        }

        public void setUsername(String username) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1250003076")) {
                ipChange.ipc$dispatch("-1250003076", new Object[]{this, username});
                return;
            }
            this.username = username;
        }

        public List<OrderItemRateInfosBean> getOrderItemRateInfos() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-430143433")) {
                return (List) ipChange.ipc$dispatch("-430143433", new Object[]{this});
            }
            // With a null field a caller can loop over the result without a null check; the loop
            // runs zero times.
            return this.orderItemRateInfos == null ? new ArrayList() : this.orderItemRateInfos;
        }

        public void setOrderItemRateInfos(List<OrderItemRateInfosBean> orderItemRateInfos) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-715792523")) {
                ipChange.ipc$dispatch("-715792523", new Object[]{this, orderItemRateInfos});
                return;
            }
            this.orderItemRateInfos = orderItemRateInfos;
        }

        public List<OrderRateInfosBean> getOrderRateInfos() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "410800330")) {
                return (List) ipChange.ipc$dispatch("410800330", new Object[]{this});
            }
            // A new empty ArrayList while unset, otherwise the stored list itself.
            return this.orderRateInfos == null ? new ArrayList() : this.orderRateInfos;
        }

        public void setOrderRateInfos(List<OrderRateInfosBean> orderRateInfos) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1153336130")) {
                ipChange.ipc$dispatch("1153336130", new Object[]{this, orderRateInfos});
                return;
            }
            this.orderRateInfos = orderRateInfos;
        }

        public List<String> getUrls() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1449655511")) {
                return (List) ipChange.ipc$dispatch("1449655511", new Object[]{this});
            }
            // Same per-call fallback as the other list getters: adding to the result of a call
            // made while the field is null has no effect on the entry.
            return this.urls == null ? new ArrayList() : this.urls;
        }

        public void setUrls(List<String> urls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1736546773")) {
                ipChange.ipc$dispatch("1736546773", new Object[]{this, urls});
                return;
            }
            this.urls = urls;
        }

        public String getHideItemText() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1658108046")) {
                return (String) ipChange.ipc$dispatch("1658108046", new Object[]{this});
            }
            // No null-to-"" step here, so a caller that needs a string must check for null itself.
            return this.hideItemText;
        }

        public void setHideItemText(String hideItemText) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "259622928")) {
                ipChange.ipc$dispatch("259622928", new Object[]{this, hideItemText});
                return;
            }
            // Stores the value as given, null included, and getHideItemText then returns that null
            // unchanged.
            this.hideItemText = hideItemText;
        }

        /**
         * Order-level rating details for one history entry. All its string getters turn null into
         * "", and getReplyImgUrls turns null into a new empty list.
         */
        public static class OrderRateInfosBean {
            private static transient IpChange $ipChange;
            /**
             * The rating fields are strings; the getters do no parsing or range check, so any
             * numeric meaning is up to the caller.
             */
            private String packageRating;
            private String qualityRating;
            private String rateId;
            private String ratingAt;
            private String ratingContent;
            /**
             * Held as a string; an unset value reads as "", which a caller comparing against a
             * flag value should treat as not matching.
             */
            private String replied;
            private String replyAt;
            private String replyContent;
            private List<String> replyImgUrls;
            private String serviceRating;

            public String getPackageRating() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1314383824")) {
                    return (String) ipChange.ipc$dispatch("1314383824", new Object[]{this});
                }
                // Null maps to "", so getPackageRating() on a freshly built bean returns "".
                return this.packageRating == null ? "" : this.packageRating;
            }

            public void setPackageRating(String packageRating) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "222529190")) {
                    ipChange.ipc$dispatch("222529190", new Object[]{this, packageRating});
                    return;
                }
                this.packageRating = packageRating;
            }

            public String getQualityRating() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1178701641")) {
                    return (String) ipChange.ipc$dispatch("1178701641", new Object[]{this});
                }
                return this.qualityRating == null ? "" : this.qualityRating;
            }

            public void setQualityRating(String qualityRating) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "311348813")) {
                    ipChange.ipc$dispatch("311348813", new Object[]{this, qualityRating});
                    return;
                }
                this.qualityRating = qualityRating;
            }

            public String getRateId() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1287783076")) {
                    return (String) ipChange.ipc$dispatch("1287783076", new Object[]{this});
                }
                // Gives "" when unset, unlike OrderItemRateInfosBean.getRateId, which can return
                // null.
                return this.rateId == null ? "" : this.rateId;
            }

            public void setRateId(String rateId) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-128522310")) {
                    ipChange.ipc$dispatch("-128522310", new Object[]{this, rateId});
                    return;
                }
                this.rateId = rateId;
            }

            public String getRatingAt() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "345798457")) {
                    return (String) ipChange.ipc$dispatch("345798457", new Object[]{this});
                }
                // The timestamp is returned as stored text; no date parsing happens here.
                return this.ratingAt == null ? "" : this.ratingAt;
            }

            public void setRatingAt(String ratingAt) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-2047477563")) {
                    ipChange.ipc$dispatch("-2047477563", new Object[]{this, ratingAt});
                    return;
                }
                this.ratingAt = ratingAt;
            }

            public String getRatingContent() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1887560727")) {
                    return (String) ipChange.ipc$dispatch("-1887560727", new Object[]{this});
                }
                return this.ratingContent == null ? "" : this.ratingContent;
            }

            public void setRatingContent(String ratingContent) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-253504083")) {
                    ipChange.ipc$dispatch("-253504083", new Object[]{this, ratingContent});
                    return;
                }
                this.ratingContent = ratingContent;
            }

            public String getReplied() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1281492422")) {
                    return (String) ipChange.ipc$dispatch("1281492422", new Object[]{this});
                }
                // Null maps to "", the rule shared by the string getters of this class.
                return this.replied == null ? "" : this.replied;
            }

            public void setReplied(String replied) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-544694160")) {
                    ipChange.ipc$dispatch("-544694160", new Object[]{this, replied});
                    return;
                }
                this.replied = replied;
            }

            public String getReplyAt() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-834882678")) {
                    return (String) ipChange.ipc$dispatch("-834882678", new Object[]{this});
                }
                return this.replyAt == null ? "" : this.replyAt;
            }

            public void setReplyAt(String replyAt) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1727812820")) {
                    ipChange.ipc$dispatch("-1727812820", new Object[]{this, replyAt});
                    return;
                }
                this.replyAt = replyAt;
            }

            public String getReplyContent() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-958666184")) {
                    return (String) ipChange.ipc$dispatch("-958666184", new Object[]{this});
                }
                // Returns "" for a missing reply, so a length test alone tells whether reply text
                // is present.
                return this.replyContent == null ? "" : this.replyContent;
            }

            public void setReplyContent(String replyContent) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "744000422")) {
                    ipChange.ipc$dispatch("744000422", new Object[]{this, replyContent});
                    return;
                }
                this.replyContent = replyContent;
            }

            public String getServiceRating() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1326826113")) {
                    return (String) ipChange.ipc$dispatch("-1326826113", new Object[]{this});
                }
                // Same null-to-"" rule as the other three rating getters of this class.
                return this.serviceRating == null ? "" : this.serviceRating;
            }

            public void setServiceRating(String serviceRating) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-50600233")) {
                    ipChange.ipc$dispatch("-50600233", new Object[]{this, serviceRating});
                    return;
                }
                this.serviceRating = serviceRating;
            }

            public List<String> getReplyImgUrls() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1598070061")) {
                    return (List) ipChange.ipc$dispatch("1598070061", new Object[]{this});
                }
                // A fresh empty list per call while unset; items added to it are not kept.
                return this.replyImgUrls == null ? new ArrayList() : this.replyImgUrls;
            }

            public void setReplyImgUrls(List<String> replyImgUrls) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1091194943")) {
                    ipChange.ipc$dispatch("1091194943", new Object[]{this, replyImgUrls});
                    return;
                }
                // The list reference is stored directly, so the caller and this bean share it
                // afterwards.
                this.replyImgUrls = replyImgUrls;
            }
        }

        /**
         * Item-level rating details. None of its getters replace a null field, so each of the five
         * can return null to callers.
         */
        public static class OrderItemRateInfosBean {
            private static transient IpChange $ipChange;
            private String name;
            private String rateId;
            private String rating;
            private String ratingContent;
            private String replyContent;

            public String getName() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-492423417")) {
                    return (String) ipChange.ipc$dispatch("-492423417", new Object[]{this});
                }
                // Returns the raw field, so callers must check for null before calling methods on
                // it.
                return this.name;
            }

            public void setName(String name) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1621986487")) {
                    ipChange.ipc$dispatch("1621986487", new Object[]{this, name});
                    return;
                }
                this.name = name;
            }

            public String getRateId() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1127994793")) {
                    return (String) ipChange.ipc$dispatch("-1127994793", new Object[]{this});
                }
                // May return null, unlike the rateId getters of RateAppealHistorysBean and
                // OrderRateInfosBean, which give "".
                return this.rateId;
            }

            public void setRateId(String rateId) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-2003192217")) {
                    ipChange.ipc$dispatch("-2003192217", new Object[]{this, rateId});
                    return;
                }
                this.rateId = rateId;
            }

            public String getRating() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2091477209")) {
                    return (String) ipChange.ipc$dispatch("2091477209", new Object[]{this});
                }
                // The rating is kept as text and returned unchanged, null included.
                return this.rating;
            }

            public void setRating(String rating) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-983807963")) {
                    ipChange.ipc$dispatch("-983807963", new Object[]{this, rating});
                    return;
                }
                this.rating = rating;
            }

            public String getRatingContent() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1770288342")) {
                    return (String) ipChange.ipc$dispatch("1770288342", new Object[]{this});
                }
                return this.ratingContent;
            }

            public void setRatingContent(String ratingContent) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1470667360")) {
                    ipChange.ipc$dispatch("1470667360", new Object[]{this, ratingContent});
                    return;
                }
                this.ratingContent = ratingContent;
            }

            public String getReplyContent() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1117765717")) {
                    return (String) ipChange.ipc$dispatch("-1117765717", new Object[]{this});
                }
                // Raw field, possibly null, unlike OrderRateInfosBean.getReplyContent, which gives
                // "".
                return this.replyContent;
            }

            public void setReplyContent(String replyContent) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "106882195")) {
                    ipChange.ipc$dispatch("106882195", new Object[]{this, replyContent});
                    return;
                }
                this.replyContent = replyContent;
            }
        }
    }

    public String getDataCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-738284407")) {
            return (String) ipChange.ipc$dispatch("-738284407", new Object[]{this});
        }
        // Null maps to "", so a count that is missing reads the same as an empty one; callers
        // converting it to a number must handle "".
        return this.dataCount == null ? "" : this.dataCount;
    }

    public void setDataCount(String dataCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "917782285")) {
            ipChange.ipc$dispatch("917782285", new Object[]{this, dataCount});
            return;
        }
        this.dataCount = dataCount;
    }

    public String getAppealingCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1105709198")) {
            return (String) ipChange.ipc$dispatch("1105709198", new Object[]{this});
        }
        // Same null-to-"" rule as getDataCount.
        return this.appealingCount == null ? "" : this.appealingCount;
    }

    public void setAppealingCount(String appealingCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "800140048")) {
            ipChange.ipc$dispatch("800140048", new Object[]{this, appealingCount});
            return;
        }
        this.appealingCount = appealingCount;
    }

    public String getAppealSuccessCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "472608941")) {
            return (String) ipChange.ipc$dispatch("472608941", new Object[]{this});
        }
        // Returns "" when unset; nothing here checks that it agrees with the length of the history
        // list or with the other counts.
        return this.appealSuccessCount == null ? "" : this.appealSuccessCount;
    }

    public void setAppealSuccessCount(String appealSuccessCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1723968721")) {
            ipChange.ipc$dispatch("1723968721", new Object[]{this, appealSuccessCount});
            return;
        }
        this.appealSuccessCount = appealSuccessCount;
    }

    public String getAppealFailCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1004896646")) {
            return (String) ipChange.ipc$dispatch("1004896646", new Object[]{this});
        }
        // Same rule as the other count getters: "" for null, otherwise the stored text unchanged.
        return this.appealFailCount == null ? "" : this.appealFailCount;
    }

    public void setAppealFailCount(String appealFailCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1368838320")) {
            ipChange.ipc$dispatch("1368838320", new Object[]{this, appealFailCount});
            return;
        }
        this.appealFailCount = appealFailCount;
    }

    public List<RateAppealHistorysBean> getRateAppealHistorys() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1565576473")) {
            return (List) ipChange.ipc$dispatch("-1565576473", new Object[]{this});
        }
        // While the field is null each call builds a new empty list, so
        // getRateAppealHistorys().isEmpty() is true and additions to that list are dropped.
        return this.rateAppealHistorys == null ? new ArrayList() : this.rateAppealHistorys;
    }

    public void setRateAppealHistorys(List<RateAppealHistorysBean> rateAppealHistorys) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1554478395")) {
            ipChange.ipc$dispatch("-1554478395", new Object[]{this, rateAppealHistorys});
            return;
        }
        // Stores the caller's list itself; passing null makes later getter calls return new empty
        // lists again.
        this.rateAppealHistorys = rateAppealHistorys;
    }
}
