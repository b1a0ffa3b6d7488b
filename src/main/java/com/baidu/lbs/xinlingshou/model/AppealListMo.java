/*
 * Holds appeal list data as plain mutable beans: AppealListMo carries three text totals, an int
 * total and a list of CommentListBean entries, and each entry nests lists of FoodCommentListBean
 * and OrderCommentListBean, the latter holding one CouponInfoBean. Nothing here parses, validates
 * or computes; values go in through setters and come back out through getters unchanged. Each
 * getter and setter first asks AndroidInstantRuntime.support whether its class's static $ipChange
 * handles a given id string, and if so passes the call to ipc$dispatch and skips the field.
 * Otherwise it reads or writes the field directly, and fields never set keep their Java defaults.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

/**
 * Top-level container: one instance carries the counts plus the list of entries that the nested
 * beans describe.
 */
public class AppealListMo {
    /**
     * Shared by every instance of this class, and separate from the fields of the same name in the
     * nested classes; nothing in this file assigns it, so whether calls are redirected depends on
     * code outside these beans.
     */
    private transient static IpChange $ipChange;
    /**
     * The three appeal totals are kept as text, not numbers, while total below is an int; nothing
     * here converts between them or checks that they add up.
     */
    private String appeal_ing_total;
    /**
     * Filled and read only through setComment_list and getComment_list, so its accessors do not
     * share this field's name.
     */
    private List<CommentListBean> appeal_list;
    private String appeal_pass_total;
    private String appeal_return_total;
    /**
     * Starts at 0 until setTotal runs; no range is enforced, so a negative value is stored as
     * given.
     */
    private int total;

    /**
     * Leaves every field at its default: the strings and the list are null and total is 0, so
     * callers must handle null before using a value that was never set.
     */
    public AppealListMo() {
    }

    /**
     * When support reports a handler for this id, the value comes from ipc$dispatch with an array
     * holding only this and is cast to Integer and unboxed, so a null result would throw
     * NullPointerException and a non-Integer result ClassCastException; otherwise the field is
     * returned.
     */
    public int getTotal() {
        if (AndroidInstantRuntime.support($ipChange, "1294144676")) {
            return (Integer) $ipChange.ipc$dispatch("1294144676", new Object[]{this});
        }
        return this.total;
    }

    /**
     * The int argument is boxed into the Object array for ipc$dispatch; on that branch the field
     * is not written, so a later getTotal sees the field only if the handler itself stores it.
     */
    public void setTotal(int total) {
        if (AndroidInstantRuntime.support($ipChange, "-1282165530")) {
            $ipChange.ipc$dispatch("-1282165530", new Object[]{this, total});
        } else {
            this.total = total;
        }
    }

    /**
     * Same two-way choice as getTotal, written as one conditional expression whose result is cast
     * to String; when the dispatch branch is not taken the cast only restates the field's own
     * type.
     */
    public String getAppeal_ing_total() {
        return (String)(AndroidInstantRuntime.support($ipChange, "1241416002") ? $ipChange.ipc$dispatch("1241416002", new Object[]{this}) : this.appeal_ing_total);
    }

    /**
     * Either forwards the new value to ipc$dispatch or assigns it, never both; null is accepted
     * and stored.
     */
    public void setAppeal_ing_total(String appeal_ing_total) {
        if (AndroidInstantRuntime.support($ipChange, "-1342604324")) {
            $ipChange.ipc$dispatch("-1342604324", new Object[]{this, appeal_ing_total});
        } else {
            this.appeal_ing_total = appeal_ing_total;
        }
    }

    /**
     * Returns the stored return-total text, or whatever the handler gives for this id, cast to
     * String.
     */
    public String getAppeal_return_total() {
        return (String)(AndroidInstantRuntime.support($ipChange, "2056328816") ? $ipChange.ipc$dispatch("2056328816", new Object[]{this}) : this.appeal_return_total);
    }

