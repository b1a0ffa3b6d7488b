/*
 * Holds appeal settings as a serializable bean: a list of appeal type entries and a notice string,
 * with each entry carrying code, description, prompt and type id strings. No getter returns null:
 * a missing string reads as empty, and a missing list reads as a new empty list.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppealInfoMo implements Serializable {
    /**
     * 申诉类型
     */
    private List<AppealTypeBean> appealType;
    /**
     * 申诉提醒
     */
    private String noticeStr;

    public String getNoticeStr() {
        return noticeStr == null ? "" : noticeStr;
    }

    public void setNoticeStr(String noticeStr) {
        this.noticeStr = noticeStr;
    }

    public List<AppealTypeBean> getAppealType() {
        // When no list was set, each call builds a new empty list, so items added to that result
        // are not kept; call setAppealType to store a list.
        return appealType == null ? new ArrayList<>() : appealType;
    }

    public void setAppealType(List<AppealTypeBean> appealType) {
        this.appealType = appealType;
    }

    public static class AppealTypeBean implements Serializable {

        private String code;
        private String desc;
        private String prompt;
        private String typeId;

        public String getCode() {
            return code == null ? "" : code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPrompt() {
            return prompt == null ? "" : prompt;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public String getTypeId() {
            return typeId == null ? "" : typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }
    }
}
