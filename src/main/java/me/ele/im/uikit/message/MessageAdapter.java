/*
 * Feeds a RecyclerView with chat messages. updateMessages stores a copy of the list and uses a
 * MessageChangeState to choose which change notifications to send, and getItemCount,
 * getItemViewType and onBindViewHolder all read that copy. View types come first from the optional
 * custom adapter, otherwise from MessageAdapterHelper by sender direction and message type.
 * onCreateViewHolder turns a type back into a holder through the helper's factory map, then the
 * custom adapter, then a notice holder. DiffCallBack compares two message lists for DiffUtil by
 * class name and adapterEquals.
 */
package me.ele.im.uikit.message;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.EIMMessageListViewAdapter;
import me.ele.im.uikit.Function;
import me.ele.im.uikit.message.model.ImageMessage;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.window.MessageViewHelper;

public class MessageAdapter extends RecyclerView.Adapter<BaseMessageViewHolder> {

    private static final String TAG = "MessageAdapter";
    private List<Message> messages;
    /**
     * May be null; when set it gets the first say on view types, holder creation and binding.
     */
    private EIMMessageListViewAdapter cutomAdapter;

    public MessageAdapter(EIMMessageListViewAdapter adapter) {
        this.cutomAdapter = adapter;
        // The map is static and shared by every instance, so creating any adapter discards phone
        // entries stored through earlier ones.
        leaveInfoTempPhoneMap.clear();
    }


    /**
     * Walks the held list in order and keeps only image messages, so an index in the result counts
     * images, not adapter positions; needs updateMessages to have run first.
     */
    public List<String> getImageUrls() {
        List<String> result = new ArrayList<>();
        for (Message message : messages) {
            if (message instanceof ImageMessage) {
                result.add(((ImageMessage) message).getUrl());
            }
        }
        return result;
    }

    /**
     * Returns the adapter's own copy, not the list the caller passed in.
     */
    public List<Message> getData() {
        return messages;
    }


    /**
     * canSelfShowName:全局消息字段，控制是否显示自己的昵称头像
     * canShowIndicators:全局消息字段，控制是否显示信息发送状态icon
     * canShowRoleInNickName:会话列表的角色是否显示，默认为true，显示
     */
    public String canSelfShowName = "false";
    /**
     * These string flags are copied as they are onto each message at bind time, so a change only
     * shows on rows bound afterwards.
     */
    public String canShowIndicators = "true";
    public boolean canShowRoleInNickName = true;

    /*
     * 留资表单中的留资ID和手机号暂存
     * */
    public static HashMap<Integer, String> leaveInfoTempPhoneMap = new HashMap<Integer, String>();

