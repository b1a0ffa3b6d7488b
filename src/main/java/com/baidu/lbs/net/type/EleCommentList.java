package com.baidu.lbs.net.type;

import com.baidu.lbs.xinlingshou.model.UserEvaluateResultListMo;

import java.io.Serializable;
import java.util.List;

/** A page of the delivery platform's customer comments with the shop's ratings and counts; shoplist names the shops of a chain. */
public class EleCommentList implements Serializable {
    public String average_score;
    public int total;
    public String real_total;
    public String reply_total;
    public String unreply_total;
    public String zone_rank;
    public String serviceRating;
    public String qualityRating;
    public String riderRating;
    public String packageRating;
    public StartLevelNum start_level_num;
    public List<CommentListBean> comment_list;
    public List<UserEvaluateResultListMo.ShopList> shoplist;

    public String getAverage_score() {
        return average_score;
    }

    public int getTotal() {
        return total;
    }

    public String getReal_total() {
        return real_total;
    }

    public String getReply_total() {
        return reply_total;
    }

    public String getUnreply_total() {
        return unreply_total;
    }

    public String getZone_rank() {
        return zone_rank;
    }

    public String getServiceRating() {
        return serviceRating;
    }

    public String getQualityRating() {
        return qualityRating;
    }

    public String getRiderRating() {
        return riderRating;
    }

    public String getPackageRating() {
        return packageRating;
    }

    public StartLevelNum getStart_level_num() {
        return start_level_num;
    }

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public List<UserEvaluateResultListMo.ShopList> getShoplist() {
        return shoplist;
    }

    /** How many comments gave one to five stars. */
    public static class StartLevelNum implements Serializable {
        public String start_1;
        public String start_2;
        public String start_3;
        public String start_4;
        public String start_5;

        public String getStart_1() {
            return start_1;
        }

        public String getStart_2() {
            return start_2;
        }

        public String getStart_3() {
            return start_3;
        }

        public String getStart_4() {
            return start_4;
        }

        public String getStart_5() {
            return start_5;
        }
    }

    /** One customer comment: who wrote it on which order, its tags (groups of words), pictures, and the order and dish comments. */
    public static class CommentListBean implements Serializable {
        public String comment_id;
        public String content;
        public String user_name;
        public String shop_id;
        public String shop_name;
        public String order_id;
        public String waimai_release_id;
        public String dish_name;
        public int can_coupon;
        public List<CouponInfo> coupon_info;
        public List<String[]> tags;
        public List<String> url;
        public List<OrderCommentListBean> order_commentList;
        public List<FoodCommentListBean> food_commentList;

        public String getComment_id() {
            return comment_id;
        }

        public String getContent() {
            return content;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getWaimai_release_id() {
            return waimai_release_id;
        }

        public String getDish_name() {
            return dish_name;
        }

        public int getCan_coupon() {
            return can_coupon;
        }

        public List<CouponInfo> getCoupon_info() {
            return coupon_info;
        }

        public List<String[]> getTags() {
            return tags;
        }

        public List<String> getUrl() {
            return url;
        }

        public List<OrderCommentListBean> getOrder_commentList() {
            return order_commentList;
        }

        public List<FoodCommentListBean> getFood_commentList() {
            return food_commentList;
        }

        /** A coupon that may be sent for the comment: can_coupon 1 when it may still be sent, its amount ("0" none) and validity text. */
        public static class CouponInfo implements Serializable {
            public int can_coupon;
            public String coupon_amount;
            public String coupon_amount_time;

            public int getCan_coupon() {
                return can_coupon;
            }

            public String getCoupon_amount() {
                return coupon_amount;
            }

            public String getCoupon_amount_time() {
                return coupon_amount_time;
            }
        }

        /** The comment on the whole order, with its stars and the shop's reply. */
        public static class OrderCommentListBean implements Serializable {
            public String comment_id;
            public String content;
            public String user_name;
            public String reply_content;
            public String reply_time;
            public int star_level;
            public String create_time;
            public int can_reply;
            public OrderCouponInfo coupon_info;

            public String getComment_id() {
                return comment_id;
            }

            public String getContent() {
                return content;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getReply_content() {
                return reply_content;
            }

            public String getReply_time() {
                return reply_time;
            }

            public int getStar_level() {
                return star_level;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getCan_reply() {
                return can_reply;
            }

            public OrderCouponInfo getCoupon_info() {
                return coupon_info;
            }

            /** The coupon amounts the shop may send for this comment. */
            public static class OrderCouponInfo implements Serializable {
                public List<String> coupon_limit;

                public List<String> getCoupon_limit() {
                    return coupon_limit;
                }
            }
        }

        /** A comment on one dish of the order. */
        public static class FoodCommentListBean implements Serializable {
            public String comment_id;
            public String content;
            public String dish_name;

            public String getComment_id() {
                return comment_id;
            }

            public String getContent() {
                return content;
            }

            public String getDish_name() {
                return dish_name;
            }
        }
    }
}
