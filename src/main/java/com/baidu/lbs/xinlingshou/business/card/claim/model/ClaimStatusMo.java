package com.baidu.lbs.xinlingshou.business.card.claim.model;

import java.io.Serializable;
import java.util.List;

/**
 * The claim statuses the claim records can be filtered by, as the status list request answers
 * them.
 */
public class ClaimStatusMo implements Serializable {
    public List<CompensationStatusDTO> compensationStatusList;

    public static class CompensationStatusDTO implements Serializable {
        /** The status shown, and the value the record list is filtered by. */
        private String name;
        /** Whether the status is the chosen one; set on the screen, not by the server. */
        private boolean isSelect;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
