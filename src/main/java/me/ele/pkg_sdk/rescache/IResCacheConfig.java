package me.ele.pkg_sdk.rescache;

/**
 * Switches for the resource cache. Methods that take a group let each feature be turned on for
 * some resource groups and off for others, instead of one global setting.
 */
public interface IResCacheConfig {
    /**
     * 控制两种：1：资源缓存是否进入全量灰度，2：资源缓存是否进入精细开关，精细开关到时候从各自组件实现中得到;
     *
     * @return 实现来控制资源缓存是否对所有接口都生效
     */
    public boolean enable();

    /**
     * 本地资源是否并发请求？
     *
     * @param group 资源如果属于分组则判断是否开启此功能
     */
    public boolean enableLocalResourceParallel(String group);

    /**
     * 远程资源是否并发请求？
     *
     * @param group 资源如果属于分组，则判断是否开启此功能
     */
    public boolean enableRemoteResourceParallel(String group);

    /**
     * 特定分组的资源是否 存储到磁盘 ？
     *
     * @param group 资源如果属于分组，则判断是否开启此功能
     */
    public boolean enableWithDiskCache(String group);

    /**
     * 预先把磁盘上缓存的资源放进内存?
     *
     * @param group 资源如果属于分组，则判断是否开启此功能
     */
    public boolean enablePrePutDiskCacheToMemory(String group);

    /**
     * 返回哪些组件的分组的资源需要缓存 ？
     */
    public String resGroupWhiteList();

    /**
     * Referer 白名单
     */
    public String resRefererWhiteList();

    /**
     * GET/POST
     */
    public String resRequestMethod();

    /**
     * 资源请求路由
     */
    public String resCacheRequestHost(String group);
}
