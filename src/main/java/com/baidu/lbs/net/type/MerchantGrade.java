/*
 * Models a merchant's grade data in five nested parts: score increments, their descriptions, the
 * grade itself, related links, and figures on invalid orders. Every value is a private String
 * returned untouched; no getter parses, formats or supplies a default. The getters use camelCase
 * names, while the fields keep underscore names.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;

public class MerchantGrade {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nothing in this file assigns these five parts, so each getter returns null until something
     * outside this class fills the fields.
     */
    private IncScores inc_scores;
    private IncScoresDesc inc_scores_desc;
    private GradeInfo grade_info;
    private Links links;
    private Order order;

    public IncScores getIncScores() {
        return inc_scores;
    }
    public GradeInfo getGradeInfo() {
        return grade_info;
    }
    public IncScoresDesc getIncScoresDesc() {
        return inc_scores_desc;
    }
    public Links getLinks() {
        return links;
    }
    public Order getOrder() {
        return order;
    }

    /**
     * Score-change figures; counts, rates and day values all stay strings, so callers must parse
     * them and cope with null or non-numeric text.
     */
    public static class IncScores {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String wid;
        private String add_by_delete_comment;
        private String bad_comment_count;
        private String mid_comment_count;
        private String good_comment_count;
        private String aoi_score_rate;
        private String day_to_grade;
        private String score_to_grade;
        /**
         * add is returned as stored, and no relation to the other score fields is checked here.
         */
        private String add;
        public String getWid() {
            return wid;
        }
        public String getAddByDeleteComment() {
            return add_by_delete_comment;
        }
        public String getBadCommentCount() {
            return bad_comment_count;
        }
        public String getMidCommentCount() {
            return mid_comment_count;
        }
        public String getGoodCommentCount() {
            return good_comment_count;
        }
        public String getAoiScoreRate() {
            return aoi_score_rate;
        }
        public String getDayToGrade() {
            return day_to_grade;
        }
        public String getScoreToGrade() {
            return score_to_grade;
        }
        public String getAdd() {
            return add;
        }
    }

    /**
     * Getter names drop the underscores but keep the digits, e.g. recent_90_score_rate is read
     * through getRecent90ScoreRate.
     */
    public static class GradeInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String recent_90_score_rate;
        private String recent_90_score_rate_desc;
        private String score;
        private String shop_name;
        private String level;
        private String title;
        public String getRecent90ScoreRate() {
            return recent_90_score_rate;
        }
        public String getScore() {
            return score;
        }
        public String getRecent90ScoreRateDesc() {
            return recent_90_score_rate_desc;
        }
        public String getLevel() {
            return level;
        }
        public String getTitle() {
            return title;
        }
        public String getShopName() {
            return shop_name;
        }

    }

    /**
     * Invalid order rate and count, both kept as strings exactly as received.
     */
    public static class Order {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String invalid_rate;
        private String invalid_count;
        public String getInvalidRate() {
            return invalid_rate;
        }
        public String getInvalidCount() {
            return invalid_count;
        }
    }

    /**
     * Unlike the other nested types, IncScoresDesc and Links declare no changeQuickRedirect field.
     */
    public static class IncScoresDesc {
        private String scores_desc;
        private String aoi_desc;

        public String getScoresDesc() {
            return scores_desc;
        }
        public String getAoiDesc() {
            return aoi_desc;
        }
    }

    /**
     * Both links are plain strings and are returned without any validation.
     */
    public static class Links {
        private String grade_rule_url;
        private String grade_serstatus_url;

        public String getGradeRuleUrl() {
            return grade_rule_url;
        }
        public String getGradeSerstatusUrl() {
            return grade_serstatus_url;
        }
    }
}
