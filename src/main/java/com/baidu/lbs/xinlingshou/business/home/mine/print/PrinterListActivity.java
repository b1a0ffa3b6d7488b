/*
 * Shows the print settings page: a label with the connected Bluetooth printer's name, plus rows
 * that open the Bluetooth connect page, a web page for WiFi/GPRS printers, receipt settings and a
 * help page. The views are looked up in createContentView, and onCreate then wires the BLE
 * checkbox, so those lookups must already have run. Toggling the checkbox stores the new mode,
 * drops the current connection and clears every saved printer name and address. The label is then
 * rebuilt by refreshPrinterName, which also runs on each resume. Each row sends an exposure event
 * and a click event under the same page name and spm.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.print;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinter;
import com.baidu.lbs.xinlingshou.manager.BlueToothManager;
import com.baidu.lbs.xinlingshou.router.EBRouterUtil;
import com.baidu.lbs.xinlingshou.services.lTracker.LtrackerUtil;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.printer.ConstantPrinter;
import com.valravel.ebai.printer.PrinterSettingManager;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DeviceUtils;
import com.ut.mini.UTAnalytics;

public class PrinterListActivity extends BaseTitleActivity {

    private TextView bluetoothNameView;
    private RelativeLayout bluetoothItem;
    private CheckBox bleSwitch;
    private RelativeLayout bleSwitchLayout;
    private RelativeLayout wifiPrintItem;
    private RelativeLayout printBillItem;
    private RelativeLayout printHelpItem;
    /**
     * Route used by the WiFi/GPRS row: a shopkeeper-scheme link that tells ERouter to open a
     * webview on the given url; the same string goes to the route log so the log matches what was
     * opened.
     */
    private static final String printerAdaptionUrl = "shopkeeper://native?pageName=webview.com&url=https://h5.retail.example/retail#/printerAdaption";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is bound before initBleSwitch calls setChecked, so that call does fire
        // onCheckedChanged. Nothing is reset, though, because isOn then equals the stored
        // "printer_ble" value.
        bindListeners();
        initBleSwitch();
        initData();

        // These exposure calls reuse the control names and spm ids of the matching click calls in
        // createContentView, so views and clicks of a row are logged under one key.
        LtrackerUtil.viewAutoExpo(bluetoothItem, "Page_PrintSetting", "BlueToothPrint", "a2f0g.13070903.c1713860968083.d1713860968083", null, null);
        LtrackerUtil.viewAutoExpo(wifiPrintItem, "Page_PrintSetting", "WIFIorGPRSPrint", "a2f0g.13070903.c1713860933584.d1713860933584", null, null);
        LtrackerUtil.viewAutoExpo(printBillItem, "Page_PrintSetting", "SettingPrintReceipt", "a2f0g.13070903.c1713860849218.d1713860849218", null, null);
        LtrackerUtil.viewAutoExpo(printHelpItem, "Page_PrintSetting", "Help", "a2f0g.13070903.c1713860999632.d1713860999632", null, null);
    }

    private void initBleSwitch() {
        // The same "printer_ble" key is read back by the listener to tell a real toggle from this
        // initial setChecked.
        boolean isBleOpen = SettingsManager.getInstance().getBoolean("printer_ble");
        bleSwitch.setChecked(isBleOpen);
        if (DeviceUtils.isJihe()) {
            bleSwitchLayout.setVisibility(View.GONE);
        } else {
            bleSwitchLayout.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        bleSwitch.setOnCheckedChangeListener(bleCheckedListener);
    }

    private CompoundButton.OnCheckedChangeListener bleCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {
            // The listener is checked against the checkbox id, so it only acts for the BLE switch.
            if (compoundButton.getId() == R.id.cb_printer_ble) {
                //如果蓝牙开关有发生变化
                if (isOn != SettingsManager.getInstance().getBoolean("printer_ble")) {
                    // openBLE is what refreshPrinterName reads to pick a name key, so it is set
                    // before the refresh below.
                    ConstantPrinter.openBLE = isOn;
                    SettingsManager.getInstance().putBoolean("printer_ble", isOn);
                    //蓝牙切换开闭状态时要断开当前的蓝牙连接
                    BlueToothManager.getInstance().stopConnect();

                    //清空保存的蓝牙名称和地址
                    SettingsManager.getInstance().putString("ble_printer_name", "");
                    SettingsManager.getInstance().putString("ble_printer_addr", "");
                    // The classic keys are cleared as well as the BLE ones, because
                    // refreshPrinterName reads "printer_name" whenever openBLE is false.
                    SettingsManager.getInstance().putString("printer_name", "");
                    SettingsManager.getInstance().putString("printer_addr", "");
                    BlueToothManager.getInstance().setsDeviceAddr("");
                    BlueToothManager.getInstance().setsDeviceName("");
                    BlueToothManager.getInstance().setBlueConnecteStatus(false);
                    // With both names now empty, this refresh shows "未连接" whatever the connection
                    // check returns.
                    refreshPrinterName();

                }

            }

        }
    };

    private int getBarCodeMode(int skuId) {
        if (1 == PrinterSettingManager.getInstance().getCommodityBarCodeStatus(skuId)) {
            if (1 == PrinterSettingManager.getInstance().getCommodityBarCodeType(skuId)) {
                return 2;
            } else {
                return 1;
            }
        }
        return 0;
    }

    @Override
    protected View createContentView() {
        UTAnalytics.getInstance().getDefaultTracker().skipPage(PrinterListActivity.this);
        View content = View.inflate(this, R.layout.activity_printer_list, null);
        bluetoothNameView = (TextView) content.findViewById(R.id.item_bluetooth_name);
        bleSwitch = (CheckBox) content.findViewById(R.id.cb_printer_ble);
        bleSwitchLayout = (RelativeLayout) content.findViewById(R.id.rl_ble_switch);
        bluetoothItem = (RelativeLayout) content.findViewById(R.id.item_bluetooth);
        wifiPrintItem = (RelativeLayout) content.findViewById(R.id.item_wifi_print);
        printBillItem = (RelativeLayout) content.findViewById(R.id.rl_print_bill);
        printHelpItem = (RelativeLayout) content.findViewById(R.id.rl_print_prd);
        bluetoothItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LtrackerUtil.viewClick(v, "Page_PrintSetting", "BlueToothPrint", "a2f0g.13070903.c1713860968083.d1713860968083", null);
                // The label is not changed here; onResume refreshes it when the user comes back
                // from the connect page.
                startActivity(new Intent(PrinterListActivity.this, ConnectPrinterActivity.class));
            }
        });

        // 显示 h5 打印入口
        View iconH5 = content.findViewById(R.id.h5_print);
        iconH5.setVisibility(View.VISIBLE);
        wifiPrintItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LtrackerUtil.viewClick(v, "Page_PrintSetting", "WIFIorGPRSPrint", "a2f0g.13070903.c1713860933584.d1713860933584", null);
                ERouter.route(mContext, printerAdaptionUrl);
                EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, printerAdaptionUrl, PrinterListActivity.class.getSimpleName());
            }
        });
        printBillItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LtrackerUtil.viewClick(v, "Page_PrintSetting", "SettingPrintReceipt", "a2f0g.13070903.c1713860849218.d1713860849218", null);
                Intent intentSettings = new Intent(PrinterListActivity.this, ReceiptSettingsActivity.class);
                // The receipt settings page is started with FLAG_ACTIVITY_NEW_TASK added to the
                // intent.
                intentSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentSettings);
            }
        });
        printHelpItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LtrackerUtil.viewClick(v, "Page_PrintSetting", "Help", "a2f0g.13070903.c1713860999632.d1713860999632", null);
                // The help url is routed directly, with no route log call, unlike the WiFi/GPRS
                // row.
                ERouter.route(mContext, "https://h5.retail.example/printHelper");
            }
        });
        return content;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the label current after the user connects or
        // disconnects a printer on another page.
        refreshPrinterName();


    }

    //刷新打印机名
    private void refreshPrinterName(){
        String prinName = "";
        // The mode picks the key: with openBLE true the label reads "ble_printer_name", otherwise
        // "printer_name".
        if (ConstantPrinter.openBLE){
            prinName = SettingsManager.getInstance().getString("ble_printer_name");
        } else {
            prinName = SettingsManager.getInstance().getString("printer_name");
        }
        // A name is shown only when a printer is connected and a name is saved; a connection with
        // an empty saved name still shows "未连接".
        if (UtilsPrinter.isBlueToothHaveConnected() && !TextUtils.isEmpty(prinName)) {
            bluetoothNameView.setText(prinName);
        } else {
            bluetoothNameView.setText("未连接");
        }
    }

    @Override
    protected String getMidText() {
        return this.getResources().getString(R.string.bluetooth_connect);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result other than RESULT_OK, including a cancel,
        // shows the scan-failure toast.
        if (resultCode != RESULT_OK) {
            AlertMessage.show("扫码失败");
        }

    }

    private void initData() {
    }

    @Override
    protected String getUTPageName() {
        // Matches the page name passed to every exposure and click call in this class.
        return "Page_PrintSetting";
    }

    @Override
    protected String getUTSpm() {
        // Matches the first two parts of the spm ids used in the tracking calls.
        return "a2f0g.13070903";
    }
}
