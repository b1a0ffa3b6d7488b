/*
 * Displays group members in a RecyclerView and works out each row's letter header, divider,
 * first-in-group and last flags from the row before it. The list is swapped through a DiffUtil
 * diff, so only the rows that changed are rebound. Two helpers serve a letter index: one maps a
 * letter to a row position and the other maps a row back to its letter, with "↑" standing for the
 * block of members who are not NORMAL.
 */
package me.ele.im.limoo.member_activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.constant.EIMGroupMemberTypeEnum;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.limoo.member_activity.bean.GroupMember;
import me.ele.im.uikit.EIMImageLoaderAdapter;

public class MemberAdapter extends RecyclerView.Adapter<MemberViewHolder> {
    /**
     * The adapter keeps the caller's list by reference and replaces it as a whole in
     * updateDataAndRefreshUI.
     */
    private List<GroupMember> memberList = new ArrayList<>();
    private EIMImageLoaderAdapter imageLoader;

    public MemberAdapter(EIMImageLoaderAdapter imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View memberView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_member_item, parent, false);

        return new MemberViewHolder(memberView, imageLoader);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        GroupMember groupMember = memberList.get(position);
        boolean showLetter;
        boolean showDivider;
        boolean isFirstInGroup;
        // 是否为最后一个item
        boolean isLast;

        // The first row never shows a letter or a divider and always starts a group.
        if (position == 0) {
            showLetter = false;
            // 每组item间不显示分隔线
            showDivider = false;
            // 为第一组，标志位为true
            isFirstInGroup = true;
        } else {
            GroupMember preGroupMember = memberList.get(position - 1);
            // Example: a NORMAL "A" row after another NORMAL "A" row hides its letter and shows a
            // divider. A NORMAL "B" row after it shows the letter "B" and no divider. A NORMAL row
            // straight after a MANAGER row also shows its letter, because the row before it is not
            // NORMAL.
            if (groupMember.limit != EIMGroupMemberTypeEnum.MANAGER) {
                // 非第一组，标志位为false
                isFirstInGroup = false;
                // 普通用户的添加逻辑
                if (preGroupMember.limit == EIMGroupMemberTypeEnum.NORMAL && StringUtils.equals(preGroupMember.letter, groupMember.letter)) {
                    // 字母显示：如果当前的和之前的字母相同，即相邻的字母相同，则不显示，否则显示
                    showLetter = false;
                    showDivider = true;
                } else {
                    // 左边距显示：如果当前的和之前的字母不同，则不显示左边距
                    showDivider = false;
                    showLetter = true;
                }
            } else {
                // 当item为群主或管理员时，不显示字母索引
                isFirstInGroup = true;
                showLetter = false;
                showDivider = true;
            }
        }
        // Marks the last row using the current item count.
        isLast = position == getItemCount() - 1;
        holder.bindData(groupMember, showLetter, showDivider, isFirstInGroup, isLast);

    }

    @Override
    public int getItemCount() {
        return memberList != null ? memberList.size() : 0;
    }

    public void updateDataAndRefreshUI(List<GroupMember> groupMemberList) {
        if (groupMemberList == null) {
            return;
        }
        // 先计算出差异，然后再做处理
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MemberItemDiffCallback(memberList, groupMemberList), false);
        memberList = groupMemberList;
        // 根据差异来更新item
        diffResult.dispatchUpdatesTo(this);
    }

    // 得到指定字母组里面的第一个名称的位置
    public int getFirstPositionOfLetter(String letter) {
        if (TextUtils.isEmpty(letter) || CollectionUtils.isEmpty(memberList)) {
            return -1;
        }
        // "↑" always jumps to the top, where the non-NORMAL members are placed.
        if (letter.equals("↑")) {
            return 0;
        }
        // Linear scan that returns the first NORMAL member whose letter matches, or -1 if none
        // does.
        for (int i = 0; i < memberList.size(); i++) {
            GroupMember groupMember = memberList.get(i);
            // 先判断是否为普通用户，如果是普通用户，再判断他的字母
            if (groupMember.limit == EIMGroupMemberTypeEnum.NORMAL && letter.equals(groupMember.letter)) {
                return i;
            }
        }

        return -1;
    }

    public String getLetterInPosition(int position) {
        // An empty list or an out-of-range position returns null.
        if (CollectionUtils.isEmpty(memberList) || (position < 0 || position >= memberList.size())) {
            return null;
        }
        GroupMember groupMember = memberList.get(position);
        // Every member who is not NORMAL reports "↑", the same symbol that
        // getFirstPositionOfLetter maps to position 0.
        if (groupMember.limit != EIMGroupMemberTypeEnum.NORMAL) {
            return "↑";
        } else {
            return groupMember.letter;
        }
    }
}
