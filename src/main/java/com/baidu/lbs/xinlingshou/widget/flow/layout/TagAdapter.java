package com.baidu.lbs.xinlingshou.widget.flow.layout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a TagFlowLayout: their data, the view of each, and which start out selected.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> preCheckedList = new HashSet<>();
    private TagFlowLayout host;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** Marks these positions selected (the others not) and shows it. */
    public void setSelectedList(int... positions) {
        preCheckedList.clear();
        if (positions != null) {
            for (int position : positions) {
                preCheckedList.add(position);
            }
        }
        if (host != null) {
            host.applySelection(preCheckedList);
        }
    }

    Set<Integer> getPreCheckedList() {
        return preCheckedList;
    }

    void attach(TagFlowLayout layout) {
        host = layout;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
