/*
 * Draws the bottom bar of a member picker: a count of the selected members, a horizontal strip of
 * their avatars, and an OK button. initList must run once with an image loader to attach the
 * layout manager and adapter. After that, setSelectedData is called whenever the selection
 * changes; it rewrites the count, turns the OK button's clickability on or off, and rebinds the
 * strip. Taps on OK go to the listener set through setOkListener.
 */
package me.ele.im.limoo.activity.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;

import java.util.List;

import me.ele.im.base.utils.Utils;
import me.ele.im.uikit.EIMImageLoaderAdapter;

public class BottomSelectView extends FrameLayout {

    private RecyclerView mList;
    private MemberAdapter memberAdapter;
    private TextView mTextTip;
    private TextView mTextOk;
    private onClickOkListener okListener;

    public void setOkListener(onClickOkListener listener) {
        this.okListener = listener;
    }

    /**
     * The adapter is created here but is only attached to the RecyclerView in initList.
     */
    public BottomSelectView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.at_member_bottom_layout, this, true);
        mList = (RecyclerView) findViewById(R.id.select_member_list);
        memberAdapter = new MemberAdapter();
        mTextTip = (TextView) findViewById(R.id.tv_select_tip);
        mTextOk = (TextView) findViewById(R.id.btn_ok);
        mTextOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before a listener is set do nothing.
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
    }

    /**
     * A failure here is printed and swallowed, which leaves the strip without an adapter.
     */
    public void initList(EIMImageLoaderAdapter adapter) {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mList.setLayoutManager(linearLayoutManager);
            memberAdapter.setImageLoader(adapter);
            mList.setAdapter(memberAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectedData(List<GroupMember> groupMembers) {
        if (mTextTip == null || mTextOk == null) {
            return;
        }
        // A null list counts as zero. For example, three members give the tip "已选择(3):".
        int size = groupMembers != null ? groupMembers.size() : 0;
        String tips = String.format("已选择(%d):", size);
        mTextTip.setText(tips);
        // With nothing selected, OK stops reacting to taps.
        if (size == 0) {
            mTextOk.setClickable(false);
        } else {
            mTextOk.setClickable(true);
        }
        // The adapter keeps a reference to the caller's list, not a copy. Changes the caller makes
        // to that list show up on the next notifyDataSetChanged, which rebinds every row.
        memberAdapter.setSelectData(groupMembers);
        memberAdapter.notifyDataSetChanged();
    }


    /**
     * Binds only each selected member's avatar, requested at a 24dp square.
     */
    public static class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<GroupMember> groupMembers;
        private EIMImageLoaderAdapter imageLoader;

        public void setImageLoader(EIMImageLoaderAdapter loader) {
            this.imageLoader = loader;
        }


        public void setSelectData(List<GroupMember> groupMembers) {
            this.groupMembers = groupMembers;
        }

        @Override
        public int getItemCount() {
            return groupMembers != null ? groupMembers.size() : 0;
        }

        /**
         * Returns null for a position past the end of the list or when no list is set, and the
         * bind then leaves that row untouched.
         */
        private GroupMember getGroupMember(int position) {
            if (groupMembers == null || position >= groupMembers.size()) {
                return null;
            }
            return groupMembers.get(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return MemberViewHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GroupMember member = getGroupMember(position);
            if (member == null) {
                return;
            }
            if (holder instanceof MemberViewHolder) {
                MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
                if (imageLoader != null) {
                    int loadPx = Utils.dp2px(memberViewHolder.mIcon.getContext(), 24);
                    EIMImageLoaderAdapter.Quality quality = new EIMImageLoaderAdapter.Quality(loadPx, loadPx);
                    imageLoader.loadImage(member.avatar, memberViewHolder.mIcon, quality, 1);
                }
            }
        }

    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIcon;

        /**
         * The item is inflated against the parent with attachToRoot false, so it gets the
         * RecyclerView's layout params and RecyclerView attaches it itself.
         */
        public static MemberViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.at_member_bottom_item, parent, false);
            return new MemberViewHolder(view);
        }

        public MemberViewHolder(View itemView) {
            super(itemView);
            mIcon = (ImageView) itemView.findViewById(R.id.icon);
        }
    }

    public interface onClickOkListener {
        void onClick(View view);
    }
}