    /**
     * Replaces the return total; no check ties it to the other totals or to the list size.
     */
    public void setAppeal_return_total(String appeal_return_total) {
        if (AndroidInstantRuntime.support($ipChange, "996373254")) {
            $ipChange.ipc$dispatch("996373254", new Object[]{this, appeal_return_total});
        } else {
            this.appeal_return_total = appeal_return_total;
        }
    }

    /**
     * Returns the pass-total text by the same dispatch-or-field choice as the other getters.
     */
    public String getAppeal_pass_total() {
        return (String)(AndroidInstantRuntime.support($ipChange, "-1612307951") ? $ipChange.ipc$dispatch("-1612307951", new Object[]{this}) : this.appeal_pass_total);
    }

    /**
     * Stores the pass total as given, including null or an empty string.
     */
    public void setAppeal_pass_total(String appeal_pass_total) {
        if (AndroidInstantRuntime.support($ipChange, "-1725911419")) {
            $ipChange.ipc$dispatch("-1725911419", new Object[]{this, appeal_pass_total});
        } else {
            this.appeal_pass_total = appeal_pass_total;
        }
    }

    /**
     * Reads the appeal_list field under the name comment_list; the result is the stored list
     * reference itself, so adding to or removing from it changes this bean's contents.
     */
    public List<CommentListBean> getComment_list() {
        return (List)(AndroidInstantRuntime.support($ipChange, "399606832") ? $ipChange.ipc$dispatch("399606832", new Object[]{this}) : this.appeal_list);
    }

    /**
     * Keeps the caller's list reference as is rather than copying it, so later changes the caller
     * makes to that list show up here.
     */
    public void setComment_list(List<AppealListMo.CommentListBean> appeal_list) {
        if (AndroidInstantRuntime.support($ipChange, "-1701426788")) {
            $ipChange.ipc$dispatch("-1701426788", new Object[]{this, appeal_list});
        } else {
            this.appeal_list = appeal_list;
        }
    }

    /**
     * One entry of the list: identifiers and names as text, three int flags, and nested lists for
     * food comments, order comments, coupons, tags and URLs.
     */
    public static class CommentListBean {
        /**
         * Its own static $ipChange, independent of the outer class's field, so handlers are looked
         * up per class.
         */
        private transient static IpChange $ipChange;
        /**
         * The three can_ fields are plain ints; this class gives no meaning to particular values
         * and starts them at 0.
         */
        private int can_appeal;
        private int can_coupon;
        private int can_reply;
        private int comment_id;
        /**
         * A list of the CouponInfoBean type nested in OrderCommentListBean, whereas an
         * OrderCommentListBean itself holds a single CouponInfoBean rather than a list.
         */
        private List<OrderCommentListBean.CouponInfoBean> coupon_info;
        /**
         * Lists of the two nested bean types declared below; they stay null until set.
         */
        private List<FoodCommentListBean> food_commentList;
        private List<OrderCommentListBean> order_commentList;
        private String order_id;
        private String shop_id;
        private String shop_name;
        /**
         * Each element is a String array, while OrderCommentListBean.tags is one flat array, so
         * code moving tags between the two shapes must do its own conversion.
         */
        private List<String[]> tags;
        /**
         * A list of strings here, but FoodCommentListBean.url is a single String.
         */
        private List<String> url;
        private String user_name;

        /**
         * No-arg constructor; all object fields start null and the ints start at 0.
         */
        public CommentListBean() {
        }

        /**
         * An int id, while FoodCommentListBean uses a long; an id larger than the int range cannot
         * be held here.
         */
        public int getComment_id() {
            return (Integer)(AndroidInstantRuntime.support($ipChange, "-719766154") ? $ipChange.ipc$dispatch("-719766154", new Object[]{this}) : this.comment_id);
        }

