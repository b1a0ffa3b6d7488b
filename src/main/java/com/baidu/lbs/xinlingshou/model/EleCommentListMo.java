/*
 * Holds comment-list data: overall rating strings, a shop list, a total count and a list of
 * comment entries. Each entry nests order-level comments, per-dish comments and coupon details.
 * Every accessor in every class first asks AndroidInstantRuntime.support whether that class's
 * static $ipChange accepts the method's key string. If it does, the receiver and boxed arguments
 * go to ipc$dispatch and the result is cast back; otherwise the field is read or written directly.
 * Getters return the stored references and setters keep the ones passed in, so lists and arrays
 * are shared with callers rather than copied.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

/**
 * Top-level container. The four ratings are plain strings, so any numeric handling of them happens
 * in callers. The total is kept apart from comment_list, and nothing here ties it to that list's
 * size.
 */
public class EleCommentListMo {
    /**
     * Static, so one handler, or none, governs the accessors of all instances at once. Each nested
     * class declares its own, so redirecting this class leaves the nested beans' accessors
     * untouched.
     */
    private static transient IpChange $ipChange;
    /**
     * Read through getComment_list, which returns this same list object, so edits a caller makes
     * to it show up here as well.
     */
    private List<CommentListBean> comment_list;
    /**
     * This rating and the three below are exposed by getters only; this class declares no setters
     * for them.
     */
    private String packageRating;
    private String qualityRating;
    private String riderRating;
    private String serviceRating;
    /**
     * Element type comes from a class nested in UserEvaluateResultListMo, so a change to that
     * class's shape changes what this list holds.
     */
    private List<UserEvaluateResultListMo.ShopList> shoplist;
    /**
     * Plain int that reads as 0 when never set, whatever the length of comment_list.
     */
    private int total;

    public String getServiceRating() {
        IpChange ipChange = $ipChange;
        // Dispatch check shared by every accessor in this document. When support accepts $ipChange
        // for this key, the call goes to ipc$dispatch with the receiver as the only array element.
        // The result is cast to String and the field below is not read.
        if (AndroidInstantRuntime.support(ipChange, "-82991409")) {
            return (String) ipChange.ipc$dispatch("-82991409", new Object[]{this});
        }
        return this.serviceRating;
    }

