/*
 * Holds one page of evaluation data as a tree of plain objects: a top level with a count, flag and
 * date strings, several groups of shop scores and a list of RateInfosBean entries, each of which
 * nests item-level and order-level rating entries. Each accessor first asks
 * AndroidInstantRuntime.support whether its class's static $ipChange handles the accessor's string
 * key. If it does, the accessor hands back whatever $ipChange.ipc$dispatch returns and leaves the
 * field alone. In the fallback branch, getRateInfos and the string and list getters of the three
 * entry classes turn null into an empty string or a new empty list; the other top-level getters
 * and those of ShopRateStatsBean return the field as stored. No accessor calls another, and
 * instances share no state apart from the static $ipChange of the classes that declare one.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的评价列表
 */
public class UserEvaluateListMo {
    /**
     * Kept as the raw string; getDataCount returns it unchanged, so an unset count reads as null
     * and callers must parse it themselves.
     */
    private String dataCount;

    /**
     * Returned by getGrayFlagV3 with no null default, unlike the string getters of RateInfosBean.
     */
    private String grayFlagV3;
    /**
     * Stored as a plain string; nothing in this class parses or checks it as a date.
     */
    private String grayEndDate;
    /**
     * Its type declares no fields, so this reference carries nothing beyond being null or not.
     */
    private ExtValuesBean extValues;
    /**
     * Four-field rating group; getShopRateStats returns it as stored, so it may be null.
     */
    private ShopRateStatsBean shopRateStats;
    /**
     * May be null inside the object; getRateInfos hides that by returning a new empty list
     * instead.
     */
    private List<RateInfosBean> rateInfos;

    /**
     * Public and read directly, with no accessor and no null default, so callers must check it for
     * null before reaching its factor beans.
     */
    public ShopRateNewStats shopRateNewStats;
    /**
     * Also public with no accessor, so reads and writes skip the $ipChange check. Nothing here
     * chooses between this group, shopRateNewStats and shopRateStats.
     */
    public ShopRateStatsV3 shopRateStatsV3;


    /**
     * Pairs two factor beans of nearly the same shape with shopId and phase strings; all fields
     * are public and none has a default.
     */
    public static class ShopRateNewStats{
        public NewFactorBean newFactor;
        public OldFactorBean oldFactor;
        public String shopId;
        public String phase;

        /**
         * The score fields are strings, so numeric parsing and null handling fall to the reader.
         * showList is a string-to-string map kept as given.
         */
        public static class NewFactorBean{
            public Map<String,String> showList;
            public String overallScore;
            public String deliverySatisfaction;
            public String starScore;
            public String packageScore;
            public String tasteScore;
        }
        /**
         * Same as NewFactorBean except that it has no starScore, so code reading both must not
         * expect that field here.
         */
        public static class OldFactorBean{
            public Map<String,String> showList;
            public String overallScore;
            public String deliverySatisfaction;
            public String packageScore;
            public String tasteScore;
        }
    }

    /**
     * Public-field score group with its own showList map; it has no $ipChange slot and no
     * accessors.
     */
    public static class ShopRateStatsV3{
        public Map<String,String> showList;
        public String overallScore;
        public String packageScore;
        public String starScore;
        public String qualityScore;
    }

    /**
     * If support reports that $ipChange handles this key, the value comes from ipc$dispatch with
     * an array holding only this, and the field is not read. Otherwise the stored string is
     * returned, possibly null. Every accessor below follows this two-branch shape with its own
     * key.
     */
    public String getDataCount() {
        if (AndroidInstantRuntime.support($ipChange, "-1679472571")) {
            return (String) $ipChange.ipc$dispatch("-1679472571", new Object[]{this});
        }
        return dataCount;
    }

    /**
     * Static, so one slot serves all instances of this class. The nested classes that have
     * accessors declare their own slots, so each class is checked separately.
     */
    private static transient IpChange $ipChange;

    /**
     * Setters pass an array of this followed by the new value and then return, so when the handler
     * claims the key this method does not write the field.
     */
    public void setDataCount(String dataCount) {
        if (AndroidInstantRuntime.support($ipChange, "1805720273")) {
            $ipChange.ipc$dispatch("1805720273", new Object[]{this, dataCount});
            return;
        }
        this.dataCount = dataCount;
    }

