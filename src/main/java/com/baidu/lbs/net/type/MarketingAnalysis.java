package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/**
 * The shop's marketing report: one report per tab (the screen shows exactly two), and the text
 * that explains the figures.
 */
public class MarketingAnalysis implements Serializable {

    public List<MarketingReport> marketing_report;

    public String explaination;

    public static class MarketingReport implements Serializable {
        /** The tab's title. */
        public String tab_content;
        /** The headline figures. */
        public List<MarketingOverview> mktanalysis_overview;
        /** The analysis: its title and two or three ladder lines, best first. */
        public MarketingDetail mktanalysis_detail;
        /** The recommended actions. */
        public MarketingRecommond mktanalysis_reco;

        public static class MarketingOverview implements Serializable {
            public String name;
            public String value;
        }

        public static class MarketingDetail implements Serializable {
            public String title;
            public List<String> ladder;
        }

        public static class MarketingRecommond implements Serializable {
            public String title;
            public List<MarketingRecommondInfo> list;

            /** One recommended action: what, why, its icon, its button and up to two comparisons. */
            public static class MarketingRecommondInfo implements Serializable {
                public String title;
                public String desc;
                public String icon;
                public RecommondButton button;
                public List<RecommondCompare> compare;
            }

            public static class RecommondButton implements Serializable {
                public String content;
                public String url;
            }

            /** A comparison line; content_hl is the part of content shown highlighted. */
            public static class RecommondCompare implements Serializable {
                public String content;
                public String content_hl;
            }
        }
    }
}
