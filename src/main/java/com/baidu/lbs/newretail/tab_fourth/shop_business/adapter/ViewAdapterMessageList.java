/*
 * Binds message-center entries into list rows. getView takes the MessageInfo at a position and
 * gets a row from ComListViewViewHolder for the item_message_info layout. It then fills the title,
 * publish time, abstract, type name and the important and unread marks from the entry's string
 * flags. Each bind sets every visibility and title color both ways, so a reused row keeps nothing
 * from the entry it showed before. When PatchProxy reports support for this method, the call goes
 * through PatchProxy instead.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business.adapter;
import com.baidu.lbs.newretail.common_function.shop_center.message_center.ItemMessageInfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.widget.list.ComListViewViewHolder;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewAdapterMessageList extends BaseGroupAdapter<ItemMessageInfo.MessageInfo>{

    public ViewAdapterMessageList(Context context,String flag) {
        super(context);
    }

    /**
     * A static hook shared by all instances, which PatchProxy checks in getView to decide whether
     * the call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // If PatchProxy accepts this method id and signature, accessDispatch builds the row and
        // none of the binding below runs.
        if (PatchProxy.isSupport(new Object[]{position,convertView,parent}, this,changeQuickRedirect, false, 3630, new Class[]{int.class, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{position,convertView,parent}, this,changeQuickRedirect, false, 3630, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        } else {
            ItemMessageInfo.MessageInfo info = getItem(position);
            // A missing entry returns convertView unchanged, without inflating or binding
            // anything.
            if(info == null){
                return convertView;
            }
            final ComListViewViewHolder holder = ComListViewViewHolder.get(mContext,convertView, parent, R.layout.item_message_info,position);

            ImageView unreadImg = (ImageView) holder.getView(R.id.img_mark);
            TextView msgTitle = (TextView) holder.getView(R.id.message_item_title);
            TextView msgTime = (TextView) holder.getView(R.id.message_item_time);
            TextView msgAbs = (TextView) holder.getView(R.id.message_item_des);
            TextView msgImp = (TextView) holder.getView(R.id.tv_is_imoportant);
            TextView msgTypeName = (TextView) holder.getView(R.id.tv_msg_type);

            msgTitle.setText(info.getTitle());
            msgTime.setText(info.getPublish_time());
            msgAbs.setText(info.getAbstract_content());
            // The type label shows only when getIsTypeTotal is true; otherwise it is GONE and
            // takes no space.
            if(info.getIsTypeTotal()){
                msgTypeName.setVisibility(View.VISIBLE);
                msgTypeName.setText(info.getMsg_type_name());
            }else{
                msgTypeName.setVisibility(View.GONE);
            }

            // Read state is compared as a string, so only "1" picks font_color_main_m, while "0",
            // null or any other value falls through to font_color_main_n.
            if("1".equals(info.getIs_read())){
                //已读
                msgTitle.setTextColor(mContext.getResources().getColor(R.color.font_color_main_m));
            }else{
                msgTitle.setTextColor(mContext.getResources().getColor(R.color.font_color_main_n));
            }
            // 重要消息
            if("1".equals(info.getIs_important())){
                msgImp.setVisibility(View.VISIBLE);
            }else {
                msgImp.setVisibility(View.GONE);
            }
            // This tests "0" rather than reusing the check above, so an is_read of null gives the
            // unread title color but hides the dot; INVISIBLE keeps the dot's space, unlike the
            // GONE used for the other marks.
            if("0".equals(info.getIs_read())){
                unreadImg.setVisibility(View.VISIBLE);
            }else{
                unreadImg.setVisibility(View.INVISIBLE);
            }

            return holder.getConvertView();
        }
    }

}