        /**
         * Boxes the int into the dispatch array; otherwise writes the field directly.
         */
        public void setComment_id(int comment_id) {
            if (AndroidInstantRuntime.support($ipChange, "-1778037268")) {
                $ipChange.ipc$dispatch("-1778037268", new Object[]{this, comment_id});
            } else {
                this.comment_id = comment_id;
            }
        }

        /**
         * Sets the appeal flag; the matching getter follows and reads the same field.
         */
        public void setCan_appeal(int can_appeal) {
            if (AndroidInstantRuntime.support($ipChange, "1444450895")) {
                $ipChange.ipc$dispatch("1444450895", new Object[]{this, can_appeal});
            } else {
                this.can_appeal = can_appeal;
            }
        }

        /**
         * Unboxes the Integer result, so a null from ipc$dispatch would throw rather than yield 0.
         */
        public int getCan_appeal() {
            return (Integer)(AndroidInstantRuntime.support($ipChange, "1462395059") ? $ipChange.ipc$dispatch("1462395059", new Object[]{this}) : this.can_appeal);
        }

        /**
         * Reads the coupon flag held on the entry, separate from CouponInfoBean.can_coupon in the
         * nested coupon data.
         */
        public int getCan_coupon() {
            return (Integer)(AndroidInstantRuntime.support($ipChange, "870103740") ? $ipChange.ipc$dispatch("870103740", new Object[]{this}) : this.can_coupon);
        }

        public void setCan_coupon(int can_coupon) {
            if (AndroidInstantRuntime.support($ipChange, "263289190")) {
                $ipChange.ipc$dispatch("263289190", new Object[]{this, can_coupon});
            } else {
                this.can_coupon = can_coupon;
            }
        }

        /**
         * Returns the stored coupon list without copying; the cast to raw List keeps the declared
         * element type unchecked on the dispatch branch.
         */
        public List<OrderCommentListBean.CouponInfoBean> getCoupon_info() {
            return (List)(AndroidInstantRuntime.support($ipChange, "-1767565182") ? $ipChange.ipc$dispatch("-1767565182", new Object[]{this}) : this.coupon_info);
        }

        /**
         * Stores the reference given; null is allowed and is returned as null by the getter.
         */
        public void setCoupon_info(List<OrderCommentListBean.CouponInfoBean> coupon_info) {
            if (AndroidInstantRuntime.support($ipChange, "-19603934")) {
                $ipChange.ipc$dispatch("-19603934", new Object[]{this, coupon_info});
            } else {
                this.coupon_info = coupon_info;
            }
        }

        /**
         * Returns the list of tag arrays itself, so both the list and each array inside it can be
         * changed by the caller.
         */
        public List<String[]> getTags() {
            return (List)(AndroidInstantRuntime.support($ipChange, "-209159870") ? $ipChange.ipc$dispatch("-209159870", new Object[]{this}) : this.tags);
        }

        public void setTags(List<String[]> tags) {
            if (AndroidInstantRuntime.support($ipChange, "1852877514")) {
                $ipChange.ipc$dispatch("1852877514", new Object[]{this, tags});
            } else {
                this.tags = tags;
            }
        }

        /**
         * Shop name text, returned unchanged.
         */
        public String getShop_name() {
            return (String)(AndroidInstantRuntime.support($ipChange, "-1962444056") ? $ipChange.ipc$dispatch("-1962444056", new Object[]{this}) : this.shop_name);
        }

        public void setShop_name(String shop_name) {
            if (AndroidInstantRuntime.support($ipChange, "1623538830")) {
                $ipChange.ipc$dispatch("1623538830", new Object[]{this, shop_name});
            } else {
                this.shop_name = shop_name;
            }
        }

        /**
         * The order id is text here and in FoodCommentListBean, while comment ids are numbers.
         */
        public String getOrder_id() {
            return (String)(AndroidInstantRuntime.support($ipChange, "-970163858") ? $ipChange.ipc$dispatch("-970163858", new Object[]{this}) : this.order_id);
        }

