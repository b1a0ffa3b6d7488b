/*
 * Exposes the printer settings that shape one receipt type, reading each value from the
 * PrinterSettingManager singleton on every call with nothing cached, so a changed setting is seen
 * at the next read. The receipt type given to the constructor selects the per-type settings. The
 * custom status, custom content, text size and receipt space ignore it and return the same global
 * values for every instance. Integer status settings are turned into booleans, while barcode types
 * and other numeric settings pass through unchanged.
 */
package com.baidu.lbs.newretail.common_function.print;

import com.baidu.lbs.manager.PrinterSettingManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PrintStyleControl {
    /**
     * Read by PatchProxy.isSupport at the start of each getter; when that check passes, the getter
     * returns the dispatched value instead of reading the settings.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the constructor and used as the key for every per-type lookup; any int is
     * accepted, with no check against the known ticket types.
     */
    private int receiptType;

    public PrintStyleControl(int receiptType) {
        this.receiptType = receiptType;
    }

    /**
     * Same per-type count that PrintReceiptUtil.printReceiptByCount reads, where zero or less
     * prints no copies.
     */
    public int getReceiptCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2001, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2001, new Class[0], Integer.TYPE)).intValue();
        }
        return PrinterSettingManager.getInstance().getReceiptCount(this.receiptType);
    }

    /**
     * Global setting: true only when the stored value is exactly 1, so 0, 2 or -1 all give false;
     * receiptType plays no part.
     */
    public boolean getReceiptCustomStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2002, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2002, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (PrinterSettingManager.getInstance().getReceiptCustomStatus() == 1) {
            return true;
        }
        return false;
    }

    /**
     * Global text, the same for every receipt type, returned as the settings manager holds it.
     */
    public String getReceiptCustomContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2003, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2003, new Class[0], String.class);
        }
        return PrinterSettingManager.getInstance().getReceiptCustomContent();
    }

    /**
     * Global size code; in PrintReceiptUtil, 0 selects the Big layouts, 1 the Standard ones, and
     * any other value yields no receipt.
     */
    public int getTextSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2004, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2004, new Class[0], Integer.TYPE)).intValue();
        }
        return PrinterSettingManager.getInstance().getTextSize();
    }

    /**
     * Global spacing value, returned unconverted; receiptType is not consulted.
     */
    public int getReceiptSpace() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2005, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2005, new Class[0], Integer.TYPE)).intValue();
        }
        return PrinterSettingManager.getInstance().getReceiptSpace();
    }

    /**
     * The manager already returns a boolean for this type, so unlike the status getters below no
     * comparison with 1 is made.
     */
    public boolean getCommodityType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2006, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2006, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return PrinterSettingManager.getInstance().getPrintCatName(this.receiptType);
    }

    /**
     * getPrintShelfNum, like getPrintSKU and getPrintCustomID below, returns a per-type boolean
     * straight from the manager.
     */
    public boolean getCommodityShelfNum() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2007, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2007, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return PrinterSettingManager.getInstance().getPrintShelfNum(this.receiptType);
    }

    public boolean getCommodityID() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2008, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2008, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return PrinterSettingManager.getInstance().getPrintSKU(this.receiptType);
    }

    public boolean getCommodityCustomID() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2009, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2009, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return PrinterSettingManager.getInstance().getPrintCustomID(this.receiptType);
    }

    /**
     * Per-type setting, true only for a stored value of exactly 1; a stored 0 for the seller type
     * gives false on a seller instance, whatever the customer type holds.
     */
    public boolean getDiscountsStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2010, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2010, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (PrinterSettingManager.getInstance().getDiscountsStatus(this.receiptType) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Status and type are separate settings: this tells whether the commodity barcode is on
     * (stored value 1), while getCommodityBarCodeType returns its code even when the status is
     * off.
     */
    public boolean getCommodityBarCodeStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2011, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2011, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (PrinterSettingManager.getInstance().getCommodityBarCodeStatus(this.receiptType) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Raw int code from the manager, neither validated nor mapped here.
     */
    public int getCommodityBarCodeType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2012, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2012, new Class[0], Integer.TYPE)).intValue();
        }
        return PrinterSettingManager.getInstance().getCommodityBarCodeType(this.receiptType);
    }

    /**
     * Same exactly-1 rule as the other status getters, applied to this type's ELE order barcode
     * setting.
     */
    public boolean getELEOrderBarCodeStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2013, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2013, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (PrinterSettingManager.getInstance().getELEOrderBarCodeStatus(this.receiptType) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Raw per-type code, passed through unchanged like getCommodityBarCodeType.
     */
    public int getELEOrderBarCodeType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2014, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2014, new Class[0], Integer.TYPE)).intValue();
        }
        return PrinterSettingManager.getInstance().getELEOrderBarCodeType(this.receiptType);
    }

    /**
     * EB counterpart of getELEOrderBarCodeStatus; the two order barcode settings are stored and
     * read independently.
     */
    public boolean getEBOrderBarCodeStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2015, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2015, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (PrinterSettingManager.getInstance().getEBOrderBarCodeStatus(this.receiptType) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Returned unconverted and independent of the EB status value, so it can be non-zero while
     * that status is false.
     */
    public int getEBOrderBarCodeType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2016, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2016, new Class[0], Integer.TYPE)).intValue();
        }
        return PrinterSettingManager.getInstance().getEBOrderBarCodeType(this.receiptType);
    }
}
