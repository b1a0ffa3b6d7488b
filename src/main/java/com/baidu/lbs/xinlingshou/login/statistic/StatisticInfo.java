/*
 * Abstract, serializable base for statistic records: each instance holds one JSON object that
 * subclasses fill, and formatToJson returns that object's current text.
 */
package com.baidu.lbs.xinlingshou.login.statistic;

import com.baidu.lbs.net.http.SerializeJSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 用户行为统计信息类的基类
 */
public abstract class StatisticInfo  implements Serializable{
	
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = 1L;

	/**
	 * One object per record. Subclasses write their keys here before calling toString.
	 */
	protected SerializeJSONObject jsonObject = new SerializeJSONObject();

	/**
	 * 格式化用户行为信息
	 */
	public String formatToJson(){
		 return  PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 7845, new Class[]{}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 7845, new Class[]{}, String.class) : jsonObject.toString();
	}

}
