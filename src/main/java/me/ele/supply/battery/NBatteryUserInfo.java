/*
 * Mutable holder for user, city and team identifiers; any field that a constructor does not set
 * stays null.
 */
package me.ele.supply.battery;

public class NBatteryUserInfo {

    public String userId;

    public String cityId;

    public String teamId;

    public NBatteryUserInfo() {

    }

    public NBatteryUserInfo(String userId, String cityId) {
        this.userId = userId;
        this.cityId = cityId;
    }

    public NBatteryUserInfo(String userId, String cityId, String teamId) {
        this.userId = userId;
        this.cityId = cityId;
        this.teamId = teamId;
    }
}
