/*
 * Describes one dialog request: a type code, a priority level, an optional payload, a repeat flag
 * and a description label, all fixed at construction. Static factories, one per type code, set the
 * level and flag for that type, and getDialog maps a code to its factory. PoolDialog orders
 * requests by level and then by the creation counter. It also reads the type, flag and payload to
 * decide whether an incoming request joins its queue. The constructor is package-private, so code
 * outside this package builds requests through the factories.
 */
package com.baidu.lbs.xinlingshou.manager.dialog;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The int constants are the type codes accepted by getDialog: 0 to 13 and 678 go through its first
 * switch, 101 to 106 through the second.
 */
public class EnumDialog {
    public static final int ALIVE_CHECK = 11;
    public static final int AUTO_CONFIRM_KICK_OFF = 2;
    public static final int DOWNLOAD = 4;
    public static final int INSTALL = 5;
    public static final int LOW_VOLUME = 1;
    public static final int NET_ERROR = 0;
    public static final int NEW_REACH_ALIEN = 106;
    public static final int NEW_REACH_IMAGE = 102;
    public static final int NEW_REACH_IMAGE_TITLE_ABSTRACT = 105;
    public static final int NEW_REACH_TEXT = 101;
    public static final int NEW_REACH_TITLE_ABSTRACT = 103;
    public static final int NEW_REACH_TITLE_ABSTRACT_IMAGE = 104;
    public static final int OFFLINE = 12;
    public static final int ORDER_OTHER = 10;
    public static final int PRINTER_DISCONN = 13;
    /**
     * PoolDialog.add compares the type against the literal 678, so changing this value would
     * bypass its message-id filtering.
     */
    public static final int TOUCHABLE = 678;
    public static final int TOUCHABLE_DRAWABLE = 8;
    public static final int TOUCHABLE_PROTOCOL = 9;
    public static final int TOUCHABLE_TEXT = 6;
    public static final int TOUCHABLE_WEBVIEW = 7;
    public static final int UPDATE = 3;
    /**
     * Same patch hook as in the other classes: a registered handler for a method's id replaces
     * that method's body.
     */
    private static transient IpChange $ipChange;
    private Context context;
    /**
     * getData returns this unchanged. For NET_ERROR, PoolDialog casts it to Boolean whenever
     * another NET_ERROR is queued, so it must then be a non-null Boolean; for TOUCHABLE,
     * PoolDialog checks for a LoopMo.
     */
    private Object data;
    private String description;
    private int dialogType;
    /**
     * Set by the factories to a value from 0 to 3; PoolDialog polls lower levels first, so a level
     * 0 NET_ERROR queued after a level 1 UPDATE still comes out first.
     */
    private int priorityLevel;
    /**
     * When false, PoolDialog.add drops the request if one of the same type is already queued; when
     * true that check is skipped.
     */
    private boolean repeatable;
    /**
     * Shared by all instances and atomic, so each construction on any thread takes a distinct,
     * rising number, even if the request is never queued.
     */
    private static final AtomicLong created = new AtomicLong();
    /**
     * Creation order. PoolDialog polls dialogs of one level in this order.
     */
    final long order = created.getAndIncrement();

    /**
     * Stores the values as given without checks; the level and flag come from the factory that
     * calls this.
     */
    EnumDialog(Context context, String description, int dialogType, int priorityLevel, Object data, boolean repeatable) {
        this.context = context;
        this.description = description;
        this.dialogType = dialogType;
        this.priorityLevel = priorityLevel;
        this.data = data;
        this.repeatable = repeatable;
    }

    public Context getContext() {
        if (AndroidInstantRuntime.support($ipChange, "808659910")) {
            return (Context) $ipChange.ipc$dispatch("808659910", new Object[]{this});
        }
        return this.context;
    }

    public String getDes() {
        if (AndroidInstantRuntime.support($ipChange, "1908711029")) {
            return (String) $ipChange.ipc$dispatch("1908711029", new Object[]{this});
        }
        return this.description;
    }

    public int getDialogType() {
        if (AndroidInstantRuntime.support($ipChange, "923076382")) {
            return ((Integer) $ipChange.ipc$dispatch("923076382", new Object[]{this})).intValue();
        }
        return this.dialogType;
    }

