/*
 * Shows group chat search hits, one row per message. Each row has the message text with the
 * keyword colored, the send time, the sender name joined with the conversation name, and the
 * sender avatar. Callers pass the first page through setData and later pages through addData. Both
 * keep the last non-null sender map and the last non-empty keyword, so later pages can leave them
 * out. Binding looks up each sender in the shared senderInfo map by sender id, and tapping a row
 * opens the message's conversation scrolled to that message.
 */
package com.baidu.lbs.xinlingshou.im.groupchat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.chat.launcher.ConversationAdapter;
import com.baidu.lbs.xinlingshou.im.chat.launcher.OpenParams;
import com.baidu.lbs.xinlingshou.im.utils.StringUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.content.EIMTextContentImpl;

public class IMGroupSearchResultAdapter extends RecyclerView.Adapter<IMGroupSearchResultAdapter.IMGroupSearchResultAdapterViewHolder> {
    
    private Context context;
    private List<EIMMessage> messages;
    /**
     * Maps a sender id to a Map that may hold String values under "name" and "avatar"; binding
     * reads no other keys.
     */
    private Map<String, Object> senderInfo;
    /**
     * Text looked for in each message; only its first occurrence is colored.
     */
    private String keyword;
    
    public IMGroupSearchResultAdapter(Context context) {
        this.context = context;
    }
    
    @Override
    public IMGroupSearchResultAdapter.IMGroupSearchResultAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_im_group_search_result, parent, false);

        return new IMGroupSearchResultAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IMGroupSearchResultAdapter.IMGroupSearchResultAdapterViewHolder holder, int position) {
        final EIMMessage eimMessage = messages.get(position);
        EIMMessage.ContentType contentType = eimMessage.getContentType();
        
        // Only text messages fill the title. Rows of other content types show an empty
        // title.
        holder.titleView.setText("");
        if(EIMMessage.ContentType.TEXT.equals(contentType)) {

            // TEXT content is cast to EIMTextContentImpl, so any other content class here would
            // throw ClassCastException.
            EIMTextContentImpl content = (EIMTextContentImpl) eimMessage.getContent();
            String source = content.getContent();
            if(!TextUtils.isEmpty(source)) {
                // The title is set only when a keyword is present and found in the text. With no
                // match, the title stays empty.
                if(!TextUtils.isEmpty(keyword)) {

                    SpannableStringBuilder ssb = new SpannableStringBuilder(source);

                    // indexOf is case-sensitive and returns only the first match. For example,
                    // keyword "ab" in "xxabab" gives startIndex 2 and endIndex 4, so only
                    // characters 2 and 3 turn blue.
                    int startIndex = source.indexOf(keyword);
                    if(startIndex != -1) {
                        if((startIndex + keyword.length()) <= source.length()) {
                            ForegroundColorSpan colorSpan;
                            colorSpan = new ForegroundColorSpan(Color.parseColor("#0A7FF5"));
                            int endIndex = startIndex + keyword.length();
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text
                            // inserted at either edge of the match.
                            ssb.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.titleView.setText(ssb);
                        } else {
                            holder.titleView.setText(source);
                        }
                    }

                }
            }
        }

        long createTime = eimMessage.getCreateTime();
        // Both parts come from the same createTime and are joined by a single space, date part
        // first.
        String time = StringUtil.timeMDPoint(createTime) + " " + StringUtil.timeHMColon(createTime);
        if(!TextUtils.isEmpty(time)) {
            holder.dateView.setText(time);
        }

        String senderId = eimMessage.getSenderId();
        // Name and avatar are reset before the lookup. A sender missing from senderInfo then shows
        // blank instead of the previous row's data, and Glide.clear cancels a pending load so an
        // old avatar cannot land on this recycled row.
        holder.nameView.setText("");
        Glide.clear(holder.avatarView);
        // Each lookup step is guarded: a missing id, map or key leaves the name blank and the
        // avatar cleared.
        if(!TextUtils.isEmpty(senderId) && senderInfo != null && senderInfo.containsKey(senderId)) {
            Map senderMap = (Map) senderInfo.get(senderId);
            
            if(senderMap.containsKey("name")) {
                String name = (String) senderMap.get("name");
                if(!TextUtils.isEmpty(name)) {
                    if(!TextUtils.isEmpty(eimMessage.getConversation().getName())) {
                        // The name appears only when both the sender name and the conversation
                        // name are non-empty. For example, sender "A" in conversation "B" shows
                        // "A>B".
                        holder.nameView.setText(name + ">" + eimMessage.getConversation().getName());
                    }
                }
            }

            if(senderMap.containsKey("avatar")) {
                String avatar = (String) senderMap.get("avatar");
                if(!TextUtils.isEmpty(avatar)) {
                    Glide.with(context).load(avatar).into(holder.avatarView);
                }
            }
        }
        
        // eimMessage is final, so the listener opens the message bound to this row. The
        // conversation, its id and the message id are passed so the chat screen can scroll to the
        // hit, and a refer value marks the launch as coming from search.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击跳转群聊天界面
                OpenParams.newBuilder()
                        .withConversation(new ConversationAdapter(eimMessage.getConversation()))
                        .withConversationId(eimMessage.getConvId())
                        .withScrollMessageId(eimMessage.getId())
                        .withRefer("REFER_NA_SEARCH")
                        .build().launch();
            }
        });
        
    }

    @Override
    public int getItemCount() {
        return this.messages != null ? this.messages.size() : 0;
    }
    
    /**
     * Replaces the message list, but keeps the previous senderInfo when null is passed and the
     * previous keyword when an empty one is passed, so this call cannot clear the keyword.
     */
    public void setData(List<EIMMessage> messages, Map<String, Object> senderInfo, String keyword) {
        this.messages = messages;
        if(senderInfo != null) {
            this.senderInfo = senderInfo;
        }
        if(!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword;
        }
        
        notifyDataSetChanged();
    }
    
    /**
     * Appends the messages one by one and creates the list on first use. A null messages argument
     * returns at once, leaving senderInfo, keyword and the view untouched. After setData,
     * this.messages is the caller's list, so appending here also grows that list.
     */
    public void addData(List<EIMMessage> messages, Map<String, Object> senderInfo, String keyword) {
        if(messages == null) {
            return;
        }

        if(this.messages == null) {
            this.messages = new ArrayList<EIMMessage>();
        }
        
        for (EIMMessage eimMessage :messages) {
            this.messages.add(eimMessage);
        }
        
        // A new senderInfo replaces the old map instead of merging with it, so it must also cover
        // senders from earlier pages if their rows are to keep names and avatars when rebound.
        if(senderInfo != null) {
            this.senderInfo = senderInfo;
        }
        if(!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword;
        }
        
        notifyDataSetChanged();
    }
    
    static class IMGroupSearchResultAdapterViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView dateView;
        private TextView nameView;
        private ImageView avatarView;
        private RelativeLayout contentLayout;

        public IMGroupSearchResultAdapterViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_searchResult_title);
            dateView = (TextView) itemView.findViewById(R.id.tv_searchResult_date);
            nameView = (TextView) itemView.findViewById(R.id.tv_searchResult_name);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_searchResult_image);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_searchResult_content);
        }
    }
    
    private OnHistoryClickListener listener;

    public void setOnHistoryClickListener(OnHistoryClickListener listener) {
        this.listener = listener;
    }

    public interface OnHistoryClickListener {
        void onClick(String text);
    }
}
