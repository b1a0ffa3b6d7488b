// Stand-in for the gateway client (mtopsdk): hook run before and after each call.
package mtopsdk.mtop.common;

import java.util.concurrent.ConcurrentHashMap;

public interface BizContextAction {
    void before(ConcurrentHashMap<String, Object> data);

    void after(ConcurrentHashMap<String, Object> data);
}
