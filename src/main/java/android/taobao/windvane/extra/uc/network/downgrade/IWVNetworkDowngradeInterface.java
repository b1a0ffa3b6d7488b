package android.taobao.windvane.extra.uc.network.downgrade;

/**
 * The service WVNetworkService hands out to decide network downgrades; none is registered by
 * default.
 */
public interface IWVNetworkDowngradeInterface {
}
