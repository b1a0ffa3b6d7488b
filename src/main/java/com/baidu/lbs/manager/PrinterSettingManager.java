/*
 * Keeps the receipt-printing preferences in a key-value store, reached through one SettingsManager
 * that a lazily created singleton holds. Most getters and setters take a receipt type code that
 * picks one key family: 1 for the tick_customer_ keys, 0 for tick_seller_ and 2 for tick_picker_.
 * Setters do nothing for other codes, and getters return a fixed fallback for them. Two first-run
 * checks are built on the same store: a one-shot init check that consumes a stored version number,
 * and a first-printer-connection flag keyed by the app's version name. Every method except the
 * constructor first asks Robust's PatchProxy whether a hot patch replaces it, and only runs its
 * own body when none does.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Singleton facade over printer and receipt preferences; callers obtain it with getInstance, since
 * the constructor is private.
 */
public class PrinterSettingManager {
    /**
     * Robust hot-patch hook that is handed to every PatchProxy check in this class; the Robust
     * patch loader fills it when a patch for this class is applied.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lazily created by getInstance and never reset, so all callers share one instance and one
     * SettingsManager.
     */
    private static PrinterSettingManager mInstance;
    /**
     * Built once per instance from the application context taken from DuApp; every read and write
     * in this class goes through it, keyed by fixed string names.
     */
    private SettingsManager mSettingsManager = new SettingsManager(DuApp.getAppContext());
    /**
     * Baseline init version, also used as the default when the init-version key is absent;
     * isReceiptSettingsNeedToInit compares the stored value against it and writes this value plus
     * one.
     */
    private static int LAST_INIT_VERSION = 0;

    private PrinterSettingManager() {
    }

