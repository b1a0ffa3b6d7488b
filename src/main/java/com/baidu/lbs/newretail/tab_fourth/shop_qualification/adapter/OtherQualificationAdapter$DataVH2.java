/*
 * Holds the photo grid of a photo row. The ViewPhotoCombination is looked up and initialized once
 * for each holder.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.ralbevo.jinyuaniwm.lqlibrary.photo.ViewPhotoCombination;
import com.meituan.robust.ChangeQuickRedirect;

public class OtherQualificationAdapter$DataVH2 extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    ViewPhotoCombination photoView;

    OtherQualificationAdapter$DataVH2(View itemView) {
        super(itemView);
        // This child is hidden once per holder, when the holder is created.
        itemView.findViewById(2131690754).setVisibility(View.GONE);
        this.photoView = (ViewPhotoCombination) itemView.findViewById(2131691040);
        // init runs once at creation, before any setPhotos or clearPhotos call made during
        // binding.
        this.photoView.init();
    }
}