    /**
     * Same two-path pattern as getServiceRating. No default is applied, so an unset rating comes
     * back as null.
     */
    public String getQualityRating() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1872430951")) {
            return (String) ipChange.ipc$dispatch("-1872430951", new Object[]{this});
        }
        return this.qualityRating;
    }

    /**
     * Returns the stored string as-is. Unlike getEdit_content in the nested bean, a null here
     * reaches the caller unchanged.
     */
    public String getPackageRating() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1736748768")) {
            return (String) ipChange.ipc$dispatch("-1736748768", new Object[]{this});
        }
        return this.packageRating;
    }

    /**
     * With no matching setter in this class, this getter is the only method that touches
     * riderRating.
     */
    public String getRiderRating() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1753278164")) {
            return (String) ipChange.ipc$dispatch("1753278164", new Object[]{this});
        }
        return this.riderRating;
    }

    public int getTotal() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1474308114")) {
            // A primitive return comes back from dispatch as an Object, so it must be an Integer;
            // it is cast and then unboxed with intValue. A null result would throw
            // NullPointerException on unboxing.
            return ((Integer) ipChange.ipc$dispatch("1474308114", new Object[]{this})).intValue();
        }
        return this.total;
    }

    public void setTotal(int total) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7933752")) {
            // Setters box a primitive argument with Integer.valueOf so it fits the Object array.
            // They then return early, so the field is left as it was whenever the dispatch path
            // runs.
            ipChange.ipc$dispatch("7933752", new Object[]{this, Integer.valueOf(total)});
            return;
        }
        this.total = total;
    }

    public List<CommentListBean> getComment_list() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1451110686")) {
            // The raw List cast drops the element type. A list holding anything but
            // CommentListBean would only fail with ClassCastException once its elements are used.
            return (List) ipChange.ipc$dispatch("1451110686", new Object[]{this});
        }
        return this.comment_list;
    }

    public List<UserEvaluateResultListMo.ShopList> getShoplist() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1603846324")) {
            return (List) ipChange.ipc$dispatch("1603846324", new Object[]{this});
        }
        return this.shoplist;
    }

    /**
     * Keeps the caller's list reference. Later changes to that list are visible through
     * getShoplist without another call here, and null is stored as given.
     */
    public void setShoplist(List<UserEvaluateResultListMo.ShopList> shoplist) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1985050520")) {
            ipChange.ipc$dispatch("1985050520", new Object[]{this, shoplist});
            return;
        }
        this.shoplist = shoplist;
    }

    /**
     * One comment entry: ids, shop and user names, the can_ flags held as ints, tags, url strings,
     * and two nested lists. One list holds order-level comments and the other holds per-dish
     * comments.
     */
    public static class CommentListBean {
        /**
         * Handler for this bean alone, separate from the outer class's, and checked by every
         * accessor below.
         */
        private static transient IpChange $ipChange;
        /**
         * This flag and the two below are ints rather than booleans, so callers compare the values
         * themselves. Each reads as 0 when absent.
         */
        private int can_appeal;
        private int can_coupon;
        private int can_reply;
        /**
         * A list of coupon entries typed by OrderCommentListBean.CouponInfoBean, whereas
         * OrderCommentListBean itself holds a single CouponInfoBean.
         */
        private List<OrderCommentListBean.CouponInfoBean> coupon_info;
        /**
         * May be null inside the bean; only the getter hides this by substituting an empty string.
         */
        private String edit_content;
        private List<FoodCommentListBean> food_commentList;
        /**
         * Exposed through isShow and setShow, so JavaBeans-style introspection sees a property
         * named show, not isShow.
         */
        private boolean isShow;
        private List<OrderCommentListBean> order_commentList;
        private String order_id;
        private String shop_id;
        private String shop_name;
        /**
         * Each element is its own String array, unlike OrderCommentListBean.tags, which is one
         * String array.
         */
        private List<String[]> tags;
        /**
         * A list of strings here, while FoodCommentListBean.url is a single string.
         */
        private List<String> url;
        private String user_name;
        private String waimai_release_id;

        public String getEdit_content() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1242699508")) {
                // On the dispatch path the result is returned directly, so the empty-string
                // default below does not apply to it.
                return (String) ipChange.ipc$dispatch("1242699508", new Object[]{this});
            }
            // Copied into a local so the null check and the return use one value. For example,
            // after setEdit_content(null) this returns "", while "abc" or "" pass through
            // unchanged.
            String value = this.edit_content;
            if (value == null) {
                value = "";
            }
            return value;
        }

        public void setEdit_content(String edit_content) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "266860138")) {
                ipChange.ipc$dispatch("266860138", new Object[]{this, edit_content});
                return;
            }
            // Stores null as given. The substitution happens only on read, so the field itself can
            // still hold null.
            this.edit_content = edit_content;
        }

        public boolean isShow() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "448392193")) {
                // A Boolean result from dispatch is cast and unboxed with booleanValue, so a null
                // result would throw on unboxing.
                return ((Boolean) ipChange.ipc$dispatch("448392193", new Object[]{this})).booleanValue();
            }
            return this.isShow;
        }

        public void setShow(boolean isShow) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-459683219")) {
                // Boolean.valueOf boxes the flag so it fits the argument array.
                ipChange.ipc$dispatch("-459683219", new Object[]{this, Boolean.valueOf(isShow)});
                return;
            }
            this.isShow = isShow;
        }

        /**
         * Accepts any int. No range is checked, so a value such as 5 or -1 is stored exactly as
         * passed.
         */
        public void setCan_appeal(int can_appeal) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1799012547")) {
                ipChange.ipc$dispatch("-1799012547", new Object[]{this, Integer.valueOf(can_appeal)});
                return;
            }
            this.can_appeal = can_appeal;
        }

        /**
         * Reads as 0 when never set, since int fields start at 0.
         */
        public int getCan_appeal() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "249388549")) {
                return ((Integer) ipChange.ipc$dispatch("249388549", new Object[]{this})).intValue();
            }
            return this.can_appeal;
        }

        public int getCan_coupon() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-342902770")) {
                return ((Integer) ipChange.ipc$dispatch("-342902770", new Object[]{this})).intValue();
            }
            return this.can_coupon;
        }

        /**
         * Stores the value without validation. This entry-level flag is separate from the
         * can_coupon field inside each CouponInfoBean, and nothing here keeps the two in step.
         */
        public void setCan_coupon(int can_coupon) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1314793044")) {
                ipChange.ipc$dispatch("1314793044", new Object[]{this, Integer.valueOf(can_coupon)});
                return;
            }
            this.can_coupon = can_coupon;
        }

        /**
         * Returns the stored list itself, or null if none was set, so a caller iterating it has to
         * allow for null.
         */
        public List<OrderCommentListBean.CouponInfoBean> getCoupon_info() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1629958612")) {
                return (List) ipChange.ipc$dispatch("1629958612", new Object[]{this});
            }
            return this.coupon_info;
        }

        /**
         * Replaces the whole list reference. No method in this bean adds or removes a single
         * coupon.
         */
        public void setCoupon_info(List<OrderCommentListBean.CouponInfoBean> coupon_info) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2070548720")) {
                ipChange.ipc$dispatch("-2070548720", new Object[]{this, coupon_info});
                return;
            }
            this.coupon_info = coupon_info;
        }

        public List<String[]> getTags() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1737992144")) {
                // On the dispatch path the raw List cast leaves the element type unchecked. On the
                // normal path the caller receives the same arrays this bean holds.
                return (List) ipChange.ipc$dispatch("-1737992144", new Object[]{this});
            }
            return this.tags;
        }

        /**
         * The list and the arrays inside it are kept by reference, so later writes into any array
         * change these tags.
         */
        public void setTags(List<String[]> tags) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1703717276")) {
                ipChange.ipc$dispatch("1703717276", new Object[]{this, tags});
                return;
            }
            this.tags = tags;
        }

        public String getShop_name() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1435079738")) {
                return (String) ipChange.ipc$dispatch("1435079738", new Object[]{this});
            }
            return this.shop_name;
        }

        /**
         * Stores the name as passed, including null. Unlike edit_content, no getter default covers
         * a null shop name.
         */
        public void setShop_name(String shop_name) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-427405956")) {
                ipChange.ipc$dispatch("-427405956", new Object[]{this, shop_name});
                return;
            }
            this.shop_name = shop_name;
        }

        public String getWaimai_release_id() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1977275102")) {
                return (String) ipChange.ipc$dispatch("-1977275102", new Object[]{this});
            }
            return this.waimai_release_id;
        }

        public void setWaimai_release_id(String waimai_release_id) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-154991212")) {
                ipChange.ipc$dispatch("-154991212", new Object[]{this, waimai_release_id});
                return;
            }
            this.waimai_release_id = waimai_release_id;
        }

        /**
         * The entry's order id, as a String. Each FoodCommentListBean also carries its own
         * order_id string, so the two can be compared directly as strings.
         */
        public String getOrder_id() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-583471652")) {
                return (String) ipChange.ipc$dispatch("-583471652", new Object[]{this});
            }
            return this.order_id;
        }

        public void setOrder_id(String order_id) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-790079870")) {
                ipChange.ipc$dispatch("-790079870", new Object[]{this, order_id});
                return;
            }
            this.order_id = order_id;
        }

        /**
         * A String id, held and returned unchanged with no format check.
         */
        public String getShop_id() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2128791498")) {
                return (String) ipChange.ipc$dispatch("2128791498", new Object[]{this});
            }
            return this.shop_id;
        }

        public void setShop_id(String shop_id) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-48226580")) {
                ipChange.ipc$dispatch("-48226580", new Object[]{this, shop_id});
                return;
            }
            this.shop_id = shop_id;
        }

        /**
         * Like can_appeal and can_coupon, this reads as 0 when never set.
         */
        public int getCan_reply() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1037957170")) {
                return ((Integer) ipChange.ipc$dispatch("1037957170", new Object[]{this})).intValue();
            }
            return this.can_reply;
        }

        public void setCan_reply(int can_reply) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "280488216")) {
                ipChange.ipc$dispatch("280488216", new Object[]{this, Integer.valueOf(can_reply)});
                return;
            }
            this.can_reply = can_reply;
        }

        /**
         * Returned as stored; a null name reaches the caller unchanged.
         */
        public String getUser_name() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-944984827")) {
                return (String) ipChange.ipc$dispatch("-944984827", new Object[]{this});
            }
            return this.user_name;
        }

        public void setUser_name(String user_name) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1194963439")) {
                ipChange.ipc$dispatch("-1194963439", new Object[]{this, user_name});
                return;
            }
            this.user_name = user_name;
        }

        /**
         * Returns the live list of url strings, so appending to it changes this entry.
         */
        public List<String> getUrl() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1379758876")) {
                return (List) ipChange.ipc$dispatch("1379758876", new Object[]{this});
            }
            return this.url;
        }

        public void setUrl(List<String> url) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "40805064")) {
                ipChange.ipc$dispatch("40805064", new Object[]{this, url});
                return;
            }
            this.url = url;
        }

        /**
         * Per-dish comments for this entry, or null if none were set. Each element carries its own
         * reply state.
         */
        public List<FoodCommentListBean> getFood_commentList() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1775514861")) {
                return (List) ipChange.ipc$dispatch("-1775514861", new Object[]{this});
            }
            return this.food_commentList;
        }

        public void setFood_commentList(List<FoodCommentListBean> food_commentList) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1712913127")) {
                ipChange.ipc$dispatch("-1712913127", new Object[]{this, food_commentList});
                return;
            }
            this.food_commentList = food_commentList;
        }

        /**
         * Order-level comments for this entry, returned by reference and null when unset.
         */
        public List<OrderCommentListBean> getOrder_commentList() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-365674151")) {
                return (List) ipChange.ipc$dispatch("-365674151", new Object[]{this});
            }
            return this.order_commentList;
        }

        /**
         * Replaces the list reference. The elements are not copied, so they stay shared with
         * whoever built them.
         */
        public void setOrder_commentList(List<OrderCommentListBean> order_commentList) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1558603989")) {
                ipChange.ipc$dispatch("-1558603989", new Object[]{this, order_commentList});
                return;
            }
            this.order_commentList = order_commentList;
        }

        /**
         * Order-level comment with ratings, a star level, reply state and at most one coupon. The
         * replied flag and the reply text and time are separate fields, so nothing here keeps them
         * in agreement.
         */
        public static class OrderCommentListBean {
            /**
             * Its own handler, independent of the enclosing bean's and the outer class's.
             */
            private static transient IpChange $ipChange;
            private int can_appeal;
            private int can_reply;
            /**
             * A String here but a long in FoodCommentListBean, so ids from the two lists cannot be
             * compared without converting one of them.
             */
            private String comment_id;
            private String content;
            private CouponInfoBean coupon_info;
            /**
             * Kept as a string; no date parsing or format check happens in this class.
             */
            private String create_time;
            private String packageRating;
            private String qualityRating;
            private boolean replied;
            private String reply_content;
            private String reply_time;
            /**
             * Spelled in snake_case, unlike the camelCase ratings beside it and serviceRating in
             * the outer class. Any name-based mapping has to match each spelling.
             */
            private String service_rating;
            /**
             * Any int is accepted. Nothing here limits the range, and an unset value reads as 0.
             */
            private int star_level;
            /**
             * A single array of strings, unlike the list of arrays held by the enclosing bean.
             */
            private String[] tags;

            public String getService_rating() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1959809420")) {
                    return (String) ipChange.ipc$dispatch("-1959809420", new Object[]{this});
                }
                return this.service_rating;
            }

            public void setService_rating(String service_rating) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "258343402")) {
                    ipChange.ipc$dispatch("258343402", new Object[]{this, service_rating});
                    return;
                }
                // Stores the string as given, with no trimming or null default.
                this.service_rating = service_rating;
            }

            public String getQualityRating() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1821807803")) {
                    return (String) ipChange.ipc$dispatch("-1821807803", new Object[]{this});
                }
                return this.qualityRating;
            }

            /**
             * Plain assignment; this setter has no counterpart in the outer class, whose
             * qualityRating has a getter only.
             */
            public void setQualityRating(String qualityRating) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1784836561")) {
                    ipChange.ipc$dispatch("1784836561", new Object[]{this, qualityRating});
                    return;
                }
                this.qualityRating = qualityRating;
            }

            public String getPackageRating() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1686125620")) {
                    return (String) ipChange.ipc$dispatch("-1686125620", new Object[]{this});
                }
                return this.packageRating;
            }

            public void setPackageRating(String packageRating) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1696016938")) {
                    ipChange.ipc$dispatch("1696016938", new Object[]{this, packageRating});
                    return;
                }
                this.packageRating = packageRating;
            }

            public int getCan_appeal() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1931174712")) {
                    return ((Integer) ipChange.ipc$dispatch("-1931174712", new Object[]{this})).intValue();
                }
                return this.can_appeal;
            }

            public void setCan_appeal(int can_appeal) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-676996902")) {
                    ipChange.ipc$dispatch("-676996902", new Object[]{this, Integer.valueOf(can_appeal)});
                    return;
                }
                this.can_appeal = can_appeal;
            }

            public String getComment_id() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1991909880")) {
                    return (String) ipChange.ipc$dispatch("-1991909880", new Object[]{this});
                }
                return this.comment_id;
            }

            public void setComment_id(String comment_id) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "565419734")) {
                    ipChange.ipc$dispatch("565419734", new Object[]{this, comment_id});
                    return;
                }
                this.comment_id = comment_id;
            }

            /**
             * Returns the raw stored number. An unset level reads as 0, which callers cannot tell
             * apart from an explicit 0.
             */
            public int getStar_level() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1469890641")) {
                    return ((Integer) ipChange.ipc$dispatch("-1469890641", new Object[]{this})).intValue();
                }
                return this.star_level;
            }

            public void setStar_level(int star_level) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "737907411")) {
                    ipChange.ipc$dispatch("737907411", new Object[]{this, Integer.valueOf(star_level)});
                    return;
                }
                this.star_level = star_level;
            }

            /**
             * Returns the array itself, so writing into an index changes this bean's tags.
             */
            public String[] getTags() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1389016183")) {
                    return (String[]) ipChange.ipc$dispatch("-1389016183", new Object[]{this});
                }
                return this.tags;
            }

            /**
             * Keeps the passed array, so later writes into it by the caller show up in getTags.
             */
            public void setTags(String[] tags) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-969442639")) {
                    ipChange.ipc$dispatch("-969442639", new Object[]{this, tags});
                    return;
                }
                this.tags = tags;
            }

            /**
             * The string exactly as stored, or null.
             */
            public String getCreate_time() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1295988089")) {
                    return (String) ipChange.ipc$dispatch("1295988089", new Object[]{this});
                }
                return this.create_time;
            }

            public void setCreate_time(String create_time) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-779026147")) {
                    ipChange.ipc$dispatch("-779026147", new Object[]{this, create_time});
                    return;
                }
                this.create_time = create_time;
            }

            public String getContent() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "93532738")) {
                    return (String) ipChange.ipc$dispatch("93532738", new Object[]{this});
                }
                return this.content;
            }

            public void setContent(String content) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1283261300")) {
                    ipChange.ipc$dispatch("1283261300", new Object[]{this, content});
                    return;
                }
                this.content = content;
            }

            /**
             * Set independently of replied; a non-null time does not imply the flag is true.
             */
            public String getReply_time() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "36494479")) {
                    return (String) ipChange.ipc$dispatch("36494479", new Object[]{this});
                }
                return this.reply_time;
            }

            public void setReply_time(String reply_time) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-978554577")) {
                    ipChange.ipc$dispatch("-978554577", new Object[]{this, reply_time});
                    return;
                }
                this.reply_time = reply_time;
            }

            public String getReply_content() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "366118893")) {
                    return (String) ipChange.ipc$dispatch("366118893", new Object[]{this});
                }
                return this.reply_content;
            }

            public void setReply_content(String reply_content) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "891087401")) {
                    ipChange.ipc$dispatch("891087401", new Object[]{this, reply_content});
                    return;
                }
                this.reply_content = reply_content;
            }

            /**
             * Reads only the flag, not reply_content. A bean can report true with null reply text,
             * or false with text present.
             */
            public boolean isReplied() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1095389858")) {
                    return ((Boolean) ipChange.ipc$dispatch("-1095389858", new Object[]{this})).booleanValue();
                }
                return this.replied;
            }

            /**
             * Changes the flag alone; the reply content and time are left as they are.
             */
            public void setReplied(boolean replied) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1975106454")) {
                    ipChange.ipc$dispatch("-1975106454", new Object[]{this, Boolean.valueOf(replied)});
                    return;
                }
                this.replied = replied;
            }

            public int getCan_reply() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "274879759")) {
                    return ((Integer) ipChange.ipc$dispatch("274879759", new Object[]{this})).intValue();
                }
                return this.can_reply;
            }

            public void setCan_reply(int can_reply) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1900075045")) {
                    ipChange.ipc$dispatch("-1900075045", new Object[]{this, Integer.valueOf(can_reply)});
                    return;
                }
                this.can_reply = can_reply;
            }

            /**
             * A single CouponInfoBean or null, unlike CommentListBean.getCoupon_info, which
             * returns a list of them.
             */
            public CouponInfoBean getCoupon_info() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1238003093")) {
                    return (CouponInfoBean) ipChange.ipc$dispatch("-1238003093", new Object[]{this});
                }
                return this.coupon_info;
            }

            /**
             * Keeps the passed object by reference, so later changes to it are seen through
             * getCoupon_info.
             */
            public void setCoupon_info(CouponInfoBean coupon_info) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-23573311")) {
                    ipChange.ipc$dispatch("-23573311", new Object[]{this, coupon_info});
                    return;
                }
                this.coupon_info = coupon_info;
            }

            /**
             * Coupon details: a can_coupon int, amount and amount-time strings, a list of limit
             * strings and a creation time. Amounts stay strings, so any arithmetic on them needs
             * parsing by the caller.
             */
            public static class CouponInfoBean {
                /**
                 * This class's own handler, checked by each of its accessors.
                 */
                private static transient IpChange $ipChange;
                private int can_coupon;
                private String coupon_amount;
                private String coupon_amount_time;
                private List<String> coupon_limit;
                private String create_time;

                public int getCan_coupon() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-916625037")) {
                        return ((Integer) ipChange.ipc$dispatch("-916625037", new Object[]{this})).intValue();
                    }
                    // Reads as 0 when never set, independent of the enclosing entry's can_coupon.
                    return this.can_coupon;
                }

                public void setCan_coupon(int can_coupon) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "709271951")) {
                        ipChange.ipc$dispatch("709271951", new Object[]{this, Integer.valueOf(can_coupon)});
                        return;
                    }
                    this.can_coupon = can_coupon;
                }

                /**
                 * Returned as the raw string, so a value such as "5" is not turned into a number
                 * here.
                 */
                public String getCoupon_amount() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-49309828")) {
                        return (String) ipChange.ipc$dispatch("-49309828", new Object[]{this});
                    }
                    return this.coupon_amount;
                }

                public void setCoupon_amount(String coupon_amount) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "897698938")) {
                        ipChange.ipc$dispatch("897698938", new Object[]{this, coupon_amount});
                        return;
                    }
                    this.coupon_amount = coupon_amount;
                }

                /**
                 * The live list of limit strings, or null; edits by the caller change this coupon.
                 */
                public List<String> getCoupon_limit() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-2142468492")) {
                        return (List) ipChange.ipc$dispatch("-2142468492", new Object[]{this});
                    }
                    return this.coupon_limit;
                }

                /**
                 * Keeps the caller's list reference rather than a copy.
                 */
                public void setCoupon_limit(List<String> coupon_limit) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1098616792")) {
                        ipChange.ipc$dispatch("1098616792", new Object[]{this, coupon_limit});
                        return;
                    }
                    this.coupon_limit = coupon_limit;
                }

                /**
                 * A string with no parsing; it is unrelated to create_time in this class, which is
                 * a separate field.
                 */
                public String getCoupon_amount_time() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1050283930")) {
                        return (String) ipChange.ipc$dispatch("-1050283930", new Object[]{this});
                    }
                    return this.coupon_amount_time;
                }

                public void setCoupon_amount_time(String coupon_amount_time) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1758929976")) {
                        ipChange.ipc$dispatch("1758929976", new Object[]{this, coupon_amount_time});
                        return;
                    }
                    this.coupon_amount_time = coupon_amount_time;
                }

                public String getCreate_time() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1931541605")) {
                        return (String) ipChange.ipc$dispatch("-1931541605", new Object[]{this});
                    }
                    return this.create_time;
                }

                /**
                 * Stores the passed string, including null, without validation.
                 */
                public void setCreate_time(String create_time) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-2048198853")) {
                        ipChange.ipc$dispatch("-2048198853", new Object[]{this, create_time});
                        return;
                    }
                    this.create_time = create_time;
                }
            }
        }

        /**
         * Per-dish comment with a long comment_id, dish name and quality strings, content, reply
         * state and one url string.
         */
        public static class FoodCommentListBean {
            private static transient IpChange $ipChange;
            /**
             * A primitive long that reads as 0 when unset, so 0 and a missing id look the same.
             */
            private long comment_id;
            private String content;
            private String dish_name;
            private String dish_quality;
            private String order_id;
            private boolean replied;
            private String reply_content;
            private String reply_time;
            private String url;

            public long getComment_id() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1805720588")) {
                    // The dispatch result must be a Long; it is cast and unboxed with longValue.
                    return ((Long) ipChange.ipc$dispatch("-1805720588", new Object[]{this})).longValue();
                }
                return this.comment_id;
            }

            public void setComment_id(long comment_id) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1082885424")) {
                    // Long.valueOf boxes the id so it fits the argument array.
                    ipChange.ipc$dispatch("-1082885424", new Object[]{this, Long.valueOf(comment_id)});
                    return;
                }
                this.comment_id = comment_id;
            }

            public String getOrder_id() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1369478831")) {
                    return (String) ipChange.ipc$dispatch("-1369478831", new Object[]{this});
                }
                return this.order_id;
            }

            /**
             * Stores the order id string so the dish comment can be matched to an entry's
             * order_id.
             */
            public void setOrder_id(String order_id) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "613501357")) {
                    ipChange.ipc$dispatch("613501357", new Object[]{this, order_id});
                    return;
                }
                this.order_id = order_id;
            }

            public String getDish_name() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "80663873")) {
                    return (String) ipChange.ipc$dispatch("80663873", new Object[]{this});
                }
                return this.dish_name;
            }

            public void setDish_name(String dish_name) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "535375189")) {
                    ipChange.ipc$dispatch("535375189", new Object[]{this, dish_name});
                    return;
                }
                this.dish_name = dish_name;
            }

            /**
             * Held as a string, not a number, so no range applies here.
             */
            public String getDish_quality() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "20677887")) {
                    return (String) ipChange.ipc$dispatch("20677887", new Object[]{this});
                }
                return this.dish_quality;
            }

            public void setDish_quality(String dish_quality) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1038895551")) {
                    ipChange.ipc$dispatch("1038895551", new Object[]{this, dish_quality});
                    return;
                }
                this.dish_quality = dish_quality;
            }

            /**
             * Returned as stored, or null, with no default.
             */
            public String getContent() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-620738902")) {
                    return (String) ipChange.ipc$dispatch("-620738902", new Object[]{this});
                }
                return this.content;
            }

            public void setContent(String content) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "615676940")) {
                    ipChange.ipc$dispatch("615676940", new Object[]{this, content});
                    return;
                }
                this.content = content;
            }

            public String getReply_time() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1561948377")) {
                    return (String) ipChange.ipc$dispatch("-1561948377", new Object[]{this});
                }
                return this.reply_time;
            }

            public void setReply_time(String reply_time) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1009324439")) {
                    ipChange.ipc$dispatch("1009324439", new Object[]{this, reply_time});
                    return;
                }
                this.reply_time = reply_time;
            }

            /**
             * Read independently of isReplied; nothing links the two.
             */
            public String getReply_content() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-542593451")) {
                    return (String) ipChange.ipc$dispatch("-542593451", new Object[]{this});
                }
                return this.reply_content;
            }

            public void setReply_content(String reply_content) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1509191487")) {
                    ipChange.ipc$dispatch("-1509191487", new Object[]{this, reply_content});
                    return;
                }
                this.reply_content = reply_content;
            }

            public boolean isReplied() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1109822406")) {
                    return ((Boolean) ipChange.ipc$dispatch("1109822406", new Object[]{this})).booleanValue();
                }
                return this.replied;
            }

            /**
             * Sets the flag only; reply_content and reply_time are untouched.
             */
            public void setReplied(boolean replied) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-184997678")) {
                    ipChange.ipc$dispatch("-184997678", new Object[]{this, Boolean.valueOf(replied)});
                    return;
                }
                this.replied = replied;
            }

            /**
             * A single url string, or null, unlike the enclosing bean's list of urls.
             */
            public String getUrl() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "17441696")) {
                    return (String) ipChange.ipc$dispatch("17441696", new Object[]{this});
                }
                return this.url;
            }

            /**
             * Stores the string as passed; no format check is made on it.
             */
            public void setUrl(String url) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1959240662")) {
                    ipChange.ipc$dispatch("1959240662", new Object[]{this, url});
                    return;
                }
                this.url = url;
            }
        }
    }
}
