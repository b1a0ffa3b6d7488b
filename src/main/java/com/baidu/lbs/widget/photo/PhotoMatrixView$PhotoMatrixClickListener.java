package com.baidu.lbs.widget.photo;

/** Told which photo of the matrix was tapped, by its flat index. */
public interface PhotoMatrixView$PhotoMatrixClickListener {
    void onItemClick(int index);
}
