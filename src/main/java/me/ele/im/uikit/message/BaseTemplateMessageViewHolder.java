/*
 * Binds a template message row: title, subtitle, an icon loaded from a URL or a default drawable,
 * and a message-body background tinted with the message's colour. The constructor saves the body's
 * original background as a ConstantState, so each bind starts from a fresh mutable copy instead of
 * tinting one shared drawable. A tap on the body tracks the template id, sends the target URL to
 * msgCallback and reports the custom-message click. Nothing happens on a tap when msgCallback is
 * null.
 */
package me.ele.im.uikit.message;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;

import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.message.model.TemplateMessage;
import me.ele.im.uikit.widget.AvatarView;

public abstract class BaseTemplateMessageViewHolder extends BaseMessageViewHolder {

    protected AvatarView avatar;
    protected ConstraintLayout msgBody;
    protected TextView nickname;
    protected TextView titleTv;
    protected TextView contentTv;
    protected ImageView iconIv;
    /**
     * A fresh mutate() copy of this state lets one message's colour stay out of other rows and
     * brings back the default colour when a message has none; it is null when the body has no
     * background.
     */
    private Drawable.ConstantState defaultBgState;

    public BaseTemplateMessageViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        avatar = (AvatarView) itemView.findViewById(R.id.avatar);
        nickname = (TextView) itemView.findViewById(R.id.nickname);
        titleTv = (TextView) itemView.findViewById(R.id.msg_title);
        // Fake bold is set once here, not on each bind.
        titleTv.getPaint().setFakeBoldText(true);
        contentTv = (TextView) itemView.findViewById(R.id.msg_content);
        iconIv = (ImageView) itemView.findViewById(R.id.iv_icon);
        msgBody = (ConstraintLayout) itemView.findViewById(R.id.message_body);
        Drawable layoutBg = msgBody.getBackground();
        defaultBgState = layoutBg != null ? layoutBg.getConstantState() : null;
    }


    protected void baseBindData(final TemplateMessage templateMessage) {
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onAvatarAction(v.getContext(), templateMessage);
            }
        });

        msgBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Returning early also skips the tracking event when no callback is set.
                if (msgCallback == null) {
                    return;
                }
                EIMUTManager.getInstance().trackClickEvent(msgBody, "Page_elemeIM", "Click_IMFormwork",
                        String.format("%s.%s.%s", "13908179", "Formwork", "1"), new HashMap<String, String>() {
                            private static final long serialVersionUID = 4172895088506252782L;

                            {
                                put("message_id", templateMessage.getTemplateId());
                            }
                        });
                // The holder's context is passed rather than the tapped view's; the "url" key is
                // added whenever the URL is non-null, including when it is empty.
                msgCallback.onMsgClick(context, 6, new HashMap<String, String>() {
                    private static final long serialVersionUID = -7597061300306797422L;

                    {
                        String url = templateMessage.getTargetUrl();
                        if (url != null) {
                            put("url", url);
                        }
                    }
                });
                UTClickCustomMessage(v, templateMessage);
            }
        });

        titleTv.setText(templateMessage.getTitle());
        contentTv.setText(templateMessage.getSubTitle());
        // The default drawable also replaces an image left over from a recycled row.
        if (TextUtils.isEmpty(templateMessage.getIcon())) {
            iconIv.setImageResource(R.drawable.im_default_template);
        } else {
            imageLoader.loadImage(templateMessage.getIcon(), iconIv, templateMessage.getIconQuality(), templateMessage.getMemberInfo().roleType.roleId());
        }
        // Without a saved state, the current background is tinted in place, so a colour set by an
        // earlier bind remains when the new message has none.
        GradientDrawable bg = (GradientDrawable) (defaultBgState != null
                ? defaultBgState.newDrawable().mutate() : msgBody.getBackground());
        if (!TextUtils.isEmpty(templateMessage.getBgColor())) {
            try {
                // Color.parseColor throws on a malformed string. The exception is caught, so the
                // background keeps its default colour.
                bg.setColor(Color.parseColor(templateMessage.getBgColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The fresh copy has no effect until it is set as the body's background.
        msgBody.setBackground(bg);
    }
}