    /**
     * The list is copied so later edits to the caller's list do not change what the adapter
     * reports before it is notified; synchronized serializes concurrent calls on the same adapter.
     */
    public synchronized void updateMessages(List<Message> currentMessages, final MessageChangeState state) {
        this.messages = new ArrayList<>(currentMessages);
        switch (state.getState()) {
            //更新某一个消息
            case MessageChangeState.MSG_UPDATE:
                // With MSG_UPDATE a delete pair first forces a full refresh, and the per-index
                // change and insert notifications are still sent after it.
                msgDelete(currentMessages, state);
                //数据的增量更新
                if (state.getIndexList().size() > 0) {
                    for (Integer integer : state.getIndexList()) {
                        try {
                            // An exception for one index is printed and skipped so the remaining
                            // indices are still notified.
                            notifyItemChanged(integer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                msgInsert(currentMessages, state);
                break;
            //插入消息，更新UI
            case MessageChangeState.MSG_INSERT:
                msgInsert(currentMessages, state);
                break;
            //重置UI，更新所有数据
            case MessageChangeState.MSG_REFRESH:
            // MSG_REFRESH and any unknown state code both redraw every row.
            default:
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Example: pair (10, 3) notifies rows 10 to 12; pair (10, 0) with 15 messages notifies 15 - 10
     * = 5 rows, from index 10 to the end. With no pair nothing is notified.
     */
    private void msgInsert(List<Message> currentMessages, final MessageChangeState state) {
        if (state.getInsertPair() != null) {
            Integer insert_index = state.getInsertPair().first;
            Integer insert_length = state.getInsertPair().second;
            if (insert_length > 0) {
                notifyItemRangeInserted(insert_index, insert_length);
            } else {
                notifyItemRangeInserted(insert_index, currentMessages.size() - insert_index);
            }
        }
    }

    /**
     * Only whether a delete pair exists matters; its index and length are not read and all rows
     * are refreshed.
     */
    private void msgDelete(List<Message> currentMessages, final MessageChangeState state) {
        if (state.getDeletePair() != null) {
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public BaseMessageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Lookup order is the helper's factory for this type, then the custom adapter, then a
        // NoticeViewHolder as the last fallback.
        Function<ViewGroup, BaseMessageViewHolder> holderFunction = MessageAdapterHelper.VIEW_TYPE_HOLDER_MAP.get(viewType);
        if (null != holderFunction) {
            return holderFunction.call(viewGroup);
        } else if (cutomAdapter != null) {
            return cutomAdapter.onCreateViewHolder(viewGroup, viewType);
        }
        return NoticeViewHolder.create(viewGroup);
    }

    @Override
    public void onBindViewHolder(BaseMessageViewHolder viewHolder, final int position) {
        // A position past the list end, or a null message, leaves the holder showing whatever it
        // held before.
        if (messages != null && position < messages.size()) {
            final Message message = messages.get(position);
            if (message == null) {
                return;
            }
            // Exposure is tracked once per message object; the flag lives on the message, so
            // rebinding after scrolling does not track it again.
            if (!message.getUTExproState()) {
                BaseMessageViewHolder.UTTrackMessage(message, viewHolder.itemView, false);
                message.setUTExproState();
            }
            // When the custom adapter returns true it has done the binding, and the display flags
            // and long-click handler are not applied.
            if (cutomAdapter != null && cutomAdapter.onBindViewHolder(viewHolder, message, position)) {
                return;
            } else {
                message.setCanSelfShowName(this.canSelfShowName);
                message.setCanShowRoleInNickName(this.canShowRoleInNickName);
                message.setCanShowIndicators(this.canShowIndicators);
                viewHolder.bindData(message);
                final Context context = viewHolder.itemView.getContext();
                if (AppUtils.isShowMsgLongClickWindow()) {
                    final View mainView = viewHolder.getMainView();
                    if (mainView != null) {
                        mainView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // The context is cast to Activity, so holders must be inflated
                                // from an Activity context.
                                MessageViewHelper.showMsgLongClickWindow(message, (Activity) context, mainView);
                                return true;
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (messages != null) {
            return messages.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A custom type is used only when it is positive; zero or a negative value falls through
        // to the built-in types.
        Message message = messages.get(position);
        if (cutomAdapter != null) {
            int type = cutomAdapter.getItemViewType(message);
            if (type > 0) {
                return type;
            }
        }
        // Direction code 2 is system, 1 is sent and 0 is received; the system check runs first, so
        // it wins over direction.
        if (message.isSystemSend()) {
            return generateViewType(2, message.getMessageType());
        } else if (message.isDirectionSend()) {
            return generateViewType(1, message.getMessageType());
        } else {
            return generateViewType(0, message.getMessageType());
        }
    }

    private static int generateViewType(int direction, int type) {
        return MessageAdapterHelper.generateViewType(direction, type);
    }

    public class DiffCallBack extends DiffUtil.Callback {
        private final List<Message> oldMessages;
        private final List<Message> newMessages;

        public DiffCallBack(List<Message> oldMsgs, List<Message> newMsgs) {
            this.oldMessages = oldMsgs;
            this.newMessages = newMsgs;
            EIMLogUtil.d(TAG, String.format("oldSize[%d] newSize[%d]", oldMessages.size(), newMessages.size()));
        }

        @Override
        public int getOldListSize() {
            return oldMessages.size();
        }

        @Override
        public int getNewListSize() {
            return newMessages.size();
        }

        /**
         * 说明需要判断的唯一标示
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Message oldMessage = oldMessages.get(oldItemPosition);
            Message newMessage = newMessages.get(newItemPosition);
            // Two messages of the same class count as the same item wherever they sit, so DiffUtil
            // goes on to compare their contents.
            return oldMessage.getClass().getName().equals(newMessage.getClass().getName());
        }

        /**
         * 根据算法内容（除标示外的所有内容），判断某一条数据是否更新
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            //根据areItemsTheSame，有个唯一标示如果相同才会走入这个方法。
            Message oldMessage = oldMessages.get(oldItemPosition);
            Message newMessage = newMessages.get(newItemPosition);
            // adapterEquals decides whether a matched item is redrawn.
            return oldMessage.adapterEquals(newMessage);
        }

    }

}
