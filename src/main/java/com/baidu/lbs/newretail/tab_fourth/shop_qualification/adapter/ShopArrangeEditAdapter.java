/*
 * Drives an editable list of ShopArrangeWrap entries in which each entry carries its own tag, and
 * that tag becomes the view type, so header rows and ordinary rows appear wherever the data puts
 * them. Tag 1 gets the header layout and ViewHolder0, which shows the entry's description; any
 * other tag gets the row layout and ViewHolder1, whose visibility depends on the selected and
 * primary flags. Clicks on the row and on its inner ll_main area both go to xListener with the
 * adapter position and an action string, ACTION1 or ACTION2, and the adapter changes no item state
 * itself.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.ShopArrangeWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ShopArrangeEditAdapter extends BaseRvAdapter<ShopArrangeWrap> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShopArrangeEditAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 3694, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 3694, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // The view type comes from the item, so any tag other than 1 falls to the default branch
        // in both getRvLayoutId and createRvViewHolder.
        return getItems().get(position).getTag();
    }

    @Override
    public int getRvLayoutId(int tag) {
        // tag 1 marks the header row
        switch (tag) {
            case 1:return 2130903371;
            default:return 2130903354;
        }
    }

    @Override
    public RecyclerView.ViewHolder createRvViewHolder(ViewGroup parent, View itemView, int tag) {
        if (PatchProxy.isSupport(new Object[]{parent, itemView, new Integer(tag)}, this, changeQuickRedirect, false, 3695, new Class[]{ViewGroup.class, View.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, itemView, new Integer(tag)}, this, changeQuickRedirect, false, 3695, new Class[]{ViewGroup.class, View.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        switch (tag) {
            case 1:return new ViewHolder0(this,itemView);
            default:return new ViewHolder1(this,itemView);
        }
    }

    @Override
    public void onBindRvViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 3696, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 3696, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE);
            return;
        }
        // Bind switches on getItemViewType again, so the cast in each branch matches the holder
        // created for the same tag.
        ShopArrangeWrap t = getItems().get(position);
        switch (getItemViewType(position)){
            case 1:{
                ViewHolder0 vh = (ViewHolder0) holder;
                String desc = t.getDesc();
                // A null or empty description is shown as an empty string.
                vh.tv.setText(TextUtils.isEmpty(desc)?"":desc);
                break;
            }
            default:{
                ViewHolder1 vh = (ViewHolder1) holder;
                // setSelected mirrors the item's flag on the title view, so any selected-state
                // styling on that view follows the data.
                vh.tvTitle.setSelected(t.isSelected());
                String name = t.getName();
                vh.tvTitle.setText(TextUtils.isEmpty(name)?"":name);
                // Three cases: selected and primary shows the mark and hides ll_main, selected but
                // not primary hides the mark and shows ll_main, and not selected hides both; both
                // views are set in every case because holders are recycled.
                if (t.isSelected()){
                    vh.tvMark.setVisibility(t.isPrimary() ? View.VISIBLE : View.GONE);
                    vh.ll_main.setVisibility(t.isPrimary() ? View.GONE :View.VISIBLE);
                }else{
                    vh.tvMark.setVisibility(View.GONE);
                    vh.ll_main.setVisibility(View.GONE);
                }
                // A fresh listener replaces the previous one on every bind and captures this
                // bind's position, which xListener receives together with ACTION1.
                if (null != vh.ll) vh.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3692, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3692, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        if (null != xListener) xListener.onClick(context,position,"ACTION1");
                    }
                });
                vh.ll_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3693, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3693, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        // Clicks on ll_main report the same position with ACTION2; ll_main is
                        // visible only for selected, non-primary items, so only those rows can
                        // send it.
                        if (null != xListener) xListener.onClick(context,position,"ACTION2");
                    }
                });
                break;
            }
        }


    }

    class ViewHolder0 extends RecyclerView.ViewHolder{
        final ShopArrangeEditAdapter adapter;
        TextView tv;
        ViewHolder0(ShopArrangeEditAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            tv = (TextView) itemView.findViewById(2131690532);
        }
    }




    /**
     * Row holder whose views are looked up once, when the view is inflated, and reused across
     * binds.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder{
        final ShopArrangeEditAdapter adapter;
        TextView tvTitle;
        TextView tvMark;
        LinearLayout ll_main;
        LinearLayout ll;
        View line;
        ViewHolder1(ShopArrangeEditAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ll = (LinearLayout) itemView.findViewById(2131690533);
            tvTitle = (TextView) itemView.findViewById(2131689802);
            tvMark = (TextView) itemView.findViewById(2131690856);
            ll_main = (LinearLayout) itemView.findViewById(2131690883);
            line = itemView.findViewById(2131689595);
        }
    }

}