    /**
     * Returns the stored string directly in the fallback branch; null is not replaced.
     */
    public String getGrayFlagV3() {
        if (AndroidInstantRuntime.support($ipChange, "255304258")) {
            return (String) $ipChange.ipc$dispatch("255304258", new Object[]{this});
        }
        return grayFlagV3;
    }

    public void setGrayFlagV3(String grayFlagV3) {
        if (AndroidInstantRuntime.support($ipChange, "1509581276")) {
            $ipChange.ipc$dispatch("1509581276", new Object[]{this, grayFlagV3});
            return;
        }
        this.grayFlagV3 = grayFlagV3;
    }

    public String getGrayEndDate() {
        if (AndroidInstantRuntime.support($ipChange, "2023970886")) {
            return (String) $ipChange.ipc$dispatch("2023970886", new Object[]{this});
        }
        return grayEndDate;
    }

    /**
     * Stores the value as given, including null or an empty string.
     */
    public void setGrayEndDate(String grayEndDate) {
        if (AndroidInstantRuntime.support($ipChange, "313604080")) {
            $ipChange.ipc$dispatch("313604080", new Object[]{this, grayEndDate});
            return;
        }
        this.grayEndDate = grayEndDate;
    }

    /**
     * Returns the reference as stored; null is not replaced, so callers must check it.
     */
    public ExtValuesBean getExtValues() {
        if (AndroidInstantRuntime.support($ipChange, "1203966490")) {
            return (ExtValuesBean) $ipChange.ipc$dispatch("1203966490", new Object[]{this});
        }
        return extValues;
    }

    public void setExtValues(ExtValuesBean extValues) {
        if (AndroidInstantRuntime.support($ipChange, "-1288993686")) {
            $ipChange.ipc$dispatch("-1288993686", new Object[]{this, extValues});
            return;
        }
        this.extValues = extValues;
    }

    /**
     * No null default here: if the field was never set, this returns null, unlike getRateInfos.
     */
    public ShopRateStatsBean getShopRateStats() {
        if (AndroidInstantRuntime.support($ipChange, "458688602")) {
            return (ShopRateStatsBean) $ipChange.ipc$dispatch("458688602", new Object[]{this});
        }
        return shopRateStats;
    }

    public void setShopRateStats(ShopRateStatsBean shopRateStats) {
        if (AndroidInstantRuntime.support($ipChange, "1969521950")) {
            $ipChange.ipc$dispatch("1969521950", new Object[]{this, shopRateStats});
            return;
        }
        this.shopRateStats = shopRateStats;
    }

    /**
     * The dispatch result is cast to a raw List, so its element type is not checked here. A wrong
     * element type would only fail where an element is read as RateInfosBean.
     */
    public List<RateInfosBean> getRateInfos() {
        if (AndroidInstantRuntime.support($ipChange, "853925932")) {
            return (List) $ipChange.ipc$dispatch("853925932", new Object[]{this});
        }
        // When the field is null a new ArrayList is built on each call, so items added to that
        // returned list are not kept. For example, with rateInfos null, getRateInfos().add(x)
        // followed by getRateInfos().size() gives 0. Once a list is set, that same list comes back
        // and changes to it show in this object.
        return rateInfos == null ? new ArrayList<RateInfosBean>() : rateInfos;
    }

    public void setRateInfos(List<RateInfosBean> rateInfos) {
        if (AndroidInstantRuntime.support($ipChange, "-8806728")) {
            $ipChange.ipc$dispatch("-8806728", new Object[]{this, rateInfos});
            return;
        }
        // Stores the caller's list reference itself, so later changes the caller makes to that
        // list are seen through getRateInfos; passing null brings back the empty-list default.
        this.rateInfos = rateInfos;
    }

    /**
     * Declares no fields or methods.
     */
    public static class ExtValuesBean {
    }

    /**
     * Four rating strings stored as given. Unlike the entry classes, its getters return null for
     * unset fields.
     */
    public static class ShopRateStatsBean {
        /**
         * This class's own handler slot, shared by all its instances and separate from the outer
         * class's slot.
         */
        private static transient IpChange $ipChange;
        private String packageRating;
        private String qualityRating;
        private String riderRating;
        private String serviceRating;

