/*
 * Lists page and click events for the delivery-area screen, each carrying a name key and a Chinese
 * description. getName returns the name field, not the constant name: for example,
 * DELIVERY_MAP_PAGE_ONCREATE.getName() gives "DELIVERY_MAP_PAGE". The three page lifecycle events
 * share that key and differ only in desc.
 */
package me.ele.map.assembly.area.bean;

public enum MonitorEvent {

    DELIVERY_MAP_PAGE_ONCREATE("DELIVERY_MAP_PAGE", "配送管理页面_ONCREATE"),
    DELIVERY_MAP_PAGE_ONRESUME("DELIVERY_MAP_PAGE", "配送管理页面_ONRESUME"),
    DELIVERY_MAP_PAGE_ONPAUSE("DELIVERY_MAP_PAGE", "配送管理页面_ONPAUSE"),
    MODIFY_DELIVERY_AREA_CLICK_FINISH("MODIFY_DELIVERY_AREA_CLICK_FINISH", "修改配送范围点击退出"),
    MODIFY_DELIVERY_AREA_CLICK_SAVE("MODIFY_DELIVERY_AREA_CLICK_SAVE", "修改配送范围-点击保存"),
    MODIFY_DELIVERY_AREA_CLICK_ADD_AREA("MODIFY_DELIVERY_AREA_CLICK_ADD_AREA", "修改配送范围-增加配送范围点"),
    MODIFY_DELIVERY_AREA_CLICK_DRAG_AREA("MODIFY_DELIVERY_AREA_CLICK_DRAG_AREA", "修改配送范围-拖动配送范围点"),
    MODIFY_DELIVERY_AREA_CLICK_SHOW_RULE("MODIFY_DELIVERY_AREA_CLICK_SHOW_RULE", "修改配送范围-查看规则"),
    MODIFY_DELIVERY_AREA_CLICK_CONFIRM_REFERENCE_AREA("MODIFY_DELIVERY_AREA_CLICK_CONFIRM_REFERENCE_AREA", "修改配送范围-确认参考范围"),
    MODIFY_DELIVERY_AREA_CLICK_BACK_STEP("MODIFY_DELIVERY_AREA_CLICK_BACK_STEP", "修改配送范围-点击撤销上一步"),
    MODIFY_DELIVERY_AREA_CLICK_CIRCULAR_EDIT_DELIVERY("MODIFY_DELIVERY_AREA_CLICK_CIRCULAR_EDIT_DELIVERY", "修改配送范围-点击圆形"),
    MODIFY_DELIVERY_AREA_CLICK_POLYGON_EDIT_DELIVERY("MODIFY_DELIVERY_AREA_CLICK_POLYGON_EDIT_DELIVERY", "修改配送范围-点击多边形"),;

    private String name;
    private String desc;

    MonitorEvent(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    /**
     * Mutates the single shared enum instance, so every later caller in the process sees the new
     * name.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Like setName, this changes desc for every user of the constant.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "MonitorEvent{" +
                "name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
