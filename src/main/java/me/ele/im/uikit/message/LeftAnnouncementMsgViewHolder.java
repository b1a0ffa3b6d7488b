/*
 * Renders an incoming announcement card in the chat list: the sender's nickname and avatar, plus
 * an optional icon, title, background colour and body text in which listed phrases become tappable
 * links. bindData checks the message type and refreshes member info, then fills the card from the
 * announcement's default data. Last, it rebinds the card and content click handlers, clearing the
 * old ones first because these views may still hold handlers from an earlier message. Link and
 * card taps report to msgCallback with code 18 and a map holding the chosen target URL under
 * "url"; the avatar tap goes to onAvatarAction instead.
 */
package me.ele.im.uikit.message;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.entity.MsgTargetUrl2;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.location.DimenUtil;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.message.model.AnnouncementMessage;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.widget.AvatarView;

public class LeftAnnouncementMsgViewHolder extends BaseMessageViewHolder {
    /**
     * Checked at the start of each method: when AndroidInstantRuntime.support reports a
     * replacement for that method's id, the call is forwarded through ipc$dispatch with the
     * receiver and arguments, and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    private static final String TAG = "LeftAnnouncementMsgVH";
    /**
     * 头像
     */
    private AvatarView avatar;


    /**
     * 昵称
     */
    private TextView nickname;


