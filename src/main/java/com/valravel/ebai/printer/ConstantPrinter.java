/*
 * Holds the string keys under which printer and ticket settings are saved, one runtime flag, and
 * the three ticket-type codes. Most keys come in three parallel groups, one per ticket kind
 * (picker sheet, seller ticket, customer ticket), each with switches for category, shelf number,
 * custom code, discounts, weight, order codes and product codes. Keys shared by all kinds follow,
 * such as text size, line spacing, copy counts and the welcome text. The groups differ: only the
 * customer group has order-price keys, and only the picker and seller groups have a SKU key.
 * TICKET_TYPE_SELLER, TICKET_TYPE_CUSTOMER and TICKET_TYPE_PICKER (0, 1, 2) are the values
 * PrintStyleControl takes as its receipt type.
 */
package com.valravel.ebai.printer;

/**
 * Each String here is a static final compile-time constant, so Java copies its value into every
 * class that reads it, and changing a value only takes effect once those classes are recompiled. A
 * changed key string also stops matching whatever was saved under the old string. The strings
 * follow no single pattern: the picker and seller EB order-code keys lack the "_eb_" part that the
 * customer ones have, so always use these constants rather than building keys from pieces. openBLE
 * is the only field that is neither final nor a key; it is one process-wide flag that callers read
 * and write directly.
 */
public class ConstantPrinter {

    /**
     * 蓝牙已经打开扫描
     */
    public static boolean openBLE = false;

    /**
     * 蓝牙打印搜索到的设备信息SP默认名称
     */
    public static final String SETTINGS_BLE_PRINTER_NAME = "ble_printer_name";

    /**
     * 蓝牙打印搜索到的设备信息SPMAC
     */
    public static final String SETTINGS_BLE_PRINTER_ADDR = "ble_printer_addr";

    /**
     * 全局唯一打印机的SharedPreferences NAME
     */
    public static final String SETTINGS_PRINTER_NAME = "printer_name";

    /**
     * 全局唯一打印机的SharedPreferences ADDR
     */
    public static final String SETTINGS_PRINTER_ADDR = "printer_addr";

    /**
     * 是否曾经连接上了
     */
    public static final String SETTINGS_PRINTER_HAVE_CONNECTED = "have_connected";

    /**
     * 自定义是否已经初始化
     */
    public static final String SETTINGS_PRINTER_TICKET_SETTING_INIT = "tick_setting_init";
    /**
     * Has no doc of its own; it shares the "tick_setting_" prefix with the init key above, so both
     * belong to the same ticket-setting setup state, and what is stored under it is up to the code
     * that writes it.
     */
    public static final String SETTINGS_PRINTER_TICKET_LAST_INIT_VERSION= "tick_setting_last_init_version";

    //=======配货
    /**
     * 打印分类
     */
    public static final String SETTINGS_PRINTER_TICKET_PICKER_COMMODITY_CAT = "tick_picker_commodity_cat";

    /**
     * 默认分类
     */
    public static final String DEFAULT_CATEGORY = "其他";

    /**
     * 打印货架号
     */
    public static final String SETTINGS_PRINTER_TICKET_PICKER_SHELF_NUM = "tick_picker_shelf_num";

    /**
     * 打印自定义编码
     */
    public static final String SETTINGS_PRINTER_TICKET_PICKER_CUSTOM_ID = "tick_picker_custom_id";

    /**
     * 打印优惠信息
     */
    public static final String SETTINGS_PRINTER_TICKET_PICKER_DISCOUNTS = "tick_picker_discounts";

    /**
     * 打印商品重量：称重商品
     */
    public static final String SETTINGS_PRINTER_TICKET_PICKER_COMMODITY_WEIGHT = "tick_picker_commodity_weight";

    /**
     * 打印SKU
     */
    public static final String SETTINGS_PRINTER_TICKET_PICKER_SKU = "tick_picker_sku";

    /**
     * 打印饿了么订单码开关
     */
    public static final String SETTINGS_PRINTER_TICKET_PICKER_ELE_ORDER_BAR_CODE_STATUS = "tick_picker_ele_order_bar_code_status";


    /**
     * 饿了么订单码打印类型
     * 0-不打印
     * 1-二维码
     * 2-条码
     */
    public static final String SETTINGS_PRINTER_TICKET_PICKER_ELE_ORDER_BAR_CODE_TYPE = "tick_picker_ele_order_bar_code_type";


    /**
     * 打印饿百订单码开关
     */
    public static final String SETTINGS_PRINTER_TICKET_PICKER_EB_ORDER_BAR_CODE_STATUS = "tick_picker_order_bar_code_status";