        /**
         * Returns packageRating without a null default; the other three getters behave the same.
         */
        public String getPackageRating() {
            if (AndroidInstantRuntime.support($ipChange, "1319032664")) {
                return (String) $ipChange.ipc$dispatch("1319032664", new Object[]{this});
            }
            return packageRating;
        }

        public void setPackageRating(String packageRating) {
            if (AndroidInstantRuntime.support($ipChange, "366643230")) {
                $ipChange.ipc$dispatch("366643230", new Object[]{this, packageRating});
                return;
            }
            this.packageRating = packageRating;
        }

        public String getQualityRating() {
            if (AndroidInstantRuntime.support($ipChange, "1183350481")) {
                return (String) $ipChange.ipc$dispatch("1183350481", new Object[]{this});
            }
            return qualityRating;
        }

        public void setQualityRating(String qualityRating) {
            if (AndroidInstantRuntime.support($ipChange, "455462853")) {
                $ipChange.ipc$dispatch("455462853", new Object[]{this, qualityRating});
                return;
            }
            this.qualityRating = qualityRating;
        }

        /**
         * As with the other rating getters here, an unset value reads as null rather than an empty
         * string.
         */
        public String getRiderRating() {
            if (AndroidInstantRuntime.support($ipChange, "-272590068")) {
                return (String) $ipChange.ipc$dispatch("-272590068", new Object[]{this});
            }
            return riderRating;
        }

        public void setRiderRating(String riderRating) {
            if (AndroidInstantRuntime.support($ipChange, "2134658538")) {
                $ipChange.ipc$dispatch("2134658538", new Object[]{this, riderRating});
                return;
            }
            this.riderRating = riderRating;
        }

        public String getServiceRating() {
            if (AndroidInstantRuntime.support($ipChange, "-1322177273")) {
                return (String) $ipChange.ipc$dispatch("-1322177273", new Object[]{this});
            }
            return serviceRating;
        }

        public void setServiceRating(String serviceRating) {
            if (AndroidInstantRuntime.support($ipChange, "93513807")) {
                $ipChange.ipc$dispatch("93513807", new Object[]{this, serviceRating});
                return;
            }
            this.serviceRating = serviceRating;
        }
    }

    /**
     * One evaluation entry. It holds boolean state flags, identity strings, image URLs, a list of
     * item-level ratings and a list of order-level ratings with replies. In the fallback branch
     * its string and list getters never return null.
     */
    public static class RateInfosBean {
        /**
         * Handler slot for this entry class only, shared by all its instances.
         */
        private static transient IpChange $ipChange;
        /**
         * Boolean flags are primitives, so an entry that was never set reads as false, not as
         * missing.
         */
        private boolean canReply;
        private boolean anonymousRating;
        private boolean appealed;
        private String baiduDeleteBy;
        private String baiduDeleteTime;
        private boolean baiduIsDeleted;
        private boolean canAppeal;
        private boolean canEditReply;
        private String dataType;
        private String orderId;
        private String shopId;
        private String shopName;
        private String username;
        /**
         * Read through getImageUrls, which returns a new empty list when this is null.
         */
        private List<String> imageUrls;
        private List<OrderItemRateInfosBean> orderItemRateInfos;

        /**
         * The field is named isShow, but its accessors are isShow() and setShow(boolean); it
         * starts as false.
         */
        private boolean isShow;
        /**
         * Read through getEdit_content, which turns null into an empty string.
         */
        private String edit_content;

        /**
         * The dispatch result is unboxed from Boolean, so the handler must return a non-null
         * Boolean for this branch to finish; the same holds for every boolean getter below.
         */
        public boolean isCanReply() {
            if (AndroidInstantRuntime.support($ipChange, "1622127801")) {
                return (Boolean) $ipChange.ipc$dispatch("1622127801", new Object[]{this});
            }
            return canReply;
        }

