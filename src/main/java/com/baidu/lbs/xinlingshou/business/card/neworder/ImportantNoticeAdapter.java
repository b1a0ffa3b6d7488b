/*
 * Backs a RecyclerView of important notices, showing at most MAX_NUM rows from a list it holds by
 * reference. Each row shows a title and an abstract. Tapping a row reports onSee. Tapping its
 * delete icon opens a confirm dialog, whose OK button reports onCancel with the row's bound
 * position. The adapter removes nothing on these clicks itself; the listener decides, for example
 * by calling removeData.
 */
package com.baidu.lbs.xinlingshou.business.card.neworder;

import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.MessageCategoryMo.MessageInfo;
import com.valravel.ebai.widget.commonui.dialog.ComDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 重要通知列表
 */
public class ImportantNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * After setData this is the caller's own list object, so changes made here also change the
     * caller's list.
     */
    private List<MessageInfo> list = new ArrayList<>();
    private Context context;
    /**
     * Caps the visible rows: items past index 2 stay in the list but are not shown.
     */
    private static int MAX_NUM = 3;
    private OnNoticeClickListener noticeClickListener;

    public ImportantNoticeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference without calling any notify method, so the caller must trigger a redraw.
     */
    public void setData(List<MessageInfo> list) {
        this.list = list;
    }

    /**
     * Clears the shared list in place and redraws all rows.
     */
    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes only when position is inside the list, but both notifications are sent either way.
     */
    public void removeData(int position) {
        if (list != null && list.size() > position) {
            list.remove(position);
        }

        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_important_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.bindView(position);
    }

    @Override
    public int getItemCount() {
        int count;
        if (list == null) {
            count = 0;
        } else {
            // Example: 5 messages give 3 rows, 2 give 2, and a null list gives 0.
            count = list.size() > MAX_NUM ? MAX_NUM : list.size();
        }
        return count;
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_notice_item;
        TextView tv_title;
        TextView tv_content;
        ImageView iv_del;
        public ItemHolder(View itemView) {
            super(itemView);
            rl_notice_item = (RelativeLayout) itemView.findViewById(R.id.rl_notice_item);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
        }

        /**
         * position is captured when the row is bound and is later passed to onCancel as it was at
         * that time.
         */
        protected void bindView(int position) {
            final MessageInfo messageInfo = list.get(position);
            tv_title.setText(messageInfo.getTitle());
            tv_content.setText(messageInfo.getAbstract_content());
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh dialog is built on each tap of the delete icon.
                    final ComDialog deleteConfirmDialog = new ComDialog(context);
                    deleteConfirmDialog.setTitleText("提示");
                    deleteConfirmDialog.getContentView().setText("确认忽略该消息么？");
                    deleteConfirmDialog.getOkView().setText("忽略");
                    deleteConfirmDialog.setOkClickListener(
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The dialog is dismissed before the listener runs. With no
                                    // listener set, OK only closes the dialog.
                                    deleteConfirmDialog.dismiss();
                                    if (noticeClickListener != null) {
                                        noticeClickListener.onCancel(position, messageInfo);
                                    }
                                }
                            });
                    deleteConfirmDialog.show();
                }
            });
            rl_notice_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (noticeClickListener != null) {
                        noticeClickListener.onSee(messageInfo);
                    }
                }
            });
        }
    }

    public void setOnNoticeClickListener(OnNoticeClickListener noticeClickListener) {
        this.noticeClickListener = noticeClickListener;
    }

    /**
     * onSee comes from a row tap. onCancel comes from confirming the ignore dialog and carries the
     * row's position.
     */
    public interface OnNoticeClickListener {
        void onSee(MessageInfo messageInfo);
        void onCancel(int position, MessageInfo messageInfo);
    }
}
