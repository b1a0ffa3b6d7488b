package com.baidu.lbs.widget.enter;

/** Told the position of the item whose delete button was tapped. */
public interface EnterMultyView$OnItemDelListener {
    void onItemDel(int position);
}
