package com.baidu.lbs.services.offstat.protobuf.netTrafficProtobuf;

import com.google.protobuf.Descriptors$FileDescriptor;
import com.google.protobuf.cp;
import com.google.protobuf.de_2;
import com.google.protobuf.di;
import com.google.protobuf.ec;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetTrafficProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    static Descriptors$FileDescriptor descriptor;
    static final cp internal_static_NetTraffic_descriptor;
    static final ec internal_static_NetTraffic_fieldAccessorTable;

    static {
        String[] descriptorData = {""};
        Descriptors$FileDescriptor.a(descriptorData, new Descriptors$FileDescriptor[0], new NetTrafficProto$1());
        internal_static_NetTraffic_descriptor = (cp) getDescriptor().g().get(0);
        internal_static_NetTraffic_fieldAccessorTable = new ec(internal_static_NetTraffic_descriptor, new String[]{"Shopid", "", "Url", "Network", "Reqlen", "Rsplen", "Timestamp"});
    }

    private NetTrafficProto() {
    }

    public static void registerAllExtensions(di registry) {
    }

    public static void registerAllExtensions(de_2 registry) {
        if (PatchProxy.isSupport(new Object[]{registry}, null, changeQuickRedirect, true, 6076, new Class[]{de_2.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{registry}, null, changeQuickRedirect, true, 6076, new Class[]{de_2.class}, Void.TYPE);
        } else {
            registerAllExtensions((di) registry);
        }
    }

    public static Descriptors$FileDescriptor getDescriptor() {
        return descriptor;
    }
}
