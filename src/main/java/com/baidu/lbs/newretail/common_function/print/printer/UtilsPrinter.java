/*
 * Static facade whose methods each return or pass on the matching UtilsPrinterPhone call, with the
 * if/else branches giving back the same boolean the delegate returned. Each method first lets
 * PatchProxy run a replacement if one is installed.
 */
package com.baidu.lbs.newretail.common_function.print.printer;

import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinterPhone;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UtilsPrinter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * MyBluetoothService requires this to be true before it binds or starts a retry loop.
     */
    public static boolean neededToPrint() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1956, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1956, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (UtilsPrinterPhone.neededToPrint()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isBlueToothConnected() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1957, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1957, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (UtilsPrinterPhone.isBlueToothConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean getPrinterConnectedStatus() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1958, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1958, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (UtilsPrinterPhone.getPrinterConnectedStatus()) {
            return true;
        } else {
            return false;
        }
    }

    public static void setPrinterConnectedStatus(boolean isConncted) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy argument array, while the
        // declared parameter type stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{new Byte(isConncted ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1959, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isConncted ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1959, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Nothing is stored in this class; the value is only passed on.
            UtilsPrinterPhone.setPrinterConnectedStatus(isConncted);
        }
    }

    /**
     * MyBluetoothService retries only while this is false; its receiver also calls it when the
     * adapter turns off and ignores the result.
     */
    public static boolean isBlueToothHaveConnected() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1960, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1960, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (UtilsPrinterPhone.isBlueToothHaveConnected()) {
            return true;
        } else {
            return false;
        }
    }
}