    /**
     * Creates the instance on first use; the null check is not synchronized, so it relies on
     * callers reaching it from one thread at a time.
     */
    public static PrinterSettingManager getInstance() {
        // The check and the dispatch receive identical argument, class and return-type arrays, so
        // a patched body sees exactly the call this method would have run; every method below
        // follows this same pattern.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1230, new Class[0], PrinterSettingManager.class)) {
            return (PrinterSettingManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1230, new Class[0], PrinterSettingManager.class);
        }
        if (mInstance == null) {
            mInstance = new PrinterSettingManager();
        }
        return mInstance;
    }

    /**
     * One-shot check that both answers and consumes: with LAST_INIT_VERSION at 0 and no stored
     * key, the stored value reads as 0, the method writes 1 and returns true; on every later call
     * it reads 1, which differs from 0, and returns false.
     */
    public boolean isReceiptSettingsNeedToInit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1231, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1231, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Any stored value other than the baseline, higher or lower, counts as already
        // initialised, and nothing is written in that case.
        if (getReceiptSettingsLastInitVersion() != LAST_INIT_VERSION) {
            return false;
        }
        // The marker is written before returning true, so a caller that fails to complete its
        // setup still will not get true a second time.
        updateReceiptSettingsLastInitVersion();
        return true;
    }

    /**
     * Reads the stored init version, falling back to LAST_INIT_VERSION when the key has never been
     * written, so a fresh install reports the baseline.
     */
    public int getReceiptSettingsLastInitVersion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1232, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1232, new Class[0], Integer.TYPE)).intValue();
        }
        return mSettingsManager.getInt("tick_setting_last_init_version", LAST_INIT_VERSION);
    }

    /**
     * Private helper used only by isReceiptSettingsNeedToInit; it writes LAST_INIT_VERSION + 1,
     * for example 1 when the baseline is 0, which moves the stored value off the baseline.
     */
    private void updateReceiptSettingsLastInitVersion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1233, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1233, new Class[0], Void.TYPE);
        } else {
            mSettingsManager.putInt("tick_setting_last_init_version", LAST_INIT_VERSION + 1);
        }
    }

    /**
     * Defaults to true, so it answers true for each new app version name until
     * setFistConnectedWithPrinterInNewVersion is called under that same version.
     */
    public boolean isFistConnectedWithPrinterInNewVersion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1234, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1234, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The key is the init-version key name with the current app version name appended, so each
        // version name V gets its own boolean entry, separate from the integer stored under the
        // bare key.
        return mSettingsManager.getBoolean("tick_setting_last_init_version" + DeviceInfo.getInstance(DuApp.getAppContext()).getAppVersionName(), true);
    }

    /**
     * Writes false under the key built from the current version name; after an app update the
     * version name changes, so the getter returns true again until this is called again.
     */
    public void setFistConnectedWithPrinterInNewVersion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1235, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1235, new Class[0], Void.TYPE);
        } else {
            mSettingsManager.putBoolean("tick_setting_last_init_version" + DeviceInfo.getInstance(DuApp.getAppContext()).getAppVersionName(), false);
        }
    }

    /**
     * Stored compatibility type for receipt barcodes; 0 when never set. The meaning of each value
     * is decided by the code that reads it.
     */
    public int getReceiptBarCodeCompatibilityType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1236, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1236, new Class[0], Integer.TYPE)).intValue();
        }
        return mSettingsManager.getInt("tick_bar_code_compatibility", 0);
    }

    /**
     * Stores the value exactly as given, with no range check.
     */
    public void setReceiptBarCodeCompatibilityType(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1237, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1237, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            mSettingsManager.putInt("tick_bar_code_compatibility", type);
        }
    }

    /**
     * Integer status for the custom receipt greeting; 0 when never set.
     */
    public int getReceiptCustomStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1238, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1238, new Class[0], Integer.TYPE)).intValue();
        }
        return mSettingsManager.getInt("tick_custom_welcome", 0);
    }

    /**
     * Stores the status as given; the greeting text itself is kept separately by
     * setReceiptCustomContent.
     */
    public void setReceiptCustomStatus(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1239, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1239, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            mSettingsManager.putInt("tick_custom_welcome", type);
        }
    }

    /**
     * Calls getString without a default, so what comes back for a never-set key depends on
     * SettingsManager.
     */
    public String getReceiptCustomContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1240, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1240, new Class[0], String.class);
        }
        return mSettingsManager.getString("tick_custom_welcome_content");
    }

    /**
     * Stores the greeting text as given; the status flag is a separate key and is not changed
     * here.
     */
    public void setReceiptCustomContent(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 1241, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 1241, new Class[]{String.class}, Void.TYPE);
        } else {
            mSettingsManager.putString("tick_custom_welcome_content", content);
        }
    }

    /**
     * Each receipt type keeps an enabled flag and a count; the count is only read when the flag is
     * on, otherwise a fixed fallback is returned. A fresh customer type has the flag defaulting to
     * true and the count defaulting to 1, so it returns 1.
     */
    public int getReceiptCount(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1242, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1242, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        if (type == 1) {
            // Customer receipts fall back to 1 on both paths, so with the flag on a stored count
            // is honoured, and with it off the result is still 1, never 0.
            if (mSettingsManager.getBoolean("tick_customer_boolean_new", true)) {
                return mSettingsManager.getInt("tick_customer_count_new", 1);
            }
            return 1;
        } else if (type == 0) {
            // The seller flag defaults to false, so a fresh install prints 0 seller copies; after
            // setReceiptCount(0, 3) the flag is true and the result is 3.
            if (mSettingsManager.getBoolean("tick_seller_boolean_new", false)) {
                return mSettingsManager.getInt("tick_seller_count_new", 0);
            }
            return 0;
        } else if (type != 2 || !mSettingsManager.getBoolean("tick_pick_boolean_new", false)) {
            return 0;
        } else {
            return mSettingsManager.getInt("tick_pick_count_new", 0);
        }
    }

    /**
     * Writes the count and its enabled flag together, keeping them consistent for getReceiptCount;
     * codes other than 0, 1 and 2 write nothing.
     */
    public void setReceiptCount(int type, int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(count)}, this, changeQuickRedirect, false, 1243, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(count)}, this, changeQuickRedirect, false, 1243, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (type == 1) {
            mSettingsManager.putInt("tick_customer_count_new", count);
            // The customer receipt stays enabled whatever the count
            mSettingsManager.putBoolean("tick_customer_boolean_new", true);
        } else if (type == 0) {
            mSettingsManager.putInt("tick_seller_count_new", count);
            // The flag follows the count: setReceiptCount(0, 0) stores false, so
            // getReceiptCount(0) returns 0 without reading the count, and a negative count also
            // disables it.
            mSettingsManager.putBoolean("tick_seller_boolean_new", count > 0);
        } else if (type == 2) {
            mSettingsManager.putInt("tick_pick_count_new", count);
            // Same rule as the seller branch: a pick count of 0 or less turns the pick receipt
            // off.
            mSettingsManager.putBoolean("tick_pick_boolean_new", count > 0);
        }
    }

    /**
     * Text size setting for receipts, defaulting to 1; the key carries a pick prefix but it is one
     * value with no receipt type parameter.
     */
    public int getTextSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1244, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1244, new Class[0], Integer.TYPE)).intValue();
        }
        return mSettingsManager.getInt("tick_pick_text_size", 1);
    }

    /**
     * Stores the value as given, without a range check.
     */
    public void setTextSize(int value) {
        if (PatchProxy.isSupport(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 1245, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 1245, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            mSettingsManager.putInt("tick_pick_text_size", value);
        }
    }

    /**
     * Receipt spacing, defaulting to 1, stored under a single key with no receipt type parameter.
     */
    public int getReceiptSpace() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1246, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1246, new Class[0], Integer.TYPE)).intValue();
        }
        return mSettingsManager.getInt("tick_pick_space", 1);
    }

    /**
     * Stores the spacing value unchanged.
     */
    public void setReceiptSpace(int value) {
        if (PatchProxy.isSupport(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 1247, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 1247, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            mSettingsManager.putInt("tick_pick_space", value);
        }
    }

    /**
     * Whether the commodity category is printed on the chosen receipt type; false when never set
     * or for an unknown type code.
     */
    public boolean getPrintCatName(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1248, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1248, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        if (type == 1) {
            return mSettingsManager.getBoolean("tick_customer_commodity_cat", false);
        }
        if (type == 0) {
            return mSettingsManager.getBoolean("tick_seller_commodity_cat", false);
        }
        if (type == 2) {
            return mSettingsManager.getBoolean("tick_picker_commodity_cat", false);
        }
        return false;
    }

    /**
     * Counterpart of getPrintCatName; the boolean is handed to the patch layer as a Byte of 1 or
     * 0, while the declared parameter class stays Boolean.TYPE.
     */
    public void setCommodityCatStatus(int type, boolean status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Byte(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1249, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Byte(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1249, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (type == 1) {
            mSettingsManager.putBoolean("tick_customer_commodity_cat", status);
        } else if (type == 0) {
            mSettingsManager.putBoolean("tick_seller_commodity_cat", status);
        } else if (type == 2) {
            mSettingsManager.putBoolean("tick_picker_commodity_cat", status);
        }
    }

    /**
     * Whether shelf numbers are printed for the chosen receipt type; false for unset keys and for
     * unknown codes.
     */
    public boolean getPrintShelfNum(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1250, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1250, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        if (type == 1) {
            return mSettingsManager.getBoolean("tick_customer_shelf_num", false);
        }
        if (type == 0) {
            return mSettingsManager.getBoolean("tick_seller_shelf_num", false);
        }
        if (type == 2) {
            return mSettingsManager.getBoolean("tick_picker_shelf_num", false);
        }
        return false;
    }

    /**
     * Writes the shelf-number flag read by getPrintShelfNum, using the same three key names; other
     * codes are ignored.
     */
    public void setShelfNumStatus(int type, boolean status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Byte(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1251, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Byte(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1251, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (type == 1) {
            mSettingsManager.putBoolean("tick_customer_shelf_num", status);
        } else if (type == 0) {
            mSettingsManager.putBoolean("tick_seller_shelf_num", status);
        } else if (type == 2) {
            mSettingsManager.putBoolean("tick_picker_shelf_num", status);
        }
    }

    /**
     * Whether the SKU is printed for the chosen receipt type; false by default and for unknown
     * codes.
     */
    public boolean getPrintSKU(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1252, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1252, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        if (type == 1) {
            return mSettingsManager.getBoolean("tick_customer_sku", false);
        }
        if (type == 0) {
            return mSettingsManager.getBoolean("tick_seller_sku", false);
        }
        if (type == 2) {
            return mSettingsManager.getBoolean("tick_picker_sku", false);
        }
        return false;
    }

    /**
     * Writes the tick_*_sku keys that getPrintSKU reads, so this is the setter for that getter
     * despite the different name.
     */
    public void setCommodityID(int type, boolean status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Byte(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1253, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Byte(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1253, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (type == 1) {
            mSettingsManager.putBoolean("tick_customer_sku", status);
        } else if (type == 0) {
            mSettingsManager.putBoolean("tick_seller_sku", status);
        } else if (type == 2) {
            mSettingsManager.putBoolean("tick_picker_sku", status);
        }
    }

    /**
     * Custom-ID flag per receipt type; seller and picker read their stored keys, defaulting to
     * false.
     */
    public boolean getPrintCustomID(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1254, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1254, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (type == 1) {
            // Type 1 answers false without reading storage, regardless of what
            // setCommodityCustomID stored under the customer key.
            return false;
        } else {
            if (type == 0) {
                return mSettingsManager.getBoolean("tick_seller_custom_id", false);
            }
            if (type == 2) {
                return mSettingsManager.getBoolean("tick_picker_custom_id", false);
            }
            return false;
        }
    }

    /**
     * Writes the custom-ID flag for the chosen type, including a customer key for type 1; codes
     * other than 0, 1 and 2 write nothing.
     */
    public void setCommodityCustomID(int type, boolean status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Byte(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1255, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Byte(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1255, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (type == 1) {
            mSettingsManager.putBoolean("tick_customer_custom_id", status);
        } else if (type == 0) {
            mSettingsManager.putBoolean("tick_seller_custom_id", status);
        } else if (type == 2) {
            mSettingsManager.putBoolean("tick_picker_custom_id", status);
        }
    }

    /**
     * Integer discount setting per receipt type, 0 when never set; an unknown code also yields 0.
     */
    public int getDiscountsStatus(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1256, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1256, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        if (type == 1) {
            return mSettingsManager.getInt("tick_customer_discounts", 0);
        }
        if (type == 0) {
            return mSettingsManager.getInt("tick_seller_discounts", 0);
        }
        return type == 2 ? mSettingsManager.getInt("tick_picker_discounts", 0) : 0;
    }

    /**
     * Stores the discount value for the chosen type as given; other codes are ignored.
     */
    public void setDiscountsStatus(int type, int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(status)}, this, changeQuickRedirect, false, 1257, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(status)}, this, changeQuickRedirect, false, 1257, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (type == 1) {
            mSettingsManager.putInt("tick_customer_discounts", status);
        } else if (type == 0) {
            mSettingsManager.putInt("tick_seller_discounts", status);
        } else if (type == 2) {
            mSettingsManager.putInt("tick_picker_discounts", status);
        }
    }

    /**
     * Reads the tick_*_upc_code_more booleans, false by default; this class reads these keys but
     * never writes them.
     */
    public boolean getPrintUpcCodeMore(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1258, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1258, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        if (type == 1) {
            return mSettingsManager.getBoolean("tick_customer_upc_code_more", false);
        }
        if (type == 0) {
            return mSettingsManager.getBoolean("tick_seller_upc_code_more", false);
        }
        if (type == 2) {
            return mSettingsManager.getBoolean("tick_picker_upc_code_more", false);
        }
        return false;
    }

    /**
     * Reads the tick_*_upc_code booleans per receipt type, false by default or for unknown codes.
     */
    public boolean getPrintUpcCode(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1259, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1259, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        if (type == 1) {
            return mSettingsManager.getBoolean("tick_customer_upc_code", false);
        }
        if (type == 0) {
            return mSettingsManager.getBoolean("tick_seller_upc_code", false);
        }
        if (type == 2) {
            return mSettingsManager.getBoolean("tick_picker_upc_code", false);
        }
        return false;
    }

    /**
     * Integer status for the commodity barcode per receipt type, 0 by default and for unknown
     * codes.
     */
    public int getCommodityBarCodeStatus(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1260, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1260, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        if (type == 1) {
            return mSettingsManager.getInt("tick_customer_commodity_bar_code_status", 0);
        }
        if (type == 0) {
            return mSettingsManager.getInt("tick_seller_commodity_bar_code_status", 0);
        }
        return type == 2 ? mSettingsManager.getInt("tick_picker_commodity_bar_code_status", 0) : 0;
    }

    /**
     * Stores the commodity barcode status; pairs with getCommodityBarCodeStatus on the same three
     * keys.
     */
    public void setCommodityBarCodeStatus(int type, int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(status)}, this, changeQuickRedirect, false, 1261, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(status)}, this, changeQuickRedirect, false, 1261, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (type == 1) {
            mSettingsManager.putInt("tick_customer_commodity_bar_code_status", status);
        } else if (type == 0) {
            mSettingsManager.putInt("tick_seller_commodity_bar_code_status", status);
        } else if (type == 2) {
            mSettingsManager.putInt("tick_picker_commodity_bar_code_status", status);
        }
    }

    /**
     * Commodity barcode type per receipt type, 0 by default; kept apart from the status value
     * under its own keys.
     */
    public int getCommodityBarCodeType(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1262, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1262, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        if (type == 1) {
            return mSettingsManager.getInt("tick_customer_commodity_bar_code_type", 0);
        }
        if (type == 0) {
            return mSettingsManager.getInt("tick_seller_commodity_bar_code_type", 0);
        }
        return type == 2 ? mSettingsManager.getInt("tick_picker_commodity_bar_code_type", 0) : 0;
    }

    /**
     * The second parameter is named status but is stored as the barcode type.
     */
    public void setCommodityBarCodeType(int type, int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(status)}, this, changeQuickRedirect, false, 1263, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(status)}, this, changeQuickRedirect, false, 1263, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (type == 1) {
            mSettingsManager.putInt("tick_customer_commodity_bar_code_type", status);
        } else if (type == 0) {
            mSettingsManager.putInt("tick_seller_commodity_bar_code_type", status);
        } else if (type == 2) {
            mSettingsManager.putInt("tick_picker_commodity_bar_code_type", status);
        }
    }

    /**
     * Boolean barcode flag per receipt type, false by default; it uses different keys from the
     * integer commodity barcode status.
     */
    public boolean getPrintBarCode(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1264, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1264, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        if (type == 1) {
            return mSettingsManager.getBoolean("tick_customer_bar_code", false);
        }
        if (type == 0) {
            return mSettingsManager.getBoolean("tick_seller_bar_code", false);
        }
        if (type == 2) {
            return mSettingsManager.getBoolean("tick_picker_bar_code", false);
        }
        return false;
    }

    /**
     * Unlike most integer settings here, this status defaults to 1 for every type, and an unknown
     * code also returns 1.
     */
    public int getELEOrderBarCodeStatus(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1265, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1265, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        if (type == 1) {
            return mSettingsManager.getInt("tick_customer_ele_order_bar_code_status", 1);
        }
        if (type == 0) {
            return mSettingsManager.getInt("tick_seller_ele_order_bar_code_status", 1);
        }
        return type == 2 ? mSettingsManager.getInt("tick_picker_ele_order_bar_code_status", 1) : 1;
    }

    /**
     * Stores the ELE order barcode status; a value written here replaces the default of 1 on the
     * next read.
     */
    public void setELEOrderBarCodeStatus(int type, int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(status)}, this, changeQuickRedirect, false, 1266, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(status)}, this, changeQuickRedirect, false, 1266, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (type == 1) {
            mSettingsManager.putInt("tick_customer_ele_order_bar_code_status", status);
        } else if (type == 0) {
            mSettingsManager.putInt("tick_seller_ele_order_bar_code_status", status);
        } else if (type == 2) {
            mSettingsManager.putInt("tick_picker_ele_order_bar_code_status", status);
        }
    }

    /**
     * ELE order barcode type per receipt type, defaulting to 0, with 0 for unknown codes.
     */
    public int getELEOrderBarCodeType(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1267, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1267, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        if (type == 1) {
            return mSettingsManager.getInt("tick_customer_ele_order_bar_code_type", 0);
        }
        if (type == 0) {
            return mSettingsManager.getInt("tick_seller_ele_order_bar_code_type", 0);
        }
        return type == 2 ? mSettingsManager.getInt("tick_picker_ele_order_bar_code_type", 0) : 0;
    }

    /**
     * The second parameter is stored as the ELE barcode type under the
     * tick_*_ele_order_bar_code_type keys.
     */
    public void setELEOrderBarCodeType(int type, int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(status)}, this, changeQuickRedirect, false, 1268, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(status)}, this, changeQuickRedirect, false, 1268, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (type == 1) {
            mSettingsManager.putInt("tick_customer_ele_order_bar_code_type", status);
        } else if (type == 0) {
            mSettingsManager.putInt("tick_seller_ele_order_bar_code_type", status);
        } else if (type == 2) {
            mSettingsManager.putInt("tick_picker_ele_order_bar_code_type", status);
        }
    }

    /**
     * Only the customer key contains the eb_ segment; the seller and picker entries use
     * tick_seller_order_bar_code_status and tick_picker_order_bar_code_status.
     */
    public int getEBOrderBarCodeStatus(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1269, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1269, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        if (type == 1) {
            return mSettingsManager.getInt("tick_customer_eb_order_bar_code_status", 0);
        }
        if (type == 0) {
            return mSettingsManager.getInt("tick_seller_order_bar_code_status", 0);
        }
        // Type 2 defaults to 0, but a code outside 0, 1 and 2 returns 1 here rather than 0.
        return type == 2 ? mSettingsManager.getInt("tick_picker_order_bar_code_status", 0) : 1;
    }

    /**
     * Writes to the same three keys that getEBOrderBarCodeStatus reads, with the eb_ segment only
     * in the customer key.
     */
    public void setEBOrderBarCodeStatus(int type, int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(status)}, this, changeQuickRedirect, false, 1270, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(status)}, this, changeQuickRedirect, false, 1270, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (type == 1) {
            mSettingsManager.putInt("tick_customer_eb_order_bar_code_status", status);
        } else if (type == 0) {
            mSettingsManager.putInt("tick_seller_order_bar_code_status", status);
        } else if (type == 2) {
            mSettingsManager.putInt("tick_picker_order_bar_code_status", status);
        }
    }

    /**
     * EB order barcode type per receipt type; as with the status, only the customer key carries
     * eb_, and the default is 0 everywhere.
     */
    public int getEBOrderBarCodeType(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1271, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1271, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        if (type == 1) {
            return mSettingsManager.getInt("tick_customer_eb_order_bar_code_type", 0);
        }
        if (type == 0) {
            return mSettingsManager.getInt("tick_seller_order_bar_code_type", 0);
        }
        return type == 2 ? mSettingsManager.getInt("tick_picker_order_bar_code_type", 0) : 0;
    }

    /**
     * Counterpart of getEBOrderBarCodeType using the same key names; other codes are ignored.
     */
    public void setEBOrderBarCodeType(int type, int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(status)}, this, changeQuickRedirect, false, 1272, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(status)}, this, changeQuickRedirect, false, 1272, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (type == 1) {
            mSettingsManager.putInt("tick_customer_eb_order_bar_code_type", status);
        } else if (type == 0) {
            mSettingsManager.putInt("tick_seller_order_bar_code_type", status);
        } else if (type == 2) {
            mSettingsManager.putInt("tick_picker_order_bar_code_type", status);
        }
    }

    /**
     * Boolean QR-code flag per receipt type, false when unset or for an unknown code; this class
     * only reads these keys.
     */
    public boolean getPrintQrCode(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1273, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1273, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        if (type == 1) {
            return mSettingsManager.getBoolean("tick_customer_qr_code", false);
        }
        if (type == 0) {
            return mSettingsManager.getBoolean("tick_seller_qr_code", false);
        }
        if (type == 2) {
            return mSettingsManager.getBoolean("tick_picker_qr_code", false);
        }
        return false;
    }
}