        /**
         * canReply is autoboxed into the Object array passed to ipc$dispatch; the other boolean
         * setters do the same.
         */
        public void setCanReply(boolean canReply) {
            if (AndroidInstantRuntime.support($ipChange, "1322415743")) {
                $ipChange.ipc$dispatch("1322415743", new Object[]{this, canReply});
                return;
            }
            this.canReply = canReply;
        }

        public boolean isAnonymousRating() {
            if (AndroidInstantRuntime.support($ipChange, "1836149013")) {
                return (Boolean) $ipChange.ipc$dispatch("1836149013", new Object[]{this});
            }
            return anonymousRating;
        }

        public void setAnonymousRating(boolean anonymousRating) {
            if (AndroidInstantRuntime.support($ipChange, "-1992027613")) {
                $ipChange.ipc$dispatch("-1992027613", new Object[]{this, anonymousRating});
                return;
            }
            this.anonymousRating = anonymousRating;
        }

        public boolean isAppealed() {
            if (AndroidInstantRuntime.support($ipChange, "-1969577275")) {
                return (Boolean) $ipChange.ipc$dispatch("-1969577275", new Object[]{this});
            }
            return appealed;
        }

        public void setAppealed(boolean appealed) {
            if (AndroidInstantRuntime.support($ipChange, "1648708083")) {
                $ipChange.ipc$dispatch("1648708083", new Object[]{this, appealed});
                return;
            }
            this.appealed = appealed;
        }

        public String getBaiduDeleteBy() {
            if (AndroidInstantRuntime.support($ipChange, "-2074588498")) {
                return (String) $ipChange.ipc$dispatch("-2074588498", new Object[]{this});
            }
            // Null becomes an empty string, so callers can call isEmpty() without a null check. An
            // explicitly stored empty string then reads the same as one never set.
            return baiduDeleteBy == null ? "" : baiduDeleteBy;
        }

        public void setBaiduDeleteBy(String baiduDeleteBy) {
            if (AndroidInstantRuntime.support($ipChange, "-1756397688")) {
                $ipChange.ipc$dispatch("-1756397688", new Object[]{this, baiduDeleteBy});
                return;
            }
            this.baiduDeleteBy = baiduDeleteBy;
        }

        public String getBaiduDeleteTime() {
            if (AndroidInstantRuntime.support($ipChange, "-616995036")) {
                return (String) $ipChange.ipc$dispatch("-616995036", new Object[]{this});
            }
            // Same null-to-empty rule; the string is not parsed as a time here.
            return baiduDeleteTime == null ? "" : baiduDeleteTime;
        }

        public void setBaiduDeleteTime(String baiduDeleteTime) {
            if (AndroidInstantRuntime.support($ipChange, "-1665163566")) {
                $ipChange.ipc$dispatch("-1665163566", new Object[]{this, baiduDeleteTime});
                return;
            }
            this.baiduDeleteTime = baiduDeleteTime;
        }

        public boolean isBaiduIsDeleted() {
            if (AndroidInstantRuntime.support($ipChange, "-1642288065")) {
                return (Boolean) $ipChange.ipc$dispatch("-1642288065", new Object[]{this});
            }
            return baiduIsDeleted;
        }

        public void setBaiduIsDeleted(boolean baiduIsDeleted) {
            if (AndroidInstantRuntime.support($ipChange, "-163307591")) {
                $ipChange.ipc$dispatch("-163307591", new Object[]{this, baiduIsDeleted});
                return;
            }
            this.baiduIsDeleted = baiduIsDeleted;
        }

        public boolean isCanAppeal() {
            if (AndroidInstantRuntime.support($ipChange, "1178808416")) {
                return (Boolean) $ipChange.ipc$dispatch("1178808416", new Object[]{this});
            }
            return canAppeal;
        }

        public void setCanAppeal(boolean canAppeal) {
            if (AndroidInstantRuntime.support($ipChange, "435479608")) {
                $ipChange.ipc$dispatch("435479608", new Object[]{this, canAppeal});
                return;
            }
            this.canAppeal = canAppeal;
        }

        public boolean isCanEditReply() {
            if (AndroidInstantRuntime.support($ipChange, "-1593337885")) {
                return (Boolean) $ipChange.ipc$dispatch("-1593337885", new Object[]{this});
            }
            return canEditReply;
        }

