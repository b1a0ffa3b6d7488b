/*
 * String error codes shared across the resource platform package.
 */
package me.ele.pkg_sdk.resplatform;

/**
 * 资源平台的常量
 */

public class ResourceConstants {

    // 重复下载时的错误码
    public static final String ERROR_REPEAT = "503";
    public static final String ERROR_PREPARE = "412";

}