        public void setOrder_id(String order_id) {
            if (AndroidInstantRuntime.support($ipChange, "107363632")) {
                $ipChange.ipc$dispatch("107363632", new Object[]{this, order_id});
            } else {
                this.order_id = order_id;
            }
        }

        /**
         * Shop id text, read by the same dispatch-or-field rule.
         */
        public String getShop_id() {
            return (String)(AndroidInstantRuntime.support($ipChange, "-2040102408") ? $ipChange.ipc$dispatch("-2040102408", new Object[]{this}) : this.shop_id);
        }

        public void setShop_id(String shop_id) {
            if (AndroidInstantRuntime.support($ipChange, "-434918786")) {
                $ipChange.ipc$dispatch("-434918786", new Object[]{this, shop_id});
            } else {
                this.shop_id = shop_id;
            }
        }

        /**
         * Reply flag for the whole entry; OrderCommentListBean carries its own can_reply as well.
         */
        public int getCan_reply() {
            return (Integer)(AndroidInstantRuntime.support($ipChange, "799991748") ? $ipChange.ipc$dispatch("799991748", new Object[]{this}) : this.can_reply);
        }

        public void setCan_reply(int can_reply) {
            if (AndroidInstantRuntime.support($ipChange, "1493494726")) {
                $ipChange.ipc$dispatch("1493494726", new Object[]{this, can_reply});
            } else {
                this.can_reply = can_reply;
            }
        }

        /**
         * User name text, returned as stored.
         */
        public String getUser_name() {
            return (String)(AndroidInstantRuntime.support($ipChange, "-47541325") ? $ipChange.ipc$dispatch("-47541325", new Object[]{this}) : this.user_name);
        }

        public void setUser_name(String user_name) {
            if (AndroidInstantRuntime.support($ipChange, "855981347")) {
                $ipChange.ipc$dispatch("855981347", new Object[]{this, user_name});
            } else {
                this.user_name = user_name;
            }
        }

        /**
         * Returns the list of URL strings itself, not a copy.
         */
        public List<String> getUrl() {
            return (List)(AndroidInstantRuntime.support($ipChange, "1290528714") ? $ipChange.ipc$dispatch("1290528714", new Object[]{this}) : this.url);
        }

        /**
         * Keeps the caller's list reference.
         */
        public void setUrl(List<String> url) {
            if (AndroidInstantRuntime.support($ipChange, "1569637338")) {
                $ipChange.ipc$dispatch("1569637338", new Object[]{this, url});
            } else {
                this.url = url;
            }
        }

        /**
         * Returns the stored list of food comments, or null if none was set.
         */
        public List<FoodCommentListBean> getFood_commentList() {
            return (List)(AndroidInstantRuntime.support($ipChange, "-363273947") ? $ipChange.ipc$dispatch("-363273947", new Object[]{this}) : this.food_commentList);
        }

        /**
         * Stores the list reference given, without copying.
         */
        public void setFood_commentList(List<FoodCommentListBean> food_commentList) {
            if (AndroidInstantRuntime.support($ipChange, "-883117753")) {
                $ipChange.ipc$dispatch("-883117753", new Object[]{this, food_commentList});
            } else {
                this.food_commentList = food_commentList;
            }
        }

        /**
         * Returns the stored list of order comments, or null if none was set.
         */
        public List<OrderCommentListBean> getOrder_commentList() {
            return (List)(AndroidInstantRuntime.support($ipChange, "464121223") ? $ipChange.ipc$dispatch("464121223", new Object[]{this}) : this.order_commentList);
        }

        /**
         * Stores the list reference given, without copying.
         */
        public void setOrder_commentList(List<OrderCommentListBean> order_commentList) {
            if (AndroidInstantRuntime.support($ipChange, "-1604751171")) {
                $ipChange.ipc$dispatch("-1604751171", new Object[]{this, order_commentList});
            } else {
                this.order_commentList = order_commentList;
            }
        }

