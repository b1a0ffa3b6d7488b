/*
 * Maps each chat-message view type to a factory that builds the matching BaseMessageViewHolder
 * from a parent ViewGroup. generateViewType packs a row position (left, right or middle) into the
 * bits above the low eight and a content index into the low eight, and the static view-type
 * constants are computed with it while the class initializes. VIEW_TYPE_HOLDER_MAP is filled in
 * its own initializer after those constants hold their values, so a caller that looks up a packed
 * type gets a Function whose call(parent) returns the holder. generateViewType and every factory
 * first offer the call to AndroidInstantRuntime.support and, when it accepts, return what
 * ipc$dispatch produces instead of computing locally.
 */
package me.ele.im.uikit.message;

import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

import me.ele.im.uikit.Function;

/**
 * Holds only static members and no instance state. The view-type fields are static finals filled
 * by method calls rather than literals, so they are not compile-time constants: they cannot serve
 * as switch case labels, and they get their values in textual order when the class first
 * initializes.
 */
public class MessageAdapterHelper {

    /**
     * Hook reference that generateViewType reads first. Each anonymous factory below declares its
     * own field of the same name, which shadows this one inside its call, so this field governs
     * only generateViewType.
     */
    private static transient IpChange $ipChange;

    /**
     * on the left side, like other's message in chatting room
     */
    static final int VIEW_POSITION_LEFT = 0;
    /**
     * on the right side, like the message you sent in chatting room
     */
    static final int VIEW_POSITION_RIGHT = 1;
    /**
     * middle of chatting list, like some tip
     */
    static final int VIEW_POSITION_MIDDLE = 2;

    /**
     * Packs a row position and a content index into one int by shifting the position left eight
     * bits and adding the index. The packing can be reversed, with type >> 8 giving the position
     * and type & 0xFF the index, only while the index lies in 0..255. An index of 256 at LEFT
     * would give 256, the same value as RIGHT with index 0, and the two types would overwrite each
     * other in VIEW_TYPE_HOLDER_MAP. The indices used in this class reach at most 22.
     */
    static int generateViewType(final int viewPosition, final int index) {
        IpChange ipChange = $ipChange;
        // When AndroidInstantRuntime.support accepts the current hook for this method's key, the
        // packing is skipped. The two arguments are boxed in declaration order and passed to
        // ipc$dispatch, and the Integer it returns is unboxed as the result.
        if (AndroidInstantRuntime.support(ipChange, "-1574625546")) {
            return ((Integer) ipChange.ipc$dispatch("-1574625546", new Object[]{viewPosition, index})).intValue();
        }
        // Worked examples: LEFT with index 21 gives (0 << 8) + 21 = 21, RIGHT with index 21 gives
        // 256 + 21 = 277, and MIDDLE with index 13 gives 512 + 13 = 525. The same index under
        // different positions therefore yields distinct types, which is why the left, right and
        // middle mist messages can all use index 20.
        return (viewPosition << 8) + index;
    }

