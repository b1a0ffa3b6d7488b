/*
 * Binds message items to list rows showing title, publish time, abstract, an optional type label,
 * an important tag and an unread mark. Rows come from ComListViewViewHolder.get so a recycled
 * convertView can be reused. The title colour and the visibility of the tag and mark come from the
 * item's string flags.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.MessageItemMo;
import com.baidu.lbs.xinlingshou.widget.list.ComListViewViewHolder;
import com.valravel.ebai.widget.baseui.adapter.BaseGroupAdapter;

public class ViewAdapterMessageList extends BaseGroupAdapter<MessageItemMo.MessageInfo> {

    private static transient IpChange $ipChange;

    /**
     * Only the context reaches the base adapter; the second argument is not kept.
     */
    public ViewAdapterMessageList(Context context, String test) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (AndroidInstantRuntime.support($ipChange, "276478458")) {
            return (View) $ipChange.ipc$dispatch("276478458", new Object[]{this, Integer.valueOf(position), convertView, parent});
        }
        MessageItemMo.MessageInfo item = (MessageItemMo.MessageInfo) getItem(position);
        // A null item returns convertView as passed, which ListView gives as null when it has no
        // view to recycle.
        if (item == null) {
            return convertView;
        }
        ComListViewViewHolder convertViewHolder = ComListViewViewHolder.get(mContext, convertView, parent, R.layout.item_message_info, position);
        ImageView imgMark = (ImageView) convertViewHolder.getView(R.id.img_mark);
        TextView tvTitle = (TextView) convertViewHolder.getView(R.id.message_item_title);
        TextView tvTime = (TextView) convertViewHolder.getView(R.id.message_item_time);
        TextView tvContent = (TextView) convertViewHolder.getView(R.id.message_item_des);
        TextView tvImoportant = (TextView) convertViewHolder.getView(R.id.tv_is_imoportant);
        TextView tvMsgType = (TextView) convertViewHolder.getView(R.id.tv_msg_type);
        tvTitle.setText(item.getTitle());
        tvTime.setText(item.getPublish_time());
        tvContent.setText(item.getAbstract_content());
        // The type label shows only for items flagged by getIsTypeTotal; otherwise it is hidden so
        // recycled rows don't keep an earlier label.
        if (item.getIsTypeTotal()) {
            tvMsgType.setVisibility(View.VISIBLE);
            tvMsgType.setText(item.getMsg_type_name());
        } else {
            tvMsgType.setVisibility(View.GONE);
        }
        // Only is_read equal to "1" gives font_color_main_m; any other value, null included, gives
        // font_color_main_n.
        if ("1".equals(item.getIs_read())) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_color_main_m));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_color_main_n));
        }
        if ("1".equals(item.getIs_important())) {
            tvImoportant.setVisibility(View.VISIBLE);
        } else {
            tvImoportant.setVisibility(View.GONE);
        }
        // The mark shows only for "0"; other values, null included, hide it with INVISIBLE, which
        // keeps its space so the row layout does not shift. For example, a null is_read gives the
        // main_n title colour and no mark.
        if ("0".equals(item.getIs_read())) {
            imgMark.setVisibility(View.VISIBLE);
        } else {
            imgMark.setVisibility(View.INVISIBLE);
        }
        return convertViewHolder.getConvertView();
    }
}
