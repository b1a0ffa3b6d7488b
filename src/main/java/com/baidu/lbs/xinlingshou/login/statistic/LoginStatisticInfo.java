/*
 * A login record that writes the user name, open time and close time into the inherited JSON
 * object and returns its text.
 */
package com.baidu.lbs.xinlingshou.login.statistic;

import com.baidu.lbs.comwmlib.SdLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 保存用户登录信息的对象
 */
public class LoginStatisticInfo extends StatisticInfo{
	
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = 1L;

	private static final String TAG = LoginStatisticInfo.class.getName();

	public String userName;

	/**
	 * 登录时间
	 */
	public String openTime;

	/**
	 * 结束时间
	 */
	public String closeTime;

    @Override
	public String formatToJson(){
    	if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 7844, new Class[]{}, String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 7844, new Class[]{}, String.class);
		}else {
			// The returned string is discarded; the fields below are written into the same
			// jsonObject that the base class holds.
			super.formatToJson();
			try {
				// The JSON keys are "user", "open_time" and "close_time", whatever the Java field
				// names are.
				jsonObject.put("user", userName);
				jsonObject.put("open_time", openTime);
				jsonObject.put("close_time", closeTime);
			} catch (Exception e) {
				SdLog.e(TAG, e.getLocalizedMessage());
			}
			return jsonObject.toString();
		}
	}
}
