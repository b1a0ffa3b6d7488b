/*
 * Fills a template text chat card from a TemplateTextMessage. The card has an optional shop header
 * (icon, name, a combined description line, bottom left and right texts), a title whose colour and
 * size can be overridden, a list of key/value rows, and a click handler on the root view. The
 * constructor looks up the shared views once. bindData then sets both the visible and the hidden
 * state of each part on every call, so nothing from an earlier message stays on screen.
 */
package me.ele.im.uikit.message;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.BizUtils;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.EIMServiceProvider;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.message.callback.EIMMsgCallback;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.TemplateTextBean;
import me.ele.im.uikit.message.model.TemplateTextMessage;
import me.ele.im.uikit.widget.AvatarView;

public abstract class BaseTemplateTextMessageViewHolder extends BaseMessageViewHolder {
    protected AvatarView avatar;
    protected TextView nickname;
    protected Context context;
    private View shopCardView;
    private View shopCardBottomView;
    private View divider;
    /**
     * Separator placed after shopDes1 in the description line. It is added only when shopDes1 is
     * non-empty, so it ends the text when shopDes2 is empty.
     */
    public static final String TEXT_END_FLAG = me.ele.im.uikit.internal.Utils.convertUnicode("\\u2004");

    public BaseTemplateTextMessageViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        // Fills the res field declared in the base class from this item view's context.
        this.res = context.getResources();
        avatar = (AvatarView) itemView.findViewById(R.id.avatar);
        nickname = (TextView) itemView.findViewById(R.id.nickname);
        shopCardView = itemView.findViewById(R.id.shop_card_container);
        shopCardBottomView = itemView.findViewById(R.id.shop_card_bottom_text);
        divider = itemView.findViewById(R.id.v_divider);
    }

    /**
     * Returns 0 for an empty or unparseable colour. Callers treat 0 as "use the default", so a
     * colour that parses to 0, such as "#00000000", also falls back to the default.
     */
    private int getColor(String color) {
        try {
            if (TextUtils.isEmpty(color)) return 0;
            else return Color.parseColor(color);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns 0 for empty or non-integer input; for example "15.5" throws, gives 0, and the title
     * falls back to 15dip. Negative numbers are passed through unchanged.
     */
    private int getTextSize(String textSize) {
        try {
            if (TextUtils.isEmpty(textSize)) return 0;
            else return Integer.parseInt(textSize);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    void bindData(final Message message) {
        // Only a null message is handled below; a non-null message of another class fails at this
        // cast.
        final TemplateTextMessage shopMessage = (TemplateTextMessage) message;
        doSelfMemberInfoRefresh(message, false);
        refreshMemberInfo(message);
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onAvatarAction(v.getContext(), shopMessage);
            }
        });
        //商家卡片
        if (shopMessage != null && shopMessage.shopCard != null) {
            // Showing the shop card hides the divider, and the else branch reverses this, so
            // exactly one of the two is visible.
            shopCardView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
            final ImageView ivIcon = (ImageView) shopCardView.findViewById(R.id.iv_icon);
            if (TextUtils.isEmpty(shopMessage.shopCard.shopIcon)) {
                ivIcon.setImageResource(R.drawable.im_default_template);
            } else {
                // The icon is requested at 128x128 quality, along with the role id of the message
                // sender's member info.
                imageLoader.loadImage(shopMessage.shopCard.shopIcon, ivIcon, new EIMImageLoaderAdapter.Quality(128, 128),
                        message.getMemberInfo().roleType.roleId());
            }
            final TextView msgContent1 = (TextView) shopCardView.findViewById(R.id.msg_content_1);
            if (TextUtils.isEmpty(shopMessage.shopCard.shopName)) {
                msgContent1.setVisibility(View.GONE);
            } else {
                msgContent1.setVisibility(View.VISIBLE);
                msgContent1.setText(shopMessage.shopCard.shopName);
            }
            final TextView msgContent2 = (TextView) shopCardView.findViewById(R.id.msg_content_2);
            // Example: des1 "A" and des2 "B" give "A", the separator, then "B". Only des2 gives
            // "B". If both are empty, an empty string is set, which clears any earlier text.
            StringBuffer desc = new StringBuffer();
            if (!TextUtils.isEmpty(shopMessage.shopCard.shopDes1)) {
                desc.append(shopMessage.shopCard.shopDes1);
                desc.append(TEXT_END_FLAG);
            }
            if (!TextUtils.isEmpty(shopMessage.shopCard.shopDes2)) {
                desc.append(shopMessage.shopCard.shopDes2);
            }
            msgContent2.setText(desc.toString());
            // The bottom row is hidden only when both sides are empty. Otherwise an empty side is
            // set to "" so text from a previous bind does not remain.
            if (TextUtils.isEmpty(shopMessage.shopCard.bottomLeft)
                    && TextUtils.isEmpty(shopMessage.shopCard.bottomRight)) {
                shopCardBottomView.setVisibility(View.GONE);
            } else {
                shopCardBottomView.setVisibility(View.VISIBLE);
                final TextView msgBottomLeft = (TextView) shopCardBottomView.findViewById(R.id.msg_bottom_left);
                final TextView msgBottomRight = (TextView) shopCardBottomView.findViewById(R.id.msg_bottom_right);
                if (!TextUtils.isEmpty(shopMessage.shopCard.bottomLeft)) {
                    msgBottomLeft.setText(shopMessage.shopCard.bottomLeft);
                } else {
                    msgBottomLeft.setText("");
                }
                if (!TextUtils.isEmpty(shopMessage.shopCard.bottomRight)) {
                    msgBottomRight.setText(shopMessage.shopCard.bottomRight);
                } else {
                    msgBottomRight.setText("");
                }
            }
        } else {
            shopCardView.setVisibility(View.GONE);
            shopCardBottomView.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
        }

        final LinearLayout layoutItemContainer = (LinearLayout) itemView.findViewById(R.id.layout_item_container);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        if (shopMessage != null) {
            //标题
            tvTitle.setText(shopMessage.getTitle());
            //标题颜色
            int titleColor = getColor(shopMessage.titleColor);
            // A colour of 0 from getColor means missing or invalid, so the fixed default title
            // colour is used.
            if (titleColor != 0) {
                tvTitle.setTextColor(titleColor);
            } else {
                tvTitle.setTextColor(Color.parseColor("#11192D"));
            }
            //标题字号
            int titleSize = getTextSize(shopMessage.titleSize);
            // Sizes are applied in dip; 0 means no usable size, so 15dip is used.
            if (titleSize != 0) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
            } else {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }
            // Key/value rows are inflated again on every bind, so the old rows must be removed
            // first or they would pile up.
            layoutItemContainer.removeAllViews();
            View rootView = itemView.findViewById(R.id.template_text_root);
            // The click route depends on the role. If schemaUrl is empty, or the current role is
            // not ELEME, the holder's msgCallback gets action 12 with the message extras.
            // Otherwise the provider-wide callback gets action 14 with schemaUrl. Both routes then
            // report the custom-message click.
            if (TextUtils.isEmpty(shopMessage.schemaUrl) ||
                    EIMUserManager.INT().getCurrentRoleType() != EIMRoleModel.EIMRoleType.ELEME) {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (msgCallback != null) {
                            String url = shopMessage.getTargetUrl();
                            // The "url" entry is added to the returned extras map only when the
                            // target URL is non-empty.
                            Map<String, String> map = shopMessage.getExtra();
                            if (!TextUtils.isEmpty(url)) {
                                map.put("url", url);
                            }
                            msgCallback.onMsgClick(v.getContext(), 12, map);
                            // UT
                            EIMUTManager.getInstance().trackClickEvent(itemView, "Page_elemeIM", "TouSuKaPian_Click",
                                    String.format("%s.%s.%s", "13908179",
                                            "c1594111738076", "d1594111738076"),
                                    new HashMap<String, String>() {
                                        {
                                            put("id", BizUtils.getImPaaSUserId());
                                            put("message_id", shopMessage.getId());
                                        }
                                    });
                        }
                        // Runs even when msgCallback is null, so the generic click is always
                        // reported on this route.
                        UTClickCustomMessage(v, message);
                    }
                });
            } else {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback is read at click time, not at bind time, so it uses
                        // whatever callback the provider holds when the tap happens.
                        EIMMsgCallback callback = EIMServiceProvider.getInstance().getMsgCallback();
                        if (callback != null) {
                            callback.onMsgClick(context, 14, new HashMap<String, String>() {
                                {
                                    put("url", shopMessage.schemaUrl);
                                }
                            });
                        }
                        UTClickCustomMessage(v, message);
                    }
                });
            }
            // When kvs is null, only the title is shown and the container stays empty after the
            // removal above.
            if (shopMessage.kvs != null) {
                // The 12dp spacing is converted to pixels once and used as the bottom margin of
                // every row.
                int dp = me.ele.im.uikit.internal.Utils.dp2px(context, 12);
                for (TemplateTextBean.TextKV textKV : shopMessage.kvs) {
                    // The row is inflated with a null parent, so its layout params are set
                    // explicitly below before it is added.
                    View llItem = LayoutInflater.from(context).inflate(R.layout.im_layout_hint_template_text_item, null);
                    TextView tvKey = (TextView) llItem.findViewById(R.id.tv_key);
                    TextView tvValue = (TextView) llItem.findViewById(R.id.tv_value);
                    tvKey.setText(textKV.key);
                    StringBuilder value = new StringBuilder();
                    if (textKV.value != null) {
                        // Joins the values with newlines and no trailing newline; for example
                        // ["a","b"] becomes "a\nb". A null list leaves the value text empty.
                        for (Iterator<String> iterator = textKV.value.iterator(); iterator.hasNext(); ) {
                            String content = iterator.next();
                            value.append(content);
                            if (iterator.hasNext()) {
                                value.append("\n");
                            }
                        }
                    }
                    tvValue.setText(value);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 0, dp);
                    llItem.setLayoutParams(params);
                    layoutItemContainer.addView(llItem);
                }
            }
        }
    }
}
