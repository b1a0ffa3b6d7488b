/*
 * Forwards the app's telemetry events to the APFAnswers metrics client, and for page load and page
 * errors also to the EBLookSt log. Each public static method builds its own fresh payload maps,
 * picks an event name, and calls one of logCustom, logCount, logTiming, record or logRouter on
 * APFAnswers.getDefaultInstance(). Every method first reads the static $ipChange hook. If the hook
 * is non-null and AndroidInstantRuntime.support accepts the method's own key string, the call goes
 * to ipc$dispatch with the arguments boxed in declaration order, and the local body is skipped.
 * The methods keep no state apart from that hook, so they can be called in any order.
 */
package com.valravel.ebai.baselib.answers;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

import okhttp3.Headers;
import okhttp3.Response;

public class AnswersUtil {
    /**
     * Hook consulted at the top of every method. While it is null, or does not support a method's
     * key, every method runs its own body. The transient modifier keeps it out of Java
     * serialization.
     */
    private static transient IpChange $ipChange;
    /**
     * These three module names go in the fifth argument of logTiming, which sits just after the
     * tags map. For example, orderDataSync passes MODULE_ORDER and autoPrint passes
     * MODULE_AUTOPRINT.
     */
    public static final String MODULE_AUTOPRINT = "AutoPrint";
    public static final String MODULE_IM = "IM";
    public static final String MODULE_ORDER = "orderModule";

