/*
 * ActivityContainerParams.Builder.build calls onPickActivityContainer with the builder before
 * copying its fields, so an implementation can change them.
 */
package com.valravel.ebai.rnrouter.manifest;

import com.valravel.ebai.rnrouter.params.ActivityContainerParams;
import com.valravel.ebai.rnrouter.params.FragmentContainerParams;

public interface IContainerPicker {
    void onPickActivityContainer(ActivityContainerParams.Builder builder);

    void onPickFragmentContainer(FragmentContainerParams.Builder builder);
}