    /**
     * Left-position types equal their index because the position is 0, so text is 0, image 1 and
     * voice 2. They must stay declared above VIEW_TYPE_HOLDER_MAP. Static fields initialize top to
     * bottom, so if the map came first its initializer would read every constant as 0, and all the
     * puts would land on one key with the last one winning.
     */
    private static final int VIEW_TYPE_LEFT_TEXT = generateViewType(VIEW_POSITION_LEFT, 0);
    /**
     * Structured text uses index 10, but its factory builds the same holder class as plain left
     * text, so the two kinds differ in view type and not in holder.
     */
    private static final int VIEW_TYPE_LEFT_STRUCT_TEXT = generateViewType(VIEW_POSITION_LEFT, 10);
    private static final int VIEW_TYPE_LEFT_IMAGE = generateViewType(VIEW_POSITION_LEFT, 1);
    /**
     * Video takes index 21, out of sequence with its neighbours. Indices only need to be unique
     * within one position; they do not need to be contiguous.
     */
    private static final int VIEW_TYPE_LEFT_VIDEO = generateViewType(VIEW_POSITION_LEFT, 21);
    private static final int VIEW_TYPE_LEFT_VOICE = generateViewType(VIEW_POSITION_LEFT, 2);
    private static final int VIEW_TYPE_LEFT_REMINDER = generateViewType(VIEW_POSITION_LEFT, 5);
    /**
     * From here on most left types are public, while text, image, video, voice and reminder above
     * stay private. Code outside this class can name the public ones directly. It can reach the
     * private ones only as keys of VIEW_TYPE_HOLDER_MAP or by recomputing them with
     * generateViewType from within this package.
     */
    public static final int VIEW_TYPE_LEFT_TEMPLATE = generateViewType(VIEW_POSITION_LEFT, 6); //消息模板
    public static final int VIEW_TYPE_LEFT_RED_PACKET = generateViewType(VIEW_POSITION_LEFT, 7); //左侧红包
    public static final int VIEW_TYPE_LEFT_AUTO_REPLY = generateViewType(VIEW_POSITION_LEFT, 8); //自动回复
    public static final int VIEW_TYPE_LEFT_LOCATION = generateViewType(VIEW_POSITION_LEFT, 11); //左侧位置消息
    public static final int VIEW_TYPE_LEFT_SHOPINFO = generateViewType(VIEW_POSITION_LEFT, 12); //商品消息
    public static final int VIEW_TYPE_LEFT_TEMPLATE_TEXT = generateViewType(VIEW_POSITION_LEFT, 14); //左侧消息模板
    public static final int VIEW_TYPE_LEFT_MULTI_TEXT = generateViewType(VIEW_POSITION_LEFT, 15); //左侧多文本
    public static final int VIEW_TYPE_LEFT_AUTO_CONSULT = generateViewType(VIEW_POSITION_LEFT, 17);//左侧询单消息
    public static final int VIEW_TYPE_LEFT_ANNOUNCEMENT = generateViewType(VIEW_POSITION_LEFT, 18);//左侧公告消息
    /**
     * Leave-info stays private, unlike its public neighbours, and builds the same holder class as
     * the right-side leave-info type.
     */
    private static final int VIEW_TYPE_LEFT_LEAVE_INFO = generateViewType(VIEW_POSITION_LEFT, 19);//左侧离开消息
    public static final int VIEW_TYPE_LEFT_MIST_MESSAGE = generateViewType(VIEW_POSITION_LEFT, 20);//自定义消息
    /**
     * Index 22 is declared only at the left position. No right or middle type uses it, so the keys
     * 278 and 534 have no entry in the map.
     */
    public static final int VIEW_TYPE_LEFT_AI_MESSAGE = generateViewType(VIEW_POSITION_LEFT, 22);//智能机器人消息

    /**
     * Right-position types reuse the left indices with 256 added, so right text is 256 and right
     * voice 258. A left and a right message of the same kind therefore never share a key.
     */
    private static final int VIEW_TYPE_RIGHT_TEXT = generateViewType(VIEW_POSITION_RIGHT, 0);
    private static final int VIEW_TYPE_RIGHT_STRUCT_TEXT = generateViewType(VIEW_POSITION_RIGHT, 10);
    private static final int VIEW_TYPE_RIGHT_IMAGE = generateViewType(VIEW_POSITION_RIGHT, 1);
    private static final int VIEW_TYPE_RIGHT_VIDEO = generateViewType(VIEW_POSITION_RIGHT, 21);
    private static final int VIEW_TYPE_RIGHT_VOICE = generateViewType(VIEW_POSITION_RIGHT, 2);
    private static final int VIEW_TYPE_RIGHT_REMINDER = generateViewType(VIEW_POSITION_RIGHT, 5);
    public static final int VIEW_TYPE_RIGHT_TEMPLATE = generateViewType(VIEW_POSITION_RIGHT, 6); //右侧消息模板
    public static final int VIEW_TYPE_RIGHT_RED_PACKET = generateViewType(VIEW_POSITION_RIGHT, 7); //右侧红包
    public static final int VIEW_TYPE_RIGHT_AUTO_REPLY = generateViewType(VIEW_POSITION_RIGHT, 8); //自动回复
    public static final int VIEW_TYPE_RIGHT_LOCATION = generateViewType(VIEW_POSITION_RIGHT, 11); //消息右侧位置消息
    public static final int VIEW_TYPE_RIGHT_SHOPINFO = generateViewType(VIEW_POSITION_RIGHT, 12); //消息右侧商品消息
    public static final int VIEW_TYPE_RIGHT_TEMPLATE_TEXT = generateViewType(VIEW_POSITION_RIGHT, 14); //右侧消息模板文本
    public static final int VIEW_TYPE_RIGHT_MULTI_TEXT = generateViewType(VIEW_POSITION_RIGHT, 15); //右侧多文本
    public static final int VIEW_TYPE_RIGHT_AUTO_CONSULT = generateViewType(VIEW_POSITION_RIGHT, 17);//右侧询单消息
    public static final int VIEW_TYPE_RIGHT_ANNOUNCEMENT = generateViewType(VIEW_POSITION_RIGHT, 18);//右侧公告消息
    private static final int VIEW_TYPE_RIGHT_LEAVE_INFO = generateViewType(VIEW_POSITION_RIGHT, 19);//右侧离开消息
    public static final int VIEW_TYPE_RIGHT_MIST_MESSAGE = generateViewType(VIEW_POSITION_RIGHT, 20);//自定义消息

