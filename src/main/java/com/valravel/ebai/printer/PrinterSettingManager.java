/*
 * Keeps the receipt-printing preferences in the shared SettingsManager store. Each getter and
 * setter maps a receipt type code to a key prefix: 1 to customer, 0 to seller and 2 to picker or
 * pick. Every method except the constructor first asks the runtime hook whether a replacement is
 * registered under its string key, and hands the call over if so. Values are read and written
 * straight through to the store on each call, so separate callers see each other's changes
 * immediately. The only in-memory state is the shop type and shop info set by setShopInfo, which
 * order-price calls fold into their keys, so setShopInfo should run before them.
 */
package com.valravel.ebai.printer;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.AppUtils;

public class PrinterSettingManager {
    /**
     * Hook slot checked at the top of each method; when AndroidInstantRuntime.support returns true
     * for the method's key, ipc$dispatch receives an Object array of this plus the arguments
     * (empty for the static getInstance), and the local body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Baseline init version; it is 0 here and nothing in this class assigns it, so the stored init
     * version is compared against 0 and bumped to 1.
     */
    private static int settingsInitVersion = 0;
    /**
     * Lazily created on the first getInstance call and reused afterwards; volatile makes the
     * written reference visible to other threads.
     */
    private static volatile PrinterSettingManager instance;
    /**
     * Persistent store behind every getter and setter; taken once in the constructor.
     */
    private SettingsManager settings;
    /**
     * Stays null until setShopInfo runs; only getOrderPriceStatus reads it, comparing it against
     * "172".
     */
    private String shopType;
    /**
     * Appended to the order-price key to keep one value per shop; starting at "" means that before
     * setShopInfo the bare key is used.
     */
    private String shopInfo = "";

