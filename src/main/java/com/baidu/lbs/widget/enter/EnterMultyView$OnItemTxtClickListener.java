package com.baidu.lbs.widget.enter;

/** Told the position of the item whose text was tapped. */
public interface EnterMultyView$OnItemTxtClickListener {
    void onItemTxtClick(int position);
}
