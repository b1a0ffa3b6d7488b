/*
 * Holds one static, unsynchronized slot for the network downgrade implementation; registering
 * overwrites any earlier one, and the getter returns whatever was registered last.
 */
package android.taobao.windvane.extra.uc.network.downgrade;

public class WVNetworkService {

     //单例 实现类

    private static IWVNetworkDowngradeInterface downgradeService = null;//为空 不做降级
    

    public static IWVNetworkDowngradeInterface getWVNetworkDowngradeService(){
        return downgradeService;
    }
    //注入 真正现实
    public static void registerWVNetworkDowngradeService(IWVNetworkDowngradeInterface serviceImpl) {
        downgradeService = serviceImpl;
    }


}
