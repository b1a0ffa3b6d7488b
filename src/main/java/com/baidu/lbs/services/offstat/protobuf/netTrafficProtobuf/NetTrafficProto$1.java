/*
 * Stores the file descriptor handed to assignDescriptors in the static NetTrafficProto.descriptor
 * field and returns null. When PatchProxy.isSupport reports a redirect registered in
 * changeQuickRedirect for method id 5993, the value from PatchProxy.accessDispatch is returned
 * instead and the field is left unchanged.
 */
package com.baidu.lbs.services.offstat.protobuf.netTrafficProtobuf;

import com.google.protobuf.Descriptors$FileDescriptor;
import com.google.protobuf.cu;
import com.google.protobuf.de_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetTrafficProto$1 implements cu {
    public static ChangeQuickRedirect changeQuickRedirect;

    NetTrafficProto$1() {
    }

    @Override
    public final de_2 assignDescriptors(Descriptors$FileDescriptor root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, 5993, new Class[]{Descriptors$FileDescriptor.class}, de_2.class)) {
            return (de_2) PatchProxy.accessDispatch(new Object[]{root}, this, changeQuickRedirect, false, 5993, new Class[]{Descriptors$FileDescriptor.class}, de_2.class);
        }
        NetTrafficProto.descriptor = root;
        return null;
    }
}
