/*
 * Binds an announcement message into a right-side chat row. It first refreshes the sender's
 * nickname and avatar, then fills the card from the message's default data: an optional header
 * icon and title, an optional background colour, and content text in which listed phrases become
 * tappable links. A separate list of dispatch URLs, when one resolves, makes a tap on the whole
 * card, or on content text outside any link, report that URL through the message callback. Holders
 * are reused across rows, so bindData clears the card and content click listeners before it
 * conditionally sets them again.
 */
package me.ele.im.uikit.message;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.entity.MsgTargetUrl2;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.location.DimenUtil;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.message.model.AnnouncementMessage;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.widget.AvatarView;

public class RightAnnouncementMsgViewHolder extends BaseMessageViewHolder {

    private static final String TAG = "RightAnnouncementMsgVH";

    /**
     * Returns without touching any view when the message is null or not an AnnouncementMessage, so
     * a mismatched message leaves the previous row's contents in place.
     */
    @Override
    void bindData(Message message) {
        if (null == message) {
            return;
        }
        if (!(message instanceof AnnouncementMessage)) {
            return;
        }

        final AnnouncementMessage messageContent = (AnnouncementMessage) message;
        doSelfMemberInfoRefresh(message, false);
        refreshMemberInfo(message);

        // The listener captures the message of this bind and is replaced on every bind, so a
        // recycled row never opens a previous sender's profile.
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onAvatarAction(v.getContext(), message);
            }
        });

        AnnouncementMessage.AnnouncementMsgData dataBean = messageContent.defaultData;
        if (null != dataBean) {

            // 头部
            String icon = dataBean.icon;
            if (TextUtils.isEmpty(icon)) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                // The same converted size is used for width and height, so the loader is asked for
                // a square icon; the value is the icon size, not the screen width.
                int screenWidth = DimenUtil.dip2px(40F);
                EIMImageLoaderAdapter.Quality quality = new EIMImageLoaderAdapter.Quality(screenWidth, screenWidth);
                // The sender's role id is passed to the loader along with the URL, so
                // getMemberInfo() must be non-null whenever an icon is present.
                imageLoader.loadImage(icon, iconView, quality, messageContent.getMemberInfo().roleType.roleId());
            }

            if (TextUtils.isEmpty(dataBean.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(dataBean.title);
            }

            // 背景色
            String background = dataBean.background;
            if (!TextUtils.isEmpty(background)) {
                // null means "nothing parsed"; an unparseable colour string is only logged and
                // leaves the card background unchanged.
                Integer color = null;
                try {
                    color = Color.parseColor(background);
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, e.getMessage());
                }
                if (color != null) {
                    cardView.setCardBackgroundColor(color);
                }
            }

            // 内容
            String content = dataBean.content;
            if (!TextUtils.isEmpty(content)) {
                // Spans are set on the builder, while phrase positions are searched in the plain
                // content string; both hold the same characters, so the offsets line up.
                SpannableStringBuilder builder = new SpannableStringBuilder(content);

                List<AnnouncementMessage.TextClickItem> textClickItemList = messageContent.textClickItemList;
                if (CollectionUtils.isNotEmpty(textClickItemList)) {
                    for (final AnnouncementMessage.TextClickItem item : textClickItemList) {
                        // Only the first occurrence of each phrase becomes a link, and a phrase
                        // that is missing (indexOf gives -1) is skipped. For example, with content
                        // "read the rules now" and phrase "rules", start is 9 and the span covers
                        // 9 to 14.
                        final int start = content.indexOf(item.content);
                        if (start >= 0) {
                            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    if (msgCallback != null) {
                                        Log.i(TAG, "消息中的网页地址被点击");
                                        // The URL is resolved from the item's own target list when
                                        // the link is tapped, not at bind time, and "url" is put
                                        // only when non-empty, so the callback can receive an
                                        // empty map.
                                        msgCallback.onMsgClick(widget.getContext(), 18, new HashMap<String, String>() {
                                            {
                                                String url = Utils.getTargetUrl(item.targetUrlList);
                                                if (!TextUtils.isEmpty(url)) {
                                                    put("url", url);
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    // The link is drawn in a fixed colour without an underline,
                                    // whatever the TextView's own text colour is.
                                    ds.setUnderlineText(false);
                                    ds.setColor(Color.parseColor("#01BEFD"));
                                }
                            }, start, start + item.content.length(), Spannable
                                    .SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                    // The transparent highlight hides the press highlight on a tapped span.
                    // LinkMovementMethod is what routes taps to ClickableSpans; it is installed
                    // only when there are click items.
                    contentView.setHighlightColor(Color.TRANSPARENT);
                    contentView.setMovementMethod(new LinkMovementMethod());
                }
                contentView.setText(builder);
            } else {
                // Clears the text left over from the previous message bound to this reused view.
                contentView.setText(null);
            }
        }

        List<MsgTargetUrl2> urlDispatchModels = messageContent.urlDispatchModels;
        // Both listeners are cleared before they are conditionally set again, so a recycled row
        // whose message has no resolvable URL does not keep the previous message's jump.
        cardView.setOnClickListener(null);
        contentView.setOnClickListener(null);
        if (CollectionUtils.isNotEmpty(urlDispatchModels)) {
            final String targetUrl = Utils.getTargetUrl2(urlDispatchModels);
            if (!TextUtils.isEmpty(targetUrl)) {
                final Map<String, String> params = new HashMap<>();
                params.put("url", targetUrl);

                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (msgCallback != null) {
                            Log.i(TAG, "整个消息被点击，跳转url:" + targetUrl);
                            msgCallback.onMsgClick(v.getContext(), 18, params);
                        }
                    }
                });

                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // LinkMovementMethod selects a link span while it handles a tap on it. An
                        // empty selection (-1, -1) therefore means the tap missed every link,
                        // which keeps a link tap from also firing the whole-message URL.
                        if (msgCallback != null && contentView.getSelectionStart() == -1 && contentView.getSelectionEnd() == -1) {
                            Log.i(TAG, "整个消息被点击(内容视图被点击)，跳转url:" + targetUrl);
                            msgCallback.onMsgClick(v.getContext(), 18, params);
                        }
                    }
                });
            }
        }
    }

    public static RightAnnouncementMsgViewHolder create(ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row its layout params without adding it
        // to parent.
        return new RightAnnouncementMsgViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.im_view_message_announcement_right, parent, false));
    }

    private TextView nickname;
    private AvatarView avatar;
    private CardView cardView;
    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;

    /**
     * Looks up and caches every child view once, so bindData can reuse them on each rebind without
     * searching again.
     */
    private RightAnnouncementMsgViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        nickname = (TextView) itemView.findViewById(R.id.nickname);
        avatar = (AvatarView) itemView.findViewById(R.id.avatar);
        cardView = (CardView) itemView.findViewById(R.id.card_view);
        iconView = (ImageView) itemView.findViewById(R.id.icon);
        titleView = (TextView) itemView.findViewById(R.id.title);
        contentView = (TextView) itemView.findViewById(R.id.content);
    }

    @Override
    void doSelfMemberInfoRefresh(Message message, boolean isForceRefresh) {
        // The nickname is truncated to MAX_NAME_LEN and is shown only when the message allows it.
        // The avatar is reloaded only when forced or when the member info is not empty, so a
        // normal bind never overwrites it with blank data.
        nickname.setText(Utils.subString(message.getSelfShowName(), MAX_NAME_LEN, true));
        if (message.canSelfShowName()) {
            nickname.setVisibility(View.VISIBLE);
        } else {
            nickname.setVisibility(View.GONE);
        }
        if (isForceRefresh || !isEmptyMember(message)) {
            avatar.setData(imageLoader, message.getMemberInfo(), avatarQuality);
        }
    }

}