    public int getPriorityLevel() {
        if (AndroidInstantRuntime.support($ipChange, "-17436528")) {
            return ((Integer) $ipChange.ipc$dispatch("-17436528", new Object[]{this})).intValue();
        }
        return this.priorityLevel;
    }

    public Object getData() {
        if (AndroidInstantRuntime.support($ipChange, "1702664303")) {
            return $ipChange.ipc$dispatch("1702664303", new Object[]{this});
        }
        return this.data;
    }

    public boolean canRepeat() {
        if (AndroidInstantRuntime.support($ipChange, "1254206556")) {
            return ((Boolean) $ipChange.ipc$dispatch("1254206556", new Object[]{this})).booleanValue();
        }
        return this.repeatable;
    }

    /**
     * Returns null for any code in neither switch, for example getDialog(ctx, 14, d).
     * PoolDialog.add calls methods on its argument, so a null result must not be passed to it.
     */
    public static EnumDialog getDialog(Context context, int enumType, Object data) {
        if (AndroidInstantRuntime.support($ipChange, "-1413195148")) {
            return (EnumDialog) $ipChange.ipc$dispatch("-1413195148", new Object[]{context, Integer.valueOf(enumType), data});
        }
        // Factories without a data parameter ignore the data argument, so LOW_VOLUME,
        // AUTO_CONFIRM_KICK_OFF, ALIVE_CHECK, OFFLINE and PRINTER_DISCONN requests always carry
        // null.
        switch (enumType) {
            case NET_ERROR:
                return NET_ERROR(context, data);
            case LOW_VOLUME:
                return LOW_VOLUME(context);
            case AUTO_CONFIRM_KICK_OFF:
                return AUTO_CONFIRM_KICK_OFF(context);
            case UPDATE:
                return UPDATE(context, data);
            case DOWNLOAD:
                return DOWNLOAD(context, data);
            case INSTALL:
                return INSTALL(context, data);
            case TOUCHABLE_TEXT:
                return TOUCHABLE_TEXT(context, data);
            case TOUCHABLE_WEBVIEW:
                return TOUCHABLE_WEBVIEW(context, data);
            case TOUCHABLE_DRAWABLE:
                return TOUCHABLE_DRAWABLE(context, data);
            case TOUCHABLE_PROTOCOL:
                // touchableProtocol is private, so this case is the only way to get a
                // TOUCHABLE_PROTOCOL request.
                return touchableProtocol(context, data);
            case ORDER_OTHER:
                return ORDER_OTHER(context, data);
            case ALIVE_CHECK:
                return ALIVE_CHECK(context);
            case OFFLINE:
                return OFFLINE(context);
            case PRINTER_DISCONN:
                return PRINTER_DISCONN(context);
            case TOUCHABLE:
                return TOUCHABLE(context, data);
            default:
                // Codes from 101 to 106 are resolved here; for example, 103 yields
                // NEW_REACH_TITLE_ABSTRACT at level 1, repeatable.
                switch (enumType) {
                    case NEW_REACH_TEXT:
                        return NEW_REACH_TEXT(context, data);
                    case NEW_REACH_IMAGE:
                        return NEW_REACH_IMAGE(context, data);
                    case NEW_REACH_TITLE_ABSTRACT:
                        return NEW_REACH_TITLE_ABSTRACT(context, data);
                    case NEW_REACH_TITLE_ABSTRACT_IMAGE:
                        return NEW_REACH_TITLE_ABSTRACT_IMAGE(context, data);
                    case NEW_REACH_IMAGE_TITLE_ABSTRACT:
                        return NEW_REACH_IMAGE_TITLE_ABSTRACT(context, data);
                    case NEW_REACH_ALIEN:
                        return NEW_REACH_ALIEN(context, data);
                    default:
                        return null;
                }
        }
    }

    /**
     * Level 0, not repeatable; the payload is kept as given and must be a Boolean for PoolDialog's
     * NET_ERROR handling.
     */
    public static EnumDialog NET_ERROR(Context context, Object data) {
        if (AndroidInstantRuntime.support($ipChange, "1008507007")) {
            return (EnumDialog) $ipChange.ipc$dispatch("1008507007", new Object[]{context, data});
        }
        return new EnumDialog(context, "网络异常弹窗", NET_ERROR, 0, data, false);
    }

