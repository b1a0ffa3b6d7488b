/*
 * Marker listener type that receives location callbacks through the SDK's listener interface.
 */
package com.baidu.lbs.newretail.common_manager;

import com.baidu.location.BDLocationListener;

public interface ManagerLocationDelegate$BanffLocationListener extends BDLocationListener {
}