    private CardView cardView;
    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params and the caller
     * is left to add the returned holder's view.
     */
    public static LeftAnnouncementMsgViewHolder create(ViewGroup parent) {
        if (AndroidInstantRuntime.support($ipChange, "-1580070721")) {
            return (LeftAnnouncementMsgViewHolder) $ipChange.ipc$dispatch("-1580070721", new Object[]{parent});
        }
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_announcement_left, parent, false);
        return new LeftAnnouncementMsgViewHolder(root);
    }

    /**
     * Looks each child view up once here so every later bind reuses the same references instead of
     * searching the tree again.
     */
    private LeftAnnouncementMsgViewHolder(View itemView) {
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
    void bindData(final Message message) {
        if (AndroidInstantRuntime.support($ipChange, "1975141640")) {
            $ipChange.ipc$dispatch("1975141640", new Object[]{this, message});
            return;
        }
        // Null or non-announcement messages return before any view is touched, so the views keep
        // whatever the previous bind set.
        if (null == message || !(message instanceof AnnouncementMessage)) {
            return;
        }

        AnnouncementMessage announcementMessage = (AnnouncementMessage) message;

        // Passing fromSync false means the avatar is only replaced when the message's member info
        // is not empty.
        doSelfMemberInfoRefresh(message, false);

        refreshMemberInfo(message);

        // A new listener is built on each bind so it captures the message currently shown, not one
        // bound earlier to these views.
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void doClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-1722556625")) {
                    $ipChange.ipc$dispatch("-1722556625", new Object[]{this, v});
                    return;
                }
                onAvatarAction(v.getContext(), message);
            }
        });


        final AnnouncementMessage.AnnouncementMsgData defaultData = announcementMessage.defaultData;
        // When defaultData is null, icon, title, background and content are left as they were;
        // only the click handlers below are rebound.
        if (defaultData != null) {
            //消息icon
            String iconUrl = defaultData.icon;
            if (TextUtils.isEmpty(iconUrl)) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                // 40dp is converted to pixels and used for both sides of the square size request
                // passed to the image loader.
                int iconUrlSize = DimenUtil.dip2px(40.0F);
                EIMImageLoaderAdapter.Quality quality = new EIMImageLoaderAdapter.Quality(iconUrlSize, iconUrlSize);
                imageLoader.loadImage(iconUrl, iconView, quality, announcementMessage.getMemberInfo().roleType.roleId());
            }
            //消息标题
            if (TextUtils.isEmpty(defaultData.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(defaultData.title);
            }
            //卡片背景色
            String background = defaultData.background;
            // An empty background string skips parsing entirely, so the card keeps its current
            // colour.
            if (!TextUtils.isEmpty(background)) {
                // Null means nothing parsed. So a bad string keeps the card's current background,
                // while "#FFFFFF" or "#FF0000" is applied.
                Integer bgColor = null;
                try {
                    bgColor = Color.parseColor(background);
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, e.getMessage());
                }
                if (bgColor != null) {
                    cardView.setCardBackgroundColor(bgColor);
                }
            }
            //文本内容
            String content = defaultData.content;
            if (!TextUtils.isEmpty(content)) {
                SpannableStringBuilder textSpannableBuilder = new SpannableStringBuilder(content);
                List<AnnouncementMessage.TextClickItem> textClickItems = announcementMessage.textClickItemList;
                if (CollectionUtils.isNotEmpty(textClickItems)) {
                    for (final AnnouncementMessage.TextClickItem item : textClickItems) {
                        // Only the first occurrence is linked: for content "See details here" and
                        // item "details", index is 4 and the span covers 4 to 11; a phrase not
                        // found gives -1 and adds no link.
                        final int index = content.indexOf(item.content);
                        if (index >= 0) {
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                private static transient IpChange $ipChange;

                                @Override
                                public void onClick(View widget) {
                                    if (AndroidInstantRuntime.support($ipChange, "-148772550")) {
                                        $ipChange.ipc$dispatch("-148772550", new Object[]{this, widget});
                                        return;
                                    }
                                    if (msgCallback != null) {
                                        Log.i(TAG, "消息中的网页地址被点击");
                                        // The map is built at tap time, and "url" is put only when
                                        // Utils.getTargetUrl returns a non-empty string, so the
                                        // callback can receive an empty map.
                                        msgCallback.onMsgClick(widget.getContext(), 18, new HashMap<String, String>() {
                                            {
                                                String url = Utils.getTargetUrl(item.targetUrlList);
                                                if (!TextUtils.isEmpty(url)) {//公告文本部分的网页串 eg:详情
                                                    put("url", url);
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    if (AndroidInstantRuntime.support($ipChange, "1992068797")) {
                                        $ipChange.ipc$dispatch("1992068797", new Object[]{this, ds});
                                        return;
                                    }
                                    ds.setUnderlineText(false);// 去掉下划线
                                    // Every link span draws in this fixed colour without an
                                    // underline, whatever the surrounding text colour is.
                                    ds.setColor(Color.parseColor("#01BEFD"));
                                }
                            };
                            // INCLUSIVE_EXCLUSIVE makes text inserted at the span's start join the
                            // link, while text inserted at its end does not.
                            textSpannableBuilder.setSpan(clickableSpan, index, index + item.content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置点击事件
                        }
                    }
                    // LinkMovementMethod is what routes taps to the ClickableSpans; the
                    // transparent highlight stops a coloured block from appearing over a pressed
                    // link. Both are set only when there are click items.
                    contentView.setHighlightColor(Color.TRANSPARENT);
                    contentView.setMovementMethod(new LinkMovementMethod());
                }
                contentView.setText(textSpannableBuilder);
            } else {
                // Clears text left from an earlier message when this announcement has no content.
                contentView.setText("");
            }
        }
        //检测是否有跳转网页的url
        cardView.setOnClickListener(null);
        contentView.setOnClickListener(null);
        List<MsgTargetUrl2> urlDispatchModels = announcementMessage.urlDispatchModels;
        if (CollectionUtils.isNotEmpty(urlDispatchModels)) {
            // When no entry in urlDispatchModels resolves to a non-empty URL, both handlers stay
            // null and the card is not clickable.
            final String mmsUrl = Utils.getTargetUrl2(urlDispatchModels);
            if (!TextUtils.isEmpty(mmsUrl)) {
                // One map is built per bind and shared by the card and content handlers, so both
                // send the same URL.
                final Map<String, String> objectData = new HashMap<String, String>();
                objectData.put("url", mmsUrl);
                cardView.setOnClickListener(new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        if (AndroidInstantRuntime.support($ipChange, "2136090905")) {
                            $ipChange.ipc$dispatch("2136090905", new Object[]{this, v});
                            return;
                        }
                        if (msgCallback != null) {
                            Log.i(TAG, "整个消息被点击，跳转url:" + mmsUrl);
                            msgCallback.onMsgClick(v.getContext(), 18, objectData);
                        }
                    }
                });
                //无选中文本时，点击内容视图按整个消息点击处理
                contentView.setOnClickListener(new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        if (AndroidInstantRuntime.support($ipChange, "125987064")) {
                            $ipChange.ipc$dispatch("125987064", new Object[]{this, v});
                            return;
                        }
                        // Both selection ends being -1 means the text has no selection, so only
                        // then is a content tap treated as a tap on the whole message.
                        if (msgCallback != null && (contentView.getSelectionStart() == -1 && contentView.getSelectionEnd() == -1)) {
                            Log.i(TAG, "整个消息被点击(内容视图被点击)，跳转url:" + mmsUrl);
                            msgCallback.onMsgClick(v.getContext(), 18, objectData);
                        }
                    }
                });
            }
        }
    }

    @Override
    void doSelfMemberInfoRefresh(Message message, boolean fromSync) {
        if (AndroidInstantRuntime.support($ipChange, "-712925037")) {
            $ipChange.ipc$dispatch("-712925037", new Object[]{this, message, fromSync});
            return;
        }
        // The nickname row is hidden only when both the role name and the other show name are
        // empty; one non-empty name is enough to show it.
        if (TextUtils.isEmpty(message.getShowRoleName()) && TextUtils.isEmpty(message.getOtherShowName())) {
            nickname.setVisibility(View.GONE);
        } else {
            nickname.setVisibility(View.VISIBLE);
        }
        if (!isDealWithNickName(message, nickname)) {
            // For role "Rider" and name "Tom" this gives "Rider-Tom"; with an empty role name it
            // is just "Tom". The result is then cut with Utils.subString to MAX_NAME_LEN.
            String name = message.getShowRoleName() + (TextUtils.isEmpty(message.getShowRoleName()) ? "" : "-") + message.getOtherShowName();
            nickname.setText(Utils.subString(name, MAX_NAME_LEN, true));
        }

        // A sync refresh always sets the avatar; a normal bind sets it only when isEmptyMember
        // reports member info present.
        if (fromSync || !isEmptyMember(message)) {
            MemberInfo memberInfo = message.getMemberInfo();
            avatar.setData(imageLoader, memberInfo, avatarQuality);
        }
    }
}
