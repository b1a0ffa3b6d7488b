/*
 * A plain RecyclerView holder around a given item view, used for header and footer rows.
 */
package me.ele.kiwimobile.components.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class KiwiViewHolder extends RecyclerView.ViewHolder
{
    public KiwiViewHolder(View itemView){
        super(itemView);
    }
}
