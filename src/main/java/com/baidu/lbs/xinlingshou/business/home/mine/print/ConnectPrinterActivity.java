/*
 * Runs the screen for setting up a Bluetooth receipt printer. From it the user can switch
 * Bluetooth on or off, see bonded and newly discovered devices, pair, connect, unpair or
 * disconnect a printer, and print a test page. A BroadcastReceiver turns discovery, bond and
 * adapter-state broadcasts into changes to two lists, pairedDevices and searchedDevices. refreshUi
 * hands those lists to their adapters and recomputes which buttons and hints are visible.
 * Connection results come back through a BlueToothManager listener, which updates the static
 * connectedPrinterAddr and the saved "printer_addr" setting. Each discovery is capped by a
 * 30-second task on the main handler that falls back to autoConnectSavedPrinter.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.print;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.adapter.BluetoothDevicesAdapter;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.print.PrintReceiptUtil;
import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinter;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.manager.AutoAcceptFrontManager;
import com.baidu.lbs.xinlingshou.manager.BlueToothManager;
import com.baidu.lbs.xinlingshou.services.bluetooth.BluetoothDeviceInfo;
import com.baidu.lbs.xinlingshou.services.lTracker.LtrackerUtil;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.Emonitor_Report_Util;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.widget.ListViewWithScrollView;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.niceuilib.BasePermissionActivity;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.permission.PermissionCompat;
import com.valravel.ebai.printer.PrinterSettingManager;
import com.valravel.ebai.soundpool.Sound;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DeviceUtils;
import com.valravel.ebai.util.ViewUtils;
import com.valravel.ebai.widget.baseui.loading.CustomLoader;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import me.ele.supply.battery.metrics.ble.BluetoothServiceAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import p.r.o.x.y.PrivacyApi;

public class ConnectPrinterActivity extends BaseTitleActivity {
    /**
     * Read at the top of every method in this class; each anonymous class below has its own copy.
     * When AndroidInstantRuntime.support accepts the method's key, the call is forwarded through
     * ipc$dispatch and the local body is skipped. Methods that return a value return the
     * dispatched result instead.
     */
    private static transient IpChange $ipChange;
    /**
     * These static parts are built once in initJoinPoints. Before each startDiscovery or
     * cancelDiscovery call they are wrapped by Factory.makeJP and handed to
     * BluetoothServiceAspect. There is one part per call site: fine-location start,
     * coarse-location start, start after a permission grant, and cancel.
     */
    private static JoinPoint.StaticPart startDiscoveryFinePart;
    private static JoinPoint.StaticPart startDiscoveryCoarsePart;
    private static JoinPoint.StaticPart startDiscoveryGrantedPart;
    private static JoinPoint.StaticPart cancelDiscoveryPart;
    /**
     * This is static, so every instance of the activity shares it and it outlives any one screen.
     * Connection state 3 sets it. State 0 and STATE_OFF clear it. updateConnectedInfo recomputes
     * it from BlueToothManager on every refreshUi. addPairedDevice passes it to
     * markConnectedDevice so that the connected row keeps its mark after the list changes.
     */
    private static String connectedPrinterAddr;
    /**
     * Bound to the main looper, so scanTimeoutTask runs on the UI thread and may touch views.
     * Because the handler is static, onDestroy must remove the pending task itself.
     */
    private static final Handler mainHandler;
    private CustomLoader loadingView;
    private CheckBox bluetoothSwitch;
    private CheckBox privateModeCheckBox;
    private LinearLayout connectingContainer;
    private LinearLayout pairedContainer;
    private LinearLayout noFindContainer;
    private ListViewWithScrollView pairedList;
    private ListViewWithScrollView searchedList;
    private TextView noFindText;
    private TextView noFindHintText;
    private LinearLayout searchTipsContainer;
    private TextView searchButton;
    private TextView connectedDeviceName;
    private TextView disconnectButton;
    private Button printTestButton;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothDevicesAdapter pairedAdapter;
    private BluetoothDevicesAdapter searchedAdapter;
    private BroadcastReceiver discoveryReceiver;
    private BlueToothManager.DeviceConnectedListener connectListener;
    /**
     * Entries whose name contains "print" are inserted at index 0, all others are appended.
     * Duplicates are rejected by comparing name and address with isSameText. List positions passed
     * to the item-click listeners index into these lists.
     */
    private List<BluetoothDeviceInfo> pairedDevices = new ArrayList<>();
    private List<BluetoothDeviceInfo> searchedDevices = new ArrayList<>();
    /**
     * True from startDiscovery until onDiscoveryFinished. It greys out the search button and hides
     * the empty-result hints.
     */
    private boolean scanning = false;
    /**
     * Guards registerReceiver, because initBluetoothState runs from onCreate and again on every
     * search click and must register only once.
     */
    private boolean receiverRegistered = false;
    /**
     * Shared by the test-print button, the disconnect link and the search button; the branch is
     * chosen by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        private static transient IpChange $ipChange;

        public void onClick(View view) {
            final IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2050546200")) {
                change.ipc$dispatch("2050546200", new Object[]{this, view});
                return;
            }
            switch (view.getId()) {
                case R.id.bt_print_test:
                    UTUtil.sendControlEventInPage("Page_PrintSetting", "BlueToothPrintTest",
                            "a2f0g.13070903");
                    LtrackerUtil.viewClick(view, "Page_BluePrint",
                            "test", "a2f0g.b34117314.c1716809336893.d1716809336893",
                            null);
                    // The test-print button is clickable only while
                    // UtilsPrinter.isBlueToothConnected is true, as set by updatePrintTestButton.
                    PrintReceiptUtil.printTest();
                    break;
                case R.id.cur_connected_device_disconnect:
                    // Disconnecting needs a confirmation dialog; nothing changes unless the OK
                    // callback runs.
                    DialogSimpleContentView contentView = new DialogSimpleContentView(ConnectPrinterActivity.this);
                    contentView.setData("", "确认断开打印机？");
                    NiceDialog.newDialog(ConnectPrinterActivity.this).setContentHolder(new ViewHolder(contentView)).
                            setCancelable(true).setOnOkClickListener("确认", 2131100067, new OnOkClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onOkClick(NiceDialog dialog, View view) {
                            final IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "28490053")) {
                                change.ipc$dispatch("28490053", new Object[]{this, dialog, view});
                                return;
                            }
                            // Order matters here. The connection is stopped first.
                            // clearSavedPrinter then receives BlueToothManager's current address
                            // and wipes the stored printer only if that address equals the saved
                            // "printer_addr". refreshUi redraws last.
                            SoundPoolManager.getInstance().playSound(Sound.PRINT_BREAK, false);
                            dialog.dismiss();
                            disconnectPrinter();
                            // 清除已保存打印机
                            clearSavedPrinter(BlueToothManager.getInstance().getsDeviceAddr());
                            refreshUi();
                        }
                    }).setOnCancelClickListener("取消", new OnCancelClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onCancelClick(NiceDialog dialog, View view) {
                            final IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "-1256527096")) {
                                change.ipc$dispatch("-1256527096", new Object[]{this, dialog, view});
                            }
                        }
                    }).setGravity(Gravity.CENTER).create().show();
                    break;
                case R.id.tv_search:
                    // Before scanning, initBluetoothState is run again to reload bonded devices,
                    // resync the switches and register the receiver if that was not done. If there
                    // is no adapter or it is off, only a toast is shown.
                    if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                        // 已开启状态，更新列表信息
                        initBluetoothState();
                        startDiscovery();
                    } else {
                        Toast.makeText(ConnectPrinterActivity.this, "请确保蓝牙已打开", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    /**
     * Handles both checkboxes. Calls to setChecked made elsewhere also land here whenever the
     * checked value actually changes.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    final IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-691768747")) {
                        change.ipc$dispatch("-691768747", new Object[]{this, buttonView, isChecked});
                        return;
                    }
                    switch (buttonView.getId()) {
                        case R.id.cb_printer_private:
                            // 自动接单时打印机须为专用状态
                            if (AutoAcceptFrontManager.getInstance().isAutoAcceptFront() && !isChecked) {
                                buttonView.setChecked(true);
                                Toast.makeText(ConnectPrinterActivity.this, "自动接单时打印机须为专用状态，如需关闭，请先关闭自动接单",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                SettingsManager.getInstance().putBoolean("printer_share", isChecked);
                            }
                            break;
                        case R.id.cb_open_bluetooth:
                            // A null adapter means the device offers no Bluetooth adapter, so only
                            // a message is shown.
                            if (bluetoothAdapter == null) {
                                AlertMessage.showLong(ConnectPrinterActivity.this, R.string.settings_bluetooth_disable);
                                return;
                            }
                            if (isChecked) {
                                // enable() can throw when the Bluetooth permission is missing. In
                                // that case the user is told and sent to system settings. The
                                // adapter turns on asynchronously, and the final UI state arrives
                                // later through ACTION_STATE_CHANGED.
                                try {
                                    bluetoothAdapter.enable();
                                } catch (Exception e) {
                                    AlertMessage.show("请授予蓝牙权限");
                                    Util.startSystemSettingUI(ConnectPrinterActivity.this);
                                }
                            } else {
                                // disable() is run on a separate thread. As with enabling, the
                                // screen is updated by the STATE_OFF broadcast rather than here.
                                new Thread(() -> {
                                    bluetoothAdapter.disable();
                                }).start();
                            }
                            // Runs right after the request, before the adapter has actually
                            // changed state. It only adds devices, because addPairedDevice skips
                            // entries already present.
                            loadBondedDevices();
                            LtrackerUtil.viewClick(buttonView,
                                    "Page_BluePrint", "switch",
                                    "a2f0g.b34117314.c1716809238664.d1716809238664",
                                    null);
                            break;
                    }
                }
            };
    /**
     * When the paired list is empty, info stays null and showUnpairDialog returns without doing
     * anything. Returning true consumes the long press, so the item-click listener does not also
     * fire for the same gesture.
     */
    private AdapterView.OnItemLongClickListener pairedLongClickListener = new AdapterView.OnItemLongClickListener() {
        private static transient IpChange $ipChange;

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            final IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1307378219")) {
                return (Boolean) change.ipc$dispatch("1307378219", new Object[]{this, parent, view, position, id});
            }
            BluetoothDeviceInfo info;
            if (pairedDevices != null && pairedDevices.size() > 0) {
                info = pairedDevices.get(position);
            } else {
                info = null;
            }
            showUnpairDialog(info);
            return true;
        }
    };
    private AdapterView.OnItemClickListener pairedItemClickListener = new AdapterView.OnItemClickListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1487632670")) {
                change.ipc$dispatch("-1487632670", new Object[]{this, parent, view, position, id});
                return;
            }
            // The position indexes pairedDevices, the list given to pairedAdapter.setData, so it
            // matches the row the user tapped. The start time is recorded with
            // Emonitor_Report_Util before connectDevice runs.
            BluetoothDeviceInfo info = null;
            if (pairedDevices != null && pairedDevices.size() > 0) {
                info = pairedDevices.get(position);
            }
            Emonitor_Report_Util.setStartConfig(info.getDeviceName(), true, SystemClock.elapsedRealtime()); //配置打印机开始
            connectDevice(info, position);
        }
    };
    private AdapterView.OnItemClickListener searchedItemClickListener = new AdapterView.OnItemClickListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "293867265")) {
                change.ipc$dispatch("293867265", new Object[]{this, parent, view, position, id});
                return;
            }
            // Same as the paired click, but the position indexes searchedDevices, which backs
            // searchedAdapter.
            BluetoothDeviceInfo info = null;
            if (searchedDevices != null && searchedDevices.size() > 0) {
                info = searchedDevices.get(position);
            }
            Emonitor_Report_Util.setStartConfig(info.getDeviceName(), true, SystemClock.elapsedRealtime()); //配置打印机开始
            connectDevice(info, position);
        }
    };
    /**
     * Posted 30 seconds after each startDiscovery. When it fires it either connects the saved
     * printer or stops the scan.
     */
    private Runnable scanTimeoutTask = new Runnable() {
        private static transient IpChange $ipChange;

        @Override
        public void run() {
            final IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1262768216")) {
                change.ipc$dispatch("1262768216", new Object[]{this});
                return;
            }
            autoConnectSavedPrinter();
        }
    };
    private NiceDialog upgradeDialog;
    private static final String TAG;

    static {
        // initJoinPoints must run before any discovery call builds a join point.
        // connectedPrinterAddr starts out empty, meaning no row is marked as connected.
        initJoinPoints();
        TAG = ConnectPrinterActivity.class.getName();
        connectedPrinterAddr = "";
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // 电量监控切面所需的调用点
    private static void initJoinPoints() {
        Factory factory = new Factory("ConnectPrinterActivity.java", ConnectPrinterActivity.class);
        startDiscoveryFinePart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "startDiscovery", "android.bluetooth.BluetoothAdapter", "", "", "",
                "boolean"), 718);
        startDiscoveryCoarsePart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "startDiscovery", "android.bluetooth.BluetoothAdapter", "", "", "",
                "boolean"), 726);
        startDiscoveryGrantedPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "startDiscovery", "android.bluetooth.BluetoothAdapter", "", "", "",
                "boolean"), 740);
        cancelDiscoveryPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "cancelDiscovery", "android.bluetooth.BluetoothAdapter", "", "", "",
                "boolean"), 745);
    }

    @Override
    protected void onResume() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "860334095")) {
            change.ipc$dispatch("860334095", new Object[]{this});
            return;
        }
        // Nothing is refreshed on resume. The lists and switch are kept current by the broadcasts
        // and refreshUi instead.
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "199692276")) {
            change.ipc$dispatch("199692276", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // The receiver must exist before initBluetoothState calls registerDiscoveryReceiver. The
        // listener must be built before addConnectListener registers it. initBluetoothState also
        // writes to the views bound in createContentView, so those must be bound by this point.
        initDiscoveryReceiver();
        initBluetoothState();
        initConnectListener();
        addConnectListener();
        // Discovery starts automatically only when the adapter is already on. Otherwise the user
        // has to turn Bluetooth on and tap search.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            startDiscovery();
        }
        LtrackerUtil.viewAutoExpo(bluetoothSwitch, "Page_BluePrint",
                "switch", "a2f0g.b34117314.c1716809238664.d1716809238664", null, null);
        LtrackerUtil.viewAutoExpo(printTestButton, "Page_BluePrint",
                "test", "a2f0g.b34117314.c1716809336893.d1716809336893", null, null);
    }

    @Override
    protected View createContentView() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "513884879")) {
            return (View) change.ipc$dispatch("513884879", new Object[]{this});
        }
        // Inflates the layout, binds every view field and wires the two adapters. The paired list
        // gets both a click listener and a long-click listener for unpairing. The searched list
        // only gets a click listener.
        View view = View.inflate(this, R.layout.activity_connect_printer, null);
        loadingView = view.findViewById(R.id.cl_loading);
        bluetoothSwitch = (CheckBox) view.findViewById(R.id.cb_open_bluetooth);
        privateModeCheckBox = (CheckBox) view.findViewById(R.id.cb_printer_private);
        searchTipsContainer = (LinearLayout) view.findViewById(R.id.container_search_tips);
        connectingContainer = (LinearLayout) view.findViewById(R.id.container_connecting);
        pairedList = (ListViewWithScrollView) view.findViewById(R.id.listview_paired);
        pairedContainer = (LinearLayout) view.findViewById(R.id.container_had_paird);
        searchedList = (ListViewWithScrollView) view.findViewById(R.id.listview_searched);
        noFindText = (TextView) view.findViewById(R.id.tv_no_find);
        noFindHintText = (TextView) view.findViewById(R.id.tv_no_find_2);
        searchButton = (TextView) view.findViewById(R.id.tv_search);
        noFindContainer = (LinearLayout) view.findViewById(R.id.container_no_find);
        printTestButton = (Button) view.findViewById(R.id.bt_print_test);
        connectedDeviceName = (TextView) view.findViewById(R
                .id.cur_connected_device_name);
        disconnectButton = (TextView) view.findViewById(R
                .id.cur_connected_device_disconnect);
        pairedAdapter = new BluetoothDevicesAdapter(this, true);
        pairedList.setDivider(null);
        pairedList.setAdapter(pairedAdapter);
        pairedList.setOnItemClickListener(pairedItemClickListener);
        pairedList.setOnItemLongClickListener(pairedLongClickListener);
        searchedAdapter = new BluetoothDevicesAdapter(this, false);
        searchedList.setDivider(null);
        searchedList.setAdapter(searchedAdapter);
        searchedList.setOnItemClickListener(searchedItemClickListener);
        searchButton.setOnClickListener(clickListener);
        printTestButton.setOnClickListener(clickListener);
        disconnectButton.setOnClickListener(clickListener);
        bluetoothSwitch.setOnCheckedChangeListener(checkedChangeListener);
        privateModeCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        return view;
    }

    private void initDiscoveryReceiver() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-909331182")) {
            change.ipc$dispatch("-909331182", new Object[]{this});
            return;
        }
        // Built lazily and only once. Registration and unregistration happen in
        // registerDiscoveryReceiver and onDestroy.
        if (discoveryReceiver == null) {
            discoveryReceiver = new BroadcastReceiver() {
                private static transient IpChange $ipChange;

                @Override
                public void onReceive(Context context, Intent intent) {
                    final IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1186254925")) {
                        change.ipc$dispatch("1186254925", new Object[]{this, context, intent});
                        return;
                    }
                    String action = intent.getAction();
                    // EXTRA_DEVICE is read for every action. It is only dereferenced in the two
                    // BluetoothDevice branches that carry it.
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                        // Bonded devices are skipped because loadBondedDevices already lists them
                        // as paired. A found device is kept only when the broadcast includes a
                        // BluetoothClass, its major class is neither PHONE nor COMPUTER, and its
                        // name is non-empty. For example, a named printer is added, while an
                        // unnamed device or a laptop is dropped.
                        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                            return;
                        }
                        BluetoothClass bc = intent.getParcelableExtra(BluetoothDevice.EXTRA_CLASS);
                        if (bc != null) {
                            int deviceClass = bc.getMajorDeviceClass();
                            if (deviceClass != BluetoothClass.Device.Major.PHONE && deviceClass != BluetoothClass.Device.Major.COMPUTER) {
                                String name = device.getName();
                                if (TextUtils.isEmpty(name)) {
                                    return;
                                }
                                addSearchedDevice(device);
                            }
                        }
                    } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                        // When bonding finishes, the device moves from the searched list to the
                        // paired list and a connection is started at once. BOND_NONE removes the
                        // device from the paired list (which puts it back among the searched
                        // devices) and resets the searched rows with position -1. BOND_BONDING is
                        // ignored.
                        switch (device.getBondState()) {
                            case BluetoothDevice.BOND_BONDED:
                                addPairedDevice(device);
                                removeSearchedDevice(device);
                                BlueToothManager.getInstance().startConnetBluetooth(device.getName(), device.getAddress());
                                break;
                            case BluetoothDevice.BOND_NONE:
                                removePairedDevice(device);
                                setSearchedConnectingState(1, -1);
                                break;
                            default:
                                break;
                        }
                    } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                        onDiscoveryFinished();
                    } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action) && bluetoothAdapter != null) {
                        // Uses the adapter's current getState() instead of the broadcast's extra.
                        // A stale or out-of-order broadcast therefore still reflects the live
                        // state.
                        onBluetoothStateChanged(bluetoothAdapter.getState());
                    }
                }
            };
        }
    }

    private void initBluetoothState() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1178474337")) {
            change.ipc$dispatch("1178474337", new Object[]{this});
            return;
        }
        // getDefaultAdapter returns null on hardware without Bluetooth, and every later use checks
        // for that. The switch and checkbox are synced here. Because setChecked fires
        // checkedChangeListener when the value changes, this sync can call enable()/disable() or
        // rewrite "printer_share" with the value it already has.
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        loadBondedDevices();
        bluetoothSwitch.setChecked(bluetoothAdapter != null && bluetoothAdapter.isEnabled());
        privateModeCheckBox.setChecked(SettingsManager.getInstance().getBoolean("printer_share"));
        updateConnectingView();
        updatePairedVisibility();
        updateEmptyHint();
        updatePrintTestButton();
        registerDiscoveryReceiver();
    }

    private void loadBondedDevices() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-111378809")) {
            change.ipc$dispatch("-111378809", new Object[]{this});
            return;
        }
        // Adds every bonded device; existing entries are deduplicated but never removed here. Each
        // addPairedDevice call ends in markConnectedDevice, so every bonded device triggers a full
        // refreshUi.
        if (bluetoothAdapter != null) {
            Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
            if (bondedDevices != null && bondedDevices.size() > 0) {
                for (BluetoothDevice device : bondedDevices) {
                    addPairedDevice(device);
                }
            }
        }
    }

    private void updateConnectingView() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "863913842")) {
            change.ipc$dispatch("863913842", new Object[]{this});
            return;
        }
        // The connected-printer row is shown only while UtilsPrinter reports a live Bluetooth
        // connection.
        if (UtilsPrinter.isBlueToothConnected()) {
            ViewUtils.showView(connectingContainer);
        } else {
            ViewUtils.hideView(connectingContainer);
        }
    }

    private void updatePairedVisibility() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "505348555")) {
            change.ipc$dispatch("505348555", new Object[]{this});
            return;
        }
        if (pairedDevices != null && pairedDevices.size() > 0) {
            pairedContainer.setVisibility(View.VISIBLE);
        } else {
            pairedContainer.setVisibility(View.GONE);
        }
    }

    private void updateEmptyHint() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1221073431")) {
            change.ipc$dispatch("-1221073431", new Object[]{this});
            return;
        }
        // With Bluetooth on, the empty-list message and search tips are shown in the main font
        // color. With Bluetooth off, a red prompt to turn it on replaces them and the tips are
        // hidden. The off branch does not touch noFindHintText.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            noFindContainer.setVisibility(View.VISIBLE);
            noFindText.setVisibility(View.VISIBLE);
            noFindHintText.setVisibility(View.VISIBLE);
            searchTipsContainer.setVisibility(View.VISIBLE);
            noFindText.setText(getString(R.string.settings_printer_empty_paired));
            noFindText.setTextColor(getResources().getColor(R.color.font_color_main_n));
        } else {
            noFindContainer.setVisibility(View.VISIBLE);
            noFindText.setVisibility(View.VISIBLE);
            searchTipsContainer.setVisibility(View.GONE);
            noFindText.setText("请打开蓝牙，否则无法搜索周围的打印机");
            noFindText.setTextColor(getResources().getColor(R.color.red_FF2D4B));
        }
    }

    private void registerDiscoveryReceiver() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1604211810")) {
            change.ipc$dispatch("-1604211810", new Object[]{this});
            return;
        }
        // Returns early so repeated calls from the search button do not register the same receiver
        // twice.
        if (receiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(discoveryReceiver, filter);
        receiverRegistered = true;
    }

    private void initConnectListener() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2093847720")) {
            change.ipc$dispatch("-2093847720", new Object[]{this});
            return;
        }
        connectListener = new BlueToothManager.DeviceConnectedListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onConnectedCallback(int state, final String errMsg, final String address) {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-497641719")) {
                    change.ipc$dispatch("-497641719", new Object[]{this, state, errMsg, address});
                    return;
                }
                // State 0 clears the connected address and resets the paired rows with position
                // -1. State 2 sets state 1 on every paired row whose address matches
                // case-insensitively, then marks UtilsPrinter as disconnected, but only when the
                // list is non-empty. State 3 records and marks the address, may show the upgrade
                // dialog, and persists it as "printer_addr" through DataUtils.safe.
                switch (state) {
                    case 0:
                        connectedPrinterAddr = "";
                        setPairedConnectingState(1, -1);
                        break;
                    case 2:
                        if (pairedDevices != null && pairedDevices.size() > 0) {
                            for (int i = 0; i < pairedDevices.size(); i++) {
                                if (!TextUtils.isEmpty(address) && address.equalsIgnoreCase(pairedDevices.get(i).getDevicesAddress())) {
                                    setPairedConnectingState(1, i);
                                }
                            }
                            UtilsPrinter.setPrinterConnectedStatus(false);
                        }
                        break;
                    case 3:
                        connectedPrinterAddr = address;
                        markConnectedDevice(address);
                        showReceiptUpgradeDialog();
                        SettingsManager.getInstance().putString("printer_addr", DataUtils.safe(address));
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void showReceiptUpgradeDialog() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1707840472")) {
            change.ipc$dispatch("-1707840472", new Object[]{this});
            return;
        }
        // Stall-role users skip both the connected-status update and the dialog. For everyone else
        // the status is set to true first.
        if (LoginManager.getInstance().isStallRole()) {
            return;
        }
        if (UtilsPrinter.getPrinterConnectedStatus() == false) {
            UtilsPrinter.setPrinterConnectedStatus(true);
        }
        // The dialog is built once, cached in upgradeDialog and shown again on later connections
        // while the PrinterSettingManager check still passes. Any dismissal calls
        // setFistConnectedWithPrinterInNewVersion through the dismiss listener.
        if (PrinterSettingManager.getInstance().isFistConnectedWithPrinterInNewVersion()) {
            if (upgradeDialog == null) {
                DialogSimpleContentView customViewHolder = new DialogSimpleContentView(ConnectPrinterActivity.this);
                customViewHolder.setData("小票设置确认", "小票设置升级啦，赶快来尝鲜吧");

                NiceDialogBuilder builder = NiceDialog.newDialog(ConnectPrinterActivity.this)
                        .setContentHolder(new ViewHolder(customViewHolder))
                        .setCancelable(true).
                                setOnOkClickListener("去设置", 2131100067, new OnOkClickListener() {
                                    private static transient IpChange $ipChange;

                                    @Override
                                    public void onOkClick(NiceDialog dialog, View view) {
                                        final IpChange change = $ipChange;
                                        if (AndroidInstantRuntime.support(change, "347574070")) {
                                            change.ipc$dispatch("347574070", new Object[]{this, dialog, view});
                                            return;
                                        }
                                        dialog.dismiss();
                                        // The receipt settings screen is opened before the cached
                                        // dialog is dismissed. The dismissal then runs the dismiss
                                        // listener as well.
                                        startActivity(new Intent(ConnectPrinterActivity.this, ReceiptSettingsActivity.class));
                                        upgradeDialog.dismiss();
                                    }
                                }).setOnCancelClickListener("知道了", new OnCancelClickListener() {
                                    private static transient IpChange $ipChange;

                                    @Override
                                    public void onCancelClick(NiceDialog dialog, View view) {
                                        final IpChange change = $ipChange;
                                        if (AndroidInstantRuntime.support(change, "1827758201")) {
                                            change.ipc$dispatch("1827758201", new Object[]{this, dialog, view});
                                            return;
                                        }
                                        upgradeDialog.dismiss();
                                    }
                                }).setOnDismissListener(new OnDismissListener() {
                                    private static transient IpChange $ipChange;

                                    @Override
                                    public void onDismiss(NiceDialog dialog) {
                                        final IpChange change = $ipChange;
                                        if (AndroidInstantRuntime.support(change, "-919093924")) {
                                            change.ipc$dispatch("-919093924", new Object[]{this, dialog});
                                            return;
                                        }
                                        PrinterSettingManager.getInstance().setFistConnectedWithPrinterInNewVersion();
                                    }
                                }).setGravity(Gravity.CENTER);
                upgradeDialog = builder.create();
            }
            upgradeDialog.show();
        }
    }

    private void addConnectListener() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-372924736")) {
            change.ipc$dispatch("-372924736", new Object[]{this});
            return;
        }
        // Paired with removeConnectListener in onDestroy, so the manager does not keep calling
        // back into a finished activity.
        BlueToothManager.getInstance().addListener(connectListener);
    }

    private void addSearchedDevice(BluetoothDevice device) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1437073797")) {
            change.ipc$dispatch("-1437073797", new Object[]{this, device});
            return;
        }
        // A null device is ignored. The contains check compares both name and address.
        if (device == null) {
            return;
        }
        if (!containsSearchedDevice(device)) {
            String name = device.getName();
            String address = device.getAddress();
            // The "print" match is case-sensitive. "XP-print58" goes to the top, but "Printer" and
            // "PRINT" are appended. refreshUi runs even when the device was a duplicate.
            boolean isPrinterDevice = !TextUtils.isEmpty(name) && name.contains("print");
            BluetoothDeviceInfo deviceInfo = new BluetoothDeviceInfo();
            deviceInfo.setDeviceName(name);
            deviceInfo.setDevicesAddress(address);
            // 包含print放到第一个
            if (isPrinterDevice) {
                searchedDevices.add(0, deviceInfo);
            } else {
                searchedDevices.add(deviceInfo);
            }
        }
        refreshUi();
    }

    private void addPairedDevice(BluetoothDevice device) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-875164967")) {
            change.ipc$dispatch("-875164967", new Object[]{this, device});
            return;
        }
        if (device == null) {
            return;
        }
        if (!containsPairedDevice(device)) {
            String name = device.getName();
            String address = device.getAddress();
            // Uses the same front-of-list rule as searched devices. Ending in
            // markConnectedDevice(connectedPrinterAddr) re-marks the connected row after the list
            // changes and also triggers refreshUi.
            boolean isPrinterDevice = !TextUtils.isEmpty(name) && name.contains("print");
            BluetoothDeviceInfo deviceInfo = new BluetoothDeviceInfo();
            deviceInfo.setDeviceName(name);
            deviceInfo.setDevicesAddress(address);
            // 包含print放到第一个
            if (isPrinterDevice) {
                pairedDevices.add(0, deviceInfo);
            } else {
                pairedDevices.add(deviceInfo);
            }
        }
        markConnectedDevice(connectedPrinterAddr);
    }

    private void removeSearchedDevice(BluetoothDevice device) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1312937141")) {
            change.ipc$dispatch("1312937141", new Object[]{this, device});
            return;
        }
        if (device == null) {
            return;
        }
        // An iterator is used so matches can be removed during the scan. Every entry matching both
        // name and address is dropped, and null entries are skipped.
        Iterator<BluetoothDeviceInfo> iterator = searchedDevices.iterator();
        while (iterator.hasNext()) {
            BluetoothDeviceInfo info = iterator.next();
            if (info == null) {
                continue;
            }
            if (isSameText(device.getName(), info.getDeviceName())
                    && isSameText(device.getAddress(), info.getDevicesAddress())) {
                iterator.remove();
            }
        }
        refreshUi();
    }

    private void removePairedDevice(BluetoothDevice device) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1263775822")) {
            change.ipc$dispatch("-1263775822", new Object[]{this, device});
            return;
        }
        if (device == null) {
            return;
        }
        // Removal uses the same name-and-address match as the searched list. The device is then
        // added back to the searched list, so an unpaired printer stays selectable. refreshUi
        // inside addSearchedDevice redraws both lists.
        Iterator<BluetoothDeviceInfo> iterator = pairedDevices.iterator();
        while (iterator.hasNext()) {
            BluetoothDeviceInfo info = iterator.next();
            if (info == null) {
                continue;
            }
            if (isSameText(device.getName(), info.getDeviceName())
                    && isSameText(device.getAddress(), info.getDevicesAddress())) {
                iterator.remove();
            }
        }
        addSearchedDevice(device);
    }

    private void setSearchedConnectingState(int state, int position) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-369022015")) {
            change.ipc$dispatch("-369022015", new Object[]{this, state, position});
            return;
        }
        // The meaning of state and position is up to BluetoothDevicesAdapter. A position of -1 is
        // passed by callers that target no particular row.
        searchedAdapter.setConnectingState(state, position);
        refreshUi();
    }

    private void onDiscoveryFinished() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2062039836")) {
            change.ipc$dispatch("2062039836", new Object[]{this});
            return;
        }
        // This runs both for the system's finish broadcast and for every stopDiscovery call. The
        // tips visibility set here is overwritten by updateSearchedList inside refreshUi, so the
        // value set there is the one the user sees.
        scanning = false;
        // 只要有搜索结果显示就显示提示
        if (searchedDevices != null && searchedDevices.size() > 0) {
            searchTipsContainer.setVisibility(View.VISIBLE);
        } else {
            searchTipsContainer.setVisibility(View.GONE);
        }
        refreshUi();
    }

    // 蓝牙已开启时：有保存的打印机就连接，否则停止搜索
    private void autoConnectSavedPrinter(){
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-321069445")) {
            change.ipc$dispatch("-321069445", new Object[]{this});
            return;
        }


        // Runs from the scan timeout. With no saved address the scan is stopped. Otherwise every
        // paired entry whose address exactly equals "printer_addr" is connected, and connectDevice
        // stops the scan itself. If the saved printer is not among the paired devices, nothing is
        // done and the scan runs on.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            // 已保存打印机就连接
            if(TextUtils.isEmpty(SettingsManager.getInstance().getString("printer_addr"))){
                stopDiscovery();
            }else{
                if (pairedDevices != null && pairedDevices.size() > 0) {
                    for (int i=0;i<pairedDevices.size();i++) {
                        if(pairedDevices.get(i) != null && pairedDevices.get(i).getDevicesAddress().equals(SettingsManager.getInstance().getString("printer_addr"))){
                            connectDevice(pairedDevices.get(i), i);
                        }
                    }
                }
            }
        }
    }

    private void onBluetoothStateChanged(int state) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1210550501")) {
            change.ipc$dispatch("1210550501", new Object[]{this, state});
            return;
        }
        // STATE_OFF goes through setScanUiMode(false), which clears the paired list, then forgets
        // the connected address and redraws. STATE_ON restores the containers and asks
        // connectPrinter to reconnect; no new discovery is started. TURNING_ON only shows the
        // loader, and TURNING_OFF is ignored.
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                setScanUiMode(false);
                connectedPrinterAddr = "";
                loadingView.setVisibility(View.GONE);
                refreshUi();
                break;
            case BluetoothAdapter.STATE_ON:
                setScanUiMode(true);
                loadingView.setVisibility(View.GONE);
                connectPrinter();
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                // 正在开启蓝牙时显示loading
                loadingView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void setScanUiMode(boolean discovering) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-965300577")) {
            change.ipc$dispatch("-965300577", new Object[]{this, discovering});
            return;
        }
        // Both branches end with updateEmptyHint and stopDiscovery. stopDiscovery always runs
        // onDiscoveryFinished and refreshUi, so the lists redraw either way. In the off branch the
        // paired list is emptied, and it is refilled later by loadBondedDevices.
        if (discovering) {
            connectingContainer.setVisibility(View.VISIBLE);
            noFindContainer.setVisibility(View.VISIBLE);
            searchTipsContainer.setVisibility(View.VISIBLE);
        } else {
            // 点击关闭，把已配对清空
            if (pairedDevices != null) {
                pairedDevices.clear();
            }
            connectingContainer.setVisibility(View.GONE);
            noFindContainer.setVisibility(View.GONE);
            searchTipsContainer.setVisibility(View.GONE);
        }
        updateEmptyHint();
        stopDiscovery();
    }

    @Override
    protected void onDestroy() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1375936972")) {
            change.ipc$dispatch("-1375936972", new Object[]{this});
            return;
        }
        // Cleanup runs in this order: stop any scan, unregister the receiver, detach the
        // connection listener, then cancel the pending timeout before dropping the reference to
        // the task.
        super.onDestroy();
        stopDiscovery();
        unregisterReceiver(discoveryReceiver);
        removeConnectListener();
        mainHandler.removeCallbacks(scanTimeoutTask);
        scanTimeoutTask = null;
    }

    private void removeConnectListener() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1892136694")) {
            change.ipc$dispatch("1892136694", new Object[]{this});
            return;
        }
        BlueToothManager.getInstance().removeListener(connectListener);
    }

    private boolean containsPairedDevice(BluetoothDevice device) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "697515028")) {
            return (Boolean) change.ipc$dispatch("697515028", new Object[]{this, device});
        }
        if (device == null) {
            return false;
        }
        // A linear scan is enough for the small device lists involved. A match needs both name and
        // address to agree under isSameText.
        for (int i = 0; i < pairedDevices.size(); i++) {
            BluetoothDeviceInfo deviceInfo = pairedDevices.get(i);
            if (deviceInfo == null) {
                continue;
            }
            if (isSameText(device.getName(), deviceInfo.getDeviceName()) &&
                    isSameText(device.getAddress(), deviceInfo.getDevicesAddress())) {
                return true;
            }
        }
        return false;
    }

    private boolean containsSearchedDevice(BluetoothDevice device) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "227448312")) {
            return (Boolean) change.ipc$dispatch("227448312", new Object[]{this, device});
        }
        if (device == null) {
            return false;
        }
        // Same match rule as containsPairedDevice, applied to searchedDevices.
        for (int i = 0; i < searchedDevices.size(); i++) {
            BluetoothDeviceInfo deviceInfo = searchedDevices.get(i);
            if (deviceInfo == null) {
                continue;
            }
            if (isSameText(device.getName(), deviceInfo.getDeviceName()) &&
                    isSameText(device.getAddress(), deviceInfo.getDevicesAddress())) {
                return true;
            }
        }
        return false;
    }

    private boolean isSameText(String first, String second) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "330243142")) {
            return (Boolean) change.ipc$dispatch("330243142", new Object[]{this, first, second});
        }
        // Null and empty strings count as equal to each other. Otherwise a plain case-sensitive
        // equals is used. For example, (null, "") gives true, ("A", null) gives false, and (null,
        // "A") gives false because first is null.
        if (TextUtils.isEmpty(first) && TextUtils.isEmpty(second)) {
            return true;
        }
        return first != null && first.equals(second);
    }

    private void clearSavedPrinter(String removedAddress) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1964995966")) {
            change.ipc$dispatch("-1964995966", new Object[]{this, removedAddress});
            return;
        }
        String savedAddress = SettingsManager.getInstance().getString("printer_addr");
        // Only a non-empty address that exactly equals the saved one clears anything. When it
        // matches, the stored name and address, BlueToothManager's copies and its connected flag
        // are all reset. Because the comparison is case-sensitive, the same address in a different
        // letter case leaves the saved printer in place.
        if (!TextUtils.isEmpty(removedAddress) && removedAddress.equals(savedAddress)) {
            SettingsManager.getInstance().putString("printer_name", "");
            SettingsManager.getInstance().putString("printer_addr", "");
            BlueToothManager.getInstance().setsDeviceAddr("");
            BlueToothManager.getInstance().setsDeviceName("");
            BlueToothManager.getInstance().setBlueConnecteStatus(false);
        }
    }

    private void startDiscovery() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-201418966")) {
            change.ipc$dispatch("-201418966", new Object[]{this});
            return;
        }
        // Old results are cleared first. stopDiscovery then cancels any running scan and also
        // calls refreshUi, which shows the now-empty searched list.
        if (bluetoothAdapter == null) {
            return;
        }
        // 点击搜索前先清空之前的搜索结果
        if (searchedDevices != null) {
            searchedDevices.clear();
        }
        // 停止之前的搜索
        stopDiscovery();

        // From Android 10 (Q) on, discovery is gated on fine location; older releases check coarse
        // location. If the permission is missing, a request with code 100 is made and mContext is
        // cast to BasePermissionActivity to show the rationale dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //启动发现阶段，需要实时检查Android 10的定位权限
            //注意：判断此权限需要使用ACCESS_FINE_LOCATION权限
            if (PermissionCompat.isGranted(AppUtils.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                BluetoothAdapter adapter = bluetoothAdapter;
                // The join point is built around this activity and the adapter. It is passed to
                // the aspect hook just before the real startDiscovery call.
                JoinPoint point = Factory.makeJP(startDiscoveryFinePart, this, adapter);
                BluetoothServiceAspect.aspectOf().hookStartDiscovery(point);
                adapter.startDiscovery();
            } else {
                mPermissionRequestHandler = PermissionCompat.requestPermissions(this, 100, Manifest.permission.ACCESS_FINE_LOCATION);
                BasePermissionActivity permissionActivity = (BasePermissionActivity) mContext;
                permissionActivity.permissionDialog("P_ACCESS_FINE_LOCATION");
            }
        } else {
            if (PermissionCompat.isGranted(AppUtils.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                BluetoothAdapter adapter = bluetoothAdapter;
                JoinPoint point = Factory.makeJP(startDiscoveryCoarsePart, this, adapter);
                BluetoothServiceAspect.aspectOf().hookStartDiscovery(point);
                adapter.startDiscovery();
            } else {
                mPermissionRequestHandler = PermissionCompat.requestPermissions(this, 100, Manifest.permission.ACCESS_COARSE_LOCATION);
                BasePermissionActivity permissionActivity = (BasePermissionActivity) mContext;

                permissionActivity.permissionDialog("P_ACCESS_FINE_LOCATION");
            }
        }
        // These steps run whether or not the permission was granted, so the button shows a scan in
        // progress and the timeout is armed either way. Removing callbacks before posting restarts
        // the window rather than stacking tasks. Clicks at 0 s and 10 s leave one task due at 40
        // s.
        scanning = true;
        refreshUi();
        // 30秒后连接已保存的打印机，或停止搜索
        mainHandler.removeCallbacks(scanTimeoutTask);
        mainHandler.postDelayed(scanTimeoutTask, 30 * 1000);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1905106817")) {
            change.ipc$dispatch("1905106817", new Object[]{this, requestCode});
            return;
        }
        // requestCode is not checked. Any grant starts discovery directly on the current adapter,
        // using the granted-path join point.
        BluetoothAdapter adapter = bluetoothAdapter;
        JoinPoint point = Factory.makeJP(startDiscoveryGrantedPart, this, adapter);
        BluetoothServiceAspect.aspectOf().hookStartDiscovery(point);
        adapter.startDiscovery();
    }

    private void stopDiscovery() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "564141465")) {
            change.ipc$dispatch("564141465", new Object[]{this});
            return;
        }
        // cancelDiscovery is only called while a scan is running. onDiscoveryFinished still runs
        // unconditionally, so scanning is reset and the UI redraws even if nothing was cancelled.
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            BluetoothAdapter adapter = bluetoothAdapter;
            JoinPoint point = Factory.makeJP(cancelDiscoveryPart, this, adapter);
            BluetoothServiceAspect.aspectOf().hookCancelDiscovery(point);
            adapter.cancelDiscovery();
        }
        onDiscoveryFinished();
    }

    private void markSearchedDisconnected() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "841315561")) {
            change.ipc$dispatch("841315561", new Object[]{this});
            return;
        }
        // Clears every searched row's connection mark before redrawing.
        searchedAdapter.setAllDevicesDisConneted();
        refreshUi();
    }

    private void setPairedConnectingState(int state, int position) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2144648356")) {
            change.ipc$dispatch("2144648356", new Object[]{this, Integer.valueOf(state),Integer.valueOf(position)});
            return;
        }
        // Same as setSearchedConnectingState, but for the paired adapter.
        pairedAdapter.setConnectingState(state, position);
        refreshUi();
    }

    private void markPairedDisconnected() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1339603226")) {
            change.ipc$dispatch("-1339603226", new Object[]{this});
            return;
        }
        pairedAdapter.setAllDevicesDisConneted();
        refreshUi();
    }

    private void markConnectedDevice(String address) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-628377535")) {
            change.ipc$dispatch("-628377535", new Object[]{this, address});
            return;
        }
        // An empty address leaves the rows as they are, but the redraw still happens.
        if (!TextUtils.isEmpty(address)) {
            pairedAdapter.setDeviceConneted(address);
        }
        refreshUi();
    }

    private void refreshUi() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1619936524")) {
            change.ipc$dispatch("-1619936524", new Object[]{this});
            return;
        }
        // The redraw runs in a fixed order: test button, search button, then connected info (which
        // also recomputes connectedPrinterAddr and the connecting row), then both lists. The
        // switch is resynced last. Since setChecked fires checkedChangeListener when the value
        // changes, this can call enable()/disable() and loadBondedDevices.
        updatePrintTestButton();
        updateSearchButton();
        updateConnectedInfo();
        updatePairedList();
        updateSearchedList();
        if (bluetoothSwitch != null) {
            bluetoothSwitch.setChecked(bluetoothAdapter != null && bluetoothAdapter.isEnabled());
        }
    }

    private void updatePrintTestButton() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "36331959")) {
            change.ipc$dispatch("36331959", new Object[]{this});
            return;
        }
        printTestButton.setEnabled(UtilsPrinter.isBlueToothConnected());
    }

    private void updateSearchButton() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-234059687")) {
            change.ipc$dispatch("-234059687", new Object[]{this});
            return;
        }
        // While scanning, the button is disabled, greyed and reads "搜索中...". Otherwise it is
        // enabled, blue and reads "重新搜索".
        if (scanning) {
            searchButton.setEnabled(false);
            searchButton.setTextColor(getResources().getColor(R.color.font_color_main_d));
            searchButton.setText("搜索中...");
        } else {
            searchButton.setText("重新搜索");
            searchButton.setEnabled(true);
            searchButton.setTextColor(getResources().getColor(R.color.main_blue));
        }
    }

    private void updateConnectedInfo() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-608257963")) {
            change.ipc$dispatch("-608257963", new Object[]{this});
            return;
        }
        // The name label is always written. It only shows because updateConnectingView hides the
        // whole row when no printer is connected. The address is kept only when UtilsPrinter
        // reports a connection and the manager has a non-empty address.
        connectedDeviceName.setText(BlueToothManager.getInstance().getsDeviceName() + "（已连接）");
        if (UtilsPrinter.isBlueToothConnected() && !TextUtils.isEmpty(BlueToothManager.getInstance().getsDeviceAddr())) {
            connectedPrinterAddr = BlueToothManager.getInstance().getsDeviceAddr();
        } else {
            connectedPrinterAddr = "";
        }
        updateConnectingView();
    }

    private void updateSearchedList() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1133662698")) {
            change.ipc$dispatch("-1133662698", new Object[]{this});
            return;
        }
        // While scanning, all empty hints are hidden. After a scan they are hidden if any device
        // was found and shown if none was.
        searchedAdapter.setData(searchedDevices);
        if (scanning) {
            noFindText.setVisibility(View.GONE);
            noFindHintText.setVisibility(View.GONE);
            searchTipsContainer.setVisibility(View.GONE);
        } else {
            if (searchedDevices != null && searchedDevices.size() > 0) {
                searchTipsContainer.setVisibility(View.GONE);
                noFindText.setVisibility(View.GONE);
                noFindHintText.setVisibility(View.GONE);
            } else {
                noFindText.setVisibility(View.VISIBLE);
                noFindHintText.setVisibility(View.VISIBLE);
                searchTipsContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updatePairedList() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-965736291")) {
            change.ipc$dispatch("-965736291", new Object[]{this});
            return;
        }
        // After the paired list is pushed to its adapter, the paired section is hidden whenever
        // the list is empty.
        pairedAdapter.setData(pairedDevices);
        updatePairedVisibility();
    }

    private void showUnpairDialog(final BluetoothDeviceInfo device) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "245041908")) {
            change.ipc$dispatch("245041908", new Object[]{this, device});
            return;
        }
        if (device == null || bluetoothAdapter == null) {
            return;
        }
        // getRemoteDevice builds a device object from the stored address, so unpairing works even
        // when the device is not in range.
        BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(device.getDevicesAddress());
        if (remoteDevice == null) {
            return;
        }

        DialogSimpleContentView contentView = new DialogSimpleContentView(this);
        contentView.setData("提醒", "确定取消配对吗？");
        NiceDialog.newDialog(this).setContentHolder(new ViewHolder(contentView)).
                setCancelable(true).setOnOkClickListener("确认", 2131100067, new OnOkClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onOkClick(NiceDialog dialog, View view) {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1729762828")) {
                    change.ipc$dispatch("-1729762828", new Object[]{this, dialog, view});
                    return;
                }
                dialog.dismiss();
                try {
                    // removeBond is called by reflection through PrivacyApi.invoke, and its
                    // Boolean result is not checked. The saved printer is cleared if it matches,
                    // and the row is removed right away. A later BOND_NONE broadcast finds nothing
                    // left to remove, and its re-add to the searched list is deduplicated.
                    Method method = BluetoothDevice.class.getMethod("removeBond");
                    Boolean returnValue = (Boolean) PrivacyApi.invoke(method, remoteDevice);
                    if (device != null) {
                        clearSavedPrinter(device.getDevicesAddress());
                    }
                    removePairedDevice(remoteDevice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setOnCancelClickListener("取消", new OnCancelClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onCancelClick(NiceDialog dialog, View view) {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "685255735")) {
                    change.ipc$dispatch("685255735", new Object[]{this, dialog, view});
                }
            }
        }).setGravity(Gravity.CENTER).create().show();
    }

    private void connectDevice(BluetoothDeviceInfo deviceInfo, int position) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1028032070")) {
            change.ipc$dispatch("-1028032070", new Object[]{this, deviceInfo, position});
            return;
        }
        // Any scan is stopped first. The bond state then decides the path. BOND_NONE starts
        // pairing, and the connection begins later from the BOND_BONDED broadcast. BOND_BONDED
        // connects directly unless the row is already connected. BOND_BONDING does nothing.
        if (deviceInfo == null || bluetoothAdapter == null) {
            return;
        }

        // 停止搜索
        stopDiscovery();
        BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(deviceInfo.getDevicesAddress());
        if (remoteDevice.getBondState() == BluetoothDevice.BOND_NONE) {
            try {
                // createBond is invoked by reflection through PrivacyApi.invoke. All row marks are
                // reset, the tapped position is marked in the searched adapter, and any current
                // connection is stopped. position comes from whichever list the caller indexed.
                Method method = BluetoothDevice.class.getMethod("createBond");
                Boolean returnValue = (Boolean) PrivacyApi.invoke(method, remoteDevice);
                markPairedDisconnected();
                markSearchedDisconnected();
                setSearchedConnectingState(1, position);
                BlueToothManager.getInstance().stopConnect();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ConnectPrinterActivity.this, "配对失败，请重试", Toast.LENGTH_SHORT).show();
            }
        } else if (remoteDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
            if (!deviceInfo.isConnected()) {
                // Other paired rows are reset before the tapped one is marked. BlueToothManager
                // then connects by name and address, and the result returns through
                // connectListener.
                markPairedDisconnected();
                setPairedConnectingState(1, position);
                BlueToothManager.getInstance().startConnetBluetooth(deviceInfo.getDeviceName(), deviceInfo.getDevicesAddress());
            }
        }
    }

    protected void connectPrinter() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2025825323")) {
            change.ipc$dispatch("2025825323", new Object[]{this});
            return;
        }
        // Does nothing while BlueToothManager reports a connection. When DeviceUtils.isJihe is
        // true, the manager's adapter is switched on if needed and a fixed name and address are
        // connected. Otherwise the manager's stored name and address are used.
        if (!BlueToothManager.getInstance().getBlueConnecteStatus()) {
            if (DeviceUtils.isJihe()) {
                BluetoothAdapter adapter = BlueToothManager.getInstance().getBluetoothAdapter();
                if (adapter != null && !adapter.isEnabled()) {
                    try {
                        adapter.enable();
                    } catch (Exception e) {
                        AlertMessage.show("请授予蓝牙权限");
                        Util.startSystemSettingUI(this);
                    }
                }
                BlueToothManager.getInstance().startConnetBluetooth("SimulateBluetoothImaging", "00:11:22:33:44:55");
            } else {
                BlueToothManager.getInstance().startConnetBluetooth(BlueToothManager.getInstance().getsDeviceName(), BlueToothManager.getInstance().getsDeviceAddr());
            }
        }
    }

    protected void disconnectPrinter() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2036553071")) {
            change.ipc$dispatch("-2036553071", new Object[]{this});
            return;
        }
        // Delegates to BlueToothManager.stopConnect. The screen updates through connectListener
        // and the caller's refreshUi.
        BlueToothManager.getInstance().stopConnect();
    }

    @Override
    protected String getMidText() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "866772708")) {
            return (String) change.ipc$dispatch("866772708", new Object[]{this});
        }
        // Title shown in the BaseTitleActivity header.
        return "设置蓝牙打印机";
    }

    @Override
    protected String getUTPageName() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1322615776")) {
            return (String) change.ipc$dispatch("-1322615776", new Object[]{this});
        }
        // Page name and SPM reported to UT analytics; they match the values used in the click and
        // exposure tracking above.
        return "Page_BluePrint";
    }

    @Override
    protected String getUTSpm() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2026645760")) {
            return (String) change.ipc$dispatch("2026645760", new Object[]{this});
        }
        return "a2f0g.b34117314";
    }
}