        public void setCanEditReply(boolean canEditReply) {
            if (AndroidInstantRuntime.support($ipChange, "-1313859435")) {
                $ipChange.ipc$dispatch("-1313859435", new Object[]{this, canEditReply});
                return;
            }
            this.canEditReply = canEditReply;
        }

        public String getDataType() {
            if (AndroidInstantRuntime.support($ipChange, "-650592439")) {
                return (String) $ipChange.ipc$dispatch("-650592439", new Object[]{this});
            }
            // Returns an empty string when unset, so comparing it against a known value never
            // throws.
            return dataType == null ? "" : dataType;
        }

        public void setDataType(String dataType) {
            if (AndroidInstantRuntime.support($ipChange, "1424143029")) {
                $ipChange.ipc$dispatch("1424143029", new Object[]{this, dataType});
                return;
            }
            this.dataType = dataType;
        }

        public String getOrderId() {
            if (AndroidInstantRuntime.support($ipChange, "1367230362")) {
                return (String) $ipChange.ipc$dispatch("1367230362", new Object[]{this});
            }
            // The order id reads as empty rather than null when unset, so callers building
            // requests with it should check for the empty case.
            return orderId == null ? "" : orderId;
        }

        public void setOrderId(String orderId) {
            if (AndroidInstantRuntime.support($ipChange, "2113181980")) {
                $ipChange.ipc$dispatch("2113181980", new Object[]{this, orderId});
                return;
            }
            this.orderId = orderId;
        }

        public String getShopId() {
            if (AndroidInstantRuntime.support($ipChange, "-54612490")) {
                return (String) $ipChange.ipc$dispatch("-54612490", new Object[]{this});
            }
            // Same empty-string default as the other identity strings of this entry.
            return shopId == null ? "" : shopId;
        }

        public void setShopId(String shopId) {
            if (AndroidInstantRuntime.support($ipChange, "1206888104")) {
                $ipChange.ipc$dispatch("1206888104", new Object[]{this, shopId});
                return;
            }
            this.shopId = shopId;
        }

        public String getShopName() {
            if (AndroidInstantRuntime.support($ipChange, "-872112282")) {
                return (String) $ipChange.ipc$dispatch("-872112282", new Object[]{this});
            }
            return shopName == null ? "" : shopName;
        }

        public void setShopName(String shopName) {
            if (AndroidInstantRuntime.support($ipChange, "-1148004808")) {
                $ipChange.ipc$dispatch("-1148004808", new Object[]{this, shopName});
                return;
            }
            this.shopName = shopName;
        }

        public String getUsername() {
            if (AndroidInstantRuntime.support($ipChange, "-1707631333")) {
                return (String) $ipChange.ipc$dispatch("-1707631333", new Object[]{this});
            }
            // Unset usernames read as empty.
            return username == null ? "" : username;
        }

        public void setUsername(String username) {
            if (AndroidInstantRuntime.support($ipChange, "-1279291613")) {
                $ipChange.ipc$dispatch("-1279291613", new Object[]{this, username});
                return;
            }
            this.username = username;
        }

        /**
         * Raw List cast again: element types are not checked when the handler supplies the list.
         */
        public List<String> getImageUrls() {
            if (AndroidInstantRuntime.support($ipChange, "-412064617")) {
                return (List) $ipChange.ipc$dispatch("-412064617", new Object[]{this});
            }
            // Same new-list rule as getRateInfos: a returned empty list is detached from this
            // entry, so adding to it does not fill imageUrls.
            return imageUrls == null ? new ArrayList<String>() : imageUrls;
        }

        public void setImageUrls(List<String> imageUrls) {
            if (AndroidInstantRuntime.support($ipChange, "-599808083")) {
                $ipChange.ipc$dispatch("-599808083", new Object[]{this, imageUrls});
                return;
            }
            this.imageUrls = imageUrls;
        }