    /**
     * 饿百订单码打印
     * 0-不打印
     * 1-二维码
     * 2-条码
     */
    public static final String SETTINGS_PRINTER_TICKET_PICKER_EB_ORDER_BAR_CODE_TYPE = "tick_picker_order_bar_code_type";


    /**
     * 商品保质码
     */
    public static final String SETTINGS_PRINTER_TICKET_PICKER_COMMODITY_BAR_CODE_STATUS = "tick_picker_commodity_bar_code_status";

    /**
     * 商品保质码打印
     * 0-不打印
     * 1-二维码
     * 2-条码
     */
    public static final String SETTINGS_PRINTER_TICKET_PICKER_COMMODITY_BAR_CODE_TYPE = "tick_picker_commodity_bar_code_type";


    /**
     * 打印二维码
     */
    public static final String SETTINGS_PRINTER_TICKET_PICKER_QR_CODE = "tick_picker_qr_code";


    /**
     * 商品一维码
     */
    public static final String SETTINGS_PRINTER_TICKET_PICKER_UPC_CODE = "tick_picker_upc_code";

    /**
     * 多种一维码
     */
    public static final String SETTINGS_PRINTER_TICKET_PICKER_UPC_CODE_MORE = "tick_picker_upc_code_more";


    /**
     * 打印条码
     */
    public static final String SETTINGS_PRINTER_TICKET_PICKER_BAR_CODE = "tick_picker_bar_code";


    //=======商家小票
    /**
     * 打印分类
     */
    public static final String SETTINGS_PRINTER_TICKET_SELLER_COMMODITY_CAT = "tick_seller_commodity_cat";

    /**
     * 打印货架号
     */
    public static final String SETTINGS_PRINTER_TICKET_SELLER_SHELF_NUM = "tick_seller_shelf_num";

    /**
     * 打印自定义编码
     */
    public static final String SETTINGS_PRINTER_TICKET_SELLER_CUSTOM_ID = "tick_seller_custom_id";

    /**
     * 打印优惠信息
     */
    public static final String SETTINGS_PRINTER_TICKET_SELLER_DISCOUNTS = "tick_seller_discounts";

    /**
     * 打印商品重量：称重商品
     */
    public static final String SETTINGS_PRINTER_TICKET_SELLER_COMMODITY_WEIGHT = "tick_seller_commodity_weight";

    /**
     * 打印SKU
     */
    public static final String SETTINGS_PRINTER_TICKET_SELLER_SKU = "tick_seller_sku";

    /**
     * 打印饿了么订单码开关
     */
    public static final String SETTINGS_PRINTER_TICKET_SELLER_ELE_ORDER_BAR_CODE_STATUS = "tick_seller_ele_order_bar_code_status";

    /**
     * 饿了么订单码打印
     * 0-不打印
     * 1-二维码
     * 2-条码
     */
    public static final String SETTINGS_PRINTER_TICKET_SELLER_ELE_ORDER_BAR_CODE_TYPE = "tick_seller_ele_order_bar_code_type";


    /**
     * 打印饿百订单码开关
     */
    public static final String SETTINGS_PRINTER_TICKET_SELLER_EB_ORDER_BAR_CODE_STATUS = "tick_seller_order_bar_code_status";

    /**
     * 饿百订单码打印
     * 0-不打印
     * 1-二维码
     * 2-条码
     */
    public static final String SETTINGS_PRINTER_TICKET_SELLER_EB_ORDER_BAR_CODE_TYPE = "tick_seller_order_bar_code_type";


    /**
     * 商品保质码
     */
    public static final String SETTINGS_PRINTER_TICKET_SELLER_COMMODITY_BAR_CODE_STATUS = "tick_seller_commodity_bar_code_status";

    /**
     * 商品保质码打印
     * 0-不打印
     * 1-二维码
     * 2-条码
     */
    public static final String SETTINGS_PRINTER_TICKET_SELLER_COMMODITY_BAR_CODE_TYPE = "tick_seller_commodity_bar_code_type";


    /**
     * 打印二维码
     */
    public static final String SETTINGS_PRINTER_TICKET_SELLER_QR_CODE = "tick_seller_qr_code";



    /**
     * 商品一维码
     */
    public static final String SETTINGS_PRINTER_TICKET_SELLER_UPC_CODE = "tick_seller_upc_code";


    /**
     * 多种一维码
     */
    public static final String SETTINGS_PRINTER_TICKET_SELLER_UPC_CODE_MORE = "tick_seller_upc_code_more";

