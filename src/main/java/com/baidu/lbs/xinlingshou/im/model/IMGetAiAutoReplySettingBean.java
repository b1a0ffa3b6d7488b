package com.baidu.lbs.xinlingshou.im.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's automatic (AI) replies: whether they are on, what they do, and each reply option.
 */
public class IMGetAiAutoReplySettingBean {
    private String enabled;
    private String description;
    private ArrayList<OptionsBean> options;

    public String getEnabled() {
        return enabled;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<OptionsBean> getOptions() {
        return options;
    }

    /**
     * One reply option, on when enabled is "true", with the lines that explain it.
     */
    public static class OptionsBean {
        private String optionKey;
        private String title;
        private String enabled;
        private List<DescriptionBean> description;

        public String getOptionKey() {
            return optionKey;
        }

        public String getTitle() {
            return title;
        }

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public List<DescriptionBean> getDescription() {
            return description;
        }

        public static class DescriptionBean {
            private String title;
            private String detail;

            public String getTitle() {
                return title;
            }

            public String getDetail() {
                return detail;
            }
        }
    }
}
