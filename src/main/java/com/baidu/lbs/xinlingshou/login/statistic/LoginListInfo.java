/*
 * Collects login records and joins their JSON texts into one comma-separated string. Records come
 * in one at a time through addLoginStatisticInfo, which drops nulls. getLoginListJson then walks
 * the list in insertion order and calls formatToJson on each record. printDriver, startTime and
 * endTime are public fields that nothing here reads.
 */
package com.baidu.lbs.xinlingshou.login.statistic;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录记录的汇总信息
 */
public class LoginListInfo {
	
	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * Owned by this object and only ever appended to, so insertion order is the output order.
	 */
	private List<LoginStatisticInfo> loginList = new ArrayList<LoginStatisticInfo>();

	public String printDriver;

	public String startTime;

	public String endTime;
	
	/**
	 * 添加一条用户登录记录信息
	 */
	public void addLoginStatisticInfo(LoginStatisticInfo stat){
		if (PatchProxy.isSupport(new Object[]{stat}, this, changeQuickRedirect, false, 7842, new Class[]{LoginStatisticInfo.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{stat}, this, changeQuickRedirect, false, 7842, new Class[]{LoginStatisticInfo.class}, void.class);
		} else {
			if(stat != null){
				loginList.add(stat);
			}
		}
	}

	/**
	 * 获取当前登录记录的JSON对象串
	 */
	public String getLoginListJson(){
		if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 7843, new Class[]{}, String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 7843, new Class[]{}, String.class);
		} else {
			StringBuffer buff = new StringBuffer();
			// Example: records a, b and c give "a,b,c", and an empty list gives "". No brackets
			// are added around the result.
			for(int i = 0; i < loginList.size(); i++){
				LoginStatisticInfo info = loginList.get(i);
				if(info != null){
					buff.append(info.formatToJson());
				}
				// The comma is written after every entry except the last, even when the entry
				// itself wrote nothing.
				if(i != loginList.size()-1){
					buff.append(",");
				}
			}
			return buff.toString();
		}
	}
	
}