        /**
         * One comment on a single dish: ids, dish name and quality as text, the comment body, and
         * reply state.
         */
        public static class FoodCommentListBean {
            private transient static IpChange $ipChange;
            /**
             * Held as long, unlike the int comment ids in the enclosing and sibling classes, so
             * values cannot be passed between them without a range check.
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

            public FoodCommentListBean() {
            }

            /**
             * The cast is to Long before unboxing, so a handler that returns an Integer would fail
             * with ClassCastException.
             */
            public long getComment_id() {
                return (Long)(AndroidInstantRuntime.support($ipChange, "1980613538") ? $ipChange.ipc$dispatch("1980613538", new Object[]{this}) : this.comment_id);
            }

            /**
             * The long argument is boxed to Long in the dispatch array.
             */
            public void setComment_id(long comment_id) {
                if (AndroidInstantRuntime.support($ipChange, "329355490")) {
                    $ipChange.ipc$dispatch("329355490", new Object[]{this, comment_id});
                } else {
                    this.comment_id = comment_id;
                }
            }

            public String getOrder_id() {
                return (String)(AndroidInstantRuntime.support($ipChange, "-597985309") ? $ipChange.ipc$dispatch("-597985309", new Object[]{this}) : this.order_id);
            }

            public void setOrder_id(String order_id) {
                if (AndroidInstantRuntime.support($ipChange, "-1240003237")) {
                    $ipChange.ipc$dispatch("-1240003237", new Object[]{this, order_id});
                } else {
                    this.order_id = order_id;
                }
            }

            /**
             * Dish name text, returned as stored.
             */
            public String getDish_name() {
                return (String)(AndroidInstantRuntime.support($ipChange, "-1772840721") ? $ipChange.ipc$dispatch("-1772840721", new Object[]{this}) : this.dish_name);
            }

            public void setDish_name(String dish_name) {
                if (AndroidInstantRuntime.support($ipChange, "-1088692377")) {
                    $ipChange.ipc$dispatch("-1088692377", new Object[]{this, dish_name});
                } else {
                    this.dish_name = dish_name;
                }
            }

            /**
             * Dish quality is kept as text; nothing here restricts it to a set of values.
             */
            public String getDish_quality() {
                return (String)(AndroidInstantRuntime.support($ipChange, "-1635124591") ? $ipChange.ipc$dispatch("-1635124591", new Object[]{this}) : this.dish_quality);
            }

            public void setDish_quality(String dish_quality) {
                if (AndroidInstantRuntime.support($ipChange, "1248626285")) {
                    $ipChange.ipc$dispatch("1248626285", new Object[]{this, dish_quality});
                } else {
                    this.dish_quality = dish_quality;
                }
            }

            public String getContent() {
                return (String)(AndroidInstantRuntime.support($ipChange, "1759452632") ? $ipChange.ipc$dispatch("1759452632", new Object[]{this}) : this.content);
            }

            public void setContent(String content) {
                if (AndroidInstantRuntime.support($ipChange, "1387170462")) {
                    $ipChange.ipc$dispatch("1387170462", new Object[]{this, content});
                } else {
                    this.content = content;
                }
            }

            /**
             * Reply time is kept as text, and no format is checked.
             */
            public String getReply_time() {
                return (String)(AndroidInstantRuntime.support($ipChange, "1108951353") ? $ipChange.ipc$dispatch("1108951353", new Object[]{this}) : this.reply_time);
            }

            public void setReply_time(String reply_time) {
                if (AndroidInstantRuntime.support($ipChange, "-2092129851")) {
                    $ipChange.ipc$dispatch("-2092129851", new Object[]{this, reply_time});
                } else {
                    this.reply_time = reply_time;
                }
            }

            /**
             * Reply content is stored apart from replied, and nothing keeps the two consistent.
             */
            public String getReply_content() {
                return (String)(AndroidInstantRuntime.support($ipChange, "-332862717") ? $ipChange.ipc$dispatch("-332862717", new Object[]{this}) : this.reply_content);
            }

