/*
 * Requests a permission under a request code and answers through PermissionCallback with that code
 * and the grant result.
 */
package com.baidu.lbs.xinlingshou.rn;

public interface PermissionRequestHandler {

  interface PermissionCallback{
    void onResponse(int requestCode,boolean isGranted);
  }

  void requestPermissionIfNotGranted(int requestCode, String permission,PermissionCallback callback);
}
