/*
 * Renders a right-side auto-consult chat row by rebuilding its body container on every bind: an
 * optional title line, then one child per message item, either a text line or an inflated shop
 * info card. A text item whose action is send-message sends its own text back into the chat
 * through the MessageController found from the context, tagged with the item's msgTag. A card item
 * whose action is jump-url reports the URL chosen by getTargetUrl2 through the message callback
 * with click type 17. The message of the latest bind is kept in a field, so each click handler
 * reports it to UTClickCustomMessage. Nickname and avatar are refreshed before any content is
 * built.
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
import me.ele.im.lmagex.utils.LmagexUtil;
import me.ele.im.location.LocationUtils;
import me.ele.im.location.StringUtil;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.message.model.AutoConsultBean;
import me.ele.im.uikit.message.model.AutoConsultItemData;
import me.ele.im.uikit.message.model.AutoConsultMessage;
import me.ele.im.uikit.message.model.AutoConsultMsg;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.widget.AvatarView;

public class RightAutoConsultMessageViewHolder extends BaseMessageViewHolder {

    private Context context;
    /**
     * Set on each bind and read by the click listeners when they fire, so a reused holder always
     * reports the message it currently shows.
     */
    private Message message;
    private TextView nickname;
    private AvatarView avatar;
    private ViewGroup body;

    /**
     * 右边自动问询消息展示view
     */
    public static RightAutoConsultMessageViewHolder create(ViewGroup parent) {
        // The row is inflated against parent for its layout params but is not attached to it.
        return new RightAutoConsultMessageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.im_view_message_auto_consult_right, parent, false));
    }

    private RightAutoConsultMessageViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        nickname = (TextView) itemView.findViewById(R.id.nickname);
        avatar = (AvatarView) itemView.findViewById(R.id.avatar);
        body = (ViewGroup) itemView.findViewById(R.id.body);
    }


    @Override
    void bindData(Message message) {
        if (null == message) {
            return;
        }
        if (!(message instanceof AutoConsultMessage)) {
            return;
        }
        this.message = message;
        // Children are added on every bind, so the body must be emptied first; without this a
        // recycled row would stack the items of every message it has shown.
        body.removeAllViews();
        final AutoConsultMessage messageContent = (AutoConsultMessage) message;
        doSelfMemberInfoRefresh(message, false);
        refreshMemberInfo(message);

        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onAvatarAction(v.getContext(), messageContent);
            }
        });
        String title = messageContent.getTitle();
        if (StringUtil.isNotBlank(title)) {
            // The title is added as a plain line with ACTION_UNDEF, so it never gets a click
            // handler.
            addTextView(title, AutoConsultBean.AutoConsulAction.ACTION_UNDEF, null, null);
        }

        List<AutoConsultMsg> msgList = messageContent.getMsgList();
        if (null == msgList || msgList.size() == 0) {
            // With no items, the row shows only the title, or an empty body when the title is
            // blank too.
            return;
        }
        for (AutoConsultMsg msg : msgList) {
            if (null == msg) {
                continue;
            }
            String itemType = msg.getItemType();
            String action = msg.getAction();
            AutoConsultItemData itemData = msg.getItemData();
            if (null == itemData) {
                continue;
            }
            // The item type and action arrive as strings and are mapped to enums here. Types other
            // than ITEM_TEXT and ITEM_CARD fall through the switch and add nothing.
            AutoConsultBean.AutoConsulItemType type = AutoConsultBean.AutoConsulItemType.forNumber(itemType);
            AutoConsultBean.AutoConsulAction autoConsulAction = AutoConsultBean.AutoConsulAction.forNumber(action);
            switch (type) {
                case ITEM_TEXT:
                    String content = itemData.getContent();
                    if (StringUtil.isNotBlank(content)) {
                        addTextView(content, autoConsulAction, msg.getUrlDispatchModels(), msg.getMsgTag());
                    }
                    break;
                case ITEM_CARD:
                    addShopInfoCard(itemData, autoConsulAction, msg.getUrlDispatchModels());
                    break;
            }

        }
    }

    /**
     * 添加一个TextView
     */
    public void addTextView(final String content, AutoConsultBean.AutoConsulAction action, List<MsgTargetUrl2> urls, final String msgTag) {
        // The urls parameter is not read. Padding is 12dp on the left, right and bottom with none
        // on top, so stacked lines are separated by each line's bottom padding.
        TextView textView = new TextView(context);
        textView.setText(content);
        textView.setTextColor(Color.parseColor("#11192D"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //设置Padding
        int p = me.ele.im.uikit.internal.Utils.dp2px(AppContext.singleton().getContext(), 12);
        textView.setPadding(p, 0, p, p);
        //点击事件
        switch (action) {
            // Only ACTION_SEND_MSG turns the line blue and clickable; every other action,
            // including a jump action, leaves it as plain dark text.
            case ACTION_UNDEF:
                break;
            case ACTION_SEND_MSG:
                textView.setTextColor(Color.parseColor("#1989FA"));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The controller is looked up when the line is tapped. If none is found,
                        // nothing is sent, but the click is still tracked. The tag travels as the
                        // extra pair "msgTag" mapped to the item's msgTag.
                        MessageController messageController = LmagexUtil.getMessageController(context);
                        if (messageController != null) {
                            messageController.sendTextMessage(content, "msgTag", msgTag);
                        }
                        UTClickCustomMessage(v, message);
                    }
                });
                break;
        }

        body.addView(textView);

    }

    /**
     * 添加商家信息卡片
     */
    public void addShopInfoCard(AutoConsultItemData itemData, AutoConsultBean.AutoConsulAction action, List<MsgTargetUrl2> urls) {
        // Inflates one shop card against body for its layout params and appends it after any
        // earlier children, so items appear in list order.
        String shopIcon = itemData.getShopIcon();
        String shopName = itemData.getShopName();
        String saleCount = itemData.getSaleCount();
        String goodEvaluationRate = itemData.getGoodEvaluationRate();
        String realPrice = itemData.getRealPrice();
        String originPrice = itemData.getOriginPrice();
        //获取item
        View view = LayoutInflater.from(context).inflate(R.layout.im_item_shop_info_card, body, false);
        //获取view
        ImageView iv_content = (ImageView) view.findViewById(R.id.iv_content);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
        TextView tv_price_real = (TextView) view.findViewById(R.id.tv_price_real);
        TextView tv_price_origin = (TextView) view.findViewById(R.id.tv_price_origin);
        //图片
        int width = me.ele.im.uikit.internal.Utils.dp2px(context, 55);
        int height = me.ele.im.uikit.internal.Utils.dp2px(context, 55);
        // The shop icon is requested as a 55dp square thumbnail.
        imageLoader.loadImage(shopIcon, iv_content, new EIMImageLoaderAdapter.Quality(width, height), EIMImageLoaderAdapter.THUMBNAIL);
        //名字
        tv_title.setText(shopName);
        //评分和月销量
        tv_subtitle.setVisibility(View.VISIBLE);
        // When both the sale count and the rating are present they are joined by two spaces, so
        // "300 sold" and "98%" give "300 sold  98%". When neither is present the view becomes
        // INVISIBLE, which keeps its space in the card layout.
        if (!LocationUtils.isBlank(saleCount) && !LocationUtils.isBlank(goodEvaluationRate)) {
            tv_subtitle.setText(saleCount + "  " + goodEvaluationRate);
        } else if (!LocationUtils.isBlank(saleCount)) {
            tv_subtitle.setText(saleCount);
        } else if (!LocationUtils.isBlank(goodEvaluationRate)) {
            tv_subtitle.setText(goodEvaluationRate);
        } else {
            tv_subtitle.setVisibility(View.INVISIBLE);
        }
        //真实价格
        tv_price_real.setText(realPrice);
        if (!LocationUtils.isBlank(originPrice)) {
            tv_price_origin.setVisibility(View.VISIBLE);
            // The original price gets a "¥" prefix if it lacks one. setFlags replaces all paint
            // flags with strike-through plus anti-alias, so the price is drawn crossed out.
            tv_price_origin.setText(getShowOriginPrice(originPrice));
            //横线
            tv_price_origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tv_price_origin.setVisibility(View.INVISIBLE);
        }

        //点击事件
        switch (action) {
            case ACTION_UNDEF:
                break;
            case ACTION_SEND_MSG:
                break;
            // Only a jump action with a non-null URL list makes the card clickable. The listener
            // is set even when no URL resolves, in which case the callback gets an empty map.
            case ACTION_JUMP_URL:
                if (urls != null) {
                    final String targetUrl = getTargetUrl2(urls);
                    final Map<String, String> params = new HashMap<>();
                    if (!TextUtils.isEmpty(targetUrl)) {
                        params.put("url", targetUrl);
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (msgCallback != null) {
                                msgCallback.onMsgClick(v.getContext(), 17, params);
                            }
                            UTClickCustomMessage(v, message);
                        }
                    });
                }
                break;
        }


        //添加商品信息卡片view
        body.addView(view);
    }

    /**
     * Returns an empty string for null or empty input, returns the input unchanged if it already
     * starts with "¥", and otherwise prefixes it, so "12.5" becomes "¥12.5".
     */
    public String getShowOriginPrice(String originPrice) {
        if (TextUtils.isEmpty(originPrice)) {
            return "";
        }
        if (originPrice.startsWith("¥")) {
            return originPrice;
        } else {
            return "¥" + originPrice;
        }
    }


    /**
     * Returns null when there is no EIM config, no current role type, or an empty list. Otherwise
     * it returns the URL of the first model whose role equals the current role's appType. A model
     * with no app name matches on role alone; a model with an app name must also match the current
     * app type name after its own name is upper-cased, so "retail" is compared as "RETAIL". List
     * order therefore decides between several matches.
     */
    public String getTargetUrl2(List<MsgTargetUrl2> urlDispatchModels) {
        if (EIMClient.getEimConfig() == null) {
            return null;
        }

        final EIMRoleModel.EIMRoleType currentRoleType = EIMUserManager.INT().getCurrentRoleType();
        String curAppName = AppNameTypeManager.getInstance().getCurrentType().name;
        if (currentRoleType != null && CollectionUtils.isNotEmpty(urlDispatchModels)) {
            for (MsgTargetUrl2 model : urlDispatchModels) {
                String appName = model.getAppName();
                if (TextUtils.isEmpty(appName)) {
                    if (model.getRole() == currentRoleType.appType) {
                        return model.getUrl();
                    }
                } else {
                    if (model.getRole() == currentRoleType.appType && curAppName.equals(appName.toUpperCase())) {
                        return model.getUrl();
                    }
                }
            }
        }
        return null;
    }

    @Override
    void doSelfMemberInfoRefresh(Message message, boolean isForceRefresh) {
        // The nickname is truncated to MAX_NAME_LEN and shown only when allowed. Avatar work is
        // skipped unless it is forced or the member info is not empty, so a normal bind keeps the
        // existing avatar when no member data has arrived.
        nickname.setText(Utils.subString(message.getSelfShowName(), MAX_NAME_LEN, true));
        if (message.canSelfShowName()) {
            nickname.setVisibility(View.VISIBLE);
        } else {
            nickname.setVisibility(View.GONE);
        }
        if (isForceRefresh || !isEmptyMember(message)) {
            //放在 avatar.setData之前
            initUserAvatar(message);
            avatar.setData(imageLoader, message.getMemberInfo(), avatarQuality);
        }
    }


}
