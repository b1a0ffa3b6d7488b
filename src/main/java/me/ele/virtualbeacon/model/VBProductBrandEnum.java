/*
 * Product brands, each mapped to a fixed client-type string that getName returns, for example
 * BUSINESS returns "Business".
 */
package me.ele.virtualbeacon.model;

public enum VBProductBrandEnum {
    ELEME("Eleme"),
    BUSINESS("Business"),
    TEAM("Team"),
    CROWD("Crowd"),
    XUANYUAN("Xuanyuan"),
    NEWRETAILSELLER("NewRetailSeller");

    private String clientType = "";

    VBProductBrandEnum(String clientType) {
        this.clientType = clientType;
    }

    public String getName() {
        return this.clientType;
    }

}