    /**
     * 打印条码
     */
    public static final String SETTINGS_PRINTER_TICKET_SELLER_BAR_CODE = "tick_seller_bar_code";


    //=======客户小票
    /**
     * 打印分类
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOMER_COMMODITY_CAT = "tick_customer_commodity_cat";

    /**
     * 打印货架号
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOMER_SHELF_NUM = "tick_customer_shelf_num";

    /**
     * 打印自定义编码
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOMER_CUSTOM_ID = "tick_customer_custom_id";

    /**
     * 打印优惠信息
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOMER_DISCOUNTS = "tick_customer_discounts";

    /**
     * 打印订单金额
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOMER_ORDER_PRICE = "tick_customer_ORDER_PRICE";

    /**
     * 打印订单金额-同步
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOMER_ORDER_PRICE_SYNC = "tick_customer_ORDER_PRICE_sync";

    /**
     * 打印商品重量：称重商品
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOMER_COMMODITY_WEIGHT = "tick_customer_commodity_weight";


    /**
     * 打印饿了么订单码开关
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOMER_ELE_ORDER_BAR_CODE_STATUS = "tick_customer_ele_order_bar_code_status";

    /**
     * 饿了么订单码打印
     * 0-不打印
     * 1-二维码
     * 2-条码
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOMER_ELE_ORDER_BAR_CODE_TYPE = "tick_customer_ele_order_bar_code_type";


    /**
     * 打印饿百订单码开关
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOMER_EB_ORDER_BAR_CODE_STATUS = "tick_customer_eb_order_bar_code_status";

    /**
     * 饿百订单码打印
     * 0-不打印
     * 1-二维码
     * 2-条码
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOMER_EB_ORDER_BAR_CODE_TYPE = "tick_customer_eb_order_bar_code_type";


    /**
     * 商品保质码
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOMER_COMMODITY_BAR_CODE_STATUS = "tick_customer_commodity_bar_code_status";

    /**
     * 商品保质码打印
     * 0-不打印
     * 1-二维码
     * 2-条码
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOMER_COMMODITY_BAR_CODE_TYPE = "tick_customer_commodity_bar_code_type";


    /**
     * 打印二维码
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOMER_QR_CODE = "tick_customer_qr_code";
    /**
     * 商品一维码
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOMER_UPC_CODE = "tick_customer_upc_code";

    /**
     * 多种一维码
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOMER_UPC_CODE_MORE = "tick_customer_upc_code_more";
    /**
     * 打印条码
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOMER_BAR_CODE = "tick_customer_bar_code";

    /**
     * 取消订单水印
     */
    public static final String SETTINGS_PRINTER_TICKET_BAR_CODE_CANCELORDER = "tick_bar_code_cancelOrder";
    /**
     * 条码兼容模式
     */
    public static final String SETTINGS_PRINTER_TICKET_BAR_CODE_COMPATIBILITY = "tick_bar_code_compatibility";


    /**
     * 字体大小
     */
    public static final String SETTINGS_PRINTER_TICKET_TEXT_SIZE = "tick_pick_text_size";

    /**
     * 行间距
     */
    public static final String SETTINGS_PRINTER_TICKET_SPACE = "tick_pick_space";

    /**
     * 配货单开关
     */
    public static final String SETTINGS_PRINTER_TICKET_PICK_BOOLEAN = "tick_pick_boolean_new";

    /**
     * 条数
     */
    public static final String SETTINGS_PRINTER_TICKET_PICK_COUNT = "tick_pick_count_new";

    /**
     * 商家小票开关
     */
    public static final String SETTINGS_PRINTER_TICKET_SELLER_BOOLEAN = "tick_seller_boolean_new";

    /**
     * 售后小票开关
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOMER_BOOLEAN = "tick_customer_boolean_new";

    /**
     * 条数
     */
    public static final String SETTINGS_PRINTER_TICKET_SELLER_COUNT = "tick_seller_count_new";

    /**
     * 条数
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOMER_COUNT = "tick_customer_count_new";

    /**
     * 自定义欢迎语句开关
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOM_WELCOME = "tick_custom_welcome";

    /**
     * 自定义欢迎语句内容
     */
    public static final String SETTINGS_PRINTER_TICKET_CUSTOM_WELCOME_CONTENT = "tick_custom_welcome_content";

    /**
     * 商家小票
     */
    public static final int TICKET_TYPE_SELLER = 0;
    /**
     * 售后小票
     */
    public static final int TICKET_TYPE_CUSTOMER = 1;
    /**
     * 配货单
     */
    public static final int TICKET_TYPE_PICKER = 2;



}
