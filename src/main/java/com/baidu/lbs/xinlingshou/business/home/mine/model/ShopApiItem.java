package com.baidu.lbs.xinlingshou.business.home.mine.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the services (outside systems) authorised to reach the shop through the open API:
 * the page's rows, the total count on the server and the description shown above the list.
 */
public class ShopApiItem implements Serializable {

    private String desc;
    private int total;
    private List<ShopApiListItem> list;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ShopApiListItem> getList() {
        return list;
    }

    public void setList(List<ShopApiListItem> list) {
        this.list = list;
    }

    /** One authorised service: its name, the company behind it and when it was authorised. */
    public static class ShopApiListItem implements Serializable {

        private String sourceName;
        private String sourceCorp;
        private String authTime;

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getSourceCorp() {
            return sourceCorp;
        }

        public void setSourceCorp(String sourceCorp) {
            this.sourceCorp = sourceCorp;
        }

        public String getAuthTime() {
            return authTime;
        }

        public void setAuthTime(String authTime) {
            this.authTime = authTime;
        }
    }
}
