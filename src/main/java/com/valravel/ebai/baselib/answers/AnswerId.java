/*
 * Holds string constants used as event and metric identifiers: one key named for a delivery gray
 * switch, raw Bluetooth connect and bond counters for BLE and classic links, and metric names for
 * success rates and for lost or restored connections.
 */
package com.valravel.ebai.baselib.answers;

public class AnswerId {
    public static final String DELIVERY_SUPPORT_THIRD_GRAY = "DeliverySupportThirdGray";
    // 蓝牙配送相关
    public static final String BLE_BT_CONNECT_TOTAL = "bleConnTotal";
    public static final String BLE_BT_CONNECT_SUCCESS = "bleConnSucc";
    public static final String CLASSIC_BT_CONNECT_TOTAL = "classic_bt_connect_total";
    public static final String CLASSIC_BT_CONNECT_SUCCESS = "classic_bt_connect_success";
    public static final String CLASSIC_BT_BOND_TOTAL = "classic_bt_bond_total";
    public static final String CLASSIC_BT_BOND_SUCCESS = "classic_bt_bond_success";
    /**
     * The METRIC_ values use CamelCase while the raw counters above use short or snake_case
     * values, so copy each value exactly rather than deriving it from the constant name.
     */
    public static final String METRIC_BLE_BT_CONN_SUCC_RATE = "BLEConnSuccRate";
    public static final String METRIC_CLASSIC_BT_CONN_SUCC_RATE = "ClassicBTConnectSuccessRate";
    public static final String METRIC_CLASSIC_BT_BOND_SUCC_RATE = "ClassicBTBondSuccessRate";
    public static final String METRIC_BLE_BT_LOSE_CONN_TOTAL = "BLEBTLoseConnTotal";
    public static final String METRIC_BLE_BT_RECONN_TOTAL = "BLEBTReconnTotal";
    public static final String METRIC_CLASSIC_BT_LOSE_CONNECTED_TOTAL = "ClassicBTLoseConnectedTotal";
    public static final String METRIC_CLASSIC_BT_RECONNECT_TOTAL = "ClassicBTReconnectTotal";
}
