/*
 * Tracked events of the delivery management page, each pairing a page name with an event code;
 * every constant uses the page name page_delivery.
 */
package com.baidu.lbs.xinlingshou.model.deliver;

/**
 * 配送管理页面事件埋点
 */
public enum DeliveryEvent {
    /**
     * The three lifecycle constants use descriptive text as their event code, while the
     * area-editing constants use short snake_case codes.
     */
    DELIVERY_MAP_PAGE_ONCREATE("page_delivery", "配送管理页面_ONCREATE"),
    DELIVERY_MAP_PAGE_ONRESUME("page_delivery", "配送管理页面_ONRESUME"),
    DELIVERY_MAP_PAGE_ONPAUSE("page_delivery", "配送管理页面_ONPAUSE"),

    MODIFY_DELIVERY_AREA_CLICK_FINISH("page_delivery", "exit_edit_delivery"),//完成
    MODIFY_DELIVERY_AREA_CLICK_SAVE("page_delivery", "save_edit_delivery"),//保存
    MODIFY_DELIVERY_AREA_CLICK_ADD_AREA("page_delivery", "add_delivery_spot"),//添加配送点
    MODIFY_DELIVERY_AREA_CLICK_DRAG_AREA("page_delivery", "edit_delivery_spot"),//拖拽配送点
    MODIFY_DELIVERY_AREA_CLICK_SHOW_RULE("page_delivery", "review_delivery_rule"),//查看配送范围
    MODIFY_DELIVERY_AREA_CLICK_CONFIRM_REFERENCE_AREA("page_delivery", "ference_radius"),//确定参考半径
    MODIFY_DELIVERY_AREA_CLICK_BACK_STEP("page_delivery", "edit_delivery_withdraw"),//撤销配送点
    MODIFY_DELIVERY_AREA_CLICK_CIRCULAR_EDIT_DELIVERY("page_delivery", "circular_edit_delivery"),//圆形配送点
    MODIFY_DELIVERY_AREA_CLICK_POLYGON_EDIT_DELIVERY("page_delivery", "polygon_edit_delivery");//多边形配送范围

    /**
     * Public and not final, so any caller can reassign them, and the change is then seen
     * everywhere that constant is used.
     */
    public String pageName;//页面名称
    public String eventCode;//事件编码

    DeliveryEvent(String pageName, String eventCode) {
        this.pageName = pageName;
        this.eventCode = eventCode;
    }

    /**
     * Labels the values as name and desc rather than by their field names, so log output shows
     * pageName under name and eventCode under desc.
     */
    @Override
    public String toString() {
        return "DeliveryEvent{" +
                "name='" + pageName + '\'' +
                ", desc='" + eventCode + '\'' +
                '}';
    }
}