        public List<OrderItemRateInfosBean> getOrderItemRateInfos() {
            if (AndroidInstantRuntime.support($ipChange, "-1947740496")) {
                return (List) $ipChange.ipc$dispatch("-1947740496", new Object[]{this});
            }
            // A new empty list on each call while the field is null; set a list through
            // setOrderItemRateInfos to keep added items.
            return orderItemRateInfos == null ? new ArrayList<OrderItemRateInfosBean>() : orderItemRateInfos;
        }

        public void setOrderItemRateInfos(List<OrderItemRateInfosBean> orderItemRateInfos) {
            if (AndroidInstantRuntime.support($ipChange, "-516661220")) {
                $ipChange.ipc$dispatch("-516661220", new Object[]{this, orderItemRateInfos});
                return;
            }
            this.orderItemRateInfos = orderItemRateInfos;
        }

        /**
         * Item-level rating entry with four strings, each of which its getter turns from null into
         * an empty string.
         */
        public static class OrderItemRateInfosBean {
            /**
             * This class's own handler slot, separate from the RateInfosBean slot.
             */
            private static transient IpChange $ipChange;
            private String name;
            private String rateId;
            private String rating;
            private String ratingContent;

            public String getName() {
                if (AndroidInstantRuntime.support($ipChange, "-1416277266")) {
                    return (String) $ipChange.ipc$dispatch("-1416277266", new Object[]{this});
                }
                // An unset name reads as an empty string.
                return name == null ? "" : name;
            }

            public void setName(String name) {
                if (AndroidInstantRuntime.support($ipChange, "-1247679056")) {
                    $ipChange.ipc$dispatch("-1247679056", new Object[]{this, name});
                    return;
                }
                this.name = name;
            }

            public String getRateId() {
                if (AndroidInstantRuntime.support($ipChange, "106686590")) {
                    return (String) $ipChange.ipc$dispatch("106686590", new Object[]{this});
                }
                // An unset rateId reads as empty, so an empty id cannot be told apart from one
                // never set.
                return rateId == null ? "" : rateId;
            }

            public void setRateId(String rateId) {
                if (AndroidInstantRuntime.support($ipChange, "1912192288")) {
                    $ipChange.ipc$dispatch("1912192288", new Object[]{this, rateId});
                    return;
                }
                this.rateId = rateId;
            }

            public String getRating() {
                if (AndroidInstantRuntime.support($ipChange, "-968808704")) {
                    return (String) $ipChange.ipc$dispatch("-968808704", new Object[]{this});
                }
                // rating is kept as a string; an unset value reads as empty rather than null.
                return rating == null ? "" : rating;
            }

            public void setRating(String rating) {
                if (AndroidInstantRuntime.support($ipChange, "-1363390754")) {
                    $ipChange.ipc$dispatch("-1363390754", new Object[]{this, rating});
                    return;
                }
                this.rating = rating;
            }

            public String getRatingContent() {
                if (AndroidInstantRuntime.support($ipChange, "1789447375")) {
                    return (String) $ipChange.ipc$dispatch("1789447375", new Object[]{this});
                }
                // Null becomes an empty string, so text views can show it directly.
                return ratingContent == null ? "" : ratingContent;
            }

            public void setRatingContent(String ratingContent) {
                if (AndroidInstantRuntime.support($ipChange, "2064597383")) {
                    $ipChange.ipc$dispatch("2064597383", new Object[]{this, ratingContent});
                    return;
                }
                this.ratingContent = ratingContent;
            }
        }

        /**
         * Declares no fields or methods.
         */
        public static class ExtValuesBeanX {
        }

        /**
         * Same Boolean unboxing rule as the other boolean getters; the fallback returns the isShow
         * field.
         */
        public boolean isShow() {
            if (AndroidInstantRuntime.support($ipChange, "-521156394")) {
                return (Boolean) $ipChange.ipc$dispatch("-521156394", new Object[]{this});
            }
            return isShow;
        }

        /**
         * The parameter is named show, so the field is written without this.
         */
        public void setShow(boolean show) {
            if (AndroidInstantRuntime.support($ipChange, "-187972094")) {
                $ipChange.ipc$dispatch("-187972094", new Object[]{this, show});
                return;
            }
            isShow = show;
        }

