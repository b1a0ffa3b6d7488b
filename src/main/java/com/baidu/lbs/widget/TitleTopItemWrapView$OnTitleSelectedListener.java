package com.baidu.lbs.widget;

/** Told which tab of a TitleTopItemWrapView was picked, by its index from 0. */
public interface TitleTopItemWrapView$OnTitleSelectedListener {
    void onTitleSelected(int position);
}
