/*
 * RecyclerView adapter that shows a list of CustomItem rows of three kinds, chosen by each item's
 * getType(). The same type code picks the layout in getRvLayoutId and the holder class in
 * createRvViewHolder, so the two switches must stay in step. onBindRvViewHolder then dispatches on
 * the holder's class and reads arg0 to arg2, whose meaning depends on the row kind. Clicks on a
 * header's example link go through OtherQualificationAdapter$1 to the adapter's xListener. Each
 * overridden method except getRvLayoutId first hands off to a PatchProxy replacement when one is
 * installed.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class OtherQualificationAdapter extends BaseRvAdapter<CustomItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherQualificationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 3676, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 3676, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // The type comes straight from the item, so each item's getType decides both its layout
        // and its holder.
        return getItems().get(position).getType();
    }

    // item types: 16 = header, 32 = text row, 64 = photo row
    @Override
    public int getRvLayoutId(int type) {
        switch (type) {
            case 16:
                return 2130903373;
            case 32:
                return 2130903424;
            case 64:
                return 2130903421;
        }
        // Any other type gives 0.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createRvViewHolder(ViewGroup parent, View itemView, int type) {
        if (PatchProxy.isSupport(new Object[]{parent, itemView, Integer.valueOf(type)}, this, changeQuickRedirect, false, 3677, new Class[]{ViewGroup.class, View.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, itemView, Integer.valueOf(type)}, this, changeQuickRedirect, false, 3677, new Class[]{ViewGroup.class, View.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        switch (type) {
            case 16:
                return new OtherQualificationAdapter$HeaderVH(itemView);
            case 32:
                return new OtherQualificationAdapter$DataVH(itemView);
            case 64:
                return new OtherQualificationAdapter$DataVH2(itemView);
        }
        // Any other type gives null.
        return null;
    }

    @Override
    public void onBindRvViewHolder(RecyclerView.ViewHolder holder, final int position, List payloads) {
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position), payloads}, this, changeQuickRedirect, false, 3678, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position), payloads}, this, changeQuickRedirect, false, 3678, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE);
            return;
        }
        CustomItem item = getItems().get(position);
        if (holder instanceof OtherQualificationAdapter$HeaderVH) {
            OtherQualificationAdapter$HeaderVH vh = (OtherQualificationAdapter$HeaderVH) holder;
            // For a header, arg0 is the title String and arg1 a Boolean that shows or hides the
            // example link. arg1 is unboxed without a null check, so header items must always
            // carry it.
            Boolean isShow = (Boolean) item.arg1;
            vh.tv.setText(item.arg0 == null ? "" : (String) item.arg0);
            vh.tvExample.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // A new listener is made on each bind with the current position. For example, if row 0
            // moves and is rebound at 2, its link then reports 2.
            vh.tvExample.setOnClickListener(new OtherQualificationAdapter$1(this, position));
        } else if (holder instanceof OtherQualificationAdapter$DataVH) {
            OtherQualificationAdapter$DataVH vh = (OtherQualificationAdapter$DataVH) holder;
            // For a text row, arg0 is the title and arg1 the content. Each must be a String or
            // null, and null shows as empty text.
            vh.tvTitle.setText(item.arg0 == null ? "" : (String) item.arg0);
            vh.tvContent.setText(item.arg1 == null ? "" : (String) item.arg1);
            // The content color is set again on every bind, so a recycled holder never keeps a
            // color from an earlier use.
            vh.tvContent.setTextColor(ResUtil.getColor(2131558558));
            // arg2 serves only as a flag: any non-null value hides the separator line, and null
            // shows it.
            vh.line.setVisibility(item.arg2 != null ? View.GONE : View.VISIBLE);
        } else if (holder instanceof OtherQualificationAdapter$DataVH2) {
            OtherQualificationAdapter$DataVH2 vh = (OtherQualificationAdapter$DataVH2) holder;
            // For a photo row, arg0 holds the photo List, and null is treated as an empty list.
            List list = item.arg0 != null ? (List) item.arg0 : new ArrayList();
            // An empty list first clears photos left by an earlier binding of this recycled
            // holder, then shows the default image.
            if (CollectionUtil.isEmpty(list)) {
                vh.photoView.clearPhotos();
                vh.photoView.setDefaultImage(2130838249);
            } else {
                vh.photoView.setPhotos(list, 3);
            }
        }
    }
}
