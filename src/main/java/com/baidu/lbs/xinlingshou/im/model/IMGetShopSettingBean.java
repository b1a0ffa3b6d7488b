/*
 * Holds a shop's chat settings as a tree of serializable beans, reached through private fields and
 * getter/setter pairs. The outer object owns nine fields: six sub-beans that each carry
 * description, switchStatus and visible strings, an eleId string, an empty ExtValuesBean, and an
 * ImStatusBean that itself nests a PreSaleImStyleBean. Each accessor first reads its own class's
 * static patch hook. If the runtime supports the method's key, the call goes to the patch and the
 * field is not touched here; otherwise the field is read or written directly. Nothing is validated
 * or copied, so getters hand back the same objects the setters stored.
 */
package com.baidu.lbs.xinlingshou.im.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class IMGetShopSettingBean implements Serializable {
    // Instant-patch hook; when set, method calls are dispatched to the patch
    private static transient IpChange $ipChange;

    /**
     * Every field here starts null and stays null until a setter or a deserializer fills it, so
     * callers must null-check a sub-bean before reading its strings.
     */
    private AiAutoReplyBean aiAutoReply;
    private BusyAutoReplyBean busyAutoReply;
    private CloseAutoReplyBean closeAutoReply;
    private ShopSignBean shopSign;
    private ShopGreetingBean shopGreeting;
    /**
     * This is the only plain string at this level; every other field is a nested bean.
     */
    private String eleId;
    /**
     * ExtValuesBean declares no fields, so this field can only be null or hold an instance; it
     * carries no data.
     */
    private ExtValuesBean extValues;
    private ImStatusBean imStatus;
    private ImportantNoticeBean importantNotice;

    /**
     * Returns the stored reference itself, so calling a setter on the result also changes the
     * settings held by this object.
     */
    public AiAutoReplyBean getAiAutoReply() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1997814673")) {
            // The patch's result is cast to AiAutoReplyBean, so a patch that returns any other
            // type makes this cast throw ClassCastException.
            return (AiAutoReplyBean) change.ipc$dispatch("-1997814673", new Object[]{this});
        }

        return aiAutoReply;
    }

    /**
     * Stores the argument as given, null included, and replaces any earlier bean without copying
     * it.
     */
    public void setAiAutoReply(AiAutoReplyBean aiAutoReply) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-58949711")) {
            change.ipc$dispatch("-58949711", new Object[]{this, aiAutoReply});
            // Returning here skips the assignment below, so when a patch handles the call the
            // field changes only if the patch itself writes it.
            return;
        }

        this.aiAutoReply = aiAutoReply;
    }

    /**
     * Like the other accessors, this reads the hook into a local once, so the support check and
     * the dispatch use the same hook value even if the static field is replaced in between.
     */
    public BusyAutoReplyBean getBusyAutoReply() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1079573009")) {
            return (BusyAutoReplyBean) change.ipc$dispatch("1079573009", new Object[]{this});
        }

        return busyAutoReply;
    }

    /**
     * BusyAutoReplyBean is a distinct type from the other switch beans despite having identical
     * fields, so only that type can be stored here.
     */
    public void setBusyAutoReply(BusyAutoReplyBean busyAutoReply) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1942547887")) {
            // The array carries this first and the new value second, and that is the order in
            // which the patch receives its arguments.
            change.ipc$dispatch("-1942547887", new Object[]{this, busyAutoReply});
            return;
        }

        this.busyAutoReply = busyAutoReply;
    }

    /**
     * Returns null when no close auto-reply settings were set or deserialized.
     */
    public CloseAutoReplyBean getCloseAutoReply() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1912888927")) {
            return (CloseAutoReplyBean) change.ipc$dispatch("1912888927", new Object[]{this});
        }

        return closeAutoReply;
    }

    /**
     * Passing null sets the field to null, and later getCloseAutoReply calls then return null.
     */
    public void setCloseAutoReply(CloseAutoReplyBean closeAutoReply) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2005522275")) {
            change.ipc$dispatch("2005522275", new Object[]{this, closeAutoReply});
            return;
        }

        this.closeAutoReply = closeAutoReply;
    }

    /**
     * Returns the same ShopSignBean instance on each call until setShopSign replaces it.
     */
    public ShopSignBean getShopSign() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1712888031")) {
            return (ShopSignBean) change.ipc$dispatch("1712888031", new Object[]{this});
        }

        return shopSign;
    }

    /**
     * Replaces the reference as a whole; the previous ShopSignBean, if held elsewhere, keeps its
     * own values and is no longer linked here.
     */
    public void setShopSign(ShopSignBean shopSign) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1586488515")) {
            change.ipc$dispatch("1586488515", new Object[]{this, shopSign});
            return;
        }

        this.shopSign = shopSign;
    }

    /**
     * The unpatched path is a plain field read with no lazy creation, so a missing greeting stays
     * null.
     */
    public ShopGreetingBean getShopGreeting() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1872490847")) {
            return (ShopGreetingBean) change.ipc$dispatch("1872490847", new Object[]{this});
        }

        return shopGreeting;
    }

    /**
     * Setting a new greeting bean leaves the other sub-beans alone, because each field is written
     * independently.
     */
    public void setShopGreeting(ShopGreetingBean shopGreeting) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "133075531")) {
            change.ipc$dispatch("133075531", new Object[]{this, shopGreeting});
            return;
        }

        this.shopGreeting = shopGreeting;
    }

    /**
     * Returns the string as stored, with no trimming or format check.
     */
    public String getEleId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "634003925")) {
            return (String) change.ipc$dispatch("634003925", new Object[]{this});
        }

        return eleId;
    }

    /**
     * Any string is accepted as the id, including empty or null.
     */
    public void setEleId(String eleId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "670652737")) {
            change.ipc$dispatch("670652737", new Object[]{this, eleId});
            return;
        }

        this.eleId = eleId;
    }

    /**
     * The returned bean has no fields to read, so the only thing a caller can test is whether it
     * is null.
     */
    public ExtValuesBean getExtValues() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1393706225")) {
            return (ExtValuesBean) change.ipc$dispatch("-1393706225", new Object[]{this});
        }

        return extValues;
    }

    /**
     * Stores the empty bean reference or null; because the class has no fields, any two instances
     * hold the same data.
     */
    public void setExtValues(ExtValuesBean extValues) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-875291151")) {
            change.ipc$dispatch("-875291151", new Object[]{this, extValues});
            return;
        }

        this.extValues = extValues;
    }

    /**
     * The returned ImStatusBean leads to the pre-sale style through
     * getImStatus().getPreSaleImStyle(), and either step may return null.
     */
    public ImStatusBean getImStatus() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "765998015")) {
            return (ImStatusBean) change.ipc$dispatch("765998015", new Object[]{this});
        }

        return imStatus;
    }

    /**
     * Replaces the whole status group, including its nested style bean, in one assignment.
     */
    public void setImStatus(ImStatusBean imStatus) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2066177533")) {
            change.ipc$dispatch("2066177533", new Object[]{this, imStatus});
            return;
        }

        this.imStatus = imStatus;
    }

    /**
     * Follows the same pattern as the other sub-bean getters: the reference is nullable and not
     * copied.
     */
    public ImportantNoticeBean getImportantNotice() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2023963169")) {
            return (ImportantNoticeBean) change.ipc$dispatch("2023963169", new Object[]{this});
        }

        return importantNotice;
    }

    /**
     * The dispatch argument order is this, then importantNotice, matching the other setters.
     */
    public void setImportantNotice(ImportantNoticeBean importantNotice) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-284317871")) {
            change.ipc$dispatch("-284317871", new Object[]{this, importantNotice});
            return;
        }

        this.importantNotice = importantNotice;
    }

    /**
     * Keeps three strings with no parsing: switchStatus and visible are not converted to booleans
     * here, so callers compare the raw strings themselves.
     */
    public static class AiAutoReplyBean implements Serializable {
        /**
         * Each nested class has its own static hook, separate from the outer class's, so patching
         * one class's accessors does not reroute another's.
         */
        private static transient IpChange $ipChange;

        private String description;
        private String switchStatus;
        private String visible;

        /**
         * On an unset bean this returns null, since the field has no default value.
         */
        public String getDescription() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1254025335")) {
                return (String) change.ipc$dispatch("1254025335", new Object[]{this});
            }

            return description;
        }

        public void setDescription(String description) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2079871521")) {
                change.ipc$dispatch("-2079871521", new Object[]{this, description});
                return;
            }

            this.description = description;
        }

        /**
         * Returns the raw string; nothing here maps it to on or off.
         */
        public String getSwitchStatus() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "62282849")) {
                return (String) change.ipc$dispatch("62282849", new Object[]{this});
            }

            return switchStatus;
        }

        /**
         * There is no allowed-value check, so any string or null can be stored as the status.
         */
        public void setSwitchStatus(String switchStatus) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1966317923")) {
                change.ipc$dispatch("-1966317923", new Object[]{this, switchStatus});
                return;
            }

            this.switchStatus = switchStatus;
        }

        public String getVisible() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1614916115")) {
                return (String) change.ipc$dispatch("-1614916115", new Object[]{this});
            }

            return visible;
        }

        public void setVisible(String visible) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-139045591")) {
                change.ipc$dispatch("-139045591", new Object[]{this, visible});
                return;
            }

            this.visible = visible;
        }
    }

    /**
     * Uses the same three-string layout as AiAutoReplyBean, with its own hook and accessor keys.
     * The two classes share no supertype other than Object and Serializable, so code must handle
     * each type separately.
     */
    public static class BusyAutoReplyBean implements Serializable {
        private static transient IpChange $ipChange;

        private String description;
        private String switchStatus;
        private String visible;

        /**
         * Reads through this class's own hook, not the outer class's.
         */
        public String getDescription() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-993767866")) {
                return (String) change.ipc$dispatch("-993767866", new Object[]{this});
            }

            return description;
        }

        public void setDescription(String description) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1252983280")) {
                change.ipc$dispatch("1252983280", new Object[]{this, description});
                return;
            }

            this.description = description;
        }

        /**
         * Returns the raw status string of these settings as last stored.
         */
        public String getSwitchStatus() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-899829646")) {
                return (String) change.ipc$dispatch("-899829646", new Object[]{this});
            }

            return switchStatus;
        }

        /**
         * Writes the field only on the unpatched path; a supported patch receives this and the
         * value instead.
         */
        public void setSwitchStatus(String switchStatus) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1727034196")) {
                change.ipc$dispatch("-1727034196", new Object[]{this, switchStatus});
                return;
            }

            this.switchStatus = switchStatus;
        }

        public String getVisible() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "860158780")) {
                return (String) change.ipc$dispatch("860158780", new Object[]{this});
            }

            return visible;
        }

        public void setVisible(String visible) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-721135174")) {
                change.ipc$dispatch("-721135174", new Object[]{this, visible});
                return;
            }

            this.visible = visible;
        }
    }

    /**
     * Another copy of the description, switchStatus and visible layout, stored under
     * closeAutoReply in the outer bean.
     */
    public static class CloseAutoReplyBean implements Serializable {
        private static transient IpChange $ipChange;

        private String description;
        private String switchStatus;
        private String visible;

        public String getDescription() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1452631933")) {
                return (String) change.ipc$dispatch("-1452631933", new Object[]{this});
            }

            return description;
        }

        /**
         * Accepts null and overwrites any earlier description.
         */
        public void setDescription(String description) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-86900909")) {
                change.ipc$dispatch("-86900909", new Object[]{this, description});
                return;
            }

            this.description = description;
        }

        public String getSwitchStatus() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2055253461")) {
                return (String) change.ipc$dispatch("2055253461", new Object[]{this});
            }

            return switchStatus;
        }

        public void setSwitchStatus(String switchStatus) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-313771095")) {
                change.ipc$dispatch("-313771095", new Object[]{this, switchStatus});
                return;
            }

            this.switchStatus = switchStatus;
        }

        /**
         * Visibility is kept as a string, and nothing in this class derives a flag from it.
         */
        public String getVisible() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1652288505")) {
                return (String) change.ipc$dispatch("1652288505", new Object[]{this});
            }

            return visible;
        }

        public void setVisible(String visible) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1934917475")) {
                change.ipc$dispatch("-1934917475", new Object[]{this, visible});
                return;
            }

            this.visible = visible;
        }
    }

    /**
     * Uses the same three-string layout, stored under shopSign in the outer bean.
     */
    public static class ShopSignBean implements Serializable {
        private static transient IpChange $ipChange;

        private String description;
        private String switchStatus;
        private String visible;

        /**
         * An unset description reads back as null.
         */
        public String getDescription() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "925878643")) {
                return (String) change.ipc$dispatch("925878643", new Object[]{this});
            }

            return description;
        }

        public void setDescription(String description) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "632482915")) {
                change.ipc$dispatch("632482915", new Object[]{this, description});
                return;
            }

            this.description = description;
        }

        public String getSwitchStatus() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1520330011")) {
                return (String) change.ipc$dispatch("-1520330011", new Object[]{this});
            }

            return switchStatus;
        }

        public void setSwitchStatus(String switchStatus) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "512290969")) {
                change.ipc$dispatch("512290969", new Object[]{this, switchStatus});
                return;
            }

            this.switchStatus = switchStatus;
        }

        public String getVisible() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1730210583")) {
                return (String) change.ipc$dispatch("-1730210583", new Object[]{this});
            }

            return visible;
        }

        /**
         * Stores the visibility text without checking it.
         */
        public void setVisible(String visible) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "581793197")) {
                change.ipc$dispatch("581793197", new Object[]{this, visible});
                return;
            }

            this.visible = visible;
        }
    }

    /**
     * Uses the same three-string layout, stored under shopGreeting in the outer bean.
     */
    public static class ShopGreetingBean implements Serializable {
        private static transient IpChange $ipChange;

        private String description;
        private String switchStatus;
        private String visible;

        public String getDescription() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1653756433")) {
                return (String) change.ipc$dispatch("-1653756433", new Object[]{this});
            }

            return description;
        }

        public void setDescription(String description) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2026793113")) {
                change.ipc$dispatch("-2026793113", new Object[]{this, description});
                return;
            }

            this.description = description;
        }

        public String getSwitchStatus() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "115361257")) {
                return (String) change.ipc$dispatch("115361257", new Object[]{this});
            }

            return switchStatus;
        }

        public void setSwitchStatus(String switchStatus) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-320887275")) {
                change.ipc$dispatch("-320887275", new Object[]{this, switchStatus});
                return;
            }

            this.switchStatus = switchStatus;
        }

        public String getVisible() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-975530139")) {
                return (String) change.ipc$dispatch("-975530139", new Object[]{this});
            }

            return visible;
        }

        public void setVisible(String visible) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1792916815")) {
                change.ipc$dispatch("-1792916815", new Object[]{this, visible});
                return;
            }

            this.visible = visible;
        }
    }

    /**
     * Declares no fields and no patch hook, so it has no accessors and serializes with no state of
     * its own.
     */
    public static class ExtValuesBean implements Serializable {
    }

    /**
     * Groups two status strings with a nested style bean; unlike the switch beans, it has no
     * description or visible fields.
     */
    public static class ImStatusBean implements Serializable {
        private static transient IpChange $ipChange;

        /**
         * Both status values are plain strings with no parsing or defaults.
         */
        private String afterImStatus;
        private String preSaleImStatus;
        /**
         * Null until set; the nested style bean can only be reached through this field.
         */
        private PreSaleImStyleBean preSaleImStyle;

        /**
         * Returns afterImStatus as stored, or null if it was never set.
         */
        public String getAfterImStatus() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-937103284")) {
                return (String) change.ipc$dispatch("-937103284", new Object[]{this});
            }

            return afterImStatus;
        }

        public void setAfterImStatus(String afterImStatus) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-854094422")) {
                change.ipc$dispatch("-854094422", new Object[]{this, afterImStatus});
                return;
            }

            this.afterImStatus = afterImStatus;
        }

        /**
         * Independent of afterImStatus; setting one never changes the other.
         */
        public String getPreSaleImStatus() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "261685050")) {
                return (String) change.ipc$dispatch("261685050", new Object[]{this});
            }

            return preSaleImStatus;
        }

        public void setPreSaleImStatus(String preSaleImStatus) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-195884676")) {
                change.ipc$dispatch("-195884676", new Object[]{this, preSaleImStatus});
                return;
            }

            this.preSaleImStatus = preSaleImStatus;
        }

        /**
         * Returns the nested style reference without copying it, so edits made through it change
         * this ImStatusBean's state.
         */
        public PreSaleImStyleBean getPreSaleImStyle() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "724889329")) {
                return (PreSaleImStyleBean) change.ipc$dispatch("724889329", new Object[]{this});
            }

            return preSaleImStyle;
        }

        public void setPreSaleImStyle(PreSaleImStyleBean preSaleImStyle) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-334772693")) {
                change.ipc$dispatch("-334772693", new Object[]{this, preSaleImStyle});
                return;
            }

            this.preSaleImStyle = preSaleImStyle;
        }

        /**
         * This class is static and nested inside ImStatusBean, so outside code names it
         * ImStatusBean.PreSaleImStyleBean and can create it without an ImStatusBean instance.
         */
        public static class PreSaleImStyleBean implements Serializable {
            /**
             * A third level of hook, independent of ImStatusBean's hook and the outer class's.
             */
            private static transient IpChange $ipChange;

            /**
             * The color is held as text and is not parsed into a color value here, so a malformed
             * string is only caught by whatever code uses it.
             */
            private String displayColor;
            private String showText;

            /**
             * Returns displayColor as stored, or null if it was never set.
             */
            public String getDisplayColor() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-442876978")) {
                    return (String) change.ipc$dispatch("-442876978", new Object[]{this});
                }

                return displayColor;
            }

            public void setDisplayColor(String displayColor) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-446403376")) {
                    change.ipc$dispatch("-446403376", new Object[]{this, displayColor});
                    return;
                }

                this.displayColor = displayColor;
            }

            /**
             * Returns the stored text, or null if it was never set.
             */
            public String getShowText() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-289928105")) {
                    return (String) change.ipc$dispatch("-289928105", new Object[]{this});
                }

                return showText;
            }

            /**
             * Stores showText as given, accepting empty and null values.
             */
            public void setShowText(String showText) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-280164505")) {
                    change.ipc$dispatch("-280164505", new Object[]{this, showText});
                    return;
                }

                this.showText = showText;
            }
        }
    }

    /**
     * The sixth class with the description, switchStatus and visible layout, stored under
     * importantNotice in the outer bean.
     */
    public static class ImportantNoticeBean implements Serializable {
        private static transient IpChange $ipChange;

        private String description;
        private String switchStatus;
        private String visible;

        /**
         * Reads the notice description through this class's own hook.
         */
        public String getDescription() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-494273826")) {
                return (String) change.ipc$dispatch("-494273826", new Object[]{this});
            }

            return description;
        }

        public void setDescription(String description) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-442570664")) {
                change.ipc$dispatch("-442570664", new Object[]{this, description});
                return;
            }

            this.description = description;
        }

        public String getSwitchStatus() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1699583706")) {
                return (String) change.ipc$dispatch("1699583706", new Object[]{this});
            }

            return switchStatus;
        }

        /**
         * Accepts any string, and on the unpatched path getSwitchStatus returns it unchanged.
         */
        public void setSwitchStatus(String switchStatus) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1545368388")) {
                change.ipc$dispatch("1545368388", new Object[]{this, switchStatus});
                return;
            }

            this.switchStatus = switchStatus;
        }

        public String getVisible() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-515329068")) {
                return (String) change.ipc$dispatch("-515329068", new Object[]{this});
            }

            return visible;
        }

        /**
         * On the unpatched path this is a plain assignment and has no effect on the outer bean's
         * other fields.
         */
        public void setVisible(String visible) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-411585502")) {
                change.ipc$dispatch("-411585502", new Object[]{this, visible});
                return;
            }

            this.visible = visible;
        }
    }
}