    /**
     * Returns the single shared instance, creating it on the first call when no hook replacement
     * is registered.
     */
    public static PrinterSettingManager getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "544108540")) {
            return (PrinterSettingManager) $ipChange.ipc$dispatch("544108540", new Object[0]);
        } else {
            if (instance == null) {
                instance = new PrinterSettingManager();
            }

            return instance;
        }
    }

    /**
     * Private, so instances come only from getInstance; it binds the shared SettingsManager used
     * by every other method.
     */
    private PrinterSettingManager() {
        this.settings = SettingsManager.getInstance();
    }

    /**
     * Records shop identity for the per-shop order-price key; it does not persist anything, so it
     * must be called again after each process start.
     */
    public void setShopInfo(String type, String info) {
        if (AndroidInstantRuntime.support($ipChange, "347415211")) {
            $ipChange.ipc$dispatch("347415211", new Object[]{this, type, info});
        } else {
            this.shopType = type;
            // Null or empty info becomes "", so string concatenation into the key never yields a
            // literal "null" suffix.
            this.shopInfo = TextUtils.isEmpty(info) ? "" : info;
        }
    }

    /**
     * Returns true at most once per store: the first call finds the stored version equal to the
     * baseline and bumps it, so later calls see a different value and return false.
     */
    public boolean isReceiptSettingsNeedToInit() {
        if (AndroidInstantRuntime.support($ipChange, "-733864017")) {
            return (Boolean) $ipChange.ipc$dispatch("-733864017", new Object[]{this});
        } else if (this.getReceiptSettingsLastInitVersion() == settingsInitVersion) {
            this.bumpSettingsInitVersion();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the stored init version, falling back to the baseline when the key is absent, which is
     * what makes a fresh install count as needing init.
     */
    public int getReceiptSettingsLastInitVersion() {
        return AndroidInstantRuntime.support($ipChange, "318609091") ? (Integer) $ipChange.ipc$dispatch("318609091", new Object[]{this}) : this.settings.getInt("tick_setting_last_init_version", settingsInitVersion);
    }

    /**
     * Writes baseline plus one, not the stored value plus one, so repeated bumps all leave 1 in
     * the store.
     */
    private void bumpSettingsInitVersion() {
        if (AndroidInstantRuntime.support($ipChange, "1251333485")) {
            $ipChange.ipc$dispatch("1251333485", new Object[]{this});
        } else {
            this.settings.putInt("tick_setting_last_init_version", settingsInitVersion + 1);
        }
    }

    /**
     * Defaults to true, so each new app version name starts out reporting a first connection until
     * setFistConnectedWithPrinterInNewVersion is called under that same version.
     */
    public boolean isFistConnectedWithPrinterInNewVersion() {
        if (AndroidInstantRuntime.support($ipChange, "130182619")) {
            return (Boolean) $ipChange.ipc$dispatch("130182619", new Object[]{this});
        } else {
            // The key is the init-version key with the current version name appended, giving a
            // separate boolean for each version name.
            boolean flag = this.settings.getBoolean("tick_setting_last_init_version" + AppUtils.getVersionName(), true);
            return flag;
        }
    }

    /**
     * Clears the per-version flag by storing false under the same version-suffixed key the getter
     * reads.
     */
    public void setFistConnectedWithPrinterInNewVersion() {
        if (AndroidInstantRuntime.support($ipChange, "-816121361")) {
            $ipChange.ipc$dispatch("-816121361", new Object[]{this});
        } else {
            this.settings.putBoolean("tick_setting_last_init_version" + AppUtils.getVersionName(), false);
        }
    }

    /**
     * Defaults to 0 when no compatibility type has been stored.
     */
    public int getReceiptBarCodeCompatibilityType() {
        if (AndroidInstantRuntime.support($ipChange, "-1891032044")) {
            return (Integer) $ipChange.ipc$dispatch("-1891032044", new Object[]{this});
        } else {
            int result = this.settings.getInt("tick_bar_code_compatibility", 0);
            return result;
        }
    }

    /**
     * Defaults to 0; its counterpart setter is setReceiptBarCodeCancelOrderType, which writes the
     * same key.
     */
    public int getReceiptBarCodeCancelOrder() {
        if (AndroidInstantRuntime.support($ipChange, "-855840726")) {
            return (Integer) $ipChange.ipc$dispatch("-855840726", new Object[]{this});
        } else {
            int result = this.settings.getInt("tick_bar_code_cancelOrder", 0);
            return result;
        }
    }

    public void setReceiptBarCodeCompatibilityType(int type) {
        if (AndroidInstantRuntime.support($ipChange, "-373609866")) {
            $ipChange.ipc$dispatch("-373609866", new Object[]{this, type});
        } else {
            this.settings.putInt("tick_bar_code_compatibility", type);
        }
    }

    public void setReceiptBarCodeCancelOrderType(int type) {
        if (AndroidInstantRuntime.support($ipChange, "978062714")) {
            $ipChange.ipc$dispatch("978062714", new Object[]{this, type});
        } else {
            this.settings.putInt("tick_bar_code_cancelOrder", type);
        }
    }

    /**
     * Integer status under the custom welcome key, 0 when never set; setReceiptCustomStatus writes
     * the same key.
     */
    public int getReceiptCustomStatus() {
        if (AndroidInstantRuntime.support($ipChange, "-244787269")) {
            return (Integer) $ipChange.ipc$dispatch("-244787269", new Object[]{this});
        } else {
            int result = this.settings.getInt("tick_custom_welcome", 0);
            return result;
        }
    }

    public void setReceiptCustomStatus(int status) {
        if (AndroidInstantRuntime.support($ipChange, "1373796783")) {
            $ipChange.ipc$dispatch("1373796783", new Object[]{this, status});
        } else {
            this.settings.putInt("tick_custom_welcome", status);
        }
    }

    /**
     * Uses the one-argument getString, so the value for a missing key is whatever SettingsManager
     * returns by default.
     */
    public String getReceiptCustomContent() {
        if (AndroidInstantRuntime.support($ipChange, "35340809")) {
            return (String) $ipChange.ipc$dispatch("35340809", new Object[]{this});
        } else {
            String result = this.settings.getString("tick_custom_welcome_content");
            return result;
        }
    }

    public void setReceiptCustomContent(String content) {
        if (AndroidInstantRuntime.support($ipChange, "153254389")) {
            $ipChange.ipc$dispatch("153254389", new Object[]{this, content});
        } else {
            this.settings.putString("tick_custom_welcome_content", content);
        }
    }

    /**
     * Copy count for a receipt type, gated by a per-type enable flag; a disabled flag yields the
     * fallback count rather than the stored one.
     */
    public int getReceiptCount(int type) {
        if (AndroidInstantRuntime.support($ipChange, "-1936052698")) {
            return (Integer) $ipChange.ipc$dispatch("-1936052698", new Object[]{this, type});
        } else if (type == 1) {
            // Customer copies are enabled by default with a default count of 1, and even when
            // disabled this branch still returns 1, never 0.
            return this.settings.getBoolean("tick_customer_boolean_new", true) ? settings.getInt("tick_customer_count_new", 1) : 1;
        } else if (type == 0) {
            // Seller copies are disabled by default, so with nothing stored the result is 0.
            return this.settings.getBoolean("tick_seller_boolean_new", false) ? settings.getInt("tick_seller_count_new", 0) : 0;
        } else {
            // Picker copies behave like seller copies; any type other than 0, 1 or 2 also lands
            // here and gets 0.
            return type == 2 && this.settings.getBoolean("tick_pick_boolean_new", false) ? settings.getInt("tick_pick_count_new", 0) : 0;
        }
    }

    /**
     * Stores a count plus its enable flag; unknown types are ignored.
     */
    public void setReceiptCount(int type, int count) {
        if (AndroidInstantRuntime.support($ipChange, "-498985052")) {
            $ipChange.ipc$dispatch("-498985052", new Object[]{this, type, count});
        } else {
            if (type == 1) {
                this.settings.putInt("tick_customer_count_new", count);
                // The customer flag is forced true, so setReceiptCount(1, 0) makes
                // getReceiptCount(1) return the stored 0 instead of the fallback 1.
                this.settings.putBoolean("tick_customer_boolean_new", true);
            } else if (type == 0) {
                this.settings.putInt("tick_seller_count_new", count);
                // For seller and picker the flag follows the count, e.g. count 3 stores true and
                // reads back 3, while 0 or a negative count stores false and reads back 0.
                this.settings.putBoolean("tick_seller_boolean_new", count > 0);
            } else if (type == 2) {
                this.settings.putInt("tick_pick_count_new", count);
                this.settings.putBoolean("tick_pick_boolean_new", count > 0);
            }

        }
    }

    /**
     * Shared text size stored under the pick-prefixed key, defaulting to 1.
     */
    public int getTextSize() {
        return AndroidInstantRuntime.support($ipChange, "1682658124") ? (Integer) $ipChange.ipc$dispatch("1682658124", new Object[]{this}) : this.settings.getInt("tick_pick_text_size", 1);
    }

    public void setTextSize(int size) {
        if (AndroidInstantRuntime.support($ipChange, "1533576662")) {
            $ipChange.ipc$dispatch("1533576662", new Object[]{this, size});
        } else {
            this.settings.putInt("tick_pick_text_size", size);
        }
    }

    /**
     * Receipt spacing, defaulting to 1 when never set.
     */
    public int getReceiptSpace() {
        if (AndroidInstantRuntime.support($ipChange, "417359724")) {
            return (Integer) $ipChange.ipc$dispatch("417359724", new Object[]{this});
        } else {
            int result = this.settings.getInt("tick_pick_space", 1);
            return result;
        }
    }

    public void setReceiptSpace(int space) {
        if (AndroidInstantRuntime.support($ipChange, "-1490448458")) {
            $ipChange.ipc$dispatch("-1490448458", new Object[]{this, space});
        } else {
            this.settings.putInt("tick_pick_space", space);
        }
    }

    /**
     * Whether to print the commodity category for a type, false by default and for unknown types.
     */
    public boolean getPrintCatName(int type) {
        if (AndroidInstantRuntime.support($ipChange, "-420367852")) {
            return (Boolean) $ipChange.ipc$dispatch("-420367852", new Object[]{this, type});
        } else if (type == 1) {
            return this.settings.getBoolean("tick_customer_commodity_cat", false);
        } else if (type == 0) {
            return this.settings.getBoolean("tick_seller_commodity_cat", false);
        } else {
            return type == 2 ? this.settings.getBoolean("tick_picker_commodity_cat", false) : false;
        }
    }

    /**
     * Writes the category flag read by getPrintCatName; types other than 0, 1 and 2 change
     * nothing.
     */
    public void setCommodityCatStatus(int type, boolean status) {
        if (AndroidInstantRuntime.support($ipChange, "115587185")) {
            $ipChange.ipc$dispatch("115587185", new Object[]{this, type, status});
        } else {
            if (type == 1) {
                this.settings.putBoolean("tick_customer_commodity_cat", status);
            } else if (type == 0) {
                this.settings.putBoolean("tick_seller_commodity_cat", status);
            } else if (type == 2) {
                this.settings.putBoolean("tick_picker_commodity_cat", status);
            }

        }
    }

    /**
     * Nested ternary: 1 reads the customer shelf-number key, 0 the seller, 2 the picker, anything
     * else false.
     */
    public boolean getPrintShelfNum(int type) {
        if (AndroidInstantRuntime.support($ipChange, "1390882925")) {
            return (Boolean) $ipChange.ipc$dispatch("1390882925", new Object[]{this, type});
        } else {
            return type == 1 ? this.settings.getBoolean("tick_customer_shelf_num", false) : (type == 0 ? this.settings.getBoolean("tick_seller_shelf_num", false) : (type == 2 ? this.settings.getBoolean("tick_picker_shelf_num", false) : false));
        }
    }

    /**
     * Writes the shelf-number flags that getPrintShelfNum reads.
     */
    public void setShelfNumStatus(int type, boolean status) {
        if (AndroidInstantRuntime.support($ipChange, "-791737858")) {
            $ipChange.ipc$dispatch("-791737858", new Object[]{this, type, status});
        } else {
            if (type == 1) {
                this.settings.putBoolean("tick_customer_shelf_num", status);
            } else if (type == 0) {
                this.settings.putBoolean("tick_seller_shelf_num", status);
            } else if (type == 2) {
                this.settings.putBoolean("tick_picker_shelf_num", status);
            }

        }
    }

    /**
     * Reads the per-type sku flags, false by default; these are the keys setCommodityID writes.
     */
    public boolean getPrintSKU(int type) {
        if (AndroidInstantRuntime.support($ipChange, "1396064816")) {
            return (Boolean) $ipChange.ipc$dispatch("1396064816", new Object[]{this, type});
        } else if (type == 1) {
            return this.settings.getBoolean("tick_customer_sku", false);
        } else if (type == 0) {
            return this.settings.getBoolean("tick_seller_sku", false);
        } else {
            return type == 2 ? this.settings.getBoolean("tick_picker_sku", false) : false;
        }
    }

    /**
     * Despite its name, it writes the sku-suffixed keys read by getPrintSKU.
     */
    public void setCommodityID(int type, boolean status) {
        if (AndroidInstantRuntime.support($ipChange, "-2093994696")) {
            $ipChange.ipc$dispatch("-2093994696", new Object[]{this, type, status});
        } else {
            if (type == 1) {
                this.settings.putBoolean("tick_customer_sku", status);
            } else if (type == 0) {
                this.settings.putBoolean("tick_seller_sku", status);
            } else if (type == 2) {
                this.settings.putBoolean("tick_picker_sku", status);
            }

        }
    }

    /**
     * Reads the seller key for 0 and the picker key for 2; any other type, 1 included, gives false
     * without touching the store.
     */
    public boolean getPrintCustomID(int type) {
        if (AndroidInstantRuntime.support($ipChange, "654727101")) {
            return (Boolean) $ipChange.ipc$dispatch("654727101", new Object[]{this, type});
        } else {
            return type != 1 ? (type == 0 ? this.settings.getBoolean("tick_seller_custom_id", false) : (type == 2 ? this.settings.getBoolean("tick_picker_custom_id", false) : false)) : false;
        }
    }

    /**
     * Writes the custom-id flag for all three types, including a customer key.
     */
    public void setCommodityCustomID(int type, boolean status) {
        if (AndroidInstantRuntime.support($ipChange, "2069365447")) {
            $ipChange.ipc$dispatch("2069365447", new Object[]{this, type, status});
        } else {
            if (type == 1) {
                this.settings.putBoolean("tick_customer_custom_id", status);
            } else if (type == 0) {
                this.settings.putBoolean("tick_seller_custom_id", status);
            } else if (type == 2) {
                this.settings.putBoolean("tick_picker_custom_id", status);
            }

        }
    }

    /**
     * Integer discount mode per type, 0 by default and for unknown types.
     */
    public int getDiscountsStatus(int type) {
        if (AndroidInstantRuntime.support($ipChange, "874666359")) {
            return (Integer) $ipChange.ipc$dispatch("874666359", new Object[]{this, type});
        } else {
            return type == 1 ? this.settings.getInt("tick_customer_discounts", 0) : (type == 0 ? this.settings.getInt("tick_seller_discounts", 0) : (type == 2 ? this.settings.getInt("tick_picker_discounts", 0) : 0));
        }
    }

    /**
     * Writes the discount mode read by getDiscountsStatus; unknown types are ignored.
     */
    public void setDiscountsStatus(int type, int status) {
        if (AndroidInstantRuntime.support($ipChange, "-897812213")) {
            $ipChange.ipc$dispatch("-897812213", new Object[]{this, type, status});
        } else {
            if (type == 1) {
                this.settings.putInt("tick_customer_discounts", status);
            } else if (type == 0) {
                this.settings.putInt("tick_seller_discounts", status);
            } else if (type == 2) {
                this.settings.putInt("tick_picker_discounts", status);
            }

        }
    }

    /**
     * Per-type flag, false by default and for unknown types; this class only reads it.
     */
    public boolean getPrintUpcCodeMore(int type) {
        if (AndroidInstantRuntime.support($ipChange, "517892541")) {
            return (Boolean) $ipChange.ipc$dispatch("517892541", new Object[]{this, type});
        } else {
            return type == 1 ? this.settings.getBoolean("tick_customer_upc_code_more", false) : (type == 0 ? this.settings.getBoolean("tick_seller_upc_code_more", false) : (type == 2 ? this.settings.getBoolean("tick_picker_upc_code_more", false) : false));
        }
    }

    /**
     * Per-type UPC flag with the same defaults and dispatch order as getPrintUpcCodeMore.
     */
    public boolean getPrintUpcCode(int type) {
        if (AndroidInstantRuntime.support($ipChange, "894908360")) {
            return (Boolean) $ipChange.ipc$dispatch("894908360", new Object[]{this, type});
        } else {
            return type == 1 ? this.settings.getBoolean("tick_customer_upc_code", false) : (type == 0 ? this.settings.getBoolean("tick_seller_upc_code", false) : (type == 2 ? this.settings.getBoolean("tick_picker_upc_code", false) : false));
        }
    }

    /**
     * Integer commodity bar-code status per type, defaulting to 0.
     */
    public int getCommodityBarCodeStatus(int type) {
        if (AndroidInstantRuntime.support($ipChange, "-1180948876")) {
            return (Integer) $ipChange.ipc$dispatch("-1180948876", new Object[]{this, type});
        } else {
            return type == 1 ? this.settings.getInt("tick_customer_commodity_bar_code_status", 0) : (type == 0 ? this.settings.getInt("tick_seller_commodity_bar_code_status", 0) : (type == 2 ? this.settings.getInt("tick_picker_commodity_bar_code_status", 0) : 0));
        }
    }

    /**
     * Writes the status keys read by getCommodityBarCodeStatus.
     */
    public void setCommodityBarCodeStatus(int type, int status) {
        if (AndroidInstantRuntime.support($ipChange, "-2113853418")) {
            $ipChange.ipc$dispatch("-2113853418", new Object[]{this, type, status});
        } else {
            if (type == 1) {
                this.settings.putInt("tick_customer_commodity_bar_code_status", status);
            } else if (type == 0) {
                this.settings.putInt("tick_seller_commodity_bar_code_status", status);
            } else if (type == 2) {
                this.settings.putInt("tick_picker_commodity_bar_code_status", status);
            }

        }
    }

    /**
     * Stored separately from the status, so a bar-code type can be kept while the status is
     * changed.
     */
    public int getCommodityBarCodeType(int type) {
        if (AndroidInstantRuntime.support($ipChange, "232580604")) {
            return (Integer) $ipChange.ipc$dispatch("232580604", new Object[]{this, type});
        } else {
            return type == 1 ? this.settings.getInt("tick_customer_commodity_bar_code_type", 0) : (type == 0 ? this.settings.getInt("tick_seller_commodity_bar_code_type", 0) : (type == 2 ? this.settings.getInt("tick_picker_commodity_bar_code_type", 0) : 0));
        }
    }

    /**
     * The parameter is named status but is stored as the per-type commodity bar-code type.
     */
    public void setCommodityBarCodeType(int type, int status) {
        if (AndroidInstantRuntime.support($ipChange, "-141777266")) {
            $ipChange.ipc$dispatch("-141777266", new Object[]{this, type, status});
        } else {
            if (type == 1) {
                this.settings.putInt("tick_customer_commodity_bar_code_type", status);
            } else if (type == 0) {
                this.settings.putInt("tick_seller_commodity_bar_code_type", status);
            } else if (type == 2) {
                this.settings.putInt("tick_picker_commodity_bar_code_type", status);
            }

        }
    }

    /**
     * Only type 1 has an order-price setting; it is stored per shop by appending shopInfo to the
     * key, so the result depends on the last setShopInfo call.
     */
    public boolean getOrderPriceStatus(int type) {
        if (AndroidInstantRuntime.support($ipChange, "690843885")) {
            return (Boolean) $ipChange.ipc$dispatch("690843885", new Object[]{this, type});
        } else {
            if (type == 1) {
                // copy the old shop-independent value to the per-shop key once
                if (TextUtils.equals(this.shopType, "172") && !this.settings.getBoolean("tick_customer_ORDER_PRICE_sync")) {
                    boolean isTakeaway = this.settings.getBoolean("tick_customer_ORDER_PRICE", false);
                    // Example: shopType "172", shopInfo "S1", old value true and no sync yet
                    // writes true under the S1 key and marks the copy done; a later shop "S2"
                    // skips this block.
                    this.settings.putBoolean("tick_customer_ORDER_PRICE" + this.shopInfo, isTakeaway);
                    this.settings.putBoolean("tick_customer_ORDER_PRICE_sync", true);
                }

                // With nothing stored for the current shop, the default is false for shop type
                // "172" and true for every other type, null included.
                return this.settings.getBoolean("tick_customer_ORDER_PRICE" + this.shopInfo, !TextUtils.equals(this.shopType, "172"));
            } else {
                return false;
            }
        }
    }

    /**
     * Writes only the customer per-shop key built from the current shopInfo; other types are
     * ignored.
     */
    public void setOrderPriceStatus(int type, boolean status) {
        if (AndroidInstantRuntime.support($ipChange, "-862711425")) {
            $ipChange.ipc$dispatch("-862711425", new Object[]{this, type, status});
        } else if (type == 1) {
            this.settings.putBoolean("tick_customer_ORDER_PRICE" + this.shopInfo, status);
        }

    }

    /**
     * Per-type weight flag, false by default and for unknown types.
     */
    public boolean getCommodityWeightStatus(int type) {
        if (AndroidInstantRuntime.support($ipChange, "-646597381")) {
            return (Boolean) $ipChange.ipc$dispatch("-646597381", new Object[]{this, type});
        } else if (type == 1) {
            return this.settings.getBoolean("tick_customer_commodity_weight", false);
        } else if (type == 0) {
            return this.settings.getBoolean("tick_seller_commodity_weight", false);
        } else {
            return type == 2 ? this.settings.getBoolean("tick_picker_commodity_weight", false) : false;
        }
    }

    /**
     * Writes the weight flags read by getCommodityWeightStatus.
     */
    public void setCommodityWeightStatus(int type, boolean status) {
        if (AndroidInstantRuntime.support($ipChange, "1157649097")) {
            $ipChange.ipc$dispatch("1157649097", new Object[]{this, type, status});
        } else {
            if (type == 1) {
                this.settings.putBoolean("tick_customer_commodity_weight", status);
            } else if (type == 0) {
                this.settings.putBoolean("tick_seller_commodity_weight", status);
            } else if (type == 2) {
                this.settings.putBoolean("tick_picker_commodity_weight", status);
            }

        }
    }

    /**
     * Per-type bar-code printing flag, false by default; this class only reads it.
     */
    public boolean getPrintBarCode(int type) {
        if (AndroidInstantRuntime.support($ipChange, "-2012032077")) {
            return (Boolean) $ipChange.ipc$dispatch("-2012032077", new Object[]{this, type});
        } else {
            return type == 1 ? this.settings.getBoolean("tick_customer_bar_code", false) : (type == 0 ? this.settings.getBoolean("tick_seller_bar_code", false) : (type == 2 ? this.settings.getBoolean("tick_picker_bar_code", false) : false));
        }
    }

    /**
     * Integer status for the ele order bar code per type, defaulting to 0.
     */
    public int getELEOrderBarCodeStatus(int type) {
        if (AndroidInstantRuntime.support($ipChange, "-1735843755")) {
            return (Integer) $ipChange.ipc$dispatch("-1735843755", new Object[]{this, type});
        } else {
            return type == 1 ? this.settings.getInt("tick_customer_ele_order_bar_code_status", 0) : (type == 0 ? this.settings.getInt("tick_seller_ele_order_bar_code_status", 0) : (type == 2 ? this.settings.getInt("tick_picker_ele_order_bar_code_status", 0) : 0));
        }
    }

    /**
     * Writes the keys read by getELEOrderBarCodeStatus; unknown types are ignored.
     */
    public void setELEOrderBarCodeStatus(int type, int status) {
        if (AndroidInstantRuntime.support($ipChange, "1750734061")) {
            $ipChange.ipc$dispatch("1750734061", new Object[]{this, type, status});
        } else {
            if (type == 1) {
                this.settings.putInt("tick_customer_ele_order_bar_code_status", status);
            } else if (type == 0) {
                this.settings.putInt("tick_seller_ele_order_bar_code_status", status);
            } else if (type == 2) {
                this.settings.putInt("tick_picker_ele_order_bar_code_status", status);
            }

        }
    }

    /**
     * Bar-code type for the ele order, kept separately from its status and defaulting to 0.
     */
    public int getELEOrderBarCodeType(int type) {
        if (AndroidInstantRuntime.support($ipChange, "433120285")) {
            return (Integer) $ipChange.ipc$dispatch("433120285", new Object[]{this, type});
        } else {
            return type == 1 ? this.settings.getInt("tick_customer_ele_order_bar_code_type", 0) : (type == 0 ? this.settings.getInt("tick_seller_ele_order_bar_code_type", 0) : (type == 2 ? this.settings.getInt("tick_picker_ele_order_bar_code_type", 0) : 0));
        }
    }

    /**
     * Stores its status parameter as the ele order bar-code type for the given receipt type.
     */
    public void setELEOrderBarCodeType(int type, int status) {
        if (AndroidInstantRuntime.support($ipChange, "-803676891")) {
            $ipChange.ipc$dispatch("-803676891", new Object[]{this, type, status});
        } else {
            if (type == 1) {
                this.settings.putInt("tick_customer_ele_order_bar_code_type", status);
            } else if (type == 0) {
                this.settings.putInt("tick_seller_ele_order_bar_code_type", status);
            } else if (type == 2) {
                this.settings.putInt("tick_picker_ele_order_bar_code_type", status);
            }

        }
    }

    /**
     * Only the customer key carries the eb segment; seller and picker read keys without it,
     * matching what setEBOrderBarCodeStatus writes.
     */
    public int getEBOrderBarCodeStatus(int type) {
        if (AndroidInstantRuntime.support($ipChange, "-748018480")) {
            return (Integer) $ipChange.ipc$dispatch("-748018480", new Object[]{this, type});
        } else {
            return type == 1 ? this.settings.getInt("tick_customer_eb_order_bar_code_status", 0) : (type == 0 ? this.settings.getInt("tick_seller_order_bar_code_status", 0) : (type == 2 ? this.settings.getInt("tick_picker_order_bar_code_status", 0) : 1));
        }
    }

    /**
     * Uses the same mixed key names as getEBOrderBarCodeStatus so that each written value reads
     * back.
     */
    public void setEBOrderBarCodeStatus(int type, int status) {
        if (AndroidInstantRuntime.support($ipChange, "-475577798")) {
            $ipChange.ipc$dispatch("-475577798", new Object[]{this, type, status});
        } else {
            if (type == 1) {
                this.settings.putInt("tick_customer_eb_order_bar_code_status", status);
            } else if (type == 0) {
                this.settings.putInt("tick_seller_order_bar_code_status", status);
            } else if (type == 2) {
                this.settings.putInt("tick_picker_order_bar_code_status", status);
            }

        }
    }

    /**
     * Same key layout as the eb status: eb in the customer key only, with 0 as the default for
     * every branch.
     */
    public int getEBOrderBarCodeType(int type) {
        if (AndroidInstantRuntime.support($ipChange, "210684760")) {
            return (Integer) $ipChange.ipc$dispatch("210684760", new Object[]{this, type});
        } else {
            return type == 1 ? this.settings.getInt("tick_customer_eb_order_bar_code_type", 0) : (type == 0 ? this.settings.getInt("tick_seller_order_bar_code_type", 0) : (type == 2 ? this.settings.getInt("tick_picker_order_bar_code_type", 0) : 0));
        }
    }

    /**
     * Writes the eb type under the keys getEBOrderBarCodeType reads.
     */
    public void setEBOrderBarCodeType(int type, int status) {
        if (AndroidInstantRuntime.support($ipChange, "-1686439502")) {
            $ipChange.ipc$dispatch("-1686439502", new Object[]{this, type, status});
        } else {
            if (type == 1) {
                this.settings.putInt("tick_customer_eb_order_bar_code_type", status);
            } else if (type == 0) {
                this.settings.putInt("tick_seller_order_bar_code_type", status);
            } else if (type == 2) {
                this.settings.putInt("tick_picker_order_bar_code_type", status);
            }

        }
    }

    /**
     * Per-type QR flag, false by default and for unknown types; this class only reads it.
     */
    public boolean getPrintQrCode(int type) {
        if (AndroidInstantRuntime.support($ipChange, "-1270196769")) {
            return (Boolean) $ipChange.ipc$dispatch("-1270196769", new Object[]{this, type});
        } else {
            return type == 1 ? this.settings.getBoolean("tick_customer_qr_code", false) : (type == 0 ? this.settings.getBoolean("tick_seller_qr_code", false) : (type == 2 ? this.settings.getBoolean("tick_picker_qr_code", false) : false));
        }
    }
}