    /**
     * Middle-position types start at 512. The mist message reuses index 20 here, giving 532
     * alongside left 20 and right 276.
     */
    private static final int VIEW_TYPE_MIDDLE_MIST_MESSAGE = generateViewType(VIEW_POSITION_MIDDLE, 20);//自定义消息
    private static final int VIEW_TYPE_MIDDLE_NOTICE = generateViewType(VIEW_POSITION_MIDDLE, 4);
    private static final int VIEW_TYPE_MIDDLE_ACTION_NOTICE = generateViewType(VIEW_POSITION_MIDDLE, 9);
    /**
     * Time label uses middle index 3, giving key 515.
     */
    private static final int VIEW_TYPE_MIDDLE_TIME = generateViewType(VIEW_POSITION_MIDDLE, 3);
    /**
     * The local view is also packed at the middle position, giving 512 + 13 = 525.
     */
    private static final int VIEW_TYPE_LOCAL_VIEW = generateViewType(VIEW_POSITION_MIDDLE, 13);
    /**
     * System multi-text uses middle index 16, giving key 528. Index 16 appears at no other
     * position.
     */
    private static final int VIEW_TYPE_SYSTEM_MULTI_TEXT = generateViewType(VIEW_POSITION_MIDDLE, 16);//系统推送消息

