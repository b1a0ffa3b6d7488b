/*
 * Adds a bundle name and manifest to the base container params and writes them into the Bundle
 * under the protocol's keys. Validation of manifest and page name exists, but toBundle() runs it
 * only when needArgumentCheck() returns true, which it does not here, so a subclass must override
 * that method to enable it.
 */
package com.valravel.ebai.rnrouter.params;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.rnrouter.protocol.RallaLorProtocol;

public class RallaLorContainerParams extends ContainerParams {
    private static transient IpChange $ipChange;

    protected String bundleName;
    protected String manifest;

    /**
     * Throws on the first missing value, checking manifest before pageName; an empty string counts
     * as missing, just like null.
     */
    protected void checkArguments() throws IllegalArgumentException {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1133610655")) {
            if (TextUtils.isEmpty(manifest)) {
                throw new IllegalArgumentException("Argument manifest was required!!!");
            }
            if (TextUtils.isEmpty(pageName)) {
                throw new IllegalArgumentException("Argument pageName was required!!!");
            }
            return;
        }
        ipChange.ipc$dispatch("1133610655", new Object[]{this});
    }

    @Override
    public Bundle toBundle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1416313172")) {
            return (Bundle) ipChange.ipc$dispatch("1416313172", new Object[]{this});
        }
        if (needArgumentCheck()) {
            checkArguments();
        }
        Bundle bundle = super.toBundle();
        // Values are written even when null and after the parent's keys, so these two entries
        // replace any same-named ones that super.toBundle() wrote.
        bundle.putString(RallaLorProtocol.EMBEDDED_BUNDLE_NAME, bundleName);
        bundle.putString(RallaLorProtocol.MANIFEST, manifest);
        return bundle;
    }

    protected boolean needArgumentCheck() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-702195220")) {
            return ((Boolean) ipChange.ipc$dispatch("-702195220", new Object[]{this})).booleanValue();
        }
        return false;
    }
}