        public String getEdit_content() {
            if (AndroidInstantRuntime.support($ipChange, "1658839945")) {
                return (String) $ipChange.ipc$dispatch("1658839945", new Object[]{this});
            }
            // Null reads as an empty string.
            return edit_content == null ? "" : edit_content;
        }

        public void setEdit_content(String edit_content) {
            if (AndroidInstantRuntime.support($ipChange, "282311797")) {
                $ipChange.ipc$dispatch("282311797", new Object[]{this, edit_content});
                return;
            }
            this.edit_content = edit_content;
        }


        /**
         * Order-level entries; null until set, and read through getOrderRateInfos, which gives a
         * new empty list in that case.
         */
        private List<OrderRateInfosBean> orderRateInfos;
        public List<OrderRateInfosBean> getOrderRateInfos() {
            if (AndroidInstantRuntime.support($ipChange, "-245644349")) {
                return (List) $ipChange.ipc$dispatch("-245644349", new Object[]{this});
            }
            // A new list is built per call when the field is null, so items added to it are not
            // stored on this entry.
            return orderRateInfos == null ? new ArrayList<OrderRateInfosBean>() : orderRateInfos;
        }

        /**
         * Keeps the given list reference itself, not a copy.
         */
        public void setOrderRateInfos(List<OrderRateInfosBean> orderRateInfos) {
            if (AndroidInstantRuntime.support($ipChange, "-2016579735")) {
                $ipChange.ipc$dispatch("-2016579735", new Object[]{this, orderRateInfos});
                return;
            }
            this.orderRateInfos = orderRateInfos;
        }

        /**
         * Order-level rating entry with the reply to it. In the fallback branch every string
         * getter returns an empty string for null and replyImgUrls a new empty list. Nothing here
         * keeps replied in step with replyContent or replyAt.
         */
        public static class OrderRateInfosBean {
            /**
             * Handler slot for this class, separate from every other class's slot.
             */
            private static transient IpChange $ipChange;
            private String ratingAt;
            private String replyAt;
            private String replyContent;
            private String serviceRating;
            private String packageRating;
            private String qualityRating;
            private String rateId;
            private String ratingContent;
            /**
             * Primitive flag, so it reads as false when never set.
             */
            private boolean replied;
            /**
             * Read through getReplyImgUrls, which gives a new empty list when null.
             */
            private List<String> replyImgUrls;


            public List<String> getReplyImgUrls() {
                if (AndroidInstantRuntime.support($ipChange, "-1462215852")) {
                    return (List) $ipChange.ipc$dispatch("-1462215852", new Object[]{this});
                }
                // Items added to the list returned for a null field are not kept; use
                // setReplyImgUrls to store a list.
                return replyImgUrls == null ? new ArrayList<String>() : replyImgUrls;
            }

            public void setReplyImgUrls(List<String> replyImgUrls) {
                if (AndroidInstantRuntime.support($ipChange, "711612152")) {
                    $ipChange.ipc$dispatch("711612152", new Object[]{this, replyImgUrls});
                    return;
                }
                this.replyImgUrls = replyImgUrls;
            }

            public String getServiceRating() {
                if (AndroidInstantRuntime.support($ipChange, "-1033668104")) {
                    return (String) $ipChange.ipc$dispatch("-1033668104", new Object[]{this});
                }
                // Service, package and quality ratings here all read as empty strings when unset,
                // unlike the same-named getters of ShopRateStatsBean, which return null.
                return serviceRating == null ? "" : serviceRating;
            }

            public void setServiceRating(String serviceRating) {
                if (AndroidInstantRuntime.support($ipChange, "447363454")) {
                    $ipChange.ipc$dispatch("447363454", new Object[]{this, serviceRating});
                    return;
                }
                this.serviceRating = serviceRating;
            }

            public String getPackageRating() {
                if (AndroidInstantRuntime.support($ipChange, "1607541833")) {
                    return (String) $ipChange.ipc$dispatch("1607541833", new Object[]{this});
                }
                return packageRating == null ? "" : packageRating;
            }

            public void setPackageRating(String packageRating) {
                if (AndroidInstantRuntime.support($ipChange, "720492877")) {
                    $ipChange.ipc$dispatch("720492877", new Object[]{this, packageRating});
                    return;
                }
                this.packageRating = packageRating;
            }

