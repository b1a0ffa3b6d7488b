package me.ele.napos.listener;

/**
 * store key value 拦截器
 * 如果不需要存储，value 返回为空
 * 如果key需要转换，返回转换后的key
 * value可以拦截操作，返回新值
 */
public interface NPSStorageConfigInterceptor {
    /**
     * @return value, if return null , will not saved
     */
    public String intercept(String namespace, String versionID, String originalKey, String originalValue);
}
