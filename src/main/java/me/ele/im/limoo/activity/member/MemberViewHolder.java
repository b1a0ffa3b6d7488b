/*
 * Holds the views of one member row, looked up once when the holder is created. bindData fills
 * them from a member and three flags computed by MemberAdapter. refreshMulti shows or hides the
 * selection checkbox. Each visibility is set in both branches because holders are reused for other
 * members.
 */
package me.ele.im.limoo.activity.member;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;

import me.ele.im.uikit.EIMImageLoaderAdapter;

public class MemberViewHolder extends RecyclerView.ViewHolder {

    private TextView letterView;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView limitView;
    private View whiteSpaceView;
    private View dividerView;
    private TextView bottomLineView;

    private EIMImageLoaderAdapter imageLoader;

    private View checkBox;

    public MemberViewHolder(View itemView,
                            EIMImageLoaderAdapter imageLoaderAdapter) {
        super(itemView);
        this.imageLoader = imageLoaderAdapter;

        this.letterView = itemView.findViewById(R.id.letter);
        this.avatarView = itemView.findViewById(R.id.avatar);
        this.nicknameView = itemView.findViewById(R.id.nickname);
        this.limitView = itemView.findViewById(R.id.limit);
        this.whiteSpaceView = itemView.findViewById(R.id.white_space);
        this.dividerView = itemView.findViewById(R.id.divider);
        this.bottomLineView = itemView.findViewById(R.id.bottom_line);
        this.checkBox = itemView.findViewById(R.id.add_checkbox);
    }

    /**
     * When the header flag is on, the label shows the XiaoE title, else the manager title, else
     * the member's letter, in that order of priority.
     */
    public void bindData(GroupMember groupMember, boolean needShowLetterOrLimit,
                         boolean needDivider, boolean isBottom) {
        if (needShowLetterOrLimit) {
            this.letterView.setVisibility(View.VISIBLE);
            if (groupMember.isXiaoE()) {
                letterView.setText(groupMember.getXiaoETitle());
            }
            else if (groupMember.isManager()) {
                this.letterView.setText(groupMember.getManagerTitle());
            }
            else if (!TextUtils.isEmpty(groupMember.letter)) {
                this.letterView.setText(groupMember.letter);
            }
        }
        else {
            this.letterView.setVisibility(View.GONE);
        }

        // The spacer and the divider are always shown or hidden together.
        if (needDivider) {
            this.whiteSpaceView.setVisibility(View.VISIBLE);
            this.dividerView.setVisibility(View.VISIBLE);
        }
        else {
            this.whiteSpaceView.setVisibility(View.GONE);
            this.dividerView.setVisibility(View.GONE);
        }
        // The role tag appears only for managers. Its text comes from limit's description when
        // limit is non-null.
        if (groupMember.isManager()) {
            limitView.setVisibility(View.VISIBLE);
            if (groupMember.limit != null) {
                limitView.setText(groupMember.limit.getDesc());
            }
        }
        else {
            limitView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(groupMember.nickName)) {
            nicknameView.setText(groupMember.nickName);
        }
        else {
            // An empty or null nickname shows the "(空)" placeholder instead.
            nicknameView.setText("(空)");
        }
        // The top entry built by Utils.createAllMember gets a fixed icon. Every other member's
        // avatar is loaded through the image loader.
        if (Utils.isAllMember(groupMember)) {
            avatarView.setImageResource(R.drawable.at_all_icon);
        }
        else {
            if (imageLoader != null) {
                // 40dp is converted to pixels for the current screen and used as both the maximum
                // width and height of the requested image.
                int maxWidth = me.ele.im.base.utils.Utils.dp2px(avatarView.getContext(), 40.0F);
                EIMImageLoaderAdapter.Quality quality = new EIMImageLoaderAdapter.Quality(maxWidth, maxWidth);
                imageLoader.loadImage(groupMember.avatar, this.avatarView, quality, 1);
            }
        }
        if (isBottom) {
            bottomLineView.setVisibility(View.VISIBLE);
        }
        else {
            bottomLineView.setVisibility(View.GONE);
        }
    }

    public void refreshMulti(int mMultiState, boolean isInSelect) {
        // A state of 0 hides the checkbox. Any other value shows it, using the selected or
        // unselected background.
        if (mMultiState == 0) {
            checkBox.setVisibility(View.GONE);
        }
        else {
            checkBox.setVisibility(View.VISIBLE);
            if (isInSelect) {
                checkBox.setBackgroundResource(R.drawable.member_select_icon);
            }
            else {
                checkBox.setBackgroundResource(R.drawable.member_un_select_icon);
            }
        }
    }
}
