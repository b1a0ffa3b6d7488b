/*
 * Callback that gets a tapped tab's position, only when it differs from the current one.
 */
package com.baidu.lbs.xinlingshou.pager;

public interface PagerTitle$OnTitleSelectedListener {
    void onTitleSelected(int i);
}
