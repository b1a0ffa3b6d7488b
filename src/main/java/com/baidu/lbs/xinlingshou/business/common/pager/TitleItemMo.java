/*
 * Holds the data for one tab: key, label, count, icon resource, hidden flag, and the image URLs
 * for the normal and selected states.
 */
package com.baidu.lbs.xinlingshou.business.common.pager;

public class TitleItemMo {
	public String key;

	public String title;

	public String count;

	public int iconResid;

	public boolean isHide;

	public String normalUrl;
	public String selectedUrl;

	@Override
	public String toString() {
		// Leaves out the key field.
		return "TitleItemMo{" +
			"title='" + title + '\'' +
			", count='" + count + '\'' +
			", iconResid=" + iconResid +
			", isHide=" + isHide +
			", normalUrl='" + normalUrl + '\'' +
			", selectedUrl='" + selectedUrl + '\'' +
			'}';
	}
}
