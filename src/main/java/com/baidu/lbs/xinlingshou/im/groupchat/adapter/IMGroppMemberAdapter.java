/*
 * Shows a list of group members as rows with a nickname and an avatar loaded by Glide. The caller
 * hands over the list through setData, which keeps that reference and asks the RecyclerView to
 * rebind every row. getItemCount reads the same list and returns zero until one is set. Taps on a
 * member row go to the registered listener, which is not told which member was tapped.
 */
package com.baidu.lbs.xinlingshou.im.groupchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.bumptech.glide.Glide;

import java.util.List;

import me.ele.im.base.entity.EIMGroupMember;

public class IMGroppMemberAdapter extends RecyclerView.Adapter<IMGroppMemberAdapter.IMGroppMemberAdapterViewHolder> {
    
    /**
     * Used only to scope the Glide avatar loads; inflation uses the parent's context instead.
     */
    private Context context;
    private List<EIMGroupMember> members;
    
    public IMGroppMemberAdapter(Context context) {
        this.context = context;
    }
    
    /**
     * Keeps the caller's list by reference, so later changes the caller makes show only after
     * another notify call; passing null leaves zero rows.
     */
    public void setData(List<EIMGroupMember> members) {
        this.members = members;

        notifyDataSetChanged();
    }
    
    @Override
    public IMGroppMemberAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_im_group_member, parent, false);

        return new IMGroppMemberAdapterViewHolder(view);
        
    }

    @Override
    public void onBindViewHolder(IMGroppMemberAdapterViewHolder holder, int position) {

        // RecyclerView passes a position below getItemCount, so the list is non-null whenever this
        // runs.
        EIMGroupMember member = members.get(position);

        if(member != null) {
            holder.nameView.setText(member.getNickName());
            Glide.with(context).load(member.getAvatar()).into(holder.avatarView);

            // A new click listener is attached on each bind, and it reads the listener field at
            // tap time, so a listener set after binding still receives taps.
            holder.memberLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onClick();
                    }
                }
            });
        }
        
    }

    @Override
    public int getItemCount() {
        return this.members != null ? this.members.size() : 0;
    }

    /**
     * Null until setOnMemberClickListener is called; while it is null, taps do nothing.
     */
    private OnMemberClickListener listener;
    
    public void setOnMemberClickListener(OnMemberClickListener listener) {
        this.listener = listener;
    }

    static class IMGroppMemberAdapterViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout memberLayout;
        private ImageView avatarView;
        private TextView nameView;
        
        public IMGroppMemberAdapterViewHolder(View itemView) {
            super(itemView);

            memberLayout = (RelativeLayout) itemView.findViewById(R.id.rl_member_group);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_grow_member);
            nameView = (TextView) itemView.findViewById(R.id.tv_grow_member);
        }
    }

    public interface OnMemberClickListener {
        void onClick();
    }
}