            public void setReply_content(String reply_content) {
                if (AndroidInstantRuntime.support($ipChange, "697493971")) {
                    $ipChange.ipc$dispatch("697493971", new Object[]{this, reply_content});
                } else {
                    this.reply_content = reply_content;
                }
            }

            /**
             * Casts to Boolean and unboxes, so a null from ipc$dispatch would throw
             * NullPointerException; without dispatch the field defaults to false.
             */
            public boolean isReplied() {
                return (Boolean)(AndroidInstantRuntime.support($ipChange, "2007265908") ? $ipChange.ipc$dispatch("2007265908", new Object[]{this}) : this.replied);
            }

            /**
             * Boxes with Boolean.valueOf in so many words before building the dispatch array; the
             * other setters rely on autoboxing, with the same result.
             */
            public void setReplied(boolean replied) {
                if (AndroidInstantRuntime.support($ipChange, "-1030218752")) {
                    $ipChange.ipc$dispatch("-1030218752", new Object[]{this, Boolean.valueOf(replied)});
                } else {
                    this.replied = replied;
                }
            }

            /**
             * A single URL string, unlike the list of URLs on the enclosing entry.
             */
            public String getUrl() {
                return (String)(AndroidInstantRuntime.support($ipChange, "-1939881522") ? $ipChange.ipc$dispatch("-1939881522", new Object[]{this}) : this.url);
            }

            public void setUrl(String url) {
                if (AndroidInstantRuntime.support($ipChange, "1411763048")) {
                    $ipChange.ipc$dispatch("1411763048", new Object[]{this, url});
                } else {
                    this.url = url;
                }
            }
        }

        /**
         * One order-level comment: star level, tags, text, creation time, reply state and an
         * optional single coupon.
         */
        public static class OrderCommentListBean {
            private transient static IpChange $ipChange;
            private int can_reply;
            private int comment_id;
            private String content;
            /**
             * A single coupon object, or null if none was set.
             */
            private CouponInfoBean coupon_info;
            private String create_time;
            private boolean replied;
            private String reply_content;
            private String reply_time;
            /**
             * An int with no bounds check; starts at 0 before setStar_level runs.
             */
            private int star_level;
            /**
             * A plain array, returned and stored by reference, so its elements can be changed in
             * place by anyone holding it.
             */
            private String[] tags;

            public OrderCommentListBean() {
            }

            /**
             * Unboxes an Integer from either branch; the int field starts at 0.
             */
            public int getComment_id() {
                return (Integer)(AndroidInstantRuntime.support($ipChange, "1593872285") ? $ipChange.ipc$dispatch("1593872285", new Object[]{this}) : this.comment_id);
            }

            public void setComment_id(int comment_id) {
                if (AndroidInstantRuntime.support($ipChange, "1225277605")) {
                    $ipChange.ipc$dispatch("1225277605", new Object[]{this, comment_id});
                } else {
                    this.comment_id = comment_id;
                }
            }

            public int getStar_level() {
                return (Integer)(AndroidInstantRuntime.support($ipChange, "-57649727") ? $ipChange.ipc$dispatch("-57649727", new Object[]{this}) : this.star_level);
            }

            public void setStar_level(int star_level) {
                if (AndroidInstantRuntime.support($ipChange, "1567702785")) {
                    $ipChange.ipc$dispatch("1567702785", new Object[]{this, star_level});
                } else {
                    this.star_level = star_level;
                }
            }

            /**
             * Returns the array itself rather than a copy.
             */
            public String[] getTags() {
                return (String[])(AndroidInstantRuntime.support($ipChange, "765974171") ? $ipChange.ipc$dispatch("765974171", new Object[]{this}) : this.tags);
            }