            public String getQualityRating() {
                if (AndroidInstantRuntime.support($ipChange, "1471859650")) {
                    return (String) $ipChange.ipc$dispatch("1471859650", new Object[]{this});
                }
                return qualityRating == null ? "" : qualityRating;
            }

            public void setQualityRating(String qualityRating) {
                if (AndroidInstantRuntime.support($ipChange, "809312500")) {
                    $ipChange.ipc$dispatch("809312500", new Object[]{this, qualityRating});
                    return;
                }
                this.qualityRating = qualityRating;
            }

            public String getRateId() {
                if (AndroidInstantRuntime.support($ipChange, "-1966805941")) {
                    return (String) $ipChange.ipc$dispatch("-1966805941", new Object[]{this});
                }
                // An unset rateId reads as empty.
                return rateId == null ? "" : rateId;
            }

            public void setRateId(String rateId) {
                if (AndroidInstantRuntime.support($ipChange, "2058433267")) {
                    $ipChange.ipc$dispatch("2058433267", new Object[]{this, rateId});
                    return;
                }
                this.rateId = rateId;
            }

            public String getRatingAt() {
                if (AndroidInstantRuntime.support($ipChange, "-578055392")) {
                    return (String) $ipChange.ipc$dispatch("-578055392", new Object[]{this});
                }
                // Kept as a string; nothing here parses it as a time, and an unset value reads as
                // empty.
                return ratingAt == null ? "" : ratingAt;
            }

            public void setRatingAt(String ratingAt) {
                if (AndroidInstantRuntime.support($ipChange, "-622175810")) {
                    $ipChange.ipc$dispatch("-622175810", new Object[]{this, ratingAt});
                    return;
                }
                this.ratingAt = ratingAt;
            }

            public String getRatingContent() {
                if (AndroidInstantRuntime.support($ipChange, "-1594402718")) {
                    return (String) $ipChange.ipc$dispatch("-1594402718", new Object[]{this});
                }
                return ratingContent == null ? "" : ratingContent;
            }

            public void setRatingContent(String ratingContent) {
                if (AndroidInstantRuntime.support($ipChange, "244459604")) {
                    $ipChange.ipc$dispatch("244459604", new Object[]{this, ratingContent});
                    return;
                }
                this.ratingContent = ratingContent;
            }

            /**
             * Same Boolean unboxing rule as the other boolean getters.
             */
            public boolean isReplied() {
                if (AndroidInstantRuntime.support($ipChange, "194409691")) {
                    return (Boolean) $ipChange.ipc$dispatch("194409691", new Object[]{this});
                }
                return replied;
            }

            public void setReplied(boolean replied) {
                if (AndroidInstantRuntime.support($ipChange, "571678887")) {
                    $ipChange.ipc$dispatch("571678887", new Object[]{this, replied});
                    return;
                }
                this.replied = replied;
            }

            public String getReplyAt() {
                if (AndroidInstantRuntime.support($ipChange, "1352072899")) {
                    return (String) $ipChange.ipc$dispatch("1352072899", new Object[]{this});
                }
                // An unset reply time reads as an empty string.
                return replyAt == null ? "" : replyAt;
            }

            public void setReplyAt(String replyAt) {
                if (AndroidInstantRuntime.support($ipChange, "1643300627")) {
                    $ipChange.ipc$dispatch("1643300627", new Object[]{this, replyAt});
                    return;
                }
                this.replyAt = replyAt;
            }

            public String getReplyContent() {
                if (AndroidInstantRuntime.support($ipChange, "159169183")) {
                    return (String) $ipChange.ipc$dispatch("159169183", new Object[]{this});
                }
                // An unset reply reads as an empty string, whatever replied holds.
                return replyContent == null ? "" : replyContent;
            }

            /**
             * Stores the text as given; replied and replyAt are not updated with it.
             */
            public void setReplyContent(String replyContent) {
                if (AndroidInstantRuntime.support($ipChange, "1037158431")) {
                    $ipChange.ipc$dispatch("1037158431", new Object[]{this, replyContent});
                    return;
                }
                this.replyContent = replyContent;
            }
        }
    }
}
