/*
 * Callback for outside code that gets each position the ViewPager reports as selected.
 */
package com.baidu.lbs.xinlingshou.pager;

public interface PagerView$OnPageSelectListener {
    void onPageSelected(int i);
}
