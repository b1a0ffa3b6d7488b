// Stand-in for the gateway client's business layer (remotebusiness): the older name of MtopBusiness.
package com.taobao.tao.remotebusiness;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.util.MtopConvert;

public class RemoteBusiness extends MtopBusiness {
    protected RemoteBusiness(Mtop mtop, MtopRequest request, String ttid) {
        super(mtop, request, ttid);
    }

    public static RemoteBusiness build(MtopRequest request) {
        return new RemoteBusiness(Mtop.getMtopInstance(null), request, null);
    }

    public static RemoteBusiness build(MtopRequest request, String ttid) {
        return new RemoteBusiness(Mtop.getMtopInstance(null), request, ttid);
    }

    public static RemoteBusiness build(IMTOPDataObject input) {
        return new RemoteBusiness(Mtop.getMtopInstance(null), MtopConvert.inputDoToMtopRequest(input), null);
    }

    public static RemoteBusiness build(IMTOPDataObject input, String ttid) {
        return new RemoteBusiness(Mtop.getMtopInstance(null), MtopConvert.inputDoToMtopRequest(input), ttid);
    }
}