            /**
             * Keeps the caller's array, so later writes to it by the caller show up here.
             */
            public void setTags(String[] tags) {
                if (AndroidInstantRuntime.support($ipChange, "1410748895")) {
                    $ipChange.ipc$dispatch("1410748895", new Object[]{this, tags});
                } else {
                    this.tags = tags;
                }
            }

            /**
             * Creation time as text, with no format checked.
             */
            public String getCreate_time() {
                return (String)(AndroidInstantRuntime.support($ipChange, "-359814389") ? $ipChange.ipc$dispatch("-359814389", new Object[]{this}) : this.create_time);
            }

            public void setCreate_time(String create_time) {
                if (AndroidInstantRuntime.support($ipChange, "-569295413")) {
                    $ipChange.ipc$dispatch("-569295413", new Object[]{this, create_time});
                } else {
                    this.create_time = create_time;
                }
            }

            public String getContent() {
                return (String)(AndroidInstantRuntime.support($ipChange, "865026260") ? $ipChange.ipc$dispatch("865026260", new Object[]{this}) : this.content);
            }

            public void setContent(String content) {
                if (AndroidInstantRuntime.support($ipChange, "-570243294")) {
                    $ipChange.ipc$dispatch("-570243294", new Object[]{this, content});
                } else {
                    this.content = content;
                }
            }

            public String getReply_time() {
                return (String)(AndroidInstantRuntime.support($ipChange, "1230007485") ? $ipChange.ipc$dispatch("1230007485", new Object[]{this}) : this.reply_time);
            }

            public void setReply_time(String reply_time) {
                if (AndroidInstantRuntime.support($ipChange, "1660610241")) {
                    $ipChange.ipc$dispatch("1660610241", new Object[]{this, reply_time});
                } else {
                    this.reply_time = reply_time;
                }
            }

            public String getReply_content() {
                return (String)(AndroidInstantRuntime.support($ipChange, "-1722162945") ? $ipChange.ipc$dispatch("-1722162945", new Object[]{this}) : this.reply_content);
            }

            public void setReply_content(String reply_content) {
                if (AndroidInstantRuntime.support($ipChange, "578859863")) {
                    $ipChange.ipc$dispatch("578859863", new Object[]{this, reply_content});
                } else {
                    this.reply_content = reply_content;
                }
            }

            /**
             * Same Boolean unboxing as FoodCommentListBean.isReplied; false unless set.
             */
            public boolean isReplied() {
                return (Boolean)(AndroidInstantRuntime.support($ipChange, "955554928") ? $ipChange.ipc$dispatch("955554928", new Object[]{this}) : this.replied);
            }

            /**
             * Boxes the flag with Boolean.valueOf for the dispatch array.
             */
            public void setReplied(boolean replied) {
                if (AndroidInstantRuntime.support($ipChange, "1887811324")) {
                    $ipChange.ipc$dispatch("1887811324", new Object[]{this, Boolean.valueOf(replied)});
                } else {
                    this.replied = replied;
                }
            }

            /**
             * Per-comment reply flag, separate from the entry-level can_reply.
             */
            public int getCan_reply() {
                return (Integer)(AndroidInstantRuntime.support($ipChange, "-233753411") ? $ipChange.ipc$dispatch("-233753411", new Object[]{this}) : this.can_reply);
            }

            public void setCan_reply(int can_reply) {
                if (AndroidInstantRuntime.support($ipChange, "-487834131")) {
                    $ipChange.ipc$dispatch("-487834131", new Object[]{this, can_reply});
                } else {
                    this.can_reply = can_reply;
                }
            }

            /**
             * Returns the stored coupon object, or null if none was set.
             */
            public CouponInfoBean getCoupon_info() {
                return (CouponInfoBean)(AndroidInstantRuntime.support($ipChange, "-627046129") ? $ipChange.ipc$dispatch("-627046129", new Object[]{this}) : this.coupon_info);
            }

