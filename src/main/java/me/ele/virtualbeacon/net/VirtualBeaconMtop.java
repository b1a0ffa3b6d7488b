/*
 * Routes network requests, async with a callback or sync returning a Response, through one shared
 * instance to a caller-supplied adapter, falling back to a built-in default adapter while none is
 * set.
 */
package me.ele.virtualbeacon.net;

public class VirtualBeaconMtop {

    private IMtopAdapter mtopAdapter;

    private IMtopAdapter defaultMtopAdapter = new DefaultMtopAdapter();

    private VirtualBeaconMtop() {
    }

    public static VirtualBeaconMtop getInstance() {
        return Inner.INSTANCE;
    }

    public void setMtopAdapter(IMtopAdapter mtopAdapter) {
        this.mtopAdapter = mtopAdapter;
    }

    public void asyncRequest(MtopParams mtopParams , IMtopCallback mtopCallback){
        // The adapter is checked on every call, so setting null later makes requests go to the
        // default again.
        if(mtopAdapter == null ){
            defaultMtopAdapter.asyncRequest(mtopParams,mtopCallback);
        }else {
            mtopAdapter.asyncRequest(mtopParams,mtopCallback);
        }
    }



    public Response syncRequest(MtopParams mtopParams){
        if(mtopAdapter == null){
           return defaultMtopAdapter.syncRequest(mtopParams);
        }else {
           return mtopAdapter. syncRequest(mtopParams);
        }
    }

    private static final class Inner {
        private static final VirtualBeaconMtop INSTANCE = new VirtualBeaconMtop();
    }
}