    /**
     * Reports one successful BLE connection as a pair of fields under "BLEConnSuccRate": success 1
     * and total 1. If the backend sums the fields across events, three success calls and one
     * recordBLEBTConnectFailed call give 3 and 4, which is a 75% rate.
     */
    public static void recordBLEBTConnectSuccess() {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-440123031")) {
            // The map is typed Number so the integer literals autobox to Integer. The last two
            // logCustom arguments are passed as null.
            HashMap<String, Number> map = new HashMap<>();
            map.put("bleConnSucc", 1);
            map.put("bleConnTotal", 1);
            APFAnswers.getDefaultInstance().logCustom("BLEConnSuccRate", map, null, null);
            return;
        }
        ipChange.ipc$dispatch("-440123031", new Object[0]);
    }

    /**
     * Counterpart of recordBLEBTConnectSuccess under the same event name. It sends success 0 so
     * the attempt still adds 1 to the total without adding to the success count.
     */
    public static void recordBLEBTConnectFailed() {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-526531999")) {
            HashMap<String, Number> map = new HashMap<>();
            map.put("bleConnSucc", 0);
            map.put("bleConnTotal", 1);
            APFAnswers.getDefaultInstance().logCustom("BLEConnSuccRate", map, null, null);
            return;
        }
        ipChange.ipc$dispatch("-526531999", new Object[0]);
    }

    /**
     * Plain counter with no payload, unlike the paired success/total events above. Each call adds
     * one "BLEBTLoseConnTotal" event.
     */
    public static void recordBLEBTLostConnected() {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-1526409437")) {
            APFAnswers.getDefaultInstance().logCount("BLEBTLoseConnTotal");
        } else {
            ipChange.ipc$dispatch("-1526409437", new Object[0]);
        }
    }

    /**
     * Counts a BLE reconnection. It uses the same one-argument logCount form as the
     * lost-connection counter, so the two counts can be compared.
     */
    public static void recordBLEBTReconnected() {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "369955922")) {
            APFAnswers.getDefaultInstance().logCount("BLEBTReconnTotal");
        } else {
            ipChange.ipc$dispatch("369955922", new Object[0]);
        }
    }

    /**
     * Classic Bluetooth version of the connection rate. It uses a different event name and
     * different field names from the BLE pair, so the two transports are reported apart.
     */
    public static void recordBTConnectSuccess() {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1585441168")) {
            HashMap<String, Number> map = new HashMap<>();
            map.put("classic_bt_connect_success", 1);
            map.put("classic_bt_connect_total", 1);
            APFAnswers.getDefaultInstance().logCustom("ClassicBTConnectSuccessRate", map, null, null);
            return;
        }
        ipChange.ipc$dispatch("1585441168", new Object[0]);
    }

    /**
     * Failure half of the classic connection pair. It sends classic_bt_connect_success 0 and total
     * 1 under "ClassicBTConnectSuccessRate".
     */
    public static void recordBTConnectFailed() {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-45549222")) {
            HashMap<String, Number> map = new HashMap<>();
            map.put("classic_bt_connect_success", 0);
            map.put("classic_bt_connect_total", 1);
            APFAnswers.getDefaultInstance().logCustom("ClassicBTConnectSuccessRate", map, null, null);
            return;
        }
        ipChange.ipc$dispatch("-45549222", new Object[0]);
    }

    /**
     * Bonding success, kept separate from connection success. The same 1/1 versus 0/1 scheme lets
     * bonding attempts be counted on their own.
     */
    public static void recordBTBondSuccess() {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-277023807")) {
            HashMap<String, Number> map = new HashMap<>();
            map.put("classic_bt_bond_success", 1);
            map.put("classic_bt_bond_total", 1);
            APFAnswers.getDefaultInstance().logCustom("ClassicBTBondSuccessRate", map, null, null);
            return;
        }
        ipChange.ipc$dispatch("-277023807", new Object[0]);
    }

    /**
     * Failure side of the bonding pair: success 0, total 1.
     */
    public static void recordBTBondFailed() {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-1906744055")) {
            HashMap<String, Number> map = new HashMap<>();
            map.put("classic_bt_bond_success", 0);
            map.put("classic_bt_bond_total", 1);
            APFAnswers.getDefaultInstance().logCustom("ClassicBTBondSuccessRate", map, null, null);
            return;
        }
        ipChange.ipc$dispatch("-1906744055", new Object[0]);
    }

    /**
     * Classic Bluetooth reconnect counter. It is logged under a different name from the BLE
     * counter "BLEBTReconnTotal".
     */
    public static void recordBTReconnect() {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-1964655670")) {
            APFAnswers.getDefaultInstance().logCount("ClassicBTReconnectTotal");
        } else {
            ipChange.ipc$dispatch("-1964655670", new Object[0]);
        }
    }

    /**
     * Classic Bluetooth lost-connection counter, the counterpart of recordBLEBTLostConnected.
     */
    public static void recordBTLostConnected() {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-1045426660")) {
            APFAnswers.getDefaultInstance().logCount("ClassicBTLoseConnectedTotal");
        } else {
            ipChange.ipc$dispatch("-1045426660", new Object[0]);
        }
    }

    /**
     * Generic counter: the caller supplies the event name directly. The hooked path passes the key
     * as the only element of the argument array.
     */
    public static void recordCount(String key) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "937923338")) {
            APFAnswers.getDefaultInstance().logCount(key);
        } else {
            ipChange.ipc$dispatch("937923338", new Object[]{key});
        }
    }

    /**
     * Sends page timing to two sinks. APFAnswers gets only the numeric fields under
     * "PageInitUseTime". EBLookSt.logPage gets the same numbers plus the url at LogLevel.Info.
     * Both times are boxed Long, and HashMap accepts them even when a caller passes null.
     */
    public static void recordPageInitUseTime(String url, Long jumpUseTime, Long showUseTime) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-99331550")) {
            HashMap<String, Number> map = new HashMap<>();
            // The parameter showUseTime is stored under the key "pageUseTime", not under its own
            // name. Both sinks use that same key.
            map.put("jumpUseTime", jumpUseTime);
            map.put("pageUseTime", showUseTime);
            APFAnswers.getDefaultInstance().logCustom("PageInitUseTime", map, null, null);
            // A separate Object-valued map is needed because the url is a String and cannot go
            // into the Number-typed metrics map.
            Map<String, Object> dimensions = new HashMap<>();
            dimensions.put("url", url);
            dimensions.put("jumpUseTime", jumpUseTime);
            dimensions.put("pageUseTime", showUseTime);
            EBLookSt.logPage("H5页面加载耗时", dimensions, LogLevel.Info, "H5LoadTime", null);
            return;
        }
        ipChange.ipc$dispatch("-99331550", new Object[]{url, jumpUseTime, showUseTime});
    }

    /**
     * Counts the error through APFAnswers with receivedError 1, then sends the full details to
     * EBLookSt.logException. Only the EBLookSt record carries the code, the URL and the
     * description.
     */
    public static void recordPageError(int errorCode, String failingUrl, String description) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1128610817")) {
            HashMap<String, Number> map = new HashMap<>();
            map.put("receivedError", 1);
            APFAnswers.getDefaultInstance().logCustom("PageReceivedError", map, null, null);
            Map<String, Object> dimensions = new HashMap<>();
            // The int code is boxed explicitly so it can sit in the Object-valued map. The hooked
            // path boxes it the same way for its argument array.
            dimensions.put("errorCode", Integer.valueOf(errorCode));
            dimensions.put("failingUrl", failingUrl);
            dimensions.put("description", description);
            EBLookSt.logException("H5页面加载Error", dimensions, "H5PageLoadError", null);
            return;
        }
        ipChange.ipc$dispatch("1128610817", new Object[]{Integer.valueOf(errorCode), failingUrl, description});
    }

    /**
     * Same two-sink scheme as recordPageError, but with an "SSLError" count and no error code,
     * since none is passed in.
     */
    public static void recordPageSSLError(String failingUrl, String description) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "141434660")) {
            HashMap<String, Number> map = new HashMap<>();
            map.put("SSLError", 1);
            APFAnswers.getDefaultInstance().logCustom("PageReceivedSSLError", map, null, null);
            Map<String, Object> dimensions = new HashMap<>();
            dimensions.put("failingUrl", failingUrl);
            dimensions.put("description", description);
            EBLookSt.logException("H5页面SSLError", dimensions, "H5PageSslError", null);
            return;
        }
        ipChange.ipc$dispatch("141434660", new Object[]{failingUrl, description});
    }

    /**
     * Passes the caller's map straight to APFAnswers.record under the "network" type, without
     * copying or filtering it. Any later change the caller makes to that map is not guarded
     * against here.
     */
    public static void recordNetWorkDetailBuried(HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "841507116")) {
            APFAnswers.getDefaultInstance().record("network", params);
        } else {
            ipChange.ipc$dispatch("841507116", new Object[]{params});
        }
    }

    /**
     * Counts a failed route. The full path goes in params, and only the part before the query
     * string goes in the dimensions. urlPath must be non-null, because contains is called on it
     * before anything else.
     */
    public static void recordErrorRouterBuried(String urlPath) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-1767452865")) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("urlPath", urlPath);
            HashMap<String, String> dimensions = new HashMap<>();
            // split takes a regex, so the question mark has to be escaped. parts[0] is the text
            // before the first '?', so "shop/list?id=7&x=1" is recorded with url "shop/list". A
            // path with no '?' goes in as it is.
            if (urlPath.contains("?")) {
                String[] parts = urlPath.split("\\?");
                dimensions.put("url", parts[0]);
            } else {
                dimensions.put("url", urlPath);
            }
            // This uses the three-argument logCount: event name, Object params, then String
            // dimensions.
            APFAnswers.getDefaultInstance().logCount("newErrorRouter", params, dimensions);
            return;
        }
        ipChange.ipc$dispatch("-1767452865", new Object[]{urlPath});
    }

    /**
     * Counts a route that is not supported. The router string goes only in params, and the
     * dimensions argument is null.
     */
    public static void recordUnsupportedRouter(String router) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1531976347")) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("router", router);
            APFAnswers.getDefaultInstance().logCount("UnsupportedRouter", params, null);
            return;
        }
        ipChange.ipc$dispatch("1531976347", new Object[]{router});
    }

    /**
     * Timing event for a route reached from customer service. The argument order for logTiming is:
     * name, duration, params, tags, module, level. Tags and module are null here.
     */
    public static void recordRouterFromCustomerService(long spendTime, String urlPath) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1061706339")) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("urlPath", urlPath);
            APFAnswers.getDefaultInstance().logTiming("CustomerServiceRouter", spendTime, params, null, null, APFAnswersLogLevel.Info);
            return;
        }
        ipChange.ipc$dispatch("1061706339", new Object[]{Long.valueOf(spendTime), urlPath});
    }

    /**
     * Timing events without a payload pass null for params, tags and module, and pass only a name,
     * a duration and the Info level. The same shape repeats below for newOrder, newOrderDetail,
     * operatingStatus, IMToken and ImTabPreloadHit.
     */
    public static void recordPrinterConnectionBuried(long spendTime) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "207470230")) {
            APFAnswers.getDefaultInstance().logTiming("newPrinterConnection", spendTime, null, null, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("207470230", new Object[]{Long.valueOf(spendTime)});
        }
    }

    /**
     * The caller's params map is passed on as it is, and no tags are sent. The image upload, image
     * cut and IM login helpers below follow the same scheme.
     */
    public static void recordCheckLoginBuried(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-1426595552")) {
            APFAnswers.getDefaultInstance().logTiming("newCheckLogin", spendTime, params, null, null, APFAnswersLogLevel.Info);
            return;
        }
        ipChange.ipc$dispatch("-1426595552", new Object[]{Long.valueOf(spendTime), params});
    }

    public static void recordGoodsUploadImageBuried(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "920412189")) {
            APFAnswers.getDefaultInstance().logTiming("goodsUploadImageLog_timing", spendTime, params, null, null, APFAnswersLogLevel.Info);
            return;
        }
        ipChange.ipc$dispatch("920412189", new Object[]{Long.valueOf(spendTime), params});
    }

    public static void recordGoodsCutImageBuried(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1820040358")) {
            APFAnswers.getDefaultInstance().logTiming("goodsCutImageLog_timing", spendTime, params, null, null, APFAnswersLogLevel.Info);
            return;
        }
        ipChange.ipc$dispatch("1820040358", new Object[]{Long.valueOf(spendTime), params});
    }

    /**
     * Duration for the new order flow, with no params. spendTime is whatever unit the caller
     * measured; this method does not convert it.
     */
    public static void recordNewOrderBuried(long spendTime) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1902899776")) {
            APFAnswers.getDefaultInstance().logTiming("newOrder", spendTime, null, null, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("1902899776", new Object[]{Long.valueOf(spendTime)});
        }
    }

    public static void recordOrderDetailBuried(long spendTime) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1716602109")) {
            APFAnswers.getDefaultInstance().logTiming("newOrderDetail", spendTime, null, null, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("1716602109", new Object[]{Long.valueOf(spendTime)});
        }
    }

    public static void recordOperatingStatusBuried(long spendTime) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-389956527")) {
            APFAnswers.getDefaultInstance().logTiming("operatingStatus", spendTime, null, null, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("-389956527", new Object[]{Long.valueOf(spendTime)});
        }
    }

    public static void recordIMTokenBuried(long spendTime) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-557811053")) {
            APFAnswers.getDefaultInstance().logTiming("IMToken", spendTime, null, null, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("-557811053", new Object[]{Long.valueOf(spendTime)});
        }
    }

    /**
     * IM login timing with params supplied by the caller. Unlike getUserOrderList and
     * getJoinGroupNotice, it passes no MODULE_IM.
     */
    public static void recordIMLoginBuried(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1331949776")) {
            APFAnswers.getDefaultInstance().logTiming("IMLogin", spendTime, params, null, null, APFAnswersLogLevel.Info);
            return;
        }
        ipChange.ipc$dispatch("1331949776", new Object[]{Long.valueOf(spendTime), params});
    }

    /**
     * The status string goes in the Object params. The caller's String map is passed as the
     * dimensions argument, so its entries reach the event without being copied.
     */
    public static void recordShopManagementMenu(String status, HashMap<String, String> shopManagement) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-699681562")) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("status", status);
            APFAnswers.getDefaultInstance().logCount("ShopManagementMenu", params, shopManagement);
            return;
        }
        ipChange.ipc$dispatch("-699681562", new Object[]{status, shopManagement});
    }

    /**
     * Push binding timing. This one and unbindPushDevice differ only in the event name.
     */
    public static void bindPushDevice(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-1296248146")) {
            APFAnswers.getDefaultInstance().logTiming("bindPushDevice", spendTime, params, null, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("-1296248146", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    public static void unbindPushDevice(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1375565301")) {
            APFAnswers.getDefaultInstance().logTiming("unbindPushDevice", spendTime, params, null, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("1375565301", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    /**
     * The string literal here equals MODULE_ORDER, so this event is filed under the same module as
     * orderDataSync.
     */
    public static void autoAcceptOrder(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "561564246")) {
            APFAnswers.getDefaultInstance().logTiming("setAutoAcceptOrder", spendTime, params, null, "orderModule", APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("561564246", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    /**
     * Staff-side timing events. These five methods use the same call shape, with an event name
     * prefixed "staff_", and none of them sets a module.
     */
    public static void staffPollOrderList(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1027869774")) {
            APFAnswers.getDefaultInstance().logTiming("staff_pollOrderList", spendTime, params, null, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("1027869774", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    public static void staffQueryOperationOrders(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1015996969")) {
            APFAnswers.getDefaultInstance().logTiming("staff_queryOperationOrders", spendTime, params, null, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("1015996969", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    public static void staffNotifyOperationOrder(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1860942877")) {
            APFAnswers.getDefaultInstance().logTiming("staff_notifyOperationOrder", spendTime, params, null, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("1860942877", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    public static void staffBindPushService(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "139920829")) {
            APFAnswers.getDefaultInstance().logTiming("staff_bindPushService", spendTime, params, null, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("139920829", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    public static void staffUnBindPushService(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-1887589386")) {
            APFAnswers.getDefaultInstance().logTiming("staff_unBindPushService", spendTime, params, null, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("-1887589386", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    /**
     * The shopID key is added only when shopId is neither null nor empty, so params can be an
     * empty map but is never null. This is the five-argument logCount: name, params, null
     * dimensions, a string, and the Info level.
     */
    public static void recordCrashDemotion(String shopId) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-1685367493")) {
            HashMap<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(shopId)) {
                params.put("shopID", shopId);
            }
            APFAnswers.getDefaultInstance().logCount("RNCrashDemotion", params, null, "", APFAnswersLogLevel.Info);
            return;
        }
        ipChange.ipc$dispatch("-1685367493", new Object[]{shopId});
    }

    /**
     * Order sync timing, tagged with MODULE_ORDER so it is grouped with setAutoAcceptOrder.
     */
    public static void orderDataSync(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "463853626")) {
            APFAnswers.getDefaultInstance().logTiming("orderDataSync", spendTime, params, null, MODULE_ORDER, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("463853626", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    /**
     * Timing for an IM order list fetch, tagged with MODULE_IM. getJoinGroupNotice below is tagged
     * the same way.
     */
    public static void logGetUserOrderList(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1153393566")) {
            APFAnswers.getDefaultInstance().logTiming("getUserOrderList", spendTime, params, null, MODULE_IM, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("1153393566", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    public static void logGetJoinGroupNotice(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1429961266")) {
            APFAnswers.getDefaultInstance().logTiming("getJoinGroupNotice", spendTime, params, null, MODULE_IM, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("1429961266", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    /**
     * Login flow timing under the "Login" module. The event name and the module are the only
     * things that differ from rnLoginGetGaryConfig.
     */
    public static void rnLoginLogout(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-1191068650")) {
            APFAnswers.getDefaultInstance().logTiming("rn_login_logout", spendTime, params, null, "Login", APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("-1191068650", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    public static void rnLoginGetGaryConfig(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1925119759")) {
            APFAnswers.getDefaultInstance().logTiming("rn_login_getGaryConfig", spendTime, params, null, "Login", APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("1925119759", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    /**
     * Builds the params for a login network call and returns it without logging anything. Its
     * HashMap<String, Object> type fits the params parameter of the timing helpers, such as
     * rnLoginLogout. Each call returns a new map.
     */
    public static HashMap<String, Object> rnLoginMap(String url, String code, String returnMessage, Response response) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "230698572")) {
            HashMap<String, Object> resultMap = new HashMap<>();
            resultMap.put("http_client", "https");
            resultMap.put("url", url);
            resultMap.put("error_message", returnMessage);
            resultMap.put("error_code", code);
            // is_error is true only when code is exactly "-1". Any other value gives false,
            // including null, because equals is called on the literal. For example, code "0" gives
            // false.
            resultMap.put("is_error", "-1".equals(code));
            // request_id is added only when a response is present. OkHttp's Headers.get returns
            // null for a missing header, so the key can exist with a null value.
            if (response != null) {
                Headers headers = response.headers();
                if (headers != null) {
                    resultMap.put("request_id", headers.get("eagleeye-traceid"));
                }
            }
            return resultMap;
        }
        // On the hooked path, the returned Object is cast back to HashMap. A dispatch that returns
        // another type would fail here with a ClassCastException.
        return (HashMap) ipChange.ipc$dispatch("230698572", new Object[]{url, code, returnMessage, response});
    }

    /**
     * Timing for the bundle manifest request. The bundle file request below uses the same shape
     * with a different event name.
     */
    public static void reportBundleManifestNetwork(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "213225284")) {
            APFAnswers.getDefaultInstance().logTiming("bundleManifestRequest", spendTime, params, null, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("213225284", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    public static void reportBundleFileNetwork(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1291848017")) {
            APFAnswers.getDefaultInstance().logTiming("bundleResourcesRequest", spendTime, params, null, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("1291848017", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    /**
     * The only bundle helper that forwards caller tags: they go in the fourth logTiming position,
     * next to params.
     */
    public static void reportBundleHitCache(long spendTime, HashMap<String, Object> params, HashMap<String, String> tags) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1429280253")) {
            APFAnswers.getDefaultInstance().logTiming("bundleHitCache", spendTime, params, tags, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("1429280253", new Object[]{Long.valueOf(spendTime), params, tags});
        }
    }

    /**
     * This logs a timing event with a fixed value of 1, so the duration says nothing. The event
     * carries only the params and tags under the "ReactNativeBundlerModule" module.
     */
    public static void reportBundleInfo(HashMap<String, Object> params, HashMap<String, String> tags) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-1397080248")) {
            APFAnswers.getDefaultInstance().logTiming("app.react.init", 1L, params, tags, "ReactNativeBundlerModule", APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("-1397080248", new Object[]{params, tags});
        }
    }

    /**
     * Sends a custom event with every map argument null. This records only that the event
     * happened.
     */
    public static void recordDeliverySupportThird() {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "741870223")) {
            APFAnswers.getDefaultInstance().logCustom("DeliverySupportThirdGray", null, null, null);
        } else {
            ipChange.ipc$dispatch("741870223", new Object[0]);
        }
    }

    /**
     * Timing for a print triggered by an incoming message, filed under MODULE_AUTOPRINT.
     */
    public static void autoPrint(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-64661265")) {
            APFAnswers.getDefaultInstance().logTiming("AgooReceiverPrint", spendTime, params, null, MODULE_AUTOPRINT, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("-64661265", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    /**
     * Timing for the text-to-speech steps. The init, combine, play and play_final events share one
     * call shape and differ only in the name.
     */
    public static void recordTtsInit(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1163784219")) {
            APFAnswers.getDefaultInstance().logTiming("tts_init", spendTime, params, null, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("1163784219", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    public static void recordTtsCombine(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-192630242")) {
            APFAnswers.getDefaultInstance().logTiming("tts_combine", spendTime, params, null, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("-192630242", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    public static void recordTtsPlay(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-1654120073")) {
            APFAnswers.getDefaultInstance().logTiming("tts_play", spendTime, params, null, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("-1654120073", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    public static void recordTtsPlayFinal(long spendTime, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1352947483")) {
            APFAnswers.getDefaultInstance().logTiming("tts_play_final", spendTime, params, null, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("1352947483", new Object[]{Long.valueOf(spendTime), params});
        }
    }

    /**
     * Accepts any Map, but logCount needs a HashMap, so the entries are copied into a new one. A
     * null params throws NullPointerException in the HashMap constructor before anything is
     * logged.
     */
    public static void recordPhoneNumberException(Map<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-109196144")) {
            APFAnswers.getDefaultInstance().logCount("exceptionPhoneNumber", new HashMap<>(params), null);
        } else {
            ipChange.ipc$dispatch("-109196144", new Object[]{params});
        }
    }

    public static void reportImTabPreloadHit(long spendTime) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1207854253")) {
            APFAnswers.getDefaultInstance().logTiming("ImTabPreloadHit", spendTime, null, null, null, APFAnswersLogLevel.Info);
        } else {
            ipChange.ipc$dispatch("1207854253", new Object[]{Long.valueOf(spendTime)});
        }
    }

    /**
     * Hands the route name and metadata map straight to APFAnswers.logRouter, with no event name
     * or level chosen here.
     */
    public static void recordRouter(String router, HashMap<String, Object> metas) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-843274921")) {
            APFAnswers.getDefaultInstance().logRouter(router, metas);
        } else {
            ipChange.ipc$dispatch("-843274921", new Object[]{router, metas});
        }
    }

    /**
     * The orderId goes in the tags map, not in params, and is added only when it is non-empty. A
     * null or empty orderId sends an empty tags map, never a null one.
     */
    public static void reportNativeReceiptPrintAccs(long spendTime, String orderId) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "188198740")) {
            HashMap<String, String> hashMap = new HashMap<>();
            if (!TextUtils.isEmpty(orderId)) {
                hashMap.put("orderId", orderId);
            }
            APFAnswers.getDefaultInstance().logTiming("nativeReceiptPrintAccs", spendTime, null, hashMap, null, APFAnswersLogLevel.Info);
            return;
        }
        ipChange.ipc$dispatch("188198740", new Object[]{Long.valueOf(spendTime), orderId});
    }

    /**
     * Same scheme as reportNativeReceiptPrintAccs: the reason is put in the tags map only when
     * non-empty, and params stays null.
     */
    public static void reportNativePrintBridgeControl(long spendTime, String reason) {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "702374196")) {
            HashMap<String, String> hashMap = new HashMap<>();
            if (!TextUtils.isEmpty(reason)) {
                hashMap.put("reason", reason);
            }
            APFAnswers.getDefaultInstance().logTiming("nativePrintBridgeControl", spendTime, null, hashMap, null, APFAnswersLogLevel.Info);
            return;
        }
        ipChange.ipc$dispatch("702374196", new Object[]{Long.valueOf(spendTime), reason});
    }
}