    /**
     * Lookup table from packed view type to holder factory, filled by the instance initializer of
     * an anonymous HashMap subclass during class initialization. The field is not final, so code
     * in this package can replace the map or add entries at runtime. A get with a type that has no
     * entry returns null, and a caller must handle that before invoking call. Each view-type
     * constant declared above has exactly one entry, 41 in all, and no two keys collide, so the
     * order of the puts does not affect lookups.
     */
    static Map<Integer, Function<ViewGroup, BaseMessageViewHolder>> VIEW_TYPE_HOLDER_MAP = new HashMap<Integer, Function<ViewGroup, BaseMessageViewHolder>>() {
        {
            // Every entry follows one shape: a Function whose call(parent) returns what a holder
            // class's static create gives for that parent. Left text is the first of three left
            // types, along with struct text and auto-reply, that all map to
            // LeftTextMessageViewHolder.
            put(VIEW_TYPE_LEFT_TEXT, new Function<ViewGroup, BaseMessageViewHolder>() {
                // Each anonymous factory declares its own static hook field. Inside call it
                // shadows the outer field, so each factory is checked independently of
                // generateViewType and of the other factories.
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    // This is the same guard as in generateViewType. When support accepts this
                    // factory's key, ipc$dispatch receives the factory itself and the parent, and
                    // its result is cast to BaseMessageViewHolder; otherwise create runs. Every
                    // factory below repeats this shape with its own key.
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1979710336")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-1979710336", new Object[]{this, arg});
                    }
                    // The map stores only the factory, never a holder, so each call returns
                    // whatever create produces for that call's parent.
                    return LeftTextMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_LEFT_STRUCT_TEXT, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1744005727")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("1744005727", new Object[]{this, arg});
                    }
                    // Structured left text (key 10) reuses LeftTextMessageViewHolder. Giving it a
                    // different view means pointing this entry at another holder class, which
                    // leaves plain text and auto-reply untouched.
                    return LeftTextMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_LEFT_IMAGE, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1172754494")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("1172754494", new Object[]{this, arg});
                    }
                    // Left image is keyed 1 and has its own holder class, as does right image at
                    // 257.
                    return LeftImageMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_LEFT_VIDEO, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "601503261")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("601503261", new Object[]{this, arg});
                    }
                    // Left video is keyed 21, the out-of-sequence index noted at its constant.
                    return LeftVideoMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_LEFT_REMINDER, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "30252028")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("30252028", new Object[]{this, arg});
                    }
                    // Left reminder is keyed 5. Its right counterpart at 261 uses a separate
                    // right-side holder class.
                    return LeftReminderMessageViewHolder.create(arg);
                }
            });

            // The right-template entry (256 + 6 = 262) sits among the left entries. Because every
            // key is distinct, its place in the initializer makes no difference to lookups.
            put(VIEW_TYPE_RIGHT_TEMPLATE, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-540999205")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-540999205", new Object[]{this, arg});
                    }
                    return RightTemplateMessageViewHolder.create(arg);
                }
            });

            // Left template is keyed 6. It is distinct from left template text at 14, which has
            // its own holder class.
            put(VIEW_TYPE_LEFT_TEMPLATE, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1112250438")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-1112250438", new Object[]{this, arg});
                    }
                    return LeftTemplateMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_LEFT_RED_PACKET, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1683501671")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-1683501671", new Object[]{this, arg});
                    }
                    // Left red packet is keyed 7. Its right counterpart is registered further down
                    // at 263.
                    return LeftRedPacketMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_LEFT_LOCATION, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "2040214392")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("2040214392", new Object[]{this, arg});
                    }
                    // Left location is keyed 11, and right location at 267 builds a separate
                    // class.
                    return LeftLocationMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_LEFT_SHOPINFO, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-190807426")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-190807426", new Object[]{this, arg});
                    }
                    // Left shop info is keyed 12, and right shop info at 268 builds a separate
                    // class.
                    return LeftShopInfoMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_LEFT_TEMPLATE_TEXT, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-762058659")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-762058659", new Object[]{this, arg});
                    }
                    // Left template text is keyed 14 and builds a different holder from the plain
                    // left template at 6.
                    return LeftTemplateTextMessageViewHolder.create(arg);
                }
            });


            put(VIEW_TYPE_LEFT_MULTI_TEXT, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1333309892")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-1333309892", new Object[]{this, arg});
                    }
                    // Multi-text (key 15) maps to LeftClickTextMessageViewHolder. The holder's
                    // name differs from the constant's, so trace this type by the holder class
                    // rather than by the word multi.
                    return LeftClickTextMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_LEFT_AUTO_CONSULT, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1904561125")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-1904561125", new Object[]{this, arg});
                    }
                    // Left auto-consult is keyed 17.
                    return LeftAutoConsultMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_LEFT_MIST_MESSAGE, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1819154938")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("1819154938", new Object[]{this, arg});
                    }
                    // Left mist message is keyed 20. The right and middle mist types use the same
                    // index under other positions, at 276 and 532.
                    return LeftMistMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_LEFT_ANNOUNCEMENT, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1247903705")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("1247903705", new Object[]{this, arg});
                    }
                    // Left announcement is keyed 18 and builds LeftAnnouncementMsgViewHolder.
                    return LeftAnnouncementMsgViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_RIGHT_RED_PACKET, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "676652472")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("676652472", new Object[]{this, arg});
                    }
                    // Right red packet is keyed 256 + 7 = 263.
                    return RightRedPacketMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_LEFT_AUTO_REPLY, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "105401239")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("105401239", new Object[]{this, arg});
                    }
                    // Left auto-reply (key 8) builds the plain left text holder. It is the third
                    // left type sharing LeftTextMessageViewHolder.
                    return LeftTextMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_RIGHT_AUTO_REPLY, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-465849994")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-465849994", new Object[]{this, arg});
                    }
                    // Right auto-reply (key 264) likewise builds RightTextMessageViewHolder, the
                    // same class used by right text at 256 and right struct text at 266.
                    return RightTextMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_RIGHT_VIDEO, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1037101227")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-1037101227", new Object[]{this, arg});
                    }
                    // Right video is keyed 256 + 21 = 277.
                    return RightVideoMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_LEFT_VOICE, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-719726465")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-719726465", new Object[]{this, arg});
                    }
                    // Left voice (key 2) is registered after several right entries. Since keys
                    // never collide, this ordering is harmless.
                    return LeftVoiceMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_RIGHT_TEXT, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1290977698")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-1290977698", new Object[]{this, arg});
                    }
                    // Right text is keyed 256, the lowest right-side value.
                    return RightTextMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_RIGHT_STRUCT_TEXT, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1862228931")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-1862228931", new Object[]{this, arg});
                    }
                    // Right struct text (key 266) reuses the plain right text holder, mirroring
                    // the left side.
                    return RightTextMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_RIGHT_IMAGE, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1861487132")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("1861487132", new Object[]{this, arg});
                    }
                    // Right image is keyed 257.
                    return RightImageMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_RIGHT_VOICE, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1290235899")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("1290235899", new Object[]{this, arg});
                    }
                    // Right voice is keyed 258.
                    return RightVoiceMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_RIGHT_REMINDER, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "718984666")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("718984666", new Object[]{this, arg});
                    }
                    // Right reminder is keyed 261.
                    return RightReminderMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_RIGHT_AUTO_CONSULT, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "147733433")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("147733433", new Object[]{this, arg});
                    }
                    // Right auto-consult is keyed 273.
                    return RightAutoConsultMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_RIGHT_ANNOUNCEMENT, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-423517800")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-423517800", new Object[]{this, arg});
                    }
                    // Right announcement is keyed 274 and builds RightAnnouncementMsgViewHolder.
                    return RightAnnouncementMsgViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_RIGHT_MIST_MESSAGE, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-994769033")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-994769033", new Object[]{this, arg});
                    }
                    // Right mist message is keyed 276.
                    return RightMistMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_MIDDLE_MIST_MESSAGE, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1566020266")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-1566020266", new Object[]{this, arg});
                    }
                    // Middle mist message is keyed 532 and has its own middle holder class,
                    // separate from the left and right mist holders.
                    return MiddleMistMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_MIDDLE_NOTICE, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1248645504")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-1248645504", new Object[]{this, arg});
                    }
                    // Plain middle notices (index 4, key 516) and action notices (index 9, key
                    // 521) both build NoticeViewHolder, so these two types differ only by key.
                    return NoticeViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_MIDDLE_TIME, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1819896737")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-1819896737", new Object[]{this, arg});
                    }
                    // Time label is keyed 515.
                    return TimeLabelViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_LOCAL_VIEW, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1903819326")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("1903819326", new Object[]{this, arg});
                    }
                    // Local view is keyed 525 and builds LocalViewHolder.
                    return LocalViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_MIDDLE_ACTION_NOTICE, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1332568093")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("1332568093", new Object[]{this, arg});
                    }
                    // Action notice shares NoticeViewHolder with the plain notice at 516.
                    return NoticeViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_RIGHT_LOCATION, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "761316860")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("761316860", new Object[]{this, arg});
                    }
                    // Right location is keyed 267.
                    return RightLocationMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_RIGHT_SHOPINFO, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "190065627")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("190065627", new Object[]{this, arg});
                    }
                    // Right shop info is keyed 268.
                    return RightShopInfoMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_RIGHT_TEMPLATE_TEXT, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-381185606")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-381185606", new Object[]{this, arg});
                    }
                    // Right template text is keyed 270.
                    return RightTemplateTextMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_RIGHT_MULTI_TEXT, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-952436839")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-952436839", new Object[]{this, arg});
                    }
                    // Right multi-text (key 271) maps to RightClickTextMessageViewHolder,
                    // mirroring the left multi-text entry.
                    return RightClickTextMessageViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_SYSTEM_MULTI_TEXT, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1523688072")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-1523688072", new Object[]{this, arg});
                    }
                    // System multi-text is keyed 528 and builds SystemMutiNoticeViewHolder.
                    return SystemMutiNoticeViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_LEFT_LEAVE_INFO, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-2094939305")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-2094939305", new Object[]{this, arg});
                    }
                    // Left leave-info (key 19) and right leave-info (key 275) both build
                    // LeaveInfoViewHolder, so the side is carried only by the key.
                    return LeaveInfoViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_RIGHT_LEAVE_INFO, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1777564543")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("-1777564543", new Object[]{this, arg});
                    }
                    // Right leave-info is keyed 256 + 19 = 275 and builds the same class as the
                    // left entry above.
                    return LeaveInfoViewHolder.create(arg);
                }
            });

            put(VIEW_TYPE_LEFT_AI_MESSAGE, new Function<ViewGroup, BaseMessageViewHolder>() {
                private static transient IpChange $ipChange;

                @Override
                public BaseMessageViewHolder call(ViewGroup arg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1946151520")) {
                        return (BaseMessageViewHolder) ipChange.ipc$dispatch("1946151520", new Object[]{this, arg});
                    }
                    // Left AI message (key 22) is the last entry. No right-side AI type is
                    // declared, so looking up 278 in this map returns null.
                    return LeftAIMessageViewHolder.create(arg);
                }
            });
        }
    };

}
