/*
 * Shows a location message sent by another member in the chat list. Each holder converts a 246 by
 * 75 dp map size to pixels once, at construction. bindData draws the sender's nickname and avatar,
 * then loads the map preview at that fixed size. It then wires a tap on the map to the location
 * handler and a tap on the avatar to the avatar action, and last fills in the place title and
 * address. doSelfMemberInfoRefresh overrides the base hook that redraws only the sender's avatar
 * and nickname.
 */
package me.ele.im.uikit.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.im.limoo.chain.ChainReadManager;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.io.FileDownloadManager;
import me.ele.im.uikit.message.model.LocationMessage;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.widget.AvatarView;

public class LeftLocationMessageViewHolder extends BaseMessageViewHolder {
    /**
     * When this static holds a handler that supports a method's key, each method passes its
     * arguments to that handler and returns its result instead of running its own body.
     */
    private static transient IpChange $ipChange;

    public static LeftLocationMessageViewHolder create(ViewGroup parent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "648023823")) {
            return (LeftLocationMessageViewHolder) ipChange.ipc$dispatch("648023823", new Object[]{parent});
        }

        // The row is inflated without being attached, so the caller adds it; parent still supplies
        // the layout parameters.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.im_view_message_location_left, parent, false);
        return new LeftLocationMessageViewHolder(itemView);
    }

    private final AvatarView avatar;
    private final ImageView imageView;
    private final TextView nickname;

    private TextView tvTitle;
    private TextView tvSubtitle;

    private final int imageFixedWidth;
    private final int imageFixedHeight;

    private LeftLocationMessageViewHolder(View itemView) {
        super(itemView);
        avatar = (AvatarView) itemView.findViewById(R.id.avatar);
        imageView = (ImageView) itemView.findViewById(R.id.iv_location);
        nickname = (TextView) itemView.findViewById(R.id.nickname);
        // fileDownloadManager is an inherited field and is set here, not declared in this class.
        fileDownloadManager = new FileDownloadManager(itemView.getContext());

        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvSubtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
        final Context context = itemView.getContext();
        // Computed once per holder and passed to every image load, so each recycled row keeps one
        // map size whatever image arrives.
        imageFixedWidth = me.ele.im.uikit.internal.Utils.dp2px(context, 246.0F);
        imageFixedHeight = me.ele.im.uikit.internal.Utils.dp2px(context, 75.0F);
    }

    @Override
    void bindData(final Message msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1596318944")) {
            ipChange.ipc$dispatch("1596318944", new Object[]{this, msg});
            return;
        }

        // Unchecked cast: this holder must only be bound to a LocationMessage, or a
        // ClassCastException is thrown here.
        final LocationMessage message = (LocationMessage) msg;
        // With isNewMember false, the avatar is replaced only when the message carries non-empty
        // member info.
        doSelfMemberInfoRefresh(msg, false);

        refreshMemberInfo(msg);

        // 加载地图地理位置
        loadImageIm2(message, imageView, imageFixedWidth, imageFixedHeight);
        // The listener is replaced on every bind and captures this bind's message, so a recycled
        // row opens the current location and not an earlier one.
        imageView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "717826179")) {
                    ipChange.ipc$dispatch("717826179", new Object[]{this, v});
                    return;
                }

                onClickLocationMessage(v, message);
            }
        });

        // Also replaced on each bind; doClick passes the tapped view's context and this bind's msg
        // to the avatar action.
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void doClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-581198282")) {
                    ipChange.ipc$dispatch("-581198282", new Object[]{this, v});
                    return;
                }

                onAvatarAction(v.getContext(), msg);
            }
        });

        // 位置标题
        tvTitle.setText(message.getLocationTitle());
        // 位置详细地址
        tvSubtitle.setText(message.getLocationAddress());
    }

    @Override
    void doSelfMemberInfoRefresh(Message msg, boolean isNewMember) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "421695595")) {
            ipChange.ipc$dispatch("421695595", new Object[]{this, msg, isNewMember});
            return;
        }


        // A new member forces the avatar to be set even from empty info; otherwise empty info
        // leaves the avatar shown before.
        if (isNewMember || !isEmptyMember(msg)) {
            avatar.setData(imageLoader, msg.getMemberInfo(), avatarQuality);
        }
        // Only when isDealWithNickName leaves the label unhandled is the text built here.
        if (!isDealWithNickName(msg, nickname)) {
            // Joins role and name with a dash, then truncates to MAX_NAME_LEN; for example, role
            // "R" and name "N" give "R-N", and an empty role gives just "N".
            nickname.setText(Utils.subString(
                new StringBuilder().append(msg.getShowRoleName()).append(TextUtils.isEmpty(msg.getShowRoleName()) ? "" : "-").append(
                    msg.getOtherShowName()).toString(),
                MAX_NAME_LEN, true));
        }

        // The label is hidden only when both role and name are empty; otherwise it is shown, even
        // if it was hidden for an earlier message.
        if (TextUtils.isEmpty(msg.getShowRoleName()) && TextUtils.isEmpty(msg.getOtherShowName())) {
            nickname.setVisibility(View.GONE);
        } else {
            nickname.setVisibility(View.VISIBLE);
        }
        // Called after visibility is set, so whatever it changes on the nickname view takes
        // precedence.
        ChainReadManager.INT().hideNickName(nickname);
    }
}