            /**
             * Stores the object reference; later changes made through it show up here.
             */
            public void setCoupon_info(CouponInfoBean coupon_info) {
                if (AndroidInstantRuntime.support($ipChange, "-362921343")) {
                    $ipChange.ipc$dispatch("-362921343", new Object[]{this, coupon_info});
                } else {
                    this.coupon_info = coupon_info;
                }
            }

            /**
             * Coupon details: an int flag, amount and times as text, and a list of limit strings;
             * it is also the element type of CommentListBean.coupon_info.
             */
            public static class CouponInfoBean {
                private transient static IpChange $ipChange;
                /**
                 * Starts at 0; no meaning is attached to particular values here.
                 */
                private int can_coupon;
                /**
                 * Amounts are text, so callers doing arithmetic must parse them first; nothing
                 * here checks the format.
                 */
                private String coupon_amount;
                private String coupon_amount_time;
                /**
                 * A list of limit strings, kept by reference and null until set.
                 */
                private List<String> coupon_limit;
                private String create_time;

                public CouponInfoBean() {
                }

                public int getCan_coupon() {
                    return (Integer)(AndroidInstantRuntime.support($ipChange, "1524837665") ? $ipChange.ipc$dispatch("1524837665", new Object[]{this}) : this.can_coupon);
                }

                public void setCan_coupon(int can_coupon) {
                    if (AndroidInstantRuntime.support($ipChange, "-914795615")) {
                        $ipChange.ipc$dispatch("-914795615", new Object[]{this, can_coupon});
                    } else {
                        this.can_coupon = can_coupon;
                    }
                }

                public String getCoupon_amount() {
                    return (String)(AndroidInstantRuntime.support($ipChange, "-1391675350") ? $ipChange.ipc$dispatch("-1391675350", new Object[]{this}) : this.coupon_amount);
                }

                public void setCoupon_amount(String coupon_amount) {
                    if (AndroidInstantRuntime.support($ipChange, "-2060926580")) {
                        $ipChange.ipc$dispatch("-2060926580", new Object[]{this, coupon_amount});
                    } else {
                        this.coupon_amount = coupon_amount;
                    }
                }

                /**
                 * Returns the stored list itself, not a copy.
                 */
                public List<String> getCoupon_limit() {
                    return (List)(AndroidInstantRuntime.support($ipChange, "1137497222") ? $ipChange.ipc$dispatch("1137497222", new Object[]{this}) : this.coupon_limit);
                }

                public void setCoupon_limit(List<String> coupon_limit) {
                    if (AndroidInstantRuntime.support($ipChange, "-301661178")) {
                        $ipChange.ipc$dispatch("-301661178", new Object[]{this, coupon_limit});
                    } else {
                        this.coupon_limit = coupon_limit;
                    }
                }

                /**
                 * Time tied to the amount, kept as text like create_time.
                 */
                public String getCoupon_amount_time() {
                    return (String)(AndroidInstantRuntime.support($ipChange, "1267207288") ? $ipChange.ipc$dispatch("1267207288", new Object[]{this}) : this.coupon_amount_time);
                }

                public void setCoupon_amount_time(String coupon_amount_time) {
                    if (AndroidInstantRuntime.support($ipChange, "586713702")) {
                        $ipChange.ipc$dispatch("586713702", new Object[]{this, coupon_amount_time});
                    } else {
                        this.coupon_amount_time = coupon_amount_time;
                    }
                }

                public String getCreate_time() {
                    return (String)(AndroidInstantRuntime.support($ipChange, "963147721") ? $ipChange.ipc$dispatch("963147721", new Object[]{this}) : this.create_time);
                }

                /**
                 * Stores the creation time text as given, including null.
                 */
                public void setCreate_time(String create_time) {
                    if (AndroidInstantRuntime.support($ipChange, "1787824333")) {
                        $ipChange.ipc$dispatch("1787824333", new Object[]{this, create_time});
                    } else {
                        this.create_time = create_time;
                    }
                }
            }
        }
    }
}