    /**
     * Level 0, not repeatable, no payload, like PRINTER_DISCONN and AUTO_CONFIRM_KICK_OFF below.
     */
    public static EnumDialog LOW_VOLUME(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "1452693662")) {
            return (EnumDialog) $ipChange.ipc$dispatch("1452693662", new Object[]{context});
        }
        return new EnumDialog(context, "提示音量低弹窗", LOW_VOLUME, 0, null, false);
    }

    public static EnumDialog PRINTER_DISCONN(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "1487014034")) {
            return (EnumDialog) $ipChange.ipc$dispatch("1487014034", new Object[]{context});
        }
        return new EnumDialog(context, "打印机断开弹窗", PRINTER_DISCONN, 0, null, false);
    }

    public static EnumDialog AUTO_CONFIRM_KICK_OFF(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "-1445153566")) {
            return (EnumDialog) $ipChange.ipc$dispatch("-1445153566", new Object[]{context});
        }
        return new EnumDialog(context, "自动接单被强占", AUTO_CONFIRM_KICK_OFF, 0, null, false);
    }

    /**
     * UPDATE, DOWNLOAD and INSTALL are level 1 and not repeatable, so a second UPDATE is dropped
     * while one is still queued.
     */
    public static EnumDialog UPDATE(Context context, Object data) {
        if (AndroidInstantRuntime.support($ipChange, "75092286")) {
            return (EnumDialog) $ipChange.ipc$dispatch("75092286", new Object[]{context, data});
        }
        return new EnumDialog(context, "升级弹窗", UPDATE, 1, data, false);
    }

    public static EnumDialog DOWNLOAD(Context context, Object data) {
        if (AndroidInstantRuntime.support($ipChange, "1248205245")) {
            return (EnumDialog) $ipChange.ipc$dispatch("1248205245", new Object[]{context, data});
        }
        return new EnumDialog(context, "下载弹窗", DOWNLOAD, 1, data, false);
    }

    public static EnumDialog INSTALL(Context context, Object data) {
        if (AndroidInstantRuntime.support($ipChange, "-2027394924")) {
            return (EnumDialog) $ipChange.ipc$dispatch("-2027394924", new Object[]{context, data});
        }
        return new EnumDialog(context, "安装弹窗", INSTALL, 1, data, false);
    }

    /**
     * Repeatable, so the same-type check is skipped; PoolDialog.add can still drop it when its
     * LoopMo payload carries the same message ids as the last one queued.
     */
    public static EnumDialog TOUCHABLE(Context context, Object data) {
        if (AndroidInstantRuntime.support($ipChange, "-1313415150")) {
            return (EnumDialog) $ipChange.ipc$dispatch("-1313415150", new Object[]{context, data});
        }
        return new EnumDialog(context, "触达弹窗集合", TOUCHABLE, 1, data, true);
    }

    /**
     * The touchable variants are level 1 and repeatable, so several requests of one type can be
     * queued together.
     */
    public static EnumDialog TOUCHABLE_TEXT(Context context, Object data) {
        if (AndroidInstantRuntime.support($ipChange, "1255278760")) {
            return (EnumDialog) $ipChange.ipc$dispatch("1255278760", new Object[]{context, data});
        }
        return new EnumDialog(context, "触达文本弹窗", TOUCHABLE_TEXT, 1, data, true);
    }

    public static EnumDialog TOUCHABLE_WEBVIEW(Context context, Object data) {
        if (AndroidInstantRuntime.support($ipChange, "-1951433428")) {
            return (EnumDialog) $ipChange.ipc$dispatch("-1951433428", new Object[]{context, data});
        }
        return new EnumDialog(context, "触达网页弹窗", TOUCHABLE_WEBVIEW, 1, data, true);
    }

    public static EnumDialog TOUCHABLE_DRAWABLE(Context context, Object data) {
        if (AndroidInstantRuntime.support($ipChange, "929844697")) {
            return (EnumDialog) $ipChange.ipc$dispatch("929844697", new Object[]{context, data});
        }
        return new EnumDialog(context, "触达绘制弹窗", TOUCHABLE_DRAWABLE, 1, data, true);
    }

    private static EnumDialog touchableProtocol(Context context, Object data) {
        if (AndroidInstantRuntime.support($ipChange, "552176979")) {
            return (EnumDialog) $ipChange.ipc$dispatch("552176979", new Object[]{context, data});
        }
        return new EnumDialog(context, "触达协议弹窗", TOUCHABLE_PROTOCOL, 1, data, true);
    }

    /**
     * Level 2 and repeatable; ALIVE_CHECK is the other level 2 type and is not repeatable.
     */
    public static EnumDialog ORDER_OTHER(Context context, Object data) {
        if (AndroidInstantRuntime.support($ipChange, "-127425608")) {
            return (EnumDialog) $ipChange.ipc$dispatch("-127425608", new Object[]{context, data});
        }
        return new EnumDialog(context, "其他设备接单弹窗", ORDER_OTHER, 2, data, true);
    }

    public static EnumDialog ALIVE_CHECK(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "-1909032685")) {
            return (EnumDialog) $ipChange.ipc$dispatch("-1909032685", new Object[]{context});
        }
        return new EnumDialog(context, "来单不响弹窗", ALIVE_CHECK, 2, null, false);
    }

    /**
     * The only level 3 type, so it is polled after every lower-level request already queued.
     */
    public static EnumDialog OFFLINE(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "1630568192")) {
            return (EnumDialog) $ipChange.ipc$dispatch("1630568192", new Object[]{context});
        }
        return new EnumDialog(context, "被踢下线弹窗", OFFLINE, 3, null, false);
    }

    /**
     * Like the other NEW_REACH factories, level 1 and repeatable; within level 1 the older request
     * wins, so a NEW_REACH_TEXT created before an UPDATE is polled first.
     */
    public static EnumDialog NEW_REACH_TEXT(Context context, Object data) {
        if (AndroidInstantRuntime.support($ipChange, "-1553110163")) {
            return (EnumDialog) $ipChange.ipc$dispatch("-1553110163", new Object[]{context, data});
        }
        return new EnumDialog(context, "触达纯文本弹窗", NEW_REACH_TEXT, 1, data, true);
    }

    public static EnumDialog NEW_REACH_IMAGE(Context context, Object data) {
        if (AndroidInstantRuntime.support($ipChange, "689704681")) {
            return (EnumDialog) $ipChange.ipc$dispatch("689704681", new Object[]{context, data});
        }
        return new EnumDialog(context, "触达纯图片弹窗", NEW_REACH_IMAGE, 1, data, true);
    }

    public static EnumDialog NEW_REACH_TITLE_ABSTRACT(Context context, Object data) {
        if (AndroidInstantRuntime.support($ipChange, "242115145")) {
            return (EnumDialog) $ipChange.ipc$dispatch("242115145", new Object[]{context, data});
        }
        return new EnumDialog(context, "触达标题摘要弹窗", NEW_REACH_TITLE_ABSTRACT, 1, data, true);
    }

    public static EnumDialog NEW_REACH_TITLE_ABSTRACT_IMAGE(Context context, Object data) {
        if (AndroidInstantRuntime.support($ipChange, "1833948677")) {
            return (EnumDialog) $ipChange.ipc$dispatch("1833948677", new Object[]{context, data});
        }
        return new EnumDialog(context, "触达标题摘要图片弹窗", NEW_REACH_TITLE_ABSTRACT_IMAGE, 1, data, true);
    }

    public static EnumDialog NEW_REACH_IMAGE_TITLE_ABSTRACT(Context context, Object data) {
        if (AndroidInstantRuntime.support($ipChange, "880957965")) {
            return (EnumDialog) $ipChange.ipc$dispatch("880957965", new Object[]{context, data});
        }
        return new EnumDialog(context, "触达图片标题摘要弹窗", NEW_REACH_IMAGE_TITLE_ABSTRACT, 1, data, true);
    }

    public static EnumDialog NEW_REACH_ALIEN(Context context, Object data) {
        if (AndroidInstantRuntime.support($ipChange, "-1319681707")) {
            return (EnumDialog) $ipChange.ipc$dispatch("-1319681707", new Object[]{context, data});
        }
        return new EnumDialog(context, "触达异形弹窗", NEW_REACH_ALIEN, 1, data, true);
    }
}
