/*
 * Renders an incoming auto-consult message as a vertical list of rows inside body: an optional
 * title line, then one row per item, either a text line or an inflated shop card. bindData stores
 * the message, empties body, refreshes nickname and avatar, then walks the message list and
 * dispatches each item by its type to addTextView or addShopInfoCard. Text rows with the
 * send-message action post their text as a new chat message, and cards with the jump action report
 * a URL chosen by getTargetUrl2 to msgCallback with code 17. Both click paths also pass the stored
 * message to UTClickCustomMessage, so bindData must set that field before rows are added.
 */
package me.ele.im.uikit.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.entity.MsgTargetUrl2;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.AppContext;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.limoo.chain.ChainReadManager;
import me.ele.im.lmagex.utils.LmagexUtil;
import me.ele.im.location.LocationUtils;
import me.ele.im.location.StringUtil;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.message.model.AutoConsultBean;
import me.ele.im.uikit.message.model.AutoConsultItemData;
import me.ele.im.uikit.message.model.AutoConsultMessage;
import me.ele.im.uikit.message.model.AutoConsultMsg;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.widget.AvatarView;

public class LeftAutoConsultMessageViewHolder extends BaseMessageViewHolder {
    /**
     * When AndroidInstantRuntime.support reports a replacement for a method's id, the call goes
     * through ipc$dispatch and the method body is skipped.
     */
    private static transient IpChange $ipChange;


    /**
     * 昵称
     */
    private TextView nickname;


    /**
     * 头像
     */
    private AvatarView avatar;


    private ViewGroup body;

    /**
     * The message of the latest bind; row click handlers read it when tapped to report the click
     * through UTClickCustomMessage.
     */
    private Message message;

    /**
     * Context of the item view, used to build text rows, inflate cards, convert dp and look up the
     * message controller.
     */
    private Context context;


    /**
     * Inflates without attaching; the parent only provides layout params for the returned holder's
     * root view.
     */
    public static LeftAutoConsultMessageViewHolder create(ViewGroup parent) {
        if (AndroidInstantRuntime.support($ipChange, "1868439037")) {
            return (LeftAutoConsultMessageViewHolder) $ipChange.ipc$dispatch("1868439037", new Object[]{parent});
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.im_view_message_auto_consult_left, parent, false);
        return new LeftAutoConsultMessageViewHolder(root);
    }

    private LeftAutoConsultMessageViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        nickname = (TextView) itemView.findViewById(R.id.nickname);
        avatar = (AvatarView) itemView.findViewById(R.id.avatar);
        body = (ViewGroup) itemView.findViewById(R.id.body);

    }

    @Override
    void bindData(final Message message) {
        if (AndroidInstantRuntime.support($ipChange, "248604756")) {
            $ipChange.ipc$dispatch("248604756", new Object[]{this, message});
            return;
        }
        if (null == message || !(message instanceof AutoConsultMessage)) {
            return;
        }

        // Stored before any row is built because the row click handlers read this field when
        // tapped.
        this.message = message;

        // Rows are added on every bind, so earlier rows must be removed or a reused holder would
        // show two messages' content.
        body.removeAllViews();

        final AutoConsultMessage autoConsultMessage = (AutoConsultMessage) message;


        doSelfMemberInfoRefresh(message, false);

        refreshMemberInfo(message);

        avatar.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void doClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-1512880285")) {
                    $ipChange.ipc$dispatch("-1512880285", new Object[]{this, v});
                    return;
                }
                onAvatarAction(v.getContext(), autoConsultMessage);
            }
        });

        String title = autoConsultMessage.getTitle();
        if (StringUtil.isNotBlank(title)) {
            // The title row uses ACTION_UNDEF, so it gets the default colour and no click handler.
            addTextView(title, AutoConsultBean.AutoConsulAction.ACTION_UNDEF, null, null);
        }

        List<AutoConsultMsg> msgList = autoConsultMessage.getMsgList();
        // With no list, only the title row (if any) and the nickname and avatar are shown.
        if (msgList == null || msgList.size() == 0) {//不展示消息
            return;
        }

        // Null entries and entries without item data are skipped, so one bad item does not stop
        // later rows from rendering.
        for (AutoConsultMsg msg : msgList) {
            if (msg == null) {
                continue;
            }
            String type = msg.getItemType();
            String action = msg.getAction();
            AutoConsultItemData itemData = msg.getItemData();
            if (itemData == null) {
                continue;
            }
            // The string type and action are mapped to enums; only ITEM_TEXT and ITEM_CARD produce
            // a row, and any other type is ignored.
            AutoConsultBean.AutoConsulItemType dataType = AutoConsultBean.AutoConsulItemType.forNumber(type);
            AutoConsultBean.AutoConsulAction dataAction = AutoConsultBean.AutoConsulAction.forNumber(action);
            switch (dataType) {
                case ITEM_TEXT:
                    String text = itemData.getContent();
                    if (StringUtil.isNotBlank(text)) {
                        addTextView(text, dataAction, msg.getUrlDispatchModels(), msg.getMsgTag());
                    }
                    break;
                case ITEM_CARD:
                    addShopInfoCard(itemData, dataAction, msg.getUrlDispatchModels());
                    break;
                default:
                    break;
            }
        }

    }

    //普通文本
    public void addTextView(String text, AutoConsultBean.AutoConsulAction action, List<MsgTargetUrl2> urlDispatchModels, String msgTag) {
        if (AndroidInstantRuntime.support($ipChange, "490030238")) {
            $ipChange.ipc$dispatch("490030238", new Object[]{this, text, action, urlDispatchModels, msgTag});
            return;
        }
        // Each text row is a new TextView filling the width and wrapping its height, dark grey at
        // 14dp.
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#11192D"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        // Padding is 12dp left, right and bottom with none on top, so stacked rows are spaced by
        // their bottom padding.
        int padding = me.ele.im.uikit.internal.Utils.dp2px(AppContext.singleton().getContext(), 12f);
        tv.setPadding(padding, 0, padding, padding);
        // Only ACTION_SEND_MSG changes the row: it turns blue and becomes clickable; other actions
        // leave a plain line.
        switch (action) {
            case ACTION_SEND_MSG:
                tv.setTextColor(Color.parseColor("#1989FA"));
                tv.setOnClickListener(new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        if (AndroidInstantRuntime.support($ipChange, "60903790")) {
                            $ipChange.ipc$dispatch("60903790", new Object[]{this, v});
                            return;
                        }
                        MessageController clickController = LmagexUtil.getMessageController(context);
                        if (clickController != null) {
                            // Sends the row's own text as a new message, with msgTag passed under
                            // the key "msgTag"; when no controller is found nothing is sent.
                            clickController.sendTextMessage(text, "msgTag", msgTag);
                        }
                        // The click is reported through UTClickCustomMessage with the stored
                        // message even when sending was skipped.
                        UTClickCustomMessage(v, message);
                    }
                });
                break;
            default:
                break;
        }
        body.addView(tv);
    }

    //添加商家信息卡片
    public void addShopInfoCard(AutoConsultItemData itemData, AutoConsultBean.AutoConsulAction action, List<MsgTargetUrl2> urlDispatchModels) {
        if (AndroidInstantRuntime.support($ipChange, "-1996240167")) {
            $ipChange.ipc$dispatch("-1996240167", new Object[]{this, itemData, action, urlDispatchModels});
            return;
        }
        // The subtitle shows sale count and good-evaluation rate; the bold price comes from the
        // real price, and the struck-through price from the original price.
        String icon = itemData.getShopIcon();
        String title = itemData.getShopName();
        String scoreStr = itemData.getSaleCount();
        String saleStr = itemData.getGoodEvaluationRate();
        String originPrice = itemData.getRealPrice();
        String oldPrice = itemData.getOriginPrice();
        float iconWidth = 55.0F;
        float iconHight = 55.0F;

        // Inflated against body for its layout params but not attached; the card is added at the
        // end only after it is filled and wired.
        View view = LayoutInflater.from(context).inflate(R.layout.im_item_shop_info_card, body, false);
        ImageView contentIv = (ImageView) view.findViewById(R.id.iv_content);
        TextView tVTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tVSubTitle = (TextView) view.findViewById(R.id.tv_subtitle);
        TextView textPriceReal = (TextView) view.findViewById(R.id.tv_price_real);
        TextView textPriceOrigin = (TextView) view.findViewById(R.id.tv_price_origin);

        final int vWidth = me.ele.im.uikit.internal.Utils.dp2px(context, iconWidth);
        final int vHeight = me.ele.im.uikit.internal.Utils.dp2px(context, iconHight);
        // The shop icon is requested as a thumbnail sized 55 by 55 dp in pixels.
        imageLoader.loadImage(icon, contentIv, new EIMImageLoaderAdapter.Quality(vWidth, vHeight), EIMImageLoaderAdapter.THUMBNAIL);
        tVTitle.setText(title);
        tVSubTitle.setVisibility(View.VISIBLE);
        // With sale count "Sold 1200" and rate "98%" the subtitle reads "Sold 1200  98%"; with
        // only one value present, it shows just that one.
        if (!LocationUtils.isBlank(scoreStr) && !LocationUtils.isBlank(saleStr)) {
            tVSubTitle.setText(scoreStr + "  " + saleStr);
        } else if (!LocationUtils.isBlank(scoreStr)) {
            tVSubTitle.setText(scoreStr);
        } else if (!LocationUtils.isBlank(saleStr)) {
            tVSubTitle.setText(saleStr);
        } else {
            // INVISIBLE rather than GONE keeps the subtitle's space, so cards line up whether or
            // not it has text.
            tVSubTitle.setVisibility(View.INVISIBLE);
        }

        textPriceReal.setText(originPrice);
        if (!LocationUtils.isBlank(oldPrice)) {
            textPriceOrigin.setVisibility(View.VISIBLE);
            textPriceOrigin.setText(getShowOriginPrice(oldPrice));
            // setFlags replaces every paint flag, leaving only strike-through and anti-aliasing on
            // this price.
            textPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            textPriceOrigin.setVisibility(View.INVISIBLE);
        }
        switch (action) {
            case ACTION_JUMP_URL:
                // With a null URL list no handler is set; with a list but no matching URL, the
                // card is still clickable and sends an empty map.
                if (urlDispatchModels != null) {
                    String urlStr = getTargetUrl2(urlDispatchModels);
                    final Map<String, String> objectData = new HashMap<String, String>();
                    if (!TextUtils.isEmpty(urlStr)) {
                        objectData.put("url", urlStr);
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onClick(View v) {
                            if (AndroidInstantRuntime.support($ipChange, "-1949200051")) {
                                $ipChange.ipc$dispatch("-1949200051", new Object[]{this, v});
                                return;
                            }
                            if (msgCallback != null) {
                                // Card taps use code 17, unlike text rows, which send a chat
                                // message instead of calling msgCallback.
                                msgCallback.onMsgClick(v.getContext(), 17, objectData);
                            }
                            UTClickCustomMessage(v, message);
                        }
                    });
                }
                break;
            default:
                break;
        }
        body.addView(view);
    }

    /**
     * "12.5" becomes "¥12.5", "¥12.5" is returned unchanged, and an empty or null price gives "".
     */
    public String getShowOriginPrice(String originPrice) {
        if (AndroidInstantRuntime.support($ipChange, "939845371")) {
            return (String) $ipChange.ipc$dispatch("939845371", new Object[]{this, originPrice});
        }
        if (TextUtils.isEmpty(originPrice)) {
            return "";
        }
        if (originPrice.startsWith("¥")) {//已经包含了
            return originPrice;
        }
        return "¥" + originPrice;
    }

    /**
     * Returns the URL of the first entry matching the current role, or null when there is no
     * client config, no current role, an empty list or no match.
     */
    public String getTargetUrl2(List<MsgTargetUrl2> urls) {
        if (AndroidInstantRuntime.support($ipChange, "1399130330")) {
            return (String) $ipChange.ipc$dispatch("1399130330", new Object[]{this, urls});
        }
        String targetUrl = null;
        EIMRoleModel.EIMRoleType currentType = null;

        if (EIMClient.getEimConfig() != null) {
            currentType = EIMUserManager.INT().getCurrentRoleType();
            String appName = AppNameTypeManager.getInstance().getCurrentType().name;
            if (currentType != null && CollectionUtils.isNotEmpty(urls)) {
                for (MsgTargetUrl2 url : urls) {
                    String appNameStr = url.getAppName();
                    // An entry without an app name matches on role alone; one with a name must
                    // also match the current app type name.
                    if (TextUtils.isEmpty(appNameStr)) {
                        if (url.getRole() == currentType.appType) {
                            targetUrl = url.getUrl();
                            break;
                        }
                    } else {
                        // Only the entry's name is upper-cased, so entry "abc" matches a current
                        // name "ABC", but a lower-case current name never matches.
                        if (url.getRole() == currentType.appType && appName.equals(appNameStr.toUpperCase())) {
                            targetUrl = url.getUrl();
                            break;
                        }
                    }
                }
            }
        }
        return targetUrl;
    }


    @Override
    void doSelfMemberInfoRefresh(Message message, boolean fromSync) {
        if (AndroidInstantRuntime.support($ipChange, "-1939821601")) {
            $ipChange.ipc$dispatch("-1939821601", new Object[]{this, message, fromSync});
            return;
        }
        if (TextUtils.isEmpty(message.getShowRoleName()) && TextUtils.isEmpty(message.getOtherShowName())) {
            nickname.setVisibility(View.GONE);
        } else {
            nickname.setVisibility(View.VISIBLE);
        }

        if (!isDealWithNickName(message, nickname)) {
            String name = message.getShowRoleName() + (TextUtils.isEmpty(message.getShowRoleName()) ? "" : "-") + message.getOtherShowName();
            nickname.setText(Utils.subString(name, MAX_NAME_LEN, true));
        }


        // A sync refresh always sets the avatar; a normal bind sets it only when isEmptyMember
        // reports member info present.
        if (fromSync || !isEmptyMember(message)) {
            MemberInfo memberInfo = message.getMemberInfo();

            avatar.setData(imageLoader, memberInfo, avatarQuality);

        }

        // Called after the visibility and text above are set, so whatever it does to the nickname
        // view is not undone by them.
        ChainReadManager.INT().hideNickName(nickname);

    }
}
