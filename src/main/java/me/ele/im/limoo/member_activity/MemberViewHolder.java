/*
 * Binds one group member to a recycled list row. The constructor looks up the row's child views
 * once, and bindData then sets the visibility of each optional part from the caller's flags before
 * filling in the nickname and avatar. Every visibility is set explicitly on each call, so a reused
 * row does not keep the previous member's show or hide state.
 */
package me.ele.im.limoo.member_activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;

import me.ele.im.base.utils.Utils;
import me.ele.im.limoo.member_activity.bean.GroupMember;
import me.ele.im.uikit.EIMImageLoaderAdapter;

public class MemberViewHolder extends RecyclerView.ViewHolder {
    private TextView letterView;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView limitView;
    private View whiteSpaceView;
    private View dividerView;
    private TextView bottomLineView;
    /**
     * May be null. In that case bindData never requests an avatar, and the reused ImageView keeps
     * whatever image it showed before.
     */
    private EIMImageLoaderAdapter imageLoader;

    public MemberViewHolder(View itemView, EIMImageLoaderAdapter imageLoader) {
        super(itemView);
        this.imageLoader = imageLoader;
        letterView = itemView.findViewById(R.id.letter);
        avatarView = itemView.findViewById(R.id.avatar);
        nicknameView = itemView.findViewById(R.id.nickname);
        limitView = itemView.findViewById(R.id.limit);
        whiteSpaceView = itemView.findViewById(R.id.white_space);
        dividerView = itemView.findViewById(R.id.divider);
        bottomLineView = itemView.findViewById(R.id.bottom_line);
    }

    /**
     * The flags come from the caller. Letter and limit text are replaced only when the member has
     * a value for them; the nickname text is set on every call.
     */
    public void bindData(GroupMember groupMember, boolean showLetter, boolean showWhiteSpace, boolean showLimit, boolean showBottomLine) {
        if (showLetter) {
            letterView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(groupMember.letter)) {
                letterView.setText(groupMember.letter);
            }
        } else {
            letterView.setVisibility(View.GONE);
        }
        // The white space and the divider always share one visibility.
        if (showWhiteSpace) {
            whiteSpaceView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        } else {
            whiteSpaceView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        if (showLimit) {
            limitView.setVisibility(View.VISIBLE);
            // With a null limit, the shown view keeps the text from the row's previous binding.
            if (null != groupMember.limit)
                limitView.setText(groupMember.limit.getDesc());
        } else {
            limitView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(groupMember.nickName)) {
            nicknameView.setText(groupMember.nickName);
        } else {
            // Cleared explicitly so a reused row never shows the previous member's name.
            nicknameView.setText("");
        }
        if (null != imageLoader) {
            // Width and height are the same pixel value taken from 24dp, so the loader gets a
            // square size hint that matches the screen density.
            int px = Utils.dp2px(avatarView.getContext(), 24f);
            EIMImageLoaderAdapter.Quality quality = new EIMImageLoaderAdapter.Quality(px, px);
            imageLoader.loadImage(groupMember.avatar, avatarView, quality, -1);
        }
        if (showBottomLine) {
            bottomLineView.setVisibility(View.VISIBLE);
        } else {
            bottomLineView.setVisibility(View.GONE);
        }
    }
}
