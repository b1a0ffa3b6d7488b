package com.baidu.lbs.xinlingshou.im.model;

import java.io.Serializable;
import java.util.List;

/**
 * The replies the shop can send automatically while it is busy, and which one is chosen.
 */
public class IMGetBusyAutoReplyOptionsBean implements Serializable {
    private String selectedId;
    private List<OptionListBean> optionList;

    public String getSelectedId() {
        return selectedId;
    }

    public List<OptionListBean> getOptionList() {
        return optionList;
    }

    /**
     * One reply; sourceType "1" for the shop's own, which it may edit and delete.
     */
    public static class OptionListBean implements Serializable {
        private String id;
        private String content;
        private String sourceType;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getSourceType() {
            return sourceType;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
