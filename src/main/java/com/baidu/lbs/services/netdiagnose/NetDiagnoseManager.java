/*
 * Runs network diagnoses against a fixed rotation of hosts and stores each result as JSON. One
 * lazily created instance owns a NetDiagnoseClient and the shared cache manager. exec starts one
 * diagnosis per call. When the client reports completion, the listener turns the NetDiagnoseInfo
 * into a NetDiagnoseItem through buildNetDiagnoseItem, serialises it with Util.obj2json and passes
 * the string to the cache manager's putStat. forceFlushToFile and forceUpload pass straight
 * through to the cache manager.
 */
package com.baidu.lbs.services.netdiagnose;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.netdiagnose.NetDiagnoseClient;
import com.baidu.lbs.netdiagnose.executor.NetDiagnoseInfo;
import com.baidu.lbs.util.TypeUtil;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.waimai.pass.util.CommonParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class NetDiagnoseManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single instance, created on the first getInstance call and returned from then on.
     */
    private static NetDiagnoseManager mInstance;
    private NetDiagnoseClient mNetDiagnoseClient;
    /**
     * Package-private so the anonymous listener can store results into the same cache the force
     * methods act on.
     */
    NetDiagnozseCacheManager mNetDiagnozseCacheManager;
    /**
     * Index of the next host to diagnose, kept in 0 to 7 by startDiagnose.
     */
    private int mDiagnoseCount;

    private NetDiagnoseManager() {
        this.mDiagnoseCount = 0;
        this.mNetDiagnoseClient = new NetDiagnoseClient();
        this.mNetDiagnozseCacheManager = NetDiagnozseCacheManager.getInstance();
    }

    public static NetDiagnoseManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5738, new Class[0], NetDiagnoseManager.class)) {
            return (NetDiagnoseManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5738, new Class[0], NetDiagnoseManager.class);
        }
        if (mInstance == null) {
            mInstance = new NetDiagnoseManager();
        }
        return mInstance;
    }

    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5739, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5739, new Class[0], Void.TYPE);
        } else {
            startDiagnose();
        }
    }

    public void forceFlushToFile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5740, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5740, new Class[0], Void.TYPE);
        } else {
            // Passes true to the cache manager's flushToFile.
            this.mNetDiagnozseCacheManager.flushToFile(true);
        }
    }

    public void forceUpload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5741, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5741, new Class[0], Void.TYPE);
        } else {
            this.mNetDiagnozseCacheManager.forceUpload();
        }
    }

    // Diagnoses one host per call, cycling through the list
    private void startDiagnose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5742, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5742, new Class[0], Void.TYPE);
            return;
        }
        if (this.mDiagnoseCount == 0) {
            // Each branch picks one host by the current index; all of them share the same
            // listener, so results from any host go through the same conversion.
            this.mNetDiagnoseClient.startDiagnose(DuApp.getAppContext(), "shop-main.example", this.mNetDiagnoseListener);
        } else if (this.mDiagnoseCount == 1) {
            this.mNetDiagnoseClient.startDiagnose(DuApp.getAppContext(), "shop-crm.example", this.mNetDiagnoseListener);
        } else if (this.mDiagnoseCount == 2) {
            this.mNetDiagnoseClient.startDiagnose(DuApp.getAppContext(), "upload.shop-main.example", this.mNetDiagnoseListener);
        } else if (this.mDiagnoseCount == 3) {
            this.mNetDiagnoseClient.startDiagnose(DuApp.getAppContext(), "upload-shop-crm.example", this.mNetDiagnoseListener);
        } else if (this.mDiagnoseCount == 4) {
            this.mNetDiagnoseClient.startDiagnose(DuApp.getAppContext(), "shop-proxy.example", this.mNetDiagnoseListener);
        } else if (this.mDiagnoseCount == 5) {
            this.mNetDiagnoseClient.startDiagnose(DuApp.getAppContext(), "upload-shop-proxy.example", this.mNetDiagnoseListener);
        } else if (this.mDiagnoseCount == 6) {
            this.mNetDiagnoseClient.startDiagnose(DuApp.getAppContext(), "pictures.shop-cdn.example", this.mNetDiagnoseListener);
        } else if (this.mDiagnoseCount == 7) {
            this.mNetDiagnoseClient.startDiagnose(DuApp.getAppContext(), "delivery.shop-main.example", this.mNetDiagnoseListener);
        }
        // The index wraps after the eighth host. A call made with index 7 raises it to 8, which is
        // reset to 0, so the ninth call diagnoses the first host again.
        this.mDiagnoseCount++;
        if (this.mDiagnoseCount > 7) {
            this.mDiagnoseCount = 0;
        }
    }

    /**
     * Field initialiser, so the listener exists before the first startDiagnose passes it to the
     * client.
     */
    private NetDiagnoseClient.NetDiagnoseListener mNetDiagnoseListener = new NetDiagnoseClient.NetDiagnoseListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onNetDiagnoseDone(NetDiagnoseInfo info) {
            if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 5737, new Class[]{NetDiagnoseInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 5737, new Class[]{NetDiagnoseInfo.class}, Void.TYPE);
                return;
            }
            NetDiagnoseManager$NetDiagnoseItem netDiagnoseItem = NetDiagnoseManager.this.buildNetDiagnoseItem(info);
            // Every completed diagnosis adds one JSON string to the cache; flushing and uploading
            // are left to the cache manager.
            NetDiagnoseManager.this.mNetDiagnozseCacheManager.putStat(Util.obj2json(netDiagnoseItem));
        }
    };

    final NetDiagnoseManager$NetDiagnoseItem buildNetDiagnoseItem(NetDiagnoseInfo netDiagnoseInfo) {
        if (PatchProxy.isSupport(new Object[]{netDiagnoseInfo}, this, changeQuickRedirect, false, 5743, new Class[]{NetDiagnoseInfo.class}, NetDiagnoseManager$NetDiagnoseItem.class)) {
            return (NetDiagnoseManager$NetDiagnoseItem) PatchProxy.accessDispatch(new Object[]{netDiagnoseInfo}, this, changeQuickRedirect, false, 5743, new Class[]{NetDiagnoseInfo.class}, NetDiagnoseManager$NetDiagnoseItem.class);
        }
        // An item is always returned. For a null info it carries only the defaults set by its
        // constructor, and the listener still stores it.
        NetDiagnoseManager$NetDiagnoseItem netDiagnoseItem = new NetDiagnoseManager$NetDiagnoseItem(this);
        if (netDiagnoseInfo != null) {
            netDiagnoseItem.product_line = "1004";
            netDiagnoseItem.domain = netDiagnoseInfo.domain;
            // start_time arrives as a string and is converted to a long with TypeUtil.parseLong.
            netDiagnoseItem.request_time = TypeUtil.parseLong(netDiagnoseInfo.start_time);
            netDiagnoseItem.app_info = new NetDiagnoseManager$AppInfoItem(this);
            DeviceInfo deviceInfo = DeviceInfo.getInstance(DuApp.getAppContext());
            // The source tag depends on Util.isJihe, giving one of two fixed values.
            if (Util.isJihe()) {
                netDiagnoseItem.app_info.from = "androidjihe";
            } else {
                netDiagnoseItem.app_info.from = "android";
            }
            netDiagnoseItem.app_info.cuid = CommonParam.getCUID(DuApp.getAppContext());
            netDiagnoseItem.app_info.os = deviceInfo.getSysVersion();
            netDiagnoseItem.app_info.sv = deviceInfo.getAppVersionName();
            netDiagnoseItem.app_info.module = deviceInfo.getDeviceModel();
            netDiagnoseItem.app_info.net_type = netDiagnoseInfo.net_type;
            netDiagnoseItem.app_info.isp = netDiagnoseInfo.isp;
            // The lists are made only when DNS data exists, and null entries are skipped.
            // dns_server gets one value per entry, but dns_result takes every result from every
            // entry, so the lists need not line up: servers with 3 and 2 results give 2 servers
            // and 5 results.
            if (netDiagnoseInfo.dns != null && netDiagnoseInfo.dns.list != null) {
                netDiagnoseItem.dns_server = new ArrayList<>();
                netDiagnoseItem.dns_result = new ArrayList<>();
                for (NetDiagnoseInfo.DnsInfo dnsInfo : netDiagnoseInfo.dns.list) {
                    if (dnsInfo != null) {
                        netDiagnoseItem.dns_server.add(dnsInfo.dns_server);
                        netDiagnoseItem.dns_result.addAll(dnsInfo.dns_result);
                    }
                }
            }
            // Each non-null ping entry becomes a PingItem. rtt and ttl come in as strings and are
            // parsed to float and int.
            if (netDiagnoseInfo.ping != null && netDiagnoseInfo.ping.list != null) {
                netDiagnoseItem.ping = new ArrayList<>();
                for (NetDiagnoseInfo.PingInfo pingInfo : netDiagnoseInfo.ping.list) {
                    if (pingInfo != null) {
                        NetDiagnoseManager$PingItem pingItem = new NetDiagnoseManager$PingItem(this);
                        pingItem.domain = pingInfo.domain;
                        pingItem.ip = pingInfo.ip;
                        pingItem.rtt = TypeUtil.parseFloat(pingInfo.rtt);
                        pingItem.ttl = TypeUtil.parseInt(pingInfo.ttl);
                        pingItem.success = pingInfo.success;
                        pingItem.exception = pingInfo.exception;
                        netDiagnoseItem.ping.add(pingItem);
                    }
                }
            }
            if (netDiagnoseInfo.traceroute != null && netDiagnoseInfo.traceroute.list != null) {
                netDiagnoseItem.traceroute = new ArrayList<>();
                // Null traceroute entries are skipped, as for DNS and ping, so the output list can
                // be shorter than the input.
                for (NetDiagnoseInfo.TracerouteInfo tracerouteInfo : netDiagnoseInfo.traceroute.list) {
                    if (tracerouteInfo != null) {
                        NetDiagnoseManager$TracerouteItem tracerouteItem = new NetDiagnoseManager$TracerouteItem(this);
                        tracerouteItem.ip = tracerouteInfo.ip;
                        // The hop's rtt string is stored as a float in the item's cost field.
                        tracerouteItem.cost = TypeUtil.parseFloat(tracerouteInfo.rtt);
                        tracerouteItem.count = tracerouteInfo.count;
                        tracerouteItem.success = tracerouteInfo.success;
                        tracerouteItem.exception = tracerouteInfo.exception;
                        netDiagnoseItem.traceroute.add(tracerouteItem);
                    }
                }
            }
        }
        return netDiagnoseItem;
    }
}
