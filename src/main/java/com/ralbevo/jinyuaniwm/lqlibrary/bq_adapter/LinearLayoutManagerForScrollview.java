package com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** A vertical list laid out inside a ScrollView: the list itself doesn't scroll, its parent does. */
public class LinearLayoutManagerForScrollview extends LinearLayoutManager {

    public LinearLayoutManagerForScrollview(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
