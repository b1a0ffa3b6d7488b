package com.example.recyclerviewlib.adapter.base;

import android.view.View;

import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqViewHolder;

/** The row holder of the list library's adapters: finds the row's views by id. */
public class BaseViewHolder extends BqViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
