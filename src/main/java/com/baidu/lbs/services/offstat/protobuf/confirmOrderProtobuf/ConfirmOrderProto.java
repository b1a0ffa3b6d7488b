package com.baidu.lbs.services.offstat.protobuf.confirmOrderProtobuf;

import com.google.protobuf.Descriptors$FileDescriptor;
import com.google.protobuf.cp;
import com.google.protobuf.cu;
import com.google.protobuf.de_2;
import com.google.protobuf.di;
import com.google.protobuf.ec;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmOrderProto {
	public static ChangeQuickRedirect changeQuickRedirect;

	private ConfirmOrderProto() {
	}

	public static void registerAllExtensions(di registry) {
    }

	public static void registerAllExtensions(de_2 registry) {
		if (PatchProxy.isSupport(new Object[] { registry }, null, changeQuickRedirect, true, 5992, new Class[] { de_2.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{registry}, null, changeQuickRedirect, true, 5992, new Class[]{de_2.class}, Void.TYPE);
        } else {
            registerAllExtensions((di)registry);
        }
    }

	public static Descriptors$FileDescriptor getDescriptor() {
        return descriptor;
    }

	static Descriptors$FileDescriptor descriptor;
	static final cp internal_static_ConfirmOrder_descriptor;
	static final ec internal_static_ConfirmOrder_fieldAccessorTable;

	static {
		String[] descriptorData = { "", "" };
		Descriptors$FileDescriptor.a(descriptorData,
				new Descriptors$FileDescriptor[] {}, new cu() {
					@Override
					public final de_2 assignDescriptors(
							Descriptors$FileDescriptor root) {
						if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, 5795, new Class[]{Descriptors$FileDescriptor.class}, de_2.class)) {
                            return (de_2)PatchProxy.accessDispatch(new Object[]{root}, this, changeQuickRedirect, false, 5795, new Class[]{Descriptors$FileDescriptor.class}, de_2.class);
                        }
                        descriptor = root;
						return null;
					}
				});
		internal_static_ConfirmOrder_descriptor = getDescriptor().g().get(0);
		internal_static_ConfirmOrder_fieldAccessorTable = new ec(
				internal_static_ConfirmOrder_descriptor, new String[] { "Logid",
						"Shopid", "Cuid", "Type", "Timestamp", "Network",
						"Frontback", "Url", "", "Callbackcode",
						"Callbacktime", "Callbackordernum", "Callbackring",
						"Lastordernum", "Lastring", "Curvolumn", "Excring",
						"Confirmtype", "Neworderlist", "Neworder", "Bluetooth", });
	}
}
